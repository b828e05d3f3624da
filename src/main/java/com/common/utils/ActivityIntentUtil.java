/*
 * Static helpers that build Intents and start screens: by class, with or without a Bundle, with
 * task-clearing flags or a request code. Others play video, take a photo into MediaStore, install
 * an APK and set slide animations. Helpers that start for a result, plus startActivity2 and
 * startActivityWithExtra, cast the Context to Activity, so they need an Activity. It also checks
 * whether the app's package is in the foreground and opens a user's detail page on click.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.app.config.ChannelInfo;
import com.mivator.dashang.entity.RewardRechargePayEntity;
import com.mivator.main.R;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.userdetail.UserDetailNavigator;

import java.io.File;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ActivityIntentUtil {
    private static Intent buildVideoIntent(String path, boolean onlineOrLocal) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        String type = "video/*";
        Uri uri = null;
        if (onlineOrLocal) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, type);
        return intent;
    }
    /**
     * 在新任务栈中启动Activity，并清空原有任务栈
     *
     * @param context
     * @param klass
     */
    public static void startActivityNewTask(Context context, Class<?> klass) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        // NEW_TASK lets a non-Activity Context start the screen. With CLEAR_TASK, the activities
        // already in that task are removed before the new one becomes its root, so Back cannot
        // return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    /**
     * @param context
     * @param klass
     * @param requestCode （注意不能用于非Activity的context中，requestCode都为>=0的值）
     */
    public static void startActivityForResult2(Context context, Class<?> klass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        // The cast throws ClassCastException for an application or service Context.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 用指定Bundle数据在新任务栈中启动Activity，并清空原有任务栈
     *
     * @param context
     * @param klass
     * @param bundle
     */
    public static void startActivityWithBundle(Context context, Class<?> klass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        // Same flags as startActivityNewTask; a null bundle just means no extras are sent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /**
     * 用指定Bundle数据启动Activity
     * @param context
     * @param klass
     * @param bundle
     * @param requestT
     */
    public static void startActivityForResultWithBundle(Context context, Class<?> klass, Bundle bundle, int requestT) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestT);
    }

    /**
     *
     * @param context
     * @param klass
     * @param bundle
     */
    public static void startActivityWithExtra(Context context, Class<?> klass,String Key, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        // The Bundle is stored as one nested extra under Key, not merged into the top level. The
        // receiver must read it with getBundleExtra(Key), not look up its entries in getExtras().
        intent.putExtra(Key,bundle);
        // Requires an Activity Context; any other type fails this cast.
        Activity activity = (Activity) context;
        activity.startActivity(intent);
    }

    /**
     * @播放视频
     */
    public static void playVideo(Context context, String path) {
        Intent intent = buildVideoIntent(path, false);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "没有合适的播放器");
        }
    }

    public static void playVideoFromUri(Context context, String uri) {
        Intent intent = buildVideoIntent(uri, true);
        // Unlike playVideo, this has no catch, so a failure to find a player reaches the caller.
        context.startActivity(intent);
    }

    /**
     * @param activity 动画发起的Activity.
     */
    public static void slideOutActivity(Activity activity) {
        // 0 means no enter animation. overridePendingTransition applies to the transition just
        // started or finished, so call it right after finish() or startActivity().
        activity.overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * @param  intent intent参数中必须含有ComponentName
     */
    public static void slideInActivity(Activity activity,Intent intent) {
        // Only explicit Intents get the slide-in; for one with no component the default transition
        // stays.
        if (intent.getComponent() != null) {
            activity.overridePendingTransition(R.anim.right_in, 0);
        }
    }

    public static void openCamera(Activity activity, String cameraPath, int takePhotoRequestCode) {
        Intent takeCamara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeCamara.addCategory(Intent.CATEGORY_DEFAULT);
        // Makes sure the photo directory exists; the result of mkdirs is not checked.
        File fileDir = new File(ChannelInfo.getPhotoDir());
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        takeCamara.putExtra("return-data", false);
        ContentValues cv = new ContentValues(1);
        // The MediaStore row records cameraPath as its data path. The content Uri returned by
        // insert is then passed as EXTRA_OUTPUT, so the camera writes into that row.
        cv.put(MediaStore.Images.Media.DATA,
                new File(cameraPath).getAbsolutePath());
        Uri uri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cv);
        takeCamara.putExtra(MediaStore.EXTRA_OUTPUT,
                uri);
        takeCamara.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(takeCamara, takePhotoRequestCode);
        SharedPreferences temp_images = activity.getSharedPreferences("temp_images", Context.MODE_PRIVATE);
        // Stores cameraPath under photoPath in the private prefs temp_images so it can be read
        // back after the camera returns. apply() writes to disk in the background.
        temp_images.edit().putString("photoPath", cameraPath).apply();
    }

    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 执行动作
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 执行的数据类型
        // The download receivers run on the application context, so the installer needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Click listener that opens UserDetailNavigator for one user id. It keeps a strong reference
     * to the Context for as long as the listener lives.
     */
    public static class UserClickListener implements View.OnClickListener {
        private String userId;
        private Context context;

        public UserClickListener(Context context, String userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // A null or empty id makes the click do nothing.
            if (!TextUtils.isEmpty(userId)) {
                UserDetailNavigator.open(context, userId);
            }
        }
    }
    /*
    @判断当前的app是否处于后台
    */
    public static boolean isAppBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Starts as background and changes only when a match is found.
        boolean isAppBackground = true;
        // Branch for API 21 and up, where getRunningTasks no longer reports other apps' tasks, so
        // process importance is checked instead.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // The app counts as foreground if any process at IMPORTANCE_FOREGROUND lists this
                // package in pkgList.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : appProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isAppBackground = false;
                        }
                    }
                }
            }
        } else {
            // Older releases: the top activity of the most recent task decides; a matching package
            // means foreground.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            ComponentName componentInfo = runningTaskInfos.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isAppBackground = false;
            }

        }
        return isAppBackground;
    }

    public static void startActivity2(Context context, Class<?> klass) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
    }
    /**
     * 用指定Bundle数据启动Activity
     *
     * @param context
     * @param klass
     * @param bundle
     */
    public static void startActivityWithExtras(Context context, Class<?> klass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, klass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // No NEW_TASK flag is set, so the Context should be an Activity; Android rejects this
        // start from other Contexts.
        context.startActivity(intent);
    }
    /**
     * 打开与被打赏者的聊天页面
     * @param context
     * @param from
     * @param to
     * @param nickname
     * @param thumbPicUrl
     */
    public static void startSingleConversation(Context context, RewardRechargePayEntity from, String to,
                                               String nickname, String thumbPicUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("TAG", 4);
        // putSerializable requires RewardRechargePayEntity to be Serializable; the whole object
        // travels in the Intent.
        bundle.putSerializable("VALUE", from);
        bundle.putString("KEY_TO_USER_ID", to);
        bundle.putString("KEY_TO_USER_NICKNAME", nickname);
        bundle.putString("KEY_GIFT_THUMB_PIC_URL", thumbPicUrl);
        startActivityWithExtras(context, SingleConversationActivity.class, bundle);
    }
}
