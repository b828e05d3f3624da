/*
 * Reads the logged-in user from LoginRepository once, at construction; the reference is not
 * refreshed afterwards.
 */
package com.mivator.person_setup.model;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

public class CurrentUserHolder {
    public User user;
    public CurrentUserHolder(){
        user = LoginRepository.getInstance().getUser();
    }
}
