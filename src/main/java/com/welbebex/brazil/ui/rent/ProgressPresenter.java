/*
 * Drives the rent wait. borrowOne sends the borrow request, and each reply, arriving here as an
 * OnResponseListener, decides whether the view polls again through queryOrder or ends through
 * stopProgress.
 */
package com.welbebex.brazil.ui.rent;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.response.RentResponse;
import com.welbebex.brazil.net.response.RentStateResponse;
import com.welbebex.brazil.util.StrUtil;

public class ProgressPresenter extends BaseMvpPresenter<ProgressContract.IProgressView>
        implements ProgressContract.IProgressPresenter {
    private Activity mContext;
    private RentModel model;
    public ProgressPresenter(Activity mContext) {
        this.mContext = mContext;
        model = new RentModel();
    }
    @Override
    public void borrowOne(String deviceNO) {
        addSubscribeUntilDestroy(model.toBorrow(deviceNO, this));
    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {
        getView().onLoadingFinish();
        // A failed borrow, matched by RentResponse's simple name, ends the wait with its message.
        // Any other errorType schedules another order query.
        if (errorType.equals(RentResponse.class.getSimpleName())) {
            getView().stopProgress(errorMsg);
        } else {
            getView().queryOrder();
        }
        // Code 88888 also shows the network message, on top of the branch above.
        if(errorCode == 88888){
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        if (result instanceof RentStateResponse) {
            RentStateResponse res = (RentStateResponse) result;
            OrderState state = res.getData();
            // An order state without an order number schedules no further query, so the view's 65
            // s timeout ends the wait.
            if (state != null && !StrUtil.isEmpty(state.getOrderno())) {
                getView().stopProgress("");
            }
        } else if (result instanceof RentResponse) {
            RentResponse res = (RentResponse) result;
            // A borrow reply with an order number starts polling, with the view's 1 s delay before
            // each query.
            if(res.getData() != null && !StrUtil.isEmpty(res.getData().getOrderno())){
                getView().queryOrder();
            }
        }
    }

    @Override
    public void queryOrder() {
        addSubscribeUntilDestroy(model.queryOrderState(this));
    }
}
