package com.welbebex.brazil.util;

import android.util.Log;

import io.reactivex.functions.Function;

/**
 * The map step that BaseMvpModel.joinMapSubscribe puts between a request and its consumer.
 */
public class RxMapHelper {

    /** Logs the response as it arrives and passes it on unchanged. */
    public static <T> Function<T, T> getSignMap() {
        return response -> {
            Log.i("result", "sign map: " + response);
            return response;
        };
    }
}
