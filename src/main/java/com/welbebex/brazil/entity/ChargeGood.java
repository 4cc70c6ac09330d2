/*
 * Four nullable values, each null until set. No computation links charge, amount and give.
 */
package com.welbebex.brazil.entity;

/**
 * 充值套餐
 */
public class ChargeGood {


    private Double charge;

    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getGive() {
        return give;
    }

    public void setGive(Double give) {
        this.give = give;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private Double amount;
    private Double give;
    private String comment;

    /**
     * Numbers are quoted like strings, for example charge='10.0', and an unset field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ChargeGood{" +
                "charge='" + charge + '\'' +
                ", amount='" + amount + '\'' +
                ", give='" + give + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
