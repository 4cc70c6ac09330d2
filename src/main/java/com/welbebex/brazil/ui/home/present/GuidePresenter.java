/*
 * Sends the device's brand-and-model string and Android ID to the server once upLoadPhone is
 * called, using the shared ApiEngine service instead of a model class. The request runs on the io
 * scheduler and delivers its result on the Android main thread, where success and failure are only
 * written to the log. The presenter's own onFault, onSuccess and getGuideInfo hooks are empty, so
 * the view receives no callback from this flow.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;
import android.util.Log;

import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.response.BaseResponse;
import com.welbebex.brazil.ui.home.contract.GuideContract;
import com.welbebex.brazil.util.AppUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GuidePresenter extends BaseMvpPresenter<GuideContract.IGuideView>
        implements GuideContract.IGuidePresenter {
    private Activity mContext;
    public GuidePresenter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onFault(String type, int code, String msg) {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void upLoadPhone() {
        String phoneBrand = AppUtil.getPhoneBrand();
        String phoneModel = AppUtil.getPhoneModel();
        String uuid = AppUtil.getAndroidId(mContext);
        // Brand and model are joined with no separator, so a brand "Acme" and model "X1" give
        // "AcmeX1".
        String phoneType = phoneBrand + phoneModel;
        upPhoneType(phoneType, uuid);
    }

    @Override
    public void getGuideInfo() {

    }


    /**
     * The Disposable handed to onSubscribe is not kept, so this request is not tied to
     * addSubscribeUntilStop or addSubscribeUntilDestroy the way the other presenters' requests
     * are.
     */
    private void upPhoneType(String phoneModel, String uuid) {
        ApiEngine.getInstance().getApiService()
                .downTyp(1,phoneModel,uuid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e("Guide","----up success");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("Guide","----up error");
                        // The message is logged inside a try, so an exception thrown while
                        // building the log text is printed instead of escaping the observer.
                        try {
                            Log.e("Guide","---- error = " + e.getMessage());
                        }catch (Exception j){
                            j.printStackTrace();
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
