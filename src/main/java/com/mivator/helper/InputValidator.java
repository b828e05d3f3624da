package com.mivator.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Checks on what the user types in the profile editors.
 */
public class InputValidator {

    private static final String[] SEPARATORS = {"[", "`", "~", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "+", "=", "|",
            "{", "}", "'", ":", ";", ",", "]", ".", "<", ">", "/", "?", "！", "；", "：", "。", "，", "、", "？"};

    /**
     * More than 12 space-separated tags.
     */
    public static boolean isOverLimit(String tags) {
        // split drops trailing empty pieces but not inner or leading ones, so "a  b" counts as
        // three tags.
        return tags.split(" ").length > 12;
    }

    public static boolean isEmail(String text) {
        // find with ^ and $ must match the whole text; only ASCII letters pass, and the last
        // domain part needs two or more letters.
        return Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
                .matcher(text).find();
    }

    /**
     * A nickname of letters, digits, '-', '_' and Chinese characters.
     */
    public static boolean isValid(String nickname) {
        return Pattern.compile("^[-_a-zA-Z0-9\u4e00-\u9fa5]+$").matcher(nickname).find();
    }

    /**
     * Free text to tags: punctuation, ASCII or full-width, separates like a space; empty pieces are
     * dropped.
     */
    public static ArrayList<String> splitTags(String text) {
        // Every separator becomes a space before the split, so any mix of them parts tags: "a,b。c"
        // gives a, b and c.
        for (String separator : SEPARATORS) {
            text = text.replace(separator, " ");
        }
        ArrayList<String> tags = new ArrayList<String>();
        for (String tag : text.split(" ")) {
            // Runs of separators leave empty pieces; the trim check drops them and stores the
            // trimmed tag.
            if (!TextUtils.isEmpty(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        return tags;
    }
}
