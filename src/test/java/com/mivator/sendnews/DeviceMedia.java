/*
 * Stands in for the device's media store as a content provider under the authority "media". It
 * holds one row per table URI in a static map. install clears the map, stores the row and
 * registers the provider, and installPhoto first writes a real 64 by 48 JPEG into the camera
 * folder and points the row's data column at it. query answers with whatever columns the caller
 * asks for, and the write methods change nothing.
 */
package com.mivator.sendnews;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Test fixture: the device's media store with the rows a test puts in, answered for any projection. */
public class DeviceMedia extends ContentProvider {

    /**
     * The map is static so that the static install methods and the provider instance that
     * Robolectric creates share the same rows. Lookups match the exact Uri.
     */
    private static final Map<Uri, Map<String, Object>> rows = new HashMap<Uri, Map<String, Object>>();

    /** Installs the store (authority "media") holding one row under the given table. */
    public static void install(Uri table, Map<String, Object> row) {
        // Clearing first leaves the single installed row as the store's only content.
        rows.clear();
        rows.put(table, row);
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    /** Puts a photo of this name in the device's camera folder and installs it as the store's one picture. */
    public static File installPhoto(String name, String id) throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        // Creates DCIM/Camera under external storage if needed, since ImageIO cannot write into a
        // missing folder.
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Map<String, Object> media = new HashMap<String, Object>();
        media.put(MediaStore.Images.Media._ID, id);
        media.put(MediaStore.Images.Media.BUCKET_ID, "camera");
        media.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        // The data column holds the real file's path, so code that reads the picture from the
        // store can open it.
        media.put(MediaStore.Images.Media.DATA, photo.getPath());
        media.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        media.put(MediaStore.Images.Media.ORIENTATION, 0);
        install(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        return photo;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor's columns follow the caller's projection, so any query gets back exactly the
        // columns it asked for.
        MatrixCursor cursor = new MatrixCursor(projection);
        Map<String, Object> row = rows.get(uri);
        if (row != null) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Any column the row lacks comes back as null instead of failing.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        // A URI with no installed row gives an empty cursor with the requested columns.
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded, and it needs no setup of its own.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
