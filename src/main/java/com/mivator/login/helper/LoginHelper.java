package com.mivator.login.helper;

import com.mivator.login.repository.LoginRepository;

/**
 * Whether someone is signed in, for the places that offer more to signed-in users.
 */
public class LoginHelper {

    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        // Signed in only means the repository holds a token; nothing here checks that token with
        // the server.
        return LoginRepository.getInstance().hasToken();
    }

    public boolean needLogin() {
        return !isLoggedIn();
    }

    /**
     * Static form of needLogin, for callers without the instance.
     */
    public static boolean isNotLoggedIn() {
        return !instance.isLoggedIn();
    }
}
