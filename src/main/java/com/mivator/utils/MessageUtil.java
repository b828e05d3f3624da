package com.mivator.utils;

import com.mivator.service.cache.model.RecentContactModel;

/**
 * Chat list helpers.
 */
public class MessageUtil {

    /**
     * The other side's avatar: the receiver's when the current user sent the last message, else the
     * sender's.
     */
    public static String getMessageReceiveLogo(RecentContactModel contact) {
        // With no logged-in user id the message counts as not mine, and the sender's logo is
        // shown.
        if (UserCacheUtil.getUserId() != null && UserCacheUtil.getUserId().equals(contact.getFromId())) {
            return contact.getToLogo();
        }
        return contact.getFromLogo();
    }
}
