/*
 * Groups one nested callback that receives loaded categories and loaded users, each as a list.
 */
package com.mivator.dianping.listener;

import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.login.model.entity.User;

import java.util.List;

public interface CategoryUserCallbacks {
    interface CategoryUserCallback {
        void onCategoriesLoaded(List<DianPingCategoryEntity> categories);

        void onUsersLoaded(List<User> users);
    }
}
