/*
 * Shows a list of recommend comments, one row per UserRecommendCommentModel, with the commenter's
 * portrait, coloured name, emoticon-rendered text and a relative time. Callers feed rows through
 * addData, which appends, or refresh, which clears first, and both trigger a redraw. getView
 * inflates a row once, caches its four views in a ViewHolder stored as the row's tag, and passes
 * each row, new or recycled, to badgeCommentData2View for binding. That method builds the name
 * line through getNameTitle.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserRecommendCommentModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of recommend comments.
 * <ul>
 * <strong>new Adapter(Context)</strong>
 * <li>{@link #addData(List)}  Add data to adapter's data structure and notifyDataSetChanged()</li>
 * <li>{@link #refresh(List)} Replace the data with param.data and notifyDataSetChanged()</li>
 * </ul>
 */
public class YesNoItemAdapter extends BaseAdapter{

	/**
	 * Backing rows in display order; it starts empty, so getCount is 0 until data is added.
	 */
	private List<UserRecommendCommentModel> commentsList = new ArrayList<UserRecommendCommentModel>();
	private XyImageLoader mImageLoader;
	private LayoutInflater mInflater;
	private Context mContext;

	public YesNoItemAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = XyImageLoader.getInstance();
	}
	
	/**
	 * Appends after the existing rows, so passing the same list twice shows its comments twice; a
	 * null list throws from addAll.
	 */
	public void addData(List<UserRecommendCommentModel> data) {
		commentsList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Clearing before delegating to addData means one notifyDataSetChanged covers both the removal
	 * and the new rows.
	 */
	public void refresh(List<UserRecommendCommentModel> data) {
		commentsList.clear();
		addData(data);
	}

	@Override
	public int getCount() {
		return commentsList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids do not follow a comment across a refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserRecommendCommentModel commentModel = commentsList.get(position);
		ViewHolder holder;
		// A null convertView means no recycled row is available; otherwise the holder kept as its
		// tag is reused and the findViewById lookups are skipped.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_yes_no_comment_item, null);
			holder = new ViewHolder();
			holder.ivCommenterPortrait = (ImageView) convertView.findViewById(R.id.iv_yes_no_commenter_portrait);
			holder.tvCommenterName = (TextView) convertView.findViewById(R.id.tv_yes_no_commenter_name);
			holder.tvComment = (TextView) convertView.findViewById(R.id.tv_yes_or_no);
			holder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs on both branches, so a recycled row gets all four views overwritten with
		// this position's comment.
		convertView = badgeCommentData2View(commentModel, convertView, holder);
		return convertView;
	}
	
	private View badgeCommentData2View(UserRecommendCommentModel commentModel,View convertView, ViewHolder holder){
		// Requests the portrait at the size given by the value 150 through XyImage; fromUser must
		// be non-null here.
		String url = XyImage.getImageSizeUrl(commentModel.fromUser.logourl , "150");
		mImageLoader.displayImage(holder.ivCommenterPortrait, url, false);
		CharSequence name = getNameTitle(commentModel.fromUser);
		holder.tvCommenterName.setText(name);
		// Emoticons are sized at 1.2 times the text size, e.g. a 20 px text size gives 24 px icons
		// once the int cast truncates.
		CharSequence commentCharSq = Emoticon.getInstance(mContext).getSmileyCharSequence(commentModel.content,
				(int)(holder.tvComment.getTextSize() * 1.2), false);
		holder.tvComment.setText(commentCharSq);
		// The time shown comes from the commenter's systime, not from a field of the comment
		// itself.
		holder.tvCommentTime.setText(XyDateUtil.getInterval(commentModel.fromUser.systime));
		return convertView;
	}
	
	/**
	 * Nickname in blue, followed by a green " V" for verified users (lid == 1).
	 */
	private CharSequence getNameTitle(StarContactModel user) {
		SpannableStringBuilder spanStB = new SpannableStringBuilder();
		String nick = user.nickname;
		Integer identifier = user.lid;
		// Start index of the badge span; it stays 0 when the nickname is empty, so the badge
		// colour then starts at the beginning.
		int styleNickLen=0;
		if (!LocalStringUtils.isEmpty(nick)) {
			spanStB.append(nick);
			styleNickLen=nick.length();
			spanStB.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.xy_blue)), 0, styleNickLen, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		// Checking for null first avoids an unboxing NullPointerException when lid is absent.
		if (identifier != null && identifier == 1) {
			spanStB.append(" V");
			// For nickname "Ann" the builder holds "Ann V", so the green span covers indexes 3 to
			// 5, the space and the V.
			spanStB.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.xy_green)), styleNickLen, spanStB.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spanStB;
	}
	
	private static class ViewHolder {
		ImageView ivCommenterPortrait;
		TextView tvCommenterName;
		TextView tvComment;
		TextView tvCommentTime;
	}
}
