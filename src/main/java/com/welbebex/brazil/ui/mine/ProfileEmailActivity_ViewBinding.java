/*
 * Wires ProfileEmailActivity's layout into its fields and routes taps on the back icon and the
 * save button to onViewClicked. The one-argument constructor searches the activity's whole decor
 * view. A missing id makes findRequiredView throw an exception that names the field, so layout ids
 * and bindings must stay in step. The two clickable views are kept in fields because unbind has to
 * clear their listeners later.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds ProfileEmailActivity's views and its back and save clicks. unbind reverses every assignment
 * made here.
 */
public class ProfileEmailActivity_ViewBinding implements Unbinder {
  private ProfileEmailActivity target;

  private View toolbarBackClickView;

  private View saveClickView;

  @UiThread
  public ProfileEmailActivity_ViewBinding(ProfileEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEmailActivity_ViewBinding(final ProfileEmailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step; a view of the wrong class in
    // the layout throws IllegalStateException.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.email_edt_input, "field 'edt_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.email_btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.email_btn_save, "field 'btn_save'", Button.class);
    saveClickView = view;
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
    ProfileEmailActivity target = this.target;
    // A second unbind throws rather than running twice, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.edt_email = null;
    target.btn_save = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
