/*
 * Carries WeChat's token reply; loginWithWeChat copies each field into the sign-in request, with
 * expires_in as text.
 */
package com.mivator.login.model;

import main.mmwork.com.mmworklib.utils.IEntity;

/** WeChat's access token reply. */
public class PWeChatEntity implements IEntity {
    public String openid;
    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String unionid;
}
