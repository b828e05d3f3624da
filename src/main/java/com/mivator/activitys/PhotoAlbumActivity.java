/*
 * Shows a full-screen pager of photos passed in the launching intent, with a row of dots marking
 * the current page. init hides the action bar and reads a nested bundle. browserImages picks the
 * data source: a TimeLineImageModel list when opened from RecommendFragment, otherwise a string
 * list whose adapter mode comes from "TYPE". setCurrentItem and the page-change listener keep
 * currentPageIndex and the dots in sync. saveImage2Local uses that index to pick the adapter's
 * preview bitmap, writes it to disk and asks the media scanner to index it. onConfigurationChanged
 * rebuilds the adapter on rotation when there is a single image.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.adapter.PhotoAlbumAdapter;
import com.mivator.fragment.RecommendFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.TimeLineImageModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.FileUtils;
import com.mivator.widget.viewpager.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity {

    private static final String TAG = "PhotoAlbumActivity";

    private HackyViewPager viewPager;

    private LinearLayout indicatorLayout;

    private PhotoAlbumAdapter adapter = null;

    /**
     * Static, so it is shared by every instance of this activity and outlives any single one. It
     * is set by setCurrentItem and onPageSelected and used as the key into the preview bitmaps in
     * saveImage2Local.
     */
    private static int currentPageIndex = 0;
    /**
     * The string list from the bundle; onConfigurationChanged only rebuilds when it is non-null
     * with exactly one entry.
     */
    private ArrayList<?> list;

    @Override
    protected void findViewById() {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.photo_indicator_layout);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album;
    }

    @Override
    protected void init() {
        hideActionBar();
        Logger.d(TAG, "onCreate");
        // The image data sits in a bundle stored under the "VALUE" extra; inside it, "VALUE" again
        // holds the image list.
        Bundle bundle = getIntent().getBundleExtra("VALUE");
        if (bundle != null) {
            browserImages(bundle);
        } else {
            ToastUtil.showShortToast(context, R.string.in_data_error);
        }
        // Built once here and reused by every saveImage2Local call.
        operationDialog = new AlertDialog.Builder(context);
    }

    /**
     * Adapter mode from the bundle; Bundle.getInt returns 0 when "TYPE" is absent.
     */
    private int type;

    private void browserImages(Bundle bundle) {
        list = bundle.getStringArrayList("VALUE");
        int startPosition = bundle.getInt("POSITION");
        String pageTag = bundle.getString("PAGE");
        type = bundle.getInt("TYPE");

        // Pages opened from RecommendFragment pass TimeLineImageModel items under "VALUE_1" and
        // always use mode 3. The adapter field is set on this path as well.
        if (!TextUtils.isEmpty(pageTag) && pageTag.equals(RecommendFragment.TAG)) {
            ArrayList<TimeLineImageModel> photoModelList = bundle.getParcelableArrayList("VALUE_1");
            // The "VALUE_1" list must be present on this path, since its size is read directly.
            initIndicator(photoModelList.size());
            adapter = new PhotoAlbumAdapter(context, photoModelList, 3);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(changeListener);
            setCurrentItem(startPosition);
        } else {
            if (list != null) {
                initData(list, startPosition, type);
            } else {
                ToastUtil.showShortToast(context, R.string.in_data_error);
            }
        }
    }


    /**
     * @param list
     * @param startPosition
     * @param type          查看图片的类型
     */
    private void initData(List<?> list, int startPosition, int type) {
        // Dots are built before the adapter so setCurrentItem can highlight one right away.
        initIndicator(list.size());
        // Modes 0 and 1 use the three-argument constructor and mode 3 also passes the pager. Any
        // other type leaves adapter as it was, which is null on the first load.
        switch (type) {
            case 0:
                adapter = new PhotoAlbumAdapter(this, list, 0);
                break;
            case 1:
                adapter = new PhotoAlbumAdapter(this, list, 1);
                break;
            case 3:
                adapter = new PhotoAlbumAdapter(this, (ArrayList<?>) list, 3, viewPager);
                break;
            default:
                break;
        }
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(changeListener);
        setCurrentItem(startPosition);
    }


    /**
     * Records the index and highlights the dot directly instead of relying on the listener, so the
     * start page is marked even when the pager reports no page change, as when starting at 0.
     */
    private void setCurrentItem(int startPosition) {
        viewPager.setCurrentItem(startPosition);
        currentPageIndex = startPosition;
        changeIndicator(startPosition);
    }


    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection matters; scroll callbacks are left empty.
            changeIndicator(position);
            currentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * @param configuration 在发生屏幕旋转时调用，用于调整图片的大小
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {

        // Only a one-image list is rebuilt, always at page 0. The measured width and height are
        // only logged.
        if (list != null && list.size() == 1) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                int width = DisplayUtil.getScreenWidth(context);
                int height = DisplayUtil.getScreenHeight(context);
                Logger.d(TAG, "竖屏 width : " + width + " , height : " + height);
                initData(list, 0, type);
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int width = DisplayUtil.getScreenWidth(context);
                int height = DisplayUtil.getScreenHeight(context);
                Logger.d(TAG, "横屏 width : " + width + " , height : " + height);
                initData(list, 0, type);
            }
        }
        super.onConfigurationChanged(configuration);
    }


    /**
     * Reused list dialog offering the save action for the current picture.
     */
    private AlertDialog.Builder operationDialog;

    /**
     * 保存图片到相册
     */
    public void saveImage2Local() {
        // The adapter's preview bitmaps, keyed by page position; nothing is shown when the map is
        // null or empty.
        final SparseArray<Bitmap> previewPic = adapter.getPreviewPic();
        if (previewPic != null && previewPic.size() > 0) {
            operationDialog.setItems(R.array.private_pic_mode, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only item 0, save, does anything; other items just close the dialog.
                    switch (which) {
                        case 0:
                            // Looks up the bitmap for the page on screen; SparseArray.get returns
                            // null when that page has no preview.
                            Bitmap bitmap = previewPic.get(currentPageIndex);
                            // A UUID file name keeps each save from overwriting an earlier one.
                            String name = MivatorHelper.getStringUUID();
                            File file = new File(ConstCode.DISK_SAVE_PIC_PATH);
                            // Creates the save directory on first use.
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File saveFile = FileUtils.saveBitmap(bitmap, name, file.getAbsolutePath());
                            // saveBitmap returns null on failure, which shows the failure toast
                            // instead.
                            if (saveFile != null) {
                                // The media scanner broadcast lets gallery apps list the new file.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(saveFile);
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                                ToastUtil.showLongToastMessage(context, "保存到目录：" + saveFile.getAbsolutePath());
                            } else {
                                ToastUtil.showLongToastMessage(context, "保存失败");
                            }
                            break;
                    }
                }
            });
            AlertDialog dialog = operationDialog.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Collects each model's picid, in list order.
     */
    private List<String> getDynamicImages(ArrayList<TimeLineImageModel> list) {
        List<String> img = new ArrayList<String>();
        for (TimeLineImageModel model : list) {
            Logger.d(TAG, "model.picid:" + model.picid);
            img.add(model.picid);
        }
        return img;
    }


    /**
     * Builds dots only when the row is empty, so a later initData call, such as after rotation,
     * keeps the existing dots. Each dot is 5 dp square with a 5 dp left margin.
     */
    private void initIndicator(int size) {
        if (indicatorLayout.getChildCount() <= 0) {
            for (int i = 0; i < size; i++) {
                ImageView indicatorIv = new ImageView(this);
                indicatorIv.setImageResource(R.drawable.shape_bottom_navi_normal);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtility.dip2px(context, 5),
                        DensityUtility.dip2px(context, 5));
                lp.setMargins(DensityUtility.dip2px(this, 5), 0, 0, 0);
                indicatorIv.setLayoutParams(lp);
                indicatorLayout.addView(indicatorIv);
            }
        } else {
            return;
        }
    }


    private void changeIndicator(int newPosition) {

        // Highlights only a position that has a dot: with 3 dots, position 3 fails 3 - 1 >= 3 and
        // is logged. The loop below then resets every other dot, leaving all three unselected.
        if (indicatorLayout.getChildCount() - 1 >= newPosition) {
            ImageView ivSelected = (ImageView) indicatorLayout.getChildAt(newPosition);
            ivSelected.setImageResource(R.drawable.shape_bottom_navi_selected);
        } else {
            Logger.e(TAG, "position 大于图片数量 出错...");
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            if (i != newPosition) {
                ImageView ivOther = (ImageView) indicatorLayout.getChildAt(i);
                ivOther.setImageResource(R.drawable.shape_bottom_navi_normal);
            }
        }


    }

}
