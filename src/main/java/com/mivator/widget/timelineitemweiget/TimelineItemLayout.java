/*
 * Square timeline card view that inflates a data-bound layout and pushes each setter's value into
 * one view model, which the binding observes to update the screen. Each constructor builds the
 * model, binding and presenter once, after which the setters may be called in any order. Most
 * setters store their input unchanged, but counts become strings, the image URL passes through a
 * URL helper first, and the live title is trimmed and formatted.
 */
package com.mivator.widget.timelineitemweiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.common.utils.StringUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.TimelineItemViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.TimelineItemBinding2;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimelineItemLayout extends FrameLayout{

    /**
     * Shared by the binding and the presenter, so a value set here is seen by both.
     */
    private TimelineItemViewModel viewModel;

    private TimelineItemBinding2 binding;

    private TimelineItemPresenter presenter;

    public TimelineItemLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public TimelineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public TimelineItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Runs from every constructor; the view model must exist before it is bound, and the presenter
     * is built last because it takes both the binding and the model.
     */
    public void initLayout(Context context) {
        viewModel = new TimelineItemViewModel();
        // Attaching to this FrameLayout makes the inflated layout its child.
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timeline_item_layout, this, true);
        // INVISIBLE hides the view but keeps its space in the layout, so showing it later does not
        // shift neighbours.
        binding.initiallyHiddenView.setVisibility(INVISIBLE);
        binding.setViewModel(viewModel);
        presenter = new TimelineItemPresenter(binding, viewModel);
        binding.setPresenter(presenter);
    }

    /**
     * Whatever mode the parent gave for height is dropped: a width of 300 px yields a height of
     * exactly 300 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the width, keeping the item square
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageUrl(String imageUrl) {
        // The model holds the helper's result, not the raw URL passed in.
        String setImageUrl = ImageUrlUtils2.getUrl(imageUrl);
        viewModel.imageUrl.set(setImageUrl);
    }

    public void setVisitCount(int visitCount) {
        // Stored as text for display, so 42 becomes "42".
        viewModel.visitCount.set(Integer.toString(visitCount));
    }

    public void setTimelineAbout(String timelineAbout) {
        viewModel.timelineAbout.set(timelineAbout);
    }

    public void setUserInfo(String userInfo) {
        viewModel.userInfo.set(userInfo);
    }

    public void setPayUser(int payUser) {
        viewModel.payUser.set(payUser);
    }

    public void setConsumeLevel(int consumeLevel) {
        viewModel.consumeLevel.set(consumeLevel);
    }

    public void setPicCount(int picCount) {
        viewModel.picCount.set(picCount);
    }

    public void setVideoCount(int videoCount) {
        viewModel.videoCount.set(videoCount);
    }

    public void setExperienceTitle(String experienceTitle) {
        viewModel.experienceTitle.set(experienceTitle);
    }

    public void setTopictype(int topictype) {
        viewModel.topicType.set(topictype);
    }

    public void setTopictypeID(int topictypeID) {
        viewModel.topicTypeId.set(topictypeID);
    }

    public void setTimelineID(int timelineID) {
        viewModel.timelineId.set(timelineID);
    }

    public void setTopicState(int topicState) {
        viewModel.topicState.set(topicState);
    }

    public void setAuthorId(String authorId) {
        viewModel.authorId.set(authorId);
    }

    public void setIsLike(int isLike) {
        viewModel.isLike.set(isLike);
    }

    public void setLikeCount(int likeCount) {
        // Converted to text like the visit count.
        viewModel.likeCount.set(Integer.toString(likeCount));
    }

    /**
     * Null, empty and whitespace-only titles all end up as an empty string.
     */
    public void setLiveTitle(String liveTitle) {
        String formatLiveTitle;
        if (liveTitle != null){
            liveTitle = liveTitle.trim();
            if (!StringUtil.isEmpty(liveTitle)) {
                // The trimmed title, for example "Live" from "  Live ", is inserted into the
                // quotation_marks string resource, read through the application context rather
                // than this view's context.
                formatLiveTitle = String.format(ThreadUtils.getAppContext()
                        .getString(R.string.quotation_marks), liveTitle);
            } else {
                formatLiveTitle = "";
            }
        } else {
            formatLiveTitle = "";
        }
        viewModel.liveTitle.set(formatLiveTitle);
    }

    public void setDistance(String distance) {
        viewModel.distance.set(distance);
    }

    public void setAuthorConstellation(String authorConstellation) {
        viewModel.authorConstellation.set(authorConstellation);
    }

    public void setBackDisplayTime(String backDisplayTime) {
        viewModel.backDisplayTime.set(backDisplayTime);
    }
}
