/*
 * Opens MainActivity, switches to the Offers tab and checks the market list and banner filled from
 * the test server. It then clicks each kind of box and checks the started activity and its "id"
 * extra, then the member button's toast. Last, it clears the token and checks that a claim goes to
 * login. The class runs with an 800dp screen height.
 */
package com.welbebex.brazil.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.market.PromoDetailActivity;
import com.welbebex.brazil.ui.market.VideoPlayActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Offers tab lists the server's boxes: priority 1 in the banner, the others below. */
@Config(qualifiers = "h800dp")
public class MarketFragmentTest extends AppTest {

    @Test
    public void offersTabShowsBoxesAndOpensThem() throws Exception {
        login("1140000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Offers tab is created on this click, so its list is looked up again inside the wait
        // until it exists and shows four rows.
        main.findViewById(R.id.offers_tab).performClick();
        waitFor(() -> main.findViewById(R.id.market_rcy_list) != null
                && ((RecyclerView) main.findViewById(R.id.market_rcy_list)).getChildCount() == 4);
        RecyclerView list = main.findViewById(R.id.market_rcy_list);
        // The banner's first child is its ViewPager; its adapter count is the number of banner
        // boxes, here one.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.market_banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        // Row 0 is a coupon box and row 2 a video box; their action labels differ.
        View coupon = list.getChildAt(0), video = list.getChildAt(2);
        assertEquals("Café Paulista coupon", ((TextView) coupon.findViewById(R.id.box_item_content)).getText().toString());
        assertEquals(main.getString(R.string.Mall_page_IWant), ((TextView) coupon.findViewById(R.id.box_item_get)).getText().toString());
        assertEquals(main.getString(R.string.Play_page_watch), ((TextView) video.findViewById(R.id.box_item_get)).getText().toString());

        coupon.findViewById(R.id.box_item_get).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PromoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P003", next.getStringExtra("id"));
        // Row 3's action opens the same detail screen, here for P004.
        list.getChildAt(3).findViewById(R.id.box_item_get).performClick();
        assertEquals("P004", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // The video box opens the player from its image, not its action label.
        video.findViewById(R.id.box_item_img).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Clicking the banner page opens the detail screen for the banner's box, P002.
        banner.getChildAt(0).performClick();
        assertEquals("P002", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // The member button shows a toast instead of starting anything.
        main.findViewById(R.id.market_btv_member).performClick();
        assertEquals(main.getString(R.string.Mall_Alert_Title), ShadowToast.getTextOfLatestToast());
        // With an empty token the same coupon action sends the user to login.
        DataManager.getInstance().setToken("");
        coupon.findViewById(R.id.box_item_get).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
