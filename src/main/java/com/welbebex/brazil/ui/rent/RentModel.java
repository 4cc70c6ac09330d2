/*
 * Wraps the rent-related API calls. Each method takes the shared API service from the ApiEngine
 * singleton, builds one request and passes it with the caller's listener to joinSubscribe. It
 * returns the Disposable so the caller can cancel the request. The model keeps no state of its
 * own, and results and errors reach only the listener.
 */
package com.welbebex.brazil.ui.rent;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

/**
 * @Description 扫码租借模型-请求数据
 */

public class RentModel extends BaseMvpModel {

    public RentModel() {
    }

    /**
     * 查询租借计费规则
     * @param sno           设备编码
     * @param qrResult      扫码内容
     * @param listener      返回回调
     */
    public Disposable loadRule(String sno, String qrResult, final OnResponseListener listener) {
        String merchantId = "";
        // qrResult is passed on unchanged, so a device code typed in by hand arrives here as null
        // from the scan screen.
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .getRentRule(sno, merchantId, qrResult), listener);
    }

    /**
     * 扫码后借出-独立借出请求接口
     * @param sno           设备编码
     * @param listener      返回回调
     */
    public Disposable toBorrow(String sno, final OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .borrowOne(sno), listener);
    }

    /**
     * 查询是否有未完成订单
     */
    public Disposable queryBorrowState(final OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryBorrow(), listener);
    }

    /**
     * Has the same shape as queryBorrowState but calls queryOrderStatus on the API service.
     */
    public Disposable queryOrderState(final OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryOrderStatus(), listener);
    }

    /**
     * 轮循查询订单状态
     */
    public Disposable queryPollingOrderState(final OnResponseListener listener) {
        // Each call sends a single request; the caller decides whether and when to ask again.
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryPollingOrderState(), listener);
    }

}
