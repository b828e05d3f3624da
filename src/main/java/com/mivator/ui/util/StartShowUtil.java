/*
 * Sets badge icons from user data and inserts emoticon images into text fields. The setUserType*
 * overloads each read a different user model and show or hide the pay, level and master icons;
 * where a level is given, AppHelper picks the icon for it. The emoticon methods decode a drawable
 * resource and attach it as an ImageSpan over the smiley code text. As a result the text keeps the
 * code while the image is drawn. addEmoticon2EditText stores the field's font size in a static
 * field before createImageSpan2 reads it, so the two must be called in that order.
 */
package com.mivator.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.application.XYApplication;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.IntBoolean;
import com.mivator.service.model.vo.score.MyScoreModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.utils.AppHelper;

public class StartShowUtil {
	private static final String TAG = "StartShowUtil";
	/**
	 * Holds the last EditText text size in dp. addEmoticon2EditText writes it and createImageSpan2
	 * reads it; it is shared across all views and calls.
	 */
	private static int mFontSize = 0;

	public static void setUserType(ImageView iv_dashang, ImageView iv_type, ImageView img_master, int payUser) {
		if (IntBoolean.TRUE.equals(payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_dashang, ImageView iv_type, ImageView img_master, User user) {
		if (IntBoolean.TRUE.equals(user.getPayUser())) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		// A null consume level counts as 0, which hides the level badge.
		int level = user.getConsumeLevel() == null ? 0 : user.getConsumeLevel();
		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			// The badge is made visible first, and AppHelper then sets the icon for this level.
			AppHelper.setLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}
		if (IntBoolean.TRUE.equals(user.getMastertype())) {
			img_master.setVisibility(View.GONE);
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_type, ImageView img_master, UserModel user) {

		if (IntBoolean.TRUE.equals(user.payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		if (IntBoolean.TRUE.equals(user.mastertype)) {
			img_master.setVisibility(View.VISIBLE);
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	// 根据用户的支付用户、消费等级和神秘人身份展示对应的图标
	public static void setUserTypeNoGreen(ImageView iv_dashang, ImageView iv_type, ImageView img_master, UserModel user) {

		if (IntBoolean.TRUE.equals(user.payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		int level = user.consumeLevel == null ? 0 : user.consumeLevel;
		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			AppHelper.setLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}
		if (IntBoolean.TRUE.equals(user.mastertype)) {
			img_master.setVisibility(View.GONE);
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据用户的支付用户、消费等级和神秘人身份展示对应的图标
	 * 
	 * @param iv_dashang
	 * @param iv_type
	 * @param img_master
	 * @param payUser
	 * @param level
	 */
	public static void setUserTypeNoGreen(ImageView iv_dashang, ImageView iv_type, ImageView img_master, int payUser,
			int level) {

		if (IntBoolean.TRUE.equals(payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			AppHelper.setLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}
		// This overload has no master flag, so the master icon is always hidden.
		img_master.setVisibility(View.GONE);
	}

	/**
	 * 根据用户的支付用户、大咖等级展示对应的图标
	 * 
	 * @param iv_dashang
	 * @param iv_type
	 * @param payUser
	 * @param level
	 */
	public static void setHotUserTypeNoGreen(ImageView iv_dashang, ImageView iv_type, int payUser, int level) {

		if (IntBoolean.TRUE.equals(payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			// Uses the hot-user level icon set rather than the consumption level icons used by the
			// other overloads.
			AppHelper.setHotLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_dashang, ImageView iv_type, ImageView img_master, StarContactModel user,
			boolean isShowGreenStart) {

		// If a required view or the user is null, the method returns and leaves every icon as it
		// was.
		if (iv_type == null || img_master == null || user == null) {
			return;
		}

		if (IntBoolean.TRUE.equals(user.payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		int level = user.consumeLevel;
		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			AppHelper.setLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}

		// The master icon can only appear when the caller passes isShowGreenStart and the user's
		// flag is TRUE.
		if (isShowGreenStart) {
			if (IntBoolean.TRUE.equals(user.master)) {
				img_master.setVisibility(View.VISIBLE);
			} else {
				img_master.setVisibility(View.GONE);
			}
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_type, ImageView img_master, MyScoreModel user,
			boolean isShowGreenStart) {

		if (iv_type == null || img_master == null || user == null) {
			return;
		}

		// The pay and master flags come from the nested user object, not from the score model
		// itself.
		if (IntBoolean.TRUE.equals(user.user.getPayUser())) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		if (isShowGreenStart) {
			if (IntBoolean.TRUE.equals(user.user.getMastertype())) {
				img_master.setVisibility(View.VISIBLE);
			} else {
				img_master.setVisibility(View.GONE);
			}
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_type, ImageView img_master, UserModel user, boolean isShowGreenStart) {

		if (iv_type == null || img_master == null || user == null) {
			return;
		}

		if (IntBoolean.TRUE.equals(user.payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		if (isShowGreenStart) {
			if (IntBoolean.TRUE.equals(user.mastertype)) {
				img_master.setVisibility(View.VISIBLE);
			} else {
				img_master.setVisibility(View.GONE);
			}
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	public static void setUserType(ImageView iv_dashang, ImageView iv_type, ImageView img_master, MyCommentModel user) {

		if (iv_type == null || img_master == null || user == null) {
			return;
		}

		if (IntBoolean.TRUE.equals(user.payUser)) {
			iv_type.setVisibility(View.VISIBLE);
		} else {
			iv_type.setVisibility(View.GONE);
		}

		int level = user.consumeLevel;
		if (level > 0) {
			iv_dashang.setVisibility(View.VISIBLE);
			AppHelper.setLevelIcon(XYApplication.XyContext, level, iv_dashang);
		} else {
			iv_dashang.setVisibility(View.GONE);
		}
		if (IntBoolean.TRUE.equals(user.mastertype)) {
			img_master.setVisibility(View.GONE);
		} else {
			img_master.setVisibility(View.GONE);
		}
	}

	/**
	 * 在末尾添加表情
	 * 
	 * @param context
	 * @param editText
	 * @param resId
	 *            ：表情的资源ID
	 * @param smileyCode
	 *            ：添加表情对应的文字编码（聊天传递信息用）
	 */
	public static void inputEmoticon(Context context, EditText editText, int resId, String smileyCode) {
		// Each call decodes the resource into a new Bitmap at its natural size, with no scaling to
		// the font.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		SpannableStringBuilder spannableString = new SpannableStringBuilder(smileyCode);
		// The span covers the whole code, so the field's text still holds the code for sending
		// while the image is shown in its place.
		spannableString.setSpan(imageSpan, 0, smileyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.append(spannableString);
	}

	/**
	 * 在光标指定位置添加表情
	 * 
	 * @param context
	 * @param view
	 * @param resId
	 *            ：表情的资源ID
	 * @param smileyCode
	 *            ：添加表情对应的文字编码（聊天传递信息用）
	 * @param emoticon
	 */
	public static void inputEmoticon(Context context, View view, int resId, String smileyCode, Emoticon emoticon) {

		EditText editText = null;
		TextView textView = null;
		// EditText is tested first because it is a TextView subclass; in the reverse order an
		// EditText would take the append-only branch. A view that is neither gets nothing
		// inserted.
		if (view instanceof EditText) {
			editText = (EditText) view;
		} else if (view instanceof TextView) {
			textView = (TextView) view;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		SpannableStringBuilder spannableString = new SpannableStringBuilder(smileyCode);
		spannableString.setSpan(imageSpan, 0, smileyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 评论详情和动态详情界面的表情放大比例更大
		int realSize = 0;
		// The size is the field's text size in pixels times the factor. For example, 40 px gives
		// 48 normally, or 54 on the two detail screens.
		float resize = 1.2f;
		if (context instanceof CommentDetailFragmentActivityNew || context instanceof ShowDetailFragmentActivity) {
			resize = 1.35f;
		}
		if (textView != null) {
			CharSequence charSequence = emoticon.getSmileyCharSequence(spannableString,
					(int) (textView.getTextSize() * resize), true);
			textView.append(charSequence);
		} else if (editText != null) {
			realSize = (int) (editText.getTextSize() * resize);
			Logger.d(TAG, "emoticon font size:" + realSize);
			CharSequence charSequence = emoticon.getSmileyCharSequence(spannableString, realSize, true);
			// An EditText gets the emoticon at the cursor, while a TextView has it appended at the
			// end.
			editText.getText().insert(editText.getSelectionEnd(), charSequence);
		}
		if (editText != null) {
			// The space is appended at the end of the text, so it follows the emoticon only when
			// the cursor was at the end.
			editText.append(" ");
		}
	}

	public static ImageSpan createImageSpan2(Context context, int resId) {
		// 图标
		Drawable drawable = context.getResources().getDrawable(resId);
		// 根据正文字体大小调整表情大小
		int size = DensityUtility.dip2px(context, mFontSize - 1);
		// The bounds are square, so the icon's own aspect ratio is not kept.
		drawable.setBounds(0, 0, size, size);
		// create ImageSpan
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
		return imageSpan;
	}

	public static void addEmoticon2EditText(Context context, EditText editText, int resId, String code) {
		// Converts the text size from pixels to dp and rounds it, and does so before
		// createImageSpan2 reads it.
		mFontSize = Math.round(editText.getTextSize() / context.getResources().getDisplayMetrics().density);
		ImageSpan imgSpan = createImageSpan2(context, resId);
		SpannableStringBuilder spannableString = new SpannableStringBuilder(code);
		spannableString.setSpan(imgSpan, 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span covers the full code, so the code is inserted at the cursor and shown as the
		// image.
		editText.getText().insert(editText.getSelectionEnd(), spannableString);
	}
}
