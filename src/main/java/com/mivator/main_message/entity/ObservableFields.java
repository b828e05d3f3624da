/*
 * Holds two observable ints and an observable boolean that data-bound views can watch for changes.
 */
package com.mivator.main_message.entity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

public class ObservableFields {
    public ObservableInt count = new ObservableInt();

    public ObservableInt index = new ObservableInt();

    public ObservableBoolean selected = new ObservableBoolean();
}
