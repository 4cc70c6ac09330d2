/*
 * Requests one page of news from the shared API service, with the first argument fixed at 0, and
 * returns the Disposable from joinSubscribe.
 */
package com.welbebex.brazil.ui.mine.model;

import com.welbebex.brazil.base.mvp.BaseMvpModel;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.http.OnResponseListener;

import io.reactivex.disposables.Disposable;

public class NewsModel extends BaseMvpModel {

    public Disposable getNewsList(int pageNo, int pageSize, OnResponseListener listener){
        return joinSubscribe(ApiEngine.getInstance().getApiService().getNews(0, pageNo, pageSize), listener);
    }
	
}
