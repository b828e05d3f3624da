/*
 * Keeps bitmaps in named shared-memory files held in one static map, so a bitmap stored under a
 * name by one instance can be read by any other in the same process. putBimtap writes the bitmap's
 * PNG bytes into the file for that name. getBitmap decodes those bytes, then closes the file and
 * removes it from the map, so each put can be read once. Parceling writes and reads nothing, so a
 * parceled instance carries no bitmap.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.MemoryFile;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.mivator.main.R;


import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MemoryFileBundle implements Parcelable {
    private static final String TAG ="HighCapacityBundle";
    /**
     * Shared by all instances and threads. An entry stays until getBitmap or a larger put closes
     * it.
     */
    private static ConcurrentHashMap<String, MemoryFile> sHashMap = new ConcurrentHashMap<String, MemoryFile>();
    public MemoryFileBundle() {
        super();
    }

    protected MemoryFileBundle(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemoryFileBundle> CREATOR = new Creator<MemoryFileBundle>() {
        public MemoryFileBundle unparcel(Parcel in) {
            return new MemoryFileBundle(in);
        }

        public MemoryFileBundle[] newArrayOfSize(int size) {
            return new MemoryFileBundle[size];
        }

        @Override
        public MemoryFileBundle createFromParcel(Parcel in) {
            return unparcel(in);
        }

        @Override
        public MemoryFileBundle[] newArray(int size) {
            return newArrayOfSize(size);
        }
    };

    /**
     * Returns the file stored under the name, or creates a 1,000,000-byte file and stores it under
     * that name.
     */
    private MemoryFile getMMFile(String name) throws IOException {
        MemoryFile memoryFile = sHashMap.get(name);
        if (memoryFile == null) {
            memoryFile = new MemoryFile(name, 1000 * 1000);
            sHashMap.put(name, memoryFile);
        }
        return memoryFile;
    }

    private void close(String name, MemoryFile memoryFile) {
        if (memoryFile != null) {
            memoryFile.close();
            sHashMap.remove(name);
        }
    }
    /**
     * Reading a name that was never put creates an empty 1,000,000-byte file and decodes from it.
     * On IOException the launcher icon is decoded instead.
     */
    public Bitmap getBitmap(String name) {
        MemoryFile memoryFile;
        Bitmap bitmap = null;
        try {

            Log.d(TAG, "getBitmap: startTime:"+System.currentTimeMillis());
            memoryFile = getMMFile(name);
            bitmap = BitmapFactory.decodeStream(memoryFile.getInputStream());
            // Closing after the read frees the shared memory, so a later get for the same name
            // starts from a fresh file.
            close(name, memoryFile);
            Log.d(TAG, "getBitmap: endTime:"+System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(ThreadUtils.getAppContext()
                    .getResources(), R.drawable.ic_launcher);
        }
        return bitmap;
    }

    public void putBimtap(String name, Bitmap bitmap) {
        MemoryFile memoryFile;
        try {
            Log.d(TAG, "putBimtap: startTime:"+System.currentTimeMillis());
            memoryFile = getMMFile(name);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteStream);
            // The file only grows and never shrinks. For example, 1,200,000 compressed bytes
            // exceed the default length of 1,000,000, so the old file is closed and a file of
            // exactly 1,200,000 bytes replaces it in the map.
            if (byteStream.size() > memoryFile.length()) {
                close(name, memoryFile);
                memoryFile = new MemoryFile(name, byteStream.size());
                sHashMap.put(name, memoryFile);
            }
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    memoryFile.getOutputStream(), 24387);
            byteStream.writeTo(bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            // The caller must not use the bitmap after a successful put. On IOException it is not
            // recycled.
            bitmap.recycle();
            Log.d(TAG, "putBimtap: endTime:"+System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
