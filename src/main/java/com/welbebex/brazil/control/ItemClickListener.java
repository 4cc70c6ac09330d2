/*
 * Click callback that reports only the position of the clicked item.
 */
package com.welbebex.brazil.control;

public interface ItemClickListener {

    void onItemClick(int position);

}
