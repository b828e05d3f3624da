/*
 * Shows the settings screen for one conversation. initLayout reads the conversation's id, name,
 * avatar URL and top-chat value from the starting intent's extras and builds the view model from
 * them. It then sets the data-bound layout as the content view and binds a presenter that holds
 * the switch and click handlers. handleIntent does no work with later intents.
 */
package com.mivator.conversationinfo.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mivator.activity.BaseActivity;
import com.mivator.conversationinfo.viewmodel.ConversationInfoViewModel;
import com.mivator.conversationinfo.presenter.ConversationInfoPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ConversationInfoBinding;

public class ConversationInfoActivity extends BaseActivity {

    private ConversationInfoBinding binding;
    private ConversationInfoPresenter presenter;
    private ConversationInfoViewModel viewModel;

    @Override
    protected void initLayout() {
        // The starting intent must carry extras, since getExtras() returns null when there are
        // none.
        Bundle bundle = getIntent().getExtras();
        String conversationId = bundle.getString("ID");
        String conversationTitle = bundle.getString("NAME");
        String avatarUrl = bundle.getString("URL");
        // Bundle.getInt gives 0 when TOP_CHAT is absent.
        int topChat =bundle.getInt("TOP_CHAT");

        viewModel = new ConversationInfoViewModel(conversationId, conversationTitle,
                avatarUrl, topChat);
        // The view model is built before the layout is set so it can be bound right after the
        // binding exists.
        binding = (ConversationInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_conversation_info);
        presenter = new ConversationInfoPresenter(binding, viewModel);
        binding.setHandlers(presenter);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }
}
