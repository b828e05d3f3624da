/*
 * Holds the user that LoginRepository returns at construction time; the push settings layout uses
 * it as its bound model.
 */
package com.mivator.setting.model;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

public class MessagePushModel {
    public User user;
    public MessagePushModel(){
        this.user = LoginRepository.getInstance().getUser();
    }

}
