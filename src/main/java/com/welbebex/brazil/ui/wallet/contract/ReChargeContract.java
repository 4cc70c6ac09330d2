/*
 * Groups the recharge screen's view and presenter interfaces. The presenter also extends
 * OnResponseListener, so the model can report network results straight back to it.
 */
package com.welbebex.brazil.ui.wallet.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.ChargeInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class ReChargeContract {

    public interface IReChargeView extends IView {

        void refreshList(List<ChargeInfo> list);
    }

    public interface IReChargePresenter extends OnResponseListener {

        void loadReChargeList();

        void startCharge();

        void stopLoad();

    }

}
