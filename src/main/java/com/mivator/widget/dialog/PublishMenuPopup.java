/*
 * Full-screen popup that hosts a two-item circular floating menu around a close button: one item
 * opens the post composer, the other opens a live room after camera and microphone permission.
 * showAtLocation shows the popup and schedules the menu to open after a delay. Tapping the
 * background or a sub item closes the menu, and the close animation's end listener dismisses the
 * popup. dismiss cancels the scheduled open and the pending per-item callbacks before hiding the
 * window.
 */
package com.mivator.widget.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.common.widget.floatingactionmenu.FloatingActionCircleMenu;
import com.common.widget.floatingactionmenu.FloatingActionMenu;
import com.common.widget.floatingactionmenu.RotatingDrawable;
import com.common.widget.floatingactionmenu.animation.DefaultAnimationHandler;
import com.common.widget.floatingactionmenu.interfaces.OnFloatingActionClickListener;
import com.common.widget.floatingactionmenu.model.ActionItem;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.LiveActionHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.sendnews.SendNewsLauncher;

import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PublishMenuPopup extends PopupWindow {
    private FloatingActionCircleMenu menu;
    private Context context;

    public PublishMenuPopup(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View menuView = layoutInflater.inflate(R.layout.floating_actions_menu_baseview,
                null);
        View liveView = layoutInflater.inflate(R.layout.publish_live_view,
                null);
        View dynamicView = layoutInflater.inflate(R.layout.publish_dynamic_view,
                null);
        setContentView(menuView);
        // -1 is MATCH_PARENT, so the popup covers the whole window and its background colour sits
        // behind the menu.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.sendnew_or_zhibo_bg)));
        update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any touch on the backdrop starts the close animation. Returning false lets the touch go
        // on to other handlers, and the popup itself is dismissed later by animationListener.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isShowing()
                        && menu != null) {
                    menu.close(true);
                }
                return false;
            }
        });

        ImageButton mainBtn = (ImageButton) menuView.findViewById(R.id.btn_recommand_livedone);
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.push_ads_closead);
        mainBtn.setBackground(new RotatingDrawable(bg));
        // Sub views are indexed in the order they are added, so dynamicView is 0 and liveView is
        // 1, which onSubClick relies on. Items are spread along the arc from -45 to -135 degrees.
        menu = new FloatingActionCircleMenu.Builder(context)
                .addSubActionView(dynamicView)
                .addSubActionView(liveView)
                .setRadius(context.getResources().getDimensionPixelSize(R.dimen.action_menu_radius))
                .setStartAngle(-45)
                .setEndAngle(-135)
                .setFloatingActionClickListener(actionClickListener)
                .setAnimationHandler(new DefaultAnimationHandler(animationListener))
                .attachTo(mainBtn)
                .build();
    }

    private OnFloatingActionClickListener actionClickListener  = new OnFloatingActionClickListener(){
        @Override
        public void onMainClick(boolean isOpen) {
        }

        // Closes the menu and dismisses the popup before starting the next screen, so the popup is
        // gone when the new activity appears.
        @Override
        public void onSubClick(int index) {
            if (menu != null) {
                menu.close(true);
            }
            dismiss();
            if (1 == index) {
                openLiveWithPermission();
            } else if (0 == index) {
                openSendNews();
            }
        }
    };

    /**
     * The live room opens only from onGranted; if permission is refused, nothing happens here.
     * context must be an Activity for the cast.
     */
    private void openLiveWithPermission() {
        PermissionRequester.request(context,
                // 需要的权限
                new String[] { "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO" },
                new PermissionCallback() {

                    @Override
                    public void onGranted() {
                        LiveActionHelper
                                .openLiveRoom((Activity) context,
                                        (DianpingNearbyBiz) null);
                    }
                });

    }

    /**
     * An empty user id means no one is logged in, so the login screen is shown instead of the
     * composer.
     */
    private void openSendNews() {
        if( TextUtils.isEmpty(LoginRepository.getInstance().getUserId()) ) {
            Navigator.startLoginActivity((Activity) context);
        } else {
            SendNewsLauncher.startSendNews(context, null);
            ((Activity) context).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
        }
    }

    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener(){
        @Override
        public void onAnimationStart(Animator animation) {
        }

        // Dismisses the popup once a close animation ends while it is still showing; an ending
        // open animation leaves isOpen true and is ignored.
        @Override
        public void onAnimationEnd(Animator animation) {
            if (!menu.isOpen() && isShowing()) {
                dismiss();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public FloatingActionCircleMenu getMenu() {
        return menu;
    }

    /**
     * Posted by showAtLocation; the isOpen check keeps a late run from reopening a menu that is
     * already open.
     */
    private Runnable openMenuTask = new Runnable() {
        @Override
        public void run() {
            if (menu != null
                    && !menu.isOpen()) {
                menu.open(true);
            }
        }
    };

    @Override
    public void dismiss() {
        if (menu != null
                && menu.isOpen()) {
            menu.close(true);
        }
        // Cancels a still-pending delayed open so the menu cannot open after the popup is gone.
        if (openMenuTask != null) {
            ThreadUtils.removeCallbacks(openMenuTask);
        }
        // Pairs sub item i with queue listener i and removes that listener from the item view's
        // message queue, so no queued item work runs after dismissal.
        List<ActionItem> actionItems = menu.getSubActionItems();
        List<FloatingActionMenu.ItemViewQueueListener> queueListeners = menu.listenerList;
        if (actionItems != null
                && actionItems.size() > 0 && queueListeners.size() > 0) {
            for (int i = 0; i < actionItems.size(); i++) {
                if (i < 0 || i >= queueListeners.size()) {
                    continue;
                }
                FloatingActionMenu.ItemViewQueueListener listener = queueListeners.get(i);
                if (listener != null) {
                    actionItems.get(i).view.removeCallbacks(listener);
                }
            }
        }
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The menu opens 400 ms after the popup is shown; dismiss removes this task if it has not
        // run yet.
        this.setAnimationStyle(R.style.popWindow_animation);
        ThreadUtils.postToMainDelayed(openMenuTask, 400L);
        super.showAtLocation(parent, gravity, x, y);
    }
}
