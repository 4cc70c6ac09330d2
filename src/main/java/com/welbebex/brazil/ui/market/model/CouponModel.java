/*
 * Wraps the two coupon list requests of the API service. Each call sends the page number with a
 * fixed page size of 25, hands the request and the caller's listener to joinSubscribe, and returns
 * the Disposable so the caller can cancel the request.
 */
package com.welbebex.brazil.ui.market.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class CouponModel extends BaseMvpModel {

    public Disposable findPromoList(int type, int page, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .findPromoList(type, page, 25), onResponseListener);
    }

    public Disposable findValidPromos(String orderNo, int page, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .findValidPromos(orderNo, page, 25), onResponseListener);
    }
}
