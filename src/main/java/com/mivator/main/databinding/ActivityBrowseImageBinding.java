/*
 * Wraps the browse-image screen layout as a data binding with no variables, exposing its root
 * RelativeLayout, SmoothImageView, PreviewPager and page-info TextView as final fields. The
 * constructor maps the four views once through mapBindings, then calls invalidateAll, which only
 * sets a dirty bit and requests a rebind. executeBindings merely clears that bit, so the binding
 * pass sets no view content, and callers work with the views through the public fields.
 */
package com.mivator.main.databinding;

import com.mivator.main.R;

public class ActivityBrowseImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These values match the slots of the bindings array read in the constructor: slot 0 is
        // the root, and slots 1–3 are the views found by these ids.
        sViewsWithIds.put(R.id.show_img, 1);
        sViewsWithIds.put(R.id.preview_viewpager, 2);
        sViewsWithIds.put(R.id.txt_pageinfo, 3);
    }
    // views
    public final com.mivator.dianping.view.PreviewPager previewPager;
    public final com.mivator.image.SmoothImageView showImg;
    public final android.widget.TextView txtPageInfo;
    public final android.widget.RelativeLayout rootLayout;

    public ActivityBrowseImageBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // There are four slots, the root plus the three id-mapped views. The casts below throw
        // ClassCastException if the layout's view types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewPager = (com.mivator.dianping.view.PreviewPager) bindings[2];
        this.showImg = (com.mivator.image.SmoothImageView) bindings[1];
        this.txtPageInfo = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    private static final String sLayoutTag = "layout/activity_browseimage_0";
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ActivityBrowseImageBinding bind(android.view.View view,
            android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. Any other tag, including null,
        // throws.
        if (!sLayoutTag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrowseImageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
