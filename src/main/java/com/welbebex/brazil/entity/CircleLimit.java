/*
 * Data holder for charge, amount, give and comment, like ChargeGood, plus a defaults value read
 * through a null-safe getter.
 */
package com.welbebex.brazil.entity;

public class CircleLimit {
    private Double charge;
    private Double amount;
    private String comment;
    private Double give;
    private Integer defaults;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Double getGive() {
        return give;
    }

    public void setGive(Double give) {
        this.give = give;
    }

    /**
     * Null-safe read: an unset defaults returns 0 instead of null, so callers can unbox it without
     * a NullPointerException. Example: never set gives 0; set to 1 gives 1.
     */
    public Integer getDefaults() {
        if (defaults == null) {
            return 0;
        }
        return defaults;
    }

    public void setDefaults(Integer defaults) {
        this.defaults = defaults;
    }

    /**
     * Prints the raw field, so an unset defaults shows null here even though getDefaults returns
     * 0.
     */
    @Override
    public String toString() {
        return "CircleLimit{" +
                "amount=" + amount +
                ", charge=" + charge +
                ", comment='" + comment + '\'' +
                ", give=" + give +
                ", defaults=" + defaults +
                '}';
    }
}
