/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, casts it and stores it on the target. It
 * registers debounced click listeners on the back icon and the check button, and both listeners
 * forward to onViewClicked. unbind reverses this exactly once: it nulls every field and listener,
 * and it throws if called again.
 */
package com.welbebex.brazil.ui.rent;

import android.view.SurfaceView;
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

import com.king.zxing.ViewfinderView;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MyEditText;

public class RentScanActivity_ViewBinding implements Unbinder {
  private RentScanActivity target;

  private View toolbarBackView;

  private View checkButtonView;

  @UiThread
  public RentScanActivity_ViewBinding(RentScanActivity target) {
    // Given only the activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentScanActivity_ViewBinding(final RentScanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onViewClicked'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    toolbarBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'tv_right'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'iv_right'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scanSurface = Utils.findRequiredViewAsType(source, R.id.scan_surface, "field 'scanSurface'", SurfaceView.class);
    target.qrFinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'qrFinderView'", ViewfinderView.class);
    target.scanEdtInput = Utils.findRequiredViewAsType(source, R.id.scan_edt_input, "field 'scanEdtInput'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.scan_bt_check, "field 'bt_checkScan' and method 'onViewClicked'");
    target.bt_checkScan = Utils.castView(view, R.id.scan_bt_check, "field 'bt_checkScan'", Button.class);
    checkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_flashLight = Utils.findRequiredViewAsType(source, R.id.iv_flashLight, "field 'iv_flashLight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentScanActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;
    target.toolbar_title = null;
    target.tv_right = null;
    target.iv_right = null;
    target.toolbar = null;
    target.scanSurface = null;
    target.qrFinderView = null;
    target.scanEdtInput = null;
    target.bt_checkScan = null;
    target.iv_flashLight = null;

    // Removing the listeners drops their reference to target, which the anonymous listeners
    // captured in the constructor.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
