/*
 * Holds the state the "me" layout binds to. It keeps a bind-phone flag, false until HomeMeAcivity
 * sets it, and the user LoginRepository returns when the view model is built.
 */
package com.mivator.main_me;

import android.databinding.ObservableBoolean;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

public class MainMeViewModel {
    public ObservableBoolean needBindMobile = new ObservableBoolean();
    public User user = LoginRepository.getInstance().getUser();

}
