/*
 * Static helpers that attach debounced click listeners. One opens the live user card dialog from
 * an AudienceEntity's fields; the other opens a user detail page by username unless the user id is
 * empty or belongs to the logged-in user.
 */
package com.mivator.live_comment;

import android.text.TextUtils;
import android.view.View;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.play.LiveRouter;
import com.mivator.userdetail.UserDetailNavigator;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ViewClickHelper {

    public static void bindAudienceClick(View view, final AudienceEntity wrapper) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The entity's fields are read at click time, so changes made to it after binding
                // affect the dialog.
                LiveRouter.showUserCardDialog(v.getContext(), wrapper.roomId, wrapper.userid, wrapper.hostUserId, wrapper.nickname, wrapper.isFollower, wrapper.isFans, wrapper.isDouble, wrapper.logourl, wrapper.xynumber);
            }
        });
    }

    public static void bindUserDetailClick(View view, String username, String userId) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clicking one's own entry, or an entry without a user id, does nothing.
                if (!TextUtils.isEmpty(userId) && !userId.equals(LoginRepository.getInstance().getUserId())) {
                    UserDetailNavigator.open(v.getContext(), username);
                }
            }
        });
    }
}
