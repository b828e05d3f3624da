/*
 * Binds a layout with a RelativeLayout root, a HeaderTitleLayout and a WebView; it takes no
 * variables and turns on the title bar's left control on each full invalidation. The constructor
 * calls invalidateAll, so the first executeBindings pass sees bit 0x1 and calls
 * setLeftEnabled(true). Nothing else sets that bit, so later passes only reset the flags until
 * invalidateAll runs again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

/**
 *  Browser
 *
 */
public class XyBrowserBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is looked up by id, at slot 2; slots 0 and 1 are the root and title
        // layout, whose tags the constructor clears.
        sViewsWithIds.put(R.id.sina_weibo_webview_id, 2);
    }

    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;
    public final WebView webView;
    public final HeaderTitleLayout titleLayout;

    public XyBrowserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.webView = (WebView) bindings[2];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static XyBrowserBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; anything else throws.
        if (!"layout/activity_xy_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyBrowserBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected; this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation sets 0x1, so the left control is enabled once per
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleLayout.setLeftEnabled(true);
        }
    }
}
