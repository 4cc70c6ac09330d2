/*
 * Binds the merchant list screen's fields to views found in its layout and sends back-button
 * clicks to onViewClicked; unbind drops those references and the listener again.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.EditText;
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

public class MerchantListActivity_ViewBinding implements Unbinder {
  private MerchantListActivity target;

  private View toolbarBackView;

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target) {
    // The activity form searches from the window's decor view, so every bound view must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantListActivity_ViewBinding(final MerchantListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at bind time, and the message names the field. The back view is kept
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener ignores clicks that arrive before the main thread's next pass, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.merchant_edt_search, "field 'edt_search'", EditText.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.merchant_rcv_list, "field 'rcv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.edt_search = null;
    target.rcv_list = null;

    // Removing the listener stops it from keeping the activity alive after unbinding.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
