/*
 * Binds four views of a CieloCKActivity to its fields, and clears them again in unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument
 * constructor takes any root view. unbind drops the target reference before clearing the fields,
 * so a second call throws IllegalStateException.
 */
package com.welbebex.brazil.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class CieloCKActivity_ViewBinding implements Unbinder {
  private CieloCKActivity target;

  @UiThread
  public CieloCKActivity_ViewBinding(CieloCKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CieloCKActivity_ViewBinding(CieloCKActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.test_pay = Utils.findRequiredViewAsType(source, R.id.test_pay, "field 'test_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CieloCKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.test_pay = null;
  }
}
