/*
 * Carries the base status fields plus a DataBean describing a payment order: its number, the order
 * text returned by the server and the amount. The DataBean stays null until setData is called.
 * toString puts the inherited status first.
 */
package com.welbebex.brazil.net.response;

/**
 * 获取订单
 *
 */
public class PayChargeResponse extends BaseResponse {

    private static final long serialVersionUID = 777963934744685049L;

    /**
     * 支付订单
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PayChargeResponse{" +
                super.toString()+
                ";data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing PayChargeResponse. The
     * amount is a boxed Double, so an absent amount reads as null and unboxing it throws
     * NullPointerException.
     */
    public class DataBean {
        /**
         * 订单编号
         */
        private String orderno;
        /**
         * 返回订单信息
         */
        private String backOrder;
        /**
         * 订单金额
         */
        private Double amount;

        public Double getAmount() {
            return amount;
        }

        public String getBackOrder() {
            return backOrder;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setBackOrder(String backOrder) {
            this.backOrder = backOrder;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        @Override
        public String toString() {
            // Wraps every field, the numeric amount included, in single quotes. For example, an
            // amount of 12.5 prints as amount='12.5'.
            return "DataBean{" +
                    "orderno='" + orderno + '\'' +
                    ", backOrder='" + backOrder + '\'' +
                    ", amount='" + amount + '\'' +
                    '}';
        }
    }
}
