/*
 * Hosts either the login or the register fragment, chosen from the pageType extra, and handles
 * login results as the landing screen does: a LoginCallback added in handleIntent and removed in
 * onDestroy posts messages to a Handler, which toasts the text for a step code or opens the
 * recommended-entertainer or main page. Fragments report themselves through registerSwitchFragment
 * so onBackPressed can consult them, and can drive the view model's loading flag and the loading
 * dialog through the public helpers.
 */
package com.mivator.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mivator.activity.BaseActivity;
import com.common.base.fragment.BaseSwitchFragment;
import com.common.base.fragment.SwitchFragmentInterface;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.fragment.LoginFramgent;
import com.mivator.login.fragment.RegisterFragment;
import com.mivator.login.presenter.LoginCallback;
import com.mivator.login.presenter.LoginRegisterBackPresenter;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.viewmodel.ImageUploadViewModel;
import com.mivator.login.wechat.WeChatAuthHelper;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLoginRegisterBinding;
import com.mivator.recommend_entertainer.prefs.RecommendPrefs;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LoginRegisterActivity extends BaseActivity implements SwitchFragmentInterface {

    private ActivityLoginRegisterBinding binding;

    private ImageUploadViewModel viewModel;

    private LoginRegisterBackPresenter presenter;

    private TextLoadingDialog loadingDialog;

    private BaseSwitchFragment currentFragment;

    /**
     * 1 shows the login fragment and 2 the register fragment; any other value adds no fragment.
     */
    private int pageType;

    /**
     * Same message codes as LoginActivity's handler, but no case touches the loading dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Navigator.startRecommendEntertainer(LoginRegisterActivity.this);
                    break;
                case 1:
                    int code = (int)msg.obj;
                    String message = WeChatAuthHelper.getErrorMessage(LoginRegisterActivity.this,code);
                    if (!TextUtils.isEmpty(message)){
                        Toast.makeText(ThreadUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Navigator.startMainActivity(LoginRegisterActivity.this);
                    break;
            }
        }
    };

    private LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onStepChanged(int step) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = step;
            handler.sendMessage(message);
        }

        @Override
        public void onUserLoaded(UserInfoCallback callback) {
            Message message = Message.obtain();
            // Not yet shown to this user: message 0 at once; otherwise message 2 after 1000 ms.
            if (!RecommendPrefs.isShown(LoginRepository.getInstance().getUserId())) {
                message.what = 0;
                handler.sendMessage(message);
            } else {
                message.what = 2;
                handler.sendMessageDelayed(message, 1000);
            }
        }
    };


    @Override
    protected void handleIntent(Intent intent) {

        if (intent != null) {
            // A missing extra gives 1; with a null intent pageType stays 0 and no fragment is
            // added.
            pageType = intent.getIntExtra("pageType",1);
        }
        if (pageType == 1) {
            addFragment(R.id.fragment_container, LoginFramgent.newInstance());
        } else if (pageType == 2) {
            addFragment(R.id.fragment_container, RegisterFragment.newInstance());
        }

        // LoginActivity removes its own listener before opening this screen, so only this one
        // reacts while it is open.
        LoginKickHelper.getInstance().addLoginListener(loginListener);

        loadingDialog = TextLoadingDialog.create(this);
    }

    @Override
    public void registerSwitchFragment(BaseSwitchFragment switchFragment) {
        // The latest fragment to register is the one onBackPressed checks.
        currentFragment = switchFragment;
    }

    public void setLoadingState(boolean loadingState) {
        // viewModel is created in initLayout, so this must not be called before that.
        viewModel.loading.set(loadingState);
    }

    @Override
    protected void initLayout() {
        Log.d("LoginRegisterActivity","bindingView==>");
        binding = DataBindingUtil.setContentView(this,R.layout.activity_login_register);
        viewModel = new ImageUploadViewModel();
        // The loading flag starts true until a fragment calls setLoadingState(false).
        viewModel.loading.set(true);
        presenter = new LoginRegisterBackPresenter(binding);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-down exit, matching the slide-up that LoginActivity uses when opening
        // this screen.
        overridePendingTransition(0,R.anim.score_activity_down);
    }

    public int getContainerId() {
        return R.id.fragment_container;
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // A switchable current fragment makes back do nothing here. Otherwise, with an empty back
        // stack the activity finishes; with one entry, that entry is popped and the activity
        // stays.
        if (currentFragment == null || !currentFragment.isSwitchable()) {
            Log.d("LoginRegisterActivity","backpressed count="+getSupportFragmentManager().getBackStackEntryCount());
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LoginKickHelper.getInstance().removeLoginListener(loginListener);
        // Clearing the queue drops a pending delayed message 2, so the main page is not opened
        // after this screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
