/*
 * Builds one ViewPager page per local picture entity, each an image view that ImageLoader fills
 * from the entity's URL. Pages are inflated and added to the container in createPage and removed
 * in destroyItem. The page view itself is the key object. A tap finishes the host activity. A long
 * press, which is consumed, opens a menu whose choice posts a SaveUrlTask to a ThreadUtils worker.
 * That task saves the picture from its URL. releaseResources hands off to ThreadUtils.cancelAll,
 * and the activity calls it when it is destroyed.
 */
package com.mivator.photo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageSaver;
import com.mivator.main.R;
import com.mivator.photo.entity.ShowDetailPicEntity;

import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PhotoLocalAlbumPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ShowDetailPicEntity> entities;

    public PhotoLocalAlbumPagerAdapter(Context context, List<ShowDetailPicEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    private void showUrlMenu(final String url) {
        // The menu is shown only when the context is an activity that is not finishing or
        // destroyed.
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
                            // Any menu item triggers the save, since which is ignored; the work
                            // runs off the click thread.
                            SaveUrlTask saveUrlTask = new SaveUrlTask(url);
                            ThreadUtils.postToWork(saveUrlTask);
                        }
                    }).show();
        }
    }

    private class SaveUrlTask implements Runnable {

        private String url;

        public SaveUrlTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // Saves straight from the URL, with no permission check here.
            ImageSaver.saveImage(url);

        }

    }


    private void closeActivity() {
        // A tap on any page closes the whole viewer.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the page view itself, which isViewFromObject matches by identity.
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
        // The count follows the list passed in, so changes to it need notifyDataSetChanged before
        // the pager sees them.
        return entities.size();
    }

    public View createPage(ViewGroup container, final int position) {
        // A new page is inflated on every call; there is no view reuse.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view_local_album, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        final String url = entities.get(position).getUrl();

        // Loads with the application context from ThreadUtils rather than the adapter's context.
        ImageLoader.loadImage(ThreadUtils.getAppContext(), imageView, url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showUrlMenu(url);
                // Returning true consumes the long press so the click does not also fire.
                return true;
            }
        });

        // Now just add PageView to ViewPager and return it
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        // The page is already in the container, as instantiateItem requires.
        return view;
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Called from PhotoLocalAlbumActivity.onDestroy.
        ThreadUtils.cancelAll();
    }
}
