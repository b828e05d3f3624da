/*
 * Data-bound user entity that extends User with a topic id and author fields. Each getter returns
 * its field. Each setter stores the value and then calls notifyPropertyChanged with its property
 * id, so bound views refresh. liveStatus comes from User, and both accessors are overridden so
 * that setting it also notifies. toString lists every field of this class plus liveStatus.
 */
package com.mivator.liveusers.entity;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

// The numbers passed to notifyPropertyChanged are generated binding property ids
public class LiveUserEntity extends User implements IEntity{
    /**
     * These fields are public, and writing one directly skips notifyPropertyChanged, so bound
     * views only refresh when the setters are used.
     */
    public int topicid;
    public String authorId;
    public String authorNickname;
    public String authorAvatar;
    public int authorPayUser;
    public int authorConsumeLevel;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getAuthorConsumeLevel() {
        return authorConsumeLevel;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public int getAuthorPayUser() {
        return authorPayUser;
    }

    @Override
    public int getLiveStatus() {
        // liveStatus is inherited from User and is not declared here.
        return liveStatus;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
        notifyPropertyChanged(BR.authorAvatar);
    }

    public void setAuthorConsumeLevel(int authorConsumeLevel) {
        this.authorConsumeLevel = authorConsumeLevel;
        notifyPropertyChanged(BR.authorConsumeLevel);
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
        notifyPropertyChanged(BR.authorId);
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
        notifyPropertyChanged(BR.authorNickname);
    }

    public void setAuthorPayUser(int authorPayUser) {
        this.authorPayUser = authorPayUser;
        notifyPropertyChanged(BR.authorPayUser);
    }

    @Override
    public void setLiveStatus(int liveStatus) {
        // The store must come before the notification, so bound views read the new value and not
        // the old one.
        this.liveStatus = liveStatus;
        notifyPropertyChanged(BR.liveStatus);
    }

    /**
     * Binding reads the value through getTopicid, so renaming the getter would stop the layout
     * from resolving the property.
     */
    public void setTopicid(int topicid) {
        this.topicid = topicid;
        notifyPropertyChanged(BR.topicid);
    }

    @Override
    public String toString() {
        // The string and number fields are joined directly, so a null string field shows as
        // "null".
        return "LiveUserEntity{" +
                "topicid=" + topicid +
                ", authorId='" + authorId + '\'' +
                ", authorNickname='" + authorNickname + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", authorPayUser=" + authorPayUser +
                ", authorConsumeLevel=" + authorConsumeLevel +
                ", liveStatus=" + liveStatus +
                '}';
    }
}
