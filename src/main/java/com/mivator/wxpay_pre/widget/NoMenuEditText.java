/*
 * EditText that blocks the text selection menu and input suggestions, so users cannot cut, copy or
 * paste through its menus. Every constructor applies the same setup.
 */
package com.mivator.wxpay_pre.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class NoMenuEditText extends EditText {

    private final Context context;

    public NoMenuEditText(Context context) {
        super(context);
        this.context = context;
        disableMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        disableMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        disableMenu();
    }

    private void disableMenu() {
        // The callback refuses to start an action mode, so the selection toolbar never appears.
        // Long-click is switched off as well, so a long press does not start a selection.
        setCustomSelectionActionModeCallback(new NoMenuCallback());
        setLongClickable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    private static class NoMenuCallback implements ActionMode.Callback {
        private final String tag = NoMenuEditText.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false here cancels the action mode before it is shown.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }

    }
}
