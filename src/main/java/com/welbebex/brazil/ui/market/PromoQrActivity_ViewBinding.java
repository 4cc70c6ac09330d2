/*
 * Binds the promo QR activity's toolbar views, QR image and content text to its fields, and sends
 * clicks on the back icon and the share button to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, so it only finds the views once the activity's
 * layout is set. The two clickable views are kept in fields so that unbind can remove their
 * listeners. unbind works once: it clears every bound field and throws if called again.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

/**
 * 优惠券二维码
 */
public class PromoQrActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is the "already cleared" marker.
   */
  private PromoQrActivity target;

  /**
   * Holds the back icon only so unbind can detach its click listener.
   */
  private View view2131297303;

  private View view2131297275;

  @UiThread
  public PromoQrActivity_ViewBinding(PromoQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoQrActivity_ViewBinding(final PromoQrActivity target, View source) {
    this.target = target;

    View view;
    // The back icon and the share button both call onViewClicked, so the activity has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view2131297303 = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.qr_iv_code, "field 'iv_qr_code'", ImageView.class);
    // The share button has no field on the activity, only the click route, so only this holder
    // keeps it.
    view = Utils.findRequiredView(source, R.id.qr_btn_share, "method 'onViewClicked'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.qr_tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind call fail at the check above instead
    // of touching already-nulled fields.
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.iv_qr_code = null;
    target.tv_content = null;

    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
