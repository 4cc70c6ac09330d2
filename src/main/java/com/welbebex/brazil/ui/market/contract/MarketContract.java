/*
 * Declares MVP contracts for the market screen and a promotion detail screen. The market presenter
 * requests banner, gift and box data, and the view receives banners and boxes as BoxBanner lists.
 * The detail presenter loads an event by id and type, the view shows the resulting PromoEvent, and
 * promotions are claimed through receivePromo. Both presenters also act as OnResponseListener.
 */
package com.welbebex.brazil.ui.market.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.BoxBanner;
import com.welbebex.brazil.entity.PromoEvent;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class MarketContract {

    public interface IMarketPresenter extends OnResponseListener {

        void getBannerData(); // 获取banner数据

        void getPresentInfo(); // 获取有奖赠送

        void getBoxListInfo();
    }

    public interface IMarketView extends IView {

        void refreshBanner(List<BoxBanner> data);

        void refreshBox(List<BoxBanner> data);
    }

    public interface ICpDetailPresenter extends OnResponseListener {

        void getEventDetail(String eventId, String type); //活动详情

        /**
         * type 0 receives a merchant coupon; any other type receives a member card.
         */
        void receivePromo(String promoId, int type); // 领取优惠券
    }

    public interface ICpDetailView extends IView {

        void refreshEventView(PromoEvent promoEvent);
    }
}
