/*
 * Carries the base status fields plus a PayOrder with an order number and a boxed Double amount
 * for a top-up. PayOrder stays null until setData is called.
 */
package com.welbebex.brazil.net.response;

/**
 * 充值返回金额
 */
public class PayOrderResponse extends BaseResponse {
    private static final long serialVersionUID = -5665336102971681534L;
    private PayOrder data = null;




    public PayOrder getData() {
        return data;
    }

    public void setData(PayOrder data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PayOrderResponse{" +
                super.toString()+
                ";data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing PayOrderResponse. A
     * missing money value comes back null from getMoney.
     */
    public class PayOrder {
        private String orderno;
        private Double money;

        public Double getMoney() {
            return money;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        @Override
        public String toString() {
            // super.toString() here resolves to Object's, so the output begins with the class name
            // and hash code before the fields.
            return "PayOrder{" +
                    super.toString()+
                    "data=" +
                    "orderno='" + orderno + '\'' +
                    ", money=" + money +
                    '}';
        }
    }
}
