/*
 * Supplies the merchant detail screen with its details, billing rule and recommended banners, and
 * runs the borrow-state check. Each request goes through HomeModel with this presenter as the
 * callback and is held until the view stops. onSuccess and onFault both call onLoadingFinish
 * first, then route by response class to a single view method.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BannerInfo;
import com.welbebex.brazil.entity.BillRuleInfo;
import com.welbebex.brazil.entity.McDetailsInfo;
import com.welbebex.brazil.net.response.BannerResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.net.response.MDetailResponse;
import com.welbebex.brazil.net.response.RentRuleResponse;
import com.welbebex.brazil.ui.home.contract.MerchantContract;
import com.welbebex.brazil.ui.home.model.HomeModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商家详情的P
 */

public class MCDetailPresenter extends BaseMvpPresenter<MerchantContract.IDetailView>
        implements MerchantContract.IDetailPresenter{

    private Activity mContext = null;
    //主请求模型
    private HomeModel model = null;
    public MCDetailPresenter(Activity mContext){
        this.mContext = mContext;
        model = new HomeModel();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        // Called before any branch, so the loading dialog opened by loadDetails or
        // checkBorrowState is closed on every failure.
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
        if(result instanceof MDetailResponse){
            MDetailResponse response = (MDetailResponse) result;
            McDetailsInfo mcDetailsInfo = response.getData();
            if(mcDetailsInfo != null){
                List<BannerInfo> bannerList = new ArrayList<>();
                List<String> links = mcDetailsInfo.getWallpapers();
                if(links != null && links.size() > 0){
                    for (int i = 0; i < links.size(); i++) {
                        // Each wallpaper link becomes a banner whose id is its list index, so two
                        // links give ids "0" and "1". The third field is always empty text.
                        bannerList.add(new BannerInfo(String.valueOf(i),links.get(i),""));
                    }
                }
                // setDetail is still called when there are no wallpapers, with an empty banner
                // list; a null detail skips the view call entirely.
                getView().setDetail(mcDetailsInfo,bannerList);
            }
            return;
        }
        if(result instanceof RentRuleResponse){
            RentRuleResponse response = (RentRuleResponse) result;
            BillRuleInfo billRuleInfo = response.getData();
            if(billRuleInfo != null){
                getView().setBillRule(billRuleInfo);
            }
            return;
        }
        // Any GlobalResponse success leads to startRentBank without inspecting its content.
        if(result instanceof GlobalResponse){
            getView().startRentBank();
            return;
        }
        if(result instanceof BannerResponse){
            BannerResponse response = (BannerResponse) result;
            List<BannerInfo> bannerList = response.getData();
            if(bannerList != null){
                getView().setRecommend(bannerList);
            }
        }
    }

    @Override
    public void loadDetails(String merId) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.loadDetail(merId, this));
    }

    @Override
    public void checkBorrowState() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.queryBorrowState(this));
    }

    @Override
    public void loadBillRule(String merId) {
        // Unlike loadDetails, no loading dialog is shown here, though onSuccess still calls
        // onLoadingFinish.
        addSubscribeUntilStop(model.loadRule(merId,this));
    }

    @Override
    public void loadRecommend(String merchantId) {
        addSubscribeUntilStop(model.findRecommend(merchantId,this));
    }

}
