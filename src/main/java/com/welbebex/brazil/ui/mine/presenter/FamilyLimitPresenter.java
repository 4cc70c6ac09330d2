/*
 * Loads the family limit list: loadLimit shows the loading dialog and asks FamilyModel for the
 * limits, with this presenter as the listener. A non-null list switches the page to its data view
 * and fills it, while a null list or any failure switches the page to the no-data view.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CircleLimit;
import com.welbebex.brazil.net.response.FamilyLimitResponse;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.model.FamilyModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

public class FamilyLimitPresenter extends BaseMvpPresenter<FamilyContract.IFamilyLimitView> implements
        FamilyContract.IFamilyLimitPresenter {


    private FamilyModel model = null;
    private Activity mContext = null;

    public FamilyLimitPresenter(Activity context) {
        mContext = context;
        model = new FamilyModel();
    }

    @Override
    public void loadLimit() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.loadCircleLimit(this));
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        // Any other response type only hides the loading dialog.
        if (response instanceof FamilyLimitResponse) {
            List<CircleLimit> limitList = ((FamilyLimitResponse) response).getData();
            if (limitList != null) {
                // An empty but non-null list still counts as data.
                getView().setPageView(true);
                getView().setLimitList(limitList);
            } else {
                getView().setPageView(false);
            }
        }
    }

    @Override
    public void onFault(String responseName, int errorCode, String errorMessage) {
        getView().setPageView(false);
        getView().onLoadingFinish();
        // 88888: 网络请求失败
        if (errorCode == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else {
            // Any code other than 88888 shows errorMessage as it was received.
            getView().showMsg(errorMessage);
        }
    }
}
