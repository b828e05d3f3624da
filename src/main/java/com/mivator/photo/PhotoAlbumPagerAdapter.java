/*
 * Builds ViewPager pages for a list of remote pictures, using a GIF path or a large-image path
 * depending on whether the URL contains ".gif". bindImage picks a cached bitmap, the URL as given,
 * or a 640-size URL. It may also show a layout that offers the original image. Tapping that layout
 * runs loadOriginal, which loads the full image and records its key in PhotoCache, so later binds
 * of the same picture hide the layout. On every page a tap finishes the host activity and a long
 * press offers a save menu. releaseResources hands off to ThreadUtils.cancelAll.
 */
package com.mivator.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.utils.ImageSaver;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.biv.view.BigImageView;
import com.mivator.image.ImageUtils;
import com.mivator.main.R;
import com.mivator.photo.entity.ShowDetailPicEntity;
import com.mivator.widget.BigSourceImageView;
import com.mivator.widget.WeiboProgressBar;
import com.mivator.widget.progress.DefaultProgressIndicator;
import com.mivator.wlecome.WelcomeRepository;

import java.util.LinkedList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PhotoAlbumPagerAdapter extends PagerAdapter {
    private LinkedList<View> recycledViews = new LinkedList<>();
    private final float scale = 1.2f;

    /**
     * Holds one page's views; createPage makes a new holder each time and never reuses it.
     */
    public final class PhotoViewHolder {
        public BigSourceImageView photoView;
        public ImageView gifView;
        public WeiboProgressBar progressBar;
        public RelativeLayout lookLayout;
    }

    private Context context;
    private List<ShowDetailPicEntity> entities;
    private PhotoCache photoCache;
    /**
     * When zero, the original-image layout is never offered.
     */
    private int pageFlag;
    /**
     * The page that opens first; every other page gets the original-image layout at alpha zero.
     */
    private int selectedPosition;

    public PhotoAlbumPagerAdapter(Context context, List<ShowDetailPicEntity> entities, int pageFlag, int selectedPosition) {
        this.context = context;
        this.entities = entities;
        this.pageFlag = pageFlag;
        this.selectedPosition = selectedPosition;
        photoCache = PhotoCache.getInstance(context);
    }

    /**
     * 展示图片菜单
     */
    private void showImageMenu(final BigImageView image) {
        // The menu is skipped unless the context is an activity that is not finishing or
        // destroyed, so no dialog is shown on an activity that is going away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            //对话框中菜单
            new AlertDialog.Builder(context)
                    .setItems(R.array.private_pic_mode, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any menu item leads here, since which is ignored; the save runs on a
                            // ThreadUtils worker rather than in the click callback.
                            SaveImageTask saveImageTask = new SaveImageTask(image);
                            ThreadUtils.postToWork(saveImageTask);
                        }
                    }).show();
        }
    }

    private void showUrlMenu(final String url) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            //对话框中菜单
            new AlertDialog.Builder(context)
                    .setItems(R.array.private_pic_mode, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unlike the image menu, this save runs directly on the thread that
                            // delivers the dialog click.
                            ImageSaver.saveImage(url);
                        }
                    }).show();
        }
    }

    private class SaveImageTask implements Runnable {
        private BigImageView image;

        public SaveImageTask(BigImageView image) {
            this.image = image;
        }

        @Override
        public void run() {
            // If write-storage permission has not already been granted, the save is skipped and no
            // permission is requested.
            int hasWriteStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                // Saves what the view currently holds rather than refetching the URL.
                ImageSaver.saveImage(image.getCurrentImage());
            }
        }

    }


    private void closeActivity() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The page view itself is the key object, so isViewFromObject compares by identity and
     * destroyItem can cast it back to a View.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    /**
     * Every call inflates a new page; removed pages are not reused.
     */
    public View createPage(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view_album, container, false);
        final PhotoViewHolder holder = new PhotoViewHolder();
        holder.photoView = (BigSourceImageView) view.findViewById(R.id.bigImageView);
        holder.gifView = (ImageView) view.findViewById(R.id.gifImageView);
        holder.progressBar = (WeiboProgressBar) view.findViewById(R.id.weiboprogressBar);
        holder.lookLayout = (RelativeLayout) view.findViewById(R.id.lookLayout);
        view.setTag(position);
        final ShowDetailPicEntity entity = entities.get(position);

        final String url = entity.getUrl();


        // Any URL containing ".gif" anywhere takes the GIF path, including one where it appears
        // only in the query.
        if (!url.contains(".gif")) {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);

            /**
             * 图片的加载策略 使用大图加载策略
             */
            bindImage(holder.photoView, holder.progressBar, url, holder.lookLayout, entity, position);

            holder.photoView.setProgressIndicator(new DefaultProgressIndicator());
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

            holder.photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showImageMenu(holder.photoView);
                    return false;
                }
            });


            holder.lookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the button at once so it cannot be tapped again while the original
                    // loads.
                    v.setVisibility(View.GONE);

                    //下载原始图片
                    loadOriginal(holder.progressBar, holder.photoView, url, holder.lookLayout);

                }
            });

        } else {
            String gifUrl = entity.getUrl();
            if (!TextUtils.isEmpty(gifUrl) && gifUrl.contains("?image")) {
                // Cuts at the last "?image"; for example "a.gif?image/w/100" becomes "a.gif".
                gifUrl = url.substring(0, url.lastIndexOf("?image"));
            }
            holder.photoView.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.VISIBLE);
            ImageUtils.loadGif(holder.gifView, holder.progressBar, gifUrl);

            holder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            // A final copy is needed because gifUrl may be reassigned and anonymous classes can
            // capture only final locals.
            final String longClickUrl = gifUrl;
            holder.gifView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showUrlMenu(longClickUrl);
                    return false;
                }
            });
        }

        // Now just add PageView to ViewPager and return it
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        // The page is already added to the container, as ViewPager expects from instantiateItem.
        return view;
    }


    /**
     * 图片的加载策略 使用大图加载策略
     */
    public void bindImage(BigSourceImageView photoView, final WeiboProgressBar progressBar, String url, RelativeLayout lookLayout, ShowDetailPicEntity entity, int position) {
        String realUrl = url;
        // Only URLs carrying a "?image" suffix use the cache and the original-image option; any
        // other URL loads as a 640 version.
        if (!TextUtils.isEmpty(realUrl) && realUrl.contains("?image")) {
            // For example "p.jpg?image/resize" becomes "p.jpg", the base that both the cache key
            // and loadOriginal use.
            realUrl = realUrl.substring(0, realUrl.lastIndexOf("?image"));
            //从缓存中进行查找是否存在
            String key = ImageUrlUtils2.getUrl(realUrl);
            Bitmap bitmap = photoCache.getBitmap(key);
            if (bitmap == null) {
                // On a cache miss the suffixed URL loads as given, with the progress bar tracking
                // it.
                photoView.loadImage(Uri.parse(url), false, new BigImageView.LoadCallback() {
                    @Override
                    public void onStart() {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                boolean cacheExist = PhotoCache.getInstance(context).contains(key);
                // The layout is shown only if the key is uncached, pageFlag is nonzero and the
                // picture is at least as wide as the threshold. For example, a threshold of 1080
                // and a width of 1200 show it.
                if (!cacheExist && pageFlag != 0 && entity.getPicWidth() >= WelcomeRepository.getInstance().getEntity().getHdImageThreshold()) {
                    //不存在则显示原图功能
                    if (selectedPosition != position) {
                        // It still counts as visible but is transparent on pages other than the
                        // one first opened.
                        lookLayout.setAlpha(0);
                    }
                    lookLayout.setVisibility(View.VISIBLE);
                } else {
                    lookLayout.setVisibility(View.GONE);
                }
            } else {
                // A cached bitmap is shown directly, without load callbacks, so the progress bar
                // is left untouched.
                photoView.showImage(bitmap);
                lookLayout.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
            }
        } else {
            photoView.loadImage(Uri.parse(ImageUrlUtils2.getSizedUrl(url, "640")), false, new BigImageView.LoadCallback() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(int progress) {
                    progressBar.setProgress(progress);
                }

                @Override
                public void onFinish() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 下载原始图片
     */
    public void loadOriginal(final WeiboProgressBar progressBar, final BigSourceImageView photoview, final String url, final RelativeLayout layout) {
        // The bar is shown up front because onStart below does nothing.
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?image")) {
                final String realUrl = url.substring(0, url.lastIndexOf("?image"));
                final String key = ImageUrlUtils2.getUrl(realUrl);
                // Loads the stripped base URL with the flag set to true, unlike the suffixed load
                // in bindImage.
                photoview.loadImage(Uri.parse(key), true, new BigImageView.LoadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {

                        // Recording the key after loading makes later bindImage calls for this
                        // picture skip the original-image layout.
                        boolean cacheExist = PhotoCache.getInstance(context).contains(key);
                        if (!cacheExist) {
                            PhotoCache.getInstance(context).save(key);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }


    /**
     * 释放资源
     */
    public void releaseResources() {
        // Uses the same ThreadUtils that runs SaveImageTask.
        ThreadUtils.cancelAll();
    }
}
