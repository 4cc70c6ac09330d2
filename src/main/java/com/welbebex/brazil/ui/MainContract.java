/*
 * Groups the MVP interfaces for the main screen and the home screen. Presenters extend
 * OnResponseListener so network results come back to them, and views extend IView. MainActivity
 * implements IMainView and MainPresenter implements IMainPresenter.
 */
package com.welbebex.brazil.ui;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class MainContract
{
    public interface IMainPresenter extends OnResponseListener
    {
        void checkBorrow();
        void updatePushToken(String token);
    }
    public interface IMainView extends IView
    {
        /**
         * Receives the server result code, or 600000 for success, which MainActivity turns into
         * navigation; msg carries the server text.
         */
        void checkResult(int code,String msg);
    }
    public interface IHomePresenter extends OnResponseListener
    {
        void getSelectMerchant(double longitude, double latitude);
        void loadMerchant(double longitude, double latitude, double distance);
        void queryOrder();
        void checkLostBank(String bankNo);
        void feedBack(String code);
        void findCouponNotify();
    }
    public interface IHomeView extends IView
    {
        void refreshMap(List<MerchantInfo> merchants);
        void setClickMerchant(MerchantInfo merchant);
        void refreshOrder(OrderState order);
        void setQueryService(boolean isService);
        void startReLogin();
        void startReportLost();
        void startReportUsed(String bank);
        void showPromoNotify();
    }
}
