/*
 * Supplies a reusable transformer that runs upstream work on the IO scheduler and delivers results
 * on the Android main thread.
 */
package com.welbebex.brazil.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    public static <T> ObservableTransformer<T, T> io2Main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
