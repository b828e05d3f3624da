/*
 * Backs an experience detail view. It holds the experience and a tag naming the hosting screen,
 * and routes taps on the experience's users either into a live room or to a timeline detail.
 */
package com.mivator.dianping.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.view.View;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.ExperienceUserEntity;
import com.mivator.dianping.fragment.DianPingHomeFragment;
import com.mivator.main.BR;
import com.mivator.play.LiveRouter;
import com.mivator.timelinedetail.TimelineDetailNavigator;

public class ExperienceDetailViewModel extends BaseObservable {
    ExperienceEntity experience;
    private String tag;

    public ExperienceDetailViewModel(ExperienceEntity experience, String tag) {
        this.experience = experience;
        this.tag = tag;
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    /**
     * A missing user list or an index outside it is ignored. Topic type 6 enters that user's live
     * room; any other type opens the user's dynamic. Both calls cast the view's context, so it
     * must be an Activity.
     */
    public void onUserClick(View view, int which) {
        if (experience.getExperienceUsersArray() != null && which >= 0 && which < experience.getExperienceUsersArray().size()) {
            ExperienceUserEntity experienceUserEntity = experience.getExperienceUsersArray().get(which);
            if (experienceUserEntity.getTopictype() == 6) {
                LiveRouter.enterLiveRoom((Activity) view.getContext(), experienceUserEntity.getUserid(), experienceUserEntity.getRoomId(), experienceUserEntity.getLogourl());
            }else{
                TimelineDetailNavigator.openDetail((Activity) view.getContext(), experienceUserEntity.getDynamicId());
            }
        }
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
        notifyPropertyChanged(BR.experienceEntity);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * True only when tag matches DianPingHomeFragment's simple class name, ignoring case; a null
     * tag gives false.
     */
    public boolean isDianPingHome() {
        return DianPingHomeFragment.class.getSimpleName().equalsIgnoreCase(tag);
    }
}
