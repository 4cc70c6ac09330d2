/*
 * Declares MVP contracts for two coupon screens: a coupon list fetched by type and page, and a
 * coupon selection list fetched by order number and page. Each presenter also acts as the
 * OnResponseListener for its network results. Each view receives the fetched list and a call to
 * end pull loading.
 */
package com.welbebex.brazil.ui.market.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class CouponContract {

    public interface ICouponListPresenter extends OnResponseListener {

        void getCouponInfo(int type, int page);
    }

    public interface ICouponListView extends IView {

        void refreshPage(List<CouponInfo> list);

        void stopPullLoad();
    }

    public interface ICpSelectPresenter extends OnResponseListener {

        void getCouponList(String orderNo, int page);
    }

    public interface ICpSelectView extends IView {

        void refreshList(List<CouponInfo> list);

        void stopPullLoad();
    }
}
