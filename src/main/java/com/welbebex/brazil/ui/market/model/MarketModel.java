/*
 * Turns market-screen actions into API service requests: banners, event detail, merchant coupon
 * claims, card coupon boxes, member card lists and details, and member card claims. Each method
 * builds one request, passes it with the caller's listener to joinSubscribe so the result reaches
 * that listener, and returns the Disposable so the presenter can cancel it.
 */
package com.welbebex.brazil.ui.market.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class MarketModel extends BaseMvpModel {

    public Disposable findAddImg(int merchantId, OnResponseListener onResponseListener) {
        // The int merchant id is sent as a string; for example, 7 becomes "7".
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().findAddImg(String.valueOf(merchantId)), onResponseListener);
    }

    public Disposable findEventDetail(String eventId, String type, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().findEventDetail(eventId, type), onResponseListener);
    }

    public Disposable receiveMerchantCoupon(String promoId, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().receiveMerchantCoupon(promoId), onResponseListener);
    }

    public Disposable findBoxList(OnResponseListener onResponseListener) {
        // The box list comes from the API's findCardCoupons request.
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().findCardCoupons(), onResponseListener);
    }

    public Disposable findMemberCards(OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().findMemCards(), onResponseListener);
    }

    public Disposable findCardDetail(String memberId, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance()
                .getApiService().findMemCardDetail(memberId), onResponseListener);
    }

    /**
     * Pairs with receiveMerchantCoupon, serving the member card case of
     * ICpDetailPresenter.receivePromo.
     */
    public Disposable receiveVipCard(String memberId, OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().receiveVipCard(memberId), onResponseListener);
    }
}
