/*
 * Shows the images chosen for publishing in a pager with a dot indicator and a "current of total"
 * title, lets the user delete the image on screen, and hands the remaining list back to the caller
 * with result code 904. initLayout creates the binding and view model and loads the list;
 * handleIntent then uses them to wire the title bar and pager. The field currentIndex ties the
 * parts together: the page listener writes it, and the delete handler and dot rebuilding read it
 * to know which image and dot are current.
 */
package com.mivator.sendnews.selectedpre;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ChoosedPreBinding;
import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import com.mivator.ui.util.DensityUtility;

public class ChoosePhotoPublishPreviewActivity extends BaseActivity {
    private PublishPreviewViewModel viewModel;
    private PublishResultHelper resultHelper;
    private ChoosedPreBinding binding;
    private TextView indexText;

    /**
     * Holds one dot view per image, in the same order as the children of the indicator layout.
     */
    private List<View> dotViews = new ArrayList<>();
    /**
     * Zero-based index of the page on screen, first set from the CURRENT_POSITION extra.
     */
    private int currentIndex;

    private ViewPager.OnPageChangeListener  pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            indexText.setText(getString(R.string.selected_photo_index, currentIndex + 1, viewModel.selectedImages.size()));
            if (dotViews.size() > 0) {
                for (int i = 0; i < dotViews.size(); i++) {
                    // The modulo keeps the index inside the dot list; for example, position 2 with
                    // 4 dots makes the third dot white and the other three normal.
                    if (i == position % dotViews.size()) {
                        dotViews.get(position % dotViews.size()).setBackgroundResource(R.drawable.dot_white);
                    } else {
                        dotViews.get(i % dotViews.size()).setBackgroundResource(R.drawable.dot_normal);
                    }

                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener deleteClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // The dot list is cleared by the rebuild anyway, so the rebuild alone decides which
            // dots are shown.
            dotViews.remove(currentIndex);
            // refreshDots highlights the dot at currentIndex minus its second argument, so
            // resetDots keeps dot 0 white here, while -1 highlights currentIndex + 1; for example,
            // deleting index 1 of 4 builds 3 dots with dot 2 white.
            if (currentIndex == 0) {
                resetDots(viewModel.selectedImages.size() - 1);
            } else {
                refreshDots(viewModel.selectedImages.size() - 1, -1);
            }
            // The image is removed only after the dots have been rebuilt, so the rebuilt indicator
            // is sized for the list without the image being deleted.
            viewModel.selectedImages.remove(currentIndex);
            // Deleting the last image ends the preview at once, returning an empty list with the
            // same 904 code as a normal exit.
            if (viewModel.selectedImages.size() == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                viewModel.selectedImages.clear();
                bundle.putParcelableArrayList("VALUE", viewModel.selectedImages);
                intent.putExtras(bundle);
                setResult(904, intent);
                finish();
            } else {
                // currentIndex is unchanged, so the title now counts the image that moved into the
                // deleted slot against the smaller total.
                indexText.setText(getString(R.string.selected_photo_index, currentIndex + 1, viewModel.selectedImages.size()));
            }
        }
    };

    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            resultHelper.finishWithResult();
        }
    };

    @Override
    protected void handleIntent(Intent intent) {
        // The middle title text shows the position, the right image acts as delete and the left
        // view acts as back.
        indexText = binding.titleLayout.getMiddleTxt();
        indexText.setText(getString(R.string.selected_photo_index, currentIndex + 1, viewModel.selectedImages.size()));
        binding.titleLayout.getRightImageView().setVisibility(View.VISIBLE);
        binding.titleLayout.getRightImageView().setImageDrawable(getResources().getDrawable(R.drawable.closepage));
        binding.titleLayout.getLeftImageView().setVisibility(View.VISIBLE);
        binding.titleLayout.setRightListener(deleteClickListener);
        binding.titleLayout.getLeftView().setOnClickListener(backClickListener);
        binding.vpImagePager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Rebuilds the indicator with size dots and highlights the dot at currentIndex.
     */
    public void resetDots(int size) {
        refreshDots(size, 0);
    }

    // 刷新点
    private void refreshDots(int size, int index) {
        // Starts from an empty layout and an empty list so that the views and dotViews stay in
        // step after each rebuild.
        binding.photoIndicatorLayout.removeAllViews();
        dotViews.clear();
        for (int i = 0; i < size; i++) {
            View dotView = new View(this);
            if (i == currentIndex - index) {
                dotView.setBackgroundResource(R.drawable.dot_white);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_normal);
            }
            // Each dot is a 6dp square, converted to pixels for this screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtility.dip2px(this, 6.0F),
                    DensityUtility.dip2px(this, 6.0F));
            dotView.setLayoutParams(lp);
            // The margins are set on the same params object the view already holds, so they still
            // apply when the view is added.
            lp.setMargins(5, 0, 5, 0);
            binding.photoIndicatorLayout.addView(dotView);
            dotViews.add(dotView);
        }
    }

    @Override
    protected void initLayout() {
        binding  = DataBindingUtil.setContentView(this, R.layout.activity_choosed_pre);
        viewModel = new PublishPreviewViewModel();
        resultHelper = new PublishResultHelper(this, viewModel, binding);
        binding.setViewModel(viewModel);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<ImageItem> list = bundle.getParcelableArrayList("VALUE");
            // Removes only the first item whose path starts with "#"; the break is needed because
            // a for-each loop over the list would throw ConcurrentModificationException on the
            // step after a removal.
            for (ImageItem item : list) {
                if (item.getImagePath().startsWith("#")) {
                    list.remove(item);
                    break;
                }
            }
            viewModel.selectedImages.addAll(list);
            // Bundle.getInt returns 0 when the key is missing, so the preview then opens on the
            // first image.
            currentIndex = bundle.getInt("CURRENT_POSITION");
            resetDots(viewModel.selectedImages.size());
        } else {
            // Without extras there is nothing to preview, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destruction also posts the 904 result with the current list.
        resultHelper.finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back returns the current list; because the method returns true for every key and never
        // calls super, no key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按返回键
            resultHelper.finishWithResult();
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Each time the window gains focus, the pager jumps without animation to currentIndex.
            binding.vpImagePager.setCurrentItem(currentIndex, false);
        }
    }
}
