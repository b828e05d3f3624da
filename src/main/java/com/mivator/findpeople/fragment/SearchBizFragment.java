/*
 * Searches merchants for the keyword in the fragment arguments and lists the matching experiences.
 * BizSearchViewModel gets the binding and this fragment as its RefreshLoadListener, so it runs the
 * search and reports back through onRefresh and onLoadMore. When nothing is found, the empty
 * view's bottom text submits the keyword as a new merchant; on success a dialog appears and closes
 * itself after one second.
 */
package com.mivator.findpeople.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.base.fragment.LazyFragment;
import com.mivator.dianping.adapter.DianPingExperienceAdapter;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.findpeople.DividerItemDecoration;
import com.mivator.findpeople.FindPeopleApi;
import com.mivator.findpeople.viewmodel.BizSearchViewModel;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentSearchBizBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 功能:搜索商户
 */
public class SearchBizFragment extends LazyFragment implements RefreshLoadListener {

    private BizSearchViewModel presenter;
    private FragmentSearchBizBinding binding;
    private RecyclerView recyclerView;
    private DianPingExperienceAdapter experienceAdapter;

    private String keyword;
    private Dialog dialog;
    private DismissDialogTask dismissTask;

    public static SearchBizFragment newInstance() {
        return new SearchBizFragment();
    }

    private void setupViews() {
        recyclerView = binding.recyclerView;
        // The adapter receives the view model's own experience list, so onLoadMore only needs
        // notifyDataSetChanged to show what the view model put into it.
        experienceAdapter = new DianPingExperienceAdapter(getContext(), presenter.dianping.mExperiences);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(),
                1);
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setAdapter(experienceAdapter);

        // 新增商户
        TextView emptyBottomTv = binding.refreshLayout.getEmptyBottomTv();
        // The empty view may lack this text view; in that case no add-merchant entry is wired.
        if (emptyBottomTv != null) {
            emptyBottomTv.setText(R.string.contact_us_add_this_nearbybiz);
            emptyBottomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAddBiz();
                }
            });
        }
    }

    // 新增商户
    private void submitAddBiz() {
         // Sends the current keyword with an empty second argument and false; requestCallback
         // receives the outcome.
         FindPeopleApi.searchDianping(keyword, "", false, requestCallback).subscribe();
    }

    /***
     * 提交商户成功后,显示Dialog
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen_Not_Dim);
        dialog.setContentView(R.layout.feedback_dialog);

        if (dialog != null)
            dialog.show();

        // A single runnable is kept and reused so that onDestroy can cancel the pending dismissal
        // through the same reference.
        if (dismissTask == null) {
            dismissTask = new DismissDialogTask();
        }
        // Dismisses after 1 × 1000 ms on the main thread; the isShowing check leaves an already
        // closed dialog alone.
        ThreadUtils.postToMainDelayed(dismissTask, 1 * 1000);
    }

    private class DismissDialogTask implements Runnable {
        @Override
        public void run() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        keyword = getArguments().getString("keyword");

        if (!TextUtils.isEmpty(keyword)) {
            // An empty or missing keyword starts no search, and the list stays empty.
            presenter.search(keyword);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentSearchBizBinding.inflate(inflater, container, false);
        presenter = new BizSearchViewModel(binding, this);
        binding.setViewModel(presenter);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // No request starts here; this only ends the pull indicator.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The layout receives the fixed 20 and the view model's count. The empty view shows
        // exactly when the shared list is empty, then the adapter redraws.
        binding.refreshLayout.loadMoreComplete(20, presenter.count);
        binding.refreshLayout.setEmptyViewVisibility(presenter.dianping.mExperiences.isEmpty() ? View.VISIBLE : View.GONE);
        experienceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the view model's work, then removes any pending dismissal so it cannot run after
        // destruction.
        presenter.cancel();
        if (dismissTask != null) {
            ThreadUtils.removeCallbacks(dismissTask);
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

    }
    private HttpCallback<DeleteRecentCallback> requestCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onFailure(int errCode, String errMsg) {
            // Uses the application context so the toast does not depend on the fragment still
            // being attached.
            Toast.makeText(ThreadUtils.getAppContext(), errMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(DeleteRecentCallback t) {

            // A null body or a false success flag shows nothing.
            if (t != null && t.success) {
                SearchBizFragment.this.showDialog();
            }
        }
    };
}
