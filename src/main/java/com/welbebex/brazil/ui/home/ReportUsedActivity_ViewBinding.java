/*
 * Wires ReportUsedActivity's toolbar views, three radio buttons, radio group and submit button
 * into its fields. Lookups throw if an id is missing or has the wrong widget type. The back and
 * submit views get debouncing listeners that forward to onViewClicked and are kept here so that
 * unbind, callable only once, can detach them.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class ReportUsedActivity_ViewBinding implements Unbinder {
  private ReportUsedActivity target;

  private View toolbarBackView;

  private View submitView;

  @UiThread
  public ReportUsedActivity_ViewBinding(ReportUsedActivity target) {
    // Searches from the decor view, so the layout must already be set on the activity or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportUsedActivity_ViewBinding(final ReportUsedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every field assigned afterwards is
    // non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_good = Utils.findRequiredViewAsType(source, R.id.report_good, "field 'rb_good'", RadioButton.class);
    target.rb_faulty = Utils.findRequiredViewAsType(source, R.id.report_faulty, "field 'rb_faulty'", RadioButton.class);
    target.rb_cold = Utils.findRequiredViewAsType(source, R.id.report_cold, "field 'rb_cold'", RadioButton.class);
    target.rg_report = Utils.findRequiredViewAsType(source, R.id.report_group, "field 'rg_report'", RadioGroup.class);
    // The submit button shares onViewClicked with the back arrow, and the activity tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.report_btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.report_btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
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
    // Clearing the field before anything else makes a repeated unbind call throw at the null
    // check.
    ReportUsedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rb_good = null;
    target.rb_faulty = null;
    target.rb_cold = null;
    target.rg_report = null;
    target.btn_submit = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
