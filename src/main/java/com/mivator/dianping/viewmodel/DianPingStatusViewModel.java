/*
 * Presents one status in a detail list item. It holds the status and its item binding, exposes the
 * saying text, the live status code and whether the current user posted it, and handles avatar,
 * video and more-button clicks. The more button places a TimeLinePopupWindow to the left of the
 * item's comment button.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableInt;
import android.view.Gravity;
import android.view.View;

import com.mivator.attention.widget.TimeLinePopupWindow;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.databinding.DianPingDetailStatusItemLayoutBinding;
import com.mivator.media.MediaNavigator;
import com.mivator.userdetail.UserDetailNavigator;

import com.mivator.ui.util.DensityUtility;

public class DianPingStatusViewModel extends BaseObservable {


    String saying;
    private DianPingDetailStatusItemLayoutBinding binding;
    private DianPingStatusEntity status;

    /**
     * setStatus notifies before any observer can be registered, so that notification reaches
     * nobody. A status without a saying leaves saying null.
     */
    public DianPingStatusViewModel(DianPingDetailStatusItemLayoutBinding dianPingStatusAdapter, DianPingStatusEntity status) {
        setStatus(status);
        this.binding = dianPingStatusAdapter;
        if (status.getSaying() != null) {
            setSaying(status.getSaying().getContent());
        }
    }

    private void setSaying(String saying) {
        this.saying = saying;
        notifyPropertyChanged(BR.sayings);
    }

    public DianPingStatusEntity getStatus() {
        return status;
    }


    public void onAvatarClick(View view) {
        UserDetailNavigator.open(view.getContext(), status.getFromUser().getUserid());
    }

    private TimeLinePopupWindow popupWindow;

    public View.OnClickListener onMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Each click builds a new popup for the current status.
            popupWindow = new TimeLinePopupWindow(v.getContext(), status);
            if (!popupWindow.isShowing()) {
                // 显示窗口
                int[] location = new int[2];
                binding.commentButton.getLocationOnScreen(location);
                // x is the comment button's left edge minus the popup's width minus 15 px, placing
                // the popup just left of the button; y is the button's top raised by 8 dp
                // converted to pixels. For example, a left edge of 900 and a width of 300 give x =
                // 585.
                popupWindow.showAtLocation(binding.commentButton,
                        Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() - 15,
                        location[1] - DensityUtility.dip2px(binding.getRoot().getContext(), 8f)
                );
            } else {
                popupWindow.dismiss();
            }
        }
    };

    public void setStatus(DianPingStatusEntity status) {
        this.status = status;
        this.notifyPropertyChanged(BR.dianpingEntity);
    }

    /**
     * Null or empty gives -1; otherwise the string is parsed, so "2" gives 2, and a non-numeric
     * value throws NumberFormatException.
     */
    public int getLiveStatusCode() {
        String statu = status.getLiveStatus();
        if (statu != null && statu.length() >= 1) {
            return Integer.valueOf(statu);
        } else {
            return -1;
        }
    }

    public void onVideoClick(View view) {
        MediaNavigator.openLink(view.getContext(), status.getSaying().getVideoUrl());
    }

    //是否自己发的广播
    public boolean isSelf() {
        // Compares the poster's id with the logged-in user id using equals, so the poster's id
        // must not be null.
        return status.getFromUser().getUserid().equals(LoginRepository.getInstance().getUserId());
    }

    /**
     * Starts at 120; as an ObservableInt, its later changes reach bound views.
     */
    public ObservableInt wordLimit = new ObservableInt(120);
}
