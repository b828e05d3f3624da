/*
 * Holds one observable list of strings, shared between bound views and listeners.
 */
package com.mivator.person_setup.model;

import android.databinding.ObservableArrayList;

public class TextFieldState {
    public ObservableArrayList<String> text=new ObservableArrayList<>();
}
