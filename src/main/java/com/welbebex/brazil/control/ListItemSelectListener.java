/*
 * Selection callback that passes both the item's position and its title text.
 */
package com.welbebex.brazil.control;

public interface ListItemSelectListener {

    void onItemClick(int position, String title);

}
