/*
 * Wires the PhoneCodeActivity view fields to their layout views and connects the back button to
 * onViewClicked through a debouncing click listener. unbind clears every field and the click
 * listener so the views can be released, and a second unbind throws IllegalStateException.
 */
package com.welbebex.brazil.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.welbebex.brazil.util.widget.WaveSideBar;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  /**
   * Keeps the back button view so unbind can detach its click listener.
   */
  private View view7f0900e9;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // Uses the window's decor view as the search root, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_code_search, "field 'llSearch'", LinearLayout.class);
    // Finds the view once and uses it both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.code_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.code_back, "field 'iv_back'", ImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.code_edt_input, "field 'edt_input'", EditText.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.code_rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.wsb_Letter = Utils.findRequiredViewAsType(source, R.id.code_wsb_letter, "field 'wsb_Letter'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.iv_back = null;
    target.edt_input = null;
    target.rcv_list = null;
    target.wsb_Letter = null;

    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
