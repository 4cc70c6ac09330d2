/*
 * Returns the outcome of changing a member's attributes: the base status fields plus a
 * ModifyResult with the relation text and two Double amounts, the balance and the unallocated
 * remainder. The toString here puts the inherited status fields ahead of the result.
 */
package com.welbebex.brazil.net.response;

/**
 * 会员修改属性等结果
 */
public class FamilyAddResponse extends BaseResponse {
    private static final long serialVersionUID = -2273063733731317999L;
    /**
     * 修改结果
     */
    private ModifyResult data = null;

    /**
     * A non-static inner class, so it needs an enclosing FamilyAddResponse to be built with new.
     * The amounts are boxed Doubles that the getters return as stored, so an absent amount comes
     * back null, and unboxing it into a double throws NullPointerException.
     */
    public class ModifyResult {
        /**
         * 关系
         */
        private String relat;
        /**
         * 余额[余额额度]
         */
        private Double balance;
        /**
         * 剩余[未分配]
         */
        private Double remain;

        public Double getBalance() {
            return balance;
        }

        public String getRelat() {
            return relat;
        }

        public Double getRemain() {
            return remain;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public void setRelat(String relat) {
            this.relat = relat;
        }

        public void setRemain(Double remain) {
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "ModifyResult{" +
                    "relat='" + relat + '\'' +
                    ", balance=" + balance +
                    ", remain=" + remain +
                    '}';
        }
    }

    public ModifyResult getData() {
        return data;
    }

    public void setData(ModifyResult data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FamilyAddResponse{" +
                super.toString() +
                ";data=" + data +
                '}';
    }
}
