/*
 * Same shape as ItemClickListener: reports only a clicked list item's position.
 */
package com.welbebex.brazil.control;

public interface ListItemClickListener {

    void onItemClick(int position);
}
