/*
 * Holds a country name, its calling code and a type flag, readable through getters only.
 */
package com.welbebex.brazil.entity;

/**
 * 国家及区号
 */
public class CountryInfo {
    private String country;
    /**
     * Calling code, digits only.
     */
    private String code;
    /**
     * 1 = hot country.
     */
    private int type;

    public String getCountry() {
        return country;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
