package com.common.widget.floatingactionmenu.model;

import android.view.View;

/**
 * One action of a floating action menu: its view and where it stands when the menu is open.
 */
public class ActionItem {
    public View view;
    /**
     * x and y are set by calculateItemPositions and applied as translations in the parent, in
     * pixels.
     */
    public int x;
    public int y;

    public ActionItem(View view) {
        this.view = view;
    }
}
