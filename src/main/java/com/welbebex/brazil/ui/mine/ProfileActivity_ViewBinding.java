/*
 * Connects ProfileActivity's view fields to views found by id under a root view, and sends clicks
 * on ten of those views to onViewClicked. The constructor does every lookup and listener setup at
 * once, and keeps each clickable view so unbind can later remove its listener. unbind then clears
 * every field and may run only once. Each listener is a DebouncingOnClickListener, so clicks that
 * come too quickly after one another across these views are dropped.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private ProfileActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View toolbarBackView;
  private View civHeadView;
  private View llHeadView;
  private View llNameView;
  private View llBirthView;
  private View llSexView;
  private View llEmailView;
  private View llPhoneView;
  private View llFacebookView;
  private View llGoogleView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses the description text in its message.
    // A layout that does not match therefore fails when binding, not at first use.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // castView checks that the found view has the expected class and fails in the same way when it
    // does not.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // Passes on the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference is kept for
    // unbind.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onViewClicked'");
    target.civ_head = Utils.castView(view, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The row and the head image share the same handler, and onViewClicked sends both to
    // onHeadClicked.
    view = Utils.findRequiredView(source, R.id.profile_ll_head, "field 'll_head' and method 'onViewClicked'");
    target.ll_head = Utils.castView(view, R.id.profile_ll_head, "field 'll_head'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.profile_tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_name, "field 'll_name' and method 'onViewClicked'");
    target.ll_name = Utils.castView(view, R.id.profile_ll_name, "field 'll_name'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.profile_tv_birth, "field 'tv_birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_birth, "field 'll_birth' and method 'onViewClicked'");
    target.ll_birth = Utils.castView(view, R.id.profile_ll_birth, "field 'll_birth'", LinearLayout.class);
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.profile_tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_sex, "field 'll_sex' and method 'onViewClicked'");
    target.ll_sex = Utils.castView(view, R.id.profile_ll_sex, "field 'll_sex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.profile_tv_email, "field 'tv_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_email, "field 'll_email' and method 'onViewClicked'");
    target.ll_email = Utils.castView(view, R.id.profile_ll_email, "field 'll_email'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.profile_tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_phone, "field 'll_phone' and method 'onViewClicked'");
    target.ll_phone = Utils.castView(view, R.id.profile_ll_phone, "field 'll_phone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_facebook = Utils.findRequiredViewAsType(source, R.id.profile_tv_facebook, "field 'tv_facebook'", TextView.class);
    // Its clicks reach onViewClicked, which has no case for this id.
    view = Utils.findRequiredView(source, R.id.profile_ll_facebook, "field 'll_facebook' and method 'onViewClicked'");
    target.ll_facebook = Utils.castView(view, R.id.profile_ll_facebook, "field 'll_facebook'", LinearLayout.class);
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_google = Utils.findRequiredViewAsType(source, R.id.profile_tv_google, "field 'tv_google'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_google, "field 'll_google' and method 'onViewClicked'");
    target.ll_google = Utils.castView(view, R.id.profile_ll_google, "field 'll_google'", LinearLayout.class);
    llGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last lookup. This view gets a field but no listener.
    target.tv_cpf = Utils.findRequiredViewAsType(source, R.id.profile_tv_cpf, "field 'tv_cpf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above stops any repeat call.
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbind.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.civ_head = null;
    target.ll_head = null;
    target.tv_name = null;
    target.ll_name = null;
    target.tv_birth = null;
    target.ll_birth = null;
    target.tv_sex = null;
    target.ll_sex = null;
    target.tv_email = null;
    target.ll_email = null;
    target.tv_phone = null;
    target.ll_phone = null;
    target.tv_facebook = null;
    target.ll_facebook = null;
    target.tv_google = null;
    target.ll_google = null;
    target.tv_cpf = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // into the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    llGoogleView.setOnClickListener(null);
    llGoogleView = null;
  }
}
