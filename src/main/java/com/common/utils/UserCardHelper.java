package com.common.utils;

/**
 * What a user card dialog holds while it is shown, given up when it goes.
 */
public interface UserCardHelper {

    /**
     * Called when the dialog goes, to let go of what it held.
     */
    void release();
}
