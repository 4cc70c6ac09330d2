/*
 * Fetches, page by page, the coupons usable for one order, for a selection screen. getCouponList
 * shows the shared loading dialog and asks CouponModel for the order's valid promos, with this
 * presenter as the callback. onSuccess hands a non-null list to refreshList. onFault ends both
 * loading and pull-to-refresh, then shows at most one message.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.net.response.CpListResponse;
import com.welbebex.brazil.ui.market.contract.CouponContract;
import com.welbebex.brazil.ui.market.model.CouponModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

public class CPSelectPresenter extends BaseMvpPresenter<CouponContract.ICpSelectView> implements CouponContract.ICpSelectPresenter {

    private Activity mActivity;
    private CouponModel model = null;

    public CPSelectPresenter(Activity activity){
        this.mActivity = activity;
        model = new CouponModel();
    }

    @Override
    public void getCouponList(String orderNo, int page) {
        DialogUtil.getInstance().showLoading(mActivity);
        addSubscribeUntilDestroy(model.findValidPromos(orderNo, page, this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        getView().stopPullLoad();
        // Code 88888 replaces the server text with the error_Alert_Network string and returns, so
        // only one message is shown, unlike CPListPresenter.
        if(code == 88888) {
            getView().showMsg(mActivity.getString(R.string.error_Alert_Network));
            return;
        }
        if(msg != null) getView().showMsg(msg);
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if(response instanceof CpListResponse) {
            CpListResponse result = (CpListResponse) response;
            List<CouponInfo> coupon = result.getData();
            // Responses that are not a CpListResponse are ignored beyond ending the loading state.
            if(coupon != null)
                getView().refreshList(coupon);
        }
    }
}
