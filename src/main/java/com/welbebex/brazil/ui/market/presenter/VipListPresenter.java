/*
 * Loads a list of member cards for display. getMemberCard shows the loading dialog and requests
 * the cards from MarketModel, with this presenter as the callback. onSuccess passes a non-null
 * list to setMemberCards, and onFault ends loading and shows a message.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.VipCard;
import com.welbebex.brazil.net.response.VipCardResponse;
import com.welbebex.brazil.ui.market.contract.VipContract;
import com.welbebex.brazil.ui.market.model.MarketModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.List;

public class VipListPresenter extends BaseMvpPresenter<VipContract.IVipMemberView> implements VipContract.IVipMemberPresenter {

    private Activity mContext;
    private MarketModel model = null;

    public VipListPresenter(Activity context){
        mContext = context;
        model = new MarketModel();
    }

    @Override
    public void getMemberCard() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findMemberCards(this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 shows the error_Alert_Network string. For other codes, msg goes to showMsg
        // without the empty check used in VipDetailPresenter.
        if(code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        getView().showMsg(msg);
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if(response instanceof VipCardResponse){
            VipCardResponse result = (VipCardResponse) response;
            List<VipCard> card = result.getData();
            // A null list is skipped, while an empty list still reaches setMemberCards.
            if(card != null) getView().setMemberCards(card);
            return;
        }
    }
}
