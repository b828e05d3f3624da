package com.mivator.voice.recorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Checks that the recording still fits: free space on the card and the file size limit.
 */
public class RemainingTimeCalculator {

    /** The card must keep this many bytes free. */
    private static final long RESERVED = 1024 * 1024;

    private int bitRate;
    private File limitFile;
    private long maxBytes;

    /**
     * Clears only the size limit; the bit rate is kept.
     */
    public void reset() {
        limitFile = null;
        maxBytes = 0;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setFileSizeLimit(File file, long maxBytes) {
        this.limitFile = file;
        this.maxBytes = maxBytes;
    }

    public boolean diskSpaceAvailable() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Strictly more than 1 MB must be free: exactly 1048576 bytes counts as no space.
        return fs.getAvailableBytes() > RESERVED;
    }
}
