/*
 * Asks the server for a deposit withdrawal through PayModel and shows the result on the withdrawal
 * screen. withdrawalDeposit shows the loading dialog and passes this presenter as the listener. On
 * a GlobalResponse it shows the success message and closes the screen. On failure it shows either
 * the network alert or the server's message.
 */
package com.welbebex.brazil.ui.wallet.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.ui.pay.PayModel;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

public class WithdrawalPresenter extends BaseMvpPresenter<WalletContract.IWithdrawView> implements WalletContract.IWithdrawPresenter {

    private PayModel model = null;

    /**
     * Held as an Activity rather than a plain Context because onSuccess calls finish on it.
     */
    private Activity mContext = null;

    public WithdrawalPresenter(Activity context) {

        mContext = context;

        model = new PayModel();
    }

    @Override
    public void onSuccess(Object response) {

        getView().onLoadingFinish();

        if (response instanceof GlobalResponse) {

            getView().showMsg(mContext.getString(R.string.WithdrawDeposit_Alert_Success));
            // The success message is shown before finish, so the view still exists when showMsg
            // runs.
            mContext.finish();

        }
    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {

        getView().onLoadingFinish();

        if (errorCode == 88888) {

            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }else if(!StrUtil.isEmpty(errorMsg)){

            getView().showMsg(errorMsg);
        }

    }

    @Override
    public void withdrawalDeposit(double money) {

        DialogUtil.getInstance().showLoading(mContext);

        model.withdrawalDeposit(this);

    }
}
