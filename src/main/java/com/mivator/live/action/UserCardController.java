/*
 * Backs the user card dialog shown for a live-room member, handling follow, chat mention, profile,
 * the admin and mute menu, page changes and touches. Each action reads the LiveMember, calls
 * LiveRoomManager or a navigator, and on success updates the member's userCard and closes the card
 * through Dismissable. Which menu appears depends on comparing the logged-in user id with the
 * member's userId and memberId. The small listener classes in this package forward clicks to the
 * package-private chatAt, follow and confirmMute.
 */
package com.mivator.live.action;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.utils.DialogUtils;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.entity.UserCardEntity;
import com.mivator.live.response.MuteResponse;
import com.mivator.live.response.NoopResponse;
import com.mivator.live_comment.dialog.Dismissable;
import com.mivator.live_comment.model.LiveMember;
import com.mivator.liveuseradmin.LiveUserAdminsLauncher;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.UserCardBinding;
import com.mivator.play.LiveRouter;
import com.mivator.play.weiget.report.ReportDialog;
import com.mivator.userdetail.UserDetailNavigator;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * 点击用户详情弹窗视图的上下文
 */

public class UserCardController {
    private LiveMember roomUser;
    private UserCardBinding pageBinding;
    private Dismissable dialog;

    /**
     * Failures are ignored. On success the card's fan count rises by one, for example from 10 to
     * 11.
     */
    private HttpCallback<AttentionResponse> followCallback = new HttpCallback<AttentionResponse>() {

        @Override
        public void onFailure(int i, String s) {

        }

        @Override
        public void onSuccess(AttentionResponse attentionResponse) {
            roomUser.userCard.setFanscount(roomUser.userCard.getFanscount() + 1);
        }
    };

    private HttpCallback<AttentionResponse> unfollowCallback = new HttpCallback<AttentionResponse>() {
        @Override
        public void onFailure(int i, String s) {

        }

        @Override
        public void onSuccess(AttentionResponse attentionResponse) {
            // Mirror of followCallback: on success the fan count drops by one.
            roomUser.userCard.setFanscount(roomUser.userCard.getFanscount() - 1);
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the radio group in step with the pager. For three children and position 1,
            // only child 1 ends checked. Every child must be a RadioButton, because each is cast.
            for (int i = 0; i < pageBinding.radiogroup.getChildCount(); i++) {
                if (position == i) {
                    ((RadioButton) pageBinding.radiogroup.getChildAt(i)).setChecked(true);
                } else {
                    ((RadioButton) pageBinding.radiogroup.getChildAt(i)).setChecked(false);
                }
            }
        }
    };

