/*
 * Holds one group and its members as a Parcelable, built either from a GroupTable database row or
 * from a Parcel. Members are converted row by row into GroupMemberModel, whose CREATOR then writes
 * and reads the list inside this object's parcel. writeToParcel and the Parcel constructor share
 * one field order, so any new field must be added at the same position in both.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.GroupMemberTable;
import com.mivator.service.database.table.GroupTable;

import java.util.ArrayList;
import java.util.Date;

public class GroupModel implements Parcelable{

    /** ID */
    public long id;
    
    /** 群主ID */
    public String ownerid;
    
    /** 群头像 */
    public String logourl;
    
    /** 群名称 */
    public String groupName;
    
    /** 默认名称类型 */
    public Integer defaultName;
    
    /** 群描述 */
    public String groupDesc;
    
    /** 群状态 */
    public Integer groupStatus;
    
    /** 系统时间 */
    public Date systime;
    
    /** 成员列表 */
    public ArrayList<GroupMemberModel> members;
    
    /** 进入方式 */
    public Integer access;
    
    /** 是否置顶 */
    public Integer settingTop;
    
    /** 是否推送 */
    public Integer settingPush;
    
    /** 我在群里面的状态 */
    public Integer memberStatus;
    
    /** 默认群名 */
    public String defaultGroupName;
    
    /** 已存在于本地的群成员 */
    public String oldClientUsers;
    
    /**
     * Requires groupTable and its members collection to be non-null, since iterating a null
     * members collection throws NullPointerException.
     */
    public GroupModel(GroupTable groupTable) {
        id = groupTable.id;
        ownerid = groupTable.ownerid;
        logourl = groupTable.logourl;
        groupName = groupTable.groupName;
        defaultName = groupTable.defaultName;
        groupDesc = groupTable.groupDesc;
        groupStatus = groupTable.groupStatus;
        systime = groupTable.systime;
        
        // The list is created on the first member, so a group with no member rows leaves members
        // null. With three rows it holds three GroupMemberModel objects in iteration order.
        for (GroupMemberTable groupMemberTable : groupTable.members) {
            if (members == null) {
                members = new ArrayList<GroupMemberModel>();
            }

            GroupMemberModel groupMember = new GroupMemberModel(groupMemberTable);
            members.add(groupMember);
        }
        
        access = groupTable.access;
        settingTop = groupTable.settingTop;
        settingPush = groupTable.settingPush;
        memberStatus = groupTable.memberStatus;
        defaultGroupName = groupTable.defaultGroupName;
        oldClientUsers = groupTable.oldClientUsers;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public GroupModel(Parcel in) {
        id = in.readLong();
        ownerid = in.readString();
        logourl = in.readString();
        groupName = in.readString();
        defaultName = (Integer)in.readValue(Integer.class.getClassLoader());
        groupDesc = in.readString();
        groupStatus = (Integer)in.readValue(Integer.class.getClassLoader());
        // The Date went through writeValue, which stores it as a Serializable value, so both null
        // and non-null times come back; the cast restores the type.
        systime = (Date)in.readValue(Date.class.getClassLoader());
        // members is always a new list here, so unlike the GroupTable path it is never null after
        // unparceling, and an empty group comes back as an empty list.
        members = new ArrayList<GroupMemberModel>();
        in.readTypedList(members, GroupMemberModel.CREATOR);
        access = (Integer)in.readValue(Integer.class.getClassLoader());
        settingTop = (Integer)in.readValue(Integer.class.getClassLoader());
        settingPush = (Integer)in.readValue(Integer.class.getClassLoader());
        memberStatus = (Integer)in.readValue(Integer.class.getClassLoader());
        defaultGroupName = in.readString();
        oldClientUsers = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read by the Parcel constructor. id is written as a long,
        // Strings with writeString, and Integers and the Date with writeValue so null is kept.
        dest.writeLong(id);
        dest.writeString(ownerid);
        dest.writeString(logourl);
        dest.writeString(groupName);
        dest.writeValue(defaultName);
        dest.writeString(groupDesc);
        dest.writeValue(groupStatus);
        dest.writeValue(systime);
        dest.writeTypedList(members);
        dest.writeValue(access);
        dest.writeValue(settingTop);
        dest.writeValue(settingPush);
        dest.writeValue(memberStatus);
        dest.writeString(defaultGroupName);
        dest.writeString(oldClientUsers);
    }
    
    public static final Parcelable.Creator<GroupModel> CREATOR = new Parcelable.Creator<GroupModel>() {
        @Override
        public GroupModel createFromParcel(Parcel in) {
            return new GroupModel(in);
        }
        
        @Override
        public GroupModel[] newArray(int size) {
            return new GroupModel[size];
        }
    };
}
