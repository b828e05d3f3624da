/*
 * Binds a header entity and a list handler to a header row, where the arrow icon follows
 * header.showSelected and a click on the root goes to the handler's onClickListener. The mask bits
 * are 1 header replaced, 2 handler replaced, 4 showSelected changed and 8 full invalidate. Only
 * the header is registered for notifications, so a change to the handler's onClickListener field
 * takes effect only after setPresenter or invalidateAll. executeBindings applies the click
 * listener for bits 2 and 8 and the icon visibility for bits 1, 4 and 8.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.experience.handler.ExperienceListHandler;
import com.mivator.sendnews.experience.entity.ShowHeaderEntity;

public class ItemExperienceHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sNoIncludes = null;
    /**
     * Holds the title view at slot 2; it has no bound value, so it is found by id and keeps its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView arrowIcon;
    private ExperienceListHandler presenter;
    private ShowHeaderEntity header;
    private long mDirtyFlags = -1L;
    private final RelativeLayout root;
    public final TextView titleText;

    static {
        sViewsWithIds.put(R.id.tv_experience_blank, 2);
    }

    public ItemExperienceHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // One observable slot, used only by the header.
        super(bindingComponent, view, 1);
        Object[] os = mapBindings(bindingComponent, view, 3, sNoIncludes, sViewsWithIds);
        this.arrowIcon = (ImageView) os[1];
        this.arrowIcon.setTag(null);
        this.root = (RelativeLayout) os[0];
        this.root.setTag(null);
        this.titleText = (TextView) os[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setPresenter((ExperienceListHandler) variable);
                break;
            case BR.entity:
                setHeader((ShowHeaderEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(ExperienceListHandler Presenter) {

        // Not registered with updateRegistration, so changes inside the handler never mark this
        // binding dirty.
        presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setHeader(ShowHeaderEntity Header) {
        // Moves the listener to the new header, so its showSelected notifications arrive in
        // onChangeHeader as localFieldId 0.
        updateRegistration(0, Header);
        this.header = Header;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ShowHeaderEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(ShowHeaderEntity Header, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            case BR.showSelected: {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }
        }
        // Other header properties are ignored and cause no rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is the highest tracked bit and is in both masks used by executeBindings, so it
            // refreshes the listener and the icon.
            mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExperienceListHandler presenter = this.presenter;
        boolean headerShowSelected = false;
        View.OnClickListener presenterOnClickListener = null;
        int bitSelected = 0;
        ShowHeaderEntity Header = this.header;
        // 0xa is 8|2: handler replaced or full invalidate.
        if ((dirtyFlags & 0xaL) != 0) {

            if (presenter != null) {
                // read presenter.onClickListener
                presenterOnClickListener = presenter.onClickListener;
            }
        }
        // 0xd is 8|4|1, so replacing only the handler (bit 2) leaves the icon untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            if (Header != null) {
                // read header.showSelected
                headerShowSelected = Header.isShowSelected();

            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (headerShowSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read header.showSelected ? View.VISIBLE : View.GONE
            bitSelected = (headerShowSelected) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.arrowIcon.setVisibility(bitSelected);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null handler yields a null listener, which removes any listener set earlier.
            this.root.setOnClickListener(presenterOnClickListener);
        }
    }

    public static ItemExperienceHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag with a RuntimeException.
        if (!"layout/item_experience_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExperienceHeaderBinding(bindingComponent, view);
    }
}
