/*
 * Wraps the wallet endpoints of the shared API service. Each method builds an Observable from
 * ApiEngine, hands it with the caller's listener to joinSubscribe, and returns the resulting
 * Disposable. The wallet, charge-list and record presenters pass that Disposable to
 * addSubscribeUntilStop or addSubscribeUntilDestroy, and get the result through the listener's
 * onSuccess or onFault. The model keeps no state of its own, so one instance can serve several
 * requests in turn.
 */
package com.welbebex.brazil.ui.wallet.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.response.CardAddResponse;
import com.welbebex.brazil.net.response.CardDeResponse;
import com.welbebex.brazil.net.response.ChangeRcResponse;
import com.welbebex.brazil.net.response.ChargeGoodResponse;
import com.welbebex.brazil.net.response.WalletResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WalletModel extends BaseMvpModel {

    public WalletModel() {

    }

    public Disposable queryWallet(OnResponseListener listener) {

        Observable<WalletResponse> observable = ApiEngine.getInstance().getApiService().queryWallet();
        return joinSubscribe(observable, listener);
    }

    public Disposable addBankCard(CardAddRequest param, OnResponseListener listener) {

        // The request object is flattened into a string map by RequestUtil.parseData, which is the
        // form bindBankCard takes.
        Map<String, String> map = RequestUtil.parseData(param, CardAddRequest.class);
        Observable<CardAddResponse> observable = ApiEngine.getInstance().getApiService().bindBankCard(map);
        return joinSubscribe(observable, listener);
    }

    public Disposable deleteBankCard(String card_id, OnResponseListener listener) {

        Observable<CardDeResponse> observable = ApiEngine.getInstance().getApiService().unBindCard(card_id);
        return joinSubscribe(observable, listener);
    }

    public Disposable queryChargeList(OnResponseListener listener) {

        Observable<ChargeGoodResponse> observable = ApiEngine.getInstance().getApiService().getChargeList();

        return joinSubscribe(observable, listener);
    }

    /**
     * page and num go to the endpoint unchanged; WalletRecordPresenter asks for 10 records per
     * page.
     */
    public Disposable queryWalletRecord(int page, int num, OnResponseListener listener) {

        Observable<ChangeRcResponse> observable = ApiEngine.getInstance().getApiService().queryWalletRecord(page, num);

        return joinSubscribe(observable, listener);
    }

}
