/*
 * Binds a LanguageActivity's views into its fields by looking each id up under a root view, and
 * sends taps on the back button and the save button to target.onViewClicked through debouncing
 * listeners. The one-argument constructor searches the window's decor view, so every id below must
 * already be in the activity's content. unbind() undoes the binding. It nulls each bound field,
 * then detaches both click listeners through the stored views. It can run once only, because a
 * second call finds target null and throws.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, which also marks the binding as cleared.
   */
  private LanguageActivity target;

  /**
   * Holds the back button view so unbind can still remove its listener after target.toolbarBack
   * has been nulled.
   */
  private View view7f09041f;

  /**
   * Holds the save button view for the same reason: removing its listener after target.btn_save is
   * cleared.
   */
  private View view7f09021b;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the hierarchy, findRequiredView throws, and the description string
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f09041f = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rb_chinese = Utils.findRequiredViewAsType(source, R.id.language_chinese, "field 'rb_chinese'", RadioButton.class);
    target.rb_portugal = Utils.findRequiredViewAsType(source, R.id.language_portugal, "field 'rb_portugal'", RadioButton.class);
    target.rb_english = Utils.findRequiredViewAsType(source, R.id.language_english, "field 'rb_english'", RadioButton.class);
    target.gp_language = Utils.findRequiredViewAsType(source, R.id.language_group, "field 'gp_language'", RadioGroup.class);
    // The save button is bound like the back button. Both are looked up, cast and given a listener
    // that calls the same onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.language_btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.language_btn_save, "field 'btn_save'", Button.class);
    view7f09021b = view;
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
    LanguageActivity target = this.target;
    // Makes unbind single-use. The local copy is taken first so the fields can still be cleared
    // after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rb_chinese = null;
    target.rb_portugal = null;
    target.rb_english = null;
    target.gp_language = null;
    target.btn_save = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
  }
}
