/*
 * Fills OrderRecordActivity's view fields with views looked up by id under a root view, and makes
 * the back button call onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind clears those fields and the click listener, and may run only once.
 */
package com.welbebex.brazil.ui.mine;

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

public class OrderRecordActivity_ViewBinding implements Unbinder {
    private OrderRecordActivity target;

    private View toolbarBackView;

    @UiThread
    public OrderRecordActivity_ViewBinding(OrderRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRecordActivity_ViewBinding(final OrderRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The description names the field and method
        // so the error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        // Kept so unbind can remove the click listener it sets.
        toolbarBackView = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcv_record = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcv_record'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRecordActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcv_record = null;
        target.refreshLayout = null;

        // Removing the listener stops the back view from holding a reference to the activity after
        // unbind.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
