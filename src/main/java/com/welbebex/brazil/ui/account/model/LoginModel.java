/*
 * Wraps the account network calls: phone and platform login, phone binding, OTP requests and the
 * country-code list. Most methods flatten a request object into a string map with
 * RequestUtil.parseData and pass it to the matching APIService method. They then hand the
 * resulting stream and the caller's listener to joinSubscribe from BaseMvpModel. The returned
 * Disposable lets the caller cancel the call. bindPhone and getCountryCode pass plain arguments
 * instead of a map, and testLogin takes its own route.
 */
package com.welbebex.brazil.ui.account.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnConsumerDis;
import com.welbebex.brazil.net.http.OnConsumerThrowable;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.BindPhoneRequest;
import com.welbebex.brazil.net.request.LoginPRequest;
import com.welbebex.brazil.net.request.LoginRequest;
import com.welbebex.brazil.net.request.OptRequest;
import com.welbebex.brazil.util.RxMapHelper;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginModel extends BaseMvpModel {

    public Disposable loginPhone(LoginRequest request, OnResponseListener listener) {
        Map<String, String> map = RequestUtil.parseData(request, LoginRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().signIn(map), listener);
    }

    public Disposable loginPlatform(LoginPRequest request, OnResponseListener listener) {
        Map<String, String> map = RequestUtil.parseData(request, LoginPRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().signInPlatform(map), listener);
    }

    public Disposable loginPlatformNew(LoginPRequest request, OnResponseListener listener) {
        Map<String, String> map = RequestUtil.parseData(request, LoginPRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().signInPlatformNew(map), listener);
    }

    /**
     * Creates a separate service instance and sends the request object without flattening it. It
     * then goes through joinMapSubscribe with a signing map from RxMapHelper, and success and
     * error consumers that both report to the same listener.
     */
    public Disposable testLogin(LoginRequest request, OnResponseListener listener) {
        APIService apiService = ApiEngine.getInstance().create(APIService.class);
        return joinMapSubscribe(apiService.testSignIn(request),
                RxMapHelper.getSignMap(),
                new OnConsumerDis<>(listener),
                new OnConsumerThrowable(listener));
    }

    /**
     * Takes the three values as separate arguments. bindPhoneNewLogin below sends a whole
     * BindPhoneRequest as a map.
     */
    public Disposable bindPhone(String code, String phone, String optCode, OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().bindPhone(code, phone, optCode), listener);
    }

    public Disposable bindPhoneNewLogin(BindPhoneRequest request, OnResponseListener listener) {
        Map<String, String> map = RequestUtil.parseData(request, BindPhoneRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().bindPhoneNewLogin(map), listener);
    }

    public Disposable getVerification(OptRequest request, OnResponseListener listener) {
        Map<String, String> map = RequestUtil.parseData(request, OptRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().getVerificationCode(map), listener);
    }

    public Disposable getCountryCode(OnResponseListener listener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().getCountryCode(), listener);
    }

}
