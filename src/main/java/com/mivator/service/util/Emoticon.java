/*
 * Turns text codes into inline images for Android text, and maps codes to drawable resource IDs
 * for five emoticon sets. init reads each set's codes from string-array resources into static
 * arrays that line up index by index with the drawable ID arrays declared here. It then builds
 * alternation regex strings, plus a default-set Pattern and code-to-ID map. getSmileyCharSequence
 * and getLengthOnEndIsSmiley compile the regex strings on each call, while addSmileySpans uses the
 * prebuilt Pattern and map. The code arrays, regex strings and context are static and shared by
 * every instance, so the most recent init with a non-null context decides their contents.
 */
package com.mivator.service.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.mivator.service.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Emoticon {
	/**
	 * Cached instance returned by getInstance; it is public and not final, so any code can read or
	 * replace it.
	 */
	public static Emoticon mEmoticon = null;
	/**
	 * Context kept from the latest init with a non-null context; every resource load goes through
	 * it, so such an init must happen before any method that loads resources or drawables.
	 */
	private static Context mContext = null;

	/**
	 * Platform transparent color, so a view given this ID draws nothing.
	 */
	public static final int SMILEY_INVALID_RES_ID = android.R.color.transparent;
	public static final int SMILEY_DEL_RES_ID = R.drawable.del;

	/**
	 * Each construction runs init, which overwrites the shared static arrays and context; a null
	 * context leaves them as they were and leaves this instance's pattern and map unset.
	 */
	public Emoticon(Context context) {
		init(context);
	}

	/**
	 * Creates the shared instance on the first call only; later calls return it and ignore their
	 * context argument.
	 */
	public static Emoticon getInstance(Context context) {
		if (mEmoticon == null) {
			mEmoticon = new Emoticon(context);
		}
		return mEmoticon;
	}

	/**
	 * Codes for the default set, loaded by init; the code at index i names the drawable at
	 * mDefaultEmoticonRsIdArray[i].
	 */
	private static String[] mDefaultEmoticonStringArray = null;
	/**
	 * Drawable IDs for the default set, 88 entries, which must keep the same order as
	 * R.array.smiley_code_array because lookups use a code's position there as the index here.
	 */
	public static Integer[] mDefaultEmoticonRsIdArray = new Integer[] {
			R.drawable.emoticon_01, R.drawable.emoticon_02,
			R.drawable.emoticon_03, R.drawable.emoticon_04,
			R.drawable.emoticon_05, R.drawable.emoticon_06,
			R.drawable.emoticon_07, R.drawable.emoticon_08,
			R.drawable.emoticon_09, R.drawable.emoticon_10,
			R.drawable.emoticon_11, R.drawable.emoticon_12,
			R.drawable.emoticon_13, R.drawable.emoticon_14,
			R.drawable.emoticon_15, R.drawable.emoticon_16,
			R.drawable.emoticon_17, R.drawable.emoticon_18,
			R.drawable.emoticon_19, R.drawable.emoticon_20,
			R.drawable.emoticon_21, R.drawable.emoticon_22,
			R.drawable.emoticon_23, R.drawable.emoticon_24,
			R.drawable.emoticon_25, R.drawable.emoticon_26,
			R.drawable.emoticon_27, R.drawable.emoticon_28,
			R.drawable.emoticon_29, R.drawable.emoticon_30,
			R.drawable.emoticon_31, R.drawable.emoticon_32,
			R.drawable.emoticon_33, R.drawable.emoticon_34,
			R.drawable.emoticon_35, R.drawable.emoticon_36,
			R.drawable.emoticon_37, R.drawable.emoticon_38,
			R.drawable.emoticon_39, R.drawable.emoticon_40,
			R.drawable.emoticon_41, R.drawable.emoticon_42,
			R.drawable.emoticon_43, R.drawable.emoticon_44,
			R.drawable.emoticon_45, R.drawable.emoticon_46,
			R.drawable.emoticon_47, R.drawable.emoticon_48,
			R.drawable.emoticon_49, R.drawable.emoticon_50,
			R.drawable.emoticon_51, R.drawable.emoticon_52,
			R.drawable.emoticon_53, R.drawable.emoticon_54,
			R.drawable.emoticon_55, R.drawable.emoticon_56,
			R.drawable.emoticon_57, R.drawable.emoticon_58,
			R.drawable.emoticon_59, R.drawable.emoticon_60,
			R.drawable.emoticon_61, R.drawable.emoticon_62,
			R.drawable.emoticon_63, R.drawable.emoticon_64,
			R.drawable.emoticon_65, R.drawable.emoticon_66,
			R.drawable.emoticon_67, R.drawable.emoticon_68,
			R.drawable.emoticon_69, R.drawable.emoticon_70,
			R.drawable.emoticon_71, R.drawable.emoticon_72,
			R.drawable.emoticon_73, R.drawable.emoticon_74,
			R.drawable.emoticon_75, R.drawable.emoticon_76,
			R.drawable.emoticon_77, R.drawable.emoticon_78,
			R.drawable.emoticon_79, R.drawable.emoticon_80,
			R.drawable.emoticon_81, R.drawable.emoticon_82,
			R.drawable.emoticon_83, R.drawable.emoticon_84,
			R.drawable.emoticon_85, R.drawable.emoticon_86,
			R.drawable.emoticon_87, R.drawable.emoticon_88, };

	/**
	 * Alternation of the default codes with square brackets escaped, built by initEmoticonPattern
	 * and joined with the other sets' expressions by the matching methods.
	 */
	private static String mDefaultRegExpress;

	/**
	 * Drawable IDs paired by index with smiley_code_mivator_array, 46 entries; unlike the code
	 * arrays these are instance fields.
	 */
	int[] mXyEmoticonRsIdArray = { R.drawable.xy_emoticon_01,
			R.drawable.xy_emoticon_02, R.drawable.xy_emoticon_03,
			R.drawable.xy_emoticon_04, R.drawable.xy_emoticon_05,
			R.drawable.xy_emoticon_06, R.drawable.xy_emoticon_07,
			R.drawable.xy_emoticon_08, R.drawable.xy_emoticon_09,
			R.drawable.xy_emoticon_10, R.drawable.xy_emoticon_11,
			R.drawable.xy_emoticon_12, R.drawable.xy_emoticon_13,
			R.drawable.xy_emoticon_14, R.drawable.xy_emoticon_15,
			R.drawable.xy_emoticon_16, R.drawable.xy_emoticon_17,
			R.drawable.xy_emoticon_18, R.drawable.xy_emoticon_19,
			R.drawable.xy_emoticon_20, R.drawable.xy_emoticon_21,
			R.drawable.xy_emoticon_22, R.drawable.xy_emoticon_23,
			R.drawable.xy_emoticon_24, R.drawable.xy_emoticon_25,
			R.drawable.xy_emoticon_26, R.drawable.xy_emoticon_27,
			R.drawable.xy_emoticon_28, R.drawable.xy_emoticon_29,
			R.drawable.xy_emoticon_30, R.drawable.xy_emoticon_31,
			R.drawable.xy_emoticon_32, R.drawable.xy_emoticon_33,
			R.drawable.xy_emoticon_34, R.drawable.xy_emoticon_35,
			R.drawable.xy_emoticon_36, R.drawable.xy_emoticon_37,
			R.drawable.xy_emoticon_38, R.drawable.xy_emoticon_39,
			R.drawable.xy_emoticon_40, R.drawable.xy_emoticon_41,
			R.drawable.xy_emoticon_42, R.drawable.xy_emoticon_43,
			R.drawable.xy_emoticon_44, R.drawable.xy_emoticon_45,
			R.drawable.xy_emoticon_46, };

	/**
	 * Drawable IDs paired by index with smiley_code_mivator_yellow_array, 46 entries.
	 */
	int[] mXyEmoticonYellowRsIdArray = { R.drawable.xy_emoticon_yellow_01,
			R.drawable.xy_emoticon_yellow_02, R.drawable.xy_emoticon_yellow_03,
			R.drawable.xy_emoticon_yellow_04, R.drawable.xy_emoticon_yellow_05,
			R.drawable.xy_emoticon_yellow_06, R.drawable.xy_emoticon_yellow_07,
			R.drawable.xy_emoticon_yellow_08, R.drawable.xy_emoticon_yellow_09,
			R.drawable.xy_emoticon_yellow_10, R.drawable.xy_emoticon_yellow_11,
			R.drawable.xy_emoticon_yellow_12, R.drawable.xy_emoticon_yellow_13,
			R.drawable.xy_emoticon_yellow_14, R.drawable.xy_emoticon_yellow_15,
			R.drawable.xy_emoticon_yellow_16, R.drawable.xy_emoticon_yellow_17,
			R.drawable.xy_emoticon_yellow_18, R.drawable.xy_emoticon_yellow_19,
			R.drawable.xy_emoticon_yellow_20, R.drawable.xy_emoticon_yellow_21,
			R.drawable.xy_emoticon_yellow_22, R.drawable.xy_emoticon_yellow_23,
			R.drawable.xy_emoticon_yellow_24, R.drawable.xy_emoticon_yellow_25,
			R.drawable.xy_emoticon_yellow_26, R.drawable.xy_emoticon_yellow_27,
			R.drawable.xy_emoticon_yellow_28, R.drawable.xy_emoticon_yellow_29,
			R.drawable.xy_emoticon_yellow_30, R.drawable.xy_emoticon_yellow_31,
			R.drawable.xy_emoticon_yellow_32, R.drawable.xy_emoticon_yellow_33,
			R.drawable.xy_emoticon_yellow_34, R.drawable.xy_emoticon_yellow_35,
			R.drawable.xy_emoticon_yellow_36, R.drawable.xy_emoticon_yellow_37,
			R.drawable.xy_emoticon_yellow_38, R.drawable.xy_emoticon_yellow_39,
			R.drawable.xy_emoticon_yellow_40, R.drawable.xy_emoticon_yellow_41,
			R.drawable.xy_emoticon_yellow_42, R.drawable.xy_emoticon_yellow_43,
			R.drawable.xy_emoticon_yellow_44, R.drawable.xy_emoticon_yellow_45,
			R.drawable.xy_emoticon_yellow_46, };

	/**
	 * Drawable IDs paired by index with smiley_code_gif_uglily_uncle_array, 20 entries; this set
	 * is looked up only by exact string, never by regex.
	 */
	int[] mGifUglilyUncleEmotioconRsIdArray = {
			R.drawable.gif_emoticon_uncle_01, R.drawable.gif_emoticon_uncle_02,
			R.drawable.gif_emoticon_uncle_03, R.drawable.gif_emoticon_uncle_04,
			R.drawable.gif_emoticon_uncle_05, R.drawable.gif_emoticon_uncle_06,
			R.drawable.gif_emoticon_uncle_07, R.drawable.gif_emoticon_uncle_08,
			R.drawable.gif_emoticon_uncle_09, R.drawable.gif_emoticon_uncle_10,
			R.drawable.gif_emoticon_uncle_11, R.drawable.gif_emoticon_uncle_12,
			R.drawable.gif_emoticon_uncle_13, R.drawable.gif_emoticon_uncle_14,
			R.drawable.gif_emoticon_uncle_15, R.drawable.gif_emoticon_uncle_16,
			R.drawable.gif_emoticon_uncle_17, R.drawable.gif_emoticon_uncle_18,
			R.drawable.gif_emoticon_uncle_19, R.drawable.gif_emoticon_uncle_20 };

	/**
	 * Drawable IDs paired by index with smiley_code_gif_blue_array, 49 entries, also looked up
	 * only by exact string.
	 */
	int[] mGifBlueEmotioconRsIdArray = { R.drawable.gif_emoticon_01,
			R.drawable.gif_emoticon_02, R.drawable.gif_emoticon_03,
			R.drawable.gif_emoticon_04, R.drawable.gif_emoticon_05,
			R.drawable.gif_emoticon_06, R.drawable.gif_emoticon_07,
			R.drawable.gif_emoticon_08, R.drawable.gif_emoticon_09,
			R.drawable.gif_emoticon_10, R.drawable.gif_emoticon_11,
			R.drawable.gif_emoticon_12, R.drawable.gif_emoticon_13,
			R.drawable.gif_emoticon_14, R.drawable.gif_emoticon_15,
			R.drawable.gif_emoticon_16, R.drawable.gif_emoticon_17,
			R.drawable.gif_emoticon_18, R.drawable.gif_emoticon_19,
			R.drawable.gif_emoticon_20, R.drawable.gif_emoticon_21,
			R.drawable.gif_emoticon_22, R.drawable.gif_emoticon_23,
			R.drawable.gif_emoticon_24, R.drawable.gif_emoticon_25,
			R.drawable.gif_emoticon_26, R.drawable.gif_emoticon_27,
			R.drawable.gif_emoticon_28, R.drawable.gif_emoticon_29,
			R.drawable.gif_emoticon_30, R.drawable.gif_emoticon_31,
			R.drawable.gif_emoticon_32, R.drawable.gif_emoticon_33,
			R.drawable.gif_emoticon_34, R.drawable.gif_emoticon_35,
			R.drawable.gif_emoticon_36, R.drawable.gif_emoticon_37,
			R.drawable.gif_emoticon_38, R.drawable.gif_emoticon_39,
			R.drawable.gif_emoticon_40, R.drawable.gif_emoticon_41,
			R.drawable.gif_emoticon_42, R.drawable.gif_emoticon_43,
			R.drawable.gif_emoticon_44, R.drawable.gif_emoticon_45,
			R.drawable.gif_emoticon_46, R.drawable.gif_emoticon_47,
			R.drawable.gif_emoticon_48, R.drawable.gif_emoticon_49 };

	private static String[] mXyEmoticonStringArray = null;

	/**
	 * Escaped alternation of the mivator codes, built by initXyEmoticonRegExp.
	 */
	private static String mXyEmoticonExpress;
	
	private static String[] mXyEmoticonYellowStringArray = null;

	/**
	 * Escaped alternation of the yellow codes; it is the only expression that also escapes '+'.
	 */
	private static String mXyEmoticonYellowExpress;
	
	private static String[] mGifUglilyUncleEmoticonStringArray = null;
	private static String[] mGifBlueEmoticonStringArray = null;

	/**
	 * Order matters: the string arrays must be loaded before initSmileyPatterns, buildPattern and
	 * buildSmileyToRes read them. With a null context nothing is loaded and pattern and smileyMap
	 * stay null, so addSmileySpans needs a prior init with a non-null context.
	 */
	public void init(Context context) {
		if (context != null) {
			mContext = context;
			mDefaultEmoticonStringArray = mContext.getResources()
					.getStringArray(R.array.smiley_code_array);
			
			mXyEmoticonStringArray = mContext.getResources().getStringArray(
					R.array.smiley_code_mivator_array);
			
			mXyEmoticonYellowStringArray = mContext.getResources().getStringArray(
					R.array.smiley_code_mivator_yellow_array);
			
			mGifUglilyUncleEmoticonStringArray = mContext.getResources()
					.getStringArray(R.array.smiley_code_gif_uglily_uncle_array);
			
			mGifBlueEmoticonStringArray = mContext.getResources()
					.getStringArray(R.array.smiley_code_gif_blue_array);
			
			initSmileyPatterns();
			pattern = buildPattern();
			smileyMap = buildSmileyToRes();
		}
	}

	private void initSmileyPatterns() {
		initEmoticonPattern();
		initXyEmoticonRegExp();
		initXyEmoticonYellowRegExp();
	}

	/**
	 * Joins the codes with '|' and then escapes '[' and ']' so they match literally instead of
	 * opening a character class; other regex metacharacters are left as they are. For example,
	 * codes [a] and [b] give \[a\]|\[b\].
	 */
	private void initEmoticonPattern() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < mDefaultEmoticonStringArray.length; i++) {
			buf.append(mDefaultEmoticonStringArray[i]);
			// No '|' after the last code, so the expression has no empty alternative that would
			// match at every position.
			if (i < mDefaultEmoticonStringArray.length - 1) {
				buf.append("|");
			}
		}
		mDefaultRegExpress = buf.toString().replace("[", "\\[")
				.replace("]", "\\]");
	}

	private void initXyEmoticonRegExp() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < mXyEmoticonStringArray.length; i++) {
			buf.append(mXyEmoticonStringArray[i]);
			if (i < mXyEmoticonStringArray.length - 1) {
				buf.append("|");
			}
		}
		mXyEmoticonExpress = buf.toString().replace("[", "\\[")
				.replace("]", "\\]");
	}
	
	/**
	 * Same join as the two methods above, but '+' is also escaped so a code containing it matches
	 * literally rather than as a repeat.
	 */
	private void initXyEmoticonYellowRegExp() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < mXyEmoticonYellowStringArray.length; i++) {
			buf.append(mXyEmoticonYellowStringArray[i]);
			if (i < mXyEmoticonYellowStringArray.length - 1) {
				buf.append("|");
			}
		}
		mXyEmoticonYellowExpress = buf.toString().replace("[", "\\[")
				.replace("]", "\\]").replace("+", "\\+");
	}

	/**
	 * Returns a copy of the text with each recognised code covered by an ImageSpan sized iconSize
	 * by iconSize pixels. If alignBottom is true the image is bottom-aligned, otherwise
	 * baseline-aligned. A null input returns null. Unrecognised matches are left as plain text.
	 */
	public final CharSequence getSmileyCharSequence(CharSequence text,
			int iconSize, boolean alignBottom) {
		SpannableStringBuilder builder = null;
		if (text == null)
			builder = null;
		else {
			int length = text.length();
			builder = new SpannableStringBuilder(
					text);
			// The combined expression is rebuilt and compiled on every call. Java tries the
			// alternatives in order at each position, so a default code wins over a mivator or
			// yellow code that matches at the same start.
			String totalReg = mDefaultRegExpress + "|" + mXyEmoticonExpress + "|" + mXyEmoticonYellowExpress;
			Pattern smileyPattern = Pattern.compile(totalReg);
			// Matching runs over the original text while spans go on the builder; offsets agree
			// because setSpan adds markup without changing any characters.
			Matcher matcher = smileyPattern.matcher(text);
			int verticalAlignment = alignBottom ? ImageSpan.ALIGN_BOTTOM
					: ImageSpan.ALIGN_BASELINE;
			// Bounds are square, so an iconSize of 48 gives a 48 by 48 drawable.
			int imageSpanBound = iconSize;
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				String smileyCode = builder.subSequence(
						start, end).toString();
				// Each match is looked up in the default codes, then mivator, then yellow, and the
				// first hit's index selects the drawable in the paired ID array; a code present in
				// two sets takes the earlier set.
				int index = findInDefaultCodeArray(smileyCode);
				if (index != -1) {
					length = length - (end - start) + 1;
					Drawable smileyDrawable = mContext.getResources()
							.getDrawable(mDefaultEmoticonRsIdArray[index]);
					smileyDrawable.setBounds(0, 0, imageSpanBound,
							imageSpanBound);
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the code
					// outside the image span.
					builder
							.setSpan(new ImageSpan(smileyDrawable,
									verticalAlignment), start, end,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					continue;
				} else {
					int index1 = findInXyEmoticonArray(smileyCode);
					if (index1 != -1) {
						length = length - (end - start) + 1;
						Drawable smileyDrawable = mContext.getResources()
								.getDrawable(mXyEmoticonRsIdArray[index1]);
						smileyDrawable.setBounds(0, 0, imageSpanBound,
								imageSpanBound);
						builder
								.setSpan(new ImageSpan(smileyDrawable,
										verticalAlignment), start, end,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						int index2 = findInXyEmoticonYellowArray(smileyCode);
						if (index2 != -1) {
							length = length - (end - start) + 1;
							Drawable smileyDrawable = mContext.getResources()
									.getDrawable(mXyEmoticonYellowRsIdArray[index2]);
							smileyDrawable.setBounds(0, 0, imageSpanBound,
									imageSpanBound);
							builder
									.setSpan(new ImageSpan(smileyDrawable,
											verticalAlignment), start, end,
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		}
		return builder;
	}

	/**
	 * Linear scan with String.equals that returns the first matching index, or -1 when absent;
	 * getSmileyCharSequence relies on -1 to fall through to the next set.
	 */
	private int findInDefaultCodeArray(String smileyCode) {
		int index = 0;
		for (String smiley : mDefaultEmoticonStringArray) {
			if (smiley.equals(smileyCode))
				return index;
			index++;
		}
		index = -1;
		return index;
	}

	/**
	 * Same linear scan over the mivator codes.
	 */
	private int findInXyEmoticonArray(String smileyCode) {
		int index = 0;
		for (String smiley : mXyEmoticonStringArray) {
			if (smiley.equals(smileyCode))
				return index;
			index++;
		}
		index = -1;
		return index;
	}
	
	/**
	 * Same linear scan over the yellow codes.
	 */
	private int findInXyEmoticonYellowArray(String smileyCode) {
		int index = 0;
		for (String smiley : mXyEmoticonYellowStringArray) {
			if (smiley.equals(smileyCode))
				return index;
			index++;
		}
		index = -1;
		return index;
	}
	
	/**
	 * Returns the blue GIF drawable for an exact code, or 0 when none matches; 0 is never a valid
	 * resource ID, so callers can test for it.
	 */
	public int getGifBlueEmoticonRsId(String emoticonStr) {
		int resId = 0;
		for (int i = 0; i < mGifBlueEmoticonStringArray.length; i++) {
			if (mGifBlueEmoticonStringArray[i].equals(emoticonStr)) {
				resId = mGifBlueEmotioconRsIdArray[i];
				break;
			}
		}
		return resId;
	}

	public int getGifUglilyUncleEmoticonRsId(String emoticonStr) {
		int resId = 0;
		for (int i = 0; i < mGifUglilyUncleEmoticonStringArray.length; i++) {
			if (mGifUglilyUncleEmoticonStringArray[i].equals(emoticonStr)) {
				resId = mGifUglilyUncleEmotioconRsIdArray[i];
				break;
			}
		}
		return resId;
	}
	
	/**
	 * Null or empty input returns 0. Codes starting with "[=" go to the uncle set and all others
	 * to the blue set, so a code found in neither set still yields 0.
	 */
	public int getGifEmoticonRsId(String emoticonStr) {
		if(TextUtils.isEmpty(emoticonStr)) {
			return 0;
		}
		
		return emoticonStr.startsWith("[=") ? getGifUglilyUncleEmoticonRsId(emoticonStr) : getGifBlueEmoticonRsId(emoticonStr);
	}

	/**
	 * Returns the length of a default or mivator code that ends exactly at the end of text, or -1
	 * if none does; text must not be null. find() keeps scanning past each match, so the last
	 * match decides: in a 12-character text whose final code spans 8 to 12, the result is 4.
	 */
	public int getLengthOnEndIsSmiley(CharSequence text) {
		int totalLength = text.length();
		String totalReg = mDefaultRegExpress + "|" + mXyEmoticonExpress;
		Pattern p = Pattern.compile(totalReg);
		Matcher matcher = p.matcher(text);
		int length = -1;
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			if (end == totalLength) {
				length = end - start;
			}
		}
		return length;
	}

	/**
	 * Default-set-only Pattern and code-to-ID map, built by init and used by addSmileySpans.
	 */
	private Pattern pattern;
	private HashMap<String, Integer> smileyMap;

	/**
	 * idx must lie within 0 to getDefaultEmoticonCount() - 1, otherwise
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public final int getDefaultEmoticonRsId(int idx) {
		return mDefaultEmoticonRsIdArray[idx];
	}

	public final int getDefaultEmoticonCount() {
		return mDefaultEmoticonRsIdArray.length;
	}

	public final int getMivaTorEmoticonRsId(int idx) {
		return mXyEmoticonRsIdArray[idx];
	}

	/**
	 * Reloads the codes from resources if they are still null, which needs mContext to be set.
	 */
	public final String getDefaultEmoticonString(int idx) {
		if (mDefaultEmoticonStringArray == null) {
			mDefaultEmoticonStringArray = mContext.getResources()
					.getStringArray(R.array.smiley_code_array);
		}
		return mDefaultEmoticonStringArray[idx];
	}

	public final String getMivaTorEmoticonString(int idx) {
		if (mXyEmoticonStringArray == null) {
			mXyEmoticonStringArray = mContext.getResources().getStringArray(
					R.array.smiley_code_mivator_array);
		}
		return mXyEmoticonStringArray[idx];
	}
	
	/**
	 * Unlike the two getters above, this also checks mContext and returns an empty string when the
	 * codes cannot be loaded.
	 */
	public final String getMivatorYellowEmoticonString(int idx) {
		if (mXyEmoticonYellowStringArray == null && mContext != null) {
			mXyEmoticonYellowStringArray = mContext.getResources().getStringArray(
					R.array.smiley_code_mivator_yellow_array);
		}
		return mXyEmoticonYellowStringArray != null ? mXyEmoticonYellowStringArray[idx] : "";
	}

	/**
	 * The count comes from the ID array, so it is 46 whatever the number of codes the resource
	 * holds.
	 */
	public final int getMivatorEmoticonCount() {
		return mXyEmoticonRsIdArray.length;
	}
	
	public final int getMivatorYellowEmoticonRsId(int idx) {
		return mXyEmoticonYellowRsIdArray[idx];
	}

	public final int getMivatorYellowEmoticonCount() {
		return mXyEmoticonYellowRsIdArray.length;
	}
	
	public final int getGifUglilyUncleEmoticonRsid(int idx) {
		return mGifUglilyUncleEmotioconRsIdArray[idx];
	}
	
	public final int getGifBlueEmoticonRsid(int idx) {
		return mGifBlueEmotioconRsIdArray[idx];
	}
	
	public final String getGifUglilyUncleEmoticonString(int idx) {
		return mGifUglilyUncleEmoticonStringArray[idx];
	}
	
	public final String getGifBlueEmoticonString(int idx) {
		return mGifBlueEmoticonStringArray[idx];
	}
	
	public final int getGifUglilyUncleCount() {
		return mGifUglilyUncleEmotioconRsIdArray.length;
	}
	
	public final int getGifBlueCount() {
		return mGifBlueEmotioconRsIdArray.length;
	}

	/**
	 * Pattern.quote makes every character of a code match literally, unlike the bracket-only
	 * escaping above; three characters per code is only the builder's initial capacity.
	 */
	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(
				mDefaultEmoticonStringArray.length * 3);

		// Build a regex that looks like (:-)|:-(|...), but escaping the smilies
		// properly so they will be interpreted literally by the regex matcher.
		patternString.append('(');
		for (String s : mDefaultEmoticonStringArray) {
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Replace the extra '|' with a ')'
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");

		return Pattern.compile(patternString.toString());
	}

	/**
	 * Builds the hashtable we use for mapping the string version of a smiley
	 * (e.g. ":-)") to a resource ID for the icon version.
	 */
	private HashMap<String, Integer> buildSmileyToRes() {
		if (mDefaultEmoticonRsIdArray.length != mDefaultEmoticonRsIdArray.length) {
			throw new IllegalStateException(
					"Smiley resource ID/text mismatch");
		}

		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(
				mDefaultEmoticonRsIdArray.length);
		// Loops over the ID array's length and reads the code array at the same index, so the code
		// array needs at least 88 entries; a duplicate code keeps the later index's ID.
		for (int i = 0; i < mDefaultEmoticonRsIdArray.length; i++) {
			smileyToRes.put(mDefaultEmoticonStringArray[i],
					mDefaultEmoticonRsIdArray[i]);
		}

		return smileyToRes;
	}

	/**
	 * Covers each default-set code with an ImageSpan built from its resource ID at the drawable's
	 * own size and default bottom alignment, unlike getSmileyCharSequence, which sets explicit
	 * bounds. The map lookup is unboxed to int, so every matched code must be a key in smileyMap.
	 */
	public CharSequence addSmileySpans(CharSequence text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			int resId = smileyMap.get(matcher.group());
			builder.setSpan(new ImageSpan(mContext, resId), matcher.start(),
					matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}
	
	/**
	 * Returns the shared static array itself, so changes made by the caller show up in every
	 * lookup here.
	 */
	public String[] getGifEmoticonNames() {
		return mGifBlueEmoticonStringArray;
	}
	
	/**
	 * Returns the instance's ID array itself, paired by index with getGifEmoticonNames.
	 */
	public int[] getGifEmoticonIds() {
		return mGifBlueEmotioconRsIdArray;
	}

	/**
	 * Static cache of blue GIF code to drawable ID, shared by all instances and filled on first
	 * use.
	 */
	static private HashMap<String, Integer> gifFaceInfo = new HashMap<String, Integer>();
	
	public HashMap<String, Integer> getGifFaceInfo() {
		// Filled only while empty, so a later init with different resources does not refresh it;
		// the map itself is returned, so changes made by callers persist.
		if (gifFaceInfo.size() <= 0) {
			for (int i = 0; i < mGifBlueEmoticonStringArray.length; i++) {
				gifFaceInfo.put(mGifBlueEmoticonStringArray[i], mGifBlueEmotioconRsIdArray[i]);
			}
		}
		return gifFaceInfo;
	}
}
