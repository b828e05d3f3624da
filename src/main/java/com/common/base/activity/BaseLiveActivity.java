package com.common.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.mivator.activity.BaseActivity;
import com.mivator.widget.DanmakuLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room screen: the layers of the room (preparation, broadcast) are added to and removed
 * from a container as the room changes state.
 */
public abstract class BaseLiveActivity extends BaseActivity {

    private final List<View> liveViews = new ArrayList<>();

    /**
     * A room layer is built (init) when it is added.
     */
    public void addLiveView(ViewGroup container, View view) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tracked so removeLiveViews removes only these, not other children of the container.
        liveViews.add(view);
        // init runs after the view is attached.
        if (view instanceof DanmakuLifecycle) {
            ((DanmakuLifecycle) view).init();
        }
    }

    /**
     * Removes the views added with addLiveView.
     */
    public void removeLiveViews(ViewGroup container) {
        for (View view : liveViews) {
            container.removeView(view);
        }
        // Cleared so the next layers start from an empty list.
        liveViews.clear();
    }
}
