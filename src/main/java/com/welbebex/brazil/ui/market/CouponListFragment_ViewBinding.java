/*
 * Binds the fragment's two views by id for ButterKnife. The constructor looks up the refresh
 * layout and the list inside the given root view and stores them in the fragment's fields, and
 * unbind clears them. No click handler is bound, since the fragment declares none.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qs.market.refresh.PullRefreshLayout;
import com.welbebex.brazil.R;

public class CouponListFragment_ViewBinding implements Unbinder {
    private CouponListFragment target;

    @UiThread
    public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
        target.rcv_listCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_list_coupon, "field 'rcv_listCoupon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListFragment target = this.target;
        // A second unbind call throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcv_listCoupon = null;
    }
}
