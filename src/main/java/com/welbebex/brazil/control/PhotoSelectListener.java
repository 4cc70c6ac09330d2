/*
 * Passes back which photo source was picked, as one of the two codes below.
 */
package com.welbebex.brazil.control;

public interface PhotoSelectListener {
    //拍照
    int PHOTO_CAMERA = 20;
    //相册
    int PHOTO_ALBUM = 21;

    void onRequestCode(int photoCode);
}
