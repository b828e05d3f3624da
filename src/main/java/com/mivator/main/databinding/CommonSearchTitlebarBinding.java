/*
 * Wires the search title bar's button layout and text view to click listeners held by a
 * SearchBarActions handler. setHandler, also reached by setVariable with BR.listener, stores the
 * handler, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes
 * and clears the mask under the lock. When either bit is set, it reads both listeners from the
 * handler and installs them.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.searchbar.SearchBarActions;

public class CommonSearchTitlebarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The search field is reached only by its id, in slot 3. It therefore keeps its tag and
     * receives no bound value.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
    }
    public final EditText searchEditText;
    public final LinearLayout searchButtonLayout;
    public final RelativeLayout rootLayout;
    public final TextView searchTextView;
    private SearchBarActions titleBarHandler;
    private long dirtyFlags = -1;

    public CommonSearchTitlebarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing here is watched for changes, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.searchEditText = (EditText) bindings[3];
        this.searchButtonLayout = (LinearLayout) bindings[2];
        this.searchButtonLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchTextView = (TextView) bindings[1];
        this.searchTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static CommonSearchTitlebarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/common_search_titlebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonSearchTitlebarBinding(bindingComponent, view);
    }
    /**
     * A null handler is accepted; the next pass then installs null listeners on both views.
     */
    public void setHandler(SearchBarActions Handler) {
        this.titleBarHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener:
                setHandler((SearchBarActions) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing together under the lock keeps a handler set mid-pass from
        // being lost, because its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clearClickListener = null;
        android.view.View.OnClickListener titleBarHandlercloseClickListener = null;
        com.mivator.widget.searchbar.SearchBarActions titleBarHandler = this.titleBarHandler;

        // 0x3 covers the handler bit and the full-refresh bit, so either one reloads both
        // listeners at once.
        if ((dirtyFlags & 0x3L) != 0) {
            if (titleBarHandler != null) {
                clearClickListener = titleBarHandler.clearClickListener;
            }


            if (titleBarHandler != null) {
                // read titleBarHandler.closeClickListener
                titleBarHandlercloseClickListener = titleBarHandler.closeClickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchButtonLayout.setOnClickListener(clearClickListener);
            this.searchTextView.setOnClickListener(titleBarHandlercloseClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting only 0x2 is enough, because 0x2 passes the 0x3 check and rebinds both listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
