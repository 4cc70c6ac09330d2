/*
 * Tests the phone-binding screen that a Google sign-in of an unknown account leads to. googleLogin
 * builds the login screen, ticks the terms, taps Google and answers the sign-in picker with an id
 * and display name. It returns the intent the login screen starts next, which each test then uses
 * to build CheckPhoneActivity. One test binds a phone by SMS code, checks the server's user and
 * the local user, and signs in again with the same Google id. The other covers a short number, a
 * wrong code, a country-code pick and the give-up dialog.
 */
package com.welbebex.brazil.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.CheckPhoneActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.widget.CodeInputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** After a Google login of a new account, bind a phone number; the next Google login goes straight in. */
public class CheckPhoneActivityTest extends AccountTest {

    /**
     * Set on each googleLogin call; checksAndGivingUp reads it to confirm that giving up also
     * finishes the login screen.
     */
    private LoginActivity login;

    /** Signs in with Google on the login screen; returns the screen it opens next. */
    private Intent googleLogin(String openId) throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_box_terms)).setChecked(true);
        click(login, R.id.btn_google);
        // getNextStartedActivity takes the picker intent that the Google tap started, so started()
        // afterwards sees only the screen opened after sign-in.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID, openId).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Bia"));
        return started(login);
    }

    @Test
    public void bindPhoneLinksGoogleAccount() throws Exception {
        // The intent from googleLogin carries the extras that CheckPhoneActivity reads: id, name,
        // head and type "google", as LoginActivityTest checks.
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, googleLogin("g-1180000011")).setup().get();
        String code = requestCode(check, "1180000011");
        ((CodeInputView) check.findViewById(R.id.opt_input)).setInputText(code);
        assertEquals(MainActivity.class.getName(), started(check).getComponent().getClassName());
        // Reads of the server state lock the state object, as the other tests here do.
        synchronized (server.getState()) {
            State.User user = server.getState().userByToken(DataManager.getInstance().getToken());
            assertEquals("1180000011", user.phone);
            assertEquals("g-1180000011", user.googleId);
            // The name comes from the display name passed in googleLogin, so binding the phone
            // keeps the Google profile's name.
            assertEquals("Bia", user.name);
        }
        assertEquals("1180000011", DataManager.getInstance().getUser().getPhone());

        // The account is linked now: the next Google login opens the main screen at once.
        DataManager.getInstance().cleanLogin();
        // cleanLogin has dropped the local login, so this sign-in starts fresh; the same Google id
        // now opens the main screen directly.
        Intent main = googleLogin("g-1180000011");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("new_login", false));
        assertEquals("1180000011", DataManager.getInstance().getUser().getPhone());
    }

    @Test
    public void checksAndGivingUp() throws Exception {
        CheckPhoneActivity check = Robolectric.buildActivity(CheckPhoneActivity.class, googleLogin("g-1180000012")).setup().get();
        ((EditText) check.findViewById(R.id.edt_phone)).setText("11800");
        click(check, R.id.btn_opt);
        assertEquals(check.getString(R.string.Login_PleaseInputPhone), ShadowToast.getTextOfLatestToast());

        String code = requestCode(check, "1180000012");
        CodeInputView boxes = check.findViewById(R.id.opt_input);
        // The wrong code is the sent code plus one, kept to four digits: 4821 becomes 4822, and
        // 9999 becomes 0000.
        boxes.setInputText(wrong(code));
        // The toast shows the server's message, and the boxes are emptied, so getInputText returns
        // null.
        waitFor(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(boxes.getInputText());

        // A picked country code is shown and kept as the default.
        click(check, R.id.tv_countryCore);
        Intent picker = shadowOf(check).getNextStartedActivity();
        // The picker answers with extra "data" "351"; the label shows it with a space after the
        // plus, and DFCode keeps it for later screens.
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", "351"));
        assertEquals("+ 351", ((TextView) check.findViewById(R.id.tv_countryCore)).getText().toString());
        assertEquals("351", DataManager.getInstance().getDFCode());

        // Back offers to give up; confirming clears the login and closes the login screens.
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(check.getString(R.string.Login_Alert_UnbindPhone), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button before the token and finishing state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", DataManager.getInstance().getToken());
        assertTrue(check.isFinishing());
        assertTrue(login.isFinishing());
    }
}
