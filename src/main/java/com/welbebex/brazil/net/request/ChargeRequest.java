/*
 * Mutable holder for one charge: chargeType and payType codes, product id, currency, amount,
 * backToken, customerId and an order number. It is filled by setters after default construction.
 * The int and double fields start at 0 and the strings at null. Only getOrderno replaces null with
 * an empty string, so callers can read the order number without a null check.
 */
package com.welbebex.brazil.net.request;

public class ChargeRequest {
    private int chargeType;
    private String productId;
    private String currency;
    private int payType;
    private double amount;
    private String backToken;
    private String customerId;
    private String orderno;

    public double getAmount() {
        return amount;
    }

    public String getBackToken() {
        return backToken;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * An unset or null orderno comes back as an empty string. Callers therefore cannot tell "never
     * set" from "set to empty".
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

    public String getProductId() {
        return productId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBackToken(String backToken) {
        this.backToken = backToken;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
