/*
 * Holds one checked flag, false until RegisterFragment seeds it from arguments.
 */
package com.mivator.login.viewmodel;

import android.databinding.ObservableBoolean;

public class RegisterViewModel {

    public ObservableBoolean checked = new ObservableBoolean();
}
