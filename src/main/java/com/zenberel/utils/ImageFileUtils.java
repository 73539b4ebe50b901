/*
 * Loads an image file as a downscaled Bitmap turned upright by its EXIF orientation, and launches
 * a system image picker. Loading reads the bounds first and picks a power-of-two sample size that
 * brings the longer side to 1280 or less. It then decodes pixels from a second stream and rotates
 * when the EXIF tag calls for 90, 180 or 270 degrees. Any failure is rethrown unchanged through
 * sneakyThrow. The picker sends its result back to the Activity or Fragment that started it.
 */
package com.zenberel.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.fragment.app.Fragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public abstract class ImageFileUtils {

    public static Bitmap loadOrientedBitmap(File file) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are
            // filled.
            opts.inJustDecodeBounds = true;

            BufferedInputStream decodeBufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            try {
                BitmapFactory.decodeStream(decodeBufferedInputStream, null, opts);
            } finally {
                decodeBufferedInputStream.close();
            }


            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();

            if (opts.outWidth > 1280 || opts.outHeight > 1280) {
                int imageSize = Math.max(opts.outWidth, opts.outHeight);
                int divisor = 1;
                // For example, a 4000x3000 photo goes 4000 → 2000 → 1000, which gives divisor 4.
                while (imageSize > 1280) {
                    imageSize = imageSize / 2;
                    divisor = divisor * 2;
                }
                decodeOpts.inSampleSize = divisor;
            }

            decodeBufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            try {
                bitmap = BitmapFactory.decodeStream(decodeBufferedInputStream, null, decodeOpts);
            } finally {
                decodeBufferedInputStream.close();
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag counts as normal orientation; a non-numeric value throws and is
            // rethrown below.
            int o = orientation != null ? Integer.parseInt(orientation) : ExifInterface.ORIENTATION_NORMAL;
            int rotationAngle = 0;
            // Mirrored and transposed orientation values leave the angle at 0, so those images are
            // returned without rotation.
            if (o == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (o == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (o == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;

            if (rotationAngle != 0) {
                Matrix matrix = new Matrix();
                // Rotates about the centre; createBitmap with this matrix gives a new bitmap whose
                // width and height are swapped for 90 and 270.
                matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

        } catch (Throwable throwable) {
            // Checked exceptions such as IOException escape unwrapped, although the method
            // declares none.
            throw sneakyThrow(throwable);
        }
        return bitmap;
    }

    private static Intent createImagePickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        return intent;
    }

    /**
     * The owner must be an Activity or a Fragment; any other type fails the Fragment cast.
     */
    public static void startImagePicker(Object owner, int requestCode) {
        Intent intent = createImagePickIntent();
        if (owner instanceof Activity) {
            ((Activity) owner).startActivityForResult(intent, requestCode);
        }
        else {
            ((Fragment) owner).startActivityForResult(intent, requestCode);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
