/*
 * Loads the order list ten per page through OrderModel and feeds each page to the list view.
 * onFault and a success with null data call stopPullLoad, while a non-null page goes to
 * refreshListData.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.OrderInfo;
import com.welbebex.brazil.net.response.RentListResponse;
import com.welbebex.brazil.ui.mine.contract.OrderContract;
import com.welbebex.brazil.ui.mine.model.OrderModel;

import java.util.List;

/**
 * 订单列表页面P层实现类;
 *
 **/
public class OrderListPresenter extends BaseMvpPresenter<OrderContract.IOrderListView> implements OrderContract.IOrderListPresenter {

    private Activity mContext;
    private OrderModel model;

    public OrderListPresenter(Activity mContext) {
        this.mContext = mContext;
        model = new OrderModel();
    }

    @Override
    public void loadOrderList(int page) {
        addSubscribeUntilStop(model.getOrderList(page, 10, this));
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().stopPullLoad();
        // The server message is shown only when present; for code 88888 the network alert is shown
        // after it.
        if (msg != null) {
            getView().showMsg(msg);
        }
        getView().stopPullLoad();
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof RentListResponse) {
            List<OrderInfo> orderInfos = ((RentListResponse) response).getData();
            // A null list still stops pull loading, so the view is not left in its loading state.
            if (orderInfos != null) {
                getView().refreshListData(orderInfos);
            } else {
                getView().stopPullLoad();
            }
        }
    }
}
