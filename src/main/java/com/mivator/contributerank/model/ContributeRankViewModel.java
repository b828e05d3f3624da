/*
 * Holds the list state for a contribution ranking screen: observable lists of channels and users
 * that bound views observe, plus the selected tab and a rank type derived from it. The item
 * selector gives the first three user rows their own layout, and selectTab keeps selectedTab and
 * rankType in step.
 */
package com.mivator.contributerank.model;

import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;

public class ContributeRankViewModel {
    public ObservableArrayList<HomeChannelEntity> channels = new ObservableArrayList<>();
    public ObservableArrayList<User> users = new ObservableArrayList<>();
    /**
     * Starts at 2 to match the default tab, since selectTab(0) would also give 0 + 2.
     */
    private int rankType = 2;

    public int getRankType() {
        return rankType;
    }

    public final ItemViewSelector<User> itemBinding = new ItemViewSelector<User>() {
        @Override
        public int viewTypeCount() {
            // Two layouts are used, one for the top rows and one for the rest.
            return 2;
        }

        @Override
        public void select(ItemBinding binding, int position, User item) {
            // Positions 0, 1 and 2 use item_contribute_rank_type1; position 3 onward uses
            // item_contribute_rank.
            binding.setBindingVariable(BR.usersItem)
                    .setLayoutRes((position == 0 || position == 1 || position == 2) ?
                            R.layout.item_contribute_rank_type1
                            :
                            R.layout.item_contribute_rank);
        }
    };

    private int selectedTab = 0;

    public boolean isSelectedTab(int position) {
        return position == selectedTab;
    }

    public void selectTab(int select) {
        selectedTab = select;
        // rankType is always the tab index plus 2, so tab 1 gives rank type 3.
        rankType = select + 2;
    }
}
