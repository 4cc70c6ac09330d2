/*
 * Binds the video screen's container, player, countdown and ad texts, control row and four
 * clickable views to the activity's fields, and routes all four clicks to the activity's single
 * onViewClicked. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears every bound field and listener, and a second call throws.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.welbebex.brazil.util.widget.NullProcessVideo;

/**
 * 视频播放
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that as the cleared marker.
   */
  private VideoPlayActivity target;

  private View view2131297049;

  private View view2131297052;

  private View view2131297051;

  private View view2131297050;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or holds a different view
    // type, instead of leaving a null field.
    target.play_container = Utils.findRequiredViewAsType(source, R.id.play_container, "field 'play_container'", FrameLayout.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'video_play'", NullProcessVideo.class);
    // The back icon is both a field and a click source, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.play_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.play_back, "field 'iv_back'", ImageView.class);
    view2131297049 = view;
    // The four clickable views share the activity's onViewClicked, which switches on the view id,
    // and the debouncing listener collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.play_countTime, "field 'tv_time'", TextView.class);
    target.tx_ad = Utils.findRequiredViewAsType(source, R.id.play_tx_ad, "field 'tx_ad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_btn_watch, "field 'btn_watch' and method 'onViewClicked'");
    target.btn_watch = Utils.castView(view, R.id.play_btn_watch, "field 'btn_watch'", Button.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn_dismiss, "field 'btn_dismiss' and method 'onViewClicked'");
    target.btn_dismiss = Utils.castView(view, R.id.play_btn_dismiss, "field 'btn_dismiss'", Button.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notify icon opens the rules screen through the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.play_bt_notify, "field 'btn_notify' and method 'onViewClicked'");
    target.btn_notify = Utils.castView(view, R.id.play_bt_notify, "field 'btn_notify'", ImageView.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_control = Utils.findRequiredViewAsType(source, R.id.play_ll_control, "field 'll_control'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind fails at the check above.
    this.target = null;

    // Clearing the activity's view fields drops its references to the views.
    target.play_container = null;
    target.video_play = null;
    target.iv_back = null;
    target.tv_time = null;
    target.tx_ad = null;
    target.btn_watch = null;
    target.btn_dismiss = null;
    target.btn_notify = null;
    target.ll_control = null;

    // Listeners are detached so the views no longer call back into the unbound activity.
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
