/*
 * Butter Knife view binding for MVipListActivity. The constructor assigns the toolbar views and
 * the member list from the source root, checking each view's type. It also sends back-button
 * clicks to onViewClicked through a debouncing listener. unbind nulls the fields and detaches that
 * listener, and fails if it is called twice.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class MVipListActivity_ViewBinding implements Unbinder {
  private MVipListActivity target;

  private View toolbarBackClickView;

  @UiThread
  public MVipListActivity_ViewBinding(MVipListActivity target) {
    // Binds against the decor view, so ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVipListActivity_ViewBinding(final MVipListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the back view doubles as the field value and the click
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The right-hand toolbar views are bound as required, so the layout must contain them even
    // though the list screen never fills them.
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbarIvRight = null;
    target.toolbar = null;
    target.memberList = null;

    // Detaching the listener stops the back view from keeping the activity reachable.
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
  }
}
