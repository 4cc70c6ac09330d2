/*
 * Adapts RxJava observer callbacks to two simpler hooks: each emitted item is logged and passed to
 * onResult, and any stream error becomes onError with code "-1" and the exception's message.
 */
package com.welbebex.brazil.net.http;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public abstract class BaseApiObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(@NonNull T apiResponse) {
        Log.e("Tag" , "onNext="+apiResponse.toString());
        onResult(apiResponse);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onError("-1" , e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    /**
     * 返回数据
     * @param apiResponse
     */
    public abstract void onResult(T apiResponse);


    public abstract void onError(String code,String message);
}
