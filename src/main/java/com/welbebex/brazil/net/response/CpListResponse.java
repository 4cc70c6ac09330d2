/*
 * This is the typed reply of both findValidPromos and findPromoList; data stays null unless the
 * reply includes it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.CouponInfo;

import java.util.List;

/**
 * One page of coupons.
 */
public class CpListResponse extends BaseResponse {
    private static final long serialVersionUID = 6315186322308372648L;

    private List<CouponInfo> data;

    public List<CouponInfo> getData() {
        return data;
    }
}
