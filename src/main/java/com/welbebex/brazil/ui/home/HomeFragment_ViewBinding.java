/*
 * Connects a home fragment's fields to the views of its inflated layout and routes taps on sixteen
 * of those views to the fragment's single onViewClicked handler. The constructor looks up each
 * view by resource id and casts it to the field's declared widget type. For clickable views it
 * also keeps the view in a private field here and attaches a debouncing listener. unbind reverses
 * this exactly once: it drops the fragment reference, nulls all thirty-six view fields, then
 * detaches and forgets each stored click view.
 */
package com.welbebex.brazil.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as proof of a second call. The
   * click listeners never read this field; they capture the constructor parameter instead.
   */
  private HomeFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener, because unbind nulls the
   * fragment's own fields before it detaches listeners.
   */
  private View homeListClickView;
  private View ivMListClickView;
  private View orderPayClickView;
  private View homeIvLogoClickView;
  private View tvLengthClickView;
  private View tvAddressClickView;
  private View llNumberClickView;
  private View homeIvHelpClickView;
  private View homeIvLocationClickView;
  private View tvOrderClickView;
  private View tvDamageClickView;
  private View tvLoseBankClickView;
  private View tvQuestionClickView;
  private View tvIntroductionClickView;
  private View tvContactClickView;
  private View tvCooperationClickView;

  /**
   * Must run on the main thread, with source being a root that contains every id below. Lookups
   * run top to bottom, so if one id is missing or its view has the wrong class, ButterKnife throws
   * IllegalStateException and construction stops with only the earlier fields assigned and the
   * earlier listeners attached.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup result so the same object can be
    // cast into the fragment field, stored for unbind and given a listener.
    View view;
    // The quoted description only feeds the error message thrown when the id is absent; it names
    // both the field and the handler so that message says what the binding needed.
    view = Utils.findRequiredView(source, R.id.home_list, "field 'home_list' and method 'onViewClicked'");
    target.home_list = Utils.castView(view, R.id.home_list, "field 'home_list'", RelativeLayout.class);
    homeListClickView = view;
    // DebouncingOnClickListener shares one static enabled flag across all its instances and
    // re-enables it by posting to the view's queue. A second tap on any bound view before that
    // posted task runs is dropped; for example, tapping two menu buttons in quick succession may
    // fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener hands the tapped view to the same handler, so the fragment has to tell
        // the sources apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the one-step lookup that finds and casts together and keep
    // no reference here, since unbind has no listener to remove from them.
    target.home_order = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'home_order'", LinearLayout.class);
    target.tv_orderState = Utils.findRequiredViewAsType(source, R.id.home_order_state, "field 'tv_orderState'", TextView.class);
    target.tv_costTime = Utils.findRequiredViewAsType(source, R.id.home_cost_time, "field 'tv_costTime'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.home_iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.home_order_no, "field 'tv_orderNo'", TextView.class);
    target.tx_orderCost = Utils.findRequiredViewAsType(source, R.id.home_cost_tx, "field 'tx_orderCost'", TextView.class);
    target.tv_orderCost = Utils.findRequiredViewAsType(source, R.id.home_order_cost, "field 'tv_orderCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mList, "field 'iv_mList' and method 'onViewClicked'");
    target.iv_mList = Utils.castView(view, R.id.iv_mList, "field 'iv_mList'", ImageView.class);
    ivMListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name differ here (home_orderPay into tv_orderPay); the id must match
    // the layout and the field must match the fragment, each on its own.
    view = Utils.findRequiredView(source, R.id.home_orderPay, "field 'tv_orderPay' and method 'onViewClicked'");
    target.tv_orderPay = Utils.castView(view, R.id.home_orderPay, "field 'tv_orderPay'", TextView.class);
    orderPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_order_rule = Utils.findRequiredViewAsType(source, R.id.ll_orderRule, "field 'll_order_rule'", LinearLayout.class);
    target.tv_rentRuler = Utils.findRequiredViewAsType(source, R.id.home_order_ruler, "field 'tv_rentRuler'", TextView.class);
    target.tv_rulerTx = Utils.findRequiredViewAsType(source, R.id.home_ruler_tx, "field 'tv_rulerTx'", TextView.class);
    // Typed as the androidx CardView, so the layout element must be that class or a subclass for
    // the cast to pass.
    target.cv_merchant = Utils.findRequiredViewAsType(source, R.id.home_cv_merchant, "field 'cv_merchant'", CardView.class);
    view = Utils.findRequiredView(source, R.id.home_iv_logo, "field 'iv_m_logo' and method 'onViewClicked'");
    target.iv_m_logo = Utils.castView(view, R.id.home_iv_logo, "field 'iv_m_logo'", ImageView.class);
    homeIvLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_m_name = Utils.findRequiredViewAsType(source, R.id.home_tv_name, "field 'tv_m_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_tv_length, "field 'tv_m_length' and method 'onViewClicked'");
    target.tv_m_length = Utils.castView(view, R.id.home_tv_length, "field 'tv_m_length'", TextView.class);
    tvLengthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_address, "field 'tv_m_address' and method 'onViewClicked'");
    target.tv_m_address = Utils.castView(view, R.id.home_tv_address, "field 'tv_m_address'", TextView.class);
    tvAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_m_content = Utils.findRequiredViewAsType(source, R.id.home_tv_content, "field 'tv_m_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll_number, "field 'll_m_number' and method 'onViewClicked'");
    target.ll_m_number = Utils.castView(view, R.id.home_ll_number, "field 'll_m_number'", LinearLayout.class);
    llNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_m_rent = Utils.findRequiredViewAsType(source, R.id.home_tv_rent, "field 'tv_m_rent'", TextView.class);
    target.tv_m_rentNum = Utils.findRequiredViewAsType(source, R.id.home_tv_rentNum, "field 'tv_m_rentNum'", TextView.class);
    target.tv_m_return = Utils.findRequiredViewAsType(source, R.id.home_tv_return, "field 'tv_m_return'", TextView.class);
    target.tv_m_returnNum = Utils.findRequiredViewAsType(source, R.id.home_tv_returnNum, "field 'tv_m_returnNum'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.home_ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Typed as RelativeLayout, unlike the neighbouring LinearLayout containers; changing the
    // layout element's class without changing the fragment field makes the cast throw here.
    target.homeLlFunction = Utils.findRequiredViewAsType(source, R.id.home_ll_function, "field 'homeLlFunction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_iv_help, "field 'homeMenuHelp' and method 'onViewClicked'");
    target.homeMenuHelp = Utils.castView(view, R.id.home_iv_help, "field 'homeMenuHelp'", ImageView.class);
    homeIvHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_location, "field 'homeIvLocation' and method 'onViewClicked'");
    target.homeIvLocation = Utils.castView(view, R.id.home_iv_location, "field 'homeIvLocation'", ImageView.class);
    homeIvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.home_ll_menu, "field 'll_menu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_tv_order, "field 'menu_order' and method 'onViewClicked'");
    // menu_order, menu_damage, menu_loseBank and menu_question are cast to Button, while
    // menu_introduction, menu_contact and menu_cooperation below are TextView. Button extends
    // TextView, so a Button in the layout would pass for the latter, but a plain TextView would
    // fail the former.
    target.menu_order = Utils.castView(view, R.id.home_tv_order, "field 'menu_order'", Button.class);
    tvOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_damage, "field 'menu_damage' and method 'onViewClicked'");
    target.menu_damage = Utils.castView(view, R.id.home_tv_damage, "field 'menu_damage'", Button.class);
    tvDamageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_loseBank, "field 'menu_loseBank' and method 'onViewClicked'");
    target.menu_loseBank = Utils.castView(view, R.id.home_tv_loseBank, "field 'menu_loseBank'", Button.class);
    tvLoseBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_question, "field 'menu_question' and method 'onViewClicked'");
    target.menu_question = Utils.castView(view, R.id.home_tv_question, "field 'menu_question'", Button.class);
    tvQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_introduction, "field 'menu_introduction' and method 'onViewClicked'");
    // Same find, cast, store and listen sequence as the Button entries above; only the target type
    // differs.
    target.menu_introduction = Utils.castView(view, R.id.home_tv_introduction, "field 'menu_introduction'", TextView.class);
    tvIntroductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_contact, "field 'menu_contact' and method 'onViewClicked'");
    target.menu_contact = Utils.castView(view, R.id.home_tv_contact, "field 'menu_contact'", TextView.class);
    tvContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_cooperation, "field 'menu_cooperation' and method 'onViewClicked'");
    target.menu_cooperation = Utils.castView(view, R.id.home_tv_cooperation, "field 'menu_cooperation'", TextView.class);
    tvCooperationClickView = view;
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
    HomeFragment target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing, so
    // double unbinding shows up as a crash.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step threw, a retry would hit the check above
    // rather than repeat partial work.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on; any fragment code that touches these fields after unbind sees null.
    target.home_list = null;
    target.home_order = null;
    target.tv_orderState = null;
    target.tv_costTime = null;
    target.iv_vip = null;
    target.tv_orderNo = null;
    target.tx_orderCost = null;
    target.tv_orderCost = null;
    target.iv_mList = null;
    target.tv_orderPay = null;
    target.ll_order_rule = null;
    target.tv_rentRuler = null;
    target.tv_rulerTx = null;
    target.cv_merchant = null;
    target.iv_m_logo = null;
    target.tv_m_name = null;
    target.tv_m_length = null;
    target.tv_m_address = null;
    target.tv_m_content = null;
    target.ll_m_number = null;
    target.tv_m_rent = null;
    target.tv_m_rentNum = null;
    target.tv_m_return = null;
    target.tv_m_returnNum = null;
    target.ll_bottom = null;
    target.homeLlFunction = null;
    target.homeMenuHelp = null;
    target.homeIvLocation = null;
    target.ll_menu = null;
    target.menu_order = null;
    target.menu_damage = null;
    target.menu_loseBank = null;
    target.menu_question = null;
    target.menu_introduction = null;
    target.menu_contact = null;
    target.menu_cooperation = null;

    // Nulling the fields is not enough: each listener captured the fragment through the final
    // constructor parameter, so a view still holding its listener would keep the fragment
    // reachable. Every stored view is non-null here because the constructor assigns all sixteen
    // before it can return.
    homeListClickView.setOnClickListener(null);
    homeListClickView = null;
    ivMListClickView.setOnClickListener(null);
    ivMListClickView = null;
    orderPayClickView.setOnClickListener(null);
    orderPayClickView = null;
    homeIvLogoClickView.setOnClickListener(null);
    homeIvLogoClickView = null;
    tvLengthClickView.setOnClickListener(null);
    tvLengthClickView = null;
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    llNumberClickView.setOnClickListener(null);
    llNumberClickView = null;
    homeIvHelpClickView.setOnClickListener(null);
    homeIvHelpClickView = null;
    homeIvLocationClickView.setOnClickListener(null);
    homeIvLocationClickView = null;
    tvOrderClickView.setOnClickListener(null);
    tvOrderClickView = null;
    tvDamageClickView.setOnClickListener(null);
    tvDamageClickView = null;
    tvLoseBankClickView.setOnClickListener(null);
    tvLoseBankClickView = null;
    tvQuestionClickView.setOnClickListener(null);
    tvQuestionClickView = null;
    tvIntroductionClickView.setOnClickListener(null);
    tvIntroductionClickView = null;
    tvContactClickView.setOnClickListener(null);
    tvContactClickView = null;
    // After this the binding holds no views and no fragment, and it has no way to bind again; a
    // new view needs a new instance.
    tvCooperationClickView.setOnClickListener(null);
    tvCooperationClickView = null;
  }
}
