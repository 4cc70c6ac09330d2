/*
 * Serializable holder for one payment. It carries the order it pays (orderNo and orderno), coupon,
 * charge and pay type codes, product, amount and currency. It also carries card and customer
 * details, a backToken, the bound card id, the whetherBindCard flag and payVerifyParam. Every
 * field is a primitive or a String, so Java serialization handles all of them with nothing extra.
 * Both order number getters turn null into an empty string; every other getter returns its field
 * unchanged.
 */
package com.welbebex.brazil.net.request;

import java.io.Serializable;

/**
 * 订单支付,绑定订单
 */

public class PayRequest implements Serializable{

    private String orderNo;
    private String orderno;
    private String couponId;
    private int chargeType;
    private String productId;
    private int payType;
    private double amount;
    private String currency;
    private String cardType;
    private String customerId;
    private String cardHolder;
    private String email;
    private String backToken;
    private String bankCardId;//绑定的卡Id/增加的卡的CardID
    /**
     * A primitive boolean, so it reads false unless set to true.
     */
    private boolean whetherBindCard;//是否需要绑卡
    private String payVerifyParam;

    public double getAmount() {
        return amount;
    }

    public String getBackToken() {
        return backToken;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardType() {
        return cardType;
    }

    public int getChargeType() {
        return chargeType;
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

    public String getEmail() {
        return email;
    }

    /**
     * Returns an empty string when orderNo was never set or was set to null. Callers can then
     * concatenate or compare without a null check.
     */
    public String getOrderNo() {
        if (orderNo == null) {
            return "";
        }
        return orderNo;
    }

    /**
     * Applies the same null-to-empty rule to the lower-case orderno field. The two order number
     * fields are never synced with each other.
     */
    public String getOrderno() {
        if (orderno == null) {
            return "";
        }
        return orderno;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayVerifyParam() {
        return payVerifyParam;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Uses the is prefix, so the getter-derived property name is whetherBindCard.
     */
    public boolean isWhetherBindCard() {
        return whetherBindCard;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBackToken(String backToken) {
        this.backToken = backToken;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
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

    public void setEmail(String email) {
        this.email = email;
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

    public void setPayVerifyParam(String payVerifyParam) {
        this.payVerifyParam = payVerifyParam;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setWhetherBindCard(boolean whetherBindCard) {
        this.whetherBindCard = whetherBindCard;
    }

    /**
     * Reads the raw fields, not the getters. An unset orderNo shows as 'null' here even though
     * getOrderNo returns an empty string.
     */
    @Override
    public String toString() {
        return "PayRequest{" +
                "orderNo='" + orderNo + '\'' +
                ", orderno='" + orderno + '\'' +
                ", couponId='" + couponId + '\'' +
                ", chargeType=" + chargeType +
                ", productId='" + productId + '\'' +
                ", payType=" + payType +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                ", cardType='" + cardType + '\'' +
                ", customerId='" + customerId + '\'' +
                ", cardHolder='" + cardHolder + '\'' +
                ", email='" + email + '\'' +
                ", backToken='" + backToken + '\'' +
                ", bankCardId='" + bankCardId + '\'' +
                ", whetherBindCard=" + whetherBindCard +
                ", payVerifyParam='" + payVerifyParam + '\'' +
                '}';
    }
}
