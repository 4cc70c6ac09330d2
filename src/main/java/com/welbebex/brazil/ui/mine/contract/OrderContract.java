/*
 * Declares view and presenter pairs for the paged order list and for a single order's detail, with
 * the presenters extending OnResponseListener so they can receive the results of their own
 * requests.
 */
package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.OrderInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class OrderContract {

	public interface IOrderListView extends IView{
		/** 刷新訂單列表*/
		void refreshListData(List<OrderInfo> orderList);
		/** 刷新完成*/
		void stopPullLoad();
	}

	public interface IOrderListPresenter extends OnResponseListener{
		/** 获取訂單列表*/
		void loadOrderList(int pageNo);
	}

	public interface IOrderDetailView extends IView{
		/** 刷新訂單*/
		void refreshData(OrderInfo orderInfo);
	}
	public interface IOrderDetailPresenter extends OnResponseListener{
		/** 加载訂單详情*/
		void loadOrderDetail(String orderNum);
	}
	
}
