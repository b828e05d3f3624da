/*
 * Shows one user's detail page. initLayout binds the layout and calls initPresenters, which builds
 * a fresh UserDetailState model, a UserDetailPresenter over that model and the binding, and three
 * views that share both. handleIntent then puts the user id into the model, sizes and fills the
 * pull-to-zoom list, and asks the presenter to load the user. A new intent tears down the views
 * and the presenter and repeats both steps, and onDestroy cancels requests and unregisters the
 * deletion listener.
 */
package com.mivator.userdetail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.mivator.activity.BaseActivity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.HeadUserDetailBinding;
import com.mivator.main.databinding.UserDetailBinding;
import com.mivator.userdetail.listener.DeleteListener;
import com.mivator.userdetail.listener.DynamicDeleteNotifier;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.view.UserDetailHeadView;
import com.mivator.userdetail.view.UserDetailHeaderView;
import com.mivator.userdetail.view.ViewPagerTitleView;

public class UserDetailActivity extends BaseActivity {
    private static final String TAG = UserDetailActivity.class.getSimpleName();
    private String userId;
    private UserDetailBinding activityBinding;
    private HeadUserDetailBinding headerBinding;
    /**
     * Recreated on every initPresenters call, together with presenter and the three view fields,
     * so references to the old instances are stale after onNewIntent.
     */
    private UserDetailState model;
    private UserDetailPresenter presenter;
    private UserDetailHeadView headerView;
    private ViewPagerTitleView contentView;
    private UserDetailHeaderView listHeaderView;

    @Override
    protected void handleIntent(Intent intent) {
        // Needs activityBinding, presenter and listHeaderView from initLayout. parseIntent runs
        // first so the model already holds the user id when refreshUser starts loading.
        parseIntent(intent);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Width is passed for both dimensions, giving a square header: a 1080-pixel-wide display
        // gets a 1080×1080 header.
        activityBinding.contentList.setHeaderSize(width, width);
        ((ListView) activityBinding.contentList.getPullRootView())
                .addHeaderView(listHeaderView);
        presenter.refreshUser();
    }

    @Override
    protected void initLayout() {
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initPresenters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // A null intent leaves the current title unchanged; otherwise a missing "VALUE" extra
            // sets the title to null.
            case 2:
                if (intent != null) {
                    String title = intent.getStringExtra("VALUE");
                    model.detail.user.profile.setTitle(title);
                }
                break;
            case 3:
                // Replaces the model's user with the logged-in user held by LoginRepository,
                // whatever the result code.
                model.detail.setUser(LoginRepository.getInstance().getUser());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the views are reset, so no late response updates a
        // torn-down page.
        presenter.cancelRequests();
        contentView.reset();
        DynamicDeleteNotifier.getInstance().removeListener(deleteListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old list header and the zoom and header views are detached from their parents before
        // initPresenters builds replacements; handleIntent then adds the new list header.
        presenter.cancelRequests();
        ((ListView) activityBinding.contentList.getPullRootView())
                .removeHeaderView(listHeaderView);
        ((ViewGroup) contentView.getParent()).removeView(contentView);
        ((ViewGroup) headerView.getParent()).removeView(headerView);
        initPresenters();
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onReloadPage() {
        // Reloads with the current presenter and model and does not parse the intent again.
        presenter.refreshUser();
    }

    private void initPresenters() {
        model = new UserDetailState();
        activityBinding.setViewModel(model);
        presenter = new UserDetailPresenter(model, activityBinding);
        activityBinding.setAdapterModel(presenter);

        contentView = new ViewPagerTitleView(this);
        contentView.setMode(model);
        contentView.setListener(presenter);
        activityBinding.contentList.setZoomView(contentView);

        headerView = new UserDetailHeadView(this);
        headerView.setModel(model);
        headerView.setListener(presenter);
        activityBinding.contentList.setHeaderView(headerView);
        headerBinding = headerView.getmBinding();

        // Not attached here; handleIntent adds it to the list as a header row.
        listHeaderView = new UserDetailHeaderView(this);
        listHeaderView.setViewModel(model);
        listHeaderView.setListener(presenter);
    }

    private void parseIntent(Intent intent) {
        userId = intent.getStringExtra("userid");

        // With no "userid" extra, the model keeps its defaults and no deletion listener is set.
        if (userId != null) {
            model.detail.user.setUserid(userId);

            // Without a logged-in user id, the myself flag stays at the model's default.
            if (LoginRepository.getInstance().getUserId() != null) {
                model.pageState.setMyselt(userId.equals(LoginRepository.getInstance().getUserId()));
            }

            // 只有查看自己的主页时才监听动态删除
            if (userId.equals(LoginRepository.getInstance().getUserId())) {
                // If no user is logged in, equals(null) is false, so the listener is never set in
                // that case.
                DynamicDeleteNotifier.getInstance().setListener(deleteListener);
            }
        }
    }

    private DeleteListener deleteListener = new DeleteListener() {
        @Override
        public void onDeleted(int dynamicId) {
            // An empty or null timeline returns at once.
            if (model.detail.timeline == null || model.detail.timeline.size() <= 0) return;

            for (TimeLineEntity entity : model.detail.timeline) {
                if (entity.id == dynamicId) {
                    model.detail.timeline.remove(entity);
                    // Only the first entry with a matching id is removed. Breaking right after
                    // remove() stops the for-each from advancing the iterator, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }

        }
    };

}
