// Stand-in for the UTakePhoto library (com.sl.utakephoto): entry point, one photo manager per screen.
package com.sl.utakephoto.manager;

import android.app.Activity;

public class UTakePhoto {
    public static TakePhotoManager with(Activity activity) {
        return new TakePhotoManager(activity);
    }
}
