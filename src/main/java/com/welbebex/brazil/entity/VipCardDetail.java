/*
 * Plain data holder for the full view of a merchant card. It has the same card fields as the
 * summary card type, plus opening hours, phone, web address, street address and a list of stores.
 * Each getter returns its field as stored and each setter replaces it, with no null defaults or
 * validation, so a field never set reads back as null.
 */
package com.welbebex.brazil.entity;

import java.util.List;

public class VipCardDetail {

    private String merchCardId;//卡类型id
    private String merchNo;//特约商户号
    private String merchName;//特约商户名
    private String merchLogo;//logo
    private String merchDate;
    /**
     * Boxed Long; unboxing it while it is unset throws NullPointerException.
     */
    private Long cardExptime;//过期时间
    private String merchCardDesc;//卡权益描述
    private String openTime;//营业时间
    private String merchPhone;//联系方式
    private String merchURL;
    private String merchAddr;//地址
    /**
     * Holds whatever list reference was passed to setMerchNetwork, or null if it was never set.
     */
    private List<McStore> merchNetwork;//商户子商户网络

    public Long getCardExptime() {
        return cardExptime;
    }

    public String getMerchAddr() {
        return merchAddr;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object's list.
     */
    public List<McStore> getMerchNetwork() {
        return merchNetwork;
    }

    public String getMerchNo() {
        return merchNo;
    }

    public String getMerchPhone() {
        return merchPhone;
    }

    public String getMerchURL() {
        return merchURL;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setCardExptime(Long cardExptime) {
        this.cardExptime = cardExptime;
    }

    public void setMerchAddr(String merchAddr) {
        this.merchAddr = merchAddr;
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

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here.
     */
    public void setMerchNetwork(List<McStore> merchNetwork) {
        this.merchNetwork = merchNetwork;
    }

    public void setMerchNo(String merchNo) {
        this.merchNo = merchNo;
    }

    public void setMerchPhone(String merchPhone) {
        this.merchPhone = merchPhone;
    }

    public void setMerchURL(String merchURL) {
        this.merchURL = merchURL;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * merchNetwork is appended through its own toString and prints as null when unset.
     */
    @Override
    public String toString() {
        return "VipCardDetail{" +
                "merchCardId='" + merchCardId + '\'' +
                ", merchNo='" + merchNo + '\'' +
                ", merchName='" + merchName + '\'' +
                ", merchLogo='" + merchLogo + '\'' +
                ", merchDate='" + merchDate + '\'' +
                ", cardExptime=" + cardExptime +
                ", merchCardDesc='" + merchCardDesc + '\'' +
                ", openTime='" + openTime + '\'' +
                ", merchPhone='" + merchPhone + '\'' +
                ", merchURL='" + merchURL + '\'' +
                ", merchAddr='" + merchAddr + '\'' +
                ", merchNetwork=" + merchNetwork +
                '}';
    }
}
