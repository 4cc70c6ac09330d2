/*
 * Connects CouponsActivity's toolbar views, tab layout and pager to its layout for ButterKnife.
 * The one-argument constructor searches the window's decor view. The two-argument one finds each
 * view by id, throws if one is missing or of the wrong type, and routes back-arrow clicks to
 * onViewClicked. unbind clears every field and detaches the listener, so the activity must not use
 * these views afterwards.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welbebex.brazil.R;

public class CouponsActivity_ViewBinding implements Unbinder {

    private CouponsActivity target;

    private View toolbarBackView;

    @UiThread
    public CouponsActivity_ViewBinding(CouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
        this.target = target;

        View view;
        // The back view is held separately because the activity field is set to null in unbind,
        // while the listener still has to be removed from the view itself.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tab_coupons = Utils.findRequiredViewAsType(source, R.id.coupon_tab_layout, "field 'tab_coupons'", TabLayout.class);
        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.coupon_vp_frag, "field 'vp_pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsActivity target = this.target;
        // target is set to null right after this check, so calling unbind twice throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tab_coupons = null;
        target.vp_pager = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
