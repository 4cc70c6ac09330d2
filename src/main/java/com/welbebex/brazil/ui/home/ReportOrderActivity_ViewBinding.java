/*
 * Wires ReportOrderActivity's layout into its fields. The constructor looks up each required view
 * in the source tree, casts it to the field's widget type and stores it on the activity. For nine
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onViewClicked handler, and keeps those views here so unbind can later detach their listeners.
 * Construction must happen on the UI thread once the layout is inflated, unbind may run only once,
 * and after it every bound field on the activity is null.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class ReportOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind treats a null
   * value as a sign that it was already called.
   */
  private ReportOrderActivity target;

  /**
   * Views kept only so unbind can remove their click listeners. Each is non-null after
   * construction, because a missing view makes the required lookup throw before the field is set.
   */
  private View toolbarBackView;

  private View tvLayerView;

  private View pickIv01View;

  private View pickDelete01View;

  private View pickIv02View;

  private View pickDelete02View;

  private View pickIv03View;

  private View pickDelete03View;

  private View btnUploadView;

  @UiThread
  public ReportOrderActivity_ViewBinding(ReportOrderActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise every required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOrderActivity_ViewBinding(final ReportOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message names the field and method
    // when the id is absent. A layout missing any bound id therefore fails here instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws on a mismatch, so changing a
    // widget's type in the layout means changing the field type as well.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked only once. The activity tells the sources apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast, and their View is not kept
    // here because unbind has no listener to remove from them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.order_sno, "field 'tv_sno'", TextView.class);
    target.iv_mcType = Utils.findRequiredViewAsType(source, R.id.order_mc_type, "field 'iv_mcType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_tv_layer, "field 'tv_layer' and method 'onViewClicked'");
    target.tv_layer = Utils.castView(view, R.id.order_tv_layer, "field 'tv_layer'", TextView.class);
    tvLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_layer = Utils.findRequiredViewAsType(source, R.id.order_rl_layer, "field 'rl_layer'", LinearLayout.class);
    target.spinnerLayer = Utils.findRequiredViewAsType(source, R.id.order_spinner_layer, "field 'spinnerLayer'", Spinner.class);
    target.edt_cabinet = Utils.findRequiredViewAsType(source, R.id.order_edt_cabinet, "field 'edt_cabinet'", EditText.class);
    target.rg_issue = Utils.findRequiredViewAsType(source, R.id.order_rg_issue, "field 'rg_issue'", RadioGroup.class);
    target.rb_return = Utils.findRequiredViewAsType(source, R.id.order_rb_return, "field 'rb_return'", RadioButton.class);
    target.rb_rent = Utils.findRequiredViewAsType(source, R.id.order_rb_rent, "field 'rb_rent'", RadioButton.class);
    target.rb_orderEnd = Utils.findRequiredViewAsType(source, R.id.order_rb_orderEnd, "field 'rb_orderEnd'", RadioButton.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.iv_sample = Utils.findRequiredViewAsType(source, R.id.pick_iv_simple, "field 'iv_sample'", ImageView.class);
    // The three picker images and three delete icons all follow the same pattern and share
    // onViewClicked, so that handler must switch on every pick_iv_0N and pick_delete_0N id.
    view = Utils.findRequiredView(source, R.id.pick_iv_01, "field 'pickIv01' and method 'onViewClicked'");
    target.pickIv01 = Utils.castView(view, R.id.pick_iv_01, "field 'pickIv01'", ImageView.class);
    pickIv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_01, "field 'pickDelete01' and method 'onViewClicked'");
    target.pickDelete01 = Utils.castView(view, R.id.pick_delete_01, "field 'pickDelete01'", ImageView.class);
    pickDelete01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_iv_02, "field 'pickIv02' and method 'onViewClicked'");
    target.pickIv02 = Utils.castView(view, R.id.pick_iv_02, "field 'pickIv02'", ImageView.class);
    pickIv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_02, "field 'pickDelete02' and method 'onViewClicked'");
    target.pickDelete02 = Utils.castView(view, R.id.pick_delete_02, "field 'pickDelete02'", ImageView.class);
    pickDelete02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_iv_03, "field 'pickIv03' and method 'onViewClicked'");
    target.pickIv03 = Utils.castView(view, R.id.pick_iv_03, "field 'pickIv03'", ImageView.class);
    pickIv03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_03, "field 'pickDelete03' and method 'onViewClicked'");
    target.pickDelete03 = Utils.castView(view, R.id.pick_delete_03, "field 'pickDelete03'", ImageView.class);
    pickDelete03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.order_edt_email, "field 'edt_email'", EditText.class);
    // The upload button is bound last, so a missing view anywhere earlier aborts the constructor
    // before this listener is installed.
    view = Utils.findRequiredView(source, R.id.order_btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.order_btn_upload, "field 'btn_upload'", Button.class);
    btnUploadView = view;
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
    // Copies the target to a local and nulls the field first, so a second unbind call fails the
    // null check and throws instead of clearing twice.
    ReportOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field makes the activity drop its view references, so the activity must
    // not touch these fields after unbind.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_sno = null;
    target.iv_mcType = null;
    target.tv_layer = null;
    target.rl_layer = null;
    target.spinnerLayer = null;
    target.edt_cabinet = null;
    target.rg_issue = null;
    target.rb_return = null;
    target.rb_rent = null;
    target.rb_orderEnd = null;
    target.edt_content = null;
    target.iv_sample = null;
    target.pickIv01 = null;
    target.pickDelete01 = null;
    target.pickIv02 = null;
    target.pickDelete02 = null;
    target.pickIv03 = null;
    target.pickDelete03 = null;
    target.edt_email = null;
    target.btn_upload = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners
    // breaks the reference path from the views back to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvLayerView.setOnClickListener(null);
    tvLayerView = null;
    pickIv01View.setOnClickListener(null);
    pickIv01View = null;
    pickDelete01View.setOnClickListener(null);
    pickDelete01View = null;
    pickIv02View.setOnClickListener(null);
    pickIv02View = null;
    pickDelete02View.setOnClickListener(null);
    pickDelete02View = null;
    pickIv03View.setOnClickListener(null);
    pickIv03View = null;
    pickDelete03View.setOnClickListener(null);
    pickDelete03View = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
