/*
 * Holds one show post's detail for data binding: scalar fields, the author, a counter object, and
 * observable lists of tags, zans, related users, pictures, content items and comments. The list
 * setters clear and refill the existing ObservableArrayList instances rather than swapping
 * references, so views bound to a list stay attached. The comment and zan helpers add or remove
 * single entries and then notify. Only some scalar setters call notifyPropertyChanged; the rest
 * just store the value.
 */
package com.mivator.showdetail.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

public class ShowDetailEntity extends BaseObservable implements IEntity {
    public int id;
    public int posttype;
    public long sortTime;
    public String coverpath;
    public long updatetime;
    public int star;
    /**
     * Starts as an empty User so bindings that read the author find an object before data arrives.
     * setAuthor replaces this reference.
     */
    public User author = new User();

    public String  userid;
    public String  url;
    public int     alreadyZan;
    public int     allowEnroll;
    public int     rewardAmount;
    public int     hasMoreHotComments;
    public int     dynamicid;
    public int     enrollStatus;
    public long    systime;
    /**
     * Has no default instance, unlike author, so it stays null until setCounter or a property copy
     * fills it.
     */
    public ShowCommentCount counter;

    public int     allowReward;

    public String  title;
    public int     enrollCount;
    public String  enrollUrl;
    public int     isRecommend;
    /**
     * Every list field starts as an empty ObservableArrayList. The set methods below keep that
     * same instance and only change its contents.
     */
    public List<RelatedTagsEntity> relatedTags = new ObservableArrayList<>();
    public List<ZanEntity> zans = new ObservableArrayList<>();
    public List<User> relatedUsers = new ObservableArrayList<>();
    public List<String> pics = new ObservableArrayList<>();
    public int isVideo;
    public List<ShowDetailItemEntity> items = new ObservableArrayList<>();
    public List<CommentEntity> comments = new ObservableArrayList<>();

    /**
     * Puts the new comment at index 0 so it shows first. For example, with comments [A, B],
     * inserting C gives [C, A, B].
     */
    public void insertComments(CommentEntity item){
        comments.add(0,item);
        notifyPropertyChanged(BR.comments);
    }

    /**
     * Appends at the end, the same steps as addComments. For example, [A, B] plus input [C] gives
     * [A, B, C].
     */
    public void insertCommentsList(List<CommentEntity> items){
        comments.addAll(items);
        notifyPropertyChanged(BR.comments);
    }
    public void addComments(List<CommentEntity> items){
        comments.addAll(items);
        notifyPropertyChanged(BR.comments);
    }
    /**
     * Puts the new zan at the front, so the newest appears first.
     */
    public void addZan(ZanEntity entity){
        zans.add(0,entity);
        notifyPropertyChanged(BR.zans);
    }
    /**
     * List.remove(Object) drops only the first entry equal to the argument by equals. If none
     * matches, the list is unchanged, yet the notification still fires.
     */
    public void removeZan(ZanEntity entity){
        zans.remove(entity);
        notifyPropertyChanged(BR.zans);
    }

    /**
     * Removes only the first comment with this id. It stops right after removing, then the
     * notification below runs.
     */
    public void deleteCommnet(int id){
        for(CommentEntity cmt:comments){
            if(cmt.getId() == id ){
                // The break is required: removing from the list while the for-each loop goes on
                // can make its iterator throw ConcurrentModificationException on the next step.
                comments.remove(cmt);
                break;
            }
        }
        // Fires even when no comment had the given id.
        notifyPropertyChanged(BR.comments);
    }


    public void setDetailEntity(ShowDetailEntity detailEntity){
        // Hands this object as the first argument and the given entity as the second to
        // EntityUtils.copyProperties. No change notification is raised here.
        EntityUtils.copyProperties(this, detailEntity);
    }

