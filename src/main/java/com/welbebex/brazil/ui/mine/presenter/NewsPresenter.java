/*
 * Loads the news list page by page through NewsModel and hands each page to the list view.
 * loadNewsList sends the request with this presenter as callback. onFault stops the pull loading
 * and shows a message, while onSuccess passes a non-null list of NewsInfo to refreshListData.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;
import android.util.Log;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.NewsInfo;
import com.welbebex.brazil.net.response.NewsResponse;
import com.welbebex.brazil.ui.mine.contract.NewsContract;
import com.welbebex.brazil.ui.mine.model.NewsModel;

import java.util.List;

public class NewsPresenter extends BaseMvpPresenter<NewsContract.INewsListView> implements NewsContract.INewsListPresenter {
    private Activity mContext = null;
    private NewsModel model = null;

    public NewsPresenter(Activity mContext) {
        this.mContext = mContext;
        model = new NewsModel();
    }

    @Override
    public void loadNewsList(int page) {
        // Page size is fixed at 30, and the page number is passed through unchanged.
        addSubscribeUntilStop(model.getNewsList(page, 30,  this));
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().stopPullLoad();
        // Code 88888 shows the localized network alert; any other code shows the server's message.
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else {
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof NewsResponse) {
            NewsResponse newsResponse = (NewsResponse)response;
            List<NewsInfo> newsInfos = newsResponse.getData();
            Log.i("news", "total" + newsResponse.getTotalrow());
            // A response without data makes no view call at all.
            if (newsInfos != null) {
                getView().refreshListData(newsInfos);
            }
        }
    }

    @Override
    public void setNewsState(int clickPos) {

    }
}
