package com.welbebex.brazil.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Google Maps on an address, or the maps web page when the app is missing.
 */
public class MapJumpUtil {

    public static void jumpToGoogleMap(Context context, String address) {
        String query = Uri.encode(address == null ? "" : address);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query));
        intent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/search/?api=1&query=" + query)));
        }
    }
}
