/*
 * Declares the view and presenter for the paged news list: the presenter loads one page by its
 * number, and the view receives the list and is told when a pull load has ended.
 */
package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.NewsInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class NewsContract {

	public interface INewsListView extends IView{
		/** 刷新資訊列表*/
		void refreshListData(List<NewsInfo> newsList);
		/** 刷新完成*/
		void stopPullLoad();
	}

	public interface INewsListPresenter extends OnResponseListener{
		/** 获取資訊列表*/
		void loadNewsList(int pageNo);

		void setNewsState(int clickPos);
	}

	
}
