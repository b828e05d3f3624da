/*
 * Keeps the logged-in user's profile birthday flag in step with a toggle. The exposed listener
 * reads the flag through the shared holder and writes 1 when checked or 0 when unchecked.
 */
package com.mivator.person_setup.adapter;

import android.widget.CompoundButton;

import com.mivator.login.model.entity.UserProfile;
import com.mivator.person_setup.model.CurrentUserHolder;

public class BirthdayCheckListener {
    public final CompoundButton.OnCheckedChangeListener birthdayListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            UserProfile profile = userHolder.user.profile;
            int curPrivPrefs = profile.getBirthdayStatus();

            // Returns early when the stored value already matches the toggle (1 with checked, 0
            // with unchecked), so no write happens. Any other stored value, such as 2, is always
            // overwritten.
            if ((curPrivPrefs == 1 && isChecked) || (curPrivPrefs == 0 && !isChecked)) {
                return;
            }

            int currentCheckValue = !isChecked ? 0 : 1;
            profile.setBirthdayStatus(currentCheckValue);
        }
    };
    CurrentUserHolder userHolder;
    public BirthdayCheckListener(CurrentUserHolder userHolder) {
        this.userHolder = userHolder;
    }
}
