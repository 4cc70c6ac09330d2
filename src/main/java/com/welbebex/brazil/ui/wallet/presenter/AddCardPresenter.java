/*
 * Sends a new bank card to the server through WalletModel and reports the outcome on the add-card
 * view. The presenter is the listener for its own request, so onSuccess and onFault run when the
 * call ends. Both first end the loading state. Then onSuccess shows a success message and notifies
 * the view, while onFault shows an error.
 */
package com.welbebex.brazil.ui.wallet.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.response.CardAddResponse;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.ui.wallet.model.WalletModel;
import com.welbebex.brazil.util.StrUtil;

public class AddCardPresenter extends BaseMvpPresenter<WalletContract.IAddCardView> implements WalletContract.IAddCardPresenter
{

    private WalletModel model;

    private Activity mContext;

    /**
     * An Activity is needed here because mContext supplies the localized strings shown to the
     * view.
     */
    public AddCardPresenter(Activity context)
    {

        mContext = context;
        model = new WalletModel();
    }

    @Override
    public void onSuccess(Object response)
    {

        getView().onLoadingFinish();

        if (response instanceof CardAddResponse)
        {

            getView().showMsg(mContext.getString(R.string.WalletAddCard_Alert_Success));
            getView().addCardSuccess();

        }

    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg)
    {

        getView().onLoadingFinish();

        // Code 88888 gets the localized network message. Any other code shows the server's text,
        // and an empty or null text shows nothing.
        if (errorCode == 88888)
        {

            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else if (!StrUtil.isEmpty(errorMsg))
        {

            getView().showMsg(errorMsg);
        }

    }

    @Override
    public void addBankCard(CardAddRequest param)
    {

        model.addBankCard(param,this);
    }
}
