/*
 * Holds the view and presenter pairs for three wallet screens: the account with its bank cards,
 * adding a card, and withdrawal. Each presenter is an OnResponseListener for the model's replies.
 */
package com.welbebex.brazil.ui.wallet.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.WalletInfo;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.net.request.CardAddRequest;

import java.util.List;

public class WalletContract {

    public interface IWalletView extends IView {

        void refreshAccount(WalletInfo info);

        void refreshBank(List<BankCardInfo> list);

        /**
         * Called with the index that was given to the preceding unbindCard, once the unbind reply
         * arrives.
         */
        void setDeleteBank(int index);

        void startReLogin();

    }


    public interface IWalletPresenter extends OnResponseListener {

        void getUserAccount();

        /**
         * The index is not sent to the server; the presenter keeps it and hands it back through
         * setDeleteBank.
         */
        void unbindCard(String card_id, int index);

    }


    public interface IAddCardView extends IView {

        void addCardSuccess();
    }

    public interface IAddCardPresenter extends OnResponseListener {

        void addBankCard(CardAddRequest param);
    }


    public interface IWithdrawView extends IView {


    }

    public interface IWithdrawPresenter extends OnResponseListener {

        void withdrawalDeposit(double money);

    }

}
