/*
 * Shows a popup of actions for one timeline item next to that item's experience container.
 * setTimeLine swaps the entry, so a reused item view can keep its handler, and each click builds a
 * new popup from the current entry.
 */
package com.mivator.attention.viewmodel;

import android.view.Gravity;
import android.view.View;

import com.mivator.attention.widget.TimeLinePopupWindow;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.databinding.AttentionTimelineItemBinding;

import com.mivator.ui.util.DensityUtility;

public class TimeLineMoreClickHandler {
    private final AttentionTimelineItemBinding binding;
    private TimeLineEntity timeLine;
    private TimeLinePopupWindow popupWindow;

    public TimeLineMoreClickHandler(AttentionTimelineItemBinding binding, TimeLineEntity timeLine) {
        this.binding = binding;
        this.timeLine = timeLine;
    }

    public void setTimeLine(TimeLineEntity timeLine) {
        this.timeLine = timeLine;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow = new TimeLinePopupWindow(v.getContext(), timeLine);
            if (popupWindow == null) {
                return;
            }

            if (!popupWindow.isShowing()) {
                int[] location = new int[2];
                binding.experienceContainer.getLocationOnScreen(location);
                // The popup's right edge lines up with the container's left edge on screen,
                // shifted 5 dp right and 2 dp down. For example, a container at x=300 with a 200
                // px wide popup and 5 dp equal to 10 px gives x=110.
                popupWindow.showAtLocation(binding.experienceContainer, Gravity.NO_GRAVITY
                        , location[0] - popupWindow.getWidth() + DensityUtility.dip2px(binding.getRoot().getContext(), 5.0F)
                        , location[1] + DensityUtility.dip2px(binding.getRoot().getContext(), 2.0F));
            } else {
                popupWindow.dismiss();
            }
        }
    };
}
