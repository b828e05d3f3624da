/*
 * Login landing screen: a full-screen activity with an auto-scrolling banner and buttons that
 * start WeChat, QQ, Weibo or in-app login. Login results arrive through a LoginCallback that is
 * added to LoginKickHelper in onResume and removed in onDestroy or when the in-app login screen
 * opens. The callback only posts messages to a Handler, which hides the loading dialog and then
 * shows a toast for a step code or opens the recommended-entertainer or main page. handleIntent
 * reads views from the binding that initLayout creates, so initLayout has to run first.
 */
package com.mivator.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivator.activity.BaseActivity;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.controller.BindQQController;
import com.mivator.bind_weibo.BindWeiboLauncher;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.banner.LoginBannerAdapter;
import com.mivator.login.banner.LoginBannerPagerListener;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.presenter.LoginActivityPresenter;
import com.mivator.login.presenter.LoginCallback;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.viewmodel.BindViewModel;
import com.mivator.login.wechat.WeChatAuthHelper;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLoginBinding;
import com.mivator.recommend_entertainer.prefs.RecommendPrefs;
import com.mivator.widget.autoviewpager.AutoScrollViewPager;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LoginActivity extends BaseActivity {

    /**
     * Created in initLayout; handleIntent takes the buttons, pager and dot container from it.
     */
    private ActivityLoginBinding binding;

    private BindViewModel viewModel;

    private LoginActivityPresenter presenter;

    private TextLoadingDialog loadingDialog;

    //Banner related
    private AutoScrollViewPager bannerPager;

    private LinearLayout dotContainer;

    private LoginBannerAdapter bannerAdapter;

    private LoginBannerPagerListener bannerPagerListener;

    /**
     * Index of the dot that initDots enables; it is never changed here, so the first dot starts
     * lit.
     */
    private int currentPosition = 0;

    /**
     * The length of this array sets the dot count in initDots, and the same array goes to the
     * adapter and the page listener, so they always agree.
     */
    private int[] bannerImages = new int[]{R.drawable.ic_login_banner_1,R.drawable.ic_login_banner_2,
    R.drawable.ic_login_banner_3};

    /**
     * Delivers login results on the thread that built the activity. what 0 opens the
     * recommended-entertainer page, 1 carries a step code in obj, and 2 opens the main page; each
     * case hides the loading dialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideLoading();
                    Navigator.startRecommendEntertainer(LoginActivity.this);
                    break;
                case 1:
                    hideLoading();
                    // obj is the int boxed by onStepChanged, so this cast unboxes it.
                    int code = (int) msg.obj;
                    String message = WeChatAuthHelper.getErrorMessage(ThreadUtils.getAppContext(),code);
                    // A null or empty text shows no toast.
                    if (!TextUtils.isEmpty(message)){
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Log.d("LoginActivity", "open main page================");
                    hideLoading();
                    Navigator.startMainActivity(LoginActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {
        // All four buttons share one debounced listener, which tells them apart by view id.
        binding.btnWeiboLogin.setOnClickListener(clickListener);
        binding.btnWeixinLogin.setOnClickListener(clickListener);
        binding.btnDefaultLogin.setOnClickListener(clickListener);
        binding.btnQqLogin.setOnClickListener(clickListener);

        //init viewpager
        bannerPager = binding.autoViewPager;
        dotContainer = binding.indicatorLayout;
        //set adapter
        bannerAdapter = new LoginBannerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);

        //set auto scroll
        bannerPager.setShowTime(3000);
        bannerPager.setDirection(AutoScrollViewPager.Direction.LEFT);
        bannerPagerListener = new LoginBannerPagerListener();
        bannerPager.addPageChangeListener(bannerPagerListener);
        // initDots uses bannerPagerListener and bannerAdapter, so it must come after both are
        // created.
        initDots();

        // Until the dialog exists, showLoading and hideLoading do nothing.
        loadingDialog = TextLoadingDialog.create(this);
    }

    @Override
    protected void initLayout() {
        // Full screen is set before the content view; onPause clears it and onResume sets it
        // again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_login);
        viewModel = new BindViewModel();
        // The presenter and the layout share the same view model instance.
        presenter = new LoginActivityPresenter(binding,viewModel);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Safe to call at any time; onResume calls it so a dialog left open by a login flow that left
     * this screen is closed on return.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.btn_weixin_login:
                    // Without WeChat only a toast is shown and no loading dialog opens.
                    if (!WxApiHelper.isWxInstalled()) {
                        Toast.makeText(ThreadUtils.getAppContext(),R.string.weixin_not_installed,Toast.LENGTH_SHORT).show();
                    } else {
                        showLoading();
                        LoginKickHelper.getInstance().requestAuth(ThreadUtils.getAppContext(),1);
                    }
                    break;
                case R.id.btn_qq_login:
                    // QQ shows no loading dialog; its result returns through onActivityResult.
                    BindQQController.getInstance().login(LoginActivity.this, 1);
                    break;
                case R.id.btn_weibo_login:
                    // The dialog stays up while Weibo runs and is closed by onResume when the user
                    // comes back.
                    showLoading();
                    BindWeiboLauncher.launch(LoginActivity.this, 2);
                    break;
                case R.id.btn_default_login:
                    Navigator.startLoginRegisterActivity(LoginActivity.this, 1);
                    overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
                    // LoginRegisterActivity adds its own listener, so this one is taken off to
                    // keep results from being handled on both screens; onResume adds it back on
                    // return.
                    LoginKickHelper.getInstance().removeLoginListener(loginListener);
                    break;
            }
        }
    };

    /**
     * Both methods post to the handler rather than touching views, so the UI work runs on the
     * handler's thread.
     */
    private LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onStepChanged(int i) {
            // handler is null after onDestroy, so late step callbacks are dropped.
            if (handler != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = i;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onUserLoaded(UserInfoCallback callback) {
            Log.d("LoginActivity", "onLoginSucc==>");
            Message message = Message.obtain();
            // A user the recommend page has not been shown to gets message 0 at once; otherwise
            // message 2 is posted after 1000 ms.
            if (!RecommendPrefs.isShown(LoginRepository.getInstance().getUserId())) {
                if (handler != null) {
                    message.what = 0;
                    handler.sendMessage(message);
                }
            } else {
                if (handler != null) {
                    message.what = 2;
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("LoginActivity", "onActivityResult==>requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Only this request code is passed to the Tencent SDK, and only when BindQQController has
        // a login listener to receive it.
        if (requestCode == 11101) {
            if (BindQQController.getInstance().getLoginListener() != null) {
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, BindQQController.getInstance().getLoginListener());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The listener goes first so no new results arrive; the handler's queue is then cleared
        // and the field nulled, which drops a pending delayed message 2 and makes the callback's
        // null checks skip later posts.
        LoginKickHelper.getInstance().removeLoginListener(loginListener);

        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (bannerPager!=null){
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Full screen is cleared while paused and set again in onResume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Added on every resume, matching the removals in onDestroy and in the default-login
        // branch.
        LoginKickHelper.getInstance().addLoginListener(loginListener);
        hideLoading();
    }

    /**
     * Builds one disabled dot per banner image, sharing one params object with a 10 px right
     * margin; removeAllViews first keeps a second call from doubling the dots. With three images,
     * three dots are added and child 0 is enabled.
     */
    private void initDots() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        dotContainer.removeAllViews();
        for (int i=0;i<bannerImages.length;i++){
            ImageView pointView = new ImageView(this);
            pointView.setBackgroundResource(R.drawable.dot_bg_selector);
            pointView.setEnabled(false);
            pointView.setLayoutParams(params);
            dotContainer.addView(pointView);
        }
        View dotView = dotContainer.getChildAt(currentPosition);
        if (dotView != null) {
            dotView.setEnabled(true);
        }
        // The page listener gets the images and the dot container; once the adapter holds the
        // images, scrolling starts.
        bannerPagerListener.setData(bannerImages,dotContainer);
        bannerAdapter.setImages(bannerImages);
        bannerPager.startAutoScroll();

    }

}
