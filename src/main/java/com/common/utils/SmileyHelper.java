/*
 * Turns emoticon, level and pay-star codes inside chat text into inline image spans, and can color
 * one highlight string yellow. Loading reads each code list from string-array resources and joins
 * it into a regex alternation. A code's position in its array selects the drawable at the same
 * position in the matching resource-id array. applySmileysWithHighlight matches all lists at once,
 * then checks each matched text against the lists in a fixed order, and the first list containing
 * it decides the span. Code arrays and regex strings are static and shared, while drawable ids and
 * the context belong to each instance, normally the one from getInstance.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.mivator.live_comment.LiveCommentHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyHelper {
    // The drawables of the codes in smiley_code_array, smiley_code_mivator_array and
    // smiley_code_mivator_yellow_array, index for index (as in com.mivator.service.util.Emoticon).
    public static int[] smileyResIds = new int[] {
            R.drawable.emoticon_01, R.drawable.emoticon_02, R.drawable.emoticon_03, R.drawable.emoticon_04,
            R.drawable.emoticon_05, R.drawable.emoticon_06, R.drawable.emoticon_07, R.drawable.emoticon_08,
            R.drawable.emoticon_09, R.drawable.emoticon_10, R.drawable.emoticon_11, R.drawable.emoticon_12,
            R.drawable.emoticon_13, R.drawable.emoticon_14, R.drawable.emoticon_15, R.drawable.emoticon_16,
            R.drawable.emoticon_17, R.drawable.emoticon_18, R.drawable.emoticon_19, R.drawable.emoticon_20,
            R.drawable.emoticon_21, R.drawable.emoticon_22, R.drawable.emoticon_23, R.drawable.emoticon_24,
            R.drawable.emoticon_25, R.drawable.emoticon_26, R.drawable.emoticon_27, R.drawable.emoticon_28,
            R.drawable.emoticon_29, R.drawable.emoticon_30, R.drawable.emoticon_31, R.drawable.emoticon_32,
            R.drawable.emoticon_33, R.drawable.emoticon_34, R.drawable.emoticon_35, R.drawable.emoticon_36,
            R.drawable.emoticon_37, R.drawable.emoticon_38, R.drawable.emoticon_39, R.drawable.emoticon_40,
            R.drawable.emoticon_41, R.drawable.emoticon_42, R.drawable.emoticon_43, R.drawable.emoticon_44,
            R.drawable.emoticon_45, R.drawable.emoticon_46, R.drawable.emoticon_47, R.drawable.emoticon_48,
            R.drawable.emoticon_49, R.drawable.emoticon_50, R.drawable.emoticon_51, R.drawable.emoticon_52,
            R.drawable.emoticon_53, R.drawable.emoticon_54, R.drawable.emoticon_55, R.drawable.emoticon_56,
            R.drawable.emoticon_57, R.drawable.emoticon_58, R.drawable.emoticon_59, R.drawable.emoticon_60,
            R.drawable.emoticon_61, R.drawable.emoticon_62, R.drawable.emoticon_63, R.drawable.emoticon_64,
            R.drawable.emoticon_65, R.drawable.emoticon_66, R.drawable.emoticon_67, R.drawable.emoticon_68,
            R.drawable.emoticon_69, R.drawable.emoticon_70, R.drawable.emoticon_71, R.drawable.emoticon_72,
            R.drawable.emoticon_73, R.drawable.emoticon_74, R.drawable.emoticon_75, R.drawable.emoticon_76,
            R.drawable.emoticon_77, R.drawable.emoticon_78, R.drawable.emoticon_79, R.drawable.emoticon_80,
            R.drawable.emoticon_81, R.drawable.emoticon_82, R.drawable.emoticon_83, R.drawable.emoticon_84,
            R.drawable.emoticon_85, R.drawable.emoticon_86, R.drawable.emoticon_87, R.drawable.emoticon_88,
    };
    /**
     * Drawables for mivatorCodes by position; a result of indexOfMivatorCode indexes this 46-entry
     * array.
     */
    int[] mivatorResIds = new int[] {
            R.drawable.xy_emoticon_01, R.drawable.xy_emoticon_02, R.drawable.xy_emoticon_03, R.drawable.xy_emoticon_04,
            R.drawable.xy_emoticon_05, R.drawable.xy_emoticon_06, R.drawable.xy_emoticon_07, R.drawable.xy_emoticon_08,
            R.drawable.xy_emoticon_09, R.drawable.xy_emoticon_10, R.drawable.xy_emoticon_11, R.drawable.xy_emoticon_12,
            R.drawable.xy_emoticon_13, R.drawable.xy_emoticon_14, R.drawable.xy_emoticon_15, R.drawable.xy_emoticon_16,
            R.drawable.xy_emoticon_17, R.drawable.xy_emoticon_18, R.drawable.xy_emoticon_19, R.drawable.xy_emoticon_20,
            R.drawable.xy_emoticon_21, R.drawable.xy_emoticon_22, R.drawable.xy_emoticon_23, R.drawable.xy_emoticon_24,
            R.drawable.xy_emoticon_25, R.drawable.xy_emoticon_26, R.drawable.xy_emoticon_27, R.drawable.xy_emoticon_28,
            R.drawable.xy_emoticon_29, R.drawable.xy_emoticon_30, R.drawable.xy_emoticon_31, R.drawable.xy_emoticon_32,
            R.drawable.xy_emoticon_33, R.drawable.xy_emoticon_34, R.drawable.xy_emoticon_35, R.drawable.xy_emoticon_36,
            R.drawable.xy_emoticon_37, R.drawable.xy_emoticon_38, R.drawable.xy_emoticon_39, R.drawable.xy_emoticon_40,
            R.drawable.xy_emoticon_41, R.drawable.xy_emoticon_42, R.drawable.xy_emoticon_43, R.drawable.xy_emoticon_44,
            R.drawable.xy_emoticon_45, R.drawable.xy_emoticon_46,
    };
    /**
     * Drawables for mivatorYellowCodes by position; a result of indexOfMivatorYellowCode indexes
     * this 46-entry array.
     */
    int[] mivatorYellowResIds = new int[] {
            R.drawable.xy_emoticon_yellow_01, R.drawable.xy_emoticon_yellow_02, R.drawable.xy_emoticon_yellow_03, R.drawable.xy_emoticon_yellow_04,
            R.drawable.xy_emoticon_yellow_05, R.drawable.xy_emoticon_yellow_06, R.drawable.xy_emoticon_yellow_07, R.drawable.xy_emoticon_yellow_08,
            R.drawable.xy_emoticon_yellow_09, R.drawable.xy_emoticon_yellow_10, R.drawable.xy_emoticon_yellow_11, R.drawable.xy_emoticon_yellow_12,
            R.drawable.xy_emoticon_yellow_13, R.drawable.xy_emoticon_yellow_14, R.drawable.xy_emoticon_yellow_15, R.drawable.xy_emoticon_yellow_16,
            R.drawable.xy_emoticon_yellow_17, R.drawable.xy_emoticon_yellow_18, R.drawable.xy_emoticon_yellow_19, R.drawable.xy_emoticon_yellow_20,
            R.drawable.xy_emoticon_yellow_21, R.drawable.xy_emoticon_yellow_22, R.drawable.xy_emoticon_yellow_23, R.drawable.xy_emoticon_yellow_24,
            R.drawable.xy_emoticon_yellow_25, R.drawable.xy_emoticon_yellow_26, R.drawable.xy_emoticon_yellow_27, R.drawable.xy_emoticon_yellow_28,
            R.drawable.xy_emoticon_yellow_29, R.drawable.xy_emoticon_yellow_30, R.drawable.xy_emoticon_yellow_31, R.drawable.xy_emoticon_yellow_32,
            R.drawable.xy_emoticon_yellow_33, R.drawable.xy_emoticon_yellow_34, R.drawable.xy_emoticon_yellow_35, R.drawable.xy_emoticon_yellow_36,
            R.drawable.xy_emoticon_yellow_37, R.drawable.xy_emoticon_yellow_38, R.drawable.xy_emoticon_yellow_39, R.drawable.xy_emoticon_yellow_40,
            R.drawable.xy_emoticon_yellow_41, R.drawable.xy_emoticon_yellow_42, R.drawable.xy_emoticon_yellow_43, R.drawable.xy_emoticon_yellow_44,
            R.drawable.xy_emoticon_yellow_45, R.drawable.xy_emoticon_yellow_46,
    };
    /**
     * Both arrays are empty, so getUglilyUncleCount and getBlueCount return 0 and their getResId
     * methods throw for any index.
     */
    int[] uglilyUncleResIds = new int[] {};
    int[] blueResIds = new int[] {};
    private HashMap<String, Integer> resIdMap = new HashMap<String, Integer>();
    //等级图标
    int[] levelResIds = new int[]{R.drawable.identity_level1,R.drawable.identity_level2,R.drawable.identity_level3,R.drawable.identity_level4,
             R.drawable.identity_level5,R.drawable.identity_level100};

    //星秀图标
    int[] starResIds = new int[]{R.drawable.star_yan};
    /**
     * These regex strings and the code arrays below are static, so every SmileyHelper shares them
     * and the latest loadResources call wins.
     */
    private static String smileyCodeRegex;
    private static String levelCodeRegex;//等级
    private static String userPayCodeRegex;//pay star
    private static String mivatorCodeRegex;
    private static String mivatorYellowCodeRegex;
    private static String[] smileyCodes;
    private static String[] mivatorCodes;

    private static String[] mivatorYellowCodes;

    private static String[] uglilyUncleCodes;
    private static String[] blueCodes;

    //等级
    private static String[] levelCodes;

    private static String[] userPayCodes;//pay star

    static public SmileyHelper instance;

    /**
     * Cuts off an unfinished code at the end: when the last '[' comes after the last ']',
     * everything from that '[' on is dropped. For "hi[sm" the positions are 2 and -1, giving "hi";
     * "hi[a]" (2 and 4) and text with no brackets (-1 and -1) come back unchanged.
     */
    public  static String stripTrailingBracket(String text) {
        int lastOpeningPos = text.lastIndexOf("[");
        int lastClosingPos = text.lastIndexOf("]");
        if (lastOpeningPos > lastClosingPos) {
            return text.substring(0, lastOpeningPos);
        }
        return text;
    }

    /**
     * The ctx argument is not used; the first call builds the shared instance from
     * ThreadUtils.getAppContext(), and later calls return that same object without any
     * synchronization.
     */
    public static SmileyHelper getInstance(Context ctx) {
        if (instance == null) {
            Context context = ThreadUtils.getAppContext();
            instance = new SmileyHelper(context);
        }
        return instance;
    }

    /**
     * 加载表情资源
     *
     * @param context 用于读取资源的 context
     */
    public SmileyHelper(Context context) {
        // A null context skips loading, so the static code arrays keep whatever an earlier
        // instance loaded, or stay null.
        loadResources(context);
    }

    /**
     * Linear scan returning the position of the first code equal to s, or -1; i and j advance
     * together, so the result equals j. That position indexes smileyResIds, so the code array and
     * drawable array must line up entry for entry.
     */
    private int indexOfSmileyCode(String s) {
        int i = 0;
        String[] codes;
        int count = (codes = smileyCodes).length;

        for (int j = 0; j < count; ++j) {
            String code = codes[j];
            if (code.equals(s)) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    /**
     * Same scan over mivatorCodes.
     */
    private int indexOfMivatorCode(String s) {
        int i = 0;
        String[] codes;
        int count = (codes = mivatorCodes).length;

        for (int j = 0; j < count; ++j) {
            String code = codes[j];
            if (code.equals(s)) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    //pay star
    private int indexOfUserPayCode(String s) {
        // Same scan over userPayCodes; a hit indexes starResIds, which holds one drawable, so only
        // position 0 can be drawn without an ArrayIndexOutOfBoundsException.
        int i = 0;
        String[] codes;
        int count = (codes = userPayCodes).length;

        for (int j = 0; j < count; ++j) {
            String code = codes[j];
            if (code.equals(s)) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    /**
     * Same scan over mivatorYellowCodes.
     */
    private int indexOfMivatorYellowCode(String s) {
        int i = 0;
        String[] codes;
        int count = (codes = mivatorYellowCodes).length;

        for (int j = 0; j < count; ++j) {
            String code = codes[j];
            if (code.equals(s)) {
                return i;
            }

            ++i;
        }

        return -1;
    }
    //等级
    private int indexOfLevelCode(String s) {
        // Same scan over levelCodes; a hit indexes levelResIds, which holds six drawables.
        int i = 0;
        String[] codes;
        int count = (codes = levelCodes).length;
        for (int j = 0; j < count; ++j) {
            String code = codes[j];
            if (code.equals(s)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Each builder reads only its own array and writes its own static string, so their order here
     * is free; all five must have run before applySmileysWithHighlight concatenates them.
     */
    private void buildPatterns() {
        this.buildSmileyRegex();
        this.buildMivatorRegex();
        this.buildMivatorYellowRegex();
        //等级
        this.buildLevelRegex();
        //userPay
        this.buildUserPayRegex();
    }

    /**
     * Joins the codes with '|' and then escapes '[' and ']', so codes "[a]" and "[b]" become
     * \[a\]|\[b\]. Escaping after the join leaves '|' untouched, but any other regex metacharacter
     * in a code stays live, so codes may only use brackets as special characters.
     */
    private void buildSmileyRegex() {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < smileyCodes.length; ++i) {
            buf.append(smileyCodes[i]);
            if (i < smileyCodes.length - 1) {
                buf.append("|");
            }
        }

        smileyCodeRegex = buf.toString().replace("[", "\\[").replace("]", "\\]");
    }

    private void buildMivatorRegex() {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < mivatorCodes.length; ++i) {
            buf.append(mivatorCodes[i]);
            if (i < mivatorCodes.length - 1) {
                buf.append("|");
            }
        }

        mivatorCodeRegex = buf.toString().replace("[", "\\[").replace("]", "\\]");
    }

    private void buildMivatorYellowRegex() {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < mivatorYellowCodes.length; ++i) {
            buf.append(mivatorYellowCodes[i]);
            if (i < mivatorYellowCodes.length - 1) {
                buf.append("|");
            }
        }

        // Yellow codes also get '+' escaped, so a '+' inside a code matches literally instead of
        // acting as a quantifier.
        mivatorYellowCodeRegex = buf.toString().replace("[", "\\[").replace("]", "\\]").replace("+", "\\+");
    }
    //等级
    private void buildLevelRegex() {
        // Same join and bracket escaping for level codes, as in buildSmileyRegex.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < levelCodes.length; ++i) {
            buf.append(levelCodes[i]);
            if (i < levelCodes.length - 1) {
                buf.append("|");
            }
        }
        levelCodeRegex = buf.toString().replace("[", "\\[").replace("]", "\\]");
    }
    //pay star
    private void buildUserPayRegex() {
        // Same join and bracket escaping for pay-star codes.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < userPayCodes.length; ++i) {
            buf.append(userPayCodes[i]);
            if (i < userPayCodes.length - 1) {
                buf.append("|");
            }
        }
        userPayCodeRegex = buf.toString().replace("[", "\\[").replace("]", "\\]");
    }

    /**
     * Builds an alternation with every code wrapped by Pattern.quote, so no character in a code is
     * special: codes [a] and [b] give (\Q[a]\E|\Q[b]\E).
     */
    private Pattern compileSmileyPattern() {
        StringBuilder patternString = new StringBuilder(smileyCodes.length * 3);
        patternString.append('(');
        String[] codes;
        int count = (codes = smileyCodes).length;

        for (int i = 0; i < count; ++i) {
            String s = codes[i];
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }

        // Each code was followed by '|', and this swaps the last one for ')'; with no codes the
        // '(' itself is swapped, leaving ")" which Pattern.compile rejects.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    private Pattern smileyPattern;
    private HashMap<String, Integer> smileyIdMap;
    /**
     * Set only by loadResources; every getDrawable call in applySmileysWithHighlight and the lazy
     * code loaders below depend on it.
     */
    private Context context;

    private HashMap<String, Integer> buildSmileyIdMap() {
        if (smileyResIds.length != smileyResIds.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        } else {
            HashMap<String, Integer> smileyIdMap = new HashMap(smileyResIds.length);

            // The loop runs over smileyResIds, so smiley_code_array needs at least 88 entries or
            // smileyCodes[i] throws; duplicate codes keep the id of the last one.
            for (int i = 0; i < smileyResIds.length; ++i) {
                smileyIdMap.put(smileyCodes[i], smileyResIds[i]);
            }

            return smileyIdMap;
        }
    }

    public final int getSmileyCount() {
        return smileyResIds.length;
    }

    /**
     * Indexes smileyResIds directly; an index outside 0 to 87 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getSmileyResId(int index) {
        return smileyResIds[index];
    }

    public final CharSequence toSpannable(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        LinkedList allKeys = new LinkedList();
        Matcher matcher = smileyPattern.matcher(text);
        while (matcher.find()) {
            String code = matcher.group();
            allKeys.add(code);
        }

        return builder;
    }

    /**
     * Same as applySmileysWithHighlight with no highlight.
     */
    public final CharSequence applySmileys(CharSequence text, int size, boolean inTextView) {
        return this.applySmileysWithHighlight(text, size, inTextView, null);
    }

    /**
     * Returns a SpannableStringBuilder copy of text with spans added; matched codes keep their
     * characters under the span, so copying or measuring the result still sees the code text. size
     * sets both sides of emoticon images in pixels, while pay-star and level icons ignore it.
     */
    public final CharSequence applySmileysWithHighlight(CharSequence text, int size,
                                                        boolean inTextView, String highlight) {
        if (text == null) {
            return null;
        } else {
            int length = text.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Alternatives are tried left to right at each position, so when two codes start at
            // the same place the one from the earlier list, or earlier in its array, wins even if
            // the other is longer: with smiley "[x]" and level "[x]2", text "[x]2" matches "[x]"
            // and leaves "2" as text.
            String smileyRegex = smileyCodeRegex + "|" + mivatorCodeRegex + "|" + mivatorYellowCodeRegex+"|"+levelCodeRegex+"|"+userPayCodeRegex;
            if (!TextUtils.isEmpty(highlight)) {
                // 高亮文字按字面匹配
                smileyRegex = smileyRegex + "|" + Pattern.quote(highlight);
            }

            // A new pattern is compiled on each call, as the highlight part differs from call to
            // call.
            Matcher smileyMatcher = Pattern.compile(smileyRegex).matcher(text);
            // ALIGN_BOTTOM lines an image up with the bottom of the line including descent,
            // ALIGN_BASELINE with the text baseline; only emoticons follow this choice, pay-star
            // and level icons always use the baseline.
            int textCharAlignment = inTextView ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE;

            while (smileyMatcher.find()) {
                int start = smileyMatcher.start();
                int end = smileyMatcher.end();
                // The matched text itself is the key; the lists are searched in the order smiley,
                // mivator, yellow, pay star, highlight, level, so a code present in two lists gets
                // the earlier list's drawable.
                CharSequence key = builder.subSequence(start, end);
                String code = key.toString();
                int smileyIndex = this.indexOfSmileyCode(code);
                Drawable ds;
                if (smileyIndex != -1) {
                    length -= end - start - 1;
                    ds = context.getResources().getDrawable(smileyResIds[smileyIndex]);
                    // Emoticons become a size by size square whatever the drawable's own
                    // dimensions: size 40 gives bounds 0,0,40,40.
                    ds.setBounds(0, 0, size, size);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the code
                    // out of the span.
                    builder.setSpan(new ImageSpan(ds, textCharAlignment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }

                int mivatorIndex = this.indexOfMivatorCode(code);
                if (mivatorIndex != -1) {
                    length -= end - start - 1;
                    ds = context.getResources().getDrawable(mivatorResIds[mivatorIndex]);
                    ds.setBounds(0, 0, size, size);
                    builder.setSpan(new ImageSpan(ds, textCharAlignment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }

                smileyIndex = this.indexOfMivatorYellowCode(code);
                if (smileyIndex != -1) {
                    length -= end - start - 1;
                    ds = context.getResources().getDrawable(mivatorYellowResIds[smileyIndex]);
                    ds.setBounds(0, 0, size, size);
                    builder.setSpan(new ImageSpan(ds, textCharAlignment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }
                //星秀
                smileyIndex = this.indexOfUserPayCode(code);
                if (smileyIndex != -1) {
                    length -= end - start - 1;
                    ds = context.getResources().getDrawable(starResIds[smileyIndex]);
                    // Pay-star icons are scaled to 80% of their intrinsic size and truncated: a 50
                    // by 21 drawable gets bounds 40 by 16.
                    ds.setBounds(0, 0, (int) (ds.getIntrinsicWidth() * 0.8), (int) (ds.getIntrinsicHeight() * 0.8));
                    builder.setSpan(new ImageSpan(ds, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }

                // Checked after the pay-star list but before levels, so a highlight equal to a
                // level code is colored yellow instead of drawn as a level icon, while one equal
                // to an emoticon or pay code still becomes an image.
                if (!TextUtils.isEmpty(highlight) && code.equals(highlight)) {
                    length -= end - start - 1;
                    builder.setSpan(new ForegroundColorSpan(Color.YELLOW), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    //等级
                    smileyIndex = this.indexOfLevelCode(code);
                    if (smileyIndex != -1) {
                        length -= end - start - 1;
                        // Level icons take the same 80% scaling and baseline alignment as pay
                        // stars.
                        ds = context.getResources().getDrawable(levelResIds[smileyIndex]);
                        ds.setBounds(0, 0, (int) (ds.getIntrinsicWidth() * 0.8), (int) (ds.getIntrinsicHeight() * 0.8));
                        builder.setSpan(new ImageSpan(ds, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // When the first mention in the highlight equals the logged-in user's nickname, the
            // last highlight.length() characters are also colored yellow, which covers the
            // highlight only when the text ends with it.
            if (!TextUtils.isEmpty(highlight) && LoginRepository.getInstance().getNickname().equals(LiveCommentHelper.extractFirstMention(highlight))) {
                builder.setSpan(new ForegroundColorSpan(Color.YELLOW), builder.length() - highlight.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return builder;
        }
    }

    public final int getMivatorCount() {
        return this.mivatorResIds.length;
    }

    public final int getMivatorResId(int index) {
        return this.mivatorResIds[index];
    }

    /**
     * Reads every code list into the shared static arrays, then builds the regex strings, the
     * quoted smiley pattern and the smiley id map; the pattern and the map read smileyCodes, so
     * they must come after it is loaded. Calling it again with another context reloads the statics
     * for every instance.
     */
    public void loadResources(Context context) {
        if (context != null) {
            this.context = context;
            smileyCodes = this.context.getResources().getStringArray(R.array.smiley_code_array);
            mivatorCodes = this.context.getResources().getStringArray(R.array.smiley_code_mivator_array);
            mivatorYellowCodes = this.context.getResources().getStringArray(R.array.smiley_code_mivator_yellow_array);
            // The uglily-uncle and blue lists are loaded but have no drawables and take no part in
            // matching.
            uglilyUncleCodes = this.context.getResources().getStringArray(R.array.smiley_code_gif_uglily_uncle_array);
            blueCodes = this.context.getResources().getStringArray(R.array.smiley_code_gif_blue_array);
            //等级
            levelCodes = this.context.getResources().getStringArray(R.array.level_array);
            //pay star
            userPayCodes = this.context.getResources().getStringArray(R.array.userPayUser);

            buildPatterns();
            this.smileyPattern = this.compileSmileyPattern();
            this.smileyIdMap = this.buildSmileyIdMap();
        }
    }

    public final int getMivatorYellowCount() {
        return this.mivatorYellowResIds.length;
    }

    public final int getUglilyUncleCount() {
        return this.uglilyUncleResIds.length;
    }

    public final int getBlueCount() {
        return this.blueResIds.length;
    }

    public final int getMivatorYellowResId(int index) {
        return this.mivatorYellowResIds[index];
    }

    public final int getUglilyUncleResId(int index) {
        return this.uglilyUncleResIds[index];
    }

    public final int getBlueResId(int index) {
        return this.blueResIds[index];
    }

    /**
     * Reloads smileyCodes from resources when null; this needs context, which only loadResources
     * sets.
     */
    public final String getSmileyCode(int index) {
        if (smileyCodes == null) {
            smileyCodes = context.getResources().getStringArray(R.array.smiley_code_array);
        }
        return smileyCodes[index];
    }

    public final String getMivatorCode(int index) {
        if (mivatorCodes == null) {
            mivatorCodes = context.getResources().getStringArray(R.array.smiley_code_mivator_array);
        }
        return mivatorCodes[index];
    }

    public final String getMivatorYellowCode(int index) {
        // Loads the yellow codes when missing and a context exists; if they are still null, an
        // empty string is returned instead of throwing.
        mivatorYellowCodes = mivatorYellowCodes == null && context != null ? this.context.getResources().getStringArray(R.array.smiley_code_mivator_yellow_array) : mivatorYellowCodes;
        return mivatorYellowCodes != null ? mivatorYellowCodes[index] : "";
    }

    public final String getUglilyUncleCode(int index) {
        // No lazy load here, unlike the getters above: this throws if the array was never loaded
        // or the index is out of range.
        return uglilyUncleCodes[index];
    }

    public final String getBlueCode(int index) {
        return blueCodes[index];
    }
}
