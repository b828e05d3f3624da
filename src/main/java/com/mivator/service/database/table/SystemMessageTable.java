/*
 * Stores system notifications through ORMLite, one row per message, converted from the in-memory
 * SystemMessageModel.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.SystemMessageModel;

import java.util.Date;

/**
 * 消息表
 */
@DatabaseTable
public class SystemMessageTable {

    /**
     * Column name bound to the id field below, so queries can name the key column without a
     * literal.
     */
    public static final String ID = "id";

    @DatabaseField
    public String topicid;
    /**
     * The database generates this key on insert; the ID constant above gives queries the column
     * name.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    public Integer id;// 主键
    @DatabaseField
    public Integer type;// 类型
    @DatabaseField
    public String userid;// 用户ID
    @DatabaseField
    public Date systime;// 时间
    @DatabaseField
    public String logo;// 头像
    @DatabaseField
    public Integer level;// 等级
    @DatabaseField
    public Integer verified;// 认证类型
    @DatabaseField
    public String nickName;// 昵称
    @DatabaseField
    public String content;// 内容

    public SystemMessageTable() {
    }

    /**
     * Copies the model's m-prefixed fields one for one, including mId into the generated key
     * column. topicid is not assigned here and stays null.
     */
    public SystemMessageTable(SystemMessageModel model) {
        id = model.mId;
        type = model.mType;
        userid = model.mUserid;
        systime = model.mSystime;
        logo = model.mLogo;
        level = model.mLevel;
        verified = model.mVerified;
        nickName = model.mNickName;
        content = model.mContent;
    }

}
