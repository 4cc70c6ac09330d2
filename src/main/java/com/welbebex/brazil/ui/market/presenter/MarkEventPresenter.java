/*
 * Shows one promotion event and lets the user claim it. getEventDetail loads the event, and
 * receivePromo claims either a merchant coupon or a VIP card depending on type. Both calls go
 * through MarketModel with this presenter as the callback, under the loading dialog. onSuccess
 * tells the outcomes apart by response class: a PromoEventResponse fills the detail view, and a
 * GlobalResponse means a claim finished and closes the activity.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.PromoEvent;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.net.response.PromoEventResponse;
import com.welbebex.brazil.ui.market.contract.MarketContract;
import com.welbebex.brazil.ui.market.model.MarketModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

public class MarkEventPresenter extends BaseMvpPresenter<MarketContract.ICpDetailView> implements MarketContract.ICpDetailPresenter {

    /**
     * Held as an Activity rather than a plain Context because a successful claim calls finish on
     * it.
     */
    private Activity mContext;
    private MarketModel model = null;

    public MarkEventPresenter(Activity context){
        mContext = context;
        model = new MarketModel();
    }

    @Override
    public void getEventDetail(String eventId, String type) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findEventDetail(eventId ,type , this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        if(code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        if(!StrUtil.isEmpty(msg))getView().showMsg(msg);
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if(response instanceof PromoEventResponse) {
            PromoEventResponse result = (PromoEventResponse) response;
            PromoEvent promoEvent = result.getData();
            if(promoEvent != null)
                getView().refreshEventView(promoEvent);
            return;
        }
        if(response instanceof GlobalResponse) {
            GlobalResponse result = (GlobalResponse) response;
            // An empty server message falls back to the MallListDetail_page_GetSuccess string.
            if(StrUtil.isEmpty(result.getResmsg())){
                getView().showMsg(mContext.getString(R.string.MallListDetail_page_GetSuccess));
            }else {
                getView().showMsg(result.getResmsg());
            }
            // The screen closes after any GlobalResponse, whatever its message.
            mContext.finish();
            return;
        }
    }

    @Override
    public void receivePromo(String promoId, int type) {
        DialogUtil.getInstance().showLoading(mContext);
        // Type 0 selects the merchant coupon call, and every other value, for example 1 or 2,
        // selects the VIP card call.
        if(type == 0){
            //商家红包
            addSubscribeUntilStop(model.receiveMerchantCoupon(promoId, this));
        }else {
            //会员卡
            addSubscribeUntilStop(model.receiveVipCard(promoId, this));
        }
    }
}
