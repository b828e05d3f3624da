/*
 * Screen that shows the user's comment list through data binding. initLayout inflates the layout,
 * builds a view model and a list handler around it, and binds both into the layout. handleIntent
 * then asks the comment manager singleton to refresh the view model's entity, passing the
 * handler's load-more callback.
 */
package com.mivator.mycomment.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityMycommentLayoutBinding;
import com.mivator.mycomment.CommentManager;
import com.mivator.mycomment.list.CommentListHandler;
import com.mivator.mycomment.viewmodel.MyCommentsViewModel;

public class MyCommentActivity extends BaseActivity {

    public static final String TAG = MyCommentActivity.class.getSimpleName();

    private ActivityMycommentLayoutBinding binding;

    private MyCommentsViewModel viewModel;
    private CommentListHandler presenter;

    @Override
    protected void handleIntent(Intent intent) {
        // Reads viewModel and presenter, which are assigned only in initLayout, so both must be
        // set before this runs.
        CommentManager.getInstance().refresh(viewModel.entity, presenter.loadMoreCallback);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mycomment_layout);

        viewModel = new MyCommentsViewModel();
        presenter = new CommentListHandler(viewModel, binding);

        binding.setCommentListHandler(presenter);
        binding.setCommentViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        presenter.load();
        super.onDestroy();
    }

}
