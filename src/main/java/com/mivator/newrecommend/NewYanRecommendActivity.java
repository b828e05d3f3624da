/*
 * Shows the newest recommended people in a list. initLayout inflates the layout, creates a
 * RecommendViewModel and a NewYanRecommendPresenter that shares it, and binds both to the layout.
 * handleIntent then asks the presenter for page 1, so it needs initLayout to have run first.
 * onDestroy releases the presenter's pending requests.
 */
package com.mivator.newrecommend;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityNewyanRecommendBinding;
import com.mivator.newrecommend.presenter.NewYanRecommendPresenter;

public class NewYanRecommendActivity extends BaseActivity {
    private ActivityNewyanRecommendBinding      binding;
    private NewYanRecommendPresenter            presenter;
    private RecommendViewModel peopleModel;

    @Override
    protected void handleIntent(Intent recoverIntent) {
        presenter.loadFirstPage();
    }

    @Override
    protected void initLayout() {
        binding=DataBindingUtil.setContentView(this, R.layout.activity_newyan_recommend);
        peopleModel=new RecommendViewModel();
        presenter = new NewYanRecommendPresenter(peopleModel,binding);
        binding.setFindPeopleModel(peopleModel);
        binding.setNewRecommendModel(presenter);
        initStaticLayout(binding.listView);
    }


    @Override
    protected void initData() {
        super.initData();
        // The title comes from a string resource and is set after the base class finishes its own
        // data setup.
        binding.titleLayout.setMiddleText(getString(R.string.category_lastest_add));
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's outstanding page requests and subscriptions before the activity
        // goes away.
        presenter.release();
        super.onDestroy();
    }
}
