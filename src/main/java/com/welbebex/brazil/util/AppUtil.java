/*
 * Static helpers that read device identifiers from Build and Settings and hand the user off to
 * other apps through implicit intents started from the given activity.
 */
package com.welbebex.brazil.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Device information and intents to other apps (store, mail, dialer).
 */
public class AppUtil {

    /** Opens this app's store page, in the browser when no store app is installed. */
    public static void startStoreNow(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme is handled by an installed store app; without one, startActivity
            // throws ActivityNotFoundException and the web page for the same package id is opened
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Activity activity) {
        // ANDROID_ID is a hex string; on recent Android versions it also differs per app signing
        // key and per user.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** True when the app with this package name is installed. */
    public static boolean isAppAvailable(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void callEmail(Activity activity, String email) {
        // SENDTO with a mailto: URI limits the chooser to mail apps and fills in the recipient.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
