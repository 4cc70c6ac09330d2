package com.welbebex.brazil.util;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * Observer for throttled view clicks. Subclasses override onNext to handle the click; an error
 * in the click stream is only logged.
 */
public class ClickViewObserver implements Observer<Unit> {

    private static final String TAG = "ClickViewObserver";

    @Override
    public void onSubscribe(Disposable d) {
        Log.d(TAG, "subscribed");
    }

    @Override
    public void onNext(Unit unit) {
        Log.d(TAG, "click");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "click stream error", e);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "click stream complete");
    }
}
