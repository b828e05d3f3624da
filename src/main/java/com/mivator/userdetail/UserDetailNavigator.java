/*
 * Starts user-related screens from any Context. open and openInNewTask both show
 * UserDetailActivity with the id under the "userid" extra, the latter on top of its declared
 * parent stack; openProfile sends the signed-in user to their own setup screen and any other user
 * to the personal detail screen.
 */
package com.mivator.userdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.common.utils.ActivityIntentUtil;
import com.mivator.login.repository.LoginRepository;
import com.mivator.person_setup.PersonalDetailActivity;
import com.mivator.person_setup.PersonalSetupActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class UserDetailNavigator {
    /**
     * 启动 UserDetailActivity
     *
     * @param userId
     */
    public static void open(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * 启动 UserDetailActivity 新建task
     *
     * @param userId
     */
    public static void openInNewTask(Context context, String userId) {

        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userid", userId);

        // The stack is built on the application context, so the passed context only serves to
        // create the Intent.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(ThreadUtils.getAppContext());
        taskStackBuilder.addParentStack(UserDetailActivity.class);//设置好Back退出的目标
        taskStackBuilder.addNextIntent(intent);//加入启动Activity

        taskStackBuilder.startActivities();
    }


    public static void openProfile(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            // A match with the logged-in id opens the own setup page for result with request code
            // 3; other ids go to the personal detail page.
            if (userId.equals(LoginRepository.getInstance().getUserId()))
                ActivityIntentUtil.startActivityForResult2(context, PersonalSetupActivity.class, 3);
            else
                openPersonalDetail(context, userId);
        }
    }

    /**
     * 启动个人资料页面
     *
     * @param userId
     */
    public static void openPersonalDetail(Context context, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("VALUE", userId);
            ActivityIntentUtil.startActivityWithExtras(context, PersonalDetailActivity.class, bundle);
        }
    }

}
