/*
 * Wraps two API calls, system config and downTyp, each run through joinSubscribe with a listener
 * from the caller; the Disposable is returned so the caller can cancel the request.
 */
package com.welbebex.brazil.ui.home.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class GlobalModel extends BaseMvpModel{

    public Disposable toGetSystemConfig(OnResponseListener listener){
        // The config request sends signType 0, while downTyp sends 1 along with the phone model and
        // uuid.
        int signType = 0;
        return joinSubscribe(ApiEngine.getInstance().getApiService().getSystemConfig(signType),listener);
    }

    /**
     * phoneModel and uuid are forwarded as given, after the fixed signType.
     */
    public Disposable downTyp(OnResponseListener listener, String phoneModel, String uuid) {
        int signType = 1;
        return joinSubscribe(ApiEngine.getInstance().getApiService().downTyp(signType,phoneModel,uuid),listener);
    }
}
