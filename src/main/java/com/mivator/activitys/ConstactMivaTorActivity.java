/*
 * A contact menu where each entry opens a details page through ActivityUtil.toShowDetails with a
 * fixed numeric id, except the reason entry. That entry sends a "USER_HOME_PAGE" request to the
 * core for a fixed user id. The broadcast receiver registered for that action takes the user model
 * that comes back and opens a single conversation with that user. Before that conversation starts,
 * each ConversationActivity in the application's tracked list is finished.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.UserManager;
import com.mivator.ui.util.ActivityUtil;

import java.util.List;

public class ConstactMivaTorActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void findViewById() {
        findViewById(R.id.welcome_star_new_star).setOnClickListener(this);
        findViewById(R.id.elite_consult_layout).setOnClickListener(this);
        findViewById(R.id.star_member_consult_layout).setOnClickListener(this);
        findViewById(R.id.bd_operation_layout).setOnClickListener(this);
        findViewById(R.id.media_operation_layout).setOnClickListener(this);
        findViewById(R.id.about_mivator).setOnClickListener(this);
        findViewById(R.id.reason_mivator).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_mivator;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.common_contact_mivator);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.welcome_star_new_star:
                ActivityUtil.toShowDetails(this, 1405952);
                break;
            case R.id.elite_consult_layout:
                ActivityUtil.toShowDetails(this, 1385569);
                break;
            case R.id.star_member_consult_layout:
                ActivityUtil.toShowDetails(this, 1388551);
                break;
            case R.id.bd_operation_layout:
                ActivityUtil.toShowDetails(this, 1405954);
                break;
            case R.id.media_operation_layout:
                ActivityUtil.toShowDetails(this, 1405956);
                break;
            case R.id.about_mivator:
                ActivityUtil.toShowDetails(this, 1405953);
                break;
            case R.id.reason_mivator:
                getXYReasonInfo();
                break;
        }
    }

    /**
     * Finishes each ConversationActivity in the application's tracked activity list, then starts
     * SingleConversationActivity with TYPE 3 and the user under "ARGS".
     */
    public void chatToMivaTor(UserModel user) {
        List<Activity> mActivitys = XYApplication.getInstance().getmActivitys();
        for (Activity activity : mActivitys) {
            if (activity instanceof ConversationActivity) {
                activity.finish();
            }
        }
        Bundle data = new Bundle();
        data.putInt("TYPE", 3);
        data.putParcelable("ARGS", user);

        ActivityUtil.toActivity(context, SingleConversationActivity.class, data);
    }

    /**
     * The request is asynchronous; nothing opens here, and the conversation starts only when
     * onReceive gets a successful "USER_HOME_PAGE" result.
     */
    private void getXYReasonInfo() {
        String userId = "200412561214";
        Bundle data = new Bundle();
        data.putString("manager_tag", UserManager.TAG);
        data.putString("ID", userId);
        XYApplication.sendMessageToCore("USER_HOME_PAGE", data);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("USER_HOME_PAGE");
    }

    @Override
    public void onReceive(String action, int status, Bundle bundle) {
        if (action.equals("USER_HOME_PAGE")) {
            // Status 0 means success; a success with a null model is ignored without feedback, and
            // any other status shows a fixed long toast asking the user to try again later.
            if (status == 0) {
                UserHomeModel model = (UserHomeModel) bundle.getParcelable("VALUE");
                if (model != null) {
                    chatToMivaTor(model.user);
                }
            } else {
                Toast.makeText(context, "抱歉！目前状态不稳定，请稍后再试！", Toast.LENGTH_LONG).show();
            }
        }
    }
}
