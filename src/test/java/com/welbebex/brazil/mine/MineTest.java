/*
 * Tests the My tab of the main screen and the screens it leads to, running the real activities
 * under Robolectric against the shared server state. mine() builds MainActivity, drops what it
 * started on launch and taps the My tab. started() pops the next start request, so each test can
 * check which screen a click opened. Tests sign in through login and change server users directly
 * under a lock on the state. They then check both the views and the server records after sign-out,
 * language change and account cancellation.
 */
package com.welbebex.brazil.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.mine.FamilyListActivity;
import com.welbebex.brazil.ui.mine.HelpActivity;
import com.welbebex.brazil.ui.mine.LanguageActivity;
import com.welbebex.brazil.ui.mine.NewsActivity;
import com.welbebex.brazil.ui.mine.NewsDetailActivity;
import com.welbebex.brazil.ui.mine.OrderRecordActivity;
import com.welbebex.brazil.ui.mine.ProfileActivity;
import com.welbebex.brazil.ui.mine.SetActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.State;

/** Account summary, messages, settings and sign-out, language, help, account cancel. */
public class MineTest extends AppTest {

    /**
     * Looks up the server's user record under the state lock; the record comes back as is, so
     * callers that change it take the lock again.
     */
    private static State.User user(String uid) {
        synchronized (server.getState()) {
            return server.getState().users.get(uid);
        }
    }

