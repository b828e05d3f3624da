/*
 * Stacks the actions in a centered column going up from the top edge of the main button, each
 * directly above the one before, in the order they were added.
 */
package com.common.widget.floatingactionmenu;

import android.view.View;

import com.common.widget.floatingactionmenu.animation.DefaultAnimationHandler;
import com.common.widget.floatingactionmenu.interfaces.OnFloatingActionClickListener;
import com.common.widget.floatingactionmenu.model.ActionItem;

import java.util.List;

/**
 * A floating action menu whose actions stand in a column above the main button.
 */
public class FloatingActionLineMenu2 extends FloatingActionMenu {

    public FloatingActionLineMenu2(View mainView, List<ActionItem> items, DefaultAnimationHandler animationHandler,
                                   OnFloatingActionClickListener clickListener) {
        super(mainView, items, animationHandler, clickListener);
    }

    @Override
    protected void calculateItemPositions(List<ActionItem> items, int centerX, int centerY) {
        int bottom = centerY - mainView.getHeight() / 2;
        for (ActionItem item : items) {
            // bottom moves up by the action's height before it is stored, so y is that action's
            // top, and no gap is left between actions.
            bottom -= item.view.getHeight();
            item.x = centerX - item.view.getWidth() / 2;
            item.y = bottom;
        }
    }
}
