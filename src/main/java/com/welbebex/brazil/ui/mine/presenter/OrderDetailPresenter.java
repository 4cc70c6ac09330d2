/*
 * Fetches one order's details by order number and shows them in the detail view. loadOrderDetail
 * opens the shared loading dialog before handing the request to OrderModel. Both callbacks call
 * onLoadingFinish first, so the view leaves its loading state on either outcome. The request is
 * registered with addSubscribeUntilDestroy, whereas the other presenters here use
 * addSubscribeUntilStop.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.OrderInfo;
import com.welbebex.brazil.net.response.RentDetailResponse;
import com.welbebex.brazil.ui.mine.contract.OrderContract;
import com.welbebex.brazil.ui.mine.model.OrderModel;
import com.welbebex.brazil.util.DialogUtil;

/**
 * 订单详情页面P层实现类;
 *
 **/
public class OrderDetailPresenter extends BaseMvpPresenter<OrderContract.IOrderDetailView> implements OrderContract.IOrderDetailPresenter {

    private Activity mContext = null;
    private OrderModel model = null;

    public OrderDetailPresenter(Activity activity) {
        mContext = activity;
        model = new OrderModel();
    }

    @Override
    public void loadOrderDetail(String orderSn) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilDestroy(model.getOrderDetail(orderSn, this));
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 shows the localized network alert; any other code shows the server's message.
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else {
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if (response instanceof RentDetailResponse) {
            RentDetailResponse orderResponse = (RentDetailResponse)response;
            OrderInfo orderInfo = orderResponse.getData();
            // A response with no OrderInfo only ends loading, and refreshData is not called.
            if (orderInfo != null) {
                getView().refreshData(orderInfo);
            }
        }
    }
}
