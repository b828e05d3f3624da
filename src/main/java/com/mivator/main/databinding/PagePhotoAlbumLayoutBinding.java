/*
 * Binds a RelativeLayout holding a HackyViewPager and a PageIndicator. Both are found by id and
 * exposed for callers to configure directly. No view takes data from a variable: setVariable
 * reports true for BR.viewModel without storing anything, setAlbumPresenter keeps nothing, and
 * executeBindings only clears the dirty flag. bind checks the layout tag before constructing.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.photo.model.PhotoListViewModel;
import com.mivator.widget.viewpager.HackyViewPager;
import com.mivator.widget.viewpager.PageIndicator;

public class PagePhotoAlbumLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // These ids put the pager at slot 1 and the indicator at slot 2; the tagged root takes
        // slot 0.
        sViewsWithIds.put(R.id.vp_photo_album, 1);

        sViewsWithIds.put(R.id.pi_indicator, 2);

    }



    public final HackyViewPager viewPager;

    public final PageIndicator pageIndicator;

    private final RelativeLayout root;

    private long mDirtyFlags = -1L;

    public PagePhotoAlbumLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);

        // Three slots: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pageIndicator = (PageIndicator) bindings[2];
        this.viewPager = (HackyViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is cleared by the first executeBindings without updating any view.
                mDirtyFlags = 2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; the value itself is not stored or cast.
        if (BR.viewModel != variableId) {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbumPresenter(PhotoListViewModel albumPresenter) {
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public static PagePhotoAlbumLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected before its children are cast.
        if (!"layout/page_photo_album_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PagePhotoAlbumLayoutBinding(bindingComponent, view);
    }
}
