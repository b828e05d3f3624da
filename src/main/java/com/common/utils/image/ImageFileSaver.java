/*
 * Provides blocking file helpers for pictures: making a folder, writing a Bitmap as a JPEG inside
 * an Observable, and deleting a file. save does nothing until subscribed, then writes on the
 * subscribing thread, asks the media scanner to index the file and emits its absolute path; the
 * folder must exist, else FileOutputStream throws and the error goes to the subscriber.
 */
package com.common.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Picture files on the phone's storage.
 */
public class ImageFileSaver {

    public static void ensureDirectory(String directory) {
        // mkdirs' result is ignored, so an existing folder and a failure both pass silently.
        new File(directory).mkdirs();
    }

    /**
     * Writes the bitmap as a JPEG and tells the media scanner; emits the file's path.
     */
    public static Observable<String> save(final Context context, final Bitmap bitmap, final String directory, final String name) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                File file = new File(directory, name);
                OutputStream out = new FileOutputStream(file);
                try {
                    // Quality 90 on the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    // The stream is closed even if compress throws.
                    out.close();
                }
                // The broadcast is sent only after the file is closed, so the scanner sees
                // complete data.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return file.getAbsolutePath();
            }
        });
    }

    public static boolean delete(String path) {
        // false when the file is missing or can't be removed.
        return new File(path).delete();
    }
}
