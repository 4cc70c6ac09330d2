/*
 * Mutable holder for phone, pCode, circleId, relat, balance and type, set only through setters.
 * Every field is a String or boxed type initialised to null. A field never set therefore stays
 * null, and toString prints it as null.
 */
package com.welbebex.brazil.net.request;

public class MemberRequest {
    private String phone = null;
    private String pCode = null;
    private String circleId = null;
    private String relat = null;
    /**
     * Double and Integer let balance and type stay null when not set. A primitive double or int
     * would read 0 instead.
     */
    private Double balance = null;
    private Integer type = null;

    public Double getBalance() {
        return balance;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelat() {
        return relat;
    }

    public Integer getType() {
        return type;
    }

    public String getpCode() {
        return pCode;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelat(String relat) {
        this.relat = relat;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    /**
     * For example, with only phone "5" set this gives MemberRequest{phone='5', pCode='null',
     * circleId='null', relat='null', balance=null, type=null}.
     */
    @Override
    public String toString() {
        return "MemberRequest{" +
                "phone='" + phone + '\'' +
                ", pCode='" + pCode + '\'' +
                ", circleId='" + circleId + '\'' +
                ", relat='" + relat + '\'' +
                ", balance=" + balance +
                ", type=" + type +
                '}';
    }
}
