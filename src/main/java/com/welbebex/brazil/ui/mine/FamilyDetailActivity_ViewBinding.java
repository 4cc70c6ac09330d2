/*
 * Connects FamilyDetailActivity's annotated fields and its click handler to the views under a
 * given root. Each view is found by id and cast to the field's type, and the four clickable ones
 * (back, edit icon, pay, set limit) get a debouncing listener that forwards to onViewClicked.
 * These four views are also kept here so unbind can detach their listeners later. unbind clears
 * every field and may run only once.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private FamilyDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View toolbarBackView;
  private View ivEdtView;
  private View btnPayView;
  private View btnSetMoneyView;

  @UiThread
  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDetailActivity_ViewBinding(final FamilyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method in this text if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops taps that arrive before the previous click has been reset, so
    // a double tap on pay or back runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.detail_iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.detail_tv_name, "field 'tv_name'", TextView.class);
    target.tv_relate = Utils.findRequiredViewAsType(source, R.id.detail_tv_relate, "field 'tv_relate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_iv_edt, "field 'iv_edtRelate' and method 'onViewClicked'");
    target.iv_edtRelate = Utils.castView(view, R.id.detail_iv_edt, "field 'iv_edtRelate'", ImageView.class);
    ivEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tx_balance = Utils.findRequiredViewAsType(source, R.id.detail_tx_balance, "field 'tx_balance'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.detail_tv_balance, "field 'tv_balance'", TextView.class);
    target.btn_layout = Utils.findRequiredViewAsType(source, R.id.detail_btn_layout, "field 'btn_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.detail_btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btn_setMoney, "field 'btn_setLimit' and method 'onViewClicked'");
    target.btn_setLimit = Utils.castView(view, R.id.detail_btn_setMoney, "field 'btn_setLimit'", Button.class);
    btnSetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.detail_tv_total, "field 'tv_total'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.rcy_record = Utils.findRequiredViewAsType(source, R.id.detail_record_list, "field 'rcy_record'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_relate = null;
    target.iv_edtRelate = null;
    target.tx_balance = null;
    target.tv_balance = null;
    target.btn_layout = null;
    target.btn_pay = null;
    target.btn_setLimit = null;
    target.tv_total = null;
    target.refreshLayout = null;
    target.rcy_record = null;

    // Removing the listeners stops the views from keeping references to the released activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivEdtView.setOnClickListener(null);
    ivEdtView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnSetMoneyView.setOnClickListener(null);
    btnSetMoneyView = null;
  }
}
