/*
 * Connects CouponSelectActivity's fields and back-button handler to its layout for ButterKnife.
 * The one-argument constructor uses the window's decor view as the search root. The other
 * constructor finds each required view by id, assigns it to the activity field and wires the back
 * arrow to onViewClicked. unbind reverses this by clearing the fields and removing the click
 * listener, and it may be called only once.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.market.refresh.PullRefreshLayout;
import com.welbebex.brazil.R;

public class CouponSelectActivity_ViewBinding implements Unbinder {
    private CouponSelectActivity target;

    private View toolbarBackView;

    @UiThread
    public CouponSelectActivity_ViewBinding(CouponSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponSelectActivity_ViewBinding(final CouponSelectActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is looked up once and kept in toolbarBackView so unbind can detach its
        // listener from the view itself after the activity field is cleared.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcySelect = Utils.findRequiredViewAsType(source, R.id.rcv_select, "field 'rcySelect'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.select_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSelectActivity target = this.target;
        // target is set to null right after this check, so a second unbind throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcySelect = null;
        target.refreshLayout = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
