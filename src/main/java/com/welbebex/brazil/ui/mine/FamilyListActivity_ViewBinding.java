/*
 * Connects FamilyListActivity's annotated fields to views found under a root view and routes
 * clicks on the back arrow, the add text and the add card to its onViewClicked. Each lookup is
 * required, so a layout missing any of these ids fails in the constructor. unbind clears the
 * fields, removes the three click listeners and may be called once.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyListActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind, which uses it to null the activity's fields.
     */
    private FamilyListActivity target;
    /**
     * The three clickable views are held only so unbind can remove their listeners.
     */
    private View toolbarBackView;
    private View tvAddView;
    private View cardViewAddView;

    @UiThread
    public FamilyListActivity_ViewBinding(FamilyListActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
        this.target = target;
        View view;

        // Throws if the id is absent; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view;
        // Forwards the click to onViewClicked while filtering out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The header picture must be a CircleImageView in the layout, or the cast fails.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.family_iv_head, "field 'iv_head'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.family_tv_name, "field 'tv_name'", TextView.class);
        target.rcy_list = Utils.findRequiredViewAsType(source, R.id.family_list, "field 'rcy_list'", RecyclerView.class);

        // The add text and the add card both reach onViewClicked, where they share one case.
        view = Utils.findRequiredView(source, R.id.family_tv_add, "field 'tv_add' and method 'onViewClicked'");
        target.tv_add = Utils.castView(view, R.id.family_tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The card is bound as a LinearLayout; the activity toggles its visibility with the member
        // limit.
        view = Utils.findRequiredView(source, R.id.family_card_add, "field 'cardViewAdd' and method 'onViewClicked'");
        target.cardViewAdd = Utils.castView(view, R.id.family_card_add, "field 'cardViewAdd'", LinearLayout.class);
        cardViewAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FamilyListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.iv_head = null;
        target.tv_name = null;
        target.rcy_list = null;
        target.tv_add = null;
        target.cardViewAdd = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click handlers.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        cardViewAddView.setOnClickListener(null);
        cardViewAddView = null;
    }
}
