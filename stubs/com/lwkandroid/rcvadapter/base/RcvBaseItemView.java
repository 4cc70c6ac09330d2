// Stand-in for the RcvAdapter library (com.lwkandroid.rcvadapter): one row type of a multi-type list
// (its layout, which positions it takes, how it binds).
package com.lwkandroid.rcvadapter.base;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

public abstract class RcvBaseItemView<T> {
    public abstract int getItemViewLayoutId();

    public abstract boolean isForViewType(T item, int position);

    public abstract void onBindView(RcvHolder holder, T item, int position);
}
