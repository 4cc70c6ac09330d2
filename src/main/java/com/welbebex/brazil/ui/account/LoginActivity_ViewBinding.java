/*
 * Connects LoginActivity's annotated fields to views found under a root view, casting each one to
 * its declared widget type. Each of the eight clickable views gets a debounced listener that
 * forwards to onViewClicked, and the same view is kept here. unbind later nulls the activity's
 * fields and removes those listeners. The constructor runs once per activity, and unbind may run
 * only once, because a second call throws.
 */
package com.welbebex.brazil.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.welbebex.brazil.util.widget.BrEditText;
import com.welbebex.brazil.util.widget.CodeInputView;
import com.welbebex.brazil.util.widget.CountDownButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View countryCoreView;

  private View pointView;

  private View optButtonView;

  private View termsView;

  private View linkView;

  private View policyView;

  private View facebookView;

  private View googleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_countryCore, "field 'tv_countryCore' and method 'onViewClicked'");
    target.tv_countryCore = Utils.castView(view, R.id.tv_countryCore, "field 'tv_countryCore'", TextView.class);
    countryCoreView = view;
    // Debouncing drops extra clicks that arrive before the first one has been handled, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_point, "field 'iv_point' and method 'onViewClicked'");
    target.iv_point = Utils.castView(view, R.id.login_iv_point, "field 'iv_point'", ImageView.class);
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, and no listener is kept for
    // them.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", BrEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_opt, "field 'btn_opt' and method 'onViewClicked'");
    target.btn_opt = Utils.castView(view, R.id.btn_opt, "field 'btn_opt'", CountDownButton.class);
    optButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.opt_input = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'opt_input'", CodeInputView.class);
    target.box_terms = Utils.findRequiredViewAsType(source, R.id.login_box_terms, "field 'box_terms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_tv_terms, "field 'tv_terms' and method 'onViewClicked'");
    target.tv_terms = Utils.castView(view, R.id.login_tv_terms, "field 'tv_terms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_link, "field 'tv_link' and method 'onViewClicked'");
    target.tv_link = Utils.castView(view, R.id.login_tv_link, "field 'tv_link'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_policy, "field 'tv_policy' and method 'onViewClicked'");
    target.tv_policy = Utils.castView(view, R.id.login_tv_policy, "field 'tv_policy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btn_facebook, "field 'btnFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onViewClicked'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google, "field 'btnGoogle'", ImageView.class);
    googleView = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no view references
    // afterwards.
    target.tv_countryCore = null;
    target.iv_point = null;
    target.edt_phone = null;
    target.btn_opt = null;
    target.opt_input = null;
    target.box_terms = null;
    target.tv_terms = null;
    target.tv_link = null;
    target.tv_policy = null;
    target.btnFacebook = null;
    target.btnGoogle = null;

    // Removes each listener, since the listener holds the activity and would keep it reachable
    // through the view.
    countryCoreView.setOnClickListener(null);
    countryCoreView = null;
    pointView.setOnClickListener(null);
    pointView = null;
    optButtonView.setOnClickListener(null);
    optButtonView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
  }
}
