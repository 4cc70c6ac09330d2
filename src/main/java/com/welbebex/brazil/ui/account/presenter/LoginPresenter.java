/*
 * Runs the login screen: requesting an OTP, logging in with a phone number and code, and logging
 * in through an external platform. Each call shows a loading dialog, builds a request and
 * subscribes through LoginModel with this presenter as its listener. addSubscribeUntilDestroy ties
 * each subscription to the view's lifetime. onSuccess stores the returned user and token in
 * DataManager for a LoginResponse, and starts the resend countdown for a CodeResponse. onFault
 * reports errors and sends an account without a bound phone on to the binding screen.
 */
package com.welbebex.brazil.ui.account.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.request.LoginPRequest;
import com.welbebex.brazil.net.request.LoginRequest;
import com.welbebex.brazil.net.request.OptRequest;
import com.welbebex.brazil.net.response.CodeResponse;
import com.welbebex.brazil.net.response.LoginResponse;
import com.welbebex.brazil.ui.account.contract.LoginContract;
import com.welbebex.brazil.ui.account.model.LoginModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    private LoginModel model;
    private Activity mContext;

    public LoginPresenter(Activity context) {
        this.mContext = context;
        model = new LoginModel();
    }

    @Override
    public void getPhoneCode(String code, String phone) {
        DialogUtil.getInstance().showLoading(mContext);
        // The login flow sends OTP type 1; the bind screen uses 2.
        addSubscribeUntilDestroy(model.getVerification(new OptRequest(code, phone, 1), this));
    }

    @Override
    public void login(String nation, String phone, String code) {
        DialogUtil.getInstance().showLoading(mContext);
        LoginRequest request = new LoginRequest(1, nation, phone, code);
        addSubscribeUntilDestroy(model.loginPhone(request, this));
    }

    @Override
    public void loginPlatform(int loginBy, String userID, String name, String headImg) {
        DialogUtil.getInstance().showLoading(mContext);
        // loginBy 0 selects "google"; every other value selects "facebook".
        LoginPRequest request = new LoginPRequest(userID, name, headImg, 1, "", loginBy == 0 ? "google" : "facebook");
        addSubscribeUntilDestroy(model.loginPlatform(request, this));
    }

    @Override
    public void loginPlatformNew(String platform, String userID) {
        DialogUtil.getInstance().showLoading(mContext);
        // The newer platform login sends only the user ID and the platform name.
        LoginPRequest request = new LoginPRequest(userID, platform);
        addSubscribeUntilDestroy(model.loginPlatformNew(request, this));
    }

    @Override
    public void onFault(String type, int errorCode, String error) {
        // The view may already be detached when a result arrives; then nothing is shown.
        if (getView() == null) return;
        getView().onLoadingFinish();
        if (error != null) {
            getView().showMsg(error);
        }
        // 600023: the account still needs a bound phone number
        if (LoginResponse.class.getSimpleName().equals(type) && errorCode != 600023) {
            getView().getOTPResult(false);
        }
        if (LoginResponse.class.getSimpleName().equals(type) && errorCode == 600023) {
            getView().startBindPhoneActivity();
        }
        // Error 88888 adds a network message after any server message.
        if (errorCode == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The view can be gone by the time a result arrives. The user and token are still stored
        // below even then.
        if (getView() != null) {
            getView().onLoadingFinish();
        }
        if (object instanceof LoginResponse) {
            LoginResponse response = (LoginResponse) object;
            // The user is stored before its token is read, so a null user is stored and then
            // getToken throws.
            UserInfo user = response.getData();
            DataManager.getInstance().setUser(user);
            String token = user.getToken();
            DataManager.getInstance().setToken(token);
            if (getView() != null) {
                getView().onLoginFinish();
            }
        } else if (object instanceof CodeResponse) {
            if (getView() != null) {
                getView().startCountDown();
            }
        }
    }
}
