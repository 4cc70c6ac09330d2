/*
 * Sends the cancel-account and log-out requests through joinSubscribe with the given listener;
 * unlike the other models, these methods return nothing, so callers get no Disposable to register.
 */
package com.welbebex.brazil.ui.mine.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

public class SetModel extends BaseMvpModel {

    /** 註銷用户*/
    public void cancelAccount(OnResponseListener listener) {
        joinSubscribe(ApiEngine.getInstance().getApiService().cancelAccount(), listener);
    }

    /** 退出登录*/
    public void loginOut(OnResponseListener listener) {
        joinSubscribe(ApiEngine.getInstance().getApiService().logOut(), listener);
    }
  
}
