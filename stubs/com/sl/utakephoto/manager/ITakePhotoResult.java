// Stand-in for the UTakePhoto library (com.sl.utakephoto): the answer of one take or pick.
package com.sl.utakephoto.manager;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

public interface ITakePhotoResult {
    void takeSuccess(List<Uri> uriList);

    void takeFailure(TakeException exception);

    void takeCancel();
}
