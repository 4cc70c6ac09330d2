/*
 * Loads the details of a single member card by id and passes them to the view. getMemberCard shows
 * the loading dialog and asks MarketModel for the card, with this presenter receiving the reply.
 * onSuccess hands a non-null VipCardDetail to setMemberCard. onFault ends loading and shows at
 * most one message.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.VipCardDetail;
import com.welbebex.brazil.net.response.VipCardDetailRes;
import com.welbebex.brazil.ui.market.contract.VipContract;
import com.welbebex.brazil.ui.market.model.MarketModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

public class VipDetailPresenter extends BaseMvpPresenter<VipContract.IVipDetailView> implements VipContract.IVipDetailPresenter {

    private Activity mContext = null;
    private MarketModel model = null;

    public VipDetailPresenter(Activity context){
        mContext = context;
        model = new MarketModel();
    }

    @Override
    public void getMemberCard(String cardId) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findCardDetail(cardId, this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 shows error_Alert_Network and skips the server text. Other codes show msg
        // only when StrUtil.isEmpty reports it non-empty.
        if(code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        if(!StrUtil.isEmpty(msg))getView().showMsg(msg);
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        // Any other response type, or a null card, leaves the view as it is.
        if(response instanceof VipCardDetailRes){
            VipCardDetailRes result = (VipCardDetailRes) response;
            VipCardDetail card = result.getData();
            if(card != null) getView().setMemberCard(card);
            return;
        }
    }
}
