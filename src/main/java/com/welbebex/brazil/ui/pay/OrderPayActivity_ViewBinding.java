/*
 * Connects an OrderPayActivity's widget fields to the views in its layout, and later releases
 * them. The constructor looks up each required view by resource id under a source view and casts
 * it to the field's declared type. For four views (the toolbar back arrow, the video row, the
 * coupon text and the clean icon) it also sets a debouncing click listener that forwards to the
 * activity's single onViewClicked method. Those four views are also kept in private fields so that
 * unbind can detach their listeners. unbind can run only once per binding; a second call throws.
 */
package com.welbebex.brazil.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View toolbarBackView;

  private View llVideoView;

  private View tvCouponView;

  private View ivCleanView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error that Butter Knife raises when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    // Kept here, apart from the target's field, so that unbind can still reach the view to clear
    // its listener after it has nulled the target's field.
    toolbarBackView = view;
    // Butter Knife's debouncing listener ignores a rapid second tap, so onViewClicked fires once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, so the activity has to branch on the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_payMoney = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_money, "field 'tv_payMoney'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_line, "field 'tv_line'", TextView.class);
    target.ll_tax = Utils.findRequiredViewAsType(source, R.id.orderPay_ll_tax, "field 'll_tax'", LinearLayout.class);
    target.tv_rentalMoney = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_rentalMoney, "field 'tv_rentalMoney'", TextView.class);
    target.tv_salesTax = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_salesTax, "field 'tv_salesTax'", TextView.class);
    // The video row follows the same find, cast, keep and listen sequence as the back arrow.
    view = Utils.findRequiredView(source, R.id.orderPay_ll_video, "field 'll_video' and method 'onViewClicked'");
    target.ll_video = Utils.castView(view, R.id.orderPay_ll_video, "field 'll_video'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tx_coupon = Utils.findRequiredViewAsType(source, R.id.orderPay_tx_coupon, "field 'tx_coupon'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.orderPay_ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.countdownTimeLayout = Utils.findRequiredViewAsType(source, R.id.countdown_time_layout, "field 'countdownTimeLayout'", RelativeLayout.class);
    target.tv_redeem = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_redeem, "field 'tv_redeem'", TextView.class);
    // This clickable coupon view uses orderPay_tv_coupon, which is a different id from the
    // orderPay_tx_coupon text bound above.
    view = Utils.findRequiredView(source, R.id.orderPay_tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.orderPay_tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'tvCountdownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderPay_iv_clean, "field 'iv_clean' and method 'onViewClicked'");
    target.iv_clean = Utils.castView(view, R.id.orderPay_iv_clean, "field 'iv_clean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcv_method = Utils.findRequiredViewAsType(source, R.id.orderPay_rcv_method, "field 'rcv_method'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Makes unbind single-use: once target is cleared, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that a re-entrant or repeated call is rejected by
    // the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_payMoney = null;
    target.tv_line = null;
    target.ll_tax = null;
    target.tv_rentalMoney = null;
    target.tv_salesTax = null;
    target.ll_video = null;
    target.tx_coupon = null;
    target.ll_coupon = null;
    target.countdownTimeLayout = null;
    target.tv_redeem = null;
    target.tvCoupon = null;
    target.tvCountdownTime = null;
    target.iv_clean = null;
    target.rcv_method = null;

    // Removing the listeners breaks the path from each view, through its anonymous listener, back
    // to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
  }
}
