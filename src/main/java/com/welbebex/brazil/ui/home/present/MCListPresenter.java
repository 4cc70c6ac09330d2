/*
 * Loads merchants around a point for the merchant list screen through HomeModel. It shows a
 * loading dialog first and closes it through onLoadingFinish in both onSuccess and onFault. Code
 * 88888 maps to a fixed network-error string, and other failures show the server message.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.net.response.MerchantResponse;
import com.welbebex.brazil.ui.home.contract.MerchantContract;
import com.welbebex.brazil.ui.home.model.HomeModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

/**
 * 描述：商家列表的P
 */

public class MCListPresenter extends BaseMvpPresenter<MerchantContract.IListView>
        implements MerchantContract.IListPresenter{

    private Activity mContext;
    //主请求模型
    private HomeModel model = null;
    public MCListPresenter(Activity mContext){
        this.mContext = mContext;
        model = new HomeModel();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        if(code == 88888){
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        getView().showMsg(msg);
    }

    @Override
    public void onSuccess(Object result) {
        getView().onLoadingFinish();
        if(result instanceof MerchantResponse){
            //加载商家
            MerchantResponse response = (MerchantResponse) result;
            List<MerchantInfo> merchants = response.getData();
            // A null or empty result leaves the current list untouched instead of refreshing it
            // with nothing.
            if(merchants != null && merchants.size() > 0){
                getView().refreshList(merchants);
            }
            return;
        }

    }

    @Override
    public void loadMerchant(double lng, double lat) {
        DialogUtil.getInstance().showLoading(mContext);
        // The radius is fixed at 100000.0, the same value HomePresenter.loadMerchant passes.
        addSubscribeUntilStop(model.loadMerchant(lng, lat, 100000.0, this));
    }
}
