package com.welbebex.brazil.base.mvp;

import com.welbebex.brazil.net.RxUtil;
import com.welbebex.brazil.net.http.OnConsumerDis;
import com.welbebex.brazil.net.http.OnConsumerThrowable;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Runs a request on the io thread and hands the result to the listener on the main thread.
 */
public class BaseMvpModel {

    protected <T extends BaseResponse> Disposable joinSubscribe(Observable<T> observable, OnResponseListener listener) {
        return observable.compose(RxUtil.<T>io2Main())
                .subscribe(new OnConsumerDis<T>(listener), new OnConsumerThrowable(listener));
    }

    /**
     * @param retryCount how many times a failed request is sent again before the error is reported
     */
    protected <T extends BaseResponse> Disposable joinSubscribe(Observable<T> observable, int retryCount, OnResponseListener listener) {
        return observable.retry(retryCount).compose(RxUtil.<T>io2Main())
                .subscribe(new OnConsumerDis<T>(listener), new OnConsumerThrowable(listener));
    }

    /**
     * The response passes through signMap (on the io thread) before it reaches onNext.
     */
    protected <T extends BaseResponse> Disposable joinMapSubscribe(Observable<T> observable, Function<T, T> signMap,
                                                                  Consumer<T> onNext, Consumer<Throwable> onError) {
        return observable.map(signMap).compose(RxUtil.<T>io2Main()).subscribe(onNext, onError);
    }
}
