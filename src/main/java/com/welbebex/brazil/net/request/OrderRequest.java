/*
 * Mutable holder for an order. It has two separate order number fields, orderNo and orderno, plus
 * coupon id, payType, amount, currency, cardType, backToken and customerId. Values enter only
 * through setters after the implicit no-argument constructor and leave through getters unchanged.
 * No field is derived from another.
 */
package com.welbebex.brazil.net.request;

public class OrderRequest {
    /**
     * orderNo and orderno are distinct fields that differ only in letter case. Setting one leaves
     * the other untouched, so a caller must set whichever one the receiver reads.
     */
    private String orderNo;
    private String orderno;
    private String couponId;
    private int payType;
    private double amount;
    private String currency;
    private String cardType;
    private String backToken;
    private String customerId;

    public double getAmount() {
        return amount;
    }

    public String getBackToken() {
        return backToken;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Unlike the same-named getter in PayRequest, this returns null when unset rather than an
     * empty string.
     */
    public String getOrderno() {
        return orderno;
    }

    public int getPayType() {
        return payType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBackToken(String backToken) {
        this.backToken = backToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Prints both order number fields side by side, so a log line shows which of the two was set.
     */
    @Override
    public String toString() {
        return "OrderRequest{" +
                "orderNo='" + orderNo + '\'' +
                ", orderno='" + orderno + '\'' +
                ", couponId='" + couponId + '\'' +
                ", payType=" + payType +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                ", cardType='" + cardType + '\'' +
                ", backToken='" + backToken + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
