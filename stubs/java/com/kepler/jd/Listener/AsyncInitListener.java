// Stand-in for the JD Kepler SDK (not served): the result of its start-up.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
