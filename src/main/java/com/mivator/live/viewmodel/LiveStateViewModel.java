/*
 * An empty view model with no fields and only a no-argument constructor.
 */
package com.mivator.live.viewmodel;

public class LiveStateViewModel {

    public LiveStateViewModel() {
    }
}
