/*
 * Pixel sizes for drawing danmaku items, each converted from a dp value by DensityUtility. All of
 * them are computed once, when the class is first loaded, from the context
 * ThreadUtils.getAppContext returns at that moment. Later changes to display density are not
 * picked up.
 */
package com.mivator.live_comment.danmaku;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DanmakuDimens {

    public static final int PADDING_TINY = DensityUtility.dip2px(ThreadUtils.getAppContext(), 2);
    /**
     * The text sizes are stored as float but hold the same kind of converted pixel value as the
     * int fields.
     */
    public static final float TEXT_SIZE_BIG = DensityUtility.dip2px(ThreadUtils.getAppContext(), 14);
    public static final float TEXT_SIZE_SMALL = DensityUtility.dip2px(ThreadUtils.getAppContext(), 12);
    public static final int HEIGHT = DensityUtility.dip2px(ThreadUtils.getAppContext(), 36);
    public static final int BOTTOM_OFFSET= DensityUtility.dip2px(ThreadUtils.getAppContext(), 22.68f);
    public static final int PADDING_MEDIUM = DensityUtility.dip2px(ThreadUtils.getAppContext(), 4);
    public static final int GAP = DensityUtility.dip2px(ThreadUtils.getAppContext(), 4);
    public static final int ICON_SIZE = DensityUtility.dip2px(ThreadUtils.getAppContext(), 12);
    public static final int BADGE_WIDTH = DensityUtility.dip2px(ThreadUtils.getAppContext(), 25);
    public static final int ICON_SPACING = DensityUtility.dip2px(ThreadUtils.getAppContext(), 2);
    public static final int ICON_TOP = DensityUtility.dip2px(ThreadUtils.getAppContext(), 7.659575f);
}
