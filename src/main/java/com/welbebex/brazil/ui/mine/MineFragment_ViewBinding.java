/*
 * Fills the nine @BindView fields of a MineFragment from the fragment's root view. It attaches a
 * debouncing click listener to seven of them (avatar, name, records, family, news, settings and
 * the profile row), each forwarding the tapped view to onViewClicked. iv_vip and tvId are bound
 * for display only. Only a constructor with an explicit source view exists, so the caller must
 * pass the inflated root. unbind nulls all nine fields and removes the seven listeners, and throws
 * if called a second time.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.welbebex.brazil.util.widget.AdaptiveTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is null after unbind, which marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Each of the seven view fields keeps one clickable view so unbind can remove its listener after
   * the matching target field has been nulled.
   */
  private View view7f0900df;

  private View view7f09027f;

  private View view7f090281;

  private View view7f09027d;

  private View view7f090280;

  private View view7f090282;

  private View view7f09027b;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onViewClicked'");
    // castView also checks the type, so if the civ_head view is not a CircleImageView, binding
    // fails here.
    target.civ_head = Utils.castView(view, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here: the VIP badge is only shown or hidden by refreshUser.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.mine_iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_name, "field 'tv_name' and method 'onViewClicked'");
    // The name view must be an AdaptiveTextView, because refreshUser calls setAdaptiveText on it.
    target.tv_name = Utils.castView(view, R.id.mine_tv_name, "field 'tv_name'", AdaptiveTextView.class);
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvId carries the masked phone and takes no clicks.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.mine_tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_records, "field 'tvRecords' and method 'onViewClicked'");
    target.tvRecords = Utils.castView(view, R.id.mine_tv_records, "field 'tvRecords'", TextView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_family, "field 'tvFamily' and method 'onViewClicked'");
    target.tvFamily = Utils.castView(view, R.id.mine_tv_family, "field 'tvFamily'", TextView.class);
    view7f09027d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.mine_tv_news, "field 'tvNews'", TextView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.mine_tv_set, "field 'tvSet'", TextView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The profile row forwards to the same onViewClicked as the avatar and name, which open the
    // same screen.
    view = Utils.findRequiredView(source, R.id.mine_ll_profile, "field 'mineLlProfile' and method 'onViewClicked'");
    target.mineLlProfile = Utils.castView(view, R.id.mine_ll_profile, "field 'mineLlProfile'", LinearLayout.class);
    view7f09027b = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind. The local copy lets the fields still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tvId = null;
    target.tvRecords = null;
    target.tvFamily = null;
    target.tvNews = null;
    target.tvSet = null;
    target.mineLlProfile = null;

    // Listeners are detached through the stored views because the target's fields were already
    // nulled above. The order matches the binding order.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f09027d.setOnClickListener(null);
    view7f09027d = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
  }
}
