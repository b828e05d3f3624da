/*
 * A square grid cell for a timeline entry, backed by a BannerViewModel it owns and a
 * TimelineItemClickHandler that shares that model. The binding receives the model as bannerItem
 * and the handler as timelineItem. These setters fill the model slots the handler routes on, but
 * none of them writes label, subtitle conversion or errorVisibility, all of which the live branch
 * reads.
 */
package com.mivator.widget.timelineitemweiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivator.banner.BannerViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemTimelineGridLayoutBinding;

public class TimelineGridItemLayout extends FrameLayout{
    private ItemTimelineGridLayoutBinding binding;

    /**
     * The one model read by both the layout and the handler.
     */
    private BannerViewModel viewModel;

    public TimelineGridItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public TimelineGridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimelineGridItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The model is created before the handler is built, because the handler keeps the reference it
     * receives.
     */
    public void initView(Context context) {
        viewModel = new BannerViewModel();
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_timeline_grid_layout, this, true);
        binding.setBannerItem(viewModel);
        handler = new TimelineItemClickHandler(binding, viewModel);
        binding.setTimelineItem(handler);
    }

    private TimelineItemClickHandler handler;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to equal the width, so a 200px-wide cell is 200px tall.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * title and userName both receive the author ID, and userName drives navigation and the self
     * check.
     */
    public void setAuthorId(String authorId) {
        viewModel.title.set(authorId);
        viewModel.userName.set(authorId);
    }

    public void setBackDisplayTime(String backDisplayTime) {
        viewModel.note.set(backDisplayTime);
    }

    public void setConsumeLevel(int consumeLevel) {
        viewModel.indexVisibility.set(consumeLevel);
    }

    public void setExperienceTitle(String experienceTitle) {
        viewModel.tag.set(experienceTitle);
    }

    /**
     * The raw URL is stored without conversion.
     */
    public void setImageUrl(String imageUrl) {
        viewModel.subtitle.set(imageUrl);
    }

    public void setPayUser(int payUser) {
        viewModel.countVisibility.set(payUser);
    }

    public void setPicCount(int picCount) {
        viewModel.dotVisibility.set(picCount);
    }

    public void setTimelineAbout(String bg) {
        viewModel.buttonText.set(bg);
    }

    /**
     * The item ID used for the detail page, deletion and the like lookup.
     */
    public void setTimelineID(int timelineID) {
        viewModel.emptyVisibility.set(timelineID);
    }

    public void setTopicState(int topicState) {
        viewModel.imageVisibility.set(topicState);
    }

    /**
     * The click branch selector: 0 is a timeline post, 1 a show and 6 a live entry.
     */
    public void setTopictype(int topictype) {
        viewModel.loadingVisibility.set(topictype);
    }

    public void setTopictypeID(int topictypeID) {
        viewModel.progressVisibility.set(topictypeID);
    }

    public void setUserInfo(String userInfo) {
        viewModel.linkText.set(userInfo);
    }

    /**
     * A value above zero, together with a video link in extra, opens the media link; this cell has
     * no setter for extra.
     */
    public void setVideoCount(int videoCount) {
        viewModel.arrowVisibility.set(videoCount);
    }

    /**
     * The visit count is stored as a string in imageUrl.
     */
    public void setVisitCount(int visitCount) {
        viewModel.imageUrl.set(visitCount + "");
    }
}
