package com.welbebex.brazil.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;

import org.robolectric.shadows.ShadowDialog;

/** Steps the account screens share. */
public abstract class AccountTest extends AppTest {

    /** Types the phone and asks for a code; returns the code the stand-in sent. */
    static String requestCode(Activity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        click(activity, R.id.btn_opt);
        waitFor(() -> "60s".contentEquals(((TextView) activity.findViewById(R.id.btn_opt)).getText()));
        return server.getState().smsCode("55", phone);
    }

    /** A code of the same length that is not the one sent. */
    static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    static Intent started(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
