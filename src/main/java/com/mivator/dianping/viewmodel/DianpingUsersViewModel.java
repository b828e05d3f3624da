/*
 * Holds data-bound state for a user list: an observable list of users, an observable count, a
 * plain distance value and the item binding for the user layout. replaceUsers swaps the list's
 * whole content but ignores null or empty input, so the previous users stay in place. count does
 * not follow users.size; it must be set separately through setCount.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

public class DianpingUsersViewModel {
    public List<User> users = new ObservableArrayList<>();
    public ObservableInt count = new ObservableInt();
    private int distance;
    public ItemBinding itemBinding = ItemBinding.of(BR.user, R.layout.lay_dianping_user);

    public ObservableInt getCount() {
        return count;
    }

    public void setCount(int c) {
        count.set(c);
    }

    public void replaceUsers(List<User> us) {
        if (us == null || us.size() <= 0) {
            return;
        }
        // Clear then addAll replaces the content while keeping the same list object that bindings
        // hold.
        users.clear();
        users.addAll(us);
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
