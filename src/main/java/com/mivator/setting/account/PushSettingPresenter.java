/*
 * Turns the message-push switches into updates of the user's control settings. Each listener
 * compares the switch state with the stored 0/1 flag on viewModel.user's control entity and
 * returns when they already agree. Otherwise it writes the new flag into that entity and sends the
 * whole entity through UserSettingManager. All requests share one static callback, which only
 * reports failures as a toast; the local flag is not reverted when a request fails.
 */
package com.mivator.setting.account;

import android.widget.CompoundButton;

import com.common.utils.ToastUtil;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.main.databinding.ActivityMessagePushSettingBinding;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;
import com.mivator.setting.model.MessagePushModel;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PushSettingPresenter {
    public final String TAG = PushSettingPresenter.class.getName();
    private ActivityMessagePushSettingBinding binding;
    private MessagePushModel viewModel;

    /**
     * viewModel must already hold a user with a control entity, since every listener dereferences
     * both on each change.
     */
    public PushSettingPresenter(ActivityMessagePushSettingBinding binding, MessagePushModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public CompoundButton.OnCheckedChangeListener rpushListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Example: with rpush stored as 1 and the switch turned off, isChecked is false and
            // neither early return matches, so rpush becomes 0 and the request is sent; turning it
            // on while it is already 1 returns before any request.
            UserControlEntity control = viewModel.user.getControl();
            // The checks test for exactly 1 and exactly 0, so any other stored value falls through
            // and is overwritten with the new state.
            if (control.getRpush() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getRpush() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setRpush(1);
            } else {
                control.setRpush(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().toggleRpush(control, controlCallback);
        }
    };

    public CompoundButton.OnCheckedChangeListener pushLiveListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as rpushListener; the live flag is sent through toggleRpush along with
            // every other flag in the entity.
            UserControlEntity control = viewModel.user.getControl();
            if (control.getPushLive() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getPushLive() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setPushLive(1);
            } else {
                control.setPushLive(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().toggleRpush(control, controlCallback);
        }
    };

    public CompoundButton.OnCheckedChangeListener pushCommentListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes pushComment and likewise sends the whole entity through toggleRpush.
            UserControlEntity control = viewModel.user.getControl();
            if (control.getPushComment() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getPushComment() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setPushComment(1);
            } else {
                control.setPushComment(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().toggleRpush(control, controlCallback);
        }
    };

    public CompoundButton.OnCheckedChangeListener pushLikeCommentListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The like-comment flag is sent through togglePushDynamic, the same call
            // pushDynamicListener uses.
            UserControlEntity control = viewModel.user.getControl();
            if (control.getPushLikeComment() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getPushLikeComment() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setPushLikeComment(1);
            } else {
                control.setPushLikeComment(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().togglePushDynamic(control, controlCallback);
        }
    };

    public CompoundButton.OnCheckedChangeListener pushDynamicListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            UserControlEntity control = viewModel.user.getControl();
            if (control.getPushDynamic() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getPushDynamic() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setPushDynamic(1);
            } else {
                control.setPushDynamic(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().togglePushDynamic(control, controlCallback);
        }
    };

    public CompoundButton.OnCheckedChangeListener pushMayknownListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Sent through togglePushMayknown; as in the other listeners, the flag is written to
            // the entity before the request goes out.
            UserControlEntity control = viewModel.user.getControl();
            if (control.getPushMayknown() == 1 && isChecked) {
                //没变化
                return;
            }

            if (control.getPushMayknown() == 0 && !isChecked) {
                //没变化
                return;
            }

            if (isChecked) {
                control.setPushMayknown(1);
            } else {
                control.setPushMayknown(0);
            }
            //执行远程操作
            UserSettingManager.getInstance().togglePushMayknown(control, controlCallback);
        }
    };

    /**
     * Static, so every instance and listener shares it; it holds no activity, so failures are
     * toasted with the application context from ThreadUtils, and success does nothing because the
     * flag was already set locally.
     */
    private static HttpCallback<SettingResponse> controlCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onFailure(int errorNo, String strMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), strMsg);
        }

        @Override
        public void onSuccess(SettingResponse t) {
        }
    };
}
