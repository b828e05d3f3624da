/*
 * Binds one ProfileItemEntity onto a profile row: left title, an optional top row with its
 * content, right content, and a long-click handler on the clickable area. setItem registers the
 * item in observable slot 0, so its property changes reach onChangeItem, which ORs one bit each:
 * 0x1 for the whole item, 0x2 showTop, 0x4 topContent, 0x8 left title and 0x10 rightContent.
 * executeBindings snapshots and clears those bits and rewrites only the views whose masks they
 * hit. invalidateAll sets 0x20, which every mask contains.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.listener.ItemClickListeners;
import com.mivator.main.BR;
import com.mivator.person_setup.entity.ProfileItemEntity;

import android.databinding.adapters.TextViewBindingAdapter;

public class PersonnalProfileItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView titleText;
    private final LinearLayout rootLayout;
    private final RelativeLayout topLayout;
    private final RelativeLayout clickableLayout;
    public final TextView rightContentText;
    public final TextView topContentText;
    private ProfileItemEntity item;
    private long dirtyFlags = -1L;

    public PersonnalProfileItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six tagged slots, with the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (RelativeLayout) bindings[1];
        this.topLayout.setTag(null);
        this.clickableLayout = (RelativeLayout) bindings[4];
        this.clickableLayout.setTag(null);
        this.rightContentText = (TextView) bindings[5];
        this.rightContentText.setTag(null);
        this.topContentText = (TextView) bindings[2];
        this.topContentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PersonnalProfileItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/personnal_profile_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonnalProfileItemLayoutBinding(bindingComponent, view);
    }

    /**
     * Unlisted field ids return false and cause no rebind.
     */
    private boolean onChangeItem(ProfileItemEntity item, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case BR.lefttile:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            case BR.rightContent:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            case BR.showTop:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case BR.topContent:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public void setItem(ProfileItemEntity item) {
        // Moves the observer to the new item before it is stored.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.entity:
                setItem((ProfileItemEntity) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0:
                return onChangeItem((ProfileItemEntity) object, localFieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileItemEntity profileItem = this.item;
        View.OnLongClickListener listener = null;
        String topContent = null;
        int topLayoutViewShowTopVisibility = 0;
        String leftTitle = null;
        String rightContent = null;
        boolean showTop = false;

        // 0x3f is the union of all item bits and the full-rebind bit, so any pending change enters
        // this block. For example, the item firing BR.rightContent sets 0x10, which hits only
        // 0x31, so just the right text is rewritten and the listener is not rebuilt.
        if ((dirtyFlags & 0x3f) != 0) {
            if ((dirtyFlags & 0x21) != 0) {
                // The long-click listener is rebuilt from the current item only when the item
                // itself is replaced or on a full rebind, not on single property changes.
                listener = ItemClickListeners.profileLongClickListener(profileItem);
            }
            if ((dirtyFlags & 0x29) != 0) {
                leftTitle = (profileItem != null) ? profileItem.getLefttile() : null;
            }
            if ((dirtyFlags & 0x25) != 0) {
                topContent = (profileItem != null) ? profileItem.getTopContent() : null;
            }
            if ((dirtyFlags & 0x31) != 0) {
                rightContent = (profileItem != null) ? profileItem.getRightContent() : null;
            }
            if ((dirtyFlags & 0x23) != 0) {
                // A null item counts as showTop false, which hides the top row.
                showTop = (profileItem != null) ? profileItem.isShowTop() : false;
                if ((dirtyFlags & 0x23) != 0) {
                    if (showTop) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // showTop true gives VISIBLE and false gives GONE, so a hidden top row takes no
                // space.
                topLayoutViewShowTopVisibility = showTop ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x29) != 0) {
            TextViewBindingAdapter.setText(this.titleText, leftTitle);
        }
        if ((dirtyFlags & 0x23) != 0) {
            this.topLayout.setVisibility(topLayoutViewShowTopVisibility);
        }
        if ((dirtyFlags & 0x21) != 0) {
            this.clickableLayout.setOnLongClickListener(listener);
        }
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.rightContentText, rightContent);
        }
        if ((dirtyFlags & 0x25) != 0) {
            TextViewBindingAdapter.setText(this.topContentText, topContent);
        }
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
            // Replaces any pending bits with 0x20, which selects every view write.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }
}
