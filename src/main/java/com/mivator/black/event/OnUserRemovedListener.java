/*
 * Callback BlackEventBus invokes with a user; BlackActivity removes that user from its list.
 */
package com.mivator.black.event;

import com.mivator.login.model.entity.User;

public interface OnUserRemovedListener {

    void onUserRemoved(User user);
}
