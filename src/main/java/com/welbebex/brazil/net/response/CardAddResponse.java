/*
 * Pairs the base status fields with a BindResult that holds the ID of a newly bound card and a
 * funding flag kept as text.
 */
package com.welbebex.brazil.net.response;

/**
 * 绑卡结果信息
 *
 */
public class CardAddResponse extends BaseResponse {

    private static final long serialVersionUID = -8896411619006495010L;
    /**
     * 结果
     */
    private BindResult data;


    @Override
    public String toString() {
        return "CardAddResponse{" +
                "data='" + data + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing CardAddResponse
     * instance. Both fields are strings and no setter checks their values.
     */
    public class BindResult {
        /**
         * 卡ID
         */
        private String cardId;
        /**
         * 充值标志【1-可以 0-不可以】
         */
        private String funding;

        public String getCardId() {
            return cardId;
        }

        /**
         * Returns the flag text unchanged. Nothing limits it to 1 or 0, so test it by string
         * comparison such as equals with 1.
         */
        public String getFunding() {
            return funding;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setFunding(String funding) {
            this.funding = funding;
        }
    }

    public BindResult getData() {
        return data;
    }

    public void setData(BindResult data) {
        this.data = data;
    }
}
