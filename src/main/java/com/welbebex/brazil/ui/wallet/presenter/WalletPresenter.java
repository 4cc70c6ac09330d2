/*
 * Loads the wallet account and unbinds bank cards, reporting to the wallet view. getUserAccount
 * and unbindCard both show the loading dialog and register their WalletModel request until the
 * presenter is destroyed. onSuccess tells the two replies apart by type. The account reply
 * refreshes the account, the card list and the DataManager card cache, and may post a
 * Refresh_Wallet event. The unbind reply hands back the index stored by unbindCard.
 */
package com.welbebex.brazil.ui.wallet.presenter;

import android.app.Activity;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.entity.WalletInfo;
import com.welbebex.brazil.net.response.CardDeResponse;
import com.welbebex.brazil.net.response.WalletResponse;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.ui.wallet.model.WalletModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletPresenter extends BaseMvpPresenter<WalletContract.IWalletView> implements WalletContract.IWalletPresenter {

    private WalletModel model;

    private Activity mContext;

    /**
     * Shared between unbindCard and onSuccess, and holds only the latest index. The unbind reply
     * therefore reports whatever index the most recent unbindCard stored.
     */
    private int deleteIndex = 0;

    public WalletPresenter(Activity context) {

        mContext = context;

        model = new WalletModel();
    }


    @Override
    public void onSuccess(Object response) {

        getView().onLoadingFinish();

        if (response instanceof WalletResponse) {

            // An exception thrown while reading the account or updating the view is printed here
            // and does not escape onSuccess.
            try {

                WalletInfo info = ((WalletResponse) response).getData();

                if (info != null) {

                    getView().refreshAccount(info);

                    List<BankCardInfo> list = info.getList();

                    if (list != null) {

                        getView().refreshBank(list);
                        DataManager.getInstance().setCardList(list);
                    }

                    // The event is posted when the deposit is positive or at least one card is
                    // bound; a zero deposit with no cards posts nothing.
                    if (info.getDeposit() > 0 || (list != null && list.size() > 0)) {

                        // The wallet is in use (deposit or bound card)
                        BusMain main = new BusMain(Config.BusEventType.Refresh_Wallet);
                        EventBus.getDefault().post(main);

                    }

                }

            } catch (Exception e) {


                e.printStackTrace();
            }
        } else if (response instanceof CardDeResponse) {

            getView().setDeleteBank(deleteIndex);
        }

    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {

        getView().onLoadingFinish();

        // Codes 99 and 600017 show the message and start re-login, 600001 shows nothing here, and
        // other codes show errorMsg when it is not empty. The 88888 check below is separate, so
        // that code with a non-empty errorMsg shows both errorMsg and the network alert.
        if (errorCode == 99 || errorCode == 600017) {
            getView().showMsg(errorMsg);
            getView().startReLogin();
        } else if (errorCode != 600001 && !StrUtil.isEmpty(errorMsg)) {

            getView().showMsg(errorMsg);

        }

        if (errorCode == 88888) {

            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }

    }

    @Override
    public void getUserAccount() {

        DialogUtil.getInstance().showLoading(mContext);

        addSubscribeUntilDestroy(model.queryWallet(this));
    }

    @Override
    public void unbindCard(String card_id, int index) {

        deleteIndex = index;

        DialogUtil.getInstance().showLoading(mContext);

        addSubscribeUntilDestroy(model.deleteBankCard(card_id, this));

    }

}
