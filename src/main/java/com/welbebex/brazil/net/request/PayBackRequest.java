/*
 * Mutable holder of five strings: type, payType, sourceId, orderno and productId. They are set
 * through setters and printed by toString in that order. Each starts null, and the getters return
 * them unchanged.
 */
package com.welbebex.brazil.net.request;

public class PayBackRequest {
    private String type;
    /**
     * payType is a String here, while ChargeRequest, OrderRequest and PayRequest hold it as an
     * int. Values can't be copied between them without conversion.
     */
    private String payType;
    private String sourceId;
    private String orderno;
    private String productId;

    public String getOrderno() {
        return orderno;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getType() {
        return type;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PayBackRequest{" +
                "type='" + type + '\'' +
                ", payType='" + payType + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", orderno='" + orderno + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
