/*
 * Search screen for mutual follows. initLayout binds activity_find_double, using a
 * FriendUserViewModel as the items holder and a FindDoublePresenter as the layout's view model;
 * the presenter searches and pages into the shared model. onDestroy calls release, which drops
 * pending requests and the 20-second timeout timer, before the base teardown.
 */
package com.mivator.friend;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivator.activity.BaseActivity;
import com.mivator.friend.presenter.FindDoublePresenter;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FindDoubleBinding;

public class FindDoubleActivity extends BaseActivity {

    private FriendUserViewModel model;
    private FindDoublePresenter presenter;
    private FindDoubleBinding binding;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_double);

        model = new FriendUserViewModel();
        presenter = new FindDoublePresenter(this, model, binding);
        binding.setItemsHolder(model);
        binding.setViewModel(presenter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        hideKeyboardDelayed(this);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    /**
     * 键盘自动弹出，点击空白收起键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that no child view consumes arrive here. The event counts as handled only when a
        // view has focus and the keyboard was actually hidden; otherwise false is returned.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        return focus != null && manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

}
