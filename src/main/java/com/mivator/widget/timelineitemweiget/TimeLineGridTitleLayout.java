/*
 * A square grid cell for a timeline entry. Each instance owns its own BannerViewModel and
 * TimelineItemClickHandler, which share the one model. Most setters write the same slot the
 * handler uses for routing and also a second, display-oriented field, such as picCount, type,
 * name, desc or visitorNum. The image URL is passed through ImageUrlUtils2.getUrl, and the result
 * is stored both in subtitle and in imageUrl.
 */
package com.mivator.widget.timelineitemweiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.BannerViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.TimelineTitleGridBinding;

public class TimeLineGridTitleLayout extends FrameLayout {
	private TimelineTitleGridBinding binding;

	/**
	 * Shared with the handler, so click routing reads the slots filled in by these setters.
	 */
	private BannerViewModel viewModel;

	public TimeLineGridTitleLayout(Context context) {
		super(context);
		initView(context);
	}

	public TimeLineGridTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TimeLineGridTitleLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The model is created before the handler that keeps it; the layout binds the model through
	 * its item variable.
	 */
	public void initView(Context context) {
		viewModel = new BannerViewModel();
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(context),
				R.layout.item_timeline_title_grid_layout, this, true);
		binding.setItem(viewModel);
		handler = new TimelineItemClickHandler(binding, viewModel);
		binding.setHandler(handler);
	}

	private TimelineItemClickHandler handler;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to equal the width, so the cell is square.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width;
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	/**
	 * Unlike the other cells, title is not set from the author ID here; setNearbyBizTitle fills it
	 * instead.
	 */
	public void setAuthorId(String authorId) {
		viewModel.userName.set(authorId);
	}

	/**
	 * The handler passes this value as the last argument when entering a live room.
	 */
	public void setAverageSpend(int averageSpend) {
		viewModel.errorVisibility.set(averageSpend);
	}

	public void setBackDisplayTime(String backDisplayTime) {
		viewModel.note.set(backDisplayTime);
	}

	public void setConsumeLevel(int consumeLevel) {
		viewModel.indexVisibility.set(consumeLevel);
	}

	public void setDistance(String distance) {
		viewModel.footer.set(distance);
	}

	public void setExperienceTitle(String experienceTitle) {
		viewModel.tag.set(experienceTitle);
	}

	/**
	 * getUrl is called twice with the same input, once for each slot; subtitle goes to the live
	 * router and imageUrl holds the picture.
	 */
	public void setImageUrl(String imageUrl) {
		// The image URL is passed through ImageUrlUtils2.convert before binding, unlike the grid
		// item cell.
		viewModel.subtitle.set(ImageUrlUtils2.getUrl(imageUrl));
		// the cell's picture
		viewModel.imageUrl.set(ImageUrlUtils2.getUrl(imageUrl));
	}

	/**
	 * Stored as given, with no trimming or formatting.
	 */
	public void setLiveTitle(String liveTitle) {
		viewModel.hint.set(liveTitle);
	}

	public void setLiveUrl(String liveUrl) {
		viewModel.message.set(liveUrl);
	}

	/**
	 * label and title receive the same text.
	 */
	public void setNearbyBizTitle(String nearbyBizTitle) {
		viewModel.label.set(nearbyBizTitle);
		// the business line of the cell
		viewModel.title.set(nearbyBizTitle);
	}

	public void setPayUser(int payUser) {
		viewModel.countVisibility.set(payUser);
	}

	/**
	 * The same count drives both the dot slot and the picCount field.
	 */
	public void setPicCount(int picCount) {
		viewModel.dotVisibility.set(picCount);
		viewModel.picCount.set(picCount);
	}

	public void setTimelineAbout(String bg) {
		viewModel.buttonText.set(bg);
		// the post's text line
		viewModel.desc.set(bg);
	}

	public void setTimelineID(int timelineID) {
		viewModel.emptyVisibility.set(timelineID);
	}

	public void setTopicState(int topicState) {
		viewModel.imageVisibility.set(topicState);
	}

	/**
	 * loadingVisibility picks the click branch, and type holds the same value for display.
	 */
	public void setTopictype(int topictype) {
		viewModel.loadingVisibility.set(topictype);
		viewModel.type.set(topictype);
	}

	public void setTopictypeID(int topictypeID) {
		viewModel.progressVisibility.set(topictypeID);
	}

	public void setUserInfo(String userInfo) {
		viewModel.linkText.set(userInfo);
		viewModel.name.set(userInfo);
	}

	public void setVideoCount(int videoCount) {
		viewModel.arrowVisibility.set(videoCount);
		viewModel.videoCount.set(videoCount);
	}

	/**
	 * In this cell the visit count goes to visitorNum, while imageUrl holds the picture URL.
	 */
	public void setVisitCount(int visitCount) {
		viewModel.visitorNum.set(visitCount + "");
	}
}
