// Stand-in for the slide library (com.qs.market.slipe): what a swipeable row's view holder offers, the view that slides
// and how far it may slide to reveal the row's action.
package com.qs.market.slipe;

import android.view.View;

public interface SlideSwapAction {
    float getActionWidth();

    View ItemView();
}
