/*
 * Estimates how many seconds of recording remain, limited by free external storage and by an
 * optional file size limit, and records in status which limit is tighter. The service resets it,
 * sets the bit rate and optionally the file, then polls getRemainingSeconds.
 */
package com.mivator.main_message.recorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 计算还有多少空间来录音
 *
 */
public class RecordFileWriter {

	public static final int STATUS_OK = 1;
	public static final int STATUS_SPACE_LEFT = 2;
	
    /**
     * 0 after reset until the first estimate, then STATUS_OK or STATUS_SPACE_LEFT.
     */
    private int status = 0;

    private long lastFreeTime;

    /**
     * Holds the free block count, not bytes, seen at lastFreeTime.
     */
    private long lastFreeBytes;

    private int bytesPerSecond;

    private File file;
    
    private long sizeLimit;

    private long lastFileTime;

    private long lastFileSize;

    public void reset() {
        status = 0;
        lastFreeTime = -1L;
        lastFileTime = -1L;
    }

    public void setBitRate(int bitRate) {
        // 16384 gives 2048 bytes per second; this must be set before getRemainingSeconds, which
        // divides by it.
        bytesPerSecond = bitRate / 8;
    }

    public void setFile(File file, long sizeLimit) {
        this.file = file;
        this.sizeLimit = sizeLimit;
    }

    public long getRemainingSeconds() {
        // 当前时间
        long now = System.currentTimeMillis();
        // StatFs是读取SD卡空间容量和使用情况的类
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // 可用的block数
        long availableBlocks = statfs.getAvailableBlocks() - 32;
        // 一个block的byte数
        long blockSize = statfs.getBlockSize();

        // 剩余空间
        long freeBlocks = availableBlocks >= 0L ? availableBlocks : 0L;
        // 初始化上次读得free space时间
        if (lastFreeTime == -1L || freeBlocks != lastFreeBytes) {
            lastFreeTime = now;
            lastFreeBytes = freeBlocks;
        }
        // 根据剩余空间，计算最大剩余录音时间，（剩余空间/每秒产生的bytes）－（当前时间-进入该方法的时间）/1000
        long remaining = (freeBlocks * blockSize) / bytesPerSecond - (now - lastFreeTime) / 1000L;
        long fileRemaining;
        if (file == null) {
            status = STATUS_SPACE_LEFT;
        } else {
        	file = new File(file.getAbsolutePath());
            // 得到录音文件的当前byte
            long fileLength = file.length();
            // 初始化开始录音时间
            if (lastFileTime == -1L || fileLength != lastFileSize) {
                lastFileTime = now;
                lastFileSize = fileLength;
            }
            // With a 204800-byte limit, a 102400-byte file and 2048 bytes per second, this is 50 -
            // 0 - 1 = 49 seconds.
            fileRemaining = (sizeLimit - fileLength) / bytesPerSecond - (now - lastFileTime) / 1000L - 1L;
            // 当前剩余空间小于上面算出的剩余录音时间，说明现在没有足够的空间可供录音了，否则录音空间够用
            status = remaining < fileRemaining ? STATUS_SPACE_LEFT : STATUS_OK;
            // 内存剩余录音时间和剩余空间可供录音的时间相比，取较小值
            remaining = Math.min(remaining, fileRemaining);
        }
        return remaining;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasSpace() {

        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blocks = statfs.getAvailableBlocks();
        // Uses the same 32-block reserve that getRemainingSeconds subtracts.
        return blocks > 32;
    }
}
