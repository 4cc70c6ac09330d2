/*
 * Loads a page of coupons of a given type for a list screen and hands them to the ICouponListView.
 * getCouponInfo starts the request through CouponModel and passes this presenter as the callback.
 * The outcome arrives in onSuccess or onFault, and both end the view's loading state first.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.net.response.CpListResponse;
import com.welbebex.brazil.ui.market.contract.CouponContract;
import com.welbebex.brazil.ui.market.model.CouponModel;

import java.util.List;

public class CPListPresenter extends BaseMvpPresenter<CouponContract.ICouponListView> implements CouponContract.ICouponListPresenter {

    private CouponModel model = null;
    private Activity activity;

    public CPListPresenter(Activity activity){
        this.activity = activity;
        model =  new CouponModel();
    }

    @Override
    public void getCouponInfo(int type, int page) {
        // No loading dialog is shown here. The request is registered with addSubscribeUntilDestroy
        // rather than the stop-bound variant the market presenters use.
        addSubscribeUntilDestroy(model.findPromoList(type, page, this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        if(msg != null) getView().showMsg(msg);
        getView().stopPullLoad();
        // For code 88888 the view can get two messages: msg when it is non-null, then the
        // error_Alert_Network string.
        if(code == 88888) {
            getView().showMsg(activity.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if(response instanceof CpListResponse) {
            CpListResponse result = (CpListResponse) response;
            List<CouponInfo> coupon = result.getData();
            // A null list leaves the page unchanged, while an empty list is still passed to
            // refreshPage.
            if(coupon != null)
            getView().refreshPage(coupon);
        }
    }
}
