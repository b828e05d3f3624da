/*
 * Copies one group member row from a GroupMemberTable into a Parcelable so it can be passed
 * between Android components, and rebuilds it from a Parcel. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. GroupModel relies on this CREATOR to restore its
 * member list.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.GroupMemberTable;

public class GroupMemberModel implements Parcelable{

    /** 自增长ID */
    public int id;

    /** 用户ID */
    public String userid;

    /** 用户头像 */
    public String logourl;

    /** 用户昵称 */
    public String nickname;

    /** 用户等级 */
    public Integer lid;

    /** 认证类型 */
    public Integer verified;

    /** 是否为付费用户 */
    public Integer payUser;

    /** 是否管理员 */
    public Integer isAdmin;

    /**
     * Besides the Parcel constructor this is the only constructor, so every instance comes from a
     * table row or a parcel. A null row throws NullPointerException.
     */
    public GroupMemberModel(GroupMemberTable groupMemberTable) {
        id = groupMemberTable.id;
        userid = groupMemberTable.userid;
        logourl = groupMemberTable.logourl;
        nickname = groupMemberTable.nickname;
        lid = groupMemberTable.lid;
        verified = groupMemberTable.verified;
        payUser = groupMemberTable.payUser;
        isAdmin = groupMemberTable.isAdmin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GroupMemberModel(Parcel in) {
        id = in.readInt();
        userid = in.readString();
        logourl = in.readString();
        nickname = in.readString();
        lid = (Integer)in.readValue(Integer.class.getClassLoader());
        verified = (Integer)in.readValue(Integer.class.getClassLoader());
        payUser = (Integer)in.readValue(Integer.class.getClassLoader());
        isAdmin = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    /**
     * id is a primitive int written with writeInt. The nullable Integer fields go through
     * writeValue, so a null comes back as null rather than 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userid);
        dest.writeString(logourl);
        dest.writeString(nickname);
        dest.writeValue(lid);
        dest.writeValue(verified);
        dest.writeValue(payUser);
        dest.writeValue(isAdmin);
    }

    public static final Parcelable.Creator<GroupMemberModel> CREATOR = new Parcelable.Creator<GroupMemberModel>() {
        @Override
        public GroupMemberModel createFromParcel(Parcel in) {
            return new GroupMemberModel(in);
        }

        @Override
        public GroupMemberModel[] newArray(int size) {
            return new GroupMemberModel[size];
        }
    };
}
