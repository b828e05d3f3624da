/*
 * Shows the signed-in user's verification reason in a text field, falling back to a string
 * resource when the stored reason is empty; initLayout inflates the binding that handleIntent then
 * fills.
 */
package com.mivator.person_setup;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.mivator.activity.BaseActivity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalVerifyBinding;

public class PersonalVerifyActivity extends BaseActivity {

    private PersonalVerifyBinding binding;

    @Override
    protected void handleIntent(Intent intent) {
        // getUser() is used without a null check, so a logged-in user must exist when this screen
        // opens.
        String verifiedReason = LoginRepository.getInstance().getUser().verifiedReason;
        if (TextUtils.isEmpty(verifiedReason)) {
            verifiedReason = getResources().getString(R.string.verifiedReasoned);
        }
        binding.nicknameEdit.setText(verifiedReason);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_verify);
    }

}
