/*
 * Gives fragments a shared setup: a presenter created once the fragment is attached, and a layout
 * inflated and bound with ButterKnife in onCreateView. The presenter outlives the view, since the
 * bindings are undone in onDestroyView, while the presenter's subscriptions are dropped and its
 * view detached only in onDestroy. At stop, only the presenter's stop-bound subscriptions are
 * released.
 */
package com.welbebex.brazil.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The presenter is created once the fragment is attached (presenters take the activity); the
 * layout is inflated and bound in onCreateView. Subscriptions are released at stop and destroy.
 */
public abstract class BaseMVPFragment<T extends BaseMvpPresenter> extends Fragment {

    private T presenter;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check keeps one presenter per fragment object even when the fragment is
        // attached again.
        if (presenter == null) {
            presenter = bindPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getRootLayoutId(), container, false);
        // Bound against the inflated view, as the fragment's own view is not set until
        // onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Undone here because the view can be destroyed while the fragment lives on, and its
            // views must not be used after this point.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Subscriptions are dropped before detaching, so no late result reaches a null view.
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract int getRootLayoutId();

    protected abstract T bindPresenter();

    protected abstract void bindView();
}
