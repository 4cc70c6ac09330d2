/* Stand-in for Google Play services auth (GoogleSignIn): the client whose intent starts the account picker, and
 * the account read back from the picker's result: an intent with EXTRA_ID (and EXTRA_EMAIL, EXTRA_DISPLAY_NAME,
 * EXTRA_PHOTO_URL). A result without an account is a cancelled sign-in. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Extras of the sign-in intent: booleans, whether the id and the email are asked for. */
    public static final String EXTRA_REQUEST_ID = "com.google.android.gms.auth.extra.REQUEST_ID";
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.extra.REQUEST_EMAIL";
    /** Extras of the picker's result intent: the chosen account (strings). */
    public static final String EXTRA_ID = "com.google.android.gms.auth.extra.ID";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.extra.DISPLAY_NAME";
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.extra.PHOTO_URL";
    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        signedInAccount = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_DISPLAY_NAME), photoUrl == null ? null : Uri.parse(photoUrl));
        return Tasks.forResult(signedInAccount);
    }
}
