/*
 * Contact settings screen. It shows the logged-in user's mobile, mail, qq, weixin and weibo
 * entries with their visibility switches, opens an item editor for each entry and saves which
 * contacts are shown. initLayout binds the user and a TextFieldState whose text list is seeded
 * from user.contactShows, and hands the same state to the switch listeners. handleIntent then
 * wires the save button and the five rows, so it needs initLayout to have run. onActivityResult
 * maps request codes 1 to 5 back to the same fields that the row clicks number 1 to 5.
 */
package com.mivator.person_setup;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalContactBinding;
import com.mivator.person_setup.adapter.ContactSwitchListeners;
import com.mivator.person_setup.model.TextFieldState;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PersonalContactActivity extends BaseActivity {
    private PersonalContactBinding binding;
    private TextFieldState model;
    private User user;

    @Override
    protected void handleIntent(Intent intent) {

        binding.headerTitle.getRightImageView().setOnClickListener(contactClickListener);
        findViewById(R.id.contact_setup_mobile_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.contact_setup_mail_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.contact_setup_qq_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.contact_setup_weixin_btn).setOnClickListener(itemClickListener);
        findViewById(R.id.contact_setup_weibo_btn).setOnClickListener(itemClickListener);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.listview_item_personal_contact);
        user = LoginRepository.getInstance().getUser();
        model = new TextFieldState();
        binding.setUser(user);
        binding.setViewModel(model);
        // A null contactShows leaves model.text empty rather than failing.
        if (user.contactShows != null) {
            model.text.addAll(user.contactShows);
        }
        // The listeners get the same model and binding that the save button reads from.
        ContactSwitchListeners listeners = new ContactSwitchListeners(model, binding);
        binding.setListeners(listeners);
    }

    private View.OnClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Values come from the user object held since initLayout. onActivityResult updates
            // only the text views.
            UserProfile profile = user.getProfile();
            switch (v.getId()) {
                case R.id.contact_setup_mobile_btn:
                    // Each row passes its number and current value. The mail row reads
                    // user.getEmail instead of the profile.
                    ContactItemLauncher.launch(PersonalContactActivity.this, 1, profile.getMobile());
                    break;
                case R.id.contact_setup_mail_btn:
                    ContactItemLauncher.launch(PersonalContactActivity.this, 2, user.getEmail());
                    break;
                case R.id.contact_setup_qq_btn:
                    ContactItemLauncher.launch(PersonalContactActivity.this, 3, profile.getQq());
                    break;
                case R.id.contact_setup_weixin_btn:
                    ContactItemLauncher.launch(PersonalContactActivity.this, 4, profile.getWeixin());
                    break;
                case R.id.contact_setup_weibo_btn:
                    ContactItemLauncher.launch(PersonalContactActivity.this, 5, profile.getBlogurl());
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener contactClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A fresh dialog is created on each click and tied to saveCallback by showWithRequest.
            final TextLoadingDialog dialog = TextLoadingDialog.create(v.getContext());
            dialog.showWithRequest(saveCallback);
            UserSettingManager.getInstance()
                    .updateProfileField("contactShows", model.text, saveCallback)
                    .doOnNext(new Action1<SettingResponse>() {
                        @Override
                        public void call(SettingResponse response) {
                            if (response.success) {
                                dialog.dismiss();
                                PersonalContactActivity.this.finish();
                            }
                        }
                    }).subscribe();
        }
    };

    /**
     * Toasts the server message on failure. Work on success happens in doOnNext.
     */
    private HttpCallback<SettingResponse> saveCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onFailure(int requestCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(SettingResponse response) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled editor returns no data, so the extra is read only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            String input = data.getStringExtra("VALUE");
            // The request code picks the row. For example, code 3 came from the qq row, so the
            // returned text goes to qqText.
            switch (requestCode) {
                case 5:
                    binding.blogText.setText(input);
                    break;
                case 2:
                    binding.emailText.setText(input);
                    break;
                case 1:
                    binding.phoneText.setText(input);
                    break;
                case 4:
                    binding.weixinText.setText(input);
                    break;
                case 3:
                    binding.qqText.setText(input);
                    break;
                default:
                    break;
            }
        }
    }
}
