// Stand-in for the UTakePhoto library (com.sl.utakephoto): starts the system camera or a picker for a result, receives the
// result through a headless fragment of the screen, crops and compresses the image when asked, and answers the
// ITakePhotoResult.
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Starts the camera or a picker through a retained headless fragment, then crops and compresses
 * the returned image itself before answering the ITakePhotoResult. In this stub, cropping cuts the
 * largest centred region of the asked aspect with no crop screen, unlike UTakePhoto, which lets
 * the user choose the region.
 */
public class TakePhotoManager {
    private static final String FRAGMENT_TAG = "com.sl.utakephoto.result";
    private static final int REQUEST_TAKE = 0x7A1;

    private final Activity activity;
    private Intent takeIntent;
    /** Where the camera writes its photo; null for a pick. */
    private Uri cameraOutput;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private ITakePhotoResult takePhotoResult;

    TakePhotoManager(Activity activity) {
        this.activity = activity;
    }

    public TakePhotoManager openCamera() {
        takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraOutput = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (cameraOutput != null) takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
        return this;
    }

    public TakePhotoManager openAlbum(Intent intent) {
        takeIntent = intent;
        cameraOutput = null;
        return this;
    }

    public TakePhotoManager setCrop(CropOptions cropOptions) {
        this.cropOptions = cropOptions;
        return this;
    }

    public TakePhotoManager setCompressConfig(CompressConfig compressConfig) {
        this.compressConfig = compressConfig;
        return this;
    }

    /** Starts the camera or picker chosen before; the answer comes to result. */
    public void build(ITakePhotoResult result) {
        takePhotoResult = result;
        if (takeIntent == null) {
            result.takeFailure(new TakeException("Neither camera nor album was opened"));
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            result.takeFailure(new TakeException("A FragmentActivity is needed to receive the photo"));
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.manager = this;
        try {
            fragment.startActivityForResult(takeIntent, REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            result.takeFailure(new TakeException("No app can take or pick a photo"));
        }
    }

    private void onResult(int resultCode, Intent data) {
        if (takePhotoResult == null) return;
        if (resultCode != Activity.RESULT_OK) {
            if (cameraOutput != null) activity.getContentResolver().delete(cameraOutput, null, null);
            if (resultCode == Activity.RESULT_CANCELED) takePhotoResult.takeCancel();
            else takePhotoResult.takeFailure(new TakeException("The photo was not taken"));
            return;
        }
        try {
            Uri uri = cameraOutput != null ? cameraOutput : data != null ? data.getData() : null;
            Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
            if (uri == null && thumbnail instanceof Bitmap) uri = writeJpeg((Bitmap) thumbnail);
            if (uri == null) throw new TakeException("No image came back");
            takePhotoResult.takeSuccess(Collections.singletonList(process(uri)));
        } catch (TakeException e) {
            takePhotoResult.takeFailure(e);
        } catch (IOException e) {
            takePhotoResult.takeFailure(new TakeException(e.getMessage()));
        }
    }

    /** Crops to the asked aspect (centred) and compresses below the asked size; an image that cannot be decoded is passed on as it is. */
    private Uri process(Uri uri) throws IOException {
        if (cropOptions == null && compressConfig == null) return uri;
        InputStream inputStream = activity.getContentResolver().openInputStream(uri);
        if (inputStream == null) return uri;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        if (bitmap == null) return uri;
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int width = bitmap.getWidth();
            // This crop is automatic. For example, a 4000x3000 image at aspect 1:1 first gives
            // height 4000, which is more than 3000. So height becomes 3000 and width becomes 3000,
            // and the cut starts at x 500, y 0.
            int height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        return writeJpeg(bitmap);
    }

    private Uri writeJpeg(Bitmap bitmap) throws IOException {
        File file = new File(activity.getCacheDir(), "utakephoto_" + System.currentTimeMillis() + ".jpg");
        long limit = compressConfig != null ? compressConfig.getLeastCompressSize() * 1024L : Long.MAX_VALUE;
        int quality = 90;
        do {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            } finally {
                outputStream.close();
            }
            quality -= 10;
        } while (file.length() > limit && quality >= 10);
        return Uri.fromFile(file);
    }

    /** Added to the screen without a view; the screen hands it the camera's or picker's result. */
    public static class ResultFragment extends Fragment {
        private TakePhotoManager manager;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_TAKE && manager != null) manager.onResult(resultCode, data);
        }
    }
}
