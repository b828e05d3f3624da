/*
 * Holds two bindable flags, loading and empty, each false until set.
 */
package com.mivator.findpeople.viewmodel;

import android.databinding.ObservableBoolean;

public class LoadingState {
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean empty = new ObservableBoolean();
}
