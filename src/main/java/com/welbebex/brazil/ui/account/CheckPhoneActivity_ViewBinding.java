/*
 * Connects CheckPhoneActivity to its layout. It finds the country code label, the arrow, the phone
 * field, the SMS send button and the code input inside a root view and assigns them to the
 * activity's fields. The label, the arrow and the button each get a debouncing click listener that
 * calls onViewClicked with the tapped view, so the activity can switch on its id. unbind clears
 * the fields and removes all three listeners.
 */
package com.welbebex.brazil.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MyEditText;
import com.welbebex.brazil.util.widget.CodeInputView;
import com.welbebex.brazil.util.widget.CountDownButton;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  private CheckPhoneActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener.
   */
  private View tvCountryCoreView;

  private View checkIvPointView;

  private View btnOptView;

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    // Uses the decor view as the root, so each id is searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the label is missing, so a changed layout fails while binding instead of crashing
    // later on a null field.
    view = Utils.findRequiredView(source, R.id.tv_countryCore, "field 'tv_countryCore' and method 'onViewClicked'");
    target.tv_countryCore = Utils.castView(view, R.id.tv_countryCore, "field 'tv_countryCore'", TextView.class);
    tvCountryCoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed along so onViewClicked can tell the label, the arrow and the
        // button apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_iv_point, "field 'check_iv_point' and method 'onViewClicked'");
    target.check_iv_point = Utils.castView(view, R.id.check_iv_point, "field 'check_iv_point'", ImageView.class);
    checkIvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone field and the code input only get assigned; they have no click handling.
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_opt, "field 'btn_sendOpt' and method 'onViewClicked'");
    // This view is stored in the btn_sendOpt field, while its id is btn_opt.
    target.btn_sendOpt = Utils.castView(view, R.id.btn_opt, "field 'btn_sendOpt'", CountDownButton.class);
    btnOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.opt_input = Utils.findRequiredViewAsType(source, R.id.opt_input, "field 'opt_input'", CodeInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_countryCore = null;
    target.check_iv_point = null;
    target.edt_phone = null;
    target.btn_sendOpt = null;
    target.opt_input = null;

    // The listeners refer to the activity, so clearing them releases it from the views as well.
    tvCountryCoreView.setOnClickListener(null);
    tvCountryCoreView = null;
    checkIvPointView.setOnClickListener(null);
    checkIvPointView = null;
    btnOptView.setOnClickListener(null);
    btnOptView = null;
  }
}
