/*
 * Holds one VIP plan, readable through getters only. The boxed price and time can be null, so
 * check them before unboxing.
 */
package com.welbebex.brazil.entity;

/**
 * 会员套餐
 */
public class ChargeVip {
    private String productId;
    /**
     * A number as text.
     */
    private String name;
    private Double price;
    /**
     * Months.
     */
    private Integer time;
    private String comment;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }
}
