/*
 * ORMLite row holding, for a logged-in user id, the time of the latest private message; the
 * generated id is the key.
 */
package com.mivator.main_message.DB.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 用户私信配置: 每个用户一行，记下最后一条私信的时间
 */
@DatabaseTable
public class UserConfigTable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String userId;         // 登录的用户id
    @DatabaseField
    public Date lastMessageTime;

    public Date getLastMessageTime() {
        return lastMessageTime;
    }
}
