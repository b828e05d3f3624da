/*
 * Pager adapter that creates one zoomable PhotoView per page on demand. Each view loads its
 * picture's URL through ImageLoader and carries the shared long-click listener. Every load result,
 * success or failure, is posted to the main thread and dismisses the loading dialog shared with
 * the activity if it is still showing. The first page to finish therefore closes it, and a failure
 * also shows a toast. Each page's key object is its view, which is added in instantiateItem and
 * removed in destroyItem.
 */
package com.mivator.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.common.utils.ToastUtil;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.common.widget.dialog.BaseLoadingDialog;
import com.mivator.main.R;
import com.mivator.photo.entity.ShowDetailPicEntity;
import com.mivator.photo.listener.PhotoLongClickHandler;

import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPaherAdapter extends PagerAdapter {
    private List<ShowDetailPicEntity> photos;
    private PhotoLongClickHandler actionHandler;
    private Context context;
    private BaseLoadingDialog dialog;

    public PhotoViewPaherAdapter(Context context, PhotoLongClickHandler actionHandler, List<ShowDetailPicEntity> photos, BaseLoadingDialog dialog) {
        this.context = context;
        this.photos = photos;
        this.actionHandler = actionHandler;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // The list is stored by reference, so later changes to it reach the pager only after
        // notifyDataSetChanged.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in createPhotoView when the pager drops a page outside its offscreen
        // range.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPhotoView(container, position);
        return view;
    }

    public View createPhotoView(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setZoomable(true);
        photoView.setOnLongClickListener(actionHandler.longClickListener);
        ImageLoader.loadImage(ThreadUtils.getAppContext(), photoView, photos.get(position).getUrl(), new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // Load callbacks are moved onto the main thread before they touch the dialog or
                // show a toast.
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Once an earlier page has closed the dialog, these checks make later
                        // callbacks skip the dismiss.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        ToastUtil.showShortToastMessage(context, context.getResources().getString(R.string.tips_err_preview_image));

                    }
                });
                // Returning false leaves Glide to apply its own failure handling to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                });
                // Returning false lets Glide put the loaded image into the PhotoView itself.
                return false;
            }
        });
        // The page must be added to the container before it is returned, as PagerAdapter expects.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
