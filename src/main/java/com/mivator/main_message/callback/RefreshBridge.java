/*
 * Adapts a pull-to-refresh layout to the conversation view model: the exposed listener forwards
 * each refresh gesture to the model's refresh method.
 */
package com.mivator.main_message.callback;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.main_message.conversation.ConversationViewModel;

//下拉刷新监听
public class RefreshBridge {

    ConversationViewModel view;

    public RefreshBridge(ConversationViewModel view) {
        this.view = view;
    }

    public CanRefreshLayout.OnRefreshListener onRefreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            view.refresh();
        }


    };


}
