/*
 * Wires the audience search screen. The title bar's search action pages audiences for a keyword
 * through LiveRoomManager.loadAudiencePage, using the model's liveAudience, audiences list and
 * index, while an empty search clears the audiences list. Back hides the soft keyboard if it is up
 * and finishes the Activity given to the constructor.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.KeyboardUtils;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.LiveAudienceResponse;
import com.mivator.live.viewmodel.AudienceListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchAudienceListBinding;
import com.mivator.widget.base.SearchTitlebar;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class SearchPresenter {
    private AudienceListViewModel model;
    private SearchAudienceListBinding binding;
    private Activity activity;

    /**
     * Leaves activity, model and binding null. The listeners and searchKeyword need them, so the
     * three-argument constructor is the usable one.
     */
    public SearchPresenter() {

    }

    public SearchPresenter(Activity activity, AudienceListViewModel model, SearchAudienceListBinding binding) {
        this.activity = activity;
        this.model = model;
        this.binding = binding;

        this.binding.searchTitlebar.setOnSearchEditorActionListener(searchListener);
        this.binding.searchTitlebar.setSearchEtHint(R.string.search_hint);

    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (KeyboardUtils.isKeyboardActive(activity)) {
                KeyboardUtils.hideKeyboard(activity);
            }
            activity.finish();
        }
    };

    private SearchTitlebar.SearchListener searchListener = new SearchTitlebar.SearchListener() {
        @Override
        public void onSearch(String search) {
            if (!TextUtils.isEmpty(search)) {
                searchKeyword(search);
            } else {
                model.audiences.clear();
            }
        }
    };

    public void searchKeyword(String keyword){
        // Public, so a keyword search can also be started without the title bar. The model's
        // liveAudience, audiences list and index are passed through, and completion is reported to
        // searchCallback.
        LiveRoomManager.getInstance().loadAudiencePage(model.liveAudience,model.audiences,model.index,keyword,searchCallback);
    }
    /**
     * 搜索完列表
     */
    private HttpCallback<LiveAudienceResponse> searchCallback = new HttpCallback<LiveAudienceResponse>() {
        @Override
        public void onSuccess(LiveAudienceResponse response) {
        }

        @Override
        public void onFailure(int errCode, String errMsg) {

        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };


}
