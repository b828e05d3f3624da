/*
 * Renders a post's detail screen as a list of typed rows: a title header with author data, text
 * paragraphs with one highlighted link, still or animated images, video placeholders, a
 * related-users slot, a footer, and a counter bar for views, comments and likes. updateData
 * supplies the CommonModel list. getItemViewType passes each model's own type straight to the
 * list, and getView inflates or reuses the layout for that type and hands its holder and the
 * model's data to a matching init method. Click listeners open the photo album, visitor list,
 * personal pages, a browser or video player, or a delete confirmation, and several of them call
 * back into ShowDetailFragmentActivity when the context is one. setListView must be called before
 * updateView, which patches like and comment state on a row already on screen without a full
 * rebind.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.VisitorCountActivity;
import com.mivator.webview.BrowserLauncher;
import com.mivator.webview.XyBrowserActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.UrlModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.model.entity.PostCounter;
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
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.FileUtils;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.TextViewFixTouchConsume;
import com.mivator.widget.URLSpan;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Each row's layout is picked by CommonModel.getType(), so the model list alone decides which of
 * the seven branches in getView draws a position.
 */
public class ShowDetailsAdapter extends BaseAdapter {

    private static final String TAG = "ShowDetailsAdapter";
    /**
     * Template stream address; initVideo swaps its fixed placeholder segment for entry 4 of a
     * video row's list.
     */
    private static final String STANDARD_VIDEO_PATH = "http://v.youku.com/player/getRealM3U8/vid/XNDM5MzQwNjYw/type/mp4/v.m3u8";
    private LayoutInflater inflater;
    /**
     * Points at the holder of the most recently bound type-4 row and is overwritten on every such
     * bind.
     */
    private ViewHolderFactory.ShowRelatedUserViewHolder relatedUserViewHolder;
    private Context context;
    private List<CommonModel> list;
    private XyImageLoader imageLoader;
    private Emoticon emoticon;
    private HttpUtils httpUtils = new HttpUtils();
    /**
     * WebViews that hanlderWebViewStatus pauses, resumes or destroys as a group; the constructor
     * creates it empty.
     */
    private List<WebView> webViewList;
    /**
     * initVideo binds a video row when this is true or the row's list has more than five entries;
     * it starts as true.
     */
    private boolean firstInVideo = true;
    private boolean canPlay;
    /**
     * Set through setListView; updateView reads it to map a data index to an on-screen child.
     */
    private ListView listView;
    /**
     * Shared by setZanGridView and zanGvItemClickListener, so a grid tap position indexes the same
     * list the grid adapter was built from.
     */
    private ArrayList<ZanDataModel> zanListData; // 当前百赞列表

