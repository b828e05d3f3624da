/*
 * Search results panel for businesses. It inflates a data-bound layout, hands the binding and a
 * DianPingExperienceAdapter to BizSearchViewModel, and forwards non-empty keywords to it. Dragging
 * the list hides the host SearchActivity's keyboard, focus and suggestions. When the empty view
 * has a bottom text, tapping it asks the server to add the last keyword as a business. A
 * successful reply shows a full-screen dialog, which is dismissed about one second later.
 */
package com.mivator.findpeople.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivator.dianping.adapter.DianPingExperienceAdapter;
import com.mivator.findpeople.BizRequest;
import com.mivator.findpeople.SearchActivity;
import com.mivator.findpeople.viewmodel.BizSearchViewModel;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchBizLayoutBinding;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SearchBizLayout extends RelativeLayout {

    private SearchBizLayoutBinding binding;
    private BizSearchViewModel presenter;

    private DianPingExperienceAdapter adapter;
    private RecyclerView recyclerView;
    private XyRotateRefreshFooterView footerView;

    /**
     * Last value passed to search, even when empty; requestAddBiz sends it in the add-business
     * request.
     */
    private String keyword;

    private Dialog feedbackDialog;

    /**
     * Created once and reused, so repeated successes post the same Runnable; when it runs it
     * dismisses whichever dialog feedbackDialog points to at that moment.
     */
    private DismissFeedbackTask dismissTask;

    public SearchBizLayout(Context context) {
        this(context, null);
    }

    public SearchBizLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBizLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void initBinding() {
        // attachToRoot is true, so the inflated layout becomes this view's child without a
        // separate addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.search_biz_layout, this, true);
        presenter = new BizSearchViewModel(binding);
        binding.setPresenter(presenter);
        initViews();
    }

    private void initViews() {
        recyclerView = binding.recyclerView;
        adapter = new DianPingExperienceAdapter(getContext(), null, true);
        footerView = new XyRotateRefreshFooterView(getContext());
        adapter.setLoadMoreView(footerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view model receives the same adapter this list displays, so anything it puts there
        // shows here.
        presenter.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the user starts dragging the list, tidy up the search screen's input state
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // If the layout sits in any other context, dragging has no side effects.
                    if (binding.getRoot().getContext() instanceof SearchActivity) {
                        ((SearchActivity) binding.getRoot().getContext()).hideSoftInput();
                        ((SearchActivity) binding.getRoot().getContext()).clearInputFocus();
                        if (((SearchActivity) binding.getRoot().getContext()).isSuggestionShowing()) {
                            ((SearchActivity) binding.getRoot().getContext()).showSuggestion(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        TextView emptyBottomTv = binding.emptyView.getEmptyBottomTv();
        // The empty view may not expose a bottom text, so the add-business link is only wired up
        // when it does.
        if (emptyBottomTv != null) {
            emptyBottomTv.setText(R.string.contact_us_add_this_nearbybiz);
            emptyBottomTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAddBiz();
                }
            });
        }
    }

    public void search(String key) {
        keyword = key;
        // Empty or null keys are stored for requestAddBiz, but the presenter is not called.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.search(keyword);
        }
    }

    private void requestAddBiz() {
        BizRequest.addBiz(keyword, "", false, callback).send();
    }

    /**
     * On failure the server message appears as a toast using the application context. On success
     * the dialog opens only when the reply reports success; otherwise nothing happens.
     */
    private HttpCallback<UserInfoCallback> callback = new HttpCallback<UserInfoCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            Toast.makeText(ThreadUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(UserInfoCallback data) {
            if (data != null && data.success) {
                showFeedbackDialog();
            }
        }
    };

    private void showFeedbackDialog() {
        // The context is cast to Activity, so this layout must be hosted in an Activity for the
        // dialog to be built.
        feedbackDialog = new Dialog((Activity) binding.getRoot().getContext(), R.style.Dialog_Fullscreen_Not_Dim);
        feedbackDialog.setContentView(R.layout.feedback_dialog);
        if (feedbackDialog != null) {
            feedbackDialog.show();
        }
        if (dismissTask == null) {
            dismissTask = new DismissFeedbackTask();
        }
        // The dismissal runs on the main thread 1000 ms later, so the dialog stays up for about
        // one second.
        ThreadUtils.postToMainDelayed(dismissTask, 1000);
    }

    private class DismissFeedbackTask implements Runnable {

        @Override
        public void run() {
            if (feedbackDialog != null && feedbackDialog.isShowing()) {
                feedbackDialog.dismiss();
            }
        }
    }
}
