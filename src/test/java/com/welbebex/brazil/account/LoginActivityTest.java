/*
 * Tests the login screen: SMS login, wrong codes, input checks, the Google path for a new account
 * and the terms and policy pages. open() builds a fresh LoginActivity and asserts the default
 * country label "+55", which depends on DFCode being "55". Phone flows tick the terms, request a
 * code through AccountTest.requestCode, fill the code boxes and read the started intent. One test
 * drives OnConsumerThrowable directly with a refused connection, with no screen involved.
 */
package com.welbebex.brazil.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welbebex.brazil.R;
import com.welbebex.brazil.net.http.OnConsumerThrowable;
import com.welbebex.brazil.net.http.OnResponseListener;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.CheckPhoneActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.account.PolicyH5Activity;
import com.welbebex.brazil.ui.account.TermsH5Activity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.widget.CodeInputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import server.State;

/** Phone + SMS login, Google login, terms and policy pages, from the login screen. */
public class LoginActivityTest extends AccountTest {

    /**
     * The default label has no space after the plus ("+55"), unlike the "+ 351" shown right after
     * a pick.
     */
    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("+55", ((TextView) login.findViewById(R.id.tv_countryCore)).getText().toString());
        return login;
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.login_box_terms)).setChecked(true);
        // The terms are ticked first, so the code button goes straight to the SMS request instead
        // of the notice dialog tested in inputChecks.
        String code = requestCode(login, "1180000001");
        ((CodeInputView) login.findViewById(R.id.code_input)).setInputText(code);
        // started waits for the next started intent and removes it; filling the last box is what
        // triggers the login.
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("new_login", false));
        assertTrue(login.isFinishing());
        synchronized (server.getState()) {
            State.User user = server.getState().userByToken(DataManager.getInstance().getToken());
            assertEquals("1180000001", user.phone);
            // The uid held locally must match the user the server finds by the stored token.
            assertEquals(user.uid, DataManager.getInstance().getUser().getUid());
        }
    }

    @Test
    public void wrongCodeShowsServerMessageAndClearsBoxes() throws Exception {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.login_box_terms)).setChecked(true);
        String code = requestCode(login, "1180000002");
        CodeInputView boxes = login.findViewById(R.id.code_input);
        // A wrong but well-formed code reaches the server, so the rejection text comes from there.
        boxes.setInputText(wrong(code));
        // Waits until any toast appears, then checks its exact text, so a slow reply does not fail
        // the equality check.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong or expired verification code", ShadowToast.getTextOfLatestToast());
        assertNull(boxes.getInputText());
        // No token is stored and no screen is started, so a failed code leaves the user on the
        // login screen.
        assertEquals("", DataManager.getInstance().getToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedConnectionIsReportedOnce() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // A ConnectException goes straight to the consumer; the listener records each fault code,
        // and the singletonList check asserts exactly one call, with code 88888.
        new OnConsumerThrowable(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFault(String action, int code, String msg) {
                codes.add(code);
            }
        }).accept(new ConnectException("Connection refused"));
        assertEquals(Collections.singletonList(88888), codes);
    }

    @Test
    public void inputChecks() throws Exception {
        // With an empty DFCode, the code button reports the missing country code even though the
        // terms are ticked and the phone is complete.
        DataManager.getInstance().setDFCode("");
        LoginActivity noCode = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) noCode.findViewById(R.id.login_box_terms)).setChecked(true);
        ((EditText) noCode.findViewById(R.id.edt_phone)).setText("1180000003");
        click(noCode, R.id.btn_opt);
        assertEquals(noCode.getString(R.string.Login_PleaseChooseCountryCode), ShadowToast.getTextOfLatestToast());

        // DFCode is put back to "55" so that open()'s "+55" assertion holds for the next screen.
        DataManager.getInstance().setDFCode("55");
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("11800");
        // The terms are unticked and the phone is short, to show which check runs first.
        click(login, R.id.btn_opt);
        // Terms not ticked: the notice comes first; agreeing ticks the box and goes on to the phone check.
        assertEquals(login.getString(R.string.Login_PleaseAgreeNotice), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) login.findViewById(R.id.login_box_terms)).isChecked());
        assertEquals(login.getString(R.string.Login_PleaseInputPhone), ShadowToast.getTextOfLatestToast());
        // No SMS code exists for the short number, so the request never reached the server.
        assertNull(server.getState().smsCode("55", "11800"));

        // A completed code with the terms unticked is refused.
        ((CheckBox) login.findViewById(R.id.login_box_terms)).setChecked(false);
        ((CodeInputView) login.findViewById(R.id.code_input)).setInputText("1234");
        // Four filled digits with the terms unticked give the delegate message and start no
        // screen.
        assertEquals(login.getString(R.string.Login_PleaseAgreeDelegate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleLoginOfNewAccountAsksForPhone() throws Exception {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.login_box_terms)).setChecked(true);
        click(login, R.id.btn_google);
        Intent picker = shadowOf(login).getNextStartedActivity();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, picker.getAction());
        // A cancelled pick stays on the login screen.
        shadowOf(login).receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // The same picker intent is answered again, now with an id, a name and a photo URL on the
        // server's base URL.
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-1180000004").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ana")
                .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, server.getBaseUrl() + "ana.png"));
        Intent check = started(login);
        assertEquals(CheckPhoneActivity.class.getName(), check.getComponent().getClassName());
        // CheckPhoneActivity gets the Google id, the name, the photo as "head" and type "google";
        // no token is stored yet, because the account has no phone.
        assertEquals("g-1180000004", check.getStringExtra("id"));
        assertEquals("Ana", check.getStringExtra("name"));
        assertEquals(server.getBaseUrl() + "ana.png", check.getStringExtra("head"));
        assertEquals("google", check.getStringExtra("type"));
        assertEquals("", DataManager.getInstance().getToken());
    }

    @Test
    public void termsAndPolicyLinksOpenTheirPages() throws Exception {
        LoginActivity login = open();
        // Both links are tapped first; the intents are then read in tap order, terms before
        // policy.
        click(login, R.id.login_tv_link);
        click(login, R.id.login_tv_policy);
        Intent terms = shadowOf(login).getNextStartedActivity();
        Intent policy = shadowOf(login).getNextStartedActivity();
        // Each page is built from its intent, and its toolbar title and the URL its WebView last
        // loaded are checked.
        Activity page = Robolectric.buildActivity(TermsH5Activity.class, terms).setup().get();
        assertEquals(login.getString(R.string.title_account_terms),
                ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://www.company.example/termos-e-condicoes",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page = Robolectric.buildActivity(PolicyH5Activity.class, policy).setup().get();
        assertEquals(login.getString(R.string.Login_privacy_policy),
                ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://www.company.example/politica-de-privacidade",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