    /** The main screen switched to the My tab, with what it started before dropped. */
    private static MainActivity mine() {
        DataManager.getInstance().setFirstLaunch(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pass pops one plain start and one start-for-result, so anything queued during setup
        // is gone before the My tab is tapped.
        while (shadowOf(main).getNextStartedActivity() != null) {
            shadowOf(main).getNextStartedActivityForResult();
        }
        click(main, R.id.mine_tab);
        return main;
    }

    /**
     * Pops the next start request, so a request is seen once; null means nothing was started since
     * the last pop.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A named VIP user (type 1, expiry 86400000 ms, that is 24 h, ahead) must see a greeting, a
     * masked id and the badge, and each row must open its screen.
     */
    @Test
    public void showsAccountSummaryAndOpensRows() throws Exception {
        String uid = login("1150000100").getUid();
        synchronized (server.getState()) {
            user(uid).name = "Caio Reis";
            user(uid).vipType = 1;
            user(uid).vips = System.currentTimeMillis() + 86400000L;
        }
        MainActivity main = mine();
        // The greeting may wrap, so newlines are dropped before it is compared with "Hi," plus the
        // name.
        waitFor(() -> "Hi,Caio Reis".equals(text(main, R.id.mine_tv_name).replace("\n", "")));
        // The masked id keeps the phone's first three and last four digits, with four stars
        // between.
        assertEquals("115****0100", text(main, R.id.mine_tv_id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_iv_vip).getVisibility());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.mine_ll_profile, R.id.mine_tv_records, R.id.mine_tv_family, R.id.mine_tv_news, R.id.mine_tv_set};
        Class<?>[] screens = {ProfileActivity.class, OrderRecordActivity.class, FamilyListActivity.class, NewsActivity.class,
                SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void mineNeedsValidLogin() throws Exception {
        MainActivity main = mine();
        assertEquals(LoginActivity.class.getName(), started(main));
        // The tab's profile call answers that no one is signed in and opens Login again; it is let
        // back before the next login, which that answer would otherwise clear.
        waitFor(() -> LoginActivity.class.getName().equals(started(main)));
        // With no one signed in, the messages row also goes to Login, and the name stays empty.
        click(main, R.id.mine_tv_news);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals("", text(main, R.id.mine_tv_name));

        // A user without a name shows the uid and no VIP badge; once the session has ended, login opens.
        String uid = login("1150000110").getUid();
        MainActivity named = mine();
        waitFor(() -> ("Hi," + uid).equals(text(named, R.id.mine_tv_name).replace("\n", "")));
        assertEquals(View.INVISIBLE, named.findViewById(R.id.mine_iv_vip).getVisibility());
        // The server knows no such token, so the next My tab load must open Login and drop the
        // stored user.
        DataManager.getInstance().setToken("ended");
        MainActivity expired = mine();
        waitFor(() -> LoginActivity.class.getName().equals(started(expired)));
        assertNull(DataManager.getInstance().getUser());
    }

    /**
     * Messages load 30 at a time: the first load shows 30, the second brings the count to total,
     * and the third only toasts that there is no more. With no null-uid items, total is 31, so the
     * second load adds just one.
     */
    @Test
    public void listsMessagesPageByPage() throws Exception {
        String uid = login("1150000120").getUid();
        int total;
        synchronized (server.getState()) {
            for (int i = 0; i < 31; i++) {
                State.NewsItem item = new State.NewsItem();
                item.msgId = item.id = "M1150000120-" + i;
                item.uid = uid;
                item.content = "Message " + i;
                // Each message is one minute older than the one before, so Message 0 is the newest
                // and must be the first row.
                item.creaTime = System.currentTimeMillis() - i * 60000L;
                server.getState().news.add(item);
            }
            // total is what the list must end with: this user's messages plus those whose uid is
            // null.
            total = (int) server.getState().news.stream().filter(n -> n.uid == null || n.uid.equals(uid)).count();
        }
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.news_rcy_list);
        // Advances 150 ms of simulated time before waiting for the first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("Message 0", ((TextView) list.getChildAt(0).findViewById(R.id.news_item_content)).getText().toString());
        news.onLoading();
        waitFor(() -> list.getAdapter().getItemCount() == total);
        news.onLoading();
        waitFor(() -> news.getString(R.string.error_Alert_Not_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, list.getAdapter().getItemCount());
    }

    /**
     * Opened with no intent extras, the detail screen shows empty time and text.
     */
    @Test
    public void messageDetailOpensWithItsLayout() {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        assertEquals("", text(detail, R.id.detail_tv_time));
        assertEquals("", text(detail, R.id.detail_tv_text));
    }

    /**
     * The help screen must contain a web_view, and the toolbar back button finishes it.
     */
    @Test
    public void helpOpensAsWebScreen() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertNotNull(help.findViewById(R.id.web_view));
        click(help, R.id.toolbar_back);
        assertTrue(help.isFinishing());
    }

    /**
     * Checks the version line, a cancelled sign-out, a confirmed one, and how the main screen
     * handles the result.
     */
    @Test
    public void showsVersionAndSignsOut() throws Exception {
        String uid = login("1150000130").getUid();
        String token = DataManager.getInstance().getToken();
        MainActivity main = mine();
        click(main, R.id.mine_tv_set);
        // Keeps the for-result request so its intent can start SetActivity and later carry the
        // result back to main.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, request.intent).setup().get();
        // The version text is l_set_version formatted with the version string the test expects.
        assertEquals(String.format(set.getString(R.string.l_set_version), "1.4.0"), text(set, R.id.set_tv_version));

        click(set, R.id.set_btn_signOut);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(set.getString(R.string.Set_Alert_LoginOut), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the confirm dialog and leaves the settings screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(set.isFinishing());
        click(set, R.id.set_btn_signOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(set::isFinishing);
        // A confirmed sign-out finishes with result code 99 and drops the stored user and the
        // server token, but the account itself stays.
        assertEquals(99, shadowOf(set).getResultCode());
        assertEquals(set.getString(R.string.Set_Alert_Success), ShadowToast.getTextOfLatestToast());
        assertNull(DataManager.getInstance().getUser());
        assertNull(server.getState().userByToken(token));
        assertNotNull(user(uid));

        // Feeding result 99 back must send main to Login, clear the name and check the home tab.
        shadowOf(main).receiveResult(request.intent, 99, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals("", text(main, R.id.mine_tv_name));
        assertTrue(((RadioButton) main.findViewById(R.id.home_tab)).isChecked());
    }

    /**
     * Switches to Portuguese and then Chinese; each save restarts main in that language and syncs
     * the language on the server user.
     */
    @Test
    public void changesLanguageAndRestarts() throws Exception {
        String uid = login("1150000140").getUid();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.set_ll_language);
        Intent open = shadowOf(set).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        // English starts checked before any change.
        assertTrue(((RadioButton) language.findViewById(R.id.language_english)).isChecked());

        // codes, buttons and myTitles are parallel: tapping buttons[i] and saving must store
        // codes[i] and title the My tab myTitles[i].
        String[] codes = {"pt", "zh"};
        int[] buttons = {R.id.language_portugal, R.id.language_chinese};
        String[] myTitles = {"Eu", "我的"};
        for (int i = 0; i < codes.length; i++) {
            click(language, buttons[i]);
            click(language, R.id.language_btn_save);
            Intent restart = shadowOf(language).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The restart intent carries restart=true, and main built from it must show the tab in
            // the new language.
            assertTrue(restart.getBooleanExtra("restart", false));
            assertEquals(codes[i], DataManager.getInstance().getServeLanguage());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals(myTitles[i], text(main, R.id.mine_tab));
            String code = codes[i];
            // The server user's language is polled rather than read at once.
            waitFor(() -> code.equals(user(uid).language));
            // A fresh LanguageActivity from the same open intent, so the next pass reads the
            // language just stored.
            language = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        }
        // A stored "zh" preselects Chinese, so saving without a change keeps it.
        assertTrue(((RadioButton) language.findViewById(R.id.language_chinese)).isChecked());
        click(language, R.id.language_btn_save);
        assertEquals("zh", DataManager.getInstance().getServeLanguage());
    }

    /**
     * Cancelling with a deposit is refused and keeps the account; with no deposit it removes the
     * account and token, and the same phone then signs up with another uid.
     */
    @Test
    public void cancelsAccount() throws Exception {
        String uid = login("1150000150").getUid();
        String token = DataManager.getInstance().getToken();
        synchronized (server.getState()) {
            user(uid).deposit = 99;
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getPresenter().cancelAccount();
        // A dialog is showing right after the call, and it must be gone after the successful
        // cancel.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "Please withdraw your deposit first".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(user(uid));

        synchronized (server.getState()) {
            user(uid).deposit = 0;
        }
        set.getPresenter().cancelAccount();
        waitFor(() -> DataManager.getInstance().getUser() == null);
        assertEquals(set.getString(R.string.Set_Alert_Success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(user(uid));
        assertNull(server.getState().userByToken(token));
        // Logging in with the same phone again yields a new uid, since the old user record was
        // removed.
        assertNotEquals(uid, login("1150000150").getUid());
    }
}
