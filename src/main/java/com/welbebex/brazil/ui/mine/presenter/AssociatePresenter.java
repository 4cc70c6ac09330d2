/*
 * Implements the associate presenter contract on BaseMvpPresenter and stores the Activity given to
 * its constructor; the contract methods and the onSuccess and onFault callbacks have empty bodies,
 * so calling them has no effect.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.ui.mine.contract.AssociateContract;

public class AssociatePresenter extends BaseMvpPresenter<AssociateContract.IAssociateView> implements
        AssociateContract.IAssociatePresenter {


    private Activity mContext = null;

    public AssociatePresenter(Activity context) {
        mContext = context;
    }


    @Override
    public void upLoadPartner() {

    }

    @Override
    public void getCountryInfo() {

    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {

    }
}
