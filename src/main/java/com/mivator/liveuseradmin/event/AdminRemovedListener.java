/*
 * Callback that AdminEventDispatcher invokes for each user removed from the admin list.
 */
package com.mivator.liveuseradmin.event;

import com.mivator.login.model.entity.User;

public interface AdminRemovedListener {
    public void onUserRemoved(User user);
}
