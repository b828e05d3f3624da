/*
 * Receives WeChat binding results: either an authorization entity or a user, each paired with a
 * failure message.
 */
package com.mivator.bind_wechat;

import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.model.entity.User;

public interface BindWechatCallback {
    void onEntityResult(PWeChatEntity pWeChatEntity, String failMessage);

    void onUserResult(User user, String failMessage);
}
