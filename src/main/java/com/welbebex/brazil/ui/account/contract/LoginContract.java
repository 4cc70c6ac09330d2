/*
 * Declares the calls between the login screen and its presenter, which handles phone and OTP
 * login, third-party platform login and network responses. The view is told to start the OTP
 * countdown, given the OTP result, told that login finished, and told to open phone binding.
 */
package com.welbebex.brazil.ui.account.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

/**
 * <pre>
 *     desc   : 登陆契约
 * </pre>
 */
public class LoginContract {

    public interface ILoginView extends IView{

        void startCountDown();

        void onLoginFinish();

        void getOTPResult(boolean isSuccess);

        /**
         * Lets the presenter send the user to phone binding, whose calls are declared in
         * CheckContract.
         */
        void startBindPhoneActivity();
    }

    public interface ILoginPresenter extends OnResponseListener {
        
        void login(String code, String phone, String opt);

        void getPhoneCode(String code, String phone);

        /**
         * The platform is an int type here but a String in loginPlatformNew.
         */
        void loginPlatform(int platformType, String openId, String name, String headerUrl);

        void loginPlatformNew(String platform, String openId);
    }
}
