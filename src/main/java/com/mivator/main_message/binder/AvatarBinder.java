/*
 * Loads avatar images into chat rows and makes each avatar open a user page when tapped. The
 * own-side binder acts only on messages with send type 1 and reads the logged-in user from
 * LoginRepository. The peer-side binder takes the partner's logo URL and ID from the hosting
 * SingleConversationActivity. Both request a sized URL and load it through ImageLoader with the
 * application context.
 */
package com.mivator.main_message.binder;

import android.content.Context;
import android.widget.ImageView;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.activity.SingleConversationActivity;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AvatarBinder {


    public static void bindSelfAvatar(ImageView avatarView, MessageTable msg) {
        if (null == msg || msg.getMessagesendtype() != 1 || null == avatarView) {
            return;
        }

        Context context = avatarView.getContext();

        // getUser() is dereferenced directly, so a logged-in user must exist before this runs;
        // this side asks for size "100" and the peer side for "150".
        String userAvatarUrl = ImageUrlUtils2.getSizedUrl(LoginRepository.getInstance().getUser().logourl, "100");
        ImageLoader.loadImage(ThreadUtils.getAppContext(), avatarView, userAvatarUrl);
        String userID = LoginRepository.getInstance().getUserId();
        avatarView.setOnClickListener(new ActivityIntentUtil.UserClickListener(context, userID));
    }

    public static void bindPeerAvatar(ImageView avatarView, MessageTable msg) {
        if (null == msg || null == avatarView) {
            return;
        }

        Context context = avatarView.getContext();
        // Outside SingleConversationActivity nothing is bound, so a recycled view keeps whatever
        // image and click listener it already had.
        if (context instanceof SingleConversationActivity) {

            SingleConversationActivity activity = (SingleConversationActivity) context;

            String userAvatarUrl = ImageUrlUtils2.getSizedUrl(activity.getLogoUrl(), "150");
            ImageLoader.loadImage(ThreadUtils.getAppContext(), avatarView, userAvatarUrl);
            String userID = activity.getToUserId();
            avatarView.setOnClickListener(new ActivityIntentUtil.UserClickListener(context, userID));
        }
    }


}
