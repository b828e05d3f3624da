/*
 * Response model for the user home dynamic list, grouping the user, side list, home data, service
 * entries and dynamic items together with two counters. Apart from setUser, the accessors simply
 * read and write fields without binding notifications. setEntity hands a bulk copy from another
 * UserHome to EntityUtils.copyProperties.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;

import com.mivator.heartbeat.entity.DynamicDataEntity;
import com.mivator.heartbeat.entity.XyServeEntity;
import com.mivator.login.model.entity.User;
import com.mivator.service.model.entity.UserProfileOther;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 用于 用户主页动态列表
 */
public class UserHome extends BaseObservable implements IEntity{

    /**
     * Pinned so Java serialization of instances does not depend on a computed default identifier.
     */
    private static final long serialVersionUID = 903013406962503339L;
    public User user; //用户的基本信息
    public List<Sidebar> sidebar;  //动态列表的侧边
    public UserHomeData homeData; //主页的基本信息
    public UserProfileOther module;
    public List<XyServeEntity> warranties; //服务的数据
    public List<DynamicDataEntity> status; //动态信息数据
    public String cantShowMoreStatus;
    /**
     * Boxed, so it is null when absent; unboxing the getter result into an int would then throw.
     */
    public Integer dynamicCount;//动态总数
    public Integer experDynCount; //获取本店新内容的总数


    public String getCantShowMoreStatus() {
        return cantShowMoreStatus;
    }

    public Integer getDynamicCount() {
        return dynamicCount;
    }

    public Integer getExperDynCount() {
        return experDynCount;
    }

    public UserHomeData getHomeData() {
        return homeData;
    }

    public UserProfileOther getModule() {
        return module;
    }

    public List<Sidebar> getSidebar() {
        return sidebar;
    }

    public List<DynamicDataEntity> getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public List<XyServeEntity> getWarranties() {
        return warranties;
    }

    public void setCantShowMoreStatus(String cantShowMoreStatus) {
        this.cantShowMoreStatus = cantShowMoreStatus;
    }

    public void setDynamicCount(Integer dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    /**
     * Copies from another UserHome through EntityUtils.copyProperties, with this passed as the
     * first argument.
     */
    public void setEntity(UserHome user){
        EntityUtils.copyProperties(this, user);
    }

    public void setExperDynCount(Integer experDynCount) {
        this.experDynCount = experDynCount;
    }

    public void setHomeData(UserHomeData homeData) {
        this.homeData = homeData;
    }

    public void setModule(UserProfileOther module) {
        this.module = module;

    }

    public void setSidebar(List<Sidebar> sidebar) {
        this.sidebar = sidebar;
    }

    public void setStatus(List<DynamicDataEntity> status) {
        this.status = status;

    }

    /**
     * Stores the argument and then calls setUserDetailEntity on that same object with itself; the
     * argument must not be null, because it is dereferenced right after assignment.
     */
    public void setUser(User user) {
        this.user =user;
        this.user.setUserDetailEntity(user);
    }

    public void setWarranties(List<XyServeEntity> warranties) {
        this.warranties = warranties;

    }


    /**
     * Lists all nine data fields, relying on each nested object's own toString.
     */
    @Override
    public String toString() {
        return "UserHome [user=" + user + ", sidebar=" + sidebar + ", homeData=" + homeData + ", module=" + module + ", warranties=" + warranties + ", status=" + status + ", cantShowMoreStatus=" + cantShowMoreStatus + ", dynamicCount=" + dynamicCount + ", experDynCount=" + experDynCount + "]";
    }

}
