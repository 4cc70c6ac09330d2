/*
 * Model layer for the payment API calls. Most methods turn a request object into a string map with
 * RequestUtil.parseData and then pass the service's observable, together with the caller's
 * listener, to BaseMvpModel.joinSubscribe. The caller receives the resulting Disposable to cancel
 * the request. getRequestToken differs: it builds a Basic authorization header and merchant
 * details itself, subscribes the caller's observer directly, and returns nothing.
 */
package com.welbebex.brazil.ui.pay;

import android.util.Base64;
import android.util.Log;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.entity.cielo.TokenReq;
import com.welbebex.brazil.entity.cielo.TokenRes;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.RxUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.ApiRetrofit;
import com.welbebex.brazil.net.http.BaseApiObserver;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.request.PayBackRequest;
import com.welbebex.brazil.net.request.PayRequest;
import com.welbebex.brazil.net.request.VerifyRequest;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 支付Model层
 */
public class PayModel extends BaseMvpModel {

    /**
     * 添加银行卡
     */
    public Disposable addBankCard(CardAddRequest cardAddRequest, OnResponseListener responseListener) {
        // The service methods take flat string maps, so each request object is converted before it
        // is sent.
        Map<String, String> map = RequestUtil.parseData(cardAddRequest, CardAddRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().bindBankCard(map), responseListener);
    }

    /**
     * 查询钱包
     */
    public Disposable queryWallet(OnResponseListener responseListener) {
        // Needs no request body; the listener alone receives the result.
        return joinSubscribe(ApiEngine.getInstance().getApiService().queryWallet(), responseListener);
    }

    /**
     * 充值钱包
     */
    public Disposable chargeAccount(PayRequest chargeRequest, OnResponseListener responseListener) {
        Map<String, String> map = RequestUtil.parseData(chargeRequest, PayRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().charge(map), responseListener);
    }

    /**
     * 租赁订单支付
     */
    public Disposable payOrder(PayRequest chargeRequest, OnResponseListener responseListener) {
        Map<String, String> map = RequestUtil.parseData(chargeRequest, PayRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().payRentOrder(map), responseListener);
    }

    /**
     * 付款回调
     */
    public Disposable payCallBack(PayBackRequest backRequest, OnResponseListener responseListener) {
        Map<String, String> map = RequestUtil.parseData(backRequest, PayBackRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().payCallBack(map), responseListener);
    }

    /*--------------------------设备遗失支付费用--------------------------*/

    /**
     * 设备遗失费用
     */
    public Disposable chargeLoss(PayRequest chargeRequest, OnResponseListener responseListener) {
        // Writes the request's toString to the log under this tag before sending it.
        Log.e("PayRequestsetStartPay", chargeRequest.toString());
        Map<String, String> map = RequestUtil.parseData(chargeRequest, PayRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().lostDevice(map), responseListener);
    }

    /**
     * 押金充值
     */
    public Disposable chargeDeposit(PayRequest chargeRequest, OnResponseListener responseListener) {
        Map<String, String> map = RequestUtil.parseData(chargeRequest, PayRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().chargeDeposit(map), responseListener);
    }

    /**
     * 押金提现
     */
    public Disposable withdrawalDeposit(OnResponseListener responseListener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService().withdrawalDeposit(), responseListener);
    }

    /**
     * find promo list
     * 查询账户可用优惠券
     */
    public Disposable findPromoList(String promoStatus, int pageNum, OnResponseListener responseListener) {
        // The page size is fixed at 25 per call, and this call uses the joinSubscribe overload
        // that takes an extra int argument.
        return joinSubscribe(ApiEngine.getInstance().getApiService().findValidPromos(promoStatus, pageNum, 25), 2, responseListener);
    }

    /**
     * 获取请求的token
     */
    public void getRequestToken(String baseUrl, String account, String password, BaseApiObserver<TokenRes> observer) {

        // Joins account and password as account:password. trim applies to the joined string, so "
        // a:b " becomes "a:b", while any spaces around the colon are kept.
        StringBuffer merchantInfo=new StringBuffer().append(account).append(":").append(password);
        String credentials = merchantInfo.toString().trim();
        // NO_WRAP keeps the Base64 output on one line so that it fits in a single header value;
        // getBytes uses the platform's default charset.
        String encodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        TokenReq tokenReq = new TokenReq();
        // Exact string equality: only that precise base URL selects the first merchant set, and
        // any other value (including the same host without the trailing slash) gets the second
        // set.
        if(baseUrl.equals("https://mpi.evtavia.com.br/")){
            tokenReq.setEstablishmentCode("YOUR_ESTABLISHMENT_CODE");
            tokenReq.setMerchantName("Example Merchant");
            tokenReq.setMCC("7394");
        }else{
            tokenReq.setEstablishmentCode("YOUR_SANDBOX_ESTABLISHMENT_CODE");
            tokenReq.setMerchantName("Loja Exemplo Ltda");
            tokenReq.setMCC("5912");
        }

        // The system property "brazil.server", when set, overrides baseUrl for the request, while
        // the merchant choice above still follows the baseUrl argument. No Disposable is returned,
        // so the observer owns cancellation.
        ApiRetrofit.getInstance().getGoogleService(System.getProperty("brazil.server", baseUrl)).getRequestToken("Basic "+ encodedCredentials,tokenReq).compose(RxUtil.io2Main())
                .subscribe(observer);
    }

    /*--------------------------Cielo--------------------------*/

    /**
     * Verified payment by Cielo
     */
    public Disposable cielo3DVerify(VerifyRequest verifyRequest, OnResponseListener responseListener) {
        // Same map-and-subscribe pattern as the other calls, sent to the Cielo 3D verification
        // endpoint.
        Map<String, String> map = RequestUtil.parseData(verifyRequest, VerifyRequest.class);
        return joinSubscribe(ApiEngine.getInstance().getApiService().cielo3DVerify(map), responseListener);
    }

}
