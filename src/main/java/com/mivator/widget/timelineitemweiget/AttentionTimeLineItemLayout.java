/*
 * A square cell that shows one timeline entry through data binding. Each instance owns a
 * BannerViewModel and a TimelineItemClickHandler, and both the binding and the handler see that
 * same model. The setters copy timeline fields into model slots whose names do not match the data:
 * the timeline ID goes into emptyVisibility, the topic type into loadingVisibility, and the video
 * URL into extra. The handler reads these same slots to choose where a click goes, so any change
 * to this mapping has to be matched in the handler.
 */
package com.mivator.widget.timelineitemweiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.common.utils.StringUtil;
import com.mivator.banner.BannerViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.TimelineItemBinding;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AttentionTimeLineItemLayout extends FrameLayout {
	private TimelineItemBinding binding;

	/**
	 * The same instance is given to the binding and to the handler, so values set here are exactly
	 * what the click logic reads.
	 */
	private BannerViewModel viewModel;

	public AttentionTimeLineItemLayout(Context context) {
		super(context);
		initView(context);
	}

	public AttentionTimeLineItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AttentionTimeLineItemLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The view model must exist before the handler is built, because the handler keeps the
	 * reference it receives; the inflated layout is attached directly to this FrameLayout.
	 */
	public void initView(Context context) {
		viewModel = new BannerViewModel();
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(context),
				R.layout.attention_timeline_item_layout, this, true);
		binding.setViewModel(viewModel);
		// The handler's constructor builds its loading dialog from the binding root's context, so
		// the binding must already be inflated at this point.
		handler = new TimelineItemClickHandler(binding, viewModel);
		binding.setHandler(handler);
	}

	private TimelineItemClickHandler handler;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The cell is always square: a width of 300px forces an exact height of 300px, whatever
		// height the parent offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width;
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setAuthorConstellation(String authorConstellation) {
		viewModel.badge.set(authorConstellation);
	}

	/**
	 * userName is compared with the logged-in user on long-click and passed to the detail and live
	 * navigation.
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

	public void setDistance(String distance) {
		viewModel.footer.set(distance);
	}

	public void setExperienceTitle(String experienceTitle) {
		viewModel.tag.set(experienceTitle);
	}

	/**
	 * The URL is stored unchanged; the handler's live branch passes subtitle on as an argument.
	 */
	public void setImageUrl(String imageUrl) {
		viewModel.subtitle.set(imageUrl);
	}

	public void setIsLike(int isLike) {
		viewModel.selectedIndex.set(isLike);
	}

	public void setLikeCount(int likeCount) {
		viewModel.caption.set(Integer.toString(likeCount));
	}

	/**
	 * A null or whitespace-only title becomes an empty string; otherwise the trimmed title is
	 * placed into the quotation_marks format string, so "  Hi " is formatted as "Hi".
	 */
	public void setLiveTitle(String liveTitle) {
		if (liveTitle != null) {
			liveTitle = liveTitle.trim();
			if (!StringUtil.isEmpty(liveTitle)) {
				String formatString = ThreadUtils.getAppContext().getString(
						R.string.quotation_marks);
				viewModel.hint
						.set(String.format(formatString, liveTitle));
				return;
			}
		}
		viewModel.hint.set("");
	}

	public void setLiveUrl(String liveUrl) {
		viewModel.message.set(liveUrl);
	}

	public void setNearbyBizTitle(String nearbyBizTitle) {
		viewModel.label.set(nearbyBizTitle);
	}

	public void setPayUser(int payUser) {
		viewModel.countVisibility.set(payUser);
	}

	public void setPicCount(int picCount) {
		viewModel.dotVisibility.set(picCount);
	}

	public void setShowType(int showType) {
		viewModel.state.set(showType);
	}

	public void setTimelineAbout(String bg) {
		viewModel.buttonText.set(bg);
	}

	/**
	 * The timeline ID serves as the detail ID, the delete ID and the key for looking up likes in
	 * the handler.
	 */
	public void setTimelineID(int timelineID) {
		viewModel.emptyVisibility.set(timelineID);
	}

	public void setTopicState(int topicState) {
		viewModel.imageVisibility.set(topicState);
	}

	/**
	 * The handler branches on this value: 0 is a timeline post, 1 is a show and 6 is a live entry.
	 */
	public void setTopictype(int topictype) {
		viewModel.loadingVisibility.set(topictype);
	}

	/**
	 * Used by the handler as the live ID, both for entering a room and for deleting a live entry.
	 */
	public void setTopictypeID(int topictypeID) {
		viewModel.progressVisibility.set(topictypeID);
	}

	public void setUserInfo(String userInfo) {
		viewModel.linkText.set(userInfo);
	}

	/**
	 * A count above zero, together with a non-null extra, makes a timeline click open the media
	 * link.
	 */
	public void setVideoCount(int videoCount) {
		viewModel.arrowVisibility.set(videoCount);
	}

	public void setVideoUrl(String videoUrl) {
		viewModel.extra.set(videoUrl);
	}

	/**
	 * Stored as a decimal string, so 42 becomes "42".
	 */
	public void setVisitCount(int visitCount) {
		viewModel.imageUrl.set(Integer.toString(visitCount));
	}

	/**
	 * Changes the view directly instead of going through the model.
	 */
	public void setVisitCountVisibility(int visibility) {
		binding.subtitleLayout.setVisibility(visibility);

	}
}
