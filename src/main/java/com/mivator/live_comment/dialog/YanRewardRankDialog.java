/*
 * Shows a reward ranking for one room, anchor and rank type in a centered dialog sized to the
 * screen height minus the status bar. The constructor only stores the three strings and sets
 * gravity and cancel behaviour. onCreate inflates the layout, builds a RewardRankViewModel from
 * those strings, wires a CommentListPresenter2 to the binding, the view model and this dialog, and
 * starts the first load. A RewardTopThreeView built from the view model's firstThree becomes the
 * list header. presenter exists only once onCreate has run.
 */
package com.mivator.live_comment.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.base.dialog.BaseCompatDialog;
import com.mivator.live.action.CommentListPresenter2;
import com.mivator.live.viewmodel.RewardRankViewModel;
import com.mivator.live.weiget.RewardTopThreeView;
import com.mivator.main.R;
import com.mivator.main.databinding.RewardRankLayoutBinding;

import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class YanRewardRankDialog extends BaseCompatDialog implements Closeable {

    private RewardRankLayoutBinding binding;
    private CommentListPresenter2 presenter;
    private RewardRankViewModel viewModel;
    private String roomId;
    private String anchorId;
    private String rankType;

    private RewardTopThreeView headerView;

    public static YanRewardRankDialog create(Context context, String roomId, String anchorId, String rankType){
        return new YanRewardRankDialog(context, roomId, anchorId, rankType);
    }

    public YanRewardRankDialog(Context context, String roomId, String anchorId, String rankType) {
        super(context, R.style.sheet_bottom_dialog);

        this.roomId = roomId;
        this.anchorId = anchorId;
        this.rankType = rankType;

        setupWindow();
    }

    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Calls show only if the dialog is not already showing, and returns this so the call can be
     * chained after create.
     */
    public YanRewardRankDialog showDialog() {
        if (!isShowing()) {
            show();
        }
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * presenter is null until onCreate has run, so calling this before the dialog is first shown
     * throws NullPointerException.
     */
    public void reload() {
        presenter.reload();
    }

    @Override
    public void onCloseRequested() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        binding = RewardRankLayoutBinding.inflate(inflater, null, false);

        initScrollHelper(binding.rewardList);

        int screenWidth = ScreenUtils.getScreenWidth();
        // Same sizing as the window attributes below; for example, 1920px minus a 60px status bar
        // gives 1860px.
        int screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        lp.height = screenHeight;
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(binding.getRoot(), layoutParams);

        viewModel = new RewardRankViewModel(roomId, anchorId, rankType);
        presenter = new CommentListPresenter2(binding, viewModel, this);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        // The first load starts only after the view model and the presenter have been bound to the
        // layout.
        presenter.reload();

        binding.headerLayout.setLeftImageViewResource(R.drawable.closepage);

        // The header reads the view model's firstThree and is also stored as viewModel.rewardView,
        // which gives the view model a handle to it.
        headerView = new RewardTopThreeView(getContext(), viewModel.firstThree);
        viewModel.rewardView = headerView;
        // Adds the header only if the list has none yet, so no second header is added.
        if (binding.rewardList.getHeaderViewsCount() <= 0) {
            binding.rewardList.addHeaderView(headerView);
        }
    }
}
