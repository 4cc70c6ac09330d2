// Stand-in for ZXingLite 1.x (com.king.zxing): receives a decoded code's text; true means the text was handled.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
