/*
 * Wires the views of a ProfileSexActivity to its fields and sends clicks on the back icon and the
 * save button to the activity's onViewClicked. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. The two clickable views
 * are also kept here so that unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound field on the activity is null.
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

public class ProfileSexActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ProfileSexActivity target;

  private View view7f09041f;

  private View view7f090398;

  @UiThread
  public ProfileSexActivity_ViewBinding(ProfileSexActivity target) {
    // With no explicit source the whole window is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileSexActivity_ViewBinding(final ProfileSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing, so a layout
    // without toolbar_back fails at bind time rather than with a later null.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f09041f = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.sex_rb_man, "field 'rb_man'", ImageView.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.sex_rb_woman, "field 'rb_woman'", ImageView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.sex_rg_select, "field 'rg_select'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.sex_btn_save, "field 'btn_save'", Button.class);
    view7f090398 = view;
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
    ProfileSexActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.rg_select = null;
    target.btn_save = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
  }
}
