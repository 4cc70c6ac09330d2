package com.welbebex.brazil.mine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.SplashActivity;
import com.welbebex.brazil.ui.mine.*;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ScratchRunTest extends AppTest {
    static void p(String s) { System.out.println("SCRATCH " + s); }
    static String t(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString().replace("\n", ""); }
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    static <T extends Activity> T build(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    @Test
    @Config(shadows = ProfileTest.ShadowFileImageDecoder.class)
    public void run() throws Exception {
        login("1150009001");
        DataManager.getInstance().setFirstLaunch(false);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> DataManager.getInstance().getSystemConfig() != null);
        idle(4000);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        p("splash -> " + toMain.getComponent().getShortClassName());
        MainActivity main = build(MainActivity.class, toMain);
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.mine_tab).performClick(); idle(10);
        waitFor(() -> t(main, R.id.mine_tv_name).startsWith("Hi,"));
        p("mine: " + t(main, R.id.mine_tv_name) + " / " + t(main, R.id.mine_tv_id));
        main.findViewById(R.id.mine_ll_profile).performClick(); idle(10);
        ProfileActivity profile = build(ProfileActivity.class, shadowOf(main).getNextStartedActivity());
        idle(400); waitFor(() -> profile.getPresenter().userInfo != null);
        // camera
        profile.findViewById(R.id.civ_head).performClick(); idle(10);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult cam = shadowOf(profile).getNextStartedActivityForResult();
        p("camera intent " + cam.intent.getAction());
        Bitmap thumb = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        android.net.Uri out = cam.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        p("camera output " + out);
        if (out != null) {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            shadowOf(profile.getContentResolver()).registerInputStream(out, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        }
        shadowOf(profile).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        try { waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(profile.getString(R.string.d_family_modify_success))); } finally { p("toast " + ShadowToast.getTextOfLatestToast()); }
        p("head " + DataManager.getInstance().getUser().getHead());
        // name, with a mistake first
        profile.findViewById(R.id.profile_ll_name).performClick(); idle(10);
        ShadowActivity.IntentForResult r = shadowOf(profile).getNextStartedActivityForResult();
        ProfileNameActivity name = build(ProfileNameActivity.class, r.intent);
        name.findViewById(R.id.name_btn_save).performClick(); idle(10);
        p("empty name toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.name_edt_input)).setText("Davi Alves");
        name.findViewById(R.id.name_btn_save).performClick(); idle(10);
        waitFor(name::isFinishing);
        shadowOf(profile).receiveResult(r.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        p("profile name " + t(profile, R.id.profile_tv_name));
        // a second name change
        profile.findViewById(R.id.profile_ll_name).performClick(); idle(10);
        r = shadowOf(profile).getNextStartedActivityForResult();
        ProfileNameActivity name2 = build(ProfileNameActivity.class, r.intent);
        p("editor starts with " + t(name2, R.id.name_edt_input));
        ((EditText) name2.findViewById(R.id.name_edt_input)).setText("Davi A.");
        name2.findViewById(R.id.name_btn_save).performClick(); idle(10);
        waitFor(name2::isFinishing);
        shadowOf(profile).receiveResult(r.intent, shadowOf(name2).getResultCode(), shadowOf(name2).getResultIntent());
        p("profile name " + t(profile, R.id.profile_tv_name));
        // back to mine: resume refresh
        profile.finish();
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main2 = build(MainActivity.class, new Intent());
        main2.findViewById(R.id.mine_tab).performClick(); idle(10);
        waitFor(() -> t(main2, R.id.mine_tv_name).contains("Davi"));
        p("mine after edit: " + t(main2, R.id.mine_tv_name));
        // news from mine
        main2.findViewById(R.id.mine_tv_news).performClick(); idle(10);
        Intent ni = null; while ((ni = shadowOf(main2).getNextStartedActivity()) != null && !ni.getComponent().getClassName().endsWith("NewsActivity")) { }
        NewsActivity news = build(NewsActivity.class, ni);
        idle(150);
        RecyclerView list = news.findViewById(R.id.news_rcy_list);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        p("news rows " + list.getAdapter().getItemCount());
        // settings -> language pt
        main2.findViewById(R.id.mine_tv_set).performClick(); idle(10);
        ShadowActivity.IntentForResult sr = shadowOf(main2).getNextStartedActivityForResult();
        SetActivity set = build(SetActivity.class, sr.intent);
        p("version " + t(set, R.id.set_tv_version));
        set.findViewById(R.id.set_ll_language).performClick(); idle(10);
        LanguageActivity lang = build(LanguageActivity.class, shadowOf(set).getNextStartedActivity());
        lang.findViewById(R.id.language_portugal).performClick();
        lang.findViewById(R.id.language_btn_save).performClick(); idle(10);
        MainActivity pt = build(MainActivity.class, shadowOf(lang).getNextStartedActivity());
        pt.findViewById(R.id.mine_tab).performClick(); idle(10);
        p("pt tabs " + t(pt, R.id.home_tab) + "/" + t(pt, R.id.mine_tab) + " set row " + t(pt, R.id.mine_tv_set));
    }
}