    private void setAdminState(int state) {
        // Sends state for this member in this room. Only on success does the card's isAdmin change
        // to state; then a toast shows and the card closes. On failure the server message is
        // toasted and nothing else changes.
        LiveRoomManager.getInstance().sendRoomRequest(roomUser.roomId, state, roomUser.memberId, new HttpCallback<NoopResponse>() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), s);
            }

            @Override
            public void onSuccess(NoopResponse h) {
                roomUser.userCard.setIsAdmin(state);
                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.setting_success);
                dialog.onDismissRequested();
            }
        });
    }

    private void muteUser(int roomId, final int state, final UserCardEntity userMember) {
        // The request always passes 1, whatever state is. The local mute flag changes only when
        // the response's muteCode is 0, and only state 1 then closes the card.
        LiveRoomManager.getInstance().loadUserData(roomId, 1, userMember.getUserid(), new HttpCallback<MuteResponse>() {
            @Override
            public void onSuccess(MuteResponse mute) {
                if (mute.mute.muteCode == 0) {
                    userMember.setMute(state);
                    switch (state) {
                        case 1:
                            dialog.onDismissRequested();
                            break;
                        default:
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }
        });
    }

    public UserCardController(LiveMember roomUser, UserCardBinding pageBinding, Dismissable dialog) {
        this.roomUser = roomUser;
        this.pageBinding = pageBinding;
        this.dialog = dialog;
	}

    private void showAdminMenu(View view){
        ArrayList<String> set = new ArrayList<>();
        String setAdmin;
        // The first item reads set-admin when isAdmin is 0, otherwise quit-admin. The item order
        // must match the position switch below.
        if (roomUser.userCard.isAdmin == 0) {
            setAdmin = ThreadUtils.getAppContext().getString(R.string.set_admin);
        } else {
            setAdmin = ThreadUtils.getAppContext().getString(R.string.quite_admin);
        }
        String noSpeak= ThreadUtils.getAppContext().getString(R.string.no_speak);
        set.add(setAdmin);
        set.add(ThreadUtils.getAppContext().getString(R.string.admin_user_list));
        set.add(noSpeak);
        set.add(ThreadUtils.getAppContext().getString(R.string.common_cancel));
        new MaterialDialog.Builder(view.getContext()).items(set).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                // 0 toggles admin, 1 opens the admin list for this room and closes the card, and 2
                // opens the mute flow. 3, the cancel item, falls to default and does nothing.
                switch (position) {
                    case 0:
                        confirmRemoveAdmin(view);
                        break;
                    case 1:
                        LiveUserAdminsLauncher.start(view.getContext(), roomUser.roomId);
                        UserCardController.this.dialog.onDismissRequested();
                        break;
                    case 2:
                        showMuteDialog(view);
                        break;
                    default:
                }
            }
        }).show();
    }

    private void confirmRemoveAdmin(View view) {
        // Granting admin (isAdmin 0) is sent at once as state 1. Revoking first asks for
        // confirmation and then sends state 0.
        boolean isEmpty = roomUser.userCard.isAdmin == 0;
        if (!isEmpty) {//取消管理员
            String message = ThreadUtils.getAppContext().getString(R.string.sure_delete_admin);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setAdminState(0);
                }
            };
            SystemUtils.showDialogSafely(view.getContext(), null, message, listener);
        } else {
            setAdminState(1);
        }
    }

    //显示禁言
    private void showMuteDialog(View view) {
        Context context = view.getContext();
        // muteCode holds the logged-in user's id, not a mute code.
        String muteCode = LoginRepository.getInstance().getUserId();
        // isEmpty is true when the logged-in user is the card's userId, or when isEnableMute is 1
        // and memberId differs from userId. Example: logged-in "A", userId "A", memberId "B" gives
        // true, and since B is not A the mute confirmation appears.
        boolean isEmpty = roomUser.userId.equals(muteCode) || (roomUser.userCard.isEnableMute == 1
                && !roomUser.memberId.equals(roomUser.userId));
        // Example for this branch: logged-in "A", userId "X", memberId "X", isEnableMute 0 gives
        // isEmpty false. X is not A and equals userId, so the report dialog opens and closes the
        // card once a report is made.
        if (!isEmpty) {
            if (!roomUser.memberId.equals(muteCode)) {
                if (roomUser.memberId.equals(roomUser.userId)) {
                    new ReportDialog(pageBinding.getRoot().getContext(), roomUser.roomId) {
                        @Override
                        public void onReported() {
                            dialog.onDismissRequested();
                        }
                    }.show();
                }
            }
        } else {
            // A member never gets the mute confirmation for their own card. Confirming reaches
            // confirmMute through SpeakConfirmListener.
            if (!roomUser.memberId.equals(muteCode)) {
                String summary = context.getString(R.string.sure_no_speak);
                DialogUtils.showConfirmDialogFromContext(context, context.getString(R.string.common_prompt), summary, SpeakConfirmListener.create(this)).show();
            }
        }

    }

    final void confirmMute(DialogInterface dialog, int which) {
        // Both arguments are ignored. Confirming always mutes with state 1, so a success with
        // muteCode 0 also closes the card.
        muteUser(roomUser.roomId, 1, roomUser.userCard);
    }


    /**
     * These run during field initialization, before the constructor body. That works because the
     * factories only store this and read the other fields at click time.
     */
    public View.OnClickListener atClickListener = ChatAtClickListener.create(this);
    public View.OnClickListener followClickListener = FollowClickListener.create(this);

    final void chatAt(View view) {
        // The card is closed before the chat input opens, prefilled with the member's nickname.
        dialog.onDismissRequested();
        LiveRouter.showInputBroadcast(roomUser.userCard.nickname);
    }

    final void follow(View view) {
        // Only isFollower 0 sends a request. On success followCallback raises the fan count.
        if (roomUser.userCard.getIsFollower() == 0) {
            LiveRoomManager.getInstance().followUser(roomUser.userCard, followCallback);
        } else if (roomUser.userCard.getIsFollower() == 1) {

        } else if (roomUser.userCard.getIsDouble() == 1) {

        }
    }

    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The logged-in user viewing a card whose userId is their own gets the admin menu.
            // Every other case ends in showMuteDialog, which decides between muting and reporting.
            if(LoginRepository.getInstance().getUserId().equals(roomUser.userId)){
                showAdminMenu(view);
            }else if(roomUser.userCard != null && roomUser.userCard.isEnableMute == 1
                    && roomUser.userId.equals(roomUser.memberId)){
                showMuteDialog(view);
            }else{
                showMuteDialog(view);
            }
        }
    };

    public void openUserDetail(View view) {
        // The card opens no detail page when its userId is the logged-in user. Otherwise it opens
        // the card user's page and closes the card.
        if (!roomUser.userId.equals(LoginRepository.getInstance().getUserId())) {
            UserDetailNavigator.open(view.getContext(), roomUser.userCard.getUserid());
            dialog.onDismissRequested();
        }
    }

    public boolean onTouchDismiss(MotionEvent motion) {
        // ACTION_DOWN closes the card and is consumed; every other action returns false.
        switch (motion.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dialog.onDismissRequested();
                return true;
        }
        return false;
    }

    public boolean onTouchPass(MotionEvent motion) {
        // Consumes ACTION_DOWN without closing the card, unlike onTouchDismiss; other actions
        // return false.
        switch (motion.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
        }
        return false;
    }
}
