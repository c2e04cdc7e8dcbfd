/*
 * Reads the image at a content URI over three separate streams: bounds only, then a sampled
 * decode, then the EXIF orientation. The decoded bitmap is rotated upright if needed. Every stream
 * is closed by try-with-resources, even when decoding throws.
 */
package com.evrovan.media.odomamedia.Utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class LoadBitmap {
    private static final int MAX_SIZE = 1080;

    /**
     * Decodes the image at uri, sampled down to about MAX_SIZE pixels per side, and turned upright as its EXIF
     * orientation says.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills in outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }

        options.inSampleSize = 1;
        // The sample size doubles while both halved sides stay at or above MAX_SIZE. For example,
        // 4000x3000 gives 2, because 2000x1500 passes and 1000x750 does not. The result is about
        // 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= MAX_SIZE && options.outHeight / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;

        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }

        int orientation;
        // A fresh stream is needed because the earlier ones were consumed and closed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        // Only the three plain rotations are handled; mirrored or transposed orientations count as
        // 0 and are returned as decoded.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the new bitmap has width and height swapped; true turns on
        // filtering.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The unrotated bitmap is recycled because only the rotated copy is returned.
        bitmap.recycle();
        return rotated;
    }
}
