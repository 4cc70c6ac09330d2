/*
 * Wires FamilyAddActivity's view fields to the views of a layout and routes clicks on six of them
 * to its onViewClicked handler. The constructor looks up each id under the source view and casts
 * it to the field's type. For each clickable view it installs a DebouncingOnClickListener and
 * keeps the view in a matching field. unbind reverses all of this once, nulling the activity's
 * fields and detaching every listener, and the target field serves as the sign that the binding is
 * still live.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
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

public class FamilyAddActivity_ViewBinding
  implements Unbinder {
  /**
   * This is null after unbind, which makes a second unbind call throw.
   */
  private FamilyAddActivity target;
  /**
   * Each of these fields holds one clickable view so that unbind can remove the listener set on
   * it.
   */
  private View view2131297311;
  private View view2131296346;
  private View view2131296343;
  private View view2131296347;
  private View view2131296344;
  private View view2131296340;

  @UiThread
  public FamilyAddActivity_ViewBinding(FamilyAddActivity target) {
    // Using the window's decor view as the root lets the lookup reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyAddActivity_ViewBinding(FamilyAddActivity target, View source) {
    this.target = target;
    // Clickable views are fetched with findRequiredView and cast in a separate step, because the
    // same View is both stored in a field and given a listener. The description text is what the
    // library reports when the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);

    this.view2131297311 = view;
    // The debouncing listener filters rapid repeat taps, then doClick passes the tapped view on,
    // and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // Views with no click handler are found and typed in a single call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    view = Utils.findRequiredView(source, R.id.add_tv_countryCore, "field 'tv_core' and method 'onViewClicked'");
    target.tv_core = Utils.castView(view, R.id.add_tv_countryCore, "field 'tv_core'", TextView.class);

    this.view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.add_iv_point, "field 'iv_point' and method 'onViewClicked'");
    target.iv_point = Utils.castView(view, R.id.add_iv_point, "field 'iv_point'", ImageView.class);

    this.view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.add_edt_phone, "field 'edt_phone'", EditText.class);

    target.edt_relate = Utils.findRequiredViewAsType(source, R.id.add_edt_relate, "field 'edt_relate'", EditText.class);

    view = Utils.findRequiredView(source, R.id.add_tv_setNum, "field 'tv_setNum' and method 'onViewClicked'");
    target.tv_setNum = Utils.castView(view, R.id.add_tv_setNum, "field 'tv_setNum'", TextView.class);

    this.view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.add_ll_set, "field 'll_setNum' and method 'onViewClicked'");
    target.ll_setNum = Utils.castView(view, R.id.add_ll_set, "field 'll_setNum'", LinearLayout.class);

    this.view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.add_btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.add_btn_upload, "field 'btn_upload'", Button.class);

    this.view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAddActivity familyAddActivity = this.target;
    // A second call finds target null and throws, because the fields below have already been
    // cleared.
    if (familyAddActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as finished before the fields are released.
    this.target = null;
    familyAddActivity.toolbarBack = null;
    familyAddActivity.toolbarTitle = null;
    familyAddActivity.toolbar = null;
    familyAddActivity.tv_core = null;
    familyAddActivity.iv_point = null;
    familyAddActivity.edt_phone = null;
    familyAddActivity.edt_relate = null;
    familyAddActivity.tv_setNum = null;
    familyAddActivity.ll_setNum = null;
    familyAddActivity.btn_upload = null;
    // Removing each listener means the views no longer hold listeners that refer to the activity.
    this.view2131297311.setOnClickListener(null);
    this.view2131297311 = null;
    this.view2131296346.setOnClickListener(null);
    this.view2131296346 = null;
    this.view2131296343.setOnClickListener(null);
    this.view2131296343 = null;
    this.view2131296347.setOnClickListener(null);
    this.view2131296347 = null;
    this.view2131296344.setOnClickListener(null);
    this.view2131296344 = null;
    this.view2131296340.setOnClickListener(null);
    this.view2131296340 = null;
  }
}
