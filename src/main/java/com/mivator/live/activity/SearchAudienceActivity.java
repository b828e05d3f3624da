/*
 * Searches the audience of one live room, using a room id read from the intent under
 * EXTRA_ROOMID_SEARCH. initLayout builds the binding, an AudienceListViewModel keyed by that id
 * and a SearchPresenter. handleIntent schedules the soft keyboard to be hidden, and touches that
 * no child consumes also dismiss it.
 */
package com.mivator.live.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.mivator.activity.BaseActivity;
import com.mivator.live.action.SearchPresenter;
import com.mivator.live.viewmodel.AudienceListViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchAudienceListBinding;

public class SearchAudienceActivity extends BaseActivity {

    private SearchAudienceListBinding binding;
    private AudienceListViewModel viewModel;
    private SearchPresenter presenter;
    private int roomId;

    /**
     * getInt returns 0 when the key is absent; this has to run before the AudienceListViewModel
     * constructor receives roomId.
     */
    private void readRoomId() {
        roomId = getIntent().getExtras().getInt("EXTRA_ROOMID_SEARCH");
    }

    @Override
    protected void handleIntent(Intent intent) {
        hideKeyboardDelayed(this);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.search_audience_list);
        readRoomId();
        viewModel = new AudienceListViewModel(roomId);
        presenter = new SearchPresenter(this, viewModel, binding);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    /**
     * Any touch not consumed by a child hides the soft keyboard. getCurrentFocus can return null
     * when nothing has focus, in which case the touch is passed on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() == null) {
            return super.onTouchEvent(event);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The boolean from hideSoftInputFromWindow is returned as the consumed result, so the
        // touch is not passed to super on this path.
        return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
