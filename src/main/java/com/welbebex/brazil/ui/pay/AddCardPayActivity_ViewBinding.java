/*
 * Binds AddCardPayActivity's view fields to views found by id under a root view. It routes clicks
 * on the back, scan and pay views to the activity's onViewClicked. Each click goes through a
 * debouncing listener, so quick repeated taps do not start a second payment or scan. unbind()
 * undoes all of it, clearing the fields and removing the listeners, and can run only once per
 * binding.
 */
package com.welbebex.brazil.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.stripe.android.view.CardInputWidget;

public class AddCardPayActivity_ViewBinding implements Unbinder {
  private AddCardPayActivity target;

  /**
   * Keeps references to the three clickable views so that unbind() can detach their listeners.
   */
  private View view7f09041f;

  private View view7f0900c5;

  private View view7f0900a6;

  @UiThread
  public AddCardPayActivity_ViewBinding(AddCardPayActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardPayActivity_ViewBinding(final AddCardPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id, rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f09041f = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another and passes the
    // rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.checkText = Utils.findRequiredViewAsType(source, R.id.card_pay_check_text, "field 'checkText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardInput = Utils.findRequiredViewAsType(source, R.id.card_input, "field 'cardInput'", CardInputWidget.class);
    view = Utils.findRequiredView(source, R.id.card_scan, "field 'cardScan' and method 'onViewClicked'");
    target.cardScan = Utils.castView(view, R.id.card_scan, "field 'cardScan'", ImageView.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardPayCheck = Utils.findRequiredViewAsType(source, R.id.card_pay_bind_card, "field 'cardPayCheck'", CheckBox.class);
    target.isBindCardLayout = Utils.findRequiredViewAsType(source, R.id.isBindCardLayout, "field 'isBindCardLayout'", LinearLayout.class);
    target.signatureEditText = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'signatureEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.customerEditText = Utils.findRequiredViewAsType(source, R.id.edit_customer, "field 'customerEditText'", EditText.class);
    target.countdownTimeLayout = Utils.findRequiredViewAsType(source, R.id.countdown_time_layout, "field 'countdownTimeLayout'", LinearLayout.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'tvCountdownTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.checkText = null;
    target.toolbar = null;
    target.cardInput = null;
    target.cardScan = null;
    target.btn_pay = null;
    target.cardPayCheck = null;
    target.isBindCardLayout = null;
    target.signatureEditText = null;
    target.emailEditText = null;
    target.customerEditText = null;
    target.countdownTimeLayout = null;
    target.tvCountdownTime = null;

    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
