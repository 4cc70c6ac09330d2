/*
 * Connects OrderDetailActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's matching field, and attaches debounced click listeners to the back
 * and function views; both listeners call onViewClicked with the clicked view. The two clickable
 * views are kept in fields so that unbind can remove their listeners after nulling every bound
 * field. Without a source argument, lookups start at the window's decor view, so the content view
 * must already be set. unbind works once; a second call throws because target is cleared first.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    private View view7f09041f;
    private View view7f0900a3;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped and then cast, so the same reference can both fill
        // the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        view7f09041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets onViewClicked tell the back and function buttons
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The function button follows the same pattern, so both clickable views share one handler.
        view = Utils.findRequiredView(source, R.id.btn_function, "field 'btnFunction' and method 'onViewClicked'");
        target.btnFunction = Utils.castView(view, R.id.btn_function, "field 'btnFunction'", Button.class);
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display-only and get no listener; a missing id or a wrong view
        // type throws during construction.
        target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'tv_createTime'", TextView.class);
        target.tv_returnTime = Utils.findRequiredViewAsType(source, R.id.order_return_time, "field 'tv_returnTime'", TextView.class);
        target.tv_costTime = Utils.findRequiredViewAsType(source, R.id.order_cost_time, "field 'tv_costTime'", TextView.class);
        target.tv_orderMoney = Utils.findRequiredViewAsType(source, R.id.order_order_money, "field 'tv_orderMoney'", TextView.class);
        target.tv_costMoney = Utils.findRequiredViewAsType(source, R.id.order_cost_money, "field 'tv_costMoney'", TextView.class);
        target.tv_couponMoney = Utils.findRequiredViewAsType(source, R.id.order_cost_coupon, "field 'tv_couponMoney'", TextView.class);
        target.tv_deviceMoney = Utils.findRequiredViewAsType(source, R.id.order_device_cost, "field 'tv_deviceMoney'", TextView.class);
        target.tv_sales_tax = Utils.findRequiredViewAsType(source, R.id.order_sales_tax, "field 'tv_sales_tax'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.order_orderno, "field 'tv_orderNo'", TextView.class);
        target.tv_userId = Utils.findRequiredViewAsType(source, R.id.order_user_id, "field 'tv_userId'", TextView.class);
        target.tv_deviceId = Utils.findRequiredViewAsType(source, R.id.order_device_id, "field 'tv_deviceId'", TextView.class);
        target.tv_powerId = Utils.findRequiredViewAsType(source, R.id.order_power_id, "field 'tv_powerId'", TextView.class);
        target.tv_addressRent = Utils.findRequiredViewAsType(source, R.id.order_address_rent, "field 'tv_addressRent'", TextView.class);
        target.tv_addressReturn = Utils.findRequiredViewAsType(source, R.id.order_address_return, "field 'tv_addressReturn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.btnFunction = null;
        target.tv_createTime = null;
        target.tv_returnTime = null;
        target.tv_costTime = null;
        target.tv_orderMoney = null;
        target.tv_costMoney = null;
        target.tv_couponMoney = null;
        target.tv_deviceMoney = null;
        target.tv_sales_tax = null;
        target.tv_orderNo = null;
        target.tv_userId = null;
        target.tv_deviceId = null;
        target.tv_powerId = null;
        target.tv_addressRent = null;
        target.tv_addressReturn = null;

        // Removing both listeners drops the anonymous listeners' hold on the activity before the
        // stored view references are cleared.
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
