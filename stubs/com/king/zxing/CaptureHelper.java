// Stand-in for ZXingLite 1.x (com.king.zxing): runs a scan screen's decoding. The camera and its frames are the device's
// part: a device's frame source hands each frame to decodeFrame (decoded here with ZXing core), or a device's decoder
// hands its text to onResult. A decoded text goes to OnCaptureCallback; unhandled, it is returned to the screen's
// caller as "SCAN_RESULT". The torch view switches the camera's flash on and off.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.FrontLightMode;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {
    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final View ivTorch;
    private OnCaptureCallback onCaptureCallback;
    private boolean playBeep = false;
    private boolean vibrate = false;
    private FrontLightMode frontLightMode;
    private boolean fullScreenScan = false;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean supportVerticalCode = false;
    private boolean supportLuminanceInvert = false;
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

    /** True: the whole frame is searched harder, not only the centre window. */
    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    /** True: a frame is also tried turned a quarter, for codes held sideways. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** True: a frame is also tried with light and dark swapped (light codes on dark ground). */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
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

    /** Decodes one camera frame with the chosen formats; a code found goes on to onResult. */
    public boolean decodeFrame(Bitmap frame) {
        if (!resumed || !decoding) return false;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (fullScreenScan) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(source, hints);
        if (result == null && supportLuminanceInvert) result = decode(source.invert(), hints);
        if (result == null && supportVerticalCode && source.isRotateSupported()) result = decode(source.rotateCounterClockwise(), hints);
        return result != null && onResult(result.getText());
    }

    private static Result decode(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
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
