package com.common.patch.exception;

/**
 * A request that failed for want of network, which the retry repeats.
 */
public class PatchError extends RuntimeException {

    /**
     * Unchecked, so it can leave callbacks without a throws clause.
     */
    public PatchError(String message) {
        super(message);
    }
}
