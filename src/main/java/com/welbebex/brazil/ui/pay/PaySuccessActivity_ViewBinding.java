/*
 * Binds PaySuccessActivity's six fields (the toolbar widgets, success icon, order number, amount
 * and back button) to views found by id under a source view. The toolbar arrow and the back button
 * also get debouncing click listeners that forward to the activity's onViewClicked. unbind nulls
 * the fields, detaches both listeners and throws if it is called again.
 */
package com.welbebex.brazil.ui.pay;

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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View toolbarBackView;

  private View btnBackView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the window's decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // Repeated rapid taps are debounced, so onViewClicked receives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.successImg = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'successImg'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.success_tv_orderNo, "field 'tv_orderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.success_btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.success_btn_back, "field 'btn_back'", Button.class);
    // Stored so that unbind can clear this listener after the target's btn_back field has been
    // nulled.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.orderPay_tv_money, "field 'payMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.successImg = null;
    target.tv_orderNo = null;
    target.btn_back = null;
    target.payMoney = null;

    // Detaching the listeners ends the views' references, through those listeners, to the
    // activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
