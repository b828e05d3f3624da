/*
 * Holds a single checked flag, false until ForgetPasswordFragment copies its argument in.
 */
package com.mivator.login.viewmodel;

import android.databinding.ObservableBoolean;

public class ForgetPasswordViewModel {

    public ObservableBoolean checked = new ObservableBoolean();
}
