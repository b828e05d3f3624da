/*
 * Makes the view open the user detail screen for the user id of the given ZanEntity when clicked.
 * It uses the view's own context and wraps the handler in DebouncedClickListener.
 */
package com.mivator.timelinedetail;

import android.view.View;

import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.userdetail.UserDetailNavigator;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class UserClickBinder {
    public static void bindUserClick(final View view, final ZanEntity zan) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                UserDetailNavigator.open(view.getContext(), zan.getUserid());
            }
        });
    }
}
