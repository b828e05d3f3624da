/*
 * Shows a full-screen popup with two choices for a business: post about it or start a live room
 * from it. setExperience supplies the business, since both actions pass the biz field on, and each
 * tap closes the popup before acting. Going live first requests camera and microphone permission
 * and opens the room only from the grant callback.
 */
package com.mivator.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.common.widget.floatingactionmenu.FloatingActionLineMenu2;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.R;
import com.mivator.sendnews.SendNewsLauncher;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;

/**
 * The actions of a business's page: post about the business, or go live from it.
 */
public class ExperienceMenuDialog extends PopupWindow {

    private Activity activity;
    private DianpingNearbyBiz biz;

    public ExperienceMenuDialog(Activity activity) {
        this.activity = activity;
        // The two action views are inflated from layouts into one vertical, centered column.
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View post = inflater.inflate(R.layout.publish_dynamic_view, menu, false);
        View live = inflater.inflate(R.layout.publish_live_view, menu, false);
        menu.addView(post);
        menu.addView(live);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SendNewsLauncher.startSendNews(ExperienceMenuDialog.this.activity, biz);
            }
        });
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openLive();
            }
        });
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and touchable outside, and the colored background covers the screen behind the
        // two actions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.sendnew_or_zhibo_bg)));
    }

    /**
     * The business the actions are about.
     */
    public void setExperience(ExperienceEntity experience) {
        // Each call wraps the experience in a new business object; later taps use the latest one.
        biz = new DianpingNearbyBiz(experience);
    }

    /**
     * The menu shows its actions at once, with no opening animation to drive.
     */
    public FloatingActionLineMenu2 getFloatingMenu() {
        return null;
    }

    private void openLive() {
        // Copied into a local so the permission callback still has the activity after release
        // clears the field.
        final Activity host = activity;
        PermissionRequester.request(host, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LiveActionHelper.openLiveRoom(host, biz);
                    }
                });
    }

    public void release() {
        dismiss();
        // A permission callback already pending keeps its own copy of the activity.
        activity = null;
    }
}
