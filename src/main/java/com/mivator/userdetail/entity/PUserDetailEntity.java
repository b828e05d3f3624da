/*
 * Bindable model behind the user detail screen, filled from the response data by
 * UserDetailRequest. The constructor creates every nested object up front so bindings never see
 * null, and the list and user setters update those same instances in place rather than swapping
 * them, which keeps observers attached. Scalar setters store the value and then raise the matching
 * BR id so bound views refresh.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

public class PUserDetailEntity  extends BaseObservable implements IEntity{
    public User user;
    public ObservableArrayList<TimeLineEntity> timeline;
    public List<Sidebar> sidebar;
    public UserHomeDataModel homeData;
    public PUserDetailEntity(){
        user = new User();
        // Creating the lists as ObservableArrayList lets clear and addAll below notify list
        // observers by themselves, so these setters raise no BR id.
        timeline = new ObservableArrayList<>();
        sidebar = new ObservableArrayList<>();
        homeData = new UserHomeDataModel();
    }

    public String chatGroupId;
    public int audienceNum;
    public int audienceTotal;
    public int dynamicCount;//动态总数
    public int experDynCount;
    public String cantShowMoreStatus;
    public int roomId;

    public int getAudienceNum() {
        return audienceNum;
    }

    public int getAudienceTotal() {
        return audienceTotal;
    }

    public String getCantShowMoreStatus() {
        return cantShowMoreStatus;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getExperDynCount() {
        return experDynCount;
    }

    public UserHomeDataModel getHomeData() {
        return homeData;
    }

    public int getRoomId() {
        return roomId;
    }

    public List<Sidebar> getSidebar() {
        return sidebar;
    }

    public List<TimeLineEntity> getTimeline() {
        return timeline;
    }

    public User getUser() {
        return user;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
        notifyPropertyChanged(BR.audienceNum);
    }



    public void setAudienceTotal(int audienceTotal) {
        this.audienceTotal = audienceTotal;
        notifyPropertyChanged(BR.audienceTotal);
    }

    public void setCantShowMoreStatus(String cantShowMoreStatus) {
        this.cantShowMoreStatus = cantShowMoreStatus;
        notifyPropertyChanged(BR.cantShowMoreStatus);
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
        notifyPropertyChanged(BR.chatGroupId);
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
        notifyPropertyChanged(BR.dynamicCount);
    }

    public void setExperDynCount(int experDynCount) {
        this.experDynCount = experDynCount;
        notifyPropertyChanged(BR.experDynCount);
    }

    public void setHomeData(UserHomeDataModel homeData) {
        this.homeData = homeData;
        notifyPropertyChanged(BR.homeData);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
        notifyPropertyChanged(BR.roomId);
    }

    /**
     * Replaces contents, not the reference: with 10 items held and a 3-item argument, the list
     * ends with those 3 in the same ObservableArrayList instance. A null argument throws from
     * addAll.
     */
    public void setSidebar(List<Sidebar> sidebar) {
        this.sidebar.clear();
        this.sidebar.addAll(sidebar);

    }

    public void setTimeline(List<TimeLineEntity> timeline) {
        this.timeline.clear();
        this.timeline.addAll(timeline);
    }

    /**
     * Keeps the User created in the constructor and has it take over the given user's data through
     * setUserDetailEntity.
     */
    public void setUser(User user) {
        this.user.setUserDetailEntity(user);
    }

    /**
     * Delegates the whole copy from model to EntityUtils.copyProperties, with this passed as the
     * first argument.
     */
    public void setUserDetailEntity(PUserDetailEntity model){
        EntityUtils.copyProperties(this, model);
    }


    /**
     * Appends instead of replacing, for loading further pages: 10 held plus 3 in model gives 13.
     * The sidebar is left untouched when model carries none.
     */
    public void setUserDetailEntityTimeLine(PUserDetailEntity model){
        timeline.addAll(model.timeline);
        if (model.sidebar != null) {
            sidebar.addAll(model.sidebar);
        }
    }




}
