/*
 * Holds a type code, card id, backToken, order number, amount and coupon id for one request. Four
 * constructors cover different subsets, and a fifth with no arguments leaves every default.
 * Setters can fill any field afterwards. Fields a constructor skips keep Java defaults: null for
 * strings, 0 for type and 0.0 for amount.
 */
package com.welbebex.brazil.net.request;

/**
 * 绑定,选卡,验证
 */
public class VerifyRequest {

    private int type;
    private String cardId;
    private String backToken;
    private String orderNo;
    private double amount;
    private String couponId;

    public double getAmount() {
        return amount;
    }

    public String getBackToken() {
        return backToken;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBackToken(String backToken) {
        this.backToken = backToken;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VerifyRequest(int type, String cardId, String backToken, String orderNo, double amount, String couponId) {
        this.type = type;
        this.cardId = cardId;
        this.backToken = backToken;
        this.orderNo = orderNo;
        this.amount = amount;
        this.couponId = couponId;
    }

    /**
     * Leaves amount at 0.0. This object alone can't show whether the amount was zero or simply not
     * given.
     */
    public VerifyRequest(int type, String cardId, String backToken, String orderNo, String couponId) {
        this.type = type;
        this.cardId = cardId;
        this.backToken = backToken;
        this.orderNo = orderNo;
        this.couponId = couponId;
    }

    /**
     * Sets no orderNo or couponId, so both read back as null.
     */
    public VerifyRequest(int type, String cardId, String backToken, double amount) {
        this.type = type;
        this.cardId = cardId;
        this.backToken = backToken;
        this.amount = amount;
    }

    /**
     * Sets only type, card and backToken; orderNo and couponId stay null and amount stays 0.0.
     */
    public VerifyRequest(int type, String cardId, String backToken) {
        this.type = type;
        this.cardId = cardId;
        this.backToken = backToken;
    }

    /**
     * Builds an object with every field at its default, ready to be filled through setters.
     */
    public VerifyRequest() {
    }
}
