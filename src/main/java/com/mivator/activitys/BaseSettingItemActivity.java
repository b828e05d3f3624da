/*
 * Base activity for setting screens that builds a shared custom action bar and wires optional
 * broadcast listening around a fixed onCreate order. onCreate sets the layout from getLayoutId,
 * then calls the findViewById and init hooks, then initTitle, so title and right-text values set
 * during init are applied when the bar is built. When isRegisterBroadcast returns true, a
 * DataBroadcast receiver takes the actions added in setBroadcaseFilter and delivers them to
 * onReceive; onDestroy unregisters it. Every instance also listens for "IMAGE_UPDATE_NOTIFY" and
 * calls photoNotify, joins the application back stack, reports page visits to MobclickAgent and
 * stops audio on pause.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mivator.application.XYApplication;
import com.mivator.broadcast.DataBroadcast;
import com.mivator.main.R;
import com.mivator.media.ScanMediaReceiver;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.service.cache.model.ImageBucket;
import com.mivator.service.util.Logger;
import com.mivator.utils.AudioHelper;

import java.util.ArrayList;

/**
 * 设置item界面的父类
 *
 */
public abstract class BaseSettingItemActivity extends Activity implements DataBroadcast.DataBroadcasterListener {
    protected Context context;
    /**
     * Created in onCreate, which runs on the main thread, so work posted to it runs there too.
     */
    protected Handler handler;
    /**
     * Stays null until initTitle runs with an action bar, which is why the setters below check for
     * null.
     */
    protected TextView mActionBarRightTxtView;
    protected RelativeLayout mActionBarRightLayout;
    protected RelativeLayout actionbarLeftLayout;
    /**
     * Zero means no title resource was set; initTitle only applies a non-zero id.
     */
    private int mActionBarTitleRsId = 0;
    private BroadcastReceiver mReceiver;
    /**
     * Applied after the resource id in initTitle, so a non-empty name overrides
     * mActionBarTitleRsId.
     */
    private String mActionBarTitleName;


    /**
     * Only values above zero are applied to the right text view in initTitle.
     */
    private int actionBarRightTextResId;

    /**
     * Called right after setContentView, so views from getLayoutId's layout can be looked up here
     * before init uses them.
     */
    protected abstract void findViewById();

    protected abstract int getLayoutId();

    /**
     * Runs before initTitle, so setActionBarTitleId, setActionBarTitle and setActionRightText
     * called here are picked up when the bar is built.
     */
    protected abstract void init();


