/*
 * Attaches CardAddActivity's nine view fields from a root view and wires three of them to one
 * onViewClicked(View) handler, which has to tell them apart by the clicked view. The constructor
 * must run after the layout is inflated, because each lookup throws when its id is missing or the
 * view has another type. The three clickable views are kept in their own fields so unbind can
 * detach their listeners after the target's fields are cleared.
 */
package com.welbebex.brazil.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;
import com.stripe.android.view.CardInputWidget;

/**
 * Binds the add-card screen's views and routes clicks on the back icon, the save button and the
 * scan icon to onViewClicked. unbind undoes both the fields and the listeners.
 */
public class CardAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind is detected.
   */
  private CardAddActivity target;

  /**
   * Held only so unbind can remove this view's listener, since target.toolbarBack is nulled before
   * the listeners are detached.
   */
  private View toolbarBackClickView;

  private View cardScanClickView;

  private View btnSaveClickView;

  /**
   * Looks views up under the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public CardAddActivity_ViewBinding(CardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAddActivity_ViewBinding(final CardAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClickView = view;
    // Debouncing listeners share one enabled flag, so a tap on any bound view before the previous
    // click's re-enable post has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The type is checked like the others, so the layout must hold this Stripe card widget or a
    // subclass under card_input.
    target.cardInput = Utils.findRequiredViewAsType(source, R.id.card_input, "field 'cardInput'", CardInputWidget.class);
    view = Utils.findRequiredView(source, R.id.card_scan, "field 'cardScan' and method 'onViewClicked'");
    target.cardScan = Utils.castView(view, R.id.card_scan, "field 'cardScan'", ImageView.class);
    cardScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signatureEditText = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'signatureEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    target.customerEditText = Utils.findRequiredViewAsType(source, R.id.edit_customer, "field 'customerEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.card_btn_save, "field 'btn_save'", Button.class);
    btnSaveClickView = view;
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
    CardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.cardInput = null;
    target.cardScan = null;
    target.signatureEditText = null;
    target.emailEditText = null;
    target.customerEditText = null;
    target.btn_save = null;

    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
    cardScanClickView.setOnClickListener(null);
    cardScanClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
