/*
 * Connects CallingCodeActivity to its layout. It finds the search bar, back button, search box,
 * hot tag layout, country list and letter side bar inside a root view and assigns them to the
 * activity's fields. The back button's click is routed to onViewClicked. unbind clears those
 * fields and the click listener.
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
import com.welbebex.brazil.util.widget.flow.TagFlowLayout;

public class CallingCodeActivity_ViewBinding implements Unbinder {
  private CallingCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View codeBackView;

  @UiThread
  public CallingCodeActivity_ViewBinding(CallingCodeActivity target) {
    // The decor view is the activity's whole window, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallingCodeActivity_ViewBinding(final CallingCodeActivity target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Throws if the view is missing, so a layout without code_back fails here instead of failing
    // later on a null field.
    view = Utils.findRequiredView(source, R.id.code_back, "field 'code_back' and method 'onViewClicked'");
    target.code_back = Utils.castView(view, R.id.code_back, "field 'code_back'", ImageView.class);
    codeBackView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.code_edt_input, "field 'edt_input'", EditText.class);
    target.tfl_hotCheck = Utils.findRequiredViewAsType(source, R.id.code_tfl_hotCheck, "field 'tfl_hotCheck'", TagFlowLayout.class);
    target.rcv_list = Utils.findRequiredViewAsType(source, R.id.code_rcv_list, "field 'rcv_list'", RecyclerView.class);
    target.wsb_letter = Utils.findRequiredViewAsType(source, R.id.code_wsb_letter, "field 'wsb_letter'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingCodeActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.code_back = null;
    target.edt_input = null;
    target.tfl_hotCheck = null;
    target.rcv_list = null;
    target.wsb_letter = null;

    // Removes the listener so the button no longer holds the anonymous class that refers to the
    // activity.
    codeBackView.setOnClickListener(null);
    codeBackView = null;
  }
}
