/*
 * Helpers that encode a Bitmap as JPEG bytes and decode an image file at reduced size.
 * decodeSampled reads the file twice. The first pass reads only the bounds to fill the size
 * fields. The second decodes pixels with a power-of-two sample size worked out from those fields,
 * and closeQuietly closes each stream.
 */
package com.zenberel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class BitmapUtils {

    public static byte[] toJpegBytes(Bitmap bitmap) {
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            // Fixed quality of 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return stream.toByteArray();
        }
        catch (Exception e) {
            // Any failure, including a null bitmap, comes out as an unchecked exception that wraps
            // the cause.
            throw new RuntimeException(e);
        }
    }

    public static Bitmap decodeSampled(File file) throws FileNotFoundException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BufferedInputStream decodeBufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        try {
            BitmapFactory.decodeStream(decodeBufferedInputStream, null, opts);
        }
        finally {
            closeQuietly(decodeBufferedInputStream);
        }
        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        // Sampling is set only when width exceeds 196 or height exceeds 512; otherwise the default
        // options decode at full size.
        if (opts.outWidth > 196 || opts.outHeight > 512) {
            int imageSize = Math.max(opts.outWidth, opts.outHeight);
            int divisor = 1;
            // Halves until the longer side is at most 1024, e.g. 3000 → 1500 → 750 gives divisor
            // 4; a 600x400 image passes the check above but keeps divisor 1.
            while (imageSize > 1024) {
                imageSize = imageSize / 2;
                divisor = divisor * 2;
            }
            decodeOpts.inSampleSize = divisor;
        }
        // A new stream is needed because the bounds pass consumed and closed the first one.
        decodeBufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(decodeBufferedInputStream, null, decodeOpts);
        }
        finally {
            closeQuietly(decodeBufferedInputStream);
        }
    }

    /**
     * Errors from close are swallowed so they cannot hide the decode result.
     */
    private static void closeQuietly(BufferedInputStream stream) {
        try {
            stream.close();
        }
        catch (IOException ignored) {
        }
    }
}
