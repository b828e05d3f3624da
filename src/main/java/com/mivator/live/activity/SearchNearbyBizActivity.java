/*
 * Runs a search over nearby businesses and shows the results through a CommentListViewModel bound
 * to a NearbyBizSearchPresenter. initLayout wires both into the binding, turns off auto-search on
 * the title bar and makes the empty-state footer a retry link. handleIntent schedules hiding the
 * keyboard, touches hide it as well, and onDestroy releases the presenter.
 */
package com.mivator.live.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.mivator.live.action.NearbyBizSearchPresenter;
import com.mivator.live.viewmodel.CommentListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchNearbybizActivityBinding;

public class SearchNearbyBizActivity extends BaseActivity {

    private SearchNearbybizActivityBinding binding;
    private CommentListViewModel viewModel;
    private NearbyBizSearchPresenter presenter;

    @Override
    protected void handleIntent(Intent intent) {
        hideKeyboardDelayed(this);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.search_nearbybiz_activity);
        viewModel = new CommentListViewModel();
        presenter = new NearbyBizSearchPresenter(binding, viewModel);
        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);
        binding.searchTitlebar.setAutoSearch(false);
        TextView emptyBottomTv = binding.refreshLayout.getEmptyBottomTv();
        // The refresh layout may have no empty footer, so the text and the retry listener are set
        // only when one exists.
        if (emptyBottomTv != null) {
            emptyBottomTv.setText(R.string.contact_us_add_this_nearbybiz);
            emptyBottomTv.setOnClickListener(presenter.retryClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("BaseActivity", "onTouchEvent==>");
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike SearchAudienceActivity, a touch with nothing focused returns false directly
        // instead of going through super.onTouchEvent.
        if (getCurrentFocus() == null) {
            return false;
        }
        return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
