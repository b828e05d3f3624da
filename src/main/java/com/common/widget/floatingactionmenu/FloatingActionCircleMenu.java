/*
 * Places the menu's actions evenly along an arc of a set radius around the main button's center. A
 * Builder gathers the action views, radius, angles, click listener and animation handler and hands
 * them to the shared menu base. Positions are worked out only when the base asks, after the
 * actions have been laid out, so each item's width and height are known by then.
 */
package com.common.widget.floatingactionmenu;

import android.content.Context;
import android.view.View;

import com.common.widget.floatingactionmenu.animation.DefaultAnimationHandler;
import com.common.widget.floatingactionmenu.interfaces.OnFloatingActionClickListener;
import com.common.widget.floatingactionmenu.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating action menu whose actions stand on an arc around the main button.
 */
public class FloatingActionCircleMenu extends FloatingActionMenu {

    private final int radius;
    private final int startAngle;
    private final int endAngle;

    private FloatingActionCircleMenu(Builder builder) {
        super(builder.mainView, builder.items, builder.animationHandler, builder.clickListener);
        radius = builder.radius;
        startAngle = builder.startAngle;
        endAngle = builder.endAngle;
    }

    /**
     * Angles in degrees, 0 to the right and negative upwards; the actions share the arc evenly.
     */
    @Override
    protected void calculateItemPositions(List<ActionItem> items, int centerX, int centerY) {
        // With a single action the divisor stays 1, so nothing divides by zero; with several, the
        // first lands on startAngle and the last on endAngle.
        int divisions = Math.max(1, items.size() - 1);
        for (int i = 0; i < items.size(); i++) {
            // For startAngle -180, endAngle -90 and three actions, i = 1 gives -180 + 90 * 1 / 2 =
            // -135 degrees, the upper left diagonal.
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * i / (double) divisions);
            ActionItem item = items.get(i);
            // Subtracting half the view's size puts the view's center, not its top left corner, on
            // the arc point, since x and y are the action's left and top.
            item.x = (int) (centerX + radius * Math.cos(angle)) - item.view.getWidth() / 2;
            item.y = (int) (centerY + radius * Math.sin(angle)) - item.view.getHeight() / 2;
        }
    }

    /**
     * Fields left unset stay at zero or null; a radius of 0 puts every action on the button's
     * center.
     */
    public static class Builder {
        private final List<ActionItem> items = new ArrayList<>();
        private View mainView;
        private int radius;
        private int startAngle;
        private int endAngle;
        private OnFloatingActionClickListener clickListener;
        private DefaultAnimationHandler animationHandler;

        public Builder(Context context) {
        }

        public Builder addSubActionView(View view) {
            items.add(new ActionItem(view));
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder setFloatingActionClickListener(OnFloatingActionClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setAnimationHandler(DefaultAnimationHandler animationHandler) {
            this.animationHandler = animationHandler;
            return this;
        }

        public Builder attachTo(View mainView) {
            this.mainView = mainView;
            return this;
        }

        public FloatingActionCircleMenu build() {
            return new FloatingActionCircleMenu(this);
        }
    }
}
