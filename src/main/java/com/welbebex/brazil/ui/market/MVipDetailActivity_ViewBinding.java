/*
 * Butter Knife view binding for MVipDetailActivity. The constructor looks up each view by id under
 * the source root, checks its type and assigns it to the matching activity field. It also routes
 * clicks on the back button to onViewClicked through a debouncing listener. unbind reverses all of
 * this and may run only once per binding.
 */
package com.welbebex.brazil.ui.market;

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

import com.welbebex.brazil.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MVipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private MVipDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View toolbarBackClickView;

  @UiThread
  public MVipDetailActivity_ViewBinding(MVipDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVipDetailActivity_ViewBinding(final MVipDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description names both the field and the
    // click method in the error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    // The debouncing listener ignores repeated taps that arrive too quickly, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup also checks the view's class and fails at bind time if the layout declares a
    // different widget type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_detailBg = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_bg, "field 'iv_detailBg'", ImageView.class);
    target.iv_detailLogo = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_logo, "field 'iv_detailLogo'", CircleImageView.class);
    target.tv_detailName = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_name, "field 'tv_detailName'", TextView.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_Type, "field 'tv_Type'", TextView.class);
    target.tv_cardNo = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_cardNo, "field 'tv_cardNo'", TextView.class);
    target.tv_exp = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_exp, "field 'tv_exp'", TextView.class);
    target.tv_openTime = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_time, "field 'tv_openTime'", TextView.class);
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_contacts, "field 'tv_contacts'", TextView.class);
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_website, "field 'tv_website'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_address, "field 'tv_address'", TextView.class);
    target.rcy_list = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_list, "field 'rcy_list'", RecyclerView.class);
    target.vipCardDetailHead = Utils.findRequiredViewAsType(source, R.id.vipCard_detail_head, "field 'vipCardDetailHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVipDetailActivity target = this.target;
    // A second unbind fails immediately instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after they are released.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.iv_detailBg = null;
    target.iv_detailLogo = null;
    target.tv_detailName = null;
    target.tv_Type = null;
    target.tv_cardNo = null;
    target.tv_exp = null;
    target.tv_openTime = null;
    target.tv_contacts = null;
    target.tv_website = null;
    target.tv_address = null;
    target.rcy_list = null;
    target.vipCardDetailHead = null;

    // Removing the listener breaks the back button's reference to the activity held by the
    // anonymous listener.
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
  }
}
