package com.mivator.main_message.callback;

import com.canyinghao.canrefresh.b_2;
import com.mivator.main_message.viewmodel.ConversationViewModel;

//下拉刷新监听
public class RefreshBridge {

    ConversationViewModel view;

    public RefreshBridge(ConversationViewModel view) {
        this.view = view;
    }

    /**
     * The listener holds the view model given to the constructor, so each pull-to-refresh reloads
     * that instance.
     */
    public b_2.b_3 refreshCallback = new b_2.b_3() {
        @Override
        public void a() {
            view.refresh();
        }


    };


}
