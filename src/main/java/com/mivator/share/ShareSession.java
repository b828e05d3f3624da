package com.mivator.share;

/**
 * The time this run's share session started, for the elapsed time a share reports.
 */
public class ShareSession {
    /**
     * Fixed when this class is first loaded, not when the app process starts.
     */
    private static final long startTime = System.currentTimeMillis();

    public static long getStartTime() {
        return startTime;
    }
}
