/*
 * Tests the profile screen and its editors under Robolectric against the shared server state.
 * open(phone) signs in and waits for the presenter's user info. open(profile, row, type) taps a
 * row, records the for-result request in the started field and builds the editor from it. saved()
 * hands the editor's result back through that same request. Each test checks the profile views,
 * the toasts and the server's user record, which user() finds by the uid field; a test shadow lets
 * picked photo files decode.
 */
package com.welbebex.brazil.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.mine.ProfileActivity;
import com.welbebex.brazil.ui.mine.ProfileEmailActivity;
import com.welbebex.brazil.ui.mine.ProfileNameActivity;
import com.welbebex.brazil.ui.mine.ProfileSexActivity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;

import server.State;

/** Profile and birth date, photo, name/sex/e-mail editors, Google link. */
public class ProfileTest extends AppTest {

    /**
     * Uid of the user under test; set by login or open(phone) and read by user(), so it must be
     * set before any user() call.
     */
    private String uid;
    /**
     * The last start-for-result that open(profile, row, type) popped; saved() uses the most recent
     * one.
     */
    private ShadowActivity.IntentForResult started;

    private State.User user() {
        synchronized (server.getState()) {
            return server.getState().users.get(uid);
        }
    }

    /** Signs the phone in and opens the profile once its delayed load has come back. */
    private ProfileActivity open(String phone) throws Exception {
        uid = login(phone).getUid();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Advances 400 ms of simulated time before polling for userInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> profile.getPresenter().userInfo != null);
        return profile;
    }

    /** Taps a profile row and starts the screen it asks a result from. */
    private <T extends Activity> T open(ProfileActivity profile, int row, Class<T> type) {
        profile.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the request the row started and checks that it targets the given editor class.
        started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Waits for the editor to save and close, then hands its result back to the profile. */
    private void saved(ProfileActivity profile, Activity editor) throws Exception {
        waitFor(editor::isFinishing);
        // Delivers the editor's own result code and intent, as Android would when the editor
        // returns.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Fields set on the server must show on the profile, and the birth picker must store and show
     * the chosen day.
     */
    @Test
    public void showsProfileAndSetsBirthDate() throws Exception {
        // uid is set here so the server record can be filled in before open signs the same phone
        // in again.
        uid = login("1150000010").getUid();
        synchronized (server.getState()) {
            user().name = "Ana Souza";
            user().email = "ana.souza@example.com";
            user().cpf = "123.456.789-09";
            user().sex = 1;
        }
        ProfileActivity profile = open("1150000010");
        assertEquals("Ana Souza", text(profile, R.id.profile_tv_name));
        assertEquals(profile.getString(R.string.MySelf_page_SexWoman), text(profile, R.id.profile_tv_sex));
        // The masked e-mail keeps two characters before the @, then four stars, then the domain.
        assertEquals("an****@example.com", text(profile, R.id.profile_tv_email));
        assertEquals("115****0010", text(profile, R.id.profile_tv_phone));
        assertEquals(profile.getString(R.string.MySelf_page_NotBind), text(profile, R.id.profile_tv_google));
        assertEquals(profile.getString(R.string.MySelf_page_NotBind), text(profile, R.id.profile_tv_facebook));
        assertEquals("123.456.789-09", text(profile, R.id.profile_tv_cpf));
        // No birthday is set yet, so the row is empty.
        assertEquals("", text(profile, R.id.profile_tv_birth));

        click(profile, R.id.profile_ll_birth);
        // The birth picker is a PopupWindow. Child 1 of its content holds the year, month and day
        // wheels in that order, and child 0 is a bar whose third child confirms.
        ViewGroup picker = (ViewGroup) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1990);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        ((NumberPicker) wheels.getChildAt(2)).setValue(17);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> profile.getString(R.string.d_family_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        // The stored birthday is the epoch millis of the picked day, as parsed by DateUtil, kept
        // as a string; the row shows it through getDateDefault.
        long birth = DateUtil.getLongByFormat("1990-05-17", "yyyy-MM-dd");
        assertEquals(String.valueOf(birth), user().birthday);
        assertEquals(DateUtil.getDateDefault(birth), text(profile, R.id.profile_tv_birth));
    }

    /**
     * Robolectric's legacy graphics leave SDK 35's ImageDecoder.nCreate(FileDescriptor, long, boolean, Source)
     * unshadowed (it answers null), so ImageView.setImageURI(file) throws; this reads the descriptor as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        /**
         * The length argument is dropped: the stream overload reads from the descriptor's current
         * position and is given a 16384-byte buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
        }
    }

    /**
     * Picks an 80 by 60 red PNG from the album and expects the server to serve a 60 by 60 head
     * image.
     */
    @Test
    @Config(shadows = ShadowFileImageDecoder.class)
    public void changesPhotoFromAlbum() throws Exception {
        // Grants camera and storage permissions first, so the photo flow does not stop at a
        // permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = open("1150000020");
        click(profile, R.id.civ_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked file is written to the app cache and handed back as a file Uri in the result.
        File photo = new File(profile.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> profile.getString(R.string.d_family_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        String head = user().head;
        // The head URL must point under the server's files/ path and match the locally stored
        // user.
        assertTrue(head, head.startsWith(server.getBaseUrl() + "files/"));
        assertEquals(head, DataManager.getInstance().getUser().getHead());
        // Downloads the served image; 60 by 60 shows that it is not the picked 80 by 60 bitmap as
        // it was.
        Bitmap served = BitmapFactory.decodeStream(new URL(head).openStream());
        assertEquals(60, served.getWidth());
        assertEquals(60, served.getHeight());
    }

    /**
     * Runs the name, sex and e-mail editors in turn, each through open and saved, then checks the
     * server and local user.
     */
    @Test
    public void editsNameSexAndEmail() throws Exception {
        ProfileActivity profile = open("1150000030");
        ProfileNameActivity name = open(profile, R.id.profile_ll_name, ProfileNameActivity.class);
        ((EditText) name.findViewById(R.id.name_edt_input)).setText("Bia Lima");
        click(name, R.id.name_btn_save);
        saved(profile, name);
        assertEquals("Bia Lima", text(profile, R.id.profile_tv_name));

        ProfileSexActivity sex = open(profile, R.id.profile_ll_sex, ProfileSexActivity.class);
        ((ViewGroup) sex.findViewById(R.id.sex_rg_select)).getChildAt(1).performClick();
        // Child 1 of the sex radio group is the option shown as woman, which the server stores as
        // 1.
        click(sex, R.id.sex_btn_save);
        saved(profile, sex);
        assertEquals(profile.getString(R.string.MySelf_page_SexWoman), text(profile, R.id.profile_tv_sex));

        ProfileEmailActivity email = open(profile, R.id.profile_ll_email, ProfileEmailActivity.class);
        ((EditText) email.findViewById(R.id.email_edt_input)).setText("bia.lima@example.com");
        click(email, R.id.email_btn_save);
        saved(profile, email);
        // Only the final toast is checked, after the e-mail save.
        assertEquals("bi****@example.com", text(profile, R.id.profile_tv_email));
        assertEquals(profile.getString(R.string.d_family_modify_success), ShadowToast.getTextOfLatestToast());

        State.User u = user();
        assertEquals("Bia Lima", u.name);
        assertEquals(1, u.sex);
        assertEquals("bia.lima@example.com", u.email);
        assertEquals("Bia Lima", DataManager.getInstance().getUser().getName());
    }

    /**
     * A successful Google result with an id and an e-mail links the account; once linked, tapping
     * the row starts no sign-in.
     */
    @Test
    public void linksGoogleAccount() throws Exception {
        ProfileActivity profile = open("1150000040");
        click(profile, R.id.profile_ll_google);
        ShadowActivity.IntentForResult signIn = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-1150000040").putExtra(GoogleSignIn.EXTRA_EMAIL, "bia@example.com"));
        waitFor(() -> profile.getString(R.string.MySelf_page_Bind).equals(text(profile, R.id.profile_tv_google)));
        // The success toast reuses the WalletAddCard_Alert_Success string.
        assertEquals(profile.getString(R.string.WalletAddCard_Alert_Success), ShadowToast.getTextOfLatestToast());
        assertEquals("g-1150000040", user().googleId);
        assertEquals(1, user().google);
        click(profile, R.id.profile_ll_google);
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    /**
     * A blank name, a missing or malformed e-mail, a cancelled sign-in and a Google id another
     * user holds all leave the profile unchanged.
     */
    @Test
    public void refusesEmptyOrMalformedValuesAndForeignGoogleAccount() throws Exception {
        // A second user is created first and given the Google id, so linking it later is refused.
        String other = login("1150000051").getUid();
        synchronized (server.getState()) {
            server.getState().users.get(other).googleId = "g-taken-1150000050";
        }
        ProfileActivity profile = open("1150000050");
        ProfileNameActivity name = open(profile, R.id.profile_ll_name, ProfileNameActivity.class);
        ((EditText) name.findViewById(R.id.name_edt_input)).setText("  ");
        // A name of spaces only must toast and keep the editor open.
        click(name, R.id.name_btn_save);
        assertEquals(name.getString(R.string.Profile_Alert_EnterName), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        ProfileEmailActivity email = open(profile, R.id.profile_ll_email, ProfileEmailActivity.class);
        // Saving an empty field shows the enter-email prompt; a domain without a dot then shows
        // the format error.
        click(email, R.id.email_btn_save);
        assertEquals(email.getString(R.string.WalletAddCard_page_enter_email), ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.email_edt_input)).setText("bia@example");
        click(email, R.id.email_btn_save);
        assertEquals(email.getString(R.string.MySelf_Alert_ErrorEmail), ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        assertNull(user().email);

        // A cancelled sign-in does nothing; an account another user holds is refused by the server.
        click(profile, R.id.profile_ll_google);
        // A cancelled result with no intent must change nothing.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(profile, R.id.profile_ll_google);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID, "g-taken-1150000050"));
        // The toast must match the refusal text exactly, and afterwards the row still reads
        // NotBind with google at 0.
        waitFor(() -> "This account is linked to another user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(profile.getString(R.string.MySelf_page_NotBind), text(profile, R.id.profile_tv_google));
        assertEquals(0, user().google);
    }
}
