/*
 * Carries the base status fields plus a ReportOrderInfo holding one order cost. The info object
 * itself may be null, but its amount is a primitive.
 */
package com.welbebex.brazil.net.response;

/**
 * 订单费用信息
 *
 */
public class ReportOrderCostResponse extends BaseResponse {

    private static final long serialVersionUID = 8474431059124825316L;

    private ReportOrderInfo data;


    @Override
    public String toString() {
        return "ReportOrderCostResponse {" +
                super.toString()+
                ";data='" + data + '\'' +
                '}';
    }

    public ReportOrderInfo getData() {
        return data;
    }

    public void setData(ReportOrderInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing
     * ReportOrderCostResponse.
     */
    public class ReportOrderInfo {

        /**
         * A primitive double that starts at 0, so an absent amount reads as 0.0 and never as null.
         */
        private double money = 0;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        @Override
        public String toString() {
            // Wraps the numeric amount in single quotes. For example, 3.0 prints as money='3.0'.
            return "ReportOrderInfo{" +
                    "money='" + money + '\'' +
                    '}';
        }
    }
}
