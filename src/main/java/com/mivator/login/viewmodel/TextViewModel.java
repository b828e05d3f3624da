/*
 * Wraps one observable string, null until something sets it.
 */
package com.mivator.login.viewmodel;

import android.databinding.ObservableField;

public class TextViewModel {

    public ObservableField<String> text = new ObservableField<>();
}
