/*
 * This is the typed reply of getCountryCode; the data list stays null unless the reply carries it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.CountryInfo;

import java.util.List;

/**
 * Countries and their calling codes.
 */
public class CountryResponse extends BaseResponse {
    private static final long serialVersionUID = -7737728505199257348L;

    private List<CountryInfo> data;

    public List<CountryInfo> getData() {
        return data;
    }
}
