/*
 * Carries the base status fields plus a Borrow whose only field is the order number. Both the
 * Borrow and its order number start as null.
 */
package com.welbebex.brazil.net.response;

/**
 * 借款返回
 */
public class RentResponse extends BaseResponse {
    private static final long serialVersionUID = 6227294996252651983L;
    /**
     * 借款返回
     */
    private Borrow data = null;




    public Borrow getData() {
        return data;
    }

    public void setData(Borrow data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RentResponse{" +
                super.toString()+
                ";data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing RentResponse. Its
     * order number is returned as stored, null included.
     */
    public class Borrow {
        private String orderno = null;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        @Override
        public String toString() {
            return "Borrow{" +
                    "orderno='" + orderno + '\'' +
                    '}';
        }
    }
}
