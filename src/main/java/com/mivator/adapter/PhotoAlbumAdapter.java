/*
 * Serves the pages of a full-screen photo ViewPager, picking the data source and page layout from
 * the album mode given to the constructor. Each constructor fills one of three lists (plain paths,
 * preview items or timeline models), and getCount and instantiateItem read the list that belongs
 * to that mode. instantiateItem inflates a page and hands it to one of three builders, which start
 * the image load, set visibility and attach tap and long-press listeners. Taps go through quit(),
 * which either toggles the preview activity's title bar or finishes the activity. Loaded bitmaps
 * are collected by position in picArray, which callers read back through getPreviewPic.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.mivator.activitys.ChoosePhotoPublishPreviewActivity;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.TimeLineImageModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.TapAwareRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 相册适配器
 */
public class PhotoAlbumAdapter extends PagerAdapter {
	
	private static final String TAG = "PhotoAlbumAdapter";
	
	private BitmapUtils bitmapUtils;
	
	private LayoutInflater inflater;
	
	/**
	 * Path strings read by modes 0 and 1; each element is cast to String in normalPhotoAlbum.
	 */
	private List<?> list;
	
	/**
	 * ImageItem list read by mode 2 (preview); it is replaced wholesale by updateData.
	 */
	private ArrayList<?> previewList;
	
	/**
	 * TimeLineImageModel list read by mode 3 (home page); getCount treats null as zero pages.
	 */
	private ArrayList<?> imageModelList;
	
	private Context context;
	
	private XyImageLoader imageLoader;
	
	/**
	 * Bitmaps keyed by page position, passed to the loader for each page and exposed unchanged by
	 * getPreviewPic.
	 */
	private SparseArray<Bitmap> picArray = new SparseArray<Bitmap>();
	
	private int ALBUM_STATUS = 0;
	
	public static final int TYPE_SHOW = 1;
	
	/*普通相册*/
	public final static int TYPE_NORMAL = 0;
	
	/*发布预览*/
	public final static int TYPE_PREVIEW = 2;
	
	/*主页相册*/
	public final static int TYPE_HOME_PAGE = 3;
	
	/**
	 * Static, so the title-bar toggle state in quit() is shared by every adapter instance and
	 * survives the adapter itself.
	 */
	public static boolean showTitleBar = true;
	
	private Animation animOpen;
	
	/**
	 * Set once the first page is built in mode 1 and never cleared, so it then changes how
	 * normalPhotoAlbum rewrites paths.
	 */
	private boolean isShow = false;
	
