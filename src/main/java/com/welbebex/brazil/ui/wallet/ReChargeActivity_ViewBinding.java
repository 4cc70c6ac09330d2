/*
 * Wires six views of ReChargeActivity to its fields and routes clicks on the back icon and the pay
 * button to onViewClicked. The one-argument constructor searches the activity's decor view, and
 * the other takes any root view. The two clickable views are also kept in fields of this class so
 * that unbind can detach their listeners after clearing the target's fields. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.welbebex.brazil.ui.wallet;

import android.view.View;
import android.widget.Button;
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

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  private View view7f09041f;

  private View view7f090347;

  @UiThread
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View and then cast, because the listener and the typed
    // field both need it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f09041f = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.recharge_tv_money, "field 'tv_money'", TextView.class);
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.recharge_rcy_list, "field 'rcy_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.recharge_btn_pay, "field 'btn_pay'", Button.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_money = null;
    target.rcy_list = null;
    target.btn_pay = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
  }
}
