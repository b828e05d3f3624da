/*
 * Wires the user search screen. initLayout binds activity_find_follow and creates a
 * FriendUserViewModel, which the layout reads as its items holder, plus a FindFollowPresenter
 * built on the same model, which the layout uses as its view model. handleIntent schedules the
 * keyboard to be hidden, and onDestroy cancels the presenter's work before the base teardown.
 */
package com.mivator.friend;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivator.activity.BaseActivity;
import com.mivator.friend.presenter.FindFollowPresenter;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FindFollowBinding;

/**
 * 搜索用户界面
 */
public class FindFollowActivity extends BaseActivity {

    private FriendUserViewModel model;
    private FindFollowPresenter presenter;
    private FindFollowBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_follow);

        model = new FriendUserViewModel();
        presenter = new FindFollowPresenter(this, model, binding);
        binding.setItemsHolder(model);
        binding.setViewModel(presenter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        hideKeyboardDelayed(this);
    }

    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }

    /**
     * 键盘自动弹出，点击空白收起键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Handles touches that reach the activity unconsumed. True means a focused view existed
        // and its window's keyboard was hidden; false otherwise.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        return focus != null && manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

}
