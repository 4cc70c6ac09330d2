/*
 * Holds a country code, a phone and a used_to code for one request. All three are set by the
 * constructor and changeable by setters.
 */
package com.welbebex.brazil.net.request;

/**
 * 转发手机验证码
 */

public class OptRequest {
    private String countryCode;
    private String phone;
    /**
     * A plain int with no range check: any value passed to the constructor or setter is kept as
     * is.
     */
    private int used_to;

    public OptRequest(String countryCode, String phone, int used_to) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.used_to = used_to;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public int getUsed_to() {
        return used_to;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsed_to(int used_to) {
        this.used_to = used_to;
    }
}
