/*
 * Backs the used-device report screen: it fetches the lost-device price for an order and submits a
 * usage report, each through ReportModel with this presenter as the callback, after showing a
 * loading dialog. Every result closes loading first. A ReportUseResponse then reports success to
 * the view, and a ReportOrderCostResponse refreshes the shown cost.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.response.ReportOrderCostResponse;
import com.welbebex.brazil.net.response.ReportUseResponse;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.model.ReportModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

public class ReportUsePresenter extends BaseMvpPresenter<ReportContract.IReportUseView>
        implements ReportContract.IReportUsePresenter{

    private Activity mActivity = null;
    //P层请求模型
    private ReportModel model = null;

    public ReportUsePresenter(Activity activity){
        this.mActivity = activity;
        model = new ReportModel();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        if(code == 88888){
            getView().showMsg(mActivity.getString(R.string.error_Alert_Network));
            return;
        }
        // Null or empty messages are dropped, so such a failure only closes the loading dialog.
        if(!StrUtil.isEmpty(msg)){
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        if(result instanceof ReportUseResponse){
            getView().reportSuccess(true);
            return;
        }
        if(result instanceof ReportOrderCostResponse){
            ReportOrderCostResponse response = (ReportOrderCostResponse) result;
            ReportOrderCostResponse.ReportOrderInfo order = response.getData();
            if(order != null){
                getView().refreshOrderCost(order.getMoney());
            }else{
                // Missing order data shows a cost of 0.0 instead of leaving the previous value in
                // place.
                getView().refreshOrderCost(0.0);
            }
        }
    }

    @Override
    public void getLostDevicePrice(String orderNo) {
        DialogUtil.getInstance().showLoading(mActivity);
        model.getLostDevicePrice(orderNo,this);
    }

    @Override
    public void reportUseContent(String orderNo, int type) {
        DialogUtil.getInstance().showLoading(mActivity);
        model.reportUse(orderNo,type,this);
    }
}
