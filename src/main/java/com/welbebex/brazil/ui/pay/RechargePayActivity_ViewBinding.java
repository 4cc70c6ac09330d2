/*
 * Connects RechargePayActivity's annotated view fields and its back-button click to views found by
 * id, and undoes all of it in unbind. The one-argument constructor searches the activity's window
 * decor view, and each required lookup throws if the id is missing or the view has the wrong type.
 */
package com.welbebex.brazil.ui.pay;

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

import com.welbebex.brazil.R;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target's own field has been
   * cleared.
   */
  private View toolbarBackView;

  @UiThread
  public RechargePayActivity_ViewBinding(RechargePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.pay_tv_money, "field 'tv_money'", TextView.class);
    target.rcv_payMethod = Utils.findRequiredViewAsType(source, R.id.pay_rcv_method, "field 'rcv_payMethod'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePayActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_money = null;
    target.rcv_payMethod = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
