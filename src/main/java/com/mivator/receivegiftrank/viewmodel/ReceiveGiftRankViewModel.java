/*
 * Holds the receive-gift ranking's observable tab and user lists and which tab is selected.
 * selectTab keeps rankType two above the tab index, and the user list picks its row layout by
 * position.
 */
package com.mivator.receivegiftrank.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;

/**
 * The receive-gift ranking: its period tabs and its users, the first three in the larger row.
 */
public class ReceiveGiftRankViewModel {
    public ObservableArrayList<HomeChannelEntity> channels = new ObservableArrayList<>();
    public ObservableArrayList<User> users = new ObservableArrayList<>();
    /**
     * Starts at 2 to agree with selectedTab 0, because selectTab sets rankType to the tab plus 2;
     * for example, tab 1 gives 3.
     */
    private int rankType = 2;
    private int selectedTab = 0;

    public final ItemViewSelector<User> userItemBinding = new ItemViewSelector<User>() {
        @Override
        public int viewTypeCount() {
            // Must match the two layouts that select can choose.
            return 2;
        }

        @Override
        public void select(ItemBinding binding, int position, User item) {
            // Positions 0, 1 and 2 get item_rewar_rank_type1 and every later one gets
            // item_rewar_rank; both bind the user as BR.usersItem.
            binding.setBindingVariable(BR.usersItem)
                    .setLayoutRes(position < 3 ? R.layout.item_rewar_rank_type1 : R.layout.item_rewar_rank);
        }
    };

    public int getRankType() {
        return rankType;
    }

    public boolean isSelectedTab(int position) {
        return position == selectedTab;
    }

    public void selectTab(int select) {
        selectedTab = select;
        rankType = select + 2;
    }
}
