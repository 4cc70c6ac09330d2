/*
 * Gathers the home and merchant-detail API calls. Each method builds one ApiService request from
 * its arguments, hands it to joinSubscribe with the caller's listener, and returns the resulting
 * Disposable. No fields are kept, so no call depends on another having run first.
 */
package com.welbebex.brazil.ui.home.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class HomeModel extends BaseMvpModel{

    public Disposable queryOrderState(OnResponseListener listener){

        // Unlike every other method in this class, this one passes an extra int, 2, to
        // joinSubscribe.
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryOrderStatus(),
                2,listener);
    }

    public Disposable getPromoNotify(int cityId, OnResponseListener listener) {
        // The city id is sent as its decimal string, so cityId 12 becomes "12".
        String id = String.valueOf(cityId);
        return joinSubscribe(ApiEngine.getInstance().getApiService().findPromos(id),listener);
    }

    public Disposable loadMerchant(double lng, double lat, double distance, OnResponseListener listener) {
        // Arguments go out in lng, lat, distance order; swapping longitude and latitude would
        // query a different point.
        return joinSubscribe(ApiEngine.getInstance().getApiService().getMerchantList(lng, lat, distance),listener);
    }

    public Disposable findForceVersion(OnResponseListener listener){
        // signType is fixed at 0, the same value GlobalModel sends for the config request.
        int signType = 0;
        return joinSubscribe(ApiEngine.getInstance().getApiService().findForceVersion(signType),listener);
    }

    public Disposable findPromptExpireCards(OnResponseListener listener){
        return joinSubscribe(ApiEngine.getInstance().getApiService().findPromptExpireCards(),listener);
    }

    public Disposable queryBorrowState(OnResponseListener listener) {

        return joinSubscribe(ApiEngine.getInstance().getApiService().queryBorrow(),listener);
    }

    public Disposable loadDetail(String merchantId,OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getMerchantDetail(merchantId),listener);
    }

    public Disposable loadRule(String merchantId, OnResponseListener listener) {

        // Only merchantId varies here; the other two arguments are always an empty string and
        // null.
        return joinSubscribe(ApiEngine.getInstance().getApiService().getRentRule("",merchantId,null),listener);
    }

    public Disposable findRecommend(String merchantId, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().findAddImg(merchantId),listener);
    }

    public Disposable checkLostBank(String orderId, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().checkLostBank(orderId),listener);
    }
}
