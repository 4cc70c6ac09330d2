package com.welbebex.brazil.entity;

/**
 * One entry of the recharge list, built from a top-up good (type 1) or a VIP plan (type 2).
 */
public class ChargeInfo {
    private int type;
    /**
     * Null for top-up goods.
     */
    private String productId;
    /**
     * A number as text.
     */
    private String name;
    private double amount;
    /**
     * Months of a VIP plan.
     */
    private int time;
    private String comment;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
