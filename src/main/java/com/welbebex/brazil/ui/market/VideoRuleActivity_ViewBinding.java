/*
 * Connects a VideoRuleActivity to its layout views through ButterKnife utilities. The constructor
 * looks up the back button, title, toolbar and rule text view, stores them in the activity's
 * fields, and sends back-button clicks to the activity's onViewClicked. unbind reverses this by
 * nulling those fields and detaching the click listener, and it can succeed only once per binding.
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

public class VideoRuleActivity_ViewBinding implements Unbinder {
  private VideoRuleActivity target;

  private View view7f09041f;

  @UiThread
  public VideoRuleActivity_ViewBinding(VideoRuleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRuleActivity_ViewBinding(final VideoRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    // Keeps the back button so that unbind can still remove its listener after the activity's
    // field has been nulled.
    view7f09041f = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // debounced, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.rule_tv_title, "field 'tv_rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRuleActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_rule = null;

    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
  }
}
