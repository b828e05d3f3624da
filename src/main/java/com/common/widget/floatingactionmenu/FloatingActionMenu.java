/*
 * Wires the main button to toggle the menu and report the new state, and wires each action view to
 * report its index. Opening runs in two steps: open attaches any detached action views to the main
 * button's parent, hides them and posts one ItemViewQueueListener per action. Once all of those
 * have run, the subclass's calculateItemPositions sets each x and y, which then become
 * translations or go to the animation handler. close turns the main picture back and either hands
 * the actions to the handler or removes them, and the open flag is shared by the click path and
 * the queued runnables.
 */
package com.common.widget.floatingactionmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.widget.floatingactionmenu.animation.DefaultAnimationHandler;
import com.common.widget.floatingactionmenu.interfaces.OnFloatingActionClickListener;
import com.common.widget.floatingactionmenu.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A main button whose actions come out around it when the menu opens; the actions are added to the
 * button's parent (a FrameLayout) while the menu is open.
 */
public abstract class FloatingActionMenu {

    /**
     * One per action of the current opening, queued on the action's view until it is measured.
     */
    public final List<ItemViewQueueListener> listenerList = new ArrayList<>();

    protected final View mainView;
    private final List<ActionItem> subActionItems;
    private final DefaultAnimationHandler animationHandler;
    private boolean open;

    protected FloatingActionMenu(View mainView, List<ActionItem> subActionItems, DefaultAnimationHandler animationHandler,
                                 final OnFloatingActionClickListener clickListener) {
        this.mainView = mainView;
        this.subActionItems = subActionItems;
        this.animationHandler = animationHandler;
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle runs first, so onMainClick is given the state after the tap.
                toggle(true);
                if (clickListener != null) {
                    clickListener.onMainClick(open);
                }
            }
        });
        for (int i = 0; i < subActionItems.size(); i++) {
            final int index = i;
            subActionItems.get(i).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onSubClick(index);
                    }
                }
            });
        }
    }

    /**
     * Sets each action's x and y (its left and top in the parent) around the main button's center.
     */
    protected abstract void calculateItemPositions(List<ActionItem> items, int centerX, int centerY);

    public void open(boolean animated) {
        ViewGroup parent = (ViewGroup) mainView.getParent();
        // Clearing the list means only this opening's runnables count toward the all-done check.
        listenerList.clear();
        for (ActionItem item : subActionItems) {
            // A view that is still attached, as after an animated close handed to the handler, is
            // not added again, since adding a view that already has a parent throws.
            if (item.view.getParent() == null) {
                parent.addView(item.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.view.setVisibility(View.INVISIBLE);
            ItemViewQueueListener listener = new ItemViewQueueListener(animated);
            listenerList.add(listener);
            // Posting lets the layout requested by addView happen first, so the sizes used for
            // placement are known.
            item.view.post(listener);
        }
        // If close runs before the queued listeners do, they find open false and place nothing.
        open = true;
        rotateMainDrawable(45);
    }

    public void close(boolean animated) {
        open = false;
        rotateMainDrawable(0);
        if (animated && animationHandler != null) {
            animationHandler.animateClose(subActionItems, centerX(), centerY());
        } else {
            for (ActionItem item : subActionItems) {
                if (item.view.getParent() != null) {
                    ((ViewGroup) item.view.getParent()).removeView(item.view);
                }
            }
        }
    }

    public void toggle(boolean animated) {
        if (open) {
            close(animated);
        } else {
            open(animated);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public List<ActionItem> getSubActionItems() {
        return subActionItems;
    }

    /**
     * Center in the parent's coordinates, taken from the main view's position inside it.
     */
    private int centerX() {
        return mainView.getLeft() + mainView.getWidth() / 2;
    }

    private int centerY() {
        return mainView.getTop() + mainView.getHeight() / 2;
    }

    /**
     * Only a RotatingDrawable background is turned; with any other background the 45 degree turn
     * on open has no visible effect.
     */
    private void rotateMainDrawable(float degrees) {
        if (mainView.getBackground() instanceof RotatingDrawable) {
            ((RotatingDrawable) mainView.getBackground()).setRotation(degrees);
        }
    }

    /**
     * Runs once its action's view is laid out; the last one of an opening places the actions.
     */
    public class ItemViewQueueListener implements Runnable {
        private final boolean animated;
        private boolean done;

        ItemViewQueueListener(boolean animated) {
            this.animated = animated;
        }

        @Override
        public void run() {
            // Because each runnable marks itself first, the last one of an opening to run sees
            // every flag set and is the one that does the placing.
            done = true;
            for (ItemViewQueueListener listener : listenerList) {
                if (!listener.done) {
                    return;
                }
            }
            if (!open) {
                return;
            }
            calculateItemPositions(subActionItems, centerX(), centerY());
            if (animated && animationHandler != null) {
                animationHandler.animateOpen(subActionItems, centerX(), centerY());
            } else {
                for (ActionItem item : subActionItems) {
                    // Without animation, the stored left and top are applied as translations and
                    // the action shows at once.
                    item.view.setTranslationX(item.x);
                    item.view.setTranslationY(item.y);
                    item.view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
