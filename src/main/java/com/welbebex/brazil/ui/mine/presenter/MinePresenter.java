/*
 * Drives the mine screen's user display: getUserInfo shows the user cached in DataManager straight
 * away, while loadNetUserInfo asks ProfileModel for the profile with this presenter as callback. A
 * successful ProfileResponse is written back to DataManager before the view refreshes, so later
 * getUserInfo calls see the newer data. Failures end the view's loading state and show a message;
 * codes 99 and 600017 also send the user to log in again.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.response.ProfileResponse;
import com.welbebex.brazil.ui.mine.contract.MineContract;
import com.welbebex.brazil.ui.mine.model.ProfileModel;
import com.welbebex.brazil.util.DataManager;

/**
 * mine页面中实际业务逻辑层,P层;
 **/
public class MinePresenter extends BaseMvpPresenter<MineContract.IMineView> implements MineContract.IMinePresenter {

    private ProfileModel model;                     // model层逻辑处理对象
    private Activity mContext = null;

    public MinePresenter(Activity context) {
        mContext = context;
        model = new ProfileModel();
    }

    @Override
    public void getUserInfo() {
        // Reads only the DataManager cache with no network call, so this is the quick path to use
        // before loadNetUserInfo returns.
        UserInfo userInfo = DataManager.getInstance().getUser();
        getView().refreshUser(userInfo);
    }

    @Override
    public void loadNetUserInfo() {
        addSubscribeUntilStop(model.getProfileInfo(this));
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 replaces the server text with the localized network alert string.
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else if (code == 99 || code == 600017) {
            getView().showMsg(msg);
            getView().startReLogin();
        } else {
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof ProfileResponse) {
            UserInfo userInfo = ((ProfileResponse) response).getData();
            if (userInfo != null) {
                DataManager.getInstance().setUser(userInfo);
                getView().refreshUser(userInfo);
            }
        }
    }
}
