/*
 * Fills the six view fields of ReportLossActivity from a root view with ButterKnife, failing at
 * once on any missing id or wrong type. Clicks on the back button and the report button go through
 * debounced listeners to onViewClicked. The two clickable views are kept so that unbind can remove
 * their listeners; unbind also nulls every bound field and may run only once.
 */
package com.welbebex.brazil.ui.home;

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

public class ReportLossActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as released.
   */
  private ReportLossActivity target;

  private View toolbarBackClickable;

  private View reportClickable;

  @UiThread
  public ReportLossActivity_ViewBinding(ReportLossActivity target) {
    // Convenience constructor for activities: it binds against the whole window, which needs the
    // content layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportLossActivity_ViewBinding(final ReportLossActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description, which names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.loss_tv_money, "field 'tvMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.loss_total_money, "field 'totalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loss_btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.loss_btn_report, "field 'btnReport'", Button.class);
    reportClickable = view;
    // The report button leads to checkReport, so debouncing keeps a double tap from reaching
    // onViewClicked twice before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLossActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.totalMoney = null;
    target.btnReport = null;

    // Detaching the listeners drops their captured reference to the activity.
    toolbarBackClickable.setOnClickListener(null);
    toolbarBackClickable = null;
    reportClickable.setOnClickListener(null);
    reportClickable = null;
  }
}
