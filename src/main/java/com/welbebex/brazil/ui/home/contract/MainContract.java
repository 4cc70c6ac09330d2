/*
 * Pairs the home view, which shows order state, merchants on a map, notices and version prompts,
 * with a presenter that issues the matching queries. Because IHomePresenter extends
 * OnResponseListener, it can be passed as the listener to model methods that take one.
 */
package com.welbebex.brazil.ui.home.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class MainContract {

    public interface IHomeView extends IView {

        void refreshOrder(OrderState state);

        void refreshMap(List<MerchantInfo> list);

        void startReportUsed(String orderId);

        void startReportLost();

        void startReLogin();

        void showPromoNotify();

        /**
         * The version arrives as a string and the version code as an int.
         */
        void findForceVersion(String version, int versionCode);

        void setClickMerchant(MerchantInfo merchant);

        void showExCardDialog();

        void setQueryService(boolean isRent);
    }

    public interface IHomePresenter extends OnResponseListener {

        void queryOrder();

        void getForceVersion();

        void findPromptExpireCards();

        void findCouponNotify();

        void queryRent();

        /**
         * Longitude comes before latitude here, matching HomeModel.loadMerchant, and
         * getSelectMerchant uses the same lng-then-lat order without a distance.
         */
        void loadMerchant(double lng, double lat, double distance);

        void getSelectMerchant(double lng, double lat);

        void checkLostBank(String orderNo);
    }

}