    public User getAuthor() {
        return author;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public int getAllowEnroll() {
        return allowEnroll;
    }

    public int getAllowReward() {
        return allowReward;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public ShowCommentCount getCounter() {
        return counter;
    }

    public String getCoverpath() {
        return coverpath;
    }

    public int getDynamicid() {
        return dynamicid;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public int getHasMoreHotComments() {
        return hasMoreHotComments;
    }

    public int getId() {
        return id;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public List<ShowDetailItemEntity> getItems() {
        return items;
    }

    public int getPicCount() {
        return picCount;
    }

    public List<String> getPics() {
        return pics;
    }

    public int picCount;

    public int getPosttype() {
        return posttype;
    }

    public List<RelatedTagsEntity> getRelatedTags() {
        return relatedTags;
    }

    public List<User> getRelatedUsers() {
        return relatedUsers;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public long getSortTime() {
        return sortTime;
    }

    public int getStar() {
        return star;
    }

    public long getSystime() {
        return systime;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public int getHasFavor() {
        return hasFavor;
    }

    // 浏览次数
    public int visitCount;

    public int getVisitCount() {
        return visitCount;
    }

    public int hasFavor;
    public String weiboUrl;

    public String getWeiboUrl() {
        return weiboUrl;
    }

    /**
     * Notifies so views bound to alreadyZan refresh. Setters without a notify call change only the
     * field.
     */
    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
        notifyPropertyChanged(BR.alreadyZan);
    }

    public void setAllowEnroll(int allowEnroll) {
        this.allowEnroll = allowEnroll;
    }

    public void setAllowReward(int allowReward) {
        this.allowReward = allowReward;
    }

    /**
     * Swaps the reference, unlike the list setters. The notification lets bindings re-read the new
     * author.
     */
    public void setAuthor(User author) {
        this.author = author;
        notifyPropertyChanged(BR.author);
    }

    /**
     * Clears, then refills the same list. A caller passing this very list therefore ends with it
     * empty, and a null argument makes addAll throw NullPointerException.
     */
    public void setComments(List<CommentEntity> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyPropertyChanged(BR.comments);
    }

    /**
     * Replaces the counter object. The notification makes bindings re-read it instead of the old
     * instance.
     */
    public void setCounter(ShowCommentCount counter) {
        this.counter = counter;
        notifyPropertyChanged(BR.counter);
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public void setDynamicid(int dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public void setEnrollStatus(int enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public void setHasFavor(int hasFavor) {
        this.hasFavor = hasFavor;
    }

    public void setHasMoreHotComments(int hasMoreHotComments) {
        this.hasMoreHotComments = hasMoreHotComments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
        notifyPropertyChanged(BR.isRecommend);
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    /**
     * Keeps the list instance like the other list setters but sends no property notification.
     * Observers learn of the change only through the list's own change events.
     */
    public void setItems(List<ShowDetailItemEntity> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    /**
     * Same clear-and-refill steps with no property notification; picCount is not updated from the
     * new list size.
     */
    public void setPics(List<String> pics) {
        this.pics.clear();
        this.pics.addAll(pics);
    }

    public void setPosttype(int posttype) {
        this.posttype = posttype;
    }

    public void setRelatedTags(List<RelatedTagsEntity> relatedTags) {
        this.relatedTags.clear();
        this.relatedTags.addAll(relatedTags);
    }

    /**
     * Refills the list and also notifies relatedUsers, unlike the tag, item and picture setters.
     */
    public void setRelatedUsers(List<User> relatedUsers) {
        this.relatedUsers.clear();
        this.relatedUsers.addAll(relatedUsers);
        notifyPropertyChanged(BR.relatedUsers);
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Notifies so views showing systime refresh when it changes.
     */
    public void setSystime(long systime) {
        this.systime = systime;
        notifyPropertyChanged(BR.systime);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setZans(List<ZanEntity> zans) {
        this.zans.clear();
        this.zans.addAll(zans);
        notifyPropertyChanged(BR.zans);
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
        notifyPropertyChanged(BR.visitCount);
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

}
