/*
 * This is the typed reply of findAddImg; data stays null unless the reply includes it, so check it
 * before iterating.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.BannerInfo;

import java.util.List;

/**
 * Advertising images of a merchant.
 */
public class BannerResponse extends BaseResponse {
    private static final long serialVersionUID = 939310727094413604L;

    private List<BannerInfo> data;

    public List<BannerInfo> getData() {
        return data;
    }
}
