/*
 * Requests a paged order list or one order's detail through the ApiEngine singleton's API service;
 * each call hands the request and the listener to joinSubscribe and returns the Disposable for the
 * presenter to track.
 */
package com.welbebex.brazil.ui.mine.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class OrderModel extends BaseMvpModel {

    /** 获取訂單详情*/
    public Disposable getOrderDetail(String orderNo, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getRecordDetail(orderNo), listener);
    }

    /** 获取訂單列表*/
    public Disposable getOrderList(int pageNo, int pageSize, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getRentRecord(pageNo, pageSize), listener);
    }
  
}
