/*
 * Compares the logged-in user id with the conversation's sender id. A null user id never matches,
 * so the sender's logo is returned in that case.
 */
package com.mivator.main_message.recentcontact;

import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.table.RecentContactTable;

/**
 * 会话对方的头像: 最后一条是自己发的取接收方头像，否则取发送方头像
 */
public class RecentContactAvatar {

    public static String getAvatarUrl(RecentContactTable contact) {
        String myId = LoginRepository.getInstance().getUserId();
        if (myId != null && myId.equals(contact.getFromId())) {
            return contact.getToLogo();
        }
        return contact.getFromLogo();
    }
}
