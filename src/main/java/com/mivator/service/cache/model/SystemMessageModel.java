/*
 * Holds one system message as a Parcelable so it can pass between Android components. It is filled
 * from a stored SystemMessageTable row, from a SysMsgs object, or from a Parcel. writeToParcel and
 * the Parcel constructor are a pair, and their field order must match exactly.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.SystemMessageTable;
import com.mivator.service.model.vo.msg.SysMsgs;

import java.util.Date;

public class SystemMessageModel implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel hands the Parcel
     * to the constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Creator<SystemMessageModel> CREATOR = new Creator<SystemMessageModel>() {
        @Override
        public SystemMessageModel createFromParcel(Parcel in) {
            return new SystemMessageModel(in);
        }

        @Override
        public SystemMessageModel[] newArray(int size) {
            return new SystemMessageModel[size];
        }
    };

    public Integer mId;
    /**
     * 消息类型
     */
    public Integer mType;
    /**
     * 消息ID，如果是系统消息的话，该ID代表了xingyun ID
     */
    public String mUserid;
    /**
     * 消息内容
     * 消息类型意味着什么，该内容就意味着内容,某一类型下不同的消息内容可能会包含不同的子类型
     */
    public String mContent;
    /**
     * 系统消息显示头像
     */
    public String mLogo;

    /**
     * 与发信人关系
     */
    public Integer mLevel;

    /**
     * 认证类型
     */
    public Integer mVerified;

    /**
     * 消息显示时候的用户昵称
     */
    public String mNickName;

    /**
     * 消息发送时间
     */
    public Date mSystime;

    public SystemMessageModel() {
    }

    public SystemMessageModel(SystemMessageTable table) {
        mId = table.id;
        mType = table.type;
        mUserid = table.userid;
        mContent = table.content;
        mLogo = table.logo;
        mLevel = table.level;
        mVerified = table.verified;
        mNickName = table.nickName;
        mSystime = table.systime;
    }

    public SystemMessageModel(SysMsgs sysMsg) {
        mId = sysMsg.getId();
        mType = sysMsg.getType();
        mUserid = sysMsg.getUserid();
        mContent = sysMsg.getContent();
        mLogo = sysMsg.getLogo();
        mLevel = sysMsg.getLevel();
        mNickName = sysMsg.getNickName();
        mSystime = sysMsg.getSystime();
    }

    /**
     * Reads nine values in writeToParcel's order: Integers and the Date through readValue, so null
     * survives, and Strings through readString. Adding or reordering a field here without the same
     * change in writeToParcel shifts every later read.
     */
    public SystemMessageModel(Parcel in) {
        mId = (Integer) in.readValue(Integer.class.getClassLoader());
        mType = (Integer) in.readValue(Integer.class.getClassLoader());
        mUserid = in.readString();
        mContent = in.readString();
        mLogo = in.readString();
        mLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        mVerified = (Integer) in.readValue(Integer.class.getClassLoader());
        mNickName = in.readString();
        mSystime = (Date) in.readValue(Date.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields and the Date go through writeValue, which tags each value with its type and
        // accepts null. The strings use writeString, which also accepts null.
        dest.writeValue(mId);
        dest.writeValue(mType);
        dest.writeString(mUserid);
        dest.writeString(mContent);
        dest.writeString(mLogo);
        dest.writeValue(mLevel);
        dest.writeValue(mVerified);
        dest.writeString(mNickName);
        dest.writeValue(mSystime);
    }
}
