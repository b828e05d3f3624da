/*
 * Full-screen picture viewer. initLayout sets the content view, creates the view model and the
 * long-click handler, and shows a loading dialog. bindViewModel then reads the serialized picture
 * list and start index that PhotoAlbumLauncher put in the intent. It adds the pictures to the view
 * model, builds the pager adapter over the view model's pics list, jumps to the start page and
 * links the page indicator. The adapter captures the dialog and the handler, so both must exist
 * before bindViewModel runs.
 */
package com.mivator.photo;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.widget.dialog.BaseLoadingDialog;
import com.mivator.main.R;
import com.mivator.main.databinding.PagePhotoAlbumLayoutBinding;
import com.mivator.photo.entity.ShowDetailPicEntity;
import com.mivator.photo.listener.PhotoLongClickHandler;
import com.mivator.photo.model.PhotoListViewModel;

import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 查看大图的activity
 */
public class PhotoAlbumActivity extends BaseActivity {

    private PagePhotoAlbumLayoutBinding binding;
    private PhotoListViewModel viewModel;
    private PhotoLongClickHandler actionHandler;
    private BaseLoadingDialog dialog;


    private void bindViewModel(PhotoListViewModel viewModel) {
        List<ShowDetailPicEntity> pics = (List<ShowDetailPicEntity>) getIntent().getSerializableExtra(PhotoAlbumLauncher.KEY_EXTRA_LIST_PIC_ENTITY_LIST);
        // Falls back to the first page when the extra is absent.
        int position = getIntent().getIntExtra(PhotoAlbumLauncher.KEY_EXTRA_PIC_ENTITY_LIST_POSITION, 0);
        viewModel.addPics(pics);
        // The adapter pages over the view model's pics list, not over the raw list read from the
        // intent.
        PhotoViewPaherAdapter adapter = new PhotoViewPaherAdapter(this, actionHandler, this.viewModel.pics, dialog);
        binding.viewPager.setAdapter(adapter);
        // Set after setAdapter so that the requested page exists.
        binding.viewPager.setCurrentItem(position);
        binding.pageIndicator.setViewPager(binding.viewPager);
    }

    private void scheduleDelayedTask() {
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100l);
    }

    private void showLoadingDialog() {
        dialog = new BaseLoadingDialog(this) {
            @Override
            protected String provideText() {
                return "";
            }
        };
        dialog.show();
    }

    @Override
    protected void handleIntent(Intent intent) {
        scheduleDelayedTask();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.page_photo_album_layout);
        viewModel = new PhotoListViewModel();
        binding.setAlbumPresenter(viewModel);
        actionHandler = new PhotoLongClickHandler();
        // Shown before bindViewModel so the adapter receives this dialog and can dismiss it when
        // an image finishes loading or fails.
        showLoadingDialog();
        bindViewModel(viewModel);
    }

}
