/*
 * Drives the phone-binding screen: requesting an OTP, binding a phone to the signed-in account, or
 * binding one while finishing a platform login. Each request goes through LoginModel with this
 * presenter as its listener and is tied to the view's lifetime by addSubscribeUntilDestroy.
 * Results come back in onSuccess or onFault, which branch on the response type. The phone number
 * is kept in bindPhone before sending, so that a BindResponse, which brings no user, can still be
 * written into the stored user.
 */
package com.welbebex.brazil.ui.account.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.request.BindPhoneRequest;
import com.welbebex.brazil.net.request.OptRequest;
import com.welbebex.brazil.net.response.BindPhoneResponse;
import com.welbebex.brazil.net.response.BindResponse;
import com.welbebex.brazil.net.response.CodeResponse;
import com.welbebex.brazil.ui.account.contract.CheckContract;
import com.welbebex.brazil.ui.account.model.LoginModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;

public class CheckPresenter extends BaseMvpPresenter<CheckContract.ICheckView> implements CheckContract.ICheckPresenter {

    private LoginModel model;
    private Activity mContext = null;
    private String bindPhone = null;
    /**
     * Set to true after either kind of bind succeeds. It is public so callers can read it, and
     * nothing here resets it.
     */
    public boolean isBind = false;

    public CheckPresenter(Activity context) {
        this.mContext = context;
        model = new LoginModel();
    }

    @Override
    public void bindPhone(String code, String phone, String optCode) {
        DialogUtil.getInstance().showLoading(mContext);
        // Stored before the request so that the BindResponse branch of onSuccess can apply it to
        // the stored user.
        bindPhone = phone;
        addSubscribeUntilDestroy(model.bindPhone(code, phone, optCode, this));
    }

    @Override
    public void bindPhoneNewLogin(String openId, String name, String head, int sex, String birth,
                                  String type, int countryCode, String optCode, String phone) {
        bindPhone = phone;
        // sex is always sent as 1 and birth as "", whatever the caller passes. No
        // loading dialog is shown here.
        BindPhoneRequest phoneRequest = new BindPhoneRequest(openId, name, head, 1, "",
                type, countryCode, optCode, phone);
        addSubscribeUntilDestroy(model.bindPhoneNewLogin(phoneRequest, this));
    }

    @Override
    public void getPhoneCode(String code, String phone) {
        DialogUtil.getInstance().showLoading(mContext);
        // The bind screen requests OTP type 2.
        addSubscribeUntilDestroy(model.getVerification(new OptRequest(code, phone, 2), this));
    }

    @Override
    public void onFault(String type, int errorCode, String error) {
        getView().onLoadingFinish();
        if (error != null) {
            getView().showMsg(error);
        }
        // type holds the simple class name of the expected response. A failed new-login bind is
        // reported to the view as a failed OTP check.
        if (BindPhoneResponse.class.getSimpleName().equals(type)) {
            getView().getOTPResult(false);
        }
        // Error 88888 adds a network message after any server message, so two messages may appear.
        if (errorCode == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object object) {
        getView().onLoadingFinish();
        if (object instanceof CodeResponse) {
            getView().startCountDown();
        } else if (object instanceof BindPhoneResponse) {
            // The new-login bind returns a full user with a token. Both are stored and replace the
            // current session, and a null user would make getToken throw.
            BindPhoneResponse response = (BindPhoneResponse) object;
            UserInfo user = response.getData();
            String token = user.getToken();
            DataManager.getInstance().setToken(token);
            DataManager.getInstance().setUser(user);
            isBind = true;
            getView().onBindSuccess();
        } else if (object instanceof BindResponse) {
            // A plain bind only updates the phone on the stored user. If bindPhone is still null,
            // nothing is updated and the view is not told of success.
            if (bindPhone != null) {
                UserInfo user = DataManager.getInstance().getUser();
                user.setPhone(bindPhone);
                DataManager.getInstance().setUser(user);
                isBind = true;
                getView().onBindSuccess();
            }
        }
    }

}