    /**
     * The list stays null until updateData is called, so getCount reports 0 and no rows are drawn
     * before then.
     */
    public ShowDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = XYApplication.getInstance().getImageLoader();
        emoticon = Emoticon.getInstance(context);
        webViewList = new ArrayList<WebView>();
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to it appear on the
     * next redraw.
     */
    public void updateData(List<CommonModel> model) {
        this.list = model;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the model; callers that need the model must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list widget uses view types as indices, so this count must be greater than every
        // type value a model can report; getView handles types 0 through 6.
        return CommonModel.TYPE_SHOW_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list without a null check, so it is valid only after updateData has set a
        // list, which is also when getCount becomes nonzero.
        int type = list.get(position).getType();
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonModel data = null;
        int type = getItemViewType(position);
        data = list.get(position);
        switch (type) {
        case 1:
            TextViewHolder textViewHolder = null;
            if (null == convertView) {
                textViewHolder = new TextViewHolder();
                // Inflating with a null parent means the list supplies the row's layout parameters
                // rather than the XML root's.
                convertView = inflater.inflate(R.layout.listview_item_show_text, null);
                textViewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_text_desc);
                convertView.setTag(textViewHolder);
            } else {
                textViewHolder = (TextViewHolder) convertView.getTag();
            }
            initText(textViewHolder, data);
            break;
        case 2:
            ImageViewHolder imageHolder = null;
            if (null == convertView) {
                imageHolder = new ImageViewHolder();
                convertView = inflater.inflate(R.layout.listview_item_show_image_text, null);
                imageHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                imageHolder.gifLayout = (RelativeLayout) convertView.findViewById(R.id.gif_layout);
                imageHolder.gifImage = (GifImageView) convertView.findViewById(R.id.gif_image);
                imageHolder.ivPreload = (ImageView) convertView.findViewById(R.id.iv_show_preload);
                imageHolder.tvImageDesc = (TextView) convertView.findViewById(R.id.tv_image_desc);
                imageHolder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);
                imageHolder.wbYouku = (WebView) convertView.findViewById(R.id.wb_youku);
                imageHolder.imageLayout = convertView.findViewById(R.id.image_layout);
                convertView.setTag(imageHolder);
            } else {
                imageHolder = (ImageViewHolder) convertView.getTag();
            }
            initImage(imageHolder, data);
            break;
        // Title rows keep no holder; initTitleInfo looks up their child views on every bind.
        case 0:
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.listview_item_show_title, null);
            }

            initTitleInfo(convertView, data);
            break;
        // Video rows reuse the image layout but fill only four holder fields, the only ones
        // initVideo touches.
        case 3:
            ImageViewHolder videoHolder = null;
            if (null == convertView) {
                videoHolder = new ImageViewHolder();
                convertView = inflater.inflate(R.layout.listview_item_show_image_text, null);
                videoHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                videoHolder.tvImageDesc = (TextView) convertView.findViewById(R.id.tv_image_desc);
                videoHolder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);
                videoHolder.wbYouku = (WebView) convertView.findViewById(R.id.wb_youku);
                convertView.setTag(videoHolder);
            } else {
                videoHolder = (ImageViewHolder) convertView.getTag();
            }

            initVideo(videoHolder, data);
            break;
        case 4:
            // Cleared first so the field never keeps a holder from an earlier row; nothing is
            // bound into this row beyond its inflated layout.
            relatedUserViewHolder = null;
            if (null == convertView) {
                relatedUserViewHolder = new ViewHolderFactory.ShowRelatedUserViewHolder();
                convertView = inflater.inflate(R.layout.layout_timeline_related_users, null);
                convertView.setTag(relatedUserViewHolder);
            } else {
                relatedUserViewHolder = (ViewHolderFactory.ShowRelatedUserViewHolder) convertView.getTag();
            }
            break;
        case 5:
            ViewHolderFactory.ShowFootViewHolder footViewHolder = null;
            if (null == convertView) {
                footViewHolder = new ViewHolderFactory.ShowFootViewHolder();
                convertView = inflater.inflate(R.layout.layout_timeline_forward_foot_new, null);
                ViewHolderFactory.initShowFootViewHolder(convertView, footViewHolder);
                convertView.setTag(footViewHolder);
            } else {
                footViewHolder = (ViewHolderFactory.ShowFootViewHolder) convertView.getTag();
            }
            initFoot(footViewHolder, data);
            break;
        case 6:
            ViewHolderFactory.ShowZanViewHolder zanViewHolder = null;
            if (null == convertView) {
            	zanViewHolder = new ViewHolderFactory.ShowZanViewHolder();
                convertView = inflater.inflate(R.layout.layout_visitor_zan_view, null);
                ViewHolderFactory.initShowZanViewHolder(convertView, zanViewHolder);
                convertView.setTag(zanViewHolder);
            } else {
            	zanViewHolder = (ViewHolderFactory.ShowZanViewHolder) convertView.getTag();
            }
            // The position goes down to the like listener so the liked row can be identified.
            initZanGridView(zanViewHolder, data, position);
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * The footer's delete label is always hidden here.
     */
    private void initFoot(ViewHolderFactory.ShowFootViewHolder holder, CommonModel data) {
        holder.tvDel.setVisibility(View.GONE);
    }

    /**
     * Shows the row with a RelatedUsersAdapter only when the post has at least one related user; a
     * null or empty list hides the whole row so it takes no space.
     */
    private void initRelatedUsers(View convertView, ListView relatedUserView, CommonModel model) {
        PostModel pmodel = (PostModel) model.getData();
        ArrayList<UserModel> relatedUsers = pmodel.relatedUsers;
        if (null != relatedUsers && relatedUsers.size() != 0) {
            convertView.setVisibility(View.VISIBLE);
            RelatedUsersAdapter adapter = new RelatedUsersAdapter(context, relatedUsers);
            relatedUserView.setAdapter(adapter);
        } else {
            convertView.setVisibility(View.GONE);
        }
    }

    /**
     * alreadyZan of 0 means the viewer has not liked the post and gets the plain icon; any other
     * value shows the liked icon.
     */
    private void showZanStatus(ImageView ivZan, PostModel model) {
        if (model.alreadyZan == 0) {
            ivZan.setImageResource(R.drawable.support);
        } else {
            ivZan.setImageResource(R.drawable.supported);
        }

    }

    /**
     * 视频
     * 
     * @param holder
     * @param data
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initVideo(ImageViewHolder holder, CommonModel data) {
        // The list must hold at least five entries because get(4) is read; entry 0 is tested for a
        // marker, entry 1 is the caption, entry 2 is the path opened on tap, and entry 4 fills the
        // stream template.
        List<String> videoList = (List<String>) data.getData();
        if (firstInVideo || videoList.size() > 5) {
            // Sizes the image first through the shared helper; the explicit layout params set a
            // few lines below then replace that height.
            ViewUtil.setBigImageView(context, holder.ivImage, 640, 300, 1);
            String sourcePath = "";
            String c1Path = videoList.get(0);
            String c5Id = videoList.get(4);
            // A matching entry 0 sets the adapter's canPlay to true and any other value sets it to
            // false; sourcePath ends as entry 2 in both branches.
            if (c1Path.contains("youku")) {
                // the youku stream path is built but the page path is what gets opened
                sourcePath = STANDARD_VIDEO_PATH.replace("XNDM5MzQwNjYw", c5Id);
                sourcePath = videoList.get(2);
                canPlay = true;
            } else {
                sourcePath = videoList.get(2);
                canPlay = false;
            }
            int screenWidth = DisplayUtil.getScreenWidth(context);
            // Height is a 16:9 frame plus 200 pixels, so a 1080-pixel-wide screen gives 1080 * 9 /
            // 16 = 607 (integer division) + 200 = 807.
            int height = screenWidth * 9 / 16 + 200;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            holder.ivImage.setLayoutParams(params);
            holder.ivImage.setImageResource(R.drawable.movie_player);
            // An empty caption hides the text view, so a recycled row never keeps an older
            // caption.
            if (!TextUtils.isEmpty(videoList.get(1))) {
                holder.tvImageDesc.setVisibility(View.VISIBLE);
                holder.tvImageDesc.setText(videoList.get(1));
            } else {
                holder.tvImageDesc.setVisibility(View.GONE);
            }

            holder.pb.setVisibility(View.GONE);
            // A listener built with false always opens sourcePath in the in-app browser rather
            // than the video player.
            holder.ivImage.setOnClickListener(new PlayVideoClickListener(false, sourcePath));
            holder.ivImage.setVisibility(View.VISIBLE);
            // The web view stays hidden, so only the placeholder image is shown and tapped.
            holder.wbYouku.setVisibility(View.GONE);
        }
    }

    /**
     * 处理浏览其他页面时，视频页面的关闭、或resume以及destory
     * 
     * @param videoList
     */
    private void hanlderWebViewStatus(List<String> videoList) {
        // Needs a sixth entry at index 5, and matches it exactly: "close" pauses every tracked
        // WebView, "resume" resumes them, "destory" destroys them, and any other non-empty value
        // only logs.
        String status = videoList.get(5);
        if (!TextUtils.isEmpty(status)) {
            Logger.d(TAG, "关闭视频");
            if (status.equals("close")) {
                if (webViewList.size() > 0) {
                    for (WebView view : webViewList) {
                        if (null != view) {
                            view.onPause();
                        }
                    }
                }
            } else if (status.equals("resume")) {
                for (WebView view : webViewList) {
                    if (null != view) {
                        view.onResume();
                    }
                }
            } else if (status.equals("destory")) {
                for (WebView view : webViewList) {
                    if (null != view) {
                        view.destroy();
                    }
                }
            }
        }
    }

    /**
     * 图片
     * 
     * @param holder
     * @param data
     */
    private void initImage(ImageViewHolder holder, CommonModel data) {
        // The image layout is shared with video rows, so the web view is hidden again on every
        // bind.
        holder.wbYouku.setVisibility(View.GONE);
        int picWidth = data.getWidth();
        int picHeight = data.getHeight();
        Logger.d(TAG, "width:" + picWidth + ",height:" + picHeight);
        List<String> imageList = (List<String>) data.getData();
        String imagePath = imageList.get(0);
        // Asks XyImage for the "608" size variant of the stored path; the unsized path is kept for
        // the album lookup.
        String url = XyImage.getImageSizeUrl(imagePath, "608");
        // params holds the width and height worked out for the main image, and the preload
        // placeholder is centred at that same size.
        int[] params = ViewUtil.setBigImageView(context, holder.ivImage, picWidth, picHeight, 1);
        RelativeLayout.LayoutParams centerLayoutParams = ViewUtil.setCenterHorizontal(params[0], params[1]);
        holder.ivPreload.setLayoutParams(centerLayoutParams);
        holder.ivPreload.setVisibility(View.VISIBLE);
        holder.ivImage.setVisibility(View.VISIBLE);
        // GIFs size both the outer and the GIF containers and load into gifImage with the preload
        // view and progress bar, then hide the still image; still images hide the GIF view
        // instead, so a recycled row shows only one of them.
        if (XyStringHelper.isGifImage(url)) {
            ViewUtil.setGifParams(context, holder.imageLayout, picWidth, picHeight, 0, false);
            ViewUtil.setGifParams(context, holder.gifLayout, picWidth, picHeight, 1, false);
            imageLoader.displayGif(holder.gifImage, holder.ivPreload, holder.pb, data.getWidth(), data.getHeight(), 1, url);
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.gifImage.setVisibility(View.GONE);
            ViewUtil.setGifParams(context, holder.ivImage, picWidth, picHeight, 1, true);
            imageLoader.displayImageProgress(holder.ivImage, url, holder.pb, holder.ivPreload);
        }
        // Both views carry the original path, because ToPhotoAlbum matches it against the
        // activity's image list.
        holder.ivImage.setOnClickListener(new ToPhotoAlbum(imagePath));
        holder.gifImage.setOnClickListener(new ToPhotoAlbum(imagePath));

        // Entry 1 is the caption; when it is empty the description is hidden in both branches,
        // whether or not this is the last image.
        if (!TextUtils.isEmpty(imageList.get(1))) {
            holder.tvImageDesc.setVisibility(View.VISIBLE);
            holder.tvImageDesc.setText(imageList.get(1));
        } else {
            boolean lastImage = getLastImage(imagePath);
            if (lastImage) {
                holder.tvImageDesc.setVisibility(View.GONE);
            } else {
                holder.tvImageDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the full-screen album at this image; it does nothing unless the context is
     * ShowDetailFragmentActivity and the path appears in that activity's image list.
     */
    private class ToPhotoAlbum implements View.OnClickListener {
        private String path;

        public ToPhotoAlbum(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            Logger.e(TAG, "HAHA");
            if (context instanceof ShowDetailFragmentActivity) {
                ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
                ArrayList<String> images = (ArrayList<String>) activity.getShowImages();
                if (null != images && images.size() > 0) {
                    int currentPosition = -1;
                    // The loop does not stop at a match, so a path listed twice opens at its last
                    // occurrence.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).equals(path)) {
                            currentPosition = i;
                        }
                    }

                    // A path not found leaves currentPosition at -1 and no activity starts.
                    if (currentPosition != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("POSITION", currentPosition);
                        bundle.putStringArrayList("VALUE", images);
                        bundle.putString("PAGE", ShowDetailFragmentActivity.TAG);
                        bundle.putInt("TYPE", 1);
                        Intent intent = new Intent();
                        intent.putExtra("VALUE", bundle);
                        intent.setClass(context, PhotoAlbumActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

    /**
     * 判断是否是最后一张图片
     * 
     * @param imagePath
     * @return
     */
    private boolean getLastImage(String imagePath) {
        // Returns true only when the context is ShowDetailFragmentActivity, its list holds at
        // least two images, and the path equals the last one; a single-image list always gives
        // false.
        boolean z = true;
        if (context instanceof ShowDetailFragmentActivity) {
            ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
            ArrayList<String> images = (ArrayList<String>) activity.getShowImages();
            if (null != images && images.size() > 1) {
                if (imagePath.equals(images.get(images.size() - 1))) {
                    return z;
                }
            }
        }
        return false;
    }

    private void initText(TextViewHolder holder, CommonModel data) {
        String content = null;
        // Content is either a plain String or a CommentModel's content; any other data type leaves
        // it null for the filter.
        if (data.getData() instanceof String) {
            content = (String) data.getData();
        } else if (data.getData() instanceof CommentModel) {
            CommentModel model = (CommentModel) data.getData();
            content = model.content;
        }
        // 过滤手机表情
        content = XyTextUtil.stringFilter(content);
        // UrlModel carries a single start and end index, so at most one link in the text is made
        // clickable and coloured.
        UrlModel model = XyStringHelper.getUrlModel(content);
        if (model.isContainsUrl()) {
            SpannableString ss = new SpannableString(content);
            URLSpan url = new URLSpan(context, model.getUrl());
            ss.setSpan(url, model.getStartIndex(), model.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int xyBlue = context.getResources().getColor(R.color.xy_blue);
            // The colour span is EXCLUSIVE_INCLUSIVE while the link span is EXCLUSIVE_EXCLUSIVE,
            // so text inserted right after the link takes the colour but not the click.
            ss.setSpan(new ForegroundColorSpan(xyBlue), model.getStartIndex(), model.getEndIndex(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Emoticons are drawn at 1.2 times the text size, for example 40 pixels of text gives
            // 48-pixel icons.
            CharSequence cs = emoticon.getSmileyCharSequence(ss, (int) (holder.tvComment.getTextSize() * 1.2), true);
            holder.tvComment.setText(cs);
            // Links in a TextView respond to taps only with a link movement method installed; the
            // highlight colour sets the pressed look.
            holder.tvComment.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance_2());
            holder.tvComment.setHighlightColor(context.getResources().getColor(R.color.xy_gray_l));
        } else {
            // Text without a link is set as is, with no emoticon conversion.
            holder.tvComment.setText(content);
        }
    }

    private void initComment(ViewHolderFactory.CommentViewHolder dholder, CommonModel data, int position) {
        DynamicUtilNew.initCommentView(context, emoticon, dholder, data, position);
    }

    /**
     * Fills the counter bar: view count and visitor link, a non-clickable comment count, the like
     * button through setZanAndCount3, and a delete action for the author.
     */
    private void initZanGridView(ViewHolderFactory.ShowZanViewHolder holder, CommonModel data, int position) {
        PostModel model = (PostModel) data.getData();
        PostCounter counter = model.counter;
        Integer viewcount = model.visitCount;
        Integer commentcount = counter.getCommentcount();
        holder.seeCountParentView.setVisibility(View.VISIBLE);
        // A null visitCount is shown as 0.
        holder.tvSeeCount.setText(String.valueOf((viewcount == null) ? 0 : viewcount));
        holder.seeCountParentView.setOnClickListener(new VisitorClickListener(model.id));
        holder.tvCommentCount.setBackgroundDrawable(null);
        holder.tvCommentCount.setTextColor(context.getResources().getColor(R.color.gray));
        holder.commentCountParentView.setClickable(false);
        holder.tvCommentCount.setClickable(false);
        holder.commentCountParentView.setBackgroundResource(R.color.transparent);
        holder.seeCountParentView.setBackgroundResource(R.color.transparent);
        // The inner like view is stored as the parent's tag so setZanAndCount3 can get it back by
        // getTag; this must run before that call.
        holder.zanCountParentView.setTag(holder.zanCountRealView); 
        setZanAndCount3(model, holder.funTimeText,holder.zanSeeView, holder.zanCountParentView, holder.tvZanCountText, position, model.counter.getZancount(), holder.seeCountParentView, commentcount, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan);
        holder.ivCommIcon.setImageResource(R.drawable.showcomment);
        holder.shareView.setVisibility(View.GONE);
        ViewUtil.marginLeftRightLinear(context,0,15); 
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // A -5 dp left margin pulls the view counter left.
        param.leftMargin = DensityUtility.dip2px(context, -5);
        holder.seeCountParentView.setLayoutParams(param);
        // Delete appears only for a signed-in user whose id equals the post author's id; a missing
        // author or empty user id hides it.
        if (!TextUtils.isEmpty(UserCacheUtil.getUserId())) {
            if (null != model.author && UserCacheUtil.getUserId().equals(model.author.userid)) {
                holder.tvDelete.setVisibility(View.VISIBLE);
                holder.tvDelete.setOnClickListener(new DeleteShowListener(model.id));
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the comment count, view count and like state for one counter bar; the like count is
     * hidden when the post's zans list is null or zancount is 0, even if the other is nonzero.
     */
    private void setZanAndCount3(PostModel d,
    		TextView funTimeText, LinearLayout zanSeeView, 
    		RelativeLayout zanCountParentView, TextView tvZanCountText,
            int position, int zancount,  RelativeLayout seeCountParentView,
            int commentcount, TextView tvCommentCount, TextView tvSeeCount, ImageView ivZan) {
    	funTimeText.setVisibility(View.GONE);
	    tvCommentCount.setVisibility(View.VISIBLE);
	    tvCommentCount.setText(XyStringHelper.countToStringFormat(commentcount));
	    tvCommentCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
	    
		// 查看按钮
	    seeCountParentView.setOnClickListener(null);
	    seeCountParentView.setVisibility(View.VISIBLE);
	    tvSeeCount.setText(XyStringHelper.countToStringFormat(d.visitCount));
	    tvSeeCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
	     
        // 点赞
        if (d.zans == null || zancount == 0) {
			tvZanCountText.setVisibility(View.GONE);
			tvZanCountText.setText("");
        } else {
			tvZanCountText.setVisibility(View.VISIBLE);   
			tvZanCountText.setText(XyStringHelper.countToStringFormat(zancount)  );
        }
        
        View zanLayout = (View)zanCountParentView.getTag();
        // A post not yet liked gets a CommentAndZanListener and the active style; a liked post
        // loses its listener, so another tap does nothing, and turns grey.
        if (d.alreadyZan == 0) {
        	zanCountParentView.setOnClickListener(new ActivityUtil.CommentAndZanListener(context, position, zanLayout, tvZanCountText, d));
        	zanLayout.setBackgroundResource(R.drawable.zan_btn_bg);
			ivZan.setImageResource(R.drawable.support);		
			tvZanCountText.setTextColor(context.getResources().getColor(R.color.white));
		} else {
        	zanCountParentView.setOnClickListener(null);
        	zanLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
			ivZan.setImageResource(R.drawable.supported);
			tvZanCountText.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
		}  
        
		
    }

    /**
     * Stores the post's likers in zanListData and binds them to the grid with item clicks opening
     * each liker's page; a null or empty list hides the whole like section.
     */
    private void setZanGridView(ViewHolderFactory.ShowZanViewHolder holder, PostModel model) {
        ArrayList<ZanDataModel> zans = (ArrayList<ZanDataModel>) model.zans;
        zanListData = zans; 
        if (zans != null && zans.size() != 0) {
            TimeLineZanAdapter adatper = new TimeLineZanAdapter(context, zanListData);
            holder.gv.setAdapter(adatper);
            holder.gv.setOnItemClickListener(zanGvItemClickListener);
            // At 8 or more likers the summary line shows the count; at 7 or fewer it is INVISIBLE
            // and still keeps its space.
            if (zanListData.size() >= 8) {
            	holder.zanCountDetailsLayout.setVisibility(View.VISIBLE);
            	holder.tvZanCountDetails.setText(context.getString(R.string.support_people, zanListData.size()));
            } else {
            	holder.zanCountDetailsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
        	holder.zanLayout.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener zanGvItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the personal page of the liker at the tapped grid position, passing that
            // liker's userid under "ID".
            ActivityUtil.toActivity(context, PersonalHomePage.class, "ID", zanListData.get(position).userid);
        }
    };

    /**
     * A null or zero count both display the formatted 0, and the comment block stays visible in
     * every case.
     */
    private void setCommentCount(ViewHolderFactory.ShowZanViewHolder holder, Integer commentcount) {
        if (commentcount != null && commentcount != 0) {
            holder.commentCountParentView.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText(XyStringHelper.countToStringFormat(commentcount));
        } else {
            holder.commentCountParentView.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText(XyStringHelper.countToStringFormat(0));
        }

    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Opens VisitorCountActivity for one post, sending its id under "ID" and a SHOW_WORK flag of 1
     * inside a bundle keyed "VALUE".
     */
    private class VisitorClickListener implements View.OnClickListener {

        private int showWorkId;

        public VisitorClickListener(int showWorkId) {
            this.showWorkId = showWorkId;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", showWorkId);
            bundle.putInt("SHOW_WORK", 1);
            ActivityUtil.toActivity(context, VisitorCountActivity.class, "VALUE", bundle);
        }

    }

    /**
     * 更新不同ITEM视图
     * 
     * @param itemIndex
     * @param model
     */
    public void updateView(int itemIndex, PostModel model) {
        // Requires setListView first; rows off screen are skipped and pick up new data when
        // getView binds them again.
        if (null != list) {
            // Maps a data index to a child index: if the first visible position is 3 then
            // visiblePosition is 2, and itemIndex 5 gives child 3.
            int visiblePosition = listView.getFirstVisiblePosition() - 1;
            if (itemIndex - visiblePosition >= 0 && itemIndex - visiblePosition < listView.getChildCount()) {
                View view = listView.getChildAt(itemIndex - visiblePosition);
                // The child at that index must be a counter-bar row, or this cast throws
                // ClassCastException.
                ViewHolderFactory.ShowZanViewHolder holder = (ViewHolderFactory.ShowZanViewHolder) view.getTag();
                PostCounter counter = model.counter;
                Integer commentcount = counter.getCommentcount();
                setCommentCount(holder, commentcount);
                // Only the comment count and the like icon change here; the like count text and
                // button style keep their earlier values.
                showZanStatus(holder.ivZan, model);
            }
        }
    }

    /**
     * Caches the text view so recycled text rows skip findViewById.
     */
    private class TextViewHolder {
        private TextView tvComment;
    }

    /**
     * Shared by image and video rows; video rows fill only the image, description, progress bar
     * and web view fields.
     */
    private class ImageViewHolder {
        private ImageView ivImage;
        private TextView tvImageDesc;
        private ProgressBar pb;
        private WebView wbYouku;
        private GifImageView gifImage;
        private View imageLayout;
        private RelativeLayout gifLayout;
        private ImageView ivPreload;
    }

    /**
     * Binds the header: publish interval, author avatar, level and type badges, name, location,
     * title and star rating.
     */
    private void initTitleInfo(View view, CommonModel data) {
        CustomImageView ivAvatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
        RelativeLayout btnRecomment = (RelativeLayout) view.findViewById(R.id.btn_recommend);
        ImageView tvUserFlag = (ImageView) view.findViewById(R.id.timeline_v_image_id);
        TextView tvName = (TextView) view.findViewById(R.id.timeline_name_id);
        ImageView sinaVerified = (ImageView) view.findViewById(R.id.sina_v_image_id);
        TextView tvAddr = (TextView) view.findViewById(R.id.tv_addr);
        ImageView starBlue = (ImageView) view.findViewById(R.id.timeline_star_blue_image_id);
        ImageView starGreen = (ImageView) view.findViewById(R.id.timeline_star_green_image_id);
        ImageView dashangLevel = (ImageView) view.findViewById(R.id.dashang_level_image_id);
        View followRootLayout = view.findViewById(R.id.follow_support_layout);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivStarLevlel = (ImageView) view.findViewById(R.id.iv_star_level);
        TextView tvPublishDate = (TextView) view.findViewById(R.id.timeline_time_id);

        PostModel model = (PostModel) data.getData();
        tvPublishDate.setVisibility(View.VISIBLE);
        tvPublishDate.setText(XyDateUtil.getInterval(model.systime));
        StarContactModel author = model.author;

        // The follow area stays hidden for every post, whoever the author is.
        followRootLayout.setVisibility(View.GONE);
        if (null != author) {
            UserModel userModel = getUserModel(author);
            if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) && UserCacheUtil.getUserId().equals(userModel.userid)) {
                followRootLayout.setVisibility(View.GONE);
            } 
            imageLoader.displayImage(ivAvatar, model.author.logourl, "150");
            ivAvatar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, model.author.userid));
            // The verified reason is passed only when the author has weibo data; otherwise
            // setUserLevel gets null.
            if(author.weibo != null){
            	XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, author.lid, author.weibo.getVerifiedReason()); 
            }else{
            	XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, author.lid, null); 
            }
            StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, author, false);
            tvName.setText(author.nickname);
            tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, author.userid));
            String city = author.getCity();
            String province = author.getProvince();
            // String.valueOf turns a null province into the text "null", so a null province and
            // city "X" show as "null X".
            tvAddr.setText(new StringBuilder(String.valueOf(province)).append(" ").append(city).toString());
        }
        tvTitle.setText(model.title);

        try {
            if (null != model) {
                // Only ratings 1, 2 and 3 set an icon; any other value leaves whatever a recycled
                // view last showed.
                if (model.star == 1) {
                    ivStarLevlel.setImageResource(R.drawable.star_1);
                } else if (model.star == 2) {
                    ivStarLevlel.setImageResource(R.drawable.star_2);
                } else if (model.star == 3) {
                    ivStarLevlel.setImageResource(R.drawable.star_3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The recommend button is hidden, yet still wired to call the activity's recommend() when
        // the context is ShowDetailFragmentActivity.
        btnRecomment.setVisibility(View.GONE);
        btnRecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ShowDetailFragmentActivity) {
                    ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
                    activity.recommend();
                }
            }
        });
    }

    /**
     * Copies the relation flags and userid into a new UserModel; a null author returns null.
     */
    private UserModel getUserModel(StarContactModel author) {
        UserModel userModel = null;
        if (null != author) {
            userModel = new UserModel();
            userModel.isDouble = author.isDouble;
            userModel.isFollower = author.isFollower;
            userModel.isFans = author.isFans;
            userModel.userid = author.userid;
        }
        return userModel;
    }

    /**
     * Its own canPlay field shadows the adapter's, so only the constructor argument chooses
     * between the video player and the in-app browser.
     */
    private class PlayVideoClickListener implements View.OnClickListener {
        private String path;
        private boolean canPlay;

        public PlayVideoClickListener(boolean canPlay, String path) {
            this.canPlay = canPlay;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            // true hands the path to ActivityIntentUtil.playVideoFromUri; false opens
            // XyBrowserActivity with the path as its initial URL.
            if (canPlay) {
                Logger.d(TAG, "local videopath:" + path);
                ActivityIntentUtil.playVideoFromUri(context, path);
            } else {
                Logger.d(TAG, "online videopath:" + path);
                Bundle bundle = new Bundle();
                bundle.putString(BrowserLauncher.KEY_INIT_URL, path);
                ActivityUtil.toActivity(context, XyBrowserActivity.class, bundle);
            }
        }
    }

    /**
     * Decodes the GIF from a buffered stream over the file and sets it as the view's background; a
     * missing file throws FileNotFoundException.
     */
    private void showLocalGifMethos2(GifImageView ivImage, File saveFile) throws FileNotFoundException, IOException {
        FileInputStream fis = new FileInputStream(saveFile);
        BufferedInputStream bis = new BufferedInputStream(fis);
        GifDrawable gifFromStream = new GifDrawable(bis);
        ivImage.setBackgroundDrawable(gifFromStream);
    }

    private void showLocalGifMethos3(GifImageView ivImage, File saveFile) throws IOException {
        // Reads the whole file into memory before decoding, so memory use grows with the GIF's
        // size.
        final byte[] bytesFromFile = FileUtils.getBytesFromFile(saveFile);
        GifDrawable drawable = new GifDrawable(bytesFromFile);
        ivImage.setBackgroundDrawable(drawable);
    }

    /**
     * 删除详细
     */
    private class DeleteShowListener implements View.OnClickListener {
        private int showId;

        public DeleteShowListener(int showId) {
            this.showId = showId;
        }

        @Override
        public void onClick(View v) {
            DialogFactory.createConfirmDialog(
                    context,
                    context.getString(R.string.common_delete),
                    context.getString(R.string.time_line_delete_warning),
                    new delShowDialogListener(showId)).show();
        }
    }

    private class delShowDialogListener implements DialogFactory.OnConfirmClickListener {
        private int showid;
        private int position;

        public delShowDialogListener(int showid) {
            this.showid = showid;
        }

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Casts the context without a check, so confirming works only when the adapter was
            // created with ShowDetailFragmentActivity, which then deletes the post by id.
            ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
            activity.delShow(showid);
        }
    }
}
