/*
 * Binds the bill screen's five view fields from the window's decor view or a given root and sends
 * back-icon taps to the no-argument onViewClicked, which finishes the activity. Each lookup checks
 * id and type, so a changed layout fails here. After unbind the activity's refreshLayout is null,
 * which its refresh callbacks test before touching it.
 */
package com.welbebex.brazil.ui.wallet;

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

/**
 * Binds the wallet bill's views and routes a click on the back icon to onViewClicked. unbind
 * undoes both the fields and the listener.
 */
public class WalletRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private WalletRecordActivity target;

  private View toolbarBackClickView;

  @UiThread
  public WalletRecordActivity_ViewBinding(WalletRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRecordActivity_ViewBinding(final WalletRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    // The handler takes no View, so the clicked view is dropped; only the back icon is wired to
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.record_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcv_record = Utils.findRequiredViewAsType(source, R.id.record_rcy_list, "field 'rcv_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.rcv_record = null;

    // Removing the listener releases its captured reference to the activity.
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
  }
}
