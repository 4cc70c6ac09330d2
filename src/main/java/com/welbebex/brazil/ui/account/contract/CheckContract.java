/*
 * Declares the calls between the phone-binding check screen and its presenter. The presenter
 * requests an OTP and binds a phone, and it also takes network responses as an OnResponseListener;
 * the view is told to start the countdown, given the OTP result and told when binding succeeded.
 */
package com.welbebex.brazil.ui.account.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class CheckContract {

    public interface ICheckView extends IView {

        void startCountDown();

        /**
         * isSuccess reports whether the OTP request succeeded.
         */
        void getOTPResult(boolean isSuccess);

        void onBindSuccess();
    }

    public interface ICheckPresenter extends OnResponseListener {

        void getPhoneCode(String code, String phone);

        void bindPhone(String phoneCode, String phone, String opt);

        /**
         * Passes the platform profile fields along with the phone number, the OTP and the country
         * code, and the country code is an int here while other methods take it as a String.
         */
        void bindPhoneNewLogin(String openId, String name, String head, int sex,
                               String birth, String type, int countryCode, String optCode,
                               String phone);
    }
}
