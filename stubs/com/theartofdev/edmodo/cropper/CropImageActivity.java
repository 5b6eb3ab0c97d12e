// Stand-in for the Android Image Cropper's CropImageActivity. It shows no crop window (so the
// guidelines and multiTouchEnabled options have nothing to act on): it takes the picture named in
// the intent, or asks for one with ACTION_GET_CONTENT when none is named, crops its centre to the
// options' aspect ratio (the whole picture when fixAspectRatio is off), writes the crop as a JPEG
// to the cache directory and returns a CropImage.ActivityResult with its Uri under
// CROP_IMAGE_EXTRA_RESULT. When that fails it returns result code 204 with the error instead.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = null;
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (savedInstanceState != null) {
            return; // the picker asked for before is still to answer
        }
        if (source != null) {
            cropAndFinish(source);
        } else {
            // Only a document picker is offered here; the library's chooser also lists camera
            // apps.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void cropAndFinish(Uri source) {
        Intent result = new Intent();
        try {
            Uri output = crop(source);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(output, null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        // The library's builder validates before starting the activity and throws there; here bad
        // options come back as result code 204.
        options.validate();
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = in != null ? BitmapFactory.decodeStream(in) : null;
        }
        if (picture == null) {
            throw new IOException("Cannot read an image from " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.fixAspectRatio) {
            // The largest window of the aspect ratio that fits the picture.
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                cropWidth = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
            } else {
                cropHeight = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            }
            cropWidth = Math.max(1, cropWidth);
            cropHeight = Math.max(1, cropHeight);
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write the cropped image");
            }
        }
        return Uri.fromFile(file);
    }
}
