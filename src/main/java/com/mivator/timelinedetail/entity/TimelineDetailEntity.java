/*
 * Observable model of one timeline post's detail: numeric flags and counters, the author, a
 * saying, an experience and four observable lists. Most setters and list mutators call
 * notifyPropertyChanged with a BR id so data-bound views refresh. Some setters do not, such as
 * those for top, type, upid, zanCount and dynamicPics. List setters clear and refill the existing
 * list instance instead of swapping the reference. setTimelineDetailEntity hands this object and
 * another one to EntityUtils.copyProperties.
 */
package com.mivator.timelinedetail.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.SayingEntity;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.heartbeat.entity.DynamicPicEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.showdetail.entity.RelatedTagsEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * @Desc 信动Entity
 */
public class TimelineDetailEntity extends BaseObservable implements IEntity {
    /**
     * Starts as null until setExperience is called. The detail activity checks it for null to
     * choose between updating and creating.
     */
    private ExperienceEntity experience;
    public int top, type, id, fromType, allowReward, rewardAmount, upid;
    public int isLike, hasMoreComment, visitCount, zanCount, commentCount, topicId, isRecommend, canForward, topicDeleted;
    /**
     * fromUser and saying start as fresh objects, but setFromUser and setSaying can replace them
     * with any value, including null.
     */
    public User fromUser = new User();
    public SayingEntity saying = new SayingEntity();
    /**
     * All four lists are ObservableArrayList instances. They notify their own list observers on
     * add and remove, in addition to any property notification.
     */
    public List<RelatedTagsEntity> relatedTags = new ObservableArrayList<>();
    public List<CommentEntity> comments = new ObservableArrayList<CommentEntity>();
    public List<ZanEntity> zans = new ObservableArrayList<ZanEntity>();
    public List<DynamicPicEntity> dynamicPics = new ObservableArrayList<DynamicPicEntity>();
    public long systime;

    /**
     * New zans go to index 0, so the most recent one is listed first.
     */
    public void addZan(ZanEntity zan) {
        zans.add(0, zan);
        notifyPropertyChanged(BR.zans);
    }

    //删除评论的后的更新回调
    public void deleteCommnet(int id) {
        // Removes only the first comment whose id matches and returns at once. Continuing the
        // for-each loop after a remove would throw ConcurrentModificationException. If no id
        // matches, nothing changes and no notification fires.
        for (CommentEntity commentEntity : comments) {
            if (commentEntity.getId() == id) {
                comments.remove(commentEntity);
                notifyPropertyChanged(BR.comments);
                return;
            }
        }
    }

    public int getAllowReward() {
        return allowReward;
    }

    public int getCanForward() {
        return canForward;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public List<DynamicPicEntity> getDynamicPics() {
        return dynamicPics;
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    public int getFromType() {
        return fromType;
    }

    public User getFromUser() {
        return fromUser;
    }

    public int getHasMoreComment() {
        return hasMoreComment;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public List<RelatedTagsEntity> getRelatedTags() {
        return relatedTags;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public SayingEntity getSaying() {
        return saying;
    }

    public long getSystime() {
        return systime;
    }

    public int getTop() {
        return top;
    }

    public int getTopicDeleted() {
        return topicDeleted;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public int getUpid() {
        return upid;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public List<ZanEntity> getZans() {
        return zans;
    }

    public void insertComments(CommentEntity comment) {
        // A single new comment goes to the top of the list.
        comments.add(0, comment);
        notifyPropertyChanged(BR.comments);
    }

    public void insertCommentsList(List<CommentEntity> list) {
        // A batch of comments is appended after the existing ones, keeping their order.
        comments.addAll(list);
        notifyPropertyChanged(BR.comments);
    }

    public void removeZan(ZanEntity zan) {
        // Removes the first zan equal to the argument. No BR.zans notification is sent; only the
        // list's own callbacks fire.
        zans.remove(zan);
    }

    public void setAllowReward(int allowReward) {
        this.allowReward = allowReward;
    }

    public void setCanForward(int canForward) {
        this.canForward = canForward;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyPropertyChanged(BR.commentCount);
    }

    public void setComments(List<CommentEntity> comments) {
        // Passing this.comments itself would leave the list empty. A null argument throws
        // NullPointerException after the list has already been cleared.
        this.comments.clear();
        this.comments.addAll(comments);
        notifyPropertyChanged(BR.comments);
    }

    /**
     * Refills the same list in place without a property notification.
     */
    public void setDynamicPics(List<DynamicPicEntity> dynamicPics) {
        this.dynamicPics.clear();
        this.dynamicPics.addAll(dynamicPics);
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
        // Listeners of BR.experience are told about the change even when the new value is null.
        notifyPropertyChanged(BR.experience);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
        notifyPropertyChanged(BR.fromUser);
    }

    public void setHasMoreComment(int hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
        notifyPropertyChanged(BR.isLike);
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
        notifyPropertyChanged(BR.isRecommend);
    }

    /**
     * Clearing first keeps the same observable list instance bound to the views. Passing
     * this.relatedTags itself would empty it.
     */
    public void setRelatedTags(List<RelatedTagsEntity> relatedTags) {
        this.relatedTags.clear();
        this.relatedTags.addAll(relatedTags);
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
        notifyPropertyChanged(BR.rewardAmount);
    }

    public void setSaying(SayingEntity saying) {
        this.saying = saying;
        notifyPropertyChanged(BR.saying);
    }

    public void setSystime(long systime) {
        this.systime = systime;
        notifyPropertyChanged(BR.systime);
    }

    public void setTimelineDetailEntity(TimelineDetailEntity entity) {
        // Data moves between this and entity only through EntityUtils; none of the notifications
        // from the individual setters are sent here.
        EntityUtils.copyProperties(this, entity);
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopicDeleted(int topic_deleted) {
        this.topicDeleted = topic_deleted;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpid(int upid) {
        this.upid = upid;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
        notifyPropertyChanged(BR.visitCount);
    }

    public void setZanCount(int zanCount) {
        // Stores the count without notifying, unlike setCommentCount and setVisitCount.
        this.zanCount = zanCount;
    }

    public void setZans(List<ZanEntity> zans) {
        // Clears and refills in place, so passing this.zans empties the list. It then notifies
        // BR.zans.
        this.zans.clear();
        this.zans.addAll(zans);
        notifyPropertyChanged(BR.zans);
    }
}
