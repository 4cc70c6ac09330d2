/*
 * Pairs the wallet record list view with a presenter that loads one page at a time and, as an
 * OnResponseListener, receives the model's results.
 */
package com.welbebex.brazil.ui.wallet.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.RecordInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class RecordContract {

    public interface IRecordView extends IView {

        void refreshRecord(List<RecordInfo> list);

        void stopPullLoad();

    }

    public interface IRecordPresenter extends OnResponseListener {

        void loadRecordList(int page);

    }

}
