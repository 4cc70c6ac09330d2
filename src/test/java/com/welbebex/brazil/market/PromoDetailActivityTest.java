/*
 * Checks a promotion's detail screen: title, HTML body, and claiming a coupon or a member card
 * exactly once, plus an unknown id. The open helper builds the screen from "id" and "type" extras
 * and waits until its claim button is shown. The held helper counts a user's coupons of one
 * template straight from server state under its lock. Claims are checked against that state rather
 * than against the screen alone.
 */
package com.welbebex.brazil.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.market.PromoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** A promotion's title and HTML, and claiming its coupon or member card once. */
public class PromoDetailActivityTest extends AppTest {

    /**
     * type selects the kind of offer: 0 for a coupon, 1 for a member card in these tests.
     */
    private PromoDetailActivity open(String id, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoDetailActivity.class)
                .putExtra("id", id).putExtra("type", type);
        PromoDetailActivity detail = Robolectric.buildActivity(PromoDetailActivity.class, intent).setup().get();
        // The claim button becomes visible only once the details have loaded.
        waitFor(() -> detail.findViewById(R.id.detail_btn_get).getVisibility() == View.VISIBLE);
        return detail;
    }

    private int held(UserInfo user, String templateId) {
        int n = 0;
        synchronized (server.getState()) {
            for (State.Coupon c : server.getState().coupons) {
                // Adds one for each coupon whose owner and template both match.
                n += c.uid.equals(user.getUid()) && templateId.equals(c.templateId) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void claimsCouponOnceThenShowsClaimed() throws Exception {
        UserInfo user = login("1140000101");
        // Both screens open before any claim, so the second still offers the claim and its click
        // reaches the server as a duplicate.
        PromoDetailActivity detail = open("P003", 0), second = open("P003", 0);
        assertEquals("Café Paulista coupon", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.detail_event)).getLastLoadDataWithBaseURL().data.contains("Café Paulista"));
        Button get = detail.findViewById(R.id.detail_btn_get);
        assertEquals(detail.getString(R.string.MallListDetail_page_Get), get.getText().toString());
        get.performClick();
        // A successful claim closes the screen.
        waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.MallListDetail_page_GetSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(1, held(user, "P003"));

        second.findViewById(R.id.detail_btn_get).performClick();
        // The server refuses the second claim with its own message; the count stays at one.
        waitFor(() -> "You already got this coupon".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, held(user, "P003"));
        PromoDetailActivity again = open("P003", 0);
        // A screen opened after the claim shows the claimed label.
        assertEquals(again.getString(R.string.MallListDetail_page_Geted), ((Button) again.findViewById(R.id.detail_btn_get)).getText().toString());
    }

    @Test
    public void claimsMemberCardAndReportsUnknownOffer() throws Exception {
        UserInfo user = login("1140000102");
        // Type 1 claims member card V001; the wait checks that the server recorded it for this
        // user.
        open("V001", 1).findViewById(R.id.detail_btn_get).performClick();
        waitFor(() -> {
            synchronized (server.getState()) {
                for (State.MemberCard m : server.getState().memberCards) {
                    if (m.uid.equals(user.getUid()) && m.merchCardId.equals("V001")) return true;
                }
            }
            return false;
        });

        // Built directly instead of with open(), whose wait for a visible button would never end
        // for an unknown offer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoDetailActivity.class).putExtra("id", "X9").putExtra("type", 0);
        PromoDetailActivity missing = Robolectric.buildActivity(PromoDetailActivity.class, intent).setup().get();
        waitFor(() -> "Offer not found".equals(ShadowToast.getTextOfLatestToast()));
        // The claim button stays invisible when the offer is not found.
        assertEquals(View.INVISIBLE, missing.findViewById(R.id.detail_btn_get).getVisibility());
    }
}
