/*
 * Provides a concrete presenter for the base view whose response callbacks, onSuccess and onFault,
 * both do nothing.
 */
package com.welbebex.brazil.base;

import com.welbebex.brazil.base.mvp.BaseMvpPresenter;

public class BasePresenter extends BaseMvpPresenter<BaseContract.IBaseView> implements BaseContract.IBasePresenter {

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFault(String message, int flag, String errorNo) {

    }

}
