/*
 * Base activity for screens that share a fixed setup order, a custom action bar, broadcast wiring
 * and analytics hooks. onCreate runs setContentViewBefore, sets the layout, creates handler,
 * context and progress bar, then calls findViewById, initTitle and init in that order. After that
 * it registers with the app's DataBroadcast and back stack, and listens for image updates;
 * onDestroy undoes each registration. Title and right-text values are stored in fields, so setters
 * called before initTitle take effect when the bar is built. Network replies reach subclasses
 * through getCallBack and onResponse.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.broadcast.DataBroadcast;
import com.mivator.http.listener.ICallBack;
import com.mivator.main.R;
import com.mivator.media.ScanMediaReceiver;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.service.cache.model.ImageBucket;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.DensityUtility;
import com.mivator.utils.AudioHelper;
import com.common.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements DataBroadcast.DataBroadcasterListener {
    private static final String BASE_TAG = "BaseActivity";
    protected Context context;
    /**
     * Zero means no resource title. A value stored before initTitle is applied when the title view
     * is found.
     */
    private int mActionBarTitleRsId = 0;// 标题
    /**
     * When both this and the resource id are set, initTitle applies this one last, so the string
     * wins.
     */
    private String mActionBarTitleName; //根据文字来赋值

    protected RelativeLayout mActionbarLeftLayout;
    protected RelativeLayout mActionBarRightLayout;
    protected ImageView actionBarRightImage;
    protected ImageView actionBarRightImage2;
    protected ImageView actionBarRightImage3;
    protected TextView mActionBarRightTxtView;
    protected TextView tvActionBarTitle;
    protected TextView leftText;
    protected TextView rightText;
    /**
     * Kept so that a right-text set before initTitle is applied once the text view exists.
     */
    private int actionBarRightTextResId;
    protected ImageView actionBarLeftImage;
    /**
     * Obtained from DataBroadcast in onCreate and handed back to it in onDestroy; it stays null
     * when isRegisterBroadcast returns false.
     */
    private BroadcastReceiver mReceiver;
    /**
     * True between onResume and onPause. It limits the level-tips screen to the activity in the
     * foreground.
     */
    private boolean mIsResumed;
    protected Handler handler;
    /**
     * Created in onCreate before findViewById, so subclasses may use it from init onward.
     */
    protected XyProgressBar loadingBar;

    /**
     * The cast is unchecked. A view of another type fails with ClassCastException where the caller
     * assigns the result, not here.
     */
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }


    /**
     * actionBar初始化
     */
    protected void initTitle() {

        // Without an action bar the whole block is skipped and every action-bar view field stays
        // null, which is why the setters below check for null.
        final ActionBar bar = getActionBar();
        if (null != bar) {
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            final View viewTitleBar = getLayoutInflater().inflate(R.layout.actionbar_title, null);
            bar.setCustomView(viewTitleBar, lp);
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
            mActionbarLeftLayout = (RelativeLayout) viewTitleBar.findViewById(R.id.actionbar_left_layout_id);
            mActionbarLeftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarLeftClick();
                }
            });
            mActionBarRightLayout = (RelativeLayout) viewTitleBar.findViewById(R.id.actionbar_right_layout_id);
            mActionBarRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarRightClick();
                }
            });
            if (isShowRightImage()) {
                mActionBarRightLayout.setVisibility(View.VISIBLE);
            } else {
                mActionBarRightLayout.setVisibility(View.GONE);
            }

            mActionBarRightTxtView = (TextView) viewTitleBar.findViewById(R.id.actionbar_right_text_id);
            rightText = (TextView) viewTitleBar.findViewById(R.id.actionbar_right_txt_id);
            leftText = (TextView) viewTitleBar.findViewById(R.id.actionbar_left_txt_id);
            actionBarLeftImage = (ImageView) viewTitleBar.findViewById(R.id.actionbar_left_image_id);
            mActionBarRightTxtView.setVisibility(isShowRightText() ? View.VISIBLE : View.GONE);
            // Applies a resource id stored by setActionRightText before this method ran.
            if (actionBarRightTextResId > 0) {
                mActionBarRightTxtView.setText(actionBarRightTextResId);
            }
            mActionBarRightTxtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarRightTextClick();
                }
            });
            // Looked up through the activity rather than through viewTitleBar.
            tvActionBarTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
            if (mActionBarTitleRsId != 0) {
                tvActionBarTitle.setText(mActionBarTitleRsId);
            }
            // Runs after the resource-id branch, so a non-empty name overrides the id title.
            if (!TextUtils.isEmpty(mActionBarTitleName)) {
                tvActionBarTitle.setText(mActionBarTitleName);
            }
            actionBarRightImage = (ImageView) viewTitleBar.findViewById(R.id.actionbar_right_image_id);
            actionBarRightImage2 = (ImageView) viewTitleBar.findViewById(R.id.actionbar_right_image2_id);
            actionBarRightImage3 = (ImageView) viewTitleBar.findViewById(R.id.actionbar_right_image3_id);
        }
    }


    /**
     * 设置actionbar右边按钮图片是否显示可点击
     */
    public void setRightImageEnable(boolean isEnable) {
        if (null != mActionBarRightLayout) {
            mActionBarRightLayout.setEnabled(isEnable);
        }
    }


    protected boolean isShowActionBarLeftImage() {
        return false;
    }

    protected void setActionBarRightImageResource(int picResId) {
        if (actionBarRightImage != null) {
            actionBarRightImage.setImageResource(picResId);
            // Forces a 25dp square centred in the right layout, converted to pixels with the
            // context set in onCreate.
            RelativeLayout.LayoutParams wrap_wrap = new RelativeLayout.LayoutParams(DensityUtility.dip2px(context, 25.0F), DensityUtility.dip2px(context, 25.0F));
            wrap_wrap.addRule(RelativeLayout.CENTER_IN_PARENT);
            actionBarRightImage.setLayoutParams(wrap_wrap);
        }
    }


    /**
     * ActionBar左边按钮点击事件
     */
    protected void onActionBarLeftClick() {
        // Default left-button action closes the screen; subclasses override it to change that.
        finish();
    }

    /**
     * ActionBar右边按钮点击事件
     */
    protected void onActionBarRightClick() {

    }

    /**
     * ActionBar右边文字按钮点击事件
     */
    protected void onActionBarRightTextClick() {

    }

    /**
     * 设置ActionBar标题
     */
    protected void setActionBarTitleId(int resId) {
        mActionBarTitleRsId = resId;
        // Only positive ids are applied immediately. Before initTitle, the id is just stored for
        // initTitle to use.
        if (null != tvActionBarTitle && mActionBarTitleRsId > 0) {
            tvActionBarTitle.setText(resId);
        }

    }

    protected void setActionBarTitle(int resId) {
        mActionBarTitleRsId = resId;
        if (null != tvActionBarTitle && mActionBarTitleRsId > 0) {
            tvActionBarTitle.setText(resId);
        }
    }

    protected void setActionBarTitle(String name) {
        mActionBarTitleName = name;
        if (null != tvActionBarTitle && !TextUtils.isEmpty(name)) {
            tvActionBarTitle.setText(mActionBarTitleName);
        }
    }

    /**
     * 设置ActionBar右边文字按钮
     */
    protected void setActionRightText(int resId) {
        // This overload stores the id for initTitle. The String overload does not store its text,
        // so calling it before initTitle has no effect.
        actionBarRightTextResId = resId;
        if (null != mActionBarRightTxtView) {
            mActionBarRightTxtView.setText(resId);
            mActionBarRightTxtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置ActionBar右边文字按钮
     */
    protected void setActionRightText(String title) {
        if (null != mActionBarRightTxtView) {
            mActionBarRightTxtView.setText(title);
            mActionBarRightTxtView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置ActionBar右边文字按钮颜色
     */
    protected void setActionBarRightTextColor(int resId) {
        if (null != mActionBarRightTxtView) {
            mActionBarRightTxtView.setTextColor(getResources().getColor(resId));
            mActionBarRightTxtView.setVisibility(View.VISIBLE);
        }

    }

    protected void setActionBarRightHide(boolean isHide) {
        if (mActionBarRightLayout != null) {
            mActionBarRightLayout.setVisibility(isHide ? View.GONE :
                    View.VISIBLE);
        }
    }

    protected void setActionBarRightVisibility(int visibiltiy) {
        if (mActionBarRightLayout != null) {
            mActionBarRightLayout.setVisibility(visibiltiy);
        }
    }

    /**
     * 标题栏右边图标是否显示
     */
    protected boolean isShowRightImage() {
        return false;
    }

    /**
     * 标题栏右边文字是否显示
     */
    protected boolean isShowRightText() {
        return false;
    }

    /**
     * When overridden to false, both registration in onCreate and unregistration in onDestroy are
     * skipped, keeping them paired.
     */
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * Subclasses that override without calling super drop "GLOBAL_LEVEL" from their filter.
     */
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("GLOBAL_LEVEL");
    }

    private DataBroadcast getDataBroadcase() {
        return XYApplication.getInstance().getBrocast();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(BASE_TAG, getClass().getSimpleName());
        // Hook that runs before the layout is inflated, for work that must precede setContentView.
        setContentViewBefore();
        setContentView((getLayoutId()));
        handler = new Handler();
        context = this;
        loadingBar = new XyProgressBar(this);
        // Views must be found before initTitle and init use them, so this order is fixed.
        findViewById();
        initTitle();
        init();
        // The receiver is registered only after init has run, so the filter can depend on state
        // that init sets.
        if (isRegisterBroadcast()) {
            mReceiver = getDataBroadcase().getReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcaseFilter(filter);
            getDataBroadcase().registerReceiver(mReceiver, filter);
        }
        XYApplication.getInstance().addBackStack(this);
        // The image-update receiver is always registered, regardless of isRegisterBroadcast, and
        // is always unregistered in onDestroy.
        registerBoradCast();
    }

    protected void setContentViewBefore() {

    }

    protected abstract int getLayoutId();

    protected abstract void findViewById();

    protected abstract void init();

    protected void onDestroy() {
        super.onDestroy();
        Logger.e(BASE_TAG, "onDestroy");
        if (isRegisterBroadcast()) {
            getDataBroadcase().unregisterReceiver(mReceiver);
        }
        // Pairs with registerBoradCast at the end of onCreate.
        unregisterReceiver(photoReceive);
        XYApplication.getInstance().popStack(this);
    }

    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        Logger.d(BASE_TAG, "onResume");
        Logger.d(BASE_TAG, BASE_TAG + getClass().getSimpleName());
        // Analytics page timing started here is ended in onPause under the same page name.
        MobclickAgent.onPageStart("SplashScreen"); //统计页面
        MobclickAgent.onResume(this); //统计时长
        XYApplication.getInstance().cleanNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        // Any audio playing through AudioHelper stops whenever the screen leaves the foreground.
        AudioHelper.stopPlay();
    }


    /**
     * 接受图片已更新广播
     */
    private BroadcastReceiver photoReceive = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Logger.d(BASE_TAG, "photoReceive");
            ArrayList<ImageSetModel> bucketList = ScanMediaReceiver.getBucketList();
            // photoNotify is called only when the scan left a non-empty bucket list; a null or
            // empty list is ignored.
            if (bucketList != null && bucketList.size() > 0) {
                photoNotify();
            }
        }
    };

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        Logger.d(BASE_TAG, "action:" + action + ",type:" + type);
        // Only GLOBAL_LEVEL is handled here, and only by the resumed activity. Subclasses that
        // override onReceive lose this behaviour unless they call super.
        if (action.equals("GLOBAL_LEVEL") && mIsResumed) {
            // The broadcast's extras are passed on unchanged to the level-tips screen, which
            // enters with modal_in and no exit animation.
            Intent i = new Intent(this, LevelTipsActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            overridePendingTransition(R.anim.modal_in, 0);
        }

    }

    protected void hideActionBar() {
        getActionBar().hide();
    }

    protected void showActionBar() {
        getActionBar().show();
    }

    private void registerBoradCast() {
        // Registered with the platform context rather than DataBroadcast, matching only this
        // action with the default category.
        IntentFilter intenFilter = new IntentFilter("IMAGE_UPDATE_NOTIFY");
        intenFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(photoReceive, intenFilter);
    }

    /**
     * 更新图片时调用
     */

    protected void photoNotify() {

    }

    protected void closeSoftInput() {
        KeyboardUtils.hideKeyboardIfActive(this);
    }

    protected void showLoadingBar() {
        loadingBar.show();
    }

    protected void dismissLoadingBar() {
        loadingBar.dismiss();
    }

    protected void showInputMethod() {
        // The keyboard toggle runs 150 ms later on the handler created in onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.toggleKeyboard(BaseActivity.this);
            }
        }, 150);
    }



    /**
     * Empty by default. Subclasses override it to receive results delivered through getCallBack.
     */
    protected void onResponse(final Object rsp, final boolean isSucc, final int errorCode, final int seqNo) {

    }

    private ICallBack<Object> mCallBack = new ICallBack<Object>() {
        @Override
        public void getResponse(final Object rsp, final boolean isSucc, final int errorCode, final int seqNo, int src) {

            // Replies arriving after the activity has begun finishing are dropped. The src
            // argument is not passed on.
            if (!isFinishing()) {
                onResponse(rsp, isSucc, errorCode, seqNo);
            }
        }
    };

    protected ICallBack<Object> getCallBack() {
        return mCallBack;
    }

}
