/*
 * A square cell for a timeline entry with a title area, driven by data binding and a
 * BannerViewModel it owns. The visitor layout is hidden at inflate time and the click handler is
 * bound as the layout's presenter. The setters map timeline fields onto the same model slots the
 * handler reads to route clicks: loadingVisibility holds the type, emptyVisibility the ID and
 * progressVisibility the live ID. The image URL is converted with ImageUrlUtils2.getUrl before it
 * is stored, while the video URL, the counts and the other text are stored as given.
 */
package com.mivator.widget.timelineitemweiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.common.utils.StringUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.BannerViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.TimelineTitleItemBinding;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimeLineItemTitleLayout extends FrameLayout {
	private TimelineTitleItemBinding binding;

	/**
	 * The single model shared by the binding and the handler.
	 */
	private BannerViewModel viewModel;

	public TimeLineItemTitleLayout(Context context) {
		super(context);
		initView(context);
	}

	public TimeLineItemTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TimeLineItemTitleLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The model must be created before the handler, which keeps the reference it receives.
	 */
	public void initView(Context context) {
		viewModel = new BannerViewModel();
		binding = DataBindingUtil
				.inflate(LayoutInflater.from(context),
						R.layout.timeline_title_item_layout, this, true);
		// INVISIBLE keeps the space of the visitor block while hiding it; no member of this class
		// shows it again.
		binding.visitorLayout.setVisibility(View.INVISIBLE);
		binding.setViewModel(viewModel);
		handler = new TimelineItemClickHandler(binding, viewModel);
		// This layout names its handler variable presenter.
		binding.setPresenter(handler);
	}

	private TimelineItemClickHandler handler;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to the measured width, so the cell is square.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width;
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setAuthorConstellation(String authorConstellation) {
		viewModel.badge.set(authorConstellation);
	}

	/**
	 * userName takes part in the self-item check on long-click and in navigation, while title
	 * shows the same ID.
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
	 * The converted URL is what the handler passes to the live router.
	 */
	public void setImageUrl(String imageUrl) {
		// The image URL goes through ImageUrlUtils2.convert before binding.
		viewModel.subtitle.set(ImageUrlUtils2.getUrl(imageUrl));
	}

	public void setIsLike(int isLike) {
		viewModel.selectedIndex.set(isLike);
	}

	public void setLikeCount(int likeCount) {
		viewModel.caption.set(Integer.toString(likeCount));
	}

	/**
	 * Blank or null titles clear the hint; otherwise the trimmed text goes into the
	 * quotation_marks format string.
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
	 * Serves as the item ID for detail navigation, deletion and the like lookup.
	 */
	public void setTimelineID(int timelineID) {
		viewModel.emptyVisibility.set(timelineID);
	}

	public void setTopicState(int topicState) {
		viewModel.imageVisibility.set(topicState);
	}

	/**
	 * 0, 1 and 6 select the timeline, show and live click branches in the handler.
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
	 * A value above zero, together with a non-null extra, makes a click open the media link
	 * instead of the detail page.
	 */
	public void setVideoCount(int videoCount) {
		viewModel.arrowVisibility.set(videoCount);
	}

	public void setVideoUrl(String videoUrl) {
		viewModel.extra.set(videoUrl);
	}

	/**
	 * The visit count is kept as a string in the imageUrl slot.
	 */
	public void setVisitCount(int visitCount) {
		viewModel.imageUrl.set(Integer.toString(visitCount));
	}

	/**
	 * Applies the visibility directly to contentLayout, which is a separate view from the
	 * visitorLayout hidden at inflate time.
	 */
	public void setVisitCountVisibility(int visibility) {
		binding.contentLayout.setVisibility(visibility);

	}
}
