/*
 * Carries a plat code, country code, phone number and sms code. All are given to the constructor
 * and can be read or replaced afterwards.
 */
package com.welbebex.brazil.net.request;

/**
 * 登录
 */

public class LoginRequest {
    private int plat;
    private String phoneNum;
    private String countryCode;
    private String smsCode;

    /**
     * Parameter order is plat, countryCode, phoneNum, smsCode, which differs from field order
     * (phoneNum comes before countryCode). Swapping the two string arguments still compiles, so
     * callers must pass the country code second.
     */
    public LoginRequest(int plat, String countryCode, String phoneNum, String smsCode) {
        this.plat = plat;
        this.phoneNum = phoneNum;
        this.countryCode = countryCode;
        this.smsCode = smsCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getPlat() {
        return plat;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
