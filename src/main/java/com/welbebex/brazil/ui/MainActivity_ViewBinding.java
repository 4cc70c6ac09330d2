/*
 * Links MainActivity's bound fields to views in its layout and wires the scan button to
 * onViewClicked; unbind reverses both. The one-argument constructor uses the window's decor view
 * as the root for every lookup. Each lookup is required: a missing id or a view of the wrong type
 * throws, and the message names the field. unbind works once: a second call throws
 * IllegalStateException.
 */
package com.welbebex.brazil.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fields; a null value means the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View mainScanView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", FrameLayout.class);
    target.group_tab = Utils.findRequiredViewAsType(source, R.id.group_tab, "field 'group_tab'", RadioGroup.class);
    View view;
    // The view is fetched once and then cast, because it serves both as the main_scan field and as
    // the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.main_scan, "field 'main_scan' and method 'onViewClicked'");
    target.main_scan = Utils.castView(view, R.id.main_scan, "field 'main_scan'", LinearLayout.class);
    mainScanView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tab_home = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'tab_home'", RadioButton.class);
    target.tab_wallet = Utils.findRequiredViewAsType(source, R.id.wallet_tab, "field 'tab_wallet'", RadioButton.class);
    target.tab_offers = Utils.findRequiredViewAsType(source, R.id.offers_tab, "field 'tab_offers'", RadioButton.class);
    target.tab_mine = Utils.findRequiredViewAsType(source, R.id.mine_tab, "field 'tab_mine'", RadioButton.class);
    target.iv_wallet_red = Utils.findRequiredViewAsType(source, R.id.main_wallet_red, "field 'iv_wallet_red'", ImageView.class);
    target.iv_mine_red = Utils.findRequiredViewAsType(source, R.id.main_mine_red, "field 'iv_mine_red'", ImageView.class);
    target.iv_offer_red = Utils.findRequiredViewAsType(source, R.id.main_offer_red, "field 'iv_offer_red'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_container = null;
    target.group_tab = null;
    target.main_scan = null;
    target.tab_home = null;
    target.tab_wallet = null;
    target.tab_offers = null;
    target.tab_mine = null;
    target.iv_wallet_red = null;
    target.iv_mine_red = null;
    target.iv_offer_red = null;

    // Removing the listener drops the view's reference to the cleared target.
    mainScanView.setOnClickListener(null);
    mainScanView = null;
  }
}
