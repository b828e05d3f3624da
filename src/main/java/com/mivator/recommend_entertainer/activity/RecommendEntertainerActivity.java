/*
 * Shows the recommended-entertainer screen by inflating the data-bound layout and wiring a
 * RecommendViewModel and a SelectAllHelper into it. It then asks RecommendEntertainerRepository
 * for the list. The layout observes the view model's entities, so copying a successful reply into
 * them refreshes the screen with no further calls.
 */
package com.mivator.recommend_entertainer.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.RecommendEntertainerBinding;
import com.mivator.recommend_entertainer.RecommendEntertainerRepository;
import com.mivator.recommend_entertainer.presenter.SelectAllHelper;
import com.mivator.recommend_entertainer.response.RecommendListResponse;
import com.mivator.recommend_entertainer.viewmodel.RecommendViewModel;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class RecommendEntertainerActivity extends BaseActivity {

    private RecommendEntertainerBinding binding;
    private RecommendViewModel viewModel;
    private SelectAllHelper selectAllHelper;

    @Override
    protected void initLayout() {
        // The binding must exist before SelectAllHelper is built, because the helper keeps it to
        // change the count text.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_entertainer);
        viewModel = new RecommendViewModel();
        selectAllHelper = new SelectAllHelper(binding, viewModel);
        binding.setViewModel(viewModel);
        binding.setPresenter(selectAllHelper);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The returned Observable is subscribed with no further handling, and onFailure is empty,
        // so on failure the list stays as it was.
        RecommendEntertainerRepository.getInstance().fetchRecommend(new HttpCallback<RecommendListResponse>() {
            @Override
            public void onFailure(int errNo, String errMsg) {
            }

            @Override
            public void onSuccess(RecommendListResponse obj) {
                // Clearing first makes a repeat fetch replace the list instead of appending to it.
                if (obj.success) {
                    viewModel.entities.clear();
                    viewModel.entities.addAll(obj.entities);
                }
            }
        }).subscribe();
    }
}
