/*
 * Shows a grid of device videos to choose from. initLayout creates the binding, the view model and
 * the picker controller that handles grid events, and handleIntent then shows a loading dialog and
 * subscribes to VideoRepository's load through a VideoLoader. The subscription is kept so
 * onDestroy can cancel a load that is still running.
 */
package com.mivator.sendnews;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.main.R;
import com.mivator.main.databinding.ChooseVideoGridBinding;
import com.mivator.sendnews.cache.VideoLoader;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.sendnews.picker.VideoPickerController;
import com.mivator.sendnews.viewmodel.VideoChooseViewModel;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ChooseVideoActivity extends BaseActivity {
    private ChooseVideoGridBinding binding;
    private VideoChooseViewModel viewModel;
    private VideoLoader task;
    private VideoPickerController presenter;
    private Subscription subscription;

    @Override
    protected void handleIntent(Intent intent) {

        // Shown before the load starts and dismissed when the load emits a list.
        final TextLoadingDialog progressDialog = TextLoadingDialog
                .create(ChooseVideoActivity.this);
        progressDialog.show();

        task = VideoLoader.getInstance(this);
        subscription = VideoRepository.getInstance().loadVideos(task, viewModel)
                .doOnNext(new Action1<ArrayList<VideoItem>>() {
                    @Override
                    public void call(ArrayList<VideoItem> list) {
                        progressDialog.dismiss();
                        // Drops the loader reference once a list arrives; nothing in this class
                        // uses it afterwards.
                        task = null;
                        // A null or empty list shows the no-video toast; the dialog has already
                        // been closed either way.
                        if (list == null || list.size() == 0) {
                            ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.no_vedio);
                        }
                    }
                }).subscribe();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_vedio_gridview);
        viewModel = new VideoChooseViewModel();
        binding.setVideoChooseViewModel(viewModel);
        presenter = new VideoPickerController(this, viewModel, binding);
        binding.setVideoChooseHandlers(presenter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the title's middle text after the base class's data setup.
        binding.videoChooseViewTitle.setMiddleText(R.string.video_str);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a pending load from calling back into the
        // destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
