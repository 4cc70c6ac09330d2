/*
 * This is the typed reply of getMerchantList; the data list stays null unless the reply carries
 * it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.MerchantInfo;

import java.util.List;

/**
 * Merchants near a position.
 */
public class MerchantResponse extends BaseResponse {
    private static final long serialVersionUID = -6818121129009398171L;

    private List<MerchantInfo> data;

    public List<MerchantInfo> getData() {
        return data;
    }
}
