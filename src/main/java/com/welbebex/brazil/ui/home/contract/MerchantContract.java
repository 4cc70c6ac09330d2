/*
 * Declares two view/presenter pairs: one for a merchant list loaded by coordinates, and one for a
 * merchant detail screen fed by separate detail, bill-rule and recommendation loads keyed by
 * merchantId. Each presenter extends OnResponseListener, so it can be passed as the listener to
 * model calls.
 */
package com.welbebex.brazil.ui.home.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.BannerInfo;
import com.welbebex.brazil.entity.BillRuleInfo;
import com.welbebex.brazil.entity.McDetailsInfo;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class MerchantContract {

    public interface IListView extends IView{

        void refreshList(List<MerchantInfo> merchantList);

    }

    public interface IListPresenter extends OnResponseListener{

        void loadMerchant(double lng, double lat);
    }

    public interface IDetailView extends IView{

        /**
         * The details and the locate images arrive together in a single call.
         */
        void setDetail(McDetailsInfo detailsInfo,List<BannerInfo> locateImg);

        void setBillRule(BillRuleInfo billRuleInfo);

        void setRecommend(List<BannerInfo> addImg);

        void startRentBank();
    }

    public interface IDetailPresenter extends OnResponseListener{

        void checkBorrowState();

        void loadBillRule(String merchantId);

        void loadDetails(String merchantId);

        void loadRecommend(String merchantId);

    }

}
