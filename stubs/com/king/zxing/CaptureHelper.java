// Stand-in for ZXingLite 1.x (com.king.zxing): runs a scan screen's decoding. The camera, its frames and their decoding
// are the device's part: a device's decoder hands its text to onResult. A decoded text goes to OnCaptureCallback;
// unhandled, it is returned to the screen's caller as "SCAN_RESULT". The torch view switches the camera's flash on and off.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;

public class CaptureHelper {
    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep = false;
    private boolean vibrate = false;
    private FrontLightMode frontLightMode;
    private boolean continuousScan = false;
    private boolean resumed = false;
    private boolean decoding = false;
    private boolean torchOn = false;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.ivTorch = ivTorch;
    }

    public void setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode frontLightMode) {
        this.frontLightMode = frontLightMode;
        return this;
    }

    /** Frame decoding options: the frames are decoded by the device's decoder, so they change nothing here. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        return this;
    }

    /** True: decoding goes on after a result; false: it stops until restartPreviewAndDecode(). */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public void onCreate() {
        ivTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTorch(!torchOn);
            }
        });
    }

    public void onResume() {
        resumed = true;
        decoding = true;
        surfaceView.setKeepScreenOn(true);
        ivTorch.setVisibility(frontLightMode != null ? View.VISIBLE : View.GONE);
        viewfinderView.setScanning(true);
    }

    public void onPause() {
        resumed = false;
        surfaceView.setKeepScreenOn(false);
        viewfinderView.setScanning(false);
        if (torchOn) setTorch(false);
    }

    public void onDestroy() {
        onCaptureCallback = null;
    }

    /** Pinching zooms the camera, the device's part; the touch is left to the screen. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void restartPreviewAndDecode() {
        decoding = true;
        if (resumed) viewfinderView.setScanning(true);
    }

    /** Called with a decoded code's text; answers whether it was taken (decoding on and the screen resumed). */
    public boolean onResult(String text) {
        if (!resumed || !decoding || text == null) return false;
        if (!continuousScan) {
            decoding = false;
            viewfinderView.setScanning(false);
        }
        if (playBeep) new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
        if (onCaptureCallback == null || !onCaptureCallback.onResultCallback(text)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            activity.finish();
        }
        return true;
    }

    private void setTorch(boolean on) {
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, on);
                    torchOn = on;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            torchOn = false;
        }
        ivTorch.setSelected(torchOn);
    }
}
