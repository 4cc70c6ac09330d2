/*
 * Wraps the video requests: fetching the ad video and reporting that a video finished playing.
 * Each method passes its request and the caller's listener to joinSubscribe and returns the
 * Disposable for cancellation.
 */
package com.welbebex.brazil.ui.market.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class VideoModel extends BaseMvpModel {

    public Disposable reportVideoEnd(long videoId, OnResponseListener onResponseListener) {
        // The long video id is sent as a string; for example, 42 becomes "42".
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .reportVideoEnd(String.valueOf(videoId)), onResponseListener);
    }

    public Disposable findAdVideo(OnResponseListener onResponseListener) {
        return joinSubscribe(ApiEngine.getInstance().getApiService()
                .findAdVideo(), onResponseListener);
    }
}
