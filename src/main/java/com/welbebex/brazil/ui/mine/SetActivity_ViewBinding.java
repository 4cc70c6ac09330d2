/*
 * Binds the settings screen's toolbar, language and version rows and sign-out button to
 * SetActivity's fields. Clicks on the back icon, the language row, the version row and the
 * sign-out button are sent to its onViewClicked. Each required view is looked up by id in the
 * source, cast to the field's type and stored on the target. The four clickable views are kept in
 * fields so unbind can remove their listeners. After unbind every bound field on the activity is
 * null, and a second unbind throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; its being null is what signals that the bindings were already
   * released.
   */
  private SetActivity target;

  private View view7f09041f;

  private View view7f090393;

  private View view7f090394;

  private View view7f090392;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the window's decor view, so the content view must have been set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, binding fails at once with a message
    // naming the field, not with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.set_tv_language, "field 'tv_language'", TextView.class);
    // Each clickable view gets its own debounced listener, but all of them forward to the same
    // method.
    view = Utils.findRequiredView(source, R.id.set_ll_language, "field 'll_language' and method 'onViewClicked'");
    target.ll_language = Utils.castView(view, R.id.set_ll_language, "field 'll_language'", LinearLayout.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.set_tx_version, "field 'tx_version'", TextView.class);
    target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.set_tv_version, "field 'tv_versionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_ll_version, "field 'll_version' and method 'onViewClicked'");
    target.ll_version = Utils.castView(view, R.id.set_ll_version, "field 'll_version'", LinearLayout.class);
    view7f090394 = view;
    // The clicked view itself is passed on, so onViewClicked can tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_btn_signOut, "field 'btn_signOut' and method 'onViewClicked'");
    target.btn_signOut = Utils.castView(view, R.id.set_btn_signOut, "field 'btn_signOut'", Button.class);
    view7f090392 = view;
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
    SetActivity target = this.target;
    // Guards against a double unbind; the target is read into a local first so this.target can be
    // cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_language = null;
    target.ll_language = null;
    target.tx_version = null;
    target.tv_versionCode = null;
    target.ll_version = null;
    target.btn_signOut = null;

    // Listeners are detached before the references are dropped so the views no longer hold
    // anonymous listeners that capture target.
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
  }
}
