// Stand-in for the JD Kepler SDK (not served): thrown when a JD page can't be opened.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {

    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}
