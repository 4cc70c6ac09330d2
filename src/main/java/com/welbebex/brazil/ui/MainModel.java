/*
 * Wraps three API calls: each passes its request and the listener to joinSubscribe and returns the
 * Disposable, so the presenter can tie the call to a lifecycle. MainPresenter uses
 * queryBorrowState and updateProfile.
 */
package com.welbebex.brazil.ui;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class MainModel extends BaseMvpModel
{
    public Disposable findForceVersion(OnResponseListener listener)
    {
        return joinSubscribe(ApiEngine.getInstance().getApiService().findForceVersion(0), listener);
    }
    public Disposable queryBorrowState(OnResponseListener listener)
    {
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryBorrow(), listener);
    }
    public Disposable updateProfile(String name, Object value, OnResponseListener mListener)
    {
        // Sends one name/value pair, built by RequestUtil.parseData, to the updateProfit endpoint.
        return joinSubscribe(ApiEngine.getInstance().getApiService().updateProfit(RequestUtil.parseData(name, value)), mListener);
    }
}
