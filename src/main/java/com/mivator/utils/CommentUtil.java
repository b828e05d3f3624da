/*
 * Turns comment records into list rows and renders each row into a comment view holder.
 * getCommentType maps the commenttype, upzantype and privatetype flags to a code (0, 1, 3, 4, 5 or
 * 6). checkComment flags each record, and addComment wraps it in a CommonModel tagged with that
 * code. setComment later switches on the code, picks voice or text views through initViewStatus,
 * and builds emoticon text with a clickable, highlighted user name. For voice comments,
 * setAudioInfo fills in the duration and hands the player views to DynamicUtilNew.
 */
package com.mivator.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.SpannableStringUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

public class CommentUtil {
	
	private static final String TAG = "CommentUtil";

	/**
	 * Does nothing when data is null. Each case stores the same code that getCommentType returned,
	 * and getCommentType yields only these six values, so every non-null record is added with a
	 * matching commentType.
	 */
	public static void addComment(List<CommonModel> list, CommonModel<CommentModel> conditionModel, CommentModel data) {
		if(data!=null){
			int commentType = getCommentType(data);

			switch (commentType) {
			// 默认回复AppState.COMMENT_CONDITION
				case 0:
					conditionModel.setCommentType(0);
					conditionModel.setData(data);
					break;
				// 回复评论
				case 1:
					conditionModel.setCommentType(1);
					conditionModel.setData(data);
					break;
				// 回复赞
				case 3:
					conditionModel.setCommentType(3);
					conditionModel.setData(data);
					break;
				// 回复赞(仅作者可见)
				case 4:
					conditionModel.setCommentType(4);
					conditionModel.setData(data);
					break;
				// 默认评论(仅作者可见)
				case 5:
					conditionModel.setCommentType(5);
					conditionModel.setData(data);
					break;
				// 回复评论(仅作者可见)
				case 6:
					conditionModel.setCommentType(6);
					conditionModel.setData(data);
					break;
			}
			list.add(conditionModel);
		}
		
	}

	/**
	 * Inserts the commentModelData records at the front of data, keeping their order and changing
	 * the caller's list. Then flags every row and wraps it. With a prefix of n = 2 over rows 0..3,
	 * only row 1 gets isHotComment SHOW and only row 2 gets headerLineStatus NONE. If data is
	 * empty, nothing happens, even when the prefix is not.
	 */
	public static void checkComment(List<CommonModel> list, List<CommentModel> commentModelData, int contentId,int contentType, int type, ArrayList<CommentModel> data){
		if (data != null && data.size() > 0) {
			int i;
			if (commentModelData != null && commentModelData.size() > 0) {
				for(i=0;i<commentModelData.size();i++){
					CommentModel model = commentModelData.get(i);
					data.add(i,model);
				}
			}
			for (i = 0; i < data.size(); i++) {
				CommentModel condition = data.get(i);
				// A fresh wrapper per row, so rows never share a CommonModel.
				CommonModel<CommentModel> conditionModel = new CommonModel<CommentModel>();
				conditionModel.setType(type);
				if (commentModelData != null && commentModelData.size() > 0){
					if (i == commentModelData.size() - 1) {
						condition.isHotComment = CommentModel.SHOW;
					}else{
						condition.isHotComment = CommentModel.NONE;
					}

					// Row n is the first row after the prefix; it alone drops its header line.
					if (i == commentModelData.size()) {
						condition.headerLineStatus = CommentModel.NONE;
					} else {
						condition.headerLineStatus = CommentModel.SHOW;
					}
				}else{
					condition.isHotComment = CommentModel.NONE;
					condition.headerLineStatus = CommentModel.SHOW;
				}
				condition.contentType=contentType;
				condition.contentId=contentId;
				addComment(list, conditionModel, condition);
			}
		}
	}

