package com.mivator.service.listener;

import com.mivator.service.model.entity.User;

/**
 * CoreManager uses status 17 for online, 18 for logged out and 21 for an update.
 */
public interface LoginStatusListener {

    /**
     * @param status
     *            登录状态
     * @param user
     *            如果没有请填写null
     */
    public void updateStatus(int status, User user);

}
