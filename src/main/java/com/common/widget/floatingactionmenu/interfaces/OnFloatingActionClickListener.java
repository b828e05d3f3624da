package com.common.widget.floatingactionmenu.interfaces;

/**
 * Both calls come after the menu's own handling. A sub click does not close the menu.
 */
public interface OnFloatingActionClickListener {
    /**
     * The main button was tapped; isOpen tells whether the menu is now open.
     */
    void onMainClick(boolean isOpen);

    /**
     * The action at index (the order they were added in) was tapped.
     */
    void onSubClick(int index);
}
