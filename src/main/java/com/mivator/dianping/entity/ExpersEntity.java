/*
 * Plain user record with public fields and no methods; callers read and write each field directly,
 * with no checks or change notices.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ExpersEntity implements IEntity {
    public String userid;

    public String logourl;

    public int isFollower;

    public String nickname;

    public int lid;

    public String city;

    public int consumeLevel;

    public int isDouble;

    public String province;

    public String verifiedReason;

    // payUser == 1 ，需要参加单笔付款按钮
    public int payUser;
}
