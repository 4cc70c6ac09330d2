/*
 * Drives the market home screen: it requests the box list and banner image data from MarketModel
 * and splits the returned boxes into banners and ordinary boxes. Every request is registered with
 * addSubscribeUntilStop and reports back to onSuccess or onFault. Only getBoxListInfo shows the
 * loading dialog. getPresentInfo issues the same findBoxList request without it, so both routes
 * end in the same split in onSuccess.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.content.Context;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BoxBanner;
import com.welbebex.brazil.net.response.BoxResponse;
import com.welbebex.brazil.ui.market.contract.MarketContract;
import com.welbebex.brazil.ui.market.model.MarketModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class MarKetPresenter extends BaseMvpPresenter<MarketContract.IMarketView> implements MarketContract.IMarketPresenter {

    private Context mContext =null;
    private MarketModel model = null;

    public MarKetPresenter(Context context){
        mContext = context;
        model = new MarketModel();
    }

    @Override
    public void getBoxListInfo() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findBoxList(this));
    }

    @Override
    public void getPresentInfo() {
        addSubscribeUntilStop(model.findBoxList(this));
    }

    @Override
    public void getBannerData() {
       // Its reply goes through the same onSuccess, which acts only on a BoxResponse.
       addSubscribeUntilStop(model.findAddImg(0, this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 shows error_Alert_Network and skips the server text.
        if(code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        //code 600001 的错误不提示
        if(code != 600001 && !StrUtil.isEmpty(msg)){
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        // Both lists start empty, so the view is refreshed even when the data is null or empty,
        // which clears the banners and boxes.
        List<BoxBanner> banners = new ArrayList<>();
        List<BoxBanner> box_list = new ArrayList<>();
        if(response instanceof BoxResponse) {
            BoxResponse result = (BoxResponse) response;
            List<BoxBanner> box = result.getData();
            if (box != null && box.size() > 0) {
                for (int i = 0; i < box.size(); i++) {
                    // Priority 1 marks a banner, and any other priority goes to the box list. For
                    // priorities [1, 0, 1], banners gets items 0 and 2 and box_list gets item 1,
                    // with order kept.
                    if (box.get(i).getPriority() == 1) {
                        banners.add(box.get(i));
                    } else {
                        box_list.add(box.get(i));
                    }

                }
            }
            getView().refreshBanner(banners);
            getView().refreshBox(box_list);
        }
    }
}
