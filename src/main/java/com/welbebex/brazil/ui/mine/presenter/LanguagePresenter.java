/*
 * Implements the language presenter contract on BaseMvpPresenter and keeps the Activity from its
 * constructor; loadLocalLanguage and both response callbacks have empty bodies, so calling them
 * changes nothing in the view.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.ui.mine.contract.MineContract;

public class LanguagePresenter extends BaseMvpPresenter<MineContract.ILanguageView> implements
        MineContract.ILanguagePresenter {


    private Activity mContext = null;

    public LanguagePresenter(Activity context) {
        mContext = context;
    }


    @Override
    public void loadLocalLanguage() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {

    }
}
