/*
 * Wires ProfileNameActivity's layout into its fields and routes taps on the back icon and the save
 * button to onViewClicked. The one-argument constructor searches the activity's whole decor view.
 * A missing id makes findRequiredView throw an exception that names the field, so layout ids and
 * bindings must match. The two clickable views are kept in fields because unbind must clear their
 * listeners afterwards.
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
 * Binds ProfileNameActivity's views and its back and save clicks. unbind reverses every assignment
 * made here.
 */
public class ProfileNameActivity_ViewBinding implements Unbinder {
  private ProfileNameActivity target;

  private View toolbarBackClickView;

  private View saveClickView;

  @UiThread
  public ProfileNameActivity_ViewBinding(ProfileNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileNameActivity_ViewBinding(final ProfileNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap on save sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast together; a view of the wrong class in the layout
    // throws IllegalStateException.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.name_edt_input, "field 'edt_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.name_btn_save, "field 'btn_save'", Button.class);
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
    ProfileNameActivity target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.edt_name = null;
    target.btn_save = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
