/*
 * Full-screen boot screen showing one page in a ViewPager, built entirely in code: a stretched
 * background image, an enter button, a share toggle in the bottom-right corner and the app's
 * version name in the centre. The share toggle flips isShare and swaps its drawable. Tapping enter
 * records in SPUtil that the first install is done along with the current version code, calls the
 * share-register API if sharing is still on, then opens MainActivity and finishes. The back key
 * does nothing, so the enter button is the only way forward.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.adapter.MyViewPagerAdapter;
import com.mivator.main.R;
import com.mivator.model.AppInfo;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.manager.ApiDefinition;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.ui.util.DensityUtility;
import com.mivator.utils.AppHelper;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class BootActivity extends Activity {

    /**
     * Starts true, so sharing happens unless the user turns it off; each tap on the toggle flips
     * it.
     */
    private boolean isShare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView; Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_boot);
        initView();
    }

    private void initView() {
        ViewPager viewPager =(ViewPager)findViewById(R.id.viewpager_boot);
        ArrayList<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        LayoutInflater f = LayoutInflater.from(this);

        //初始化控件
        RelativeLayout rl5 = new RelativeLayout(this);
        // Root of the only page handed to the ViewPager.
        rl5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv5 = new ImageView(this);
        iv5.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv5.setScaleType(ImageView.ScaleType.FIT_XY);
        iv5.setBackgroundResource(R.drawable.boot_05);
        final ImageView btShare = new ImageView(this);
        btShare.setBackgroundResource(R.drawable.selector_boot_bt_share);
        RelativeLayout.LayoutParams paramsShare = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsShare.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        paramsShare.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Layout margins are in raw pixels, so these 30px insets look smaller on denser screens.
        paramsShare.bottomMargin=30;
        paramsShare.rightMargin=30;
        btShare.setLayoutParams(paramsShare);
        btShare.setEnabled(true);
        btShare.setClickable(true);
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's drawable tracks isShare: unsharetoweibo when turning off,
                // sharetoweibo when turning back on.
                if(isShare){
                    btShare.setBackgroundResource(R.drawable.unsharetoweibo);
                    isShare=false;
                }else{
                    btShare.setBackgroundResource(R.drawable.sharetoweibo);
                    isShare=true;
                }
            }
        });

        TextView tvVersion = new TextView(this);
        AppInfo appVersion = AppHelper.getAppVersion(this);
        String versionName = appVersion.getVersionName();
        tvVersion.setText(versionName);
        tvVersion.setTextColor(getResources().getColor(R.color.xy_blue));
        // The size is converted from 25dp by DensityUtility.dip2px and passed as pixels, so it
        // scales with screen density.
        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtility.dip2px(this,25));
        RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTv.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvVersion.setLayoutParams(paramsTv);

        ImageView btLogin = new ImageView(this);
        btLogin.setBackgroundResource(R.drawable.selector_boot_bt);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // 340 raw pixels from the bottom, not density-scaled.
        params.bottomMargin = 340;
        btLogin.setClickable(true);
        btLogin.setLayoutParams(params);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the first-install flag and storing the version code both happen before
                // leaving, whatever the share choice.
                SPUtil.putBoolean("IS_FIRST_INSTALL_XY",false);
                SPUtil.putLong("VERSION",AppHelper.getAppVersion(BootActivity.this).getVersionCode());
                // The share request is only started; the screen moves on without waiting for its
                // result.
                if(isShare){
                    toShare();
                }
                startActivity(new Intent(BootActivity.this, MainActivity.class));
                finish();
            }
        });
        // Children draw in insertion order, so the background image goes first and the other views
        // sit on top of it.
        rl5.addView(iv5);
        rl5.addView(btLogin);
        rl5.addView(btShare);
        rl5.addView(tvVersion);
        viewList.add(rl5);
        viewPager.setAdapter(new MyViewPagerAdapter(viewList));
    }

    /**
     * Sends the current user token to apiShareRegister; both callbacks just defer to the
     * ApiPostHandler defaults.
     */
    protected void toShare() {
        ApiDefinition.apiShareRegister.invoke(new Object(), UserCacheUtil.getToken(),
                new ApiPostHandler<ResultData<Boolean>>() {

                    @Override
                    public void success(ResultData<Boolean> data) {
                        super.success(data);
                    }

                    @Override
                    public void fail(final int error, final String errMsg,
                                     final ResultData<Boolean> data) {
                        super.fail(error, errMsg, data);
                    }

                });
    }

    /**
     * Left empty so the back key cannot leave the boot screen.
     */
    @Override
    public void onBackPressed() {
    }
}
