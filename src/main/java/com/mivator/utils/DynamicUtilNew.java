/*
 * Binds feed posts, forwarded posts, comment rows and like lists into recycled view holders, and
 * attaches their click handlers, all through static methods. For post images, showDynamicGridView
 * chooses between a single large image, a pair of large images, an oversized image drawn in a
 * WebView, or a grid; many of those paths end in userGridViewShowMultiImages and then multiImages,
 * which fill the hot grid, the single-column list or the normal grid through adapters. The methods
 * share static state. isHot, set through setIsTimeLine, steers both layout and click handling, so
 * it must be set before binding. isForward is written by the show methods and read later by
 * multiImages. blankClick and one shared Timer let the grid's touch listener tell a tap on an
 * image from a tap on empty grid space: image taps open the photo album, and blank taps open the
 * comment detail screen.
 */
package com.mivator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.HotCommentActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.DynamicImageAdapter;
import com.mivator.adapter.DynamicImageHotAdapter;
import com.mivator.adapter.TimeLineZanAdapter;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.UrlModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.TimeLineImageModel;
import com.mivator.service.cache.model.TimeLineSayingModel;
import com.mivator.service.cache.model.TimeLineWorksModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.ui.util.XyTextUtil;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.TextViewFixTouchConsume;
import com.mivator.widget.URLSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DynamicUtilNew {
    private static final String TAG = "DynamicUtilNew";
    /**
     * One shared loader instance handles every image and GIF request in this class.
     */
    private static XyImageLoader imageLoader = XyImageLoader.getInstance();
    /**
     * setForwardContent and setTextClick each overwrite this before using it. The initComment
     * methods use their own emoticon parameter instead of this field.
     */
    private static Emoticon emoticon;
    /**
     * GridViewOnTouchListener sets this to false on ACTION_DOWN, and the image item listeners set
     * it to true. The delayed check after ACTION_UP reads it to decide whether the tap landed on
     * empty grid space. It is package-private so the nested listener classes can reach it.
     */
    static boolean blankClick;
    /**
     * A single Timer, and so a single background thread, runs every delayed blank-tap check. The
     * TimerTask bodies therefore run off the UI thread.
     */
    private static Timer timer = new Timer();
    /**
     * True while a forwarded post (type 1) is being bound. multiImages reads it to decide whether
     * the detail screen also shows the normal grid.
     */
    private static boolean isForward = false;
    /**
     * Hot-feed mode flag. No method takes it as a parameter, so every bind after setIsTimeLine
     * uses the last value that was stored.
     */
    private static boolean isHot;

    /**
     * Stores the argument in isHot. The flag is static and persists across all later calls, so
     * callers must set it before binding whenever they switch between the hot feed and other
     * lists.
     */
    public static void setIsTimeLine(boolean _ishot){
        isHot = _ishot;
    }

    /**
     * 设置动态对应的图片
     *
     * @param type    0 主微博 1 转发微博
     */
    public static void showDynamicGridView(final Context context, ViewHolderFactory.DynamicViewHolder holder, final DynamicDataModel data, int type) {
        // Records whether this bind is for a forwarded post. This must happen before any branch
        // reaches multiImages, which reads the flag.
        isForward = type == 1;
        // rl微薄图片共用外层 影响页边距一起修改
        if ((data.saying != null && data.saying.images.size() > 0) || (data.dynamicPics != null && data.dynamicPics.size() > 0)) {
            // Each of these is assigned only on the branches that use it.
            RelativeLayout.LayoutParams params = null;
            LinearLayout.LayoutParams imgParam = null;
            // Only main posts (type 0) adjust margins here. Forwarded posts keep whatever layout
            // their views already have.
            switch (type) {
                case 0:
                    // The feed and personal-home screens use either the hot grid margins or a
                    // height computed from the first image. Every other screen uses a plain 72 dp
                    // left margin and square corners on the first big image.
                    if (context instanceof MainActivity || context instanceof PersonalHomePage) {
                        if (isHot) {
                            params = ViewUtil.marginLeftRight(context, 20, 20);
                            holder.commonViewHolder.gvHotGridView.setLayoutParams(params);
                        } else {
                            // A height of 0 means none could be computed, and the layout then
                            // falls back to WRAP_CONTENT below.
                            int height = 0;

                            // Read from saying.images when saying is present. This branch
                            // is reached only when saying has images or dynamicPics is non-empty.
                            ArrayList<TimeLineImageModel> images = data.saying != null ? data.saying.images : null;
                            if (images != null && images.size() > 0) {
                                TimeLineImageModel imageModel = images.get(0);
                                // The computed height scales the first image to the feed content
                                // width; countImageHeigh holds the arithmetic.
                                height = countImageHeigh(imageModel, context);
                            }
                            if (height == 0) {
                                imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            } else {
                                imgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                            }
                            // The left margin is 6 * 12 = 72 dp and the right margin is 22 dp. The
                            // left margin matches the 72 dp left indent given to the grid just
                            // below.
                            imgParam.setMargins(DensityUtility.dip2px(context, 6 * 12f), 0, DensityUtility.dip2px(context, 22), 0);
                            holder.rlBigSubImageLayout1.setLayoutParams(imgParam);
                            params = ViewUtil.marginLeft(context, 72);
                            holder.gridView.setLayoutParams(params);
                        }
                    } else {
                        params = ViewUtil.marginLeft(context, 72);
                        holder.ivBig1.setAdius(0);
                        holder.gridView.setLayoutParams(params);
                    }

                    break;

                default:// 转发的微薄
                    break;
            }

            // 普通显示图
            TimeLineSayingModel saying = data.saying;
            // Both image views are hidden when the saying has no images and there are no dynamic
            // pics. A null saying skips this test and goes to the else branch.
            if (saying != null && ((saying.images == null || saying.images.size() == 0) && (data.dynamicPics == null || data.dynamicPics.size() == 0))) {
                holder.gridView.setVisibility(View.GONE);
                holder.bigImageLayout.setVisibility(View.GONE);
            } else {
                // In hot mode every image count goes to the grid path. The single and double
                // large-image layouts apply only outside hot mode.
                if (isHot) {
                    DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
                } else {
                    // 1张图时按照1张大图展示
                    if (saying != null && saying.images.size() == 1 && type == 0) {
                        holder.bigImageLayout.setVisibility(View.VISIBLE);
                        holder.gridView.setVisibility(View.GONE);
                        // 展示大图，隐藏gridview
                        holder.ivBig1.setVisibility(View.VISIBLE);

                        holder.ivBig2.setVisibility(View.GONE);
                        holder.wbBigImg2.setVisibility(View.GONE);
                        holder.rlWbImgLayout2.setVisibility(View.GONE);
                        holder.rlBigSubImageLayout2.setVisibility(View.GONE);
                        // 重置margin，影响2张图的展示
                        ViewUtil.setMarginLeft(context, holder.bigImageLayout, 0);

                        TimeLineImageModel imageModel = saying.images.get(0);
                        // The stored 640-size width and height are the source dimensions that
                        // getImageNewSize scales for display.
                        Integer picWidth = imageModel.pic640Width;
                        Integer picHeight = imageModel.pic640Height;
                        String picid;
                        // The feed and personal-home screens load the unwatermarked big URL. Other
                        // screens build the dynamic big URL with the context.
                        if (context instanceof MainActivity
                                || context instanceof PersonalHomePage) {
                            picid = XyStringHelper.getBitImageNoMark(imageModel.picid);
                        } else {
                            picid = XyStringHelper.getDynamicBigUrl(context,imageModel.picid);
                        }
                        // This one-element list makes the album open at position 0 and show only
                        // this image.
                        final ArrayList<TimeLineImageModel> dynamicImageList = new ArrayList<TimeLineImageModel>();
                        dynamicImageList.add(imageModel);

                        // The GIF label is set from the URL here, and both the GIF branch and the
                        // static branch below set it again.
                        holder.tvGif1.setVisibility(XyStringHelper.isGifImage(picid) ? View.VISIBLE : View.GONE);

                        int[] imageNewSize = ViewUtil.getImageNewSize(context,
                                picWidth, picHeight, true);
                        // Both scaled dimensions must stay below 4096 for the normal ImageView
                        // path. Otherwise the fixed-size placeholder in the else branch is used.
                        if (imageNewSize[0] < 4096 && imageNewSize[1] < 4096) {
                            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                                    imageNewSize[0], imageNewSize[1]);
                            imageParams.setMargins(
                                    DensityUtility.dip2px(context, 0f), 0, 0, 0);
                            // FIT_XY stretches the image to exactly the scaled size set in the
                            // params on the next step.
                            holder.ivBig1.setScaleType(ScaleType.FIT_XY);
                            holder.ivBig1.setLayoutParams(imageParams);

                            if (imageNewSize[0] < 4096
                                    && imageNewSize[1] < 4096) {
                                // The preload placeholder is centred horizontally at the same
                                // scaled size as the image.
                                RelativeLayout.LayoutParams ivParams = ViewUtil
                                        .setCenterHorizontal(imageNewSize[0],
                                                imageNewSize[1]);
                                holder.ivPreload1.setLayoutParams(ivParams);
                            }
                            holder.ivPreload1.setVisibility(View.VISIBLE);
                            if (imageNewSize[0] < 4096 && imageNewSize[1] < 4096) {
                                // GIFs use the GIF view only away from the feed and personal-home
                                // screens. There, both layouts are sized from the source
                                // dimensions and the tap target is the GIF layout. On those two
                                // screens a GIF goes to the else branch instead and shows as a
                                // still image with the GIF label.
                                if(XyStringHelper.isGifImage(picid) && !(context instanceof MainActivity || context instanceof PersonalHomePage)){
                                    ViewUtil.setGifParams(context,holder.rlBigSubImageLayout1, picWidth, picHeight,0, false);
                                    ViewUtil.setGifParams(context,holder.gifLayout1, picWidth, picHeight,1, false);
                                    toPhotoAlbum(context,dynamicImageList,0,holder.gifLayout1);
                                    imageLoader.displayGif(holder.gifBig1, holder.ivPreload1,
                                            holder.pbLoadingImage1, picWidth,
                                            picHeight, 1,picid);
                                    holder.tvGif1.setVisibility(View.VISIBLE);
                                    holder.gifBig1.setVisibility(View.VISIBLE);
                                    holder.ivBig1.setVisibility(View.GONE);
                                }else{
                                    // Static-image path: the loader manages the progress bar and
                                    // preload view during the load, and the tap target is the
                                    // image itself.
                                    holder.rlWbImgLayout1.setVisibility(View.GONE);
                                    showImageProgress(holder.ivBig1, picid, holder.pbLoadingImage1, holder.ivPreload1);
                                    toPhotoAlbum(context,dynamicImageList,0,holder.ivBig1);
                                    holder.wbBigImg1.setVisibility(View.GONE);
                                    holder.tvGif1.setVisibility(XyStringHelper.isGifImage(picid) ? View.VISIBLE : View.GONE);
                                    holder.gifBig1.setVisibility(View.GONE);
                                    holder.ivBig1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.wbBigImg1.setVisibility(View.VISIBLE);
                                showSoLargeImage(holder.ivBig1, holder.wbBigImg1, picid,
                                        imageNewSize);
                                toPhotoAlbum(context,dynamicImageList,0,holder.rlWbImgLayout1);

                                holder.ivBig1.setVisibility(View.GONE);
                                holder.pbLoadingImage1.setVisibility(View.GONE);
                                holder.ivPreload1.setVisibility(View.GONE);
                                holder.wbBigImg1.setVisibility(View.VISIBLE);
                            }
                            holder.bigImageLayout.setVisibility(View.VISIBLE);
                            holder.imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 过大图，按固定小尺寸占位显示
                            imageLoader.displayImage(holder.ivBig1, picid);
                            // The placeholder box is 50 x 150 dp with a 70 dp indent. For example,
                            // at 3 px per dp it is 150 x 450 px with a 210 px indent.
                            int width = DensityUtility.dip2px(context, 50f);
                            int height = DensityUtility.dip2px(context, 150f);
                            RelativeLayout.LayoutParams bigImgParams = new RelativeLayout.LayoutParams(width, height);
                            LinearLayout.LayoutParams bigImgLayout1Params = new LinearLayout.LayoutParams(width, height);
                            bigImgLayout1Params.setMargins(DensityUtility.dip2px(context, 70f), 0, 0, 0);
                            bigImgParams.setMargins(0, 0, 0, 10);
                            // The view gets the transparent drawable and CENTER_CROP. Its own
                            // click listener opens the album on this one image.
                            holder.ivBig1.setImageResource(R.drawable.transparent);
                            holder.ivBig1.setLayoutParams(bigImgParams);
                            holder.rlBigSubImageLayout1.setLayoutParams(bigImgLayout1Params);
                            holder.ivBig1.setScaleType(ScaleType.CENTER_CROP);
                            if (holder.pbLoadingImage1 != null) {
                                holder.pbLoadingImage1.setVisibility(View.GONE);
                            }
                            holder.ivBig1.setOnClickListener(new SingleImageClickListener(context, dynamicImageList, 0));
                            holder.ivBig1.setVisibility(View.VISIBLE);
                            holder.rlBigSubImageLayout1.setVisibility(View.VISIBLE);
                            holder.bigImageLayout.setVisibility(View.VISIBLE);
                            holder.imageLayout.setVisibility(View.VISIBLE);
                            holder.ivPreload1.setVisibility(View.GONE);
                        }
                    }else if (saying != null && saying.images.size() == 2 && type == 0) {
                        int appVersion = AppHelper.getAppVersion(context).getVersionCode();
                        if (appVersion >= 154) {
                            DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
                        } else {
                            holder.bigImageLayout.setVisibility(View.VISIBLE);
                            holder.gridView.setVisibility(View.GONE);
                            // 展示大图，隐藏gridview
                            holder.ivBig1.setVisibility(View.VISIBLE);
                            holder.ivBig2.setVisibility(View.VISIBLE);
                            holder.rlBigSubImageLayout2.setVisibility(View.VISIBLE);
                            // 重置margin，影响2张图的展示
                            ViewUtil.setMarginLeft(context, holder.bigImageLayout, 0);

                            // The two-image path always uses the unwatermarked big URLs, whatever
                            // the screen.
                            TimeLineImageModel imageModelBig1 = saying.images.get(0);
                            TimeLineImageModel imageModelBig2 = saying.images.get(1);

                            String picUrl1 = XyStringHelper.getBitImageNoMark(imageModelBig1.picid);
                            String picUrl2 = XyStringHelper.getBitImageNoMark(imageModelBig2.picid);
                            Integer picWidth1 = imageModelBig1.pic640Width;
                            Integer picHeight1 = imageModelBig1.pic640Height;
                            Integer picWidth2 = imageModelBig2.pic640Width;
                            Integer picHeight2 = imageModelBig2.pic640Height;
                            int[] imageNewSize1 = ViewUtil.getImageNewSize(context,
                                    picWidth1, picHeight1, true);
                            int[] imageNewSize2 = ViewUtil.getImageNewSize(context,
                                    picWidth2, picHeight2, true);
                            // Both images must be under 4096 in each dimension. If either one is
                            // not, the pair falls back to the grid.
                            if (imageNewSize1[0] < 4096 && imageNewSize1[1] < 4096 &&
                                    imageNewSize2[0] < 4096 && imageNewSize2[1] < 4096) {
                                RelativeLayout.LayoutParams imageParams1 = new RelativeLayout.LayoutParams(
                                        imageNewSize1[0], imageNewSize1[1]);
                                imageParams1.setMargins(
                                        DensityUtility.dip2px(context, 0f), 0, 0, 0);
                                RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(
                                        imageNewSize2[0], imageNewSize2[1]);
                                imageParams2.setMargins(
                                        DensityUtility.dip2px(context, 0f), 0, 0, 0);
                                // Both big views stretch to their own scaled sizes, so two images
                                // with different proportions keep different boxes.
                                holder.ivBig1.setScaleType(ScaleType.FIT_XY);
                                holder.ivBig1.setLayoutParams(imageParams1);
                                holder.ivBig2.setLayoutParams(imageParams2);
                                holder.ivBig2.setScaleType(ScaleType.FIT_XY);

                                holder.ivPreload1.setVisibility(View.VISIBLE);
                                holder.ivPreload2.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams ivParams1 = ViewUtil
                                        .setCenterHorizontal(imageNewSize1[0],
                                                imageNewSize1[1]);
                                RelativeLayout.LayoutParams ivParams2 = ViewUtil
                                        .setCenterHorizontal(imageNewSize2[0],
                                                imageNewSize2[1]);
                                holder.ivPreload1.setLayoutParams(ivParams1);
                                holder.ivPreload2.setLayoutParams(ivParams2);

                                // Both big views start hidden, and each one is shown again once
                                // its load has been started below.
                                holder.ivBig1.setVisibility(View.GONE);
                                holder.ivBig2.setVisibility(View.GONE);

                                // Both taps share this list, so tapping either image opens the
                                // album with both, starting at index 0 or 1.
                                final ArrayList<TimeLineImageModel> dynamicImageList = new ArrayList<TimeLineImageModel>();
                                dynamicImageList.add(imageModelBig1);
                                dynamicImageList.add(imageModelBig2);

                                // 长图，短图处理
                                if (imageNewSize1[0] < 4096 && imageNewSize1[1] < 4096) {
                                    showImageProgress(holder.ivBig1, picUrl1, holder.pbLoadingImage1, holder.ivPreload1);
                                    toPhotoAlbum(context, dynamicImageList, 0, holder.ivBig1);

                                    holder.ivBig1.setVisibility(View.VISIBLE);
                                    holder.wbBigImg1.setVisibility(View.GONE);
                                } else {// 过大图
                                    showSoLargeImage(holder.ivBig1, holder.wbBigImg1, picUrl1, imageNewSize1);
                                    holder.wbBigImg1.setVerticalScrollBarEnabled(false);
                                    toPhotoAlbum(context, dynamicImageList, 0, holder.rlWbImgLayout1);

                                    holder.pbLoadingImage1.setVisibility(View.GONE);
                                    holder.ivPreload1.setVisibility(View.GONE);
                                    holder.ivBig1.setVisibility(View.GONE);
                                }
                                if (imageNewSize2[0] < 4096 && imageNewSize2[1] < 4096) {
                                    showImageProgress(holder.ivBig2, picUrl2, holder.pbLoadingImage2, holder.ivPreload2);
                                    toPhotoAlbum(context, dynamicImageList, 1, holder.ivBig2);

                                    holder.ivBig2.setVisibility(View.VISIBLE);
                                    holder.wbBigImg2.setVisibility(View.GONE);
                                } else {// 过大图
                                    showSoLargeImage(holder.ivBig2, holder.wbBigImg2, picUrl2, imageNewSize2);
                                    holder.wbBigImg2.setVerticalScrollBarEnabled(false);
                                    toPhotoAlbum(context, dynamicImageList, 1, holder.rlWbImgLayout2);

                                    holder.ivBig2.setVisibility(View.GONE);
                                    holder.wbBigImg2.setVisibility(View.VISIBLE);
                                    holder.ivPreload2.setVisibility(View.GONE);
                                    holder.pbLoadingImage2.setVisibility(View.GONE);
                                }
                            } else {
                                DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
                            }
                        }
                    } else {
                        // All remaining cases use the grid: three or more images, a forwarded
                        // post, or a null saying that has dynamic pics.
                        DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
                    }
                }
            }
        } else {
            // Nothing to show, so the grid, the hot grid and the large-image layout are hidden.
            // imageLayout may be null and is checked before use.
            holder.gridView.setVisibility(View.GONE);
            holder.commonViewHolder.gvHotGridView.setVisibility(View.GONE);
            holder.bigImageLayout.setVisibility(View.GONE);
            Logger.d("DynamicUtilNew", "data.syaing is null");
            if (holder.imageLayout != null) {
                holder.imageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hot-style variant. For main posts it always applies the 20/20 dp hot-grid margins and then
     * always takes the grid path, with no single or double large-image layout. When there is
     * nothing to show it returns without touching any view, so callers that recycle holders must
     * hide those views themselves.
     */
    public static void showDynamicGridViewNew(Context context, ViewHolderFactory.DynamicViewHolder holder, final DynamicDataModel data, int type) {
        isForward = type == 1;
        // rl微薄图片共用外层 影响页边距一起修改
        if ((data.saying != null && data.saying.images.size() > 0) || (data.dynamicPics != null && data.dynamicPics.size() > 0)) {
            RelativeLayout.LayoutParams params = null;
            switch (type) {
                case 0:
                    params = ViewUtil.marginLeftRight(context, 20, 20);
                    holder.commonViewHolder.gvHotGridView.setLayoutParams(params);
                    break;
                default:// 转发的微薄
                    break;
            }

            // 普通显示图
            TimeLineSayingModel saying = data.saying;
            if (saying != null && ((saying.images == null || saying.images.size() == 0) && (data.dynamicPics == null || data.dynamicPics.size() == 0))) {
                holder.gridView.setVisibility(View.GONE);
                holder.bigImageLayout.setVisibility(View.GONE);
            } else {
                    // What this fills still depends on isHot and on the screen type inside
                    // multiImages.
                    DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
            }
        }
    }

    /**
     * Grid-only binder. It hides the grid and the large layout when the saying is missing or has
     * no images; otherwise it goes straight to the grid path.
     */
    private static void showCommGridView(Context context, ViewHolderFactory.DynamicViewHolder holder, DynamicDataModel data, int type) {

        if (data.saying == null || data.saying == null || data.saying.images.size() <= 0) {
            holder.gridView.setVisibility(View.GONE);
            holder.bigImageLayout.setVisibility(View.GONE);
            Logger.d("DynamicUtilNew", "data.syaing is null");
        } else {
            TimeLineSayingModel saying = data.saying;
            if (saying.images == null || saying.images.size() == 0) {
                holder.gridView.setVisibility(View.GONE);
                holder.bigImageLayout.setVisibility(View.GONE);
            } else {
                DynamicUtilNew.userGridViewShowMultiImages(context, holder, data, type);
            }
        }
    }

    /**
     * The large-image layout is always hidden first, because the grid replaces it. imageLayout is
     * then shown and multiImages runs when the saying is null, when its images are non-empty, or
     * when hot mode is on. A saying with a null or empty image list outside hot mode hides
     * imageLayout instead.
     */
    private static void userGridViewShowMultiImages(Context context, ViewHolderFactory.DynamicViewHolder holder, DynamicDataModel data, int type) {
        if (holder.bigImageLayout != null) {
            holder.bigImageLayout.setVisibility(View.GONE);
        }

        if ((data.saying == null || (data.saying.images != null && data.saying.images.size() != 0)) || isHot) {
            if (holder.imageLayout != null) {
                holder.imageLayout.setVisibility(View.VISIBLE);
            }
            // 显示多图
            DynamicUtilNew.multiImages(context, holder, data, type);
        } else {
            if (holder.imageLayout != null) {
                holder.imageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the target view and hands the URL to the loader, along with the progress bar and
     * preload view so the loader can manage them during the load. The preload view is then hidden
     * as soon as the call returns.
     */
    private static void showImageProgress(ImageView ivBig, String picUrl,
                                          ProgressBar pbLoadingImage, ImageView ivPreload) {
        ivBig.setVisibility(View.VISIBLE);
        imageLoader.displayImageProgress(ivBig, picUrl, pbLoadingImage,
                ivPreload);
        ivPreload.setVisibility(View.GONE);
    }

    /**
     * Acts only when a scaled dimension is 4096 or more. In that case the ImageView is hidden, and
     * the WebView, sized to the scaled dimensions, renders an HTML page built around the URL.
     * Smaller sizes leave both views as they were.
     */
    private static void showSoLargeImage(ImageView iv, WebView wb,
                                         String picUrl, int[] imageNewSize) {
        // 过大图
        if (imageNewSize[0] >= 4096 || imageNewSize[1] >= 4096) {
            iv.setVisibility(View.GONE);
            wb.setVisibility(View.VISIBLE);
            ViewUtil.initWebView(wb, imageNewSize[0], imageNewSize[1],false);
            String imgHTML = XyStringHelper.createLargeImageHTML(picUrl);
            wb.loadDataWithBaseURL("about:blank", imgHTML, "text/html",
                    "utf-8", null);
        }
    }

    /**
     * Attaches a click listener to view that opens the album. On a null or empty list, or a
     * negative position, it returns without touching the view, so any listener left from an
     * earlier bind stays attached.
     */
    private static void toPhotoAlbum(final Context context,final ArrayList<TimeLineImageModel> imageList,final int position,View view) {
        if (imageList == null || imageList.size() <= 0 || position < 0)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPhotoAlbum(context,imageList,position);
            }
        });
    }

    /**
     * Opens the photo album with the model list as parcelables under VALUE, the starting index
     * under POSITION, and TYPE 3. SingleImageClickListener and ImageItemClickListener2 send a
     * bundle of the same shape.
     */
    private static void toPhotoAlbum(Context context,ArrayList<TimeLineImageModel> imageList,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putParcelableArrayList("VALUE", imageList);
        bundle.putInt("TYPE", 3);
        ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
    }

    /**
     * 显示多图
     *
     * @param type   0 主微博 1 转发微博
     */
    private static void multiImages(Context context, ViewHolderFactory.DynamicViewHolder holder, DynamicDataModel data,int type) {
        GridView gvHotGridView = holder.commonViewHolder.gvHotGridView;
        GridView gridView = holder.gridView;
        ListView gridViewSingle = holder.gridViewSingle;

        if (data.saying != null) {
            ArrayList<TimeLineImageModel> imagePics = data.saying.images;
            ArrayList<DynamicPicModel> dynamicPics = data.dynamicPics;
            // The URLs are the raw picid strings in image order. The adapters and
            // ImageItemClickListener share this list, so a tapped position maps to the same index
            // in it.
            ArrayList<String> dynamicImageList = new ArrayList<String>();
            if (data.saying.videoId > 0 && !TextUtils.isEmpty(data.saying.videoUrl)
                    && !TextUtils.isEmpty(data.saying.videoPicUrl)) {
                XyImage.getImageSizeUrl(data.saying.videoPicUrl, "640");
            }
            // saying.images must be non-null here. An empty list produces an empty grid.
            for (TimeLineImageModel imageModel : imagePics) {
                String url = imageModel.picid;
                dynamicImageList.add(url);
            }
            // The hot layout applies only when the context is MainActivity. Hot mode on any other
            // screen takes the else branch.
            if ((context instanceof MainActivity) && isHot == true) {
                gridView.setVisibility(View.GONE);
                CustomImageView ivHotImage = holder.commonViewHolder.ivHotImage;
                ImageView ivHotVideoIcon = holder.commonViewHolder.ivHotVideoIcon;
                // 热门页
                gvHotGridView.setTag(data.id);
                ivHotImage.setTag(holder.commonViewHolder.tvGif);
                DynamicUtilNew.handlerHotImage(context, ivHotImage, ivHotVideoIcon, gvHotGridView, dynamicPics, false);
            } else {
                if (gvHotGridView != null) {
                    gvHotGridView.setVisibility(View.GONE);
                }
                // The detail screen shows images as a vertical list built from the image models.
                // It shows the grid only for forwarded posts.
                if ((context instanceof CommentDetailFragmentActivityNew)) {
                        DynamicImageAdapter mAdapter = new DynamicImageAdapter(context,
                                dynamicImageList, imagePics, false, true);
                        if (gridViewSingle != null) {
                            gridViewSingle.setVisibility(View.VISIBLE);
                            gridViewSingle.setAdapter(mAdapter);
                        }
                        if ((context instanceof CommentDetailFragmentActivityNew) && isForward) {
                            DynamicImageAdapter adapter = new DynamicImageAdapter(context,
                                    dynamicImageList, false, isForward);
                            gridView.setAdapter(adapter);
                            gridView.setVisibility(View.VISIBLE);
                            // closeInputMethodClickListener casts this tag back to the detail
                            // activity, so the tag must be in place before the listener can fire.
                            holder.forwardLayout.setTag(context);
                            holder.forwardLayout.setOnClickListener(closeInputMethodClickListener);
                        } else {
                            gridView.setVisibility(View.GONE);
                        }
                } else {
                    // Other screens hide the list, if the holder has one, and use the grid with
                    // only the string URLs.
                    if (gridViewSingle != null) {
                        gridViewSingle.setVisibility(View.GONE);
                    }
                    DynamicImageAdapter adapter = new DynamicImageAdapter(context,
                            dynamicImageList, false);
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setAdapter(adapter);
                }
            }

            // Outside hot mode, image taps open the album and set blankClick, so the delayed touch
            // check skips the detail jump. In hot mode, taps on this grid only log.
            if (!isHot) {
                if (gridViewSingle != null) {
                    gridViewSingle.setOnItemClickListener(new ImageItemClickListener(context, dynamicImageList));
                }
                gridView.setOnItemClickListener(new ImageItemClickListener(context, dynamicImageList));
            } else {
                gridView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Logger.d("DynamicUtilNew", "gridview tag:" + view.getTag());
                    }
                });
            }
            GridViewOnTouchListener gridViewTouchListener;
            // On a blank tap, main posts open their own id and forwarded posts open upid.
            if (type == 0) {
                gridViewTouchListener = new GridViewOnTouchListener(context, data.id);
            } else {
                gridViewTouchListener = new GridViewOnTouchListener(context, data.upid);
            }
            // The touch listener returns false, so the grid still dispatches its item clicks
            // afterwards.
            gridView.setOnTouchListener(gridViewTouchListener);
        }
    }

    /**
     * 处理热门页的图片
     */
    public static void handlerHotImage(final Context context, ImageView ivHotImage, ImageView ivHotVideoIcon,
                                       GridView gvHotGridView, ArrayList<DynamicPicModel> dynamicPics,boolean isShow) {
        // Chooses between a grid and a single image based on how many dynamic pics there are. With
        // more than one, the single image, its GIF label (taken from the image tag) and the video
        // icon are hidden, so a recycled row does not keep them.
        if (dynamicPics.size() > 1) {
            ivHotImage.setVisibility(View.GONE);
            if(ivHotImage.getTag() != null){
                TextView tvGif = (TextView) ivHotImage.getTag();
                tvGif.setVisibility(View.GONE);
                Logger.d(TAG, "tvGif set View.GONE");
            }

            // The hot grid gets a fresh adapter over all dynamic pics on every bind.
            gvHotGridView.setVisibility(View.VISIBLE);
            ivHotVideoIcon.setVisibility(View.GONE);
            DynamicImageHotAdapter adapter = new DynamicImageHotAdapter(context, dynamicPics);
            gvHotGridView.setAdapter(adapter);
            // The id is read from the grid's tag once, at bind time, and captured. Each tap
            // therefore opens the post that was bound with this listener.
            final Integer tag = (Integer) gvHotGridView.getTag();
            Logger.d(TAG, "hot page gridview tag:" + tag);
            gvHotGridView.setFocusable(true);
            gvHotGridView.setEnabled(true);
            gvHotGridView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                            Logger.d(TAG, "热门页GridView OnItemClick");
                            // When isShow is true, the show-details screen opens; otherwise the
                            // comment-details screen opens.
                            if(isShow){
                                ActivityUtil.toShowDetails(context, tag);
                            }else{
                                ActivityUtil.toCommentDetails(context, tag);
                            }
                }
            });
        } else {
            // With one pic or none, the single image view is used. With zero pics the view is made
            // visible but nothing new is loaded into it.
            ivHotImage.setVisibility(View.VISIBLE);
            gvHotGridView.setVisibility(View.GONE);
            if (dynamicPics.size() > 0) {
                // The image tag must be a TextView or null; any other type fails the cast.
                TextView tvGif = (TextView) ivHotImage.getTag();
                final DynamicPicModel picModel = dynamicPics.get(0);
                //视频痕迹
                ivHotVideoIcon.setVisibility(picModel.type == 1 ? View.VISIBLE : View.GONE);
                // Loads the small size of the pic URL. The GIF label then follows whether the
                // original pic is a GIF.
                String url = XyStringHelper.getDynamicSmallUrl(picModel.pic);
                imageLoader.displayImage(ivHotImage, url);
                if(XyStringHelper.isGifImage(picModel.pic)){
                    if(tvGif != null){
                        tvGif.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(tvGif != null)
                        tvGif.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * show zan list
     */
    public static void showZanGridView(Context context, final ViewHolderFactory.CommonViewHolder holder,
                                       RelativeLayout zanLayout, InnerGridView zanInnerGridView, DynamicDataModel data, boolean isHideZanLayout) {
        // Binds the like list. Nothing happens when zanLayout is null, and a null or empty like
        // list hides the layout.
        final Context ctx = context;
        ArrayList<ZanDataModel> zanListData = data.zans;
        if (zanLayout != null) {
            if (zanListData != null && zanListData.size() > 0) {
                zanLayout.setVisibility(View.VISIBLE);
                // A new adapter is built from data.zans on every bind, and the item listener
                // indexes the same list.
                TimeLineZanAdapter adapter = new TimeLineZanAdapter(context, zanListData);
                zanInnerGridView.setAdapter(adapter);
                zanInnerGridView.setOnItemClickListener(new ZanItemClickListener(context, zanListData));
                // With 8 or more likes, the count row shows the total, and tapping the whole like
                // layout opens the full like list for this post. For example, 12 likes fills the
                // support_people string with 12. Below 8, the count row becomes INVISIBLE and
                // keeps its space in the layout.
                if (zanListData.size() >= 8) {
                    holder.zanCountDetailsLayout.setVisibility(View.VISIBLE);
                    holder.tvZanCountDetails.setText(ctx.getString(R.string.support_people, zanListData.size()));
                    zanLayout.setOnClickListener(new ActivityUtil.ToZansListener(ctx, data.id, 0, zanListData.size()));
                } else {
                    holder.zanCountDetailsLayout.setVisibility(View.INVISIBLE);
                }
                // The layout is hidden only after the adapter and listeners are set, so the bound
                // data is ready if the layout is shown later.
                if(isHideZanLayout){
                    zanLayout.setVisibility(View.GONE);
                }
            } else {
                zanLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the home page of the user whose like avatar was tapped. The position indexes the same
     * list the adapter was built from.
     */
    private static class ZanItemClickListener implements OnItemClickListener {
        private Context context;
        private ArrayList<ZanDataModel> zanListData;

        public ZanItemClickListener(Context context, ArrayList<ZanDataModel> zanListData) {
            this.zanListData = zanListData;
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActivityUtil.toActivity(context, PersonalHomePage.class, "ID", zanListData.get(position).userid);
        }
    }

    /**
     * Album launcher for grids built from plain URL strings. It sends the strings under VALUE with
     * TYPE 0, and first sets blankClick so the pending blank-tap check does not also open the
     * detail screen.
     */
    public static class ImageItemClickListener implements OnItemClickListener {
        private Context context;
        private ArrayList<String> list;

        public ImageItemClickListener(Context context, ArrayList<String> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The delayed check after ACTION_UP reads this flag, and setting it here is what marks
            // the tap as an image tap.
            DynamicUtilNew.blankClick = true;
            Logger.d("DynamicUtilNew", "onItemClick");
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putStringArrayList("VALUE", list);
            bundle.putInt("TYPE", 0);
            ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
        }

    }

    /**
     * Detects taps on empty grid space. ACTION_DOWN clears blankClick, and ACTION_UP schedules a
     * check 100 ms later on the shared Timer, which gives an image item click time to set the
     * flag. If the flag is still false, the comment detail screen opens with id. The flag is
     * cleared after every check.
     */
    static class GridViewOnTouchListener implements OnTouchListener {
        int id;
        Context context;

        public GridViewOnTouchListener(Context context, int id) {
            this.id = id;
            this.context = context;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    blankClick = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // 延迟判断是否点在了图片之外的空白处
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // This runs on the Timer thread. Any exception is caught and logged,
                            // so it cannot end the shared Timer thread that later checks depend
                            // on.
                            try {
                                if (blankClick) {
                                    Logger.e("DynamicUtilNew", "onItemClick");
                                } else {
                                    // Both branches open the comment detail screen for id,
                                    // whatever the current screen is.
                                    if (!(context instanceof CommentDetailFragmentActivityNew)) {
                                        // 跳转到评论详情
                                        ActivityUtil.toActivity(context, CommentDetailFragmentActivityNew.class, "ID", id);
                                    } else {
                                        if (context instanceof CommentDetailFragmentActivityNew) {
                                            ActivityUtil.toActivity(context, CommentDetailFragmentActivityNew.class, "ID", id);
                                        }
                                    }
                                }
                                // Resets the flag so a true left over from this tap cannot
                                // suppress the next blank-tap check.
                                blankClick = false;
                            } catch (Exception ex) {
                                Logger.e("DynamicUtilNew", "GridView Blank OnTouchListener", ex);
                            }
                        }
                    }, 100);
                    // There is no break here, so ACTION_UP falls through into default, which only
                    // breaks.
                    Logger.d("DynamicUtilNew", "action up");
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the grid's own click and scroll
            // handling still run.
            return false;
        }
    }

    /**
     * 设置转发的微博内容区
     */
    public static void setForwardContent(Context context, ViewHolderFactory.DynamicViewHolder holder, DynamicDataModel data,
                                         int position) {
        // Binds a forwarded post: text with smileys, author name and level, images and video. The
        // deleted notice is hidden and the author name shown first, so a recycled row does not
        // keep their old state.
        holder.tvForwardContentDeleted.setVisibility(View.GONE);
        holder.tvForwardAuthorName.setVisibility(View.VISIBLE);
        emoticon = Emoticon.getInstance(context);
        TimeLineSayingModel saying = data.saying;
        if (saying != null) {
            // Smileys are drawn at 1.2 times the text size. For example, 40 px text gives 48 px
            // icons, after truncation by the int cast.
            int size = (int) (holder.tvForwardContent.getTextSize() * 1.2);
            // data.saying.content must be non-null; it is trimmed before the smiley conversion.
            CharSequence smiledText = emoticon.getSmileyCharSequence(data.saying.content.trim(), size, true);
            holder.tvForwardContent.setVisibility(View.VISIBLE);
            holder.tvForwardContent.setText(smiledText);
            XyTextUtil.hasShowMore(context, holder.tvForwardContent, holder.tvForwardHasMore, position);
            StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.ivForwardStarBlue, holder.ivForwardStarGreen, data.author);

             // 转发语音
            setForwardVoiceStatus(context, holder.commonViewHolder, saying);
        } else {
            holder.tvForwardContent.setVisibility(View.GONE);
            holder.tvForwardContent.setText("");
        }

        // The weibo verified reason is passed only when the author has a weibo record, and null
        // otherwise. data.author is dereferenced unconditionally below, so it must be non-null.
        if (data.author != null && data.author.weibo != null) {
            XyStringHelper.setUserLevel(context, holder.tvForwardUserFlag, holder.sinaVerified, data.author.lid,
                    data.author.weibo.getVerifiedReason());
        } else if(data.author != null) {
            XyStringHelper.setUserLevel(context, holder.tvForwardUserFlag, holder.sinaVerified, data.author.lid,
                    null);
        }

        holder.tvForwardAuthorName.setText(data.author.nickname);
        holder.tvForwardAuthorName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, data.author.userid));
        // Images go through showDynamicGridView with type 1, which sets isForward and skips the
        // main-post margin logic.
        if (saying != null && saying.images != null) {
            ArrayList<TimeLineImageModel> images = saying.images;
            if (images != null && images.size() > 0) {
                holder.gridView.setVisibility(View.VISIBLE);
                showDynamicGridView(context, holder, data, 1);
            } else {
                holder.gridView.setVisibility(View.GONE);
            }
        }

        ImageView iVVideoCover ;
        // The feed, personal-home and detail screens use the cornered cover view; other screens
        // use the plain one. Whichever view is not used is hidden.
        if (context instanceof MainActivity || context instanceof PersonalHomePage || context instanceof CommentDetailFragmentActivityNew) {
            iVVideoCover = holder.ivVideoCoverCorner;
            holder.ivVideoCoverNoCorner.setVisibility(View.GONE);
        }else{
            iVVideoCover = holder.ivVideoCoverNoCorner;
            holder.ivVideoCoverCorner.setVisibility(View.GONE);
        }
        //转发视频
        setVideoInfo(context, saying, holder.videoLayout, iVVideoCover, 1);
    }


    /**
     * 语音显示
     */
    public static void setForwardVoiceStatus(Context context, ViewHolderFactory.CommonViewHolder holder, TimeLineSayingModel saying) {
        // The voice UI appears only when the audio id, URL and duration are all present. The
        // duration is shown followed by a double-quote character. Otherwise the voice layout, if
        // there is one, is hidden.
        if (saying.audioid != null && !TextUtils.isEmpty(saying.audiourl) && saying.audioduration != null) {

            holder.tvVoiceDuration.setText(saying.audioduration + "\"");
            setAudioInfo(context, saying.audioid, saying.audiourl, holder.voiceLayout, holder.ivVoice, holder.ivVoiceAnim, holder.pbVoice);

        } else {
            if (holder.voiceLayout != null) {
                holder.voiceLayout.setVisibility(View.GONE);
            }
        }
    }

    public static void setVoiceStatus(Context context, ViewHolderFactory.CommonViewHolder holder, DynamicDataModel data) {
        // Applies the same rule as setForwardVoiceStatus, but reads the post's own audio fields.
        if (data.audioId != null && !TextUtils.isEmpty(data.audiourl) && data.audioDuration != null) {

            holder.tvVoiceDuration.setText(data.audioDuration + "\"");
            setAudioInfo(context, data.audioId, data.audiourl, holder.voiceLayout, holder.ivVoice, holder.ivVoiceAnim, holder.pbVoice);

        } else {
            if (holder.voiceLayout != null) {
                holder.voiceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the playable path, lets a new AudioHelper bind playback to the layout, icon,
     * animation and progress views, and shows the layout. An empty URL hides the layout instead.
     * In hot mode on the main screen, the layout also gets a 20 dp left margin at wrap-content
     * size; elsewhere its existing layout params are kept.
     */
    public static void setAudioInfo(final Context context ,Object audioId,String audioUrl, final View voiceLayout, final ImageView ivVoice, final ImageView ivVoiceAnim, final ProgressBar pbVoice){
        if (!TextUtils.isEmpty(audioUrl)) {
            final String realAudioUrl = XyStringHelper.getRealVoicePath(audioUrl);
            AudioHelper audioHelper = new AudioHelper();
            audioHelper.playVoice(context,realAudioUrl,audioId,voiceLayout, ivVoice, ivVoiceAnim, pbVoice);
            voiceLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (isHot && context instanceof MainActivity) {
                    layoutParams.setMargins(DensityUtility.dip2px(context, 20), 0, 0, 0);
                voiceLayout.setLayoutParams(layoutParams);
            }
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a square video cover when the saying has a positive video id and both a video URL and
     * a cover URL. The cover width is the screen width minus 72 dp and 15 dp; for example, 1080 px
     * minus 216 and 45 at 3 px per dp gives 819 px. Main posts on the detail screen use a
     * full-width square with a 10 dp top margin, other main posts use the computed width with
     * 72/10/22 dp margins, and forwarded posts use it with 60/10 dp margins.
     */
    public static void setVideoInfo(final Context context, final TimeLineSayingModel sayingModel, RelativeLayout videoLayout,
                                    ImageView ivVideoCover, int type) {
        if (sayingModel != null && sayingModel.videoId >0 && !TextUtils.isEmpty(sayingModel.videoUrl)
                && !TextUtils.isEmpty(sayingModel.videoPicUrl)) {
            videoLayout.setVisibility(View.VISIBLE);
            int sw = DisplayUtil.getScreenWidth(context);
            int marginLeft = DensityUtility.dip2px(context, 72);
            int marginRight = DensityUtility.dip2px(context, 15);
            int coverWidth = sw - marginLeft - marginRight;
            if (type == 0) {// 主微博视频
                if(context instanceof  CommentDetailFragmentActivityNew)
                {
                    // 详情页宽度统一为屏幕宽度
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sw,sw);
                    layoutParams.setMargins(0,DensityUtility.dip2px(context,10),0,0);
                    RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(sw,sw);
                    ivVideoCover.setLayoutParams(ivParams);
                    videoLayout.setLayoutParams(layoutParams);
                }
                else
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(coverWidth,coverWidth);
                    layoutParams.setMargins(DensityUtility.dip2px(context,72),  DensityUtility.dip2px(context,10),
                            DensityUtility.dip2px(context,22),0);
                    // Here the cover image view is sized by setBigImageView from a 640 x 640
                    // source, rather than being given explicit params.
                    ViewUtil.setBigImageView(context,ivVideoCover,640,640,1);
                    videoLayout.setLayoutParams(layoutParams);
                }
                // Both branches load the 640 size of the cover URL.
                String videoCoverUrl = XyImage.getImageSizeUrl(sayingModel.videoPicUrl, "640");
                imageLoader.displayImage(ivVideoCover,videoCoverUrl);
            } else { //转发微博视频
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(coverWidth,coverWidth);
                layoutParams.setMargins(DensityUtility.dip2px(context,60), DensityUtility.dip2px(context,10),0,0);
                videoLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(coverWidth,coverWidth);
                ivVideoCover.setLayoutParams(ivParams);
                String videoCoverUrl = XyImage.getImageSizeUrl(sayingModel.videoPicUrl, "640");
                imageLoader.displayImage(ivVideoCover,videoCoverUrl);
            }
            // Tapping anywhere in the video layout plays the saying's video URL.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityIntentUtil.playVideoFromUri(context, sayingModel.videoUrl);
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * TextView不拦截点击
     */
    public static void setTextClick(Context context, TextViewFixTouchConsume tvContent) {
        // Only acts on the comment detail screen. When the text contains a URL, the match is
        // wrapped in a clickable span, smileys are applied at 1.2 times the text size, and the
        // link movement method lets taps reach the span. Text with no URL just gets the click
        // selector background.
        if (context instanceof CommentDetailFragmentActivityNew) {
            emoticon = Emoticon.getInstance(context);
            String content = tvContent.getText().toString();
            UrlModel model = XyStringHelper.getUrlModel(content);
            if (model.isContainsUrl()) {
                SpannableString ss = new SpannableString(content);
                URLSpan url = new URLSpan(context, model.getUrl());
                // The start and end indexes come from getUrlModel and must fall within content.
                ss.setSpan(url, model.getStartIndex(), model.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                CharSequence content1 = emoticon.getSmileyCharSequence(ss, (int) (tvContent.getTextSize() * 1.2), true);
                tvContent.setText(content1);
                tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
                tvContent.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
            } else {
                tvContent.setBackgroundResource(R.drawable.textview_click_selector);

            }
        }
    }

    /**
     * Compact comment binder. Comments whose user id matches the cached user id get white text and
     * the "mine" box background; all others get the "others" box. The logo badge shows star_yan
     * for payUser 1, star_blue for payUser 0 with verified 1, and is hidden in every other case.
     */
    public static void initCommentViewNew(final Context context, final Emoticon emoticon, ViewHolderFactory.CommentViewHolder holder, CommonModel commonModel, int position) {
        final CommentModel comment = (CommentModel) commonModel.getData();
        // A missing comment or user is only logged. Execution continues, and the rest of the
        // method still needs a non-null comment and fromuser.
        if (comment == null || comment.fromuser == null) {
            Logger.d(TAG, "comment:" + comment + ",comment.fromuser:" + comment.fromuser);
        }

        UserModel userModel = comment.fromuser;
        int type = commonModel.getCommentType();

        ColorStateList whiteColor = context.getResources().getColorStateList(R.color.white);
        if (userModel.userid.equals(UserCacheUtil.getUserId())) {
            holder.tvCommentContent.setTextColor(whiteColor);
            holder.rlCommentBox.setBackgroundResource(R.drawable.commentbox_mine_selector);
        } else {
            holder.rlCommentBox.setBackgroundResource(R.drawable.commentbox_others_selector);
        }
        String avatarUrl = XyImage.getImageSizeUrl(comment.fromuser.logourl, "150");
        Logger.d(TAG, "评论内容：" + comment.content);
        imageLoader.displayImage(holder.ivCommentUserAvatar, avatarUrl);
        // CommentUtil.setComment fills the comment body, using the comment type taken from the
        // wrapping CommonModel.
        CommentUtil.setComment(context, emoticon, comment,type,holder);

        String name = comment.fromuser.nickname;
        holder.tvCommentUserName.setText(name);
        // The badge is made visible first and hidden again in the last branch, so a recycled row
        // never keeps a stale badge.
        holder.tvVLogo.setVisibility(View.VISIBLE);
        if (comment.fromuser.payUser != null && comment.fromuser.payUser.intValue() == 1) {
            holder.tvVLogo.setBackgroundResource(R.drawable.star_yan);
        } else if (comment.fromuser.payUser != null && comment.fromuser.verified != null && comment.fromuser.payUser.intValue() == 0 && comment.fromuser.verified.intValue() == 1) {
            holder.tvVLogo.setBackgroundResource(R.drawable.star_blue);
        } else {
            holder.tvVLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Full comment row binder: avatar, body, level, name link, time, verification, star badges,
     * like button and count, divider lines, and the more-hot-comments button.
     */
    public static void initCommentView(Context context, Emoticon emoticon, ViewHolderFactory.CommentViewHolder holder, CommonModel commonModel, int position) {
        final CommentModel comment = (CommentModel) commonModel.getData();
        if (comment == null || comment.fromuser == null) {
            Logger.d(TAG, "comment:" + comment + ",comment.fromuser:" + comment.fromuser);
        }

        UserModel userModel = comment.fromuser;
        int type = commonModel.getCommentType();
        String avatarUrl = XyImage.getImageSizeUrl(comment.fromuser.logourl, "150");
        Logger.d(TAG, "评论内容：" + comment.content);
        imageLoader.displayImage(holder.ivCommentUserAvatar, avatarUrl);
        CommentUtil.setComment(context, emoticon, comment,type,holder);

        String name = comment.fromuser.nickname;
        // The level view is shown only for a positive level.
        if (userModel.userLevel != null && userModel.userLevel > 0) {
            holder.tvCommentLevlel.setVisibility(View.VISIBLE);
            AppHelper.setUserLevel(context, holder.tvCommentLevlel,
                    userModel.userLevel, userModel.levelName, AppHelper.Orientation.LEFT);

        } else {
            holder.tvCommentLevlel.setVisibility(View.GONE);
        }
        SpannableString ss = new SpannableString(name);
        // The span opens the commenter's home page, passing fromuserid as a string.
        NameURLSpan url = new NameURLSpan(context, comment.fromuserid + "");
        // The link covers the whole name. The name must be non-null; an empty name gets no link.
        if (name.length() > 0) {
            ss.setSpan(url, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvCommentUserName.setText(ss);
        holder.tvCommentUserName.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
        holder.tvCommentUserName.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
        Date systime = comment.systime;

        // A null systime leaves the previous date text in place.
        if (systime != null) {
            String intervalTime = XyDateUtil.getInterval(systime);
            holder.tvCommentDate.setText(intervalTime);
        }
        holder.ivCommentUserAvatar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, comment.fromuser.userid));
        // The weibo verified reason is passed only when a weibo record exists.
        if (userModel.weibo != null) {
            XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, userModel.lid, userModel.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, userModel.lid, null);
        }
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);
        int zancount = comment.zancount;

        // Any isLike value other than 1, including null, is rewritten to 0 on the model itself, so
        // the check below and later binds both see 0.
        if (comment.isLike != null && comment.isLike.intValue() == 1) {
            holder.ivComment.setImageResource(R.drawable.selector_timeline_zan_disable_bg);
        } else {
            comment.isLike = 0;
            holder.ivComment.setImageResource(R.drawable.selector_timeline_zan_bg);
        }
        // 设置点赞事件
        if (comment.isLike.intValue() == 0) {
            // Only unliked comments get a like listener. Liked ones clear it, so the same row
            // cannot like twice and a recycled row drops any old listener.
            holder.commentZanLayout.setOnClickListener(new ActivityUtil.CommentZanClickListener(context, comment.id, comment.isLike, position, holder, comment));
        } else {
            holder.commentZanLayout.setOnClickListener(null);
        }

        // The like count is shown only when it is positive.
        if (zancount > 0) {
            holder.tvCommentCount.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText(String.valueOf(zancount));
        } else {
            holder.tvCommentCount.setVisibility(View.GONE);
        }
        // 设置条目的底部分割线是否显示
        if (comment.isHotComment != null && comment.isHotComment == CommentModel.SHOW) {
            holder.hotMoreCommentBottomLine.setVisibility(View.GONE);
            holder.normalBottomLine.setVisibility(View.GONE);
        } else {
            holder.normalBottomLine.setVisibility(View.VISIBLE);
            holder.hotMoreCommentBottomLine.setVisibility(View.GONE);
        }
        // 设置条目的头部分割线
        if (comment.headerLineStatus != null && comment.headerLineStatus == CommentModel.SHOW) {
            holder.normalHeaderLine.setVisibility(View.VISIBLE);
        } else {
            holder.normalHeaderLine.setVisibility(View.GONE);
        }
        // The more-hot-comments button opens HotCommentActivity with the comment's content type
        // and content id.
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", comment.contentType);
        bundle.putInt("ID", comment.contentId);
        holder.btnMoreHotComment.setOnClickListener(new ActivityUtil.ToActivityListener(context, HotCommentActivity.class, bundle));
    }

    /**
     * 显示新评论数和自己的头像
     */
    public static void showNewComment(List<CommonModel> list, DynamicAdapter adapter, String myCommentLogo, int newCommentCount) {
        // Keeps at most one type-9 header at index 0, holding {logo, count}. If one is already at
        // the head, it gets the new array; otherwise a new entry is inserted at the front. A null
        // list is left alone and the adapter is not refreshed.
        CommonModel newCommentModel = new CommonModel();
        Object[] values = new Object[2];
        values[0] = myCommentLogo;
        values[1] = newCommentCount;
        newCommentModel.setData(values);
        newCommentModel.setType(9);
        if (list != null) {
            CommonModel m = null;
            if (list.size() > 0) {
                m = list.get(0);
            }
            if (m != null && m.getType() == 9) {
                CommonModel model = list.get(0);
                model.setData(values);
            } else {
                list.add(0, newCommentModel);
            }
        }
        if (adapter != null && list != null) {
            adapter.updateData(list);
        }
    }

    /**
     * Removes the head entry only when it is the type-9 header. An empty list, or any other entry
     * at the head, leaves the list unchanged and skips the adapter update.
     */
    public static void hideNewComment(List<CommonModel> list, DynamicAdapter adapter) {
        if (list == null || list.size() <= 0)
            return;
        CommonModel m = list.get(0);
        if (m.getType() != 9)
            return;
        list.remove(0);
        if (adapter != null && list != null) {
            adapter.updateData(list);
        }
    }

    /**
     * Clickable name span that opens the user's home page with the stored id under ID, and draws
     * the name in xy_blue without an underline.
     */
    public static class NameURLSpan extends ClickableSpan {
        private Context context;
        private String userId;

        public NameURLSpan(Context context, String userId) {
            this.userId = userId;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, PersonalHomePage.class);
            intent.putExtra("ID", userId);
            context.startActivity(intent);
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // 设置显示的颜色
            ds.setColor(context.getResources().getColor(R.color.xy_blue));
            // 1 is Paint.HINTING_ON.
            ds.setHinting(1);
        }
    }

    /**
     * Click listener used by the oversized single-image placeholder. It opens the album at
     * position with the model list, using TYPE 3.
     */
    private static class SingleImageClickListener implements OnClickListener {
        private Context context;
        private ArrayList<TimeLineImageModel> imageList;
        private int position;

        public SingleImageClickListener(Context context, ArrayList<TimeLineImageModel> imageList, int position) {
            this.context = context;
            this.imageList = imageList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putParcelableArrayList("VALUE", imageList);
            bundle.putInt("TYPE", 3);
            ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
        }
    }

    /**
     * Works like ImageItemClickListener but for model lists, which are sent as parcelables with
     * TYPE 3. It also sets blankClick.
     */
    public static class ImageItemClickListener2 implements OnItemClickListener {
        private Context context;
        private ArrayList<TimeLineImageModel> imageList;

        public ImageItemClickListener2(Context context, ArrayList<TimeLineImageModel> imageList) {
            this.imageList = imageList;
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            blankClick = true;
            Logger.d("DynamicUtilNew", "onItemClick");
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putParcelableArrayList("VALUE", imageList);
            bundle.putInt("TYPE", 3);
            ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
        }

    }

    /**
     * Scales an image to the feed content width: the width is the screen width minus 94 dp, and
     * the height keeps the aspect ratio using integer division. For example, a 1080 px screen with
     * a 282 px margin gives 798 px, and a 640 x 480 image then gets 480 * 798 / 640 = 598. The
     * Integer sizes must be non-null, and a zero width throws ArithmeticException.
     */
    public static int countImageHeigh(TimeLineImageModel imageModel, Context ctx) {
        int currentImgWidth = 0;
        int currentImgHeight = 0;
        int screenWidth = DisplayUtil.getScreenWidth(ctx);
        int screenHeight = DisplayUtil.getScreenHeight(ctx);
        int w = imageModel.pic640Width;
        int h = imageModel.pic640Height;
        currentImgWidth = screenWidth - DensityUtility.dip2px(ctx, 86 + 8);
        currentImgHeight = h * currentImgWidth / w;
        return currentImgHeight;
    }

    /**
     * Uses the same arithmetic for works models, but reads the screen width from the window's
     * display metrics, so ctx must be an Activity.
     */
    public static int countImageHeigh(TimeLineWorksModel worksModel, Context ctx) {
        int currentImgWidth = 0;
        int currentImgHeight = 0;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;

        int w = worksModel.width;
        int h = worksModel.height;
        currentImgWidth = screenWidth - DensityUtility.dip2px(ctx, 86 + 8);
        currentImgHeight = h * currentImgWidth / w;
        return currentImgHeight;
    }

    /**
     * Shared listener for the forwarded layout on the detail screen. The view tag must be the
     * CommentDetailFragmentActivityNew set in multiImages, and a tap calls initReplayComment on
     * it.
     */
    private static View.OnClickListener closeInputMethodClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Context context = (Context) v.getTag();
            CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
            activity.initReplayComment();
        }
    };
}
