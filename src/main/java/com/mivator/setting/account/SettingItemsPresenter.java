/*
 * Supplies the click handlers and bind-status text for the system settings screen.
 * refreshBindStatus reads the current user from LoginRepository and hands it to showBindStatus,
 * which is static and works on any TextView. Most listeners forward straight to navigators,
 * dialogs or launchers. The logout listener asks for confirmation first, and the assistant
 * listener builds a fixed contact User and opens a conversation with it.
 */
package com.mivator.setting.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.DialogUtils;
import com.common.utils.SystemUtils;
import com.kepler.jd.login.KeplerApiManager;
import com.mivator.black.BlackActivity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.main.R;
import com.mivator.main.databinding.SystemSettingBinding;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.service.ConversationNavigator;
import com.mivator.setting.SettingNavigator;
import com.mivator.webview.BrowserLauncher;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class SettingItemsPresenter {
    private SystemSettingBinding binding;

    public SettingItemsPresenter(SystemSettingBinding binding) {
        this.binding = binding;
    }

    public void refreshBindStatus() {
        User user = LoginRepository.getInstance().getUser();
        showBindStatus(binding.mobileText, user);
    }

    /**
     * A null text view or user leaves the text unchanged, and third-party platforms are listed
     * only when a mobile number is bound. Example: with a mobile number plus Weibo and QQ bound,
     * the text is the bound label, then the phone, Weibo and QQ labels, each followed by a space.
     */
    public static void showBindStatus(TextView textView, User user) {
        if (textView != null && user != null) {
            Resources resources = textView.getContext().getResources();
            String notBindPhone = resources.getString(R.string.not_bind_phone);

            StringBuilder sb = new StringBuilder();
            if (user.bindingMobile == null || TextUtils.isEmpty(user.bindingMobile.mobileNumber)) {
                sb.append(notBindPhone);
            } else {
                sb.append(resources.getString(R.string.binded_account));
                sb.append(resources.getString(R.string.account_phone) + " ");
                if (user.weibo != null) {
                    sb.append(resources.getString(R.string.shared_weibo) + " ");
                }
                if (user.weChat != null) {
                    sb.append(resources.getString(R.string.shared_weixin) + " ");
                }
                if (user.qqProfile != null) {
                    sb.append(resources.getString(R.string.shared_qq) + " ");
                }
            }

            textView.setText(sb.toString());
        }
    }

    public final View.OnClickListener feedbackListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens the message-push settings screen through SettingNavigator.
            SettingNavigator.openMessagePushSetting(v.getContext());
        }
    };

    public final View.OnClickListener helpListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Shows the clear-cache dialog built by DialogUtils.
            DialogUtils.showClearCacheDialog(v.getContext());
        }
    };

    public final View.OnClickListener aboutListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens the account-binding settings screen.
            SettingNavigator.openAccountBindSetting(v.getContext());
        }
    };

    public final View.OnClickListener logoutListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(final View v) {
            SystemUtils.showDialogSafely((Activity) v.getContext(), "确定要退出吗", "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout runs only from the dialog's confirm action: it signs out
                            // through LoginKickHelper, then cancels the Kepler web-view
                            // authorization with the same context.
                            LoginKickHelper.getInstance().logout((Activity) v.getContext());
                            KeplerApiManager.getWebViewService().cancelAuth(v.getContext());
                        }
                    });
        }
    };

    public final View.OnClickListener webViewListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            BrowserLauncher.openAboutPage(v.getContext());
        }
    };

    /**
     * 跳转到黑名单界面
     */
    public final View.OnClickListener blackListListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ActivityIntentUtil.startActivity2(v.getContext(), BlackActivity.class);
        }
    };

    /**
     * 打开小助手的会话
     */
    public final View.OnClickListener yanzhiAssistantListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The fixed id is looked up in the current user's recent-contact table to reuse the
            // lid already stored for that conversation.
            String currentUserId = LoginRepository.getInstance().getUserId();
            String id = "200412561214";
            RecentContactTable recentContactTable = DatabaseHelper.getInstance(currentUserId).getRecentDao().queryId(id);
            User user = new User();
            user.userid = id;
            user.nickname = v.getContext().getString(R.string.yanzhi_assistant);;
            user.logourl = "http://cdn.example/media/users/logo/127/51/200412561214_1275166.jpg";
            user.verified = 1;
            // lid falls back to 1 when there is no logged-in user id or no stored row; otherwise
            // it takes the lid on whichever side of the row the fixed id occupies, fromLid when it
            // is the sender and toLid otherwise.
            if (TextUtils.isEmpty(currentUserId) || recentContactTable == null) {
                user.lid = 1;
            } else if (id.equals(recentContactTable.fromId)) {
                user.lid = recentContactTable.fromLid;
            } else {
                user.lid = recentContactTable.toLid;
            }
            // The user passed here is built locally rather than loaded, with verified set to 1,
            // and 5 is handed to openConversation as is.
            ConversationNavigator.openConversation(v.getContext(), user, 5);
        }
    };
}
