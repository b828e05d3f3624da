/*
 * Observable base for view models whose name property is read by data binding.
 */
package com.mivator.mvp;

import android.databinding.BaseObservable;

public abstract class MvpViewModel<T> extends BaseObservable{
    public abstract String getMvpName();
}