	/**
	 * Uses the same flag rules as checkComment but does not merge commentModelData into data. The
	 * indices compared against the prefix size therefore count rows of data alone.
	 */
	private static void checkCommentBak(List<CommonModel> list, List<CommentModel> commentModelData, int contentId,int contentType, int type, ArrayList<CommentModel> data){
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				CommentModel condition = data.get(i);
				CommonModel<CommentModel> conditionModel = new CommonModel<CommentModel>();
				conditionModel.setType(type);
				if (commentModelData != null && commentModelData.size() > 0){
					if (i == commentModelData.size() - 1) {
						condition.isHotComment = CommentModel.SHOW;
					}else{
						condition.isHotComment = CommentModel.NONE;
					}

					if (i == commentModelData.size()) {
						condition.headerLineStatus = CommentModel.NONE;
					} else {
						condition.headerLineStatus = CommentModel.SHOW;
					}
				}else{
					condition.isHotComment = CommentModel.NONE;
					condition.headerLineStatus = CommentModel.SHOW;
				}
				condition.contentType=contentType;
				condition.contentId=contentId;

				addComment(list, conditionModel, condition);
			}
		}
	}
	
	/**
	 * A comment counts as voice only when all three audio fields are present; any missing one
	 * makes it a text comment.
	 */
	private static boolean isExistVoice(CommentModel model) {
		return !TextUtils.isEmpty(model.audiourl) && model.audioId != null && model.audioduration != null;
	}

	/**
	 * Returns early on a null context, emoticon or model, while holder is not checked. Every
	 * branch leaves its text in spannableString, which is written to tvCommentContent at the end.
	 * The default case writes null. Emoticon images are sized at 1.2 times the content text size.
	 */
	public static void setComment(Context context, Emoticon emoticon,
								  CommentModel model, int commentType, ViewHolderFactory.CommentViewHolder holder) {
		if(context == null || emoticon == null || model == null){
			return;
		}
		CharSequence spannableString = null;
		
		switch (commentType) {
		// 默认回复AppState.COMMENT_CONDITION
		case 0:
			Logger.d(TAG, "默认评论："+model.content);
			initViewStatus(model, holder);
			if(isExistVoice(model)) {
				// spannableString is still null here, so the type label is cleared before being
				// hidden.
				holder.tvCommentType.setText(spannableString);
				holder.tvCommentType.setVisibility(View.GONE);
				setAudioInfo(context, model, holder);
			} else {
				spannableString = emoticon.getSmileyCharSequence(model.content, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			}
			break;
		// 回复评论
		case 1:
		{
			initViewStatus(model, holder);
			
			// The reply cases read model.upuser.nickname, so upuser must be non-null for codes 1,
			// 3, 4 and 6.
			String upCommentUser = model.upuser.nickname;
			String replayName = context.getString(R.string.replay_comment_prefix,upCommentUser);

			String content = getReplayComment(context, model, R.string.replay_comment2);			

			int color = context.getResources().getColor(R.color.xy_blue);
			// The highlight range is measured in the formatted prefix string but applied to the
			// full content. This assumes the content begins with the same text as the prefix. With
			// a prefix of length 10, characters 2 to 8 are coloured and made clickable.
			SpannableString ss = SpannableStringUtil.highlightText(content, 2, replayName.length()-2, color);
			NameURLSpan nameURLSpanClick = new NameURLSpan(context,model.upuserid);
			ss.setSpan(nameURLSpanClick, 2, replayName.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			spannableString = emoticon.getSmileyCharSequence(ss, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			
			// For voice comments the built text goes to tvCommentType. The final setText on
			// tvCommentContent still runs, but that view has been hidden by setAudioInfo.
			replayVoiceComment(context, model, holder, spannableString);
			
			break;
		}
		// getCommentType never returns 2; this branch shows plain content with emoticons.
		case 2:
			initViewStatus(model, holder);
			spannableString = emoticon.getSmileyCharSequence(model.content, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			break;
		// 回复赞
		case 3:
		{
			initViewStatus(model, holder);
			String upCommentUserPrivate = model.upuser.nickname;
			String replayName = context.getString(R.string.replay_zan_prefix,upCommentUserPrivate);
			String contentPrivate =getReplayComment(context, model, R.string.replay_zan);
			int color = context.getResources().getColor(R.color.xy_blue);
			// The liked-reply layout uses offsets 5 to length minus 1 of its own prefix.
			SpannableString ss = SpannableStringUtil.highlightText(contentPrivate, 5, replayName.length()-1, color);
			NameURLSpan nameURLSpanClick = new NameURLSpan(context,model.upuserid);
			ss.setSpan(nameURLSpanClick, 5, replayName.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString = emoticon.getSmileyCharSequence(ss, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			
			replayVoiceComment(context, model, holder, spannableString);
			
			break;
		}
		// 回复赞(仅作者可见)
		case 4:
		{
			String upCommentUserPrivate = model.upuser.nickname;
			String replayName = context.getString(R.string.replay_zan_private_prefix,upCommentUserPrivate);
			String contentPrivate = getReplayComment(context, model, R.string.replay_zan_private);
			initViewStatus(model, holder);
			int color = context.getResources().getColor(R.color.red);
			// This case colours the name red, where the other reply cases use blue.
			SpannableString ss = SpannableStringUtil.highlightText(contentPrivate, 8, replayName.length()-1, color);
			NameURLSpan nameURLSpanClick = new NameURLSpan(context,model.upuserid);
			ss.setSpan(nameURLSpanClick, 8, replayName.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString = emoticon.getSmileyCharSequence(ss, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			
			replayVoiceComment(context, model, holder, spannableString);
			
			break;
		}
		// 默认评论(仅作者可见)
		case 5:
		{
			initViewStatus(model, holder);
			
			String contentPrivate = "";
			// A private voice comment formats the template with empty content and shows it in
			// tvCommentType beside the player.
			if(isExistVoice(model)) {
				contentPrivate = context.getString(R.string.comment_private,"");
				holder.tvCommentType.setText(contentPrivate);
				
				setAudioInfo(context, model, holder);
				
			} else {
				holder.tvCommentContent.setVisibility(View.VISIBLE);
				contentPrivate = context.getString(R.string.comment_private, model.content);
			}
			spannableString = emoticon.getSmileyCharSequence(contentPrivate, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			break;
		}
		// 回复评论(仅作者可见)
		case 6:
		{
			String upCommentUserPrivate = model.upuser.nickname;
			String replayName = context.getString(R.string.replay_comment_private_prefix,upCommentUserPrivate);
			String contentPrivate =getReplayComment(context, model, R.string.replay_comment_private);
			initViewStatus(model, holder);
			int color = context.getResources().getColor(R.color.xy_blue);
			// Here the span runs to the full prefix length, with no trailing characters excluded.
			SpannableString ss = SpannableStringUtil.highlightText(contentPrivate, 5, replayName.length(), color);
			NameURLSpan nameURLSpanClick = new NameURLSpan(context,model.upuserid);
			ss.setSpan(nameURLSpanClick, 5, replayName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString = emoticon.getSmileyCharSequence(ss, (int) (holder.tvCommentContent.getTextSize()*1.2), true);
			
			replayVoiceComment(context, model, holder, spannableString);
			
			break;
		}
		default:
			break;
		}
		holder.tvCommentContent.setText(spannableString);
	}

	/**
	 * Sets the link movement method and highlight colour on whichever view will show the clickable
	 * name. Without the movement method, NameURLSpan clicks would not fire.
	 */
	private static void replayVoiceComment(Context context, CommentModel model, ViewHolderFactory.CommentViewHolder holder, CharSequence spannableString) {
		if(isExistVoice(model)) {
			holder.tvCommentType.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
			holder.tvCommentType.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
			holder.tvCommentType.setText(spannableString);

			setAudioInfo(context, model, holder);
		} else {
			holder.tvCommentContent.setVisibility(View.VISIBLE);
			holder.tvCommentContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
			holder.tvCommentContent.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
		}
	}

	/**
	 * Formats the template with the nickname and the content. A voice comment passes an empty
	 * string for the content, since its text is the audio.
	 */
	private static String getReplayComment(Context context, CommentModel model, int replay_comment2) {
		String contentPrivate;
		if(isExistVoice(model)) {
			contentPrivate =context.getString(replay_comment2,model.upuser.nickname,"");
		} else {
			contentPrivate =context.getString(replay_comment2,model.upuser.nickname,model.content);
		}
		return contentPrivate;
	}

	/**
	 * Shows either the voice layout with the type label, or the text content, never both. It must
	 * run before setAudioInfo, which then hides the text content again.
	 */
	private static void initViewStatus(CommentModel model,
			ViewHolderFactory.CommentViewHolder holder) {
		if(isExistVoice(model)) {
			holder.commentVoiceLayout.setVisibility(View.VISIBLE);
			holder.tvCommentContent.setVisibility(View.GONE);
			
			holder.tvCommentType.setVisibility(View.VISIBLE);
		} else {
			holder.commentVoiceLayout.setVisibility(View.GONE);
			holder.tvCommentContent.setVisibility(View.VISIBLE);
			
			holder.tvCommentType.setVisibility(View.GONE);
		}
	}

	/**
	 * The duration is shown followed by a double quote character; for example, 12 becomes 12".
	 */
	private static void setAudioInfo(Context context, CommentModel model,
			ViewHolderFactory.CommentViewHolder holder) {
		holder.tvVoiceDuration.setText(model.audioduration + "\"");
		holder.tvCommentContent.setVisibility(View.GONE);

		DynamicUtilNew.setAudioInfo(context, model.audioId, model.audiourl, holder.commentVoiceLayout, holder.ivVoice,
				holder.ivVoiceAnim, holder.pb);
	}

	/**
	 * A span that opens PersonalHomePage for the given user, passing the user id under the extra
	 * key "ID".
	 */
	private static class NameURLSpan extends ClickableSpan {
		private String userId;

		private Context context;
		public NameURLSpan(Context context,String userId) {
			this.userId = userId;
			this.context = context;
		}

		@Override
		public void onClick(View widget) {

			Intent toPersonalDetail = new Intent(context, PersonalHomePage.class);
			toPersonalDetail.putExtra("ID", userId);
			context.startActivity(toPersonalDetail);

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(context.getResources().getColor(R.color.xy_blue));
			ds.setHinting(TextPaint.HINTING_ON);
		}
	}
	
	/**
	 * 评论状态判断
	 */
	public static int getCommentType(CommentModel data) {
		// Each flag is unboxed with intValue, so a null flag throws. Only the exact value 1 counts
		// as set. For example, commenttype 1, upzantype 0 and privatetype 1 give 6, while
		// commenttype 0 and privatetype 1 give 5.
		int commentType = 0;
		if (data.commenttype.intValue() == 1) {
			if (data.upzantype.intValue() == 1) {//回复赞
				if (data.privatetype.intValue() == 1) {
					commentType = 4;//回复赞 (仅作者可见)
				} else {
					commentType = 3;//回复赞
				}
			} else {
				if (data.privatetype.intValue() == 1) {
					commentType = 6;//回复评论(仅作者可见)
				} else {
					commentType = 1;//回复评论
				}
			}
		} else {
			if (data.privatetype.intValue() == 1) {//默认评论(仅作者可见)
				commentType = 5;
			} else {
				commentType = 0;		//0默认回复AppState.COMMENT_CONDITION
			}
		}
		return commentType;
	}
}