    /**
     * If getActionBar returns null, nothing is built and the action-bar fields stay null.
     */
    protected void initTitle() {
        ActionBar actionbar = getActionBar();
        if (actionbar != null) {
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            View viewTitleBar = getLayoutInflater().inflate(R.layout.actionbar_title, null);
            actionbar.setCustomView(viewTitleBar, params);
            actionbar.setDisplayShowHomeEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
            // These lookups use Activity.findViewById(int), not the no-argument hook; they find
            // the custom view because setCustomView has attached it to the window.
            actionbarLeftLayout = (RelativeLayout) this.findViewById(R.id.actionbar_left_layout_id);
            actionbarLeftLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onActionBarLeftClick();
                }
            });

            mActionBarRightLayout = (RelativeLayout) this.findViewById(R.id.actionbar_right_layout_id);
            mActionBarRightLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionRightImageClick();
                }
            });
            if (isShowRightImage()) {
                mActionBarRightLayout.setVisibility(View.VISIBLE);
            } else {
                mActionBarRightLayout.setVisibility(View.GONE);
            }


            mActionBarRightTxtView = ((TextView) this.findViewById(R.id.actionbar_right_text_id));
            mActionBarRightTxtView.setVisibility(isShowRightText() ? View.VISIBLE : View.GONE);
            // Without a positive id the text keeps whatever the actionbar_title layout defines.
            if (actionBarRightTextResId > 0) {
                mActionBarRightTxtView.setText(actionBarRightTextResId);
            }
            mActionBarRightTxtView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionBarRightTextClick();
                }
            });

            if (mActionBarTitleRsId != 0) {
                TextView tx = (TextView) this.findViewById(R.id.actionbar_title_text_id);
                tx.setText(mActionBarTitleRsId);
            }
            // When both a resource id and a name are set, the name wins because it is written
            // second.
            if (!TextUtils.isEmpty(mActionBarTitleName)) {
                TextView tx = (TextView) this.findViewById(R.id.actionbar_title_text_id);
                tx.setText(mActionBarTitleName);
            }
        }
    }

    /**
     * Has no effect when called before initTitle has created the right layout.
     */
    public void setRightImageEnable(boolean enable) {
        if (mActionBarRightLayout != null) {
            mActionBarRightLayout.setEnabled(enable);
        }
    }

    protected boolean isShowActionBarLeftImage() {
        return false;
    }

    /**
     * Default back behaviour closes the screen; subclasses override it to do something else first.
     */
    protected void onActionBarLeftClick() {
        finish();
    }

    protected void onActionRightImageClick() {
    }

    protected void onActionBarRightTextClick() {
    }

    protected void setActionBarTitleId(int id) {
        this.mActionBarTitleRsId = id;
    }

    protected void setActionBarTitle(String name) {
        this.mActionBarTitleName = name;
    }


    /**
     * Stores the id so initTitle applies it if the bar isn't built yet, and also updates the view
     * at once if it already exists.
     */
    protected void setActionRightText(int text) {
        this.actionBarRightTextResId = text;
        if (mActionBarRightTxtView != null) {
            mActionBarRightTxtView.setText(text);
        }
    }

    /**
     * Takes a color resource id, resolved through getResources().getColor, not a raw ARGB value.
     */
    protected void setActionBarRightTextColor(int textColor) {
        if (mActionBarRightTxtView != null) {
            mActionBarRightTxtView.setTextColor(getResources().getColor(textColor));
        }
    }

    protected boolean isShowRightText() {
        return false;
    }

    protected boolean isShowRightImage() {
        return false;
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value both times; mReceiver
     * is only set when it is true.
     */
    protected boolean isRegisterBroadcast() {
        return false;
    }

    /**
     * Called once in onCreate on an empty filter, just before the receiver is registered.
     */
    protected void setBroadcaseFilter(IntentFilter filter) {

    }

    private DataBroadcast getDataBroadcase() {
        return XYApplication.getInstance().getBrocast();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handler = new Handler();
        context = this;
        findViewById();
        init();
        initTitle();
        if (isRegisterBroadcast()) {
            // getReceiver(this) binds this activity as the listener, so matching broadcasts arrive
            // in onReceive.
            mReceiver = getDataBroadcase().getReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcaseFilter(filter);
            getDataBroadcase().registerReceiver(mReceiver, filter);
        }
        XYApplication.getInstance().addBackStack(this);
        // Registered for every instance regardless of isRegisterBroadcast, and balanced by the
        // unregisterReceiver call in onDestroy.
        registerBoradCast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterBroadcast()) {
            getDataBroadcase().unregisterReceiver(mReceiver);
        }
        unregisterReceiver(photoReceive);
        // Pairs with addBackStack in onCreate so the application's stack drops this finished
        // activity.
        XYApplication.getInstance().popStack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause so the analytics session brackets the
        // visible period.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        XYApplication.getInstance().cleanNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);

        // Stops any audio started through AudioHelper when the screen leaves the foreground.
        AudioHelper.stopPlay();
    }

    @Override
    public void onReceive(String action, int type, Bundle bundleData) {

    }

    /**
     * Assumes the activity has an action bar.
     */
    protected void hideActionBar() {
        getActionBar().hide();
    }

    protected void showActionBar() {
        getActionBar().show();
    }


    private BroadcastReceiver photoReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("BaseActivity", "photoReceive");
            ArrayList<ImageSetModel> bucketList = ScanMediaReceiver.getBucketList();
            // photoNotify runs only when the media scan has produced at least one bucket.
            if (bucketList != null && bucketList.size() > 0) {
                photoNotify();
            }
        }
    };

    private void registerBoradCast() {
        IntentFilter filter = new IntentFilter("IMAGE_UPDATE_NOTIFY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(photoReceive, filter);
    }

    /**
     * Hook for subclasses to react to new images; empty by default.
     */
    protected void photoNotify() {

    }
}
