/*
 * Binds the seven annotated views of ReportHeldActivity with ButterKnife, searching the given root
 * by id and type-checking each view. Clicks on the back button and the done button go through
 * debounced listeners to onViewClicked. unbind undoes this once: it clears the activity's view
 * fields, detaches both listeners and throws if it is called again.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class ReportHeldActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ReportHeldActivity target;

  /**
   * Held separately so unbind can still remove the listeners after the activity's own fields are
   * nulled.
   */
  private View toolbarBackClickable;

  private View doneClickable;

  @UiThread
  public ReportHeldActivity_ViewBinding(ReportHeldActivity target) {
    // Searching from the decor view means the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportHeldActivity_ViewBinding(final ReportHeldActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the call throws with this description, so a layout without a back
    // button fails here.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_helpTitle = Utils.findRequiredViewAsType(source, R.id.reportHelp_title, "field 'tv_helpTitle'", TextView.class);
    target.tv_helpMsg = Utils.findRequiredViewAsType(source, R.id.reportHelp_msg, "field 'tv_helpMsg'", TextView.class);
    target.tv_helpNotify = Utils.findRequiredViewAsType(source, R.id.reportHelp_notify, "field 'tv_helpNotify'", TextView.class);
    // btn_done is looked up by reportHelp_done; the field name and the id differ.
    view = Utils.findRequiredView(source, R.id.reportHelp_done, "field 'btn_done' and method 'onViewClicked'");
    target.btn_done = Utils.castView(view, R.id.reportHelp_done, "field 'btn_done'", Button.class);
    doneClickable = view;
    // Debouncing ignores a tap that comes before clicks are re-enabled on the main thread, so
    // finish is not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHeldActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tv_helpTitle = null;
    target.tv_helpMsg = null;
    target.tv_helpNotify = null;
    target.btn_done = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    toolbarBackClickable.setOnClickListener(null);
    toolbarBackClickable = null;
    doneClickable.setOnClickListener(null);
    doneClickable = null;
  }
}
