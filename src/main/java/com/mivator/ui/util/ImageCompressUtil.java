/*
 * Scales photos down by powers of two while decoding, so a large file is never decoded at full
 * size. Both methods read the image bounds first, pick a sample size with sampleSize, then decode
 * again with it.
 */
package com.mivator.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks photos before they are uploaded.
 */
public class ImageCompressUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at most 1280 px on its longer side and writes it as a JPEG to the
     * destination. Gives null when it can't be read or written.
     */
    public static File compressImage(String srcPath, String destPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: a 4000 x 3000 photo gets 2 here, but 2000 is still over 1280, so the step below
        // makes it 4 and the photo decodes at 1000 x 750.
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_SIDE, MAX_SIDE);
        // sampleSize leaves a side of up to twice MAX_SIDE; one more halving brings it within MAX_SIDE
        if (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            // Quality is 80 of 100, and the output is JPEG whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return dest;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to write
                }
            }
        }
    }

    /**
     * Decodes the stream scaled down by a power of two to about the given size.
     */
    public static Bitmap compressBySize(InputStream in, int width, int height) throws IOException {
        // The stream can be read only once but is decoded twice, so it is first copied into
        // memory. It is read to its end and left open for the caller.
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        byte[] data = buffer.toByteArray();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Doubles the sample while halving once more would still leave a side at or above its limit.
     * Example: 3000 x 2000 with limits of 1280 gives 2, for 1500 x 1000, and a picture already
     * under the limits gives 1.
     */
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
