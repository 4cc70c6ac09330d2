/*
 * Connects the views in MerchantDetailActivity's layout to that activity's fields and hooks four
 * of them to its onViewClicked handler. The constructor looks up each id under a root view, checks
 * that the view exists and has the expected type, and assigns it to the activity. The same View
 * object is also kept in a private field so its listener can be removed later. unbind reverses all
 * of this once, clearing the activity's fields and the stored views and detaching their click
 * listeners.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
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

import com.qs.market.banner.MBanner;
import com.welbebex.brazil.R;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is also how a second unbind is detected.
   */
  private MerchantDetailActivity target;

  /**
   * The four views that get click listeners are kept here so unbind can detach those listeners.
   */
  private View toolbarBackView;

  private View tvLengthView;

  private View tvWebsiteView;

  private View tvScanView;

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    // With no root given, lookups search the activity window's decor view, which covers the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message;
    // castView then checks the type. The click listener ignores repeated clicks that come in quick
    // succession before forwarding the view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks are found and type-checked in a single call and are not stored here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detail_banner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detail_banner'", MBanner.class);
    target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
    target.ll_freeLayout = Utils.findRequiredViewAsType(source, R.id.ll_freeLayout, "field 'll_freeLayout'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_length, "field 'tv_length' and method 'onViewClicked'");
    target.tv_length = Utils.castView(view, R.id.tv_length, "field 'tv_length'", TextView.class);
    tvLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tv_website' and method 'onViewClicked'");
    target.tv_website = Utils.castView(view, R.id.tv_website, "field 'tv_website'", TextView.class);
    tvWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onViewClicked'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_billRule = Utils.findRequiredViewAsType(source, R.id.tv_billRule, "field 'tv_billRule'", TextView.class);
    target.list_cabinet = Utils.findRequiredViewAsType(source, R.id.rcv_list_cabinet, "field 'list_cabinet'", RecyclerView.class);
    target.recommend_banner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'recommend_banner'", MBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the binding no longer holds the activity even if a later step
    // fails.
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.detail_banner = null;
    target.detail_name = null;
    target.ll_freeLayout = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_length = null;
    target.tv_contacts = null;
    target.tv_website = null;
    target.tv_address = null;
    target.tv_scan = null;
    target.tv_billRule = null;
    target.list_cabinet = null;
    target.recommend_banner = null;

    // Listeners are removed before the stored views are dropped, so those views stop forwarding
    // clicks to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvLengthView.setOnClickListener(null);
    tvLengthView = null;
    tvWebsiteView.setOnClickListener(null);
    tvWebsiteView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}
