/*
 * Observable holder for one phone-number string, which a layout can bind through BR.mobileNumber.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/** The phone number bound to the account. */
public class MobileNumber extends BaseObservable implements IEntity {
    public String mobileNumber;

    /**
     * Builds the object without notifying, which is harmless because nothing can be bound to a new
     * object yet.
     */
    public static MobileNumber toMoblieNumber(String mobile) {
        MobileNumber number = new MobileNumber();
        number.mobileNumber = mobile;
        return number;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
        // Only this setter refreshes bound views; writing the public field directly notifies
        // nothing.
        notifyPropertyChanged(BR.mobileNumber);
    }
}
