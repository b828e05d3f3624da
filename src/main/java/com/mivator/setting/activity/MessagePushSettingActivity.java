/*
 * Push-notification settings screen. initLayout creates a MessagePushModel holding the logged-in
 * user, inflates the data-bound layout and builds a PushSettingPresenter from the binding and
 * model; the layout uses that presenter as its push listeners. handleIntent ignores the incoming
 * intent.
 */
package com.mivator.setting.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityMessagePushSettingBinding;
import com.mivator.setting.account.PushSettingPresenter;
import com.mivator.setting.model.MessagePushModel;

public class MessagePushSettingActivity extends BaseActivity {
    private MessagePushModel model;
    private PushSettingPresenter presenter;
    private ActivityMessagePushSettingBinding binding;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        model = new MessagePushModel();
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_message_push_setting);
        presenter = new PushSettingPresenter(binding, model);
        binding.setSettingViewModel(model);
        binding.setPushListeners(presenter);
    }
}
