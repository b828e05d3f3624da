/*
 * Supplies the handlers that the conversation info layout reaches through its handlers variable:
 * two switch listeners and one debounced click listener. Each handler shows a short toast with a
 * fixed label taken from its own code. The binding and view model are stored in the constructor so
 * the handlers can reach them, and the activity creates the presenter once in initLayout after
 * setting the content view.
 */
package com.mivator.conversationinfo.presenter;

import android.view.View;
import android.widget.CompoundButton;

import com.common.utils.ToastUtil;
import com.mivator.conversationinfo.viewmodel.ConversationInfoViewModel;
import com.mivator.main.databinding.ConversationInfoBinding;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ConversationInfoPresenter {

    public static final String TAG = ConversationInfoPresenter.class.getSimpleName();

    private ConversationInfoBinding binding;
    private ConversationInfoViewModel viewModel;

    public ConversationInfoPresenter(ConversationInfoBinding binding, ConversationInfoViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * Public so the data-bound layout can reference it through the presenter set as handlers.
     */
    public CompoundButton.OnCheckedChangeListener topCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires on every change of the switch, whether it is turned on or off, and shows the
            // same toast in both cases.
            ToastUtil.showShortToastMessage(buttonView.getContext(), "置顶聊天");
        }
    };

    public CompoundButton.OnCheckedChangeListener newMessageCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ToastUtil.showShortToastMessage(buttonView.getContext(), "新消息通知");
        }
    };

    /**
     * The debounced base listener passes clicks on to onSafeClick, so rapid repeated taps do not
     * each run the handler.
     */
    public View.OnClickListener backSettingClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            ToastUtil.showShortToastMessage(v.getContext(), "加入黑名单");

        }
    };

}
