/*
 * Declares MVP contracts for member cards: a list presenter fetches all cards for the view's
 * setMemberCards, and a detail presenter fetches one card by id for setMemberCard. Both presenters
 * also act as OnResponseListener for the network replies.
 */
package com.welbebex.brazil.ui.market.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.VipCard;
import com.welbebex.brazil.entity.VipCardDetail;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class VipContract {
    public interface IVipMemberPresenter extends OnResponseListener {

        void getMemberCard();
    }

    public interface IVipMemberView extends IView {

        void setMemberCards(List<VipCard> list);
    }

    public interface IVipDetailPresenter extends OnResponseListener {

        void getMemberCard(String vipCardId);
    }

    public interface IVipDetailView extends IView {

        void setMemberCard(VipCardDetail vipCardDetail);
    }
}
