/*
 * Tests the calling-code pickers: the list, the letter side bar, text search, hot tags, and the
 * result returned to the login screen. rows() waits for the list adapter, idles briefly and reads
 * the laid-out rows that have a name view as "name +code". search() sets the query and idles;
 * picked() asserts an OK result and a finishing picker, then returns the "data" extra. The first
 * test also feeds the result back to LoginActivity and checks that a new login screen shows the
 * stored code.
 */
package com.welbebex.brazil.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.account.CallingCodeActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.account.PhoneCodeActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pick a country calling code from the list, the hot tags or a search; the login screen keeps it. */
public class PhoneCodeActivityTest extends AccountTest {

    /** The texts of the list's rows ("name+code" rows as shown: name and "+code"), after the list came back. */
    private static List<String> rows(Activity picker) throws Exception {
        // Only children currently attached to the RecyclerView are read, so this lists the
        // laid-out rows, not the whole data set.
        RecyclerView list = picker.findViewById(R.id.code_rcv_list);
        waitFor(() -> list.getAdapter() != null);
        // The short idle lets the adapter's first layout place its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            // Children without tvName are skipped, so the returned list holds only country rows,
            // for example "Brasil +55".
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tvNum)).getText());
            }
        }
        return rows;
    }

    private static void search(Activity picker, String text) {
        ((EditText) picker.findViewById(R.id.code_edt_input)).setText(text);
        // Idling runs the filtering posted by the text change before rows() reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String picked(Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(picker.isFinishing());
        return shadow.getResultIntent().getStringExtra("data");
    }

    @Test
    public void pickFromListAndHotTags() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_countryCore);
        // The same start is also removed from the plain started queue on the next line, so later
        // reads of started intents do not return this picker.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        // The request code must match LoginActivity.REQUEST_CODE for the login screen to accept
        // the result later.
        assertEquals(LoginActivity.REQUEST_CODE, request.requestCode);
        PhoneCodeActivity picker = Robolectric.buildActivity(PhoneCodeActivity.class, request.intent).setup().get();
        List<String> rows = rows(picker);
        assertEquals(Arrays.asList("Argentina +54", "Brasil +55", "Chile +56"), rows.subList(0, 3));
        ViewGroup hot = picker.findViewById(R.id.hot_tfl_check);
        assertEquals(4, hot.getChildCount());
        // There are four hot tags, and the second is Portugal; the hot-tag check at the end of the
        // test taps this same child and expects "351".
        assertEquals("Portugal", ((TextView) hot.getChildAt(1)).getText().toString());

        // The side bar's "C" brings the first C row to the top.
        View bar = picker.findViewById(R.id.code_wsb_letter);
        // The test treats the bar as 26 equal letter slots; 2.5/26 of the height is the middle of
        // the third slot, "C" (for a 780 px bar, y is 75).
        float y = bar.getHeight() * 2.5f / 26;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Chile +56", rows(picker).get(0));

        search(picker, "UNITED");
        // Search matches names regardless of case ("UNITED") and also matches code digits ("59"
        // gives +595 and +598).
        assertEquals(Arrays.asList("United Kingdom +44", "United States +1"), rows(picker));
        search(picker, "59");
        assertEquals(Arrays.asList("Paraguai +595", "Uruguai +598"), rows(picker));
        RecyclerView list = picker.findViewById(R.id.code_rcv_list);
        // Child indices count every list child, including those without tvName that rows() skips,
        // so index 2 is the Uruguai row here.
        list.getChildAt(2).performClick();
        assertEquals("598", picked(picker));

        // The picker's result intent is delivered to the login screen by hand, because the picker
        // was built separately.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+ 598", ((TextView) login.findViewById(R.id.tv_countryCore)).getText().toString());
        assertEquals("598", DataManager.getInstance().getDFCode());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen reads the stored DFCode and shows "+598" without the space used after
        // a pick.
        assertEquals("+598", ((TextView) again.findViewById(R.id.tv_countryCore)).getText().toString());

        // A hot tag returns its code.
        picker = Robolectric.buildActivity(PhoneCodeActivity.class, request.intent).setup().get();
        // rows() is called only to wait for the rebuilt picker's list and hot tags to load.
        rows(picker);
        ((ViewGroup) picker.findViewById(R.id.hot_tfl_check)).getChildAt(1).performClick();
        assertEquals("351", picked(picker));
    }

    @Test
    public void callingCodePickerWorksWhenStarted() throws Exception {
        // CallingCodeActivity is built with no intent, so it must set up its list and hot tags
        // from nothing.
        CallingCodeActivity picker = Robolectric.buildActivity(CallingCodeActivity.class).setup().get();
        assertEquals(Arrays.asList("Argentina +54", "Brasil +55", "Chile +56"), rows(picker).subList(0, 3));
        ViewGroup hot = picker.findViewById(R.id.code_tfl_hotCheck);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(4, hot.getChildCount());
        search(picker, "chi");
        assertEquals(Arrays.asList("Chile +56", "China +86"), rows(picker));
        ((RecyclerView) picker.findViewById(R.id.code_rcv_list)).getChildAt(1).performClick();
        assertEquals("86", picked(picker));
    }
}
