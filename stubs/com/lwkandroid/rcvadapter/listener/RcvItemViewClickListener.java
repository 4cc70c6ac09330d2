// Stand-in for the RcvAdapter library (com.lwkandroid.rcvadapter): the item click listener.
package com.lwkandroid.rcvadapter.listener;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

public interface RcvItemViewClickListener<T> {
    void onItemViewClicked(RcvHolder holder, T item, int position);
}
