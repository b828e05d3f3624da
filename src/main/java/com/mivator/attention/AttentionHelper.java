package com.mivator.attention;

import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.reqparam.ReqFellow;
import com.mivator.login.model.entity.User;

/**
 * 关注: follows a user from a list row; the user is marked followed once the server agrees.
 */
public class AttentionHelper {

    /**
     * The user must not be null. Its userid is the only field the request carries.
     */
    public static void follow(User user) {
        ReqFellow req = new ReqFellow();
        req.userid = user.getUserid();
        FindPeopleService.getInstance().follow(user, req, false, null);
    }
}
