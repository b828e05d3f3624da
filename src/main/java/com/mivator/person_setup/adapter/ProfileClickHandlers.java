/*
 * Bundles the click handlers for the personal setup screen. Each debounced listener opens another
 * profile screen, a verification screen or a web page, and the constructor wires the long-press
 * copy handler onto the number text view. Three handlers read the shared ProfileEditState and act
 * only when its user is the logged-in user. They split on verifiedReason and payUser, so for any
 * one user at most one of verify, expert verify and grade explanation acts. The interests and
 * status screens are started for a result with request codes 0 and 3, which distinguish their
 * results.
 */
package com.mivator.person_setup.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.DialogUtils;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.PersonalSetupBinding;
import com.mivator.person_setup.PersonStutasActivity;
import com.mivator.person_setup.PersonalContactActivity;
import com.mivator.person_setup.PersonalInterestsActivity;
import com.mivator.person_setup.PersonalProfileActivity;
import com.mivator.person_setup.navigator.NicknameNavigator;
import com.mivator.person_setup.navigator.VerifyNavigator;
import com.mivator.person_setup.model.ProfileEditState;
import com.mivator.webview.BrowserLauncher;
import com.mivator.wlecome.WelcomeRepository;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ProfileClickHandlers {
    private Activity activity;
    private PersonalSetupBinding binding;
    private ProfileEditState editState;

    public ProfileClickHandlers(Activity activity, PersonalSetupBinding binding, ProfileEditState editState) {
        this.binding = binding;
        this.editState = editState;
        this.activity = activity;
        // Field initializers run before the constructor body, so copyTextListener is already set
        // when it is attached here.
        this.binding.xynumText.setOnLongClickListener(copyTextListener);
    }

    public View.OnLongClickListener copyTextListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The cast assumes the listener sits only on a TextView; on any other view it throws
            // ClassCastException.
            TextView view = (TextView) v;
            DialogUtils.showCopyDialog(v.getContext(), view.getText().toString());
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    public View.OnClickListener nicknameClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Request code 1 identifies the nickname result. The navigator casts the context to
            // Activity.
            NicknameNavigator.startNicknameEdit(v.getContext(), 1);
        }
    };

    public View.OnClickListener verifyClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The conditions are evaluated in order, so the null checks guard the later
            // dereferences; userid itself is dereferenced directly. This handler acts for the
            // current user with a non-empty verifiedReason and payUser other than 1, for example
            // payUser 0.
            if (editState != null && editState.user != null
                    && editState.user.userid.equals(LoginRepository.getInstance().getUserId())
                    && !TextUtils.isEmpty(editState.user.verifiedReason)
                    && editState.user.payUser != 1) {
                VerifyNavigator.openVerify(v.getContext());
            }
        }
    };

    public View.OnClickListener expertVerifyListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Same identity check, but it requires payUser 1 and a non-empty verifiedReason. It
            // then opens the same verify screen.
            if (editState != null && editState.user != null
                    && editState.user.userid.equals(LoginRepository.getInstance().getUserId())
                    && editState.user.payUser == 1
                    && !TextUtils.isEmpty(editState.user.verifiedReason)) {
                VerifyNavigator.openVerify(v.getContext());
            }
        }
    };

    /**
     * 打开等级说明网页
     */
    public View.OnClickListener gradeExplainListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Acts only when verifiedReason is empty and payUser is not 1, the case neither verify
            // handler covers. With an empty reason and payUser 1, none of the three handlers acts.
            if (editState != null && editState.user != null
                    && editState.user.userid.equals(LoginRepository.getInstance().getUserId())
                    && TextUtils.isEmpty(editState.user.verifiedReason)
                    && editState.user.payUser != 1) {
                BrowserLauncher.openUrl(v.getContext(), WelcomeRepository.getInstance().getEntity().getGradeExplainUrl());
            }
        }
    };

    public View.OnClickListener dianpingExpertListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            VerifyNavigator.openDianpingExpert(v.getContext());
        }
    };

    public View.OnClickListener profileActivityListener=new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ActivityIntentUtil.startActivity2(v.getContext(), PersonalProfileActivity.class);
        }
    };

    public View.OnClickListener contactActivityListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ActivityIntentUtil.startActivity2(v.getContext(), PersonalContactActivity.class);
        }
    };




    /**
     * The view's context must be an Activity for this cast; request code 0 marks the interests
     * result.
     */
    public View.OnClickListener interestsListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ((Activity)v.getContext()).startActivityForResult(new Intent(v.getContext(), PersonalInterestsActivity.class), 0);
        }
    };

    /**
     * Same cast requirement; request code 3 marks the status result.
     */
    public View.OnClickListener statusListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ((Activity)v.getContext()).startActivityForResult(new Intent(v.getContext(), PersonStutasActivity.class), 3);
        }
    };

}
