// Replacement for TakePhoto 4.0.3 (not served): picks or captures an image into the given file Uri and hands back its path (no crop).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_GALLERY = 1001, RC_CAPTURE = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), outPutUri, RC_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // No EXTRA_OUTPUT: a file:// output needs a FileProvider (none here); the camera hands back its picture instead.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), outPutUri, RC_CAPTURE);
    }

    private void start(Intent intent, Uri out, int requestCode) {
        outUri = out;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outUri = savedInstanceState.getParcelable("takePhotoOutUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takePhotoOutUri", outUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GALLERY && requestCode != RC_CAPTURE) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        File out = new File(outUri.getPath());
        Uri picked = data == null ? null : data.getData();
        try {
            // The gallery hands back a content Uri (some cameras too); a camera otherwise returns a bitmap under "data".
            Bitmap bitmap = data == null ? null : data.getParcelableExtra("data");
            if (picked != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(picked);
                     OutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            } else if (bitmap != null) {
                // Without EXTRA_OUTPUT the camera's "data" extra is only a small thumbnail, so a
                // saved capture is smaller than TakePhoto's full-size output.
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            }
            if (!out.isFile()) throw new IOException("没有获取到图片");
            listener.takeSuccess(TResult.of(new TImage(out.getPath())));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        }
    }
}
