/*
 * Connects a ReportDamageActivity to its layout with ButterKnife. The constructor looks up
 * seventeen views by resource id, checks each one's type and stores it in the activity's
 * package-visible fields. It also attaches a debounced click listener to seven of those views, and
 * each listener forwards the clicked view to the activity's onViewClicked. Those seven views are
 * kept here as well, so that unbind can detach their listeners later. unbind may run once after
 * construction: it clears the activity's fields and the listeners, then rejects any further call.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class ReportDamageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ReportDamageActivity target;

  /**
   * Views that carry listeners are kept apart from the activity's fields because unbind nulls
   * those fields first and still needs these references to remove the listeners.
   */
  private View toolbarBackClickable;

  private View pickIv01Clickable;

  private View pickIv02Clickable;

  private View pickIv03Clickable;

  private View pickDelete01Clickable;

  private View pickDelete02Clickable;

  private View pickDelete03Clickable;

  @UiThread
  public ReportDamageActivity_ViewBinding(ReportDamageActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's inflated content; call only after the content view is set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDamageActivity_ViewBinding(final ReportDamageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout missing any of these views fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field description
    // otherwise.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickable = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed through, so one handler on the activity serves all
        // seven sources.
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field names keep their declared spelling (rg_select, rb_Line) because they are assigned
    // directly on the activity; renaming one there needs the same change here.
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.damage_rg_select, "field 'rg_select'", RadioGroup.class);
    target.rb_Line = Utils.findRequiredViewAsType(source, R.id.damage_rb_line, "field 'rb_Line'", RadioButton.class);
    target.rb_head = Utils.findRequiredViewAsType(source, R.id.damage_rb_head, "field 'rb_head'", RadioButton.class);
    target.rb_bank = Utils.findRequiredViewAsType(source, R.id.damage_rb_bank, "field 'rb_bank'", RadioButton.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    // iv_sample is bound to the id pick_iv_simple; the field name and the id differ, so search by
    // id when tracing this view.
    target.iv_sample = Utils.findRequiredViewAsType(source, R.id.pick_iv_simple, "field 'iv_sample'", ImageView.class);
    // The three pick images and the three delete icons follow the back button's pattern, each with
    // its own listener instance.
    view = Utils.findRequiredView(source, R.id.pick_iv_01, "field 'pickIv01' and method 'onViewClicked'");
    target.pickIv01 = Utils.castView(view, R.id.pick_iv_01, "field 'pickIv01'", ImageView.class);
    pickIv01Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_iv_02, "field 'pickIv02' and method 'onViewClicked'");
    target.pickIv02 = Utils.castView(view, R.id.pick_iv_02, "field 'pickIv02'", ImageView.class);
    pickIv02Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_iv_03, "field 'pickIv03' and method 'onViewClicked'");
    target.pickIv03 = Utils.castView(view, R.id.pick_iv_03, "field 'pickIv03'", ImageView.class);
    pickIv03Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_01, "field 'pickDelete01' and method 'onViewClicked'");
    target.pickDelete01 = Utils.castView(view, R.id.pick_delete_01, "field 'pickDelete01'", ImageView.class);
    pickDelete01Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_02, "field 'pickDelete02' and method 'onViewClicked'");
    target.pickDelete02 = Utils.castView(view, R.id.pick_delete_02, "field 'pickDelete02'", ImageView.class);
    pickDelete02Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_delete_03, "field 'pickDelete03' and method 'onViewClicked'");
    target.pickDelete03 = Utils.castView(view, R.id.pick_delete_03, "field 'pickDelete03'", ImageView.class);
    pickDelete03Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.damage_edt_email, "field 'edtEmail'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.damage_btn_upload, "field 'btnUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method keep using
    // it while a later call sees null.
    ReportDamageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // stays reachable.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rg_select = null;
    target.rb_Line = null;
    target.rb_head = null;
    target.rb_bank = null;
    target.edt_content = null;
    target.iv_sample = null;
    target.pickIv01 = null;
    target.pickIv02 = null;
    target.pickIv03 = null;
    target.pickDelete01 = null;
    target.pickDelete02 = null;
    target.pickDelete03 = null;
    target.edtEmail = null;
    target.btnUpload = null;

    // Each anonymous listener captures target, so removing them keeps a view that outlives the
    // binding from holding the activity.
    toolbarBackClickable.setOnClickListener(null);
    toolbarBackClickable = null;
    pickIv01Clickable.setOnClickListener(null);
    pickIv01Clickable = null;
    pickIv02Clickable.setOnClickListener(null);
    pickIv02Clickable = null;
    pickIv03Clickable.setOnClickListener(null);
    pickIv03Clickable = null;
    pickDelete01Clickable.setOnClickListener(null);
    pickDelete01Clickable = null;
    pickDelete02Clickable.setOnClickListener(null);
    pickDelete02Clickable = null;
    pickDelete03Clickable.setOnClickListener(null);
    pickDelete03Clickable = null;
  }
}
