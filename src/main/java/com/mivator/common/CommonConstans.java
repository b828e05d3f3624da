/*
 * Holds app-wide request codes, storage key names and static mutable state shared between screens,
 * such as selected images, a chosen video and per-page model lists. The key helpers build per-user
 * keys by appending a suffix to the user id. clearTempCache resets part of that state and leaves
 * the rest alone.
 */
package com.mivator.common;

import android.os.Bundle;

import com.mivator.media.AudioPlayer;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.model.CommonModel;
import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务常量文件
 *
 */
public class CommonConstans {

    /**
     * The private constructor keeps outside code from creating instances; every member is static.
     */
    private CommonConstans() {}


    /**页面标记：活动页首页*/
    public static final int PAGE_ACTIVITY_MAIN = 0;

    /**页面标记：活动页非首页*/
    public static final int PAGE_ACTIVITY_OTHER = 1;

    /** 能否分享微信 */
   public static boolean share2Wexin = true;

    /** 拍照 */
    public static final int TAKE_PHOTO = 101;

    /** 选择图片 */
    public static final int CHOOSE_PHOTO = 900;

    /** 编辑图片 */
    public static final int PREVIEW_SELECTED_PHOTO = 700;

    /** 缩放图片 */
    public static final int ZOOM_CHOOSE_PHOTO = 800;

    /** 绑定微博 */
    public static final int REQUEST_BIND_WEIBO = 1;

    /** 清车多余首次进入用户启动数量*/
    public static final int CLEAR_NEW_JOIN_COUNT = 1;

    /** 清车多余免费明星启动数量*/
    public static final int CLEAR_STAR_COUNT = 2;

    /** 清车xy频道未读*/
    public static final int CLEAR_XY_CHANNEL_COUNT = 4;

    /** 清车美女秀未读*/
    public static final int CLEAR_BEAUTY_FACE_COUNT = 5;

    /** 清车最新美女未读*/
    public static final int CLEAR_NEW_FACE_COUNT = 6;

    /** 清车同城附近未读*/
    public static final int CLEAR_CITY_NEARBY_COUNT = 7;

    /** 清车颜值排行未读*/
    public static final int CLEAR_FACE_RANK_COUNT = 8;

    /** 清车venue of the day的未读*/
    public static final int CLEAR_WEMEET_COUNT = 3;

    /** 非登陆用户启动天数 */
    public static final String UNKNOW_USER_BOOT_COUNT = "unknow_user_boot_count";

    /** 非登陆用户首次启动时间 */
    public static final String UNKNOW_USER_BOOT_TIME = "unknow_user_boot_time";

    /** 新版本通知action */
    public static final String NEW_VERSION_ACTION = "NEW_VERSION_ACTION";

    /** 选择视频 */
    public static final int CHOOSE_VIDEO = 901;

    /** 选择图片完成 */
    public static final int CHOOSE_PHOTO_DONE = 902;

    /** 选择图片返回 */
    public static final int CHOOSE_PHOTO_BACK = 903;

    // 清空用户消息数
    public static final String CLEAR_UNREAD_COUNT = "CLEAR_UNREAD_COUNT";

    /** 编辑体例选择 */
    public static final int CHOOSE_EXPERIENCE_BIZ = 905;
    /**
     * Follows CHOOSE_EXPERIENCE_BIZ (905) as 906 and 907; keep these distinct from the other
     * request codes here.
     */
    public static final int UPDATE_EXPERIENCE_BIZ = 906;
    public static final int ADD_EXPERIENCE_BIZ = 907;

    // 删除重启更新动态
    public static final int DELETE_DYNAMIC = 404; // 删除动态
    public static final int DELETE_SHOW = 405; // 删除秀
    public static final int UPDATA_DYNAMIC = 406; // 更新动态

    /** 选择图片界面是否需要占位符参数名 **/
    public static final String CHOOSE_PHOTO_PLACEHOLDER = "CHOOSE_PHOTO_PLACEHOLDER";

    /** 返回发现页的底部标签数量参数名 */
    public static final String CLEAR_DISCOVER_BOTTOM_COUNT = "CLEAR_DISCOVER_BOTTOM_COUNT";

    /** 清发现页未读 */
    public static final int CLEAR_DISCOVER_UNREAD_COUNT = 500;

    /**
     * Images picked for a show; clearImageList and clearTempCache empty this list in place.
     */
    public static ArrayList<ImageItem> showSelectedImages = new ArrayList<>();
    public static VideoItem video;
    /**
     * Not touched by clearTempCache, unlike showSelectedImages.
     */
    public static ArrayList<ImageItem> msgSelectedImages = new ArrayList<>();
    /**
     * shareBundle, registerAvatar and audioPlayerList also survive clearTempCache.
     */
    public static Bundle shareBundle = null;
    public static ImageItem registerAvatar;
    public static ImageItem coverImage;
    /**
     * Starts null and is reset to null rather than emptied, so readers must null-check it.
     */
    public static ArrayList<ImageItem> deleteImageList;

    /**
     * Plain HashMaps, so use from more than one thread needs outside synchronization;
     * clearTempCache empties both.
     */
    public static Map<String, Boolean> topChatMap = new HashMap<>();
    public static Map<String, List<CommonModel>> homePageMap = new HashMap<>();

    // 缓存录音列表
    public static List<AudioPlayer> audioPlayerList = new ArrayList<AudioPlayer>();

    /**
     * 登录用户启动天数key
     */
    public static final String getLoginUserBootCountKey(String userId) {
        // String.valueOf turns a null userId into "null", giving "null_boot_count" instead of
        // throwing; "42" gives "42_boot_count".
        return new StringBuilder(String.valueOf(userId)).append("_boot_count").toString();
    }

    /**
     * 登录用户首次启动时间key
     */
    public static final String getLoginUserBootTimeKey(String userId) {
        // Same pattern with a different suffix: "42" gives "42_boot_time".
        return new StringBuilder(String.valueOf(userId)).append("_boot_time").toString();
    }

    /**
     * 登录用户评论数key
     */
    public static final String getLoginUserCommentCountKey(String userId) {
        // "42" gives "42_comment_count".
        return new StringBuilder(String.valueOf(userId)).append("_comment_count").toString();
    }

    /**
     * 登录用户评论时间key
     */
    public static final String getLoginUserCommentTimeKey(String userId) {
        // "42" gives "42_comment_time".
        return new StringBuilder(String.valueOf(userId)).append("_comment_time").toString();
    }

    /**
     * 清空临时缓存
     */
    public static void clearTempCache() {
        // The list object is kept and emptied, not replaced, so code holding a reference to it
        // sees it empty.
        clearImageList();
        video = null;
        coverImage = null;
        // Unlike the maps below, which are cleared in place, this list is dropped to null.
        deleteImageList = null;
        topChatMap.clear();
        homePageMap.clear();
    }

    /**
     * 清空临时图片
     */
    public static void clearImageList() {

        // Empties only showSelectedImages; msgSelectedImages is left as is.
        showSelectedImages.clear();
    }
}
