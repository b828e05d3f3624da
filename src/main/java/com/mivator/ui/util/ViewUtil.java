/*
 * Computes sizes and layout parameters for feed pictures, covers and web views from the screen
 * width in pixels. The sizing methods return {width, height} arrays. resize applies such an array
 * to a view, creating plain ViewGroup.LayoutParams when the view has none. The margin helpers
 * convert dp to px through DensityUtility, except marginLinearLayout, which takes pixels as given.
 */
package com.mivator.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Layout sizes and margins of the older feed rows: pictures are fitted to the screen width.
 */
public class ViewUtil {

    /**
     * A picture's size in the feed: two thirds of the screen wide, its height in proportion.
     */
    public static int[] getImageNewSize(Context context, Integer width, Integer height, boolean keepRatio) {
        // This uses integer division: a 1080 px screen gives 720. The height then scales by
        // height/width, so a 400x300 picture becomes 720x540.
        int maxWidth = DisplayUtil.getScreenWidth(context) * 2 / 3;
        // A null or non-positive dimension falls back to a square of maxWidth, which also keeps
        // the division below from dividing by zero.
        if (width == null || height == null || width <= 0 || height <= 0) {
            return new int[]{maxWidth, maxWidth};
        }
        return new int[]{maxWidth, maxWidth * height / width};
    }

    public static int[] getImageFullScreen(Context context, int width, int height) {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // width must be positive, since zero throws ArithmeticException in the integer division.
        return new int[]{screenWidth, screenWidth * height / width};
    }

    public static int[] getImageFullScreenMargin(Context context, int width, int height, int marginDp) {
        // The margin is taken from both sides: on a 1080 px screen, 16 dp at density 3 is 48 px,
        // leaving 1080 - 96 = 984 px.
        int available = DisplayUtil.getScreenWidth(context) - 2 * DensityUtility.dip2px(context, marginDp);
        return new int[]{available, available * height / width};
    }

    /**
     * Sizes the view to the picture's feed size and gives that size.
     */
    public static int[] setBigImageView(Context context, ImageView view, int width, int height, int type) {
        int[] size = getImageNewSize(context, width, height, true);
        resize(view, size);
        return size;
    }

    public static int[] setBigImageView(Context context, ImageView view, int width, int height, int type, int scale) {
        return setBigImageView(context, view, width, height, type);
    }

    public static void setGifParams(Context context, View view, Integer width, Integer height, int type,
                                    boolean isImage) {
        resize(view, getImageNewSize(context, width, height, true));
    }

    private static void resize(View view, int[] size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet laid out may have no params, so new ones are made with the size. Either
        // way, setLayoutParams asks for a new layout.
        if (params == null) {
            params = new ViewGroup.LayoutParams(size[0], size[1]);
        } else {
            params.width = size[0];
            params.height = size[1];
        }
        view.setLayoutParams(params);
    }

    public static RelativeLayout.LayoutParams setCenterHorizontal(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The rule takes effect only when the view sits in a RelativeLayout.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public static LinearLayout.LayoutParams marginLeftRightLinear(Context context, int leftDp, int rightDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the left and right margins are set, converted from dp; top and bottom stay 0.
        params.setMargins(DensityUtility.dip2px(context, leftDp), 0, DensityUtility.dip2px(context, rightDp), 0);
        return params;
    }

    public static LinearLayout.LayoutParams marginLinearLayout(Context context, int left, int top, int right,
                                                               int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are used as pixels with no dp conversion, unlike the other margin helpers.
        params.setMargins(left, top, right, bottom);
        return params;
    }

    public static RelativeLayout.LayoutParams marginLeftRight(Context context, int leftDp, int rightDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtility.dip2px(context, leftDp), 0, DensityUtility.dip2px(context, rightDp), 0);
        return params;
    }

    public static RelativeLayout.LayoutParams marginLeft(Context context, int leftDp) {
        // The right margin is 0, with full width and wrapped height as in marginLeftRight.
        return marginLeftRight(context, leftDp, 0);
    }

    public static void setMarginLeft(Context context, View view, int leftDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable params can take a left margin; other params, or none, leave the view
        // unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = DensityUtility.dip2px(context, leftDp);
            view.setLayoutParams(params);
        }
    }

    /**
     * The cover picture on top of the timeline: the screen's width, two thirds of it high.
     */
    public static void setCoverImageParams(Activity activity, ImageView view) {
        int width = DisplayUtil.getScreenWidth(activity);
        // E.g. a 1080 px wide screen gives a 1080x720 cover.
        resize(view, new int[]{width, width * 2 / 3});
    }

    public static void initWebView(WebView webView, int width, int height) {
        // Zoom controls are on by default.
        initWebView(webView, width, height, true);
    }

    public static void initWebView(WebView webView, int width, int height, boolean zoom) {
        // A wide viewport with overview mode lays the page out at its own width and scales it to
        // fit the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(zoom);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        resize(webView, new int[]{width, height});
    }
}
