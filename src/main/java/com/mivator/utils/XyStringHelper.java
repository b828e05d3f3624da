package com.mivator.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.utils.ToastUtil;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.UrlModel;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.common.XYConfig;

import java.io.File;
import java.util.regex.Matcher;

/**
 * Texts, links and badges of the older lists and detail screens.
 */
public class XyStringHelper {

    /**
     * A count as text, from ten thousand on in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String countToStringFormat(Integer count) {
        // A null count shows as "0".
        int n = count == null ? 0 : count;
        if (n < 10000) {
            return String.valueOf(n);
        }
        // Rounded to one decimal: 15000 gives "1.5万" and 99999 gives "10.0万".
        return String.format("%.1f万", n / 10000.0);
    }

    /**
     * Toasts the failure text of a core reply ("DESC"), or the network error when there is none.
     */
    public static void showErrorTips(Context context, Bundle bundle) {
        String desc = bundle == null ? null : bundle.getString("DESC");
        // An empty DESC also falls back to the network error text.
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showShortToast(context, R.string.net_error_1);
        } else {
            ToastUtil.showShortToastMessage(context, desc);
        }
    }

    /**
     * Shows the verified badge for a user with a verification level, and the weibo mark when a
     * verification reason is given.
     */
    public static void setUserLevel(Context context, ImageView vLogo, ImageView weiboVerified, Integer lid,
                                    String verifiedReason) {
        // A null or zero level hides the badge.
        if (lid != null && lid > 0) {
            AppHelper.setLevelIcon(context, lid, vLogo);
            vLogo.setVisibility(View.VISIBLE);
        } else {
            vLogo.setVisibility(View.GONE);
        }
        weiboVerified.setVisibility(TextUtils.isEmpty(verifiedReason) ? View.GONE : View.VISIBLE);
    }

    public static void getImageLevel(Context context, ImageView vLogo, ImageView weiboVerified, ImageView starBlue,
                                     ImageView starGreen, Integer level) {
        // No reason is passed, so the weibo mark is always hidden here, as are both stars.
        setUserLevel(context, vLogo, weiboVerified, level, null);
        starBlue.setVisibility(View.GONE);
        starGreen.setVisibility(View.GONE);
    }

    /**
     * The verification reason of a verified user, else empty.
     */
    public static CharSequence getAuthString(Context context, StarContactModel user) {
        return authString(user.verified, user.verifiedReason);
    }

    public static CharSequence getAuthString(Context context, UserModel user) {
        return authString(user.verified, user.verifiedReason);
    }

    private static CharSequence authString(Integer verified, String reason) {
        // Needs verified above 0 and a non-null reason. An empty reason still passes.
        return verified != null && verified > 0 && reason != null ? reason : "";
    }

    public static CharSequence getTitle(Context context, String nickname, float textSize, Integer hostUser,
                                        Integer payUser, Integer mastertype, Integer lid) {
        // Only the nickname is used, and null gives empty text.
        return nickname == null ? "" : nickname;
    }

    public static CharSequence getTitle(Context context, int colorRes, String nickname, float textSize, Integer hostUser,
                                        Integer payUser, Integer mastertype, Integer lid) {
        return getTitle(context, nickname, textSize, hostUser, payUser, mastertype, lid);
    }

    public static SpannableString getExperienceString(Context context, ExperienceModel experience) {
        return new SpannableString(experience.title == null ? "" : experience.title);
    }

    public static boolean isGifImage(String url) {
        // Case is ignored, so "A.GIF" counts. An address with anything after ".gif" does not.
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    /**
     * Deletes the character, or the whole emoticon, before the cursor, as the delete key does.
     */
    public static void deleteEmoticon(EditText editText) {
        // Sends both down and up so the field sees a complete key press.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public static String getDynamicSmallUrl(String url) {
        return XyImage.getImageSizeUrl(url, XyImage.IMAGE_200);
    }

    public static String getDynamicBigUrl(Context context, String url) {
        return XyImage.getImageSizeUrl(url, XyImage.IMAGE_640);
    }

    public static String getBitImageNoMark(String url) {
        return XyImage.getImageSizeUrl(url, XyImage.IMAGE_1010);
    }

    /**
     * The page about a user's level.
     */
    public static String getPersonLevel(String userId, int level, int type) {
        // For userId "12", level 3 and type 1 this gives SHARE_URL + "/u/12/level?level=3&type=1".
        return XYConfig.SHARE_URL + "/u/" + userId + "/level?level=" + level + "&type=" + type;
    }

    /**
     * The first web link in the text, if any.
     */
    public static UrlModel getUrlModel(String text) {
        if (text != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            if (matcher.find()) {
                // start and end index the link within the text, with end exclusive. A null text or
                // no link gives an empty UrlModel.
                return new UrlModel(matcher.group(), matcher.start(), matcher.end());
            }
        }
        return new UrlModel();
    }

    /**
     * The downloaded copy of a voice clip when there is one, else its address.
     */
    public static String getRealVoicePath(String url) {
        // The local copy is found by the address's last path part, so url must not be null.
        File local = new File(ConstCode.DISK_SOUND_PATH, getUrlName(url));
        return local.exists() ? local.getAbsolutePath() : url;
    }

    /**
     * The last part of an address's path.
     */
    public static String getUrlName(String url) {
        // An address with no slash gives the whole string; a trailing slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static String createLargeImageHTML(String url) {
        return "<html><body style=\"margin:0;padding:0\"><img src=\"" + url + "\" width=\"100%\"/></body></html>";
    }

    public static String createYoukuHTML(String videoId, int width, double height) {
        // The height is cut to whole pixels: 180.9 gives 180.
        return "<html><body style=\"margin:0;padding:0\"><iframe width=\"" + width + "\" height=\"" + (int) height
                + "\" src=\"http://player.youku.com/embed/" + videoId + "\" frameborder=0></iframe></body></html>";
    }
}
