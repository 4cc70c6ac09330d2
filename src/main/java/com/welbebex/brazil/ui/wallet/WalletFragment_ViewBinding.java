/*
 * Fills WalletFragment's view fields from the root it inflated and sends clicks on the record
 * label and the top-up and withdraw buttons through one onViewClicked(View) handler, which has to
 * switch on the view's id. Each lookup checks both presence and type, so a layout change that
 * drops or retypes one of these ids fails here at bind time rather than later. The three click
 * views are kept apart from the target's fields so unbind can remove their listeners after those
 * fields are nulled.
 */
package com.welbebex.brazil.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

/**
 * Binds WalletFragment's twelve views and routes clicks on the record text and the two buttons to
 * onViewClicked. unbind undoes both the fields and the listeners.
 */
public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as spent.
   */
  private WalletFragment target;

  /**
   * Same view as target.tv_record, kept here because unbind clears that field before detaching the
   * listener.
   */
  private View toolbarRecordClickView;

  private View btnTopUpClickView;

  private View btnWithdrawClickView;

  /**
   * The fragment passes its inflated root. Every id must be under it, or findRequiredView throws.
   */
  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.toolbar_record, "field 'tv_record'", TextView.class);
    toolbarRecordClickView = view;
    // The anonymous listener captures target, so until unbind the record view keeps the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.wallet_tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btn_top_up, "field 'btn_topUp' and method 'onViewClicked'");
    target.btn_topUp = Utils.castView(view, R.id.wallet_btn_top_up, "field 'btn_topUp'", Button.class);
    btnTopUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_withdraw, "field 'btn_withdraw' and method 'onViewClicked'");
    target.btn_withdraw = Utils.castView(view, R.id.wallet_btn_withdraw, "field 'btn_withdraw'", Button.class);
    btnWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_WalletTitle = Utils.findRequiredViewAsType(source, R.id.rl_wallet_title, "field 'rl_WalletTitle'", RelativeLayout.class);
    target.ll_deposit = Utils.findRequiredViewAsType(source, R.id.wallet_ll_deposit, "field 'll_deposit'", LinearLayout.class);
    target.ll_balance = Utils.findRequiredViewAsType(source, R.id.wallet_ll_balance, "field 'll_balance'", LinearLayout.class);
    // These last three views are only typed and stored; any adapter or paging setup is left to the
    // fragment.
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_rcy_list, "field 'cardRecyclerView'", RecyclerView.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.vp_wallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vp_wallet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFragment target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tv_record = null;
    target.tv_deposit = null;
    target.tv_balance = null;
    target.btn_topUp = null;
    target.btn_withdraw = null;
    target.rl_WalletTitle = null;
    target.ll_deposit = null;
    target.ll_balance = null;
    target.cardRecyclerView = null;
    target.ll_point = null;
    target.vp_wallet = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer hold it.
    toolbarRecordClickView.setOnClickListener(null);
    toolbarRecordClickView = null;
    btnTopUpClickView.setOnClickListener(null);
    btnTopUpClickView = null;
    btnWithdrawClickView.setOnClickListener(null);
    btnWithdrawClickView = null;
  }
}
