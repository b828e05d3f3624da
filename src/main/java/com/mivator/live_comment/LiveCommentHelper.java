/*
 * Static helpers for live comment rows. They pull the first @mention out of text, pick a row
 * background from a push message's type and keywords, and apply a prepared static text layout.
 * They also attach click and long-click handlers that open a user card or the broadcast input for
 * certain message types. resetSettings clears a shared subscription container.
 */
package com.mivator.live_comment;

import android.view.View;
import android.widget.FrameLayout;

import rx.subscriptions.CompositeSubscription;
import com.common.widget.staticlayout.StaticLayoutTextView;
import com.mivator.live_comment.entity.LiveStaticCommentEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.play.LiveRouter;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveCommentHelper {
    /**
     * Shared by every caller; resetSettings unsubscribes whatever it holds and leaves it usable
     * for new subscriptions.
     */
    private static CompositeSubscription settings = new CompositeSubscription();

    public static String extractFirstMention(String content) {
        // Matches '@' plus a run of characters that are neither whitespace nor '@', and requires
        // whitespace right after it. For example, "@Tom hi" gives "Tom", and "hi @Tom" with
        // nothing after it gives null. "@@Tom x" skips the first '@' and gives "Tom", and a lone
        // "@ " gives an empty string.
        Pattern pattern = Pattern.compile("@[^\\s@]*(?=[\\s])");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            String match = matcher.group(0);
            return match.substring(1).trim();
        }
        return null;
    }

    public static void resetSettings() {
        settings.clear();
    }

    /**
     * Only type 9 messages are checked for keywords, in the order written, and the first hit wins,
     * so a message containing both "MVP" and "VIP" gets the MVP background. Type 9 with no
     * keyword, or with "颜值用户", keeps the blue default; every other type gets black.
     */
    public static void setBadgeBackground(FrameLayout layout, MqttPushLiveMsgEntity entity) {
        int resId = R.drawable.bg_t_blue;
        if (entity.type == 9) {
            if (entity.message.contains("全场通知")) {//全场通知
                resId = R.drawable.bg_t_all_live_room;
            } else if (entity.message.contains("DVP")) {//DVP
                resId = R.drawable.bg_t_dvp;
            } else if (entity.message.contains("MVP")) {//MVP
                resId = R.drawable.bg_t_mvp;
            } else if (entity.message.contains("SVP")) {// SVP
                resId = R.drawable.bg_t_svp;
            } else if (entity.message.contains("VIP")) {//VIP
                resId = R.drawable.bg_t_vip;
            } else if (entity.message.contains("颜值会员")) {// 颜值会员
                resId = R.drawable.bg_t_pay_user;
            } else if (entity.message.contains("颜值用户")) {//颜值用户
                // 保持默认背景
            } else if(entity.message.contains("梦想合伙人")){
                resId=R.drawable.shape_bg_change_live_comment_dream_partner;
            }
        } else {
            resId = R.drawable.bg_t_black;
        }
        layout.setBackgroundResource(resId);
    }

    public static void setStaticLayout(
            StaticLayoutTextView view,
            LiveStaticCommentEntity entity) {
        if (entity == null || entity.getStaticLayout() == null) return;
        view.setLayout(entity.getStaticLayout());
    }

    /**
     * Clicks on message types 0, 1, 4, 5 and 13 open the sender's user card; any other type does
     * nothing.
     */
    public static void setOnUserClickListener(StaticLayoutTextView view, MqttPushLiveMsgEntity entity) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                switch (entity.type) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                    case 13:
                        LiveRouter.showUserCardDialog(
                                view.getContext(),
                                entity.liveRoomId,
                                entity.userphone,
                                entity.creator,
                                entity.getUsername(),
                                0,
                                0,
                                0,
                                entity.getUserlogo(),
                                ThreadUtils.getAppContext().getString(R.string.null_text));
                        break;
                }
            }
        });
    }

    public static void setOnUserLongClickListener(StaticLayoutTextView view, MqttPushLiveMsgEntity entity) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long presses on the current user's own message are ignored. Otherwise types 0,
                // 1, 4, 5 and 13 open the broadcast input with the sender's username. Returning
                // true consumes the press either way, so no click follows it.
                if (!LoginRepository.getInstance().getUserId().equals(entity.userphone)) {
                    switch (entity.type) {
                        case 0:
                        case 1:
                        case 4:
                        case 5:
                        case 13:
                            LiveRouter.showInputBroadcast(entity.username);
                            break;
                    }
                }
                return true;
            }
        });
    }
}