	public PhotoAlbumAdapter(Context context, List<?> list, int albumStatus) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		initImageLoader();
		this.list = list;
		// ALBUM_STATUS is held per instance, so each adapter keeps its own mode for getCount
		// and instantiateItem.
		ALBUM_STATUS = albumStatus;
	}
	
	public PhotoAlbumAdapter(Context context, ArrayList<?> imageModelList, int albumStatus, ViewPager vp) {
		this.context = context;
		this.imageModelList = imageModelList;
		initImageLoader();
		inflater = LayoutInflater.from(context);
		ALBUM_STATUS = albumStatus;
	}
	
	/**
	 * Java picks this overload only when the argument's static type is a Collection that is not a
	 * List, because the List constructor is more specific; the object must still be an ArrayList
	 * or the cast throws ClassCastException.
	 */
	public PhotoAlbumAdapter(Context context, Collection<?> list, int albumStatus) {
		this.context = context;
		previewList = (ArrayList<?>) list;
		initImageLoader();
		ALBUM_STATUS = albumStatus;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Every constructor calls this before any page is built; it sets transparent loading and
	 * failure placeholders on the shared BitmapUtils, so the change affects other users of that
	 * loader too.
	 */
	private void initImageLoader() {
		imageLoader = XYApplication.getInstance().getImageLoader();
		bitmapUtils = imageLoader.getBitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.transparent);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.transparent);
		animOpen = AnimationUtils.loadAnimation(context, R.anim.in_from_down);
	}
	
	/**
	 * Because getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild every
	 * page from the new list.
	 */
	public void updateData(List<ImageItem> list) {
		previewList = (ArrayList<?>) list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Modes 0 and 1 both count the path list; only mode 3 tolerates a null list, and the other
		// modes need their list set by the matching constructor.
		return ALBUM_STATUS == PhotoAlbumAdapter.TYPE_HOME_PAGE ? (imageModelList == null ? 0 : imageModelList.size()) : ALBUM_STATUS == 2 ? previewList.size()
				: list.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key object is the inflated layout itself, which instantiateItem returns.
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		RelativeLayout imageLayout = (RelativeLayout) inflater.inflate(R.layout.viewpager_item_image, null);

        PhotoView image = (PhotoView) imageLayout.findViewById(R.id.pv_photo);
		ProgressBar pb = (ProgressBar) imageLayout.findViewById(R.id.pb_photo_album);
		
		// Starts hidden; each builder below decides whether the PhotoView, the GIF view or the web
		// view is shown.
		image.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1080, 9071);
		imageLayout.setLayoutParams(params);
		
		// A mode outside 0 to 3 matches no case, so the layout is returned without being added to
		// the container.
		switch (ALBUM_STATUS) {
		case 0:
			normalPhotoAlbum(container, position, imageLayout, image, pb);
			break;
		case 1:
			isShow = true;
			normalPhotoAlbum(container, position, imageLayout, image, pb);
			break;
		case 2:
			previewPhotoAlbum(container, position, imageLayout, image, pb);
			break;
		case 3:
			homePagePhotoAlbum(container, position, imageLayout, image, pb);
			break;
		}
		return imageLayout;
	}
	
	/**
	 * 主页相册展示
	 */
	private void homePagePhotoAlbum(ViewGroup container, int position, RelativeLayout imageLayout, PhotoView image, ProgressBar pb) {
		// Home-page mode: pages whose scaled size fits below 4096 on both sides load into the
		// PhotoView or GIF view, and larger ones go to a WebView.
		TimeLineImageModel imageModel = (TimeLineImageModel) imageModelList.get(position);
		String imagePath = XyStringHelper.getDynamicBigUrl(context, imageModel.picid);
		WebView wbImage = (WebView) imageLayout.findViewById(R.id.wb_photo);
		GifImageView gifImageView = (GifImageView)imageLayout.findViewById(R.id.gif_photo);
		TapAwareRelativeLayout rlImageLayout = (TapAwareRelativeLayout) imageLayout.findViewById(R.id.rl_photo);

		// Missing 640-pixel dimensions become 0 before being passed to the sizing helper.
		int picWidth = imageModel.pic640Width != null ? imageModel.pic640Width : 0;
		int picHeight = imageModel.pic640Height != null ? imageModel.pic640Height : 0;
		int [] widthHeight = ViewUtil.setBigImageView(context, image, picWidth, picHeight, 5, 1);

		image.setVisibility(View.GONE);
		// Example: a returned size of 3000 by 5000 fails the second check (5000 is not below
		// 4096), so the page takes the WebView branch.
		if (widthHeight[0] < 4096 && widthHeight[1] < 4096) {
			wbImage.setVisibility(View.GONE);
			rlImageLayout.setVisibility(View.GONE);
            if (XyStringHelper.isGifImage(imagePath)) {
                image.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                gifImageView.setTag(true);
                // GIF URLs bypass the PhotoView, so taps here come through a plain click listener
                // instead of the photo-tap listener.
                imageLoader.displayGif(gifImageView, null, pb,0, 0, 1,imagePath);
                gifImageView.setOnClickListener(clickQuitListener);
                gifImageView.setOnLongClickListener(saveImageLongClickListener);
            } else {
                gifImageView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                int width = RelativeLayout.LayoutParams.MATCH_PARENT;
                int height = RelativeLayout.LayoutParams.MATCH_PARENT;
                int sw = DisplayUtil.getScreenWidth(context);
                int sh = DisplayUtil.getScreenHeight(context);

                ViewUtil.getImageFullScreen(context, picWidth, picHeight);

                image.setMaximumScale(3);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);


                if(sw > sh)
                {
                    Logger.d(TAG, "当前横屏");
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                else
                {
                    Logger.d(TAG, "当前竖屏");
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                image.setLayoutParams(params);
                Logger.d(TAG, "显示图片,width : " + widthHeight[0] + ", height : " + widthHeight[1]);
                // Loads the bitmap with progress on pb and records it in picArray under this
                // position.
                imageLoader.displayAlbumProgress(image, imagePath, pb, position, picArray);
                image.setOnPhotoTapListener(tapListener);
                image.setOnLongClickListener(saveImageLongClickListener);
            }
		} else { // 加载超大图
			gifImageView.setVisibility(View.GONE); // 隐藏Gif
			image.setMaximumScale(30); // 改变最大缩放比例

			// The WebView and its tap layer stay hidden here; the chrome client below reveals them
			// once loading reaches 100.
			ViewUtil.initWebView(wbImage, widthHeight[0], widthHeight[1]);
			wbImage.loadUrl(imagePath);
			String html = XyStringHelper.createLargeImageHTML(imagePath);
			wbImage.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
			wbImage.setVisibility(View.GONE);
			rlImageLayout.setVisibility(View.GONE);
			// The tap layer over the WebView carries the click that calls quit(), since the
			// PhotoView is not shown on this branch.
			wbImage.setWebChromeClient(webChromeClientListener(pb, rlImageLayout));
			rlImageLayout.setOnClickListener(quitClickListener());
		}
		// Every builder adds the layout to the container itself; destroyItem removes it again.
		container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	private View.OnClickListener quitClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.d(TAG, "onClick in the webview");
				quit();
			}
		};
	}
	
	private WebChromeClient webChromeClientListener(final ProgressBar pb, final TapAwareRelativeLayout rlImageLayout) {
		return new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Any progress below 100 shows the spinner and hides the page, so a reload hides
				// the image again until it completes.
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
					view.setVisibility(View.VISIBLE);
					rlImageLayout.setVisibility(View.VISIBLE);
				} else {
					pb.setVisibility(View.VISIBLE);
					view.setVisibility(View.GONE);
					rlImageLayout.setVisibility(View.GONE);
				}
			}
		};
	}

	/**
	 * 发布预览相册
	 */
	private void previewPhotoAlbum(ViewGroup container, int position, RelativeLayout imageLayout, PhotoView image, ProgressBar pb) {
		TapAwareRelativeLayout rlImageLayout = (TapAwareRelativeLayout) imageLayout.findViewById(R.id.rl_photo);
		rlImageLayout.setVisibility(View.GONE);
		ImageItem data = (ImageItem) previewList.get(position);
		String path = data.getImagePath();
		// Remote preview paths are rewritten with size "640" before loading; local paths pass
		// through unchanged.
		if (path.startsWith("http://"))
			path = XyImage.getImageSizeUrl(path, "640");
		// Paths starting with "#" start no load, so the PhotoView stays invisible for that page.
		if (!path.startsWith("#")) {
			imageLoader.displayAlbumProgress(image, path, pb, position, picArray);
		}
		image.setOnPhotoTapListener(tapListener);
		// Long press in preview mode opens the preview activity's more action instead of saving
		// the image.
		image.setOnLongClickListener(savePrivateMsgImgLongClickListener);
		container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * 普通的相册展示
	 */
	private void normalPhotoAlbum(ViewGroup container, int position, RelativeLayout imageLayout, PhotoView image, ProgressBar pb) {
		TapAwareRelativeLayout rlImageLayout = (TapAwareRelativeLayout) imageLayout.findViewById(R.id.rl_photo);
		GifImageView gifImageView = (GifImageView)imageLayout.findViewById(R.id.gif_photo);
		PhotoView ivSmall = (PhotoView) imageLayout.findViewById(R.id.pv_small_photo);
		rlImageLayout.setVisibility(View.GONE);
		String path = (String) list.get(position);
		gifImageView.setTag(true);
		if (isShow) {
			// Mode 1 rewrites every "ios" substring of the path to "608" before choosing between
			// GIF and bitmap display.
			path = path.replace("ios", "608");
            if (XyStringHelper.isGifImage(path)) {
                imageLoader.displayGif(gifImageView, null, pb,0, 0, 1,path);
                gifImageView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            } else {
                imageLoader.displayAlbumProgress(image, path, pb, position, picArray);
                image.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.GONE);
            }
		} else {
			if (path.startsWith("http://"))
				path = XyStringHelper.getDynamicBigUrl(context, path);
            if (XyStringHelper.isGifImage(path)) {
                imageLoader.displayGif(gifImageView, null, pb,0, 0, 1,path);
                gifImageView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            } else {
                imageLoader.displayAlbumProgress(image, path, pb, position, picArray);
                image.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.GONE);
            }
		}
		// When the preview activity's SHOW_TITLE flag is set, no tap or long-press listeners are
		// attached; otherwise the path replaces the true tag set on the GIF view above.
		if (!ChoosePhotoPublishPreviewActivity.SHOW_TITLE) {
			image.setOnPhotoTapListener(tapListener);
			ivSmall.setOnPhotoTapListener(tapListener);
			gifImageView.setOnClickListener(clickQuitListener);
			image.setTag(path);
			gifImageView.setTag(path);
			image.setOnLongClickListener(saveImageLongClickListener);
			gifImageView.setOnLongClickListener(saveImageLongClickListener);
		}
		container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Logger.d(TAG, "instantiateItem position:" + position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Makes the pager treat every page as stale on notifyDataSetChanged, so all pages are
		// rebuilt.
		return POSITION_NONE;
	}
	
	/**
	 * Returns the adapter's own array, so entries added later are visible to the caller.
	 */
	public SparseArray<Bitmap> getPreviewPic() {
		return picArray;
	}

    /**
     * Load callback that shows a small preview view and the spinner while loading, then swaps in
     * the full bitmap and records it by position.
     */
    public class CustomBitmapLoadCallBack2 extends DefaultBitmapLoadCallBack<ImageView> {

        private ProgressBar pb;
        private int position;
        private ImageView ivSmall;
        private SparseArray<Bitmap> picArray;

        public CustomBitmapLoadCallBack2(ImageView ivSmall, ProgressBar pb, int position, SparseArray<Bitmap> picArray) {
            this.pb = pb;
            this.position = position;
            this.picArray = picArray;
            this.ivSmall = ivSmall;
        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
            // Logs the percentage with integer division, e.g. current 512 of total 2048 gives 25.
            Logger.d(TAG, position + " 进度：" + (int) (current * 100 / total));
            pb.setVisibility(View.VISIBLE);
            ivSmall.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
            super.onLoadFailed(container, uri, drawable);
            Logger.e(TAG, "onLoadFailed");
            pb.setVisibility(View.GONE);
        }

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // A null array passed in is replaced by a new one held only by this callback, so the
            // adapter's picArray does not see the bitmap.
            if (picArray == null) {
                picArray = new SparseArray<Bitmap>();
            }
            picArray.put(position, bitmap);
            ivSmall.setVisibility(View.GONE);
            PhotoView image = (PhotoView) container;
            image.setVisibility(View.VISIBLE);
            image.setImageBitmap(bitmap);
            // Assumes the target view sits in a RelativeLayout, since its layout params are cast
            // to RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            image.setLayoutParams(lp);
            Logger.d(TAG, position + " 大图加载完成 onLoadCompleted");
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Inside the preview activity with TITLE_BAR_MODE set, a tap toggles the title bar; any other
     * context is cast to Activity and finished.
     */
    private void quit() {
        if (context instanceof ChoosePhotoPublishPreviewActivity) {
            ChoosePhotoPublishPreviewActivity activity = (ChoosePhotoPublishPreviewActivity) context;
            if (ChoosePhotoPublishPreviewActivity.TITLE_BAR_MODE) {
                // Example: with showTitleBar true and SHOW_TITLE true the bar is shown and the
                // flag becomes false, so the next tap hides it; with SHOW_TITLE false every tap
                // hides it and resets the flag to true.
                if (showTitleBar && ChoosePhotoPublishPreviewActivity.SHOW_TITLE) {
                    activity.showTitleBar();
                    showTitleBar = false;
                } else {
                    activity.hideTitleBar();
                    showTitleBar = true;
                }
            } else {
                ((Activity) context).finish();
            }
        } else {
            ((Activity) context).finish();
        }
    }

    private View.OnLongClickListener saveImageLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Only a PhotoAlbumActivity host saves the image; in other hosts the long press does
            // nothing.
            if(context instanceof PhotoAlbumActivity) {
                PhotoAlbumActivity activity = (PhotoAlbumActivity) context;
                activity.saveImage2Local();
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };

    private View.OnLongClickListener savePrivateMsgImgLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if(context instanceof ChoosePhotoPublishPreviewActivity) {
                ChoosePhotoPublishPreviewActivity activity = (ChoosePhotoPublishPreviewActivity) context;
                activity.moreClick();
            }
            return true;
        }
    };

    private View.OnClickListener clickQuitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            quit();
        }
    };

    /**
     * 图片点击监听，退出相册
     */
    private PhotoViewAttacher.OnPhotoTapListener tapListener = new PhotoViewAttacher.OnPhotoTapListener() {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // Tap coordinates are ignored; any tap on the photo goes through quit().
            quit();
        }
    };

}
