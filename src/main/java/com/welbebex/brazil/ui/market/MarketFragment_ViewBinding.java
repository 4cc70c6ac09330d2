/*
 * Fills MarketFragment's view fields by looking up each id in the source view. It wires the four
 * shortcut texts and the invite layout to onViewClicked through debouncing listeners. Each view
 * that gets a listener is also kept in a field so that unbind can detach the listener later.
 * unbind nulls every field on the fragment and works only once; a second call throws
 * IllegalStateException.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.market.banner.MBanner;
import com.welbebex.brazil.R;

public class MarketFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. unbind sets it to null to mark the bindings as cleared.
     */
    private MarketFragment target;

    /**
     * These five fields keep the clickable views so their listeners can still be removed after the
     * fragment's own fields are nulled.
     */
    private View view2131296853;
    private View view2131296854;
    private View view2131296855;
    private View view2131296856;
    private View view2131296857;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view is of another
     * type; the quoted field name is used in that error message.
     */
    @UiThread
    public MarketFragment_ViewBinding(MarketFragment target, View source) {
        this.target = target;

        target.rl_maskTitle = Utils.findRequiredViewAsType(source, R.id.rl_maskTitle, "field 'rl_maskTitle'", RelativeLayout.class);

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.marketBanner = Utils.findRequiredViewAsType(source, R.id.market_banner, "field 'marketBanner'", MBanner.class);
        // Views that get both a field and a click method are looked up once, then cast, stored and
        // given a listener, all on the same View object.
        View view = Utils.findRequiredView(source, R.id.market_btv_coupon, "field 'btv_coupon' and method 'onViewClicked'");
        target.btv_coupon = Utils.castView(view, R.id.market_btv_coupon, "field 'btv_coupon'", TextView.class);
        view2131296853 = view;
        // ButterKnife's DebouncingOnClickListener lets one click through and ignores further
        // clicks until the main thread has moved on, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_btv_member, "field 'btv_member' and method 'onViewClicked'");
        target.btv_member = Utils.castView(view, R.id.market_btv_member, "field 'btv_member'", TextView.class);
        view2131296854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_btv_points, "field 'btv_points' and method 'onViewClicked'");
        target.btv_points = Utils.castView(view, R.id.market_btv_points, "field 'btv_points'", TextView.class);
        view2131296855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_btv_shop, "field 'btv_shop' and method 'onViewClicked'");
        target.btv_shop = Utils.castView(view, R.id.market_btv_shop, "field 'btv_shop'", TextView.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.market_iv_invite, "field 'iv_invite' and method 'onViewClicked'");
        target.iv_invite = Utils.castView(view, R.id.market_iv_invite, "field 'iv_invite'", LinearLayout.class);
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list view has no click method, so it only needs the typed lookup.
        target.rcy_boxList = Utils.findRequiredViewAsType(source, R.id.market_rcy_list, "field 'rcy_boxList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled first, so a repeated call fails before touching any view.
        MarketFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_maskTitle = null;
        target.toolbarTitle = null;
        target.marketBanner = null;
        target.btv_coupon = null;
        target.btv_member = null;
        target.btv_points = null;
        target.btv_shop = null;
        target.iv_invite = null;
        target.rcy_boxList = null;

        // The listeners are detached through the kept references, because the fragment fields were
        // already set to null above.
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
    }
}
