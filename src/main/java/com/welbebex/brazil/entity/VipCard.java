/*
 * Plain data holder for a merchant card: the card type, merchant number and name, logo, benefit
 * text, a date string and an expiry value, exposed through getters and setters. No getter replaces
 * null, so every field reads back exactly as set, null included, and callers must handle unset
 * values themselves.
 */
package com.welbebex.brazil.entity;

public class VipCard {

    private String merchCardId;//卡类型id
    private String merchNo;//特约商户号
    private String merchName;//特约商户名
    private String merchLogo;//商户logo
    private String merchCardDesc;//卡权益描述
    /**
     * Kept as a String alongside the numeric cardExptime; the two are stored and set
     * independently.
     */
    private String merchDate;
    private Long cardExptime;//过期时间

    /**
     * Returns the boxed value as stored; unboxing it when it is unset throws NullPointerException.
     */
    public Long getCardExptime() {
        return cardExptime;
    }

    public String getMerchCardDesc() {
        return merchCardDesc;
    }

    public String getMerchCardId() {
        return merchCardId;
    }

    public String getMerchDate() {
        return merchDate;
    }

    public String getMerchLogo() {
        return merchLogo;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getMerchNo() {
        return merchNo;
    }

    public void setCardExptime(Long cardExptime) {
        this.cardExptime = cardExptime;
    }

    public void setMerchCardDesc(String merchCardDesc) {
        this.merchCardDesc = merchCardDesc;
    }

    public void setMerchCardId(String merchCardId) {
        this.merchCardId = merchCardId;
    }

    public void setMerchDate(String merchDate) {
        this.merchDate = merchDate;
    }

    public void setMerchLogo(String merchLogo) {
        this.merchLogo = merchLogo;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setMerchNo(String merchNo) {
        this.merchNo = merchNo;
    }


    /**
     * Lists every field in declaration order with its raw value, printing null for any field that
     * is unset.
     */
    @Override
    public String toString() {
        return "VipCard{" +
                "merchCardId='" + merchCardId + '\'' +
                ", merchNo='" + merchNo + '\'' +
                ", merchName='" + merchName + '\'' +
                ", merchLogo='" + merchLogo + '\'' +
                ", merchCardDesc='" + merchCardDesc + '\'' +
                ", merchDate='" + merchDate + '\'' +
                ", cardExptime=" + cardExptime +
                '}';
    }
}
