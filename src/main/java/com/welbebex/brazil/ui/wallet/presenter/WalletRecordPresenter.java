/*
 * Fetches the wallet change records one page at a time and passes them to the record view.
 * loadRecordList asks WalletModel for ten records of the given page and keeps the request until
 * the presenter stops. A reply with data refreshes the list, and a failure ends the pull-to-load
 * state and shows a message.
 */
package com.welbebex.brazil.ui.wallet.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.RecordInfo;
import com.welbebex.brazil.net.response.ChangeRcResponse;
import com.welbebex.brazil.ui.wallet.contract.RecordContract;
import com.welbebex.brazil.ui.wallet.model.WalletModel;

import java.util.List;

public class WalletRecordPresenter extends BaseMvpPresenter<RecordContract.IRecordView> implements RecordContract.IRecordPresenter {

    private WalletModel model;

    private Activity mContext;

    public WalletRecordPresenter(Activity context) {

        mContext = context;

        model = new WalletModel();
    }

    @Override
    public void onSuccess(Object response) {

        if (response instanceof ChangeRcResponse) {

            List<RecordInfo> list = ((ChangeRcResponse) response).getData();

            // A null list leaves the view unchanged, while an empty list still reaches
            // refreshRecord.
            if (list != null) {

                getView().refreshRecord(list);

            }

        }

    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {

        getView().stopPullLoad();

        // Code 88888 gets the localized network alert; any other non-null errorMsg, even an empty
        // one, is shown as is.
        if (errorCode == 88888) {

            getView().showMsg(mContext.getString(R.string.error_Alert_Network));

        } else if (errorMsg != null) {

            getView().showMsg(errorMsg);

        }


    }

    @Override
    public void loadRecordList(int page) {

        addSubscribeUntilStop(model.queryWalletRecord(page, 10, this));

    }
}
