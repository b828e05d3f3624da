/*
 * Binds one card item by passing a single experience entity into an included experience-item
 * layout. The entity is observed in slot 0. A change to it sets bit 0x1 and a full refresh sets
 * 0x2; executeBindings then hands the entity to the child binding. Invalidation and pending checks
 * are passed on to the child as well, so the card and its included layout refresh together.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ShangjiaInfoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include under root view 0: the experience item layout, placed at binding
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"dianping_experience_item"},
                new int[]{1},
                new int[]{R.layout.dianping_experience_item});
        sViewsWithIds = null;
    }

    private ExperienceEntity experience;
    public final CardView cardView;
    private final DianPingExperienceItemBinding experienceItem;
    // holds flags of inner invalidations
    private long mDirtyFlags = -1L;

    public ShangjiaInfoItemBinding(DataBindingComponent bindingComponent,
                                   View root) {
        // One observable slot, which the experience entity uses.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Slot 1 holds the included layout's own binding object instead of a view, so no tag is
        // cleared for it.
        this.experienceItem = (DianPingExperienceItemBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    // Binds an inflated view after checking its layout tag
    public static ShangjiaInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/shangjia_info_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShangjiaInfoItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws every view inside the
        // included layout.
        experienceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding drives when the
        // child executes.
        if (experienceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the experienceEntity id is accepted; any other id returns false.
        if (BR.experienceEntity == variableId) {
            setExperience((ExperienceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExperience(ExperienceEntity Experience) {
        updateRegistration(0, Experience);
        this.experience = Experience;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.experienceEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExperience((ExperienceEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExperience(ExperienceEntity Experience, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.mivator.dianping.entity.ExperienceEntity experienceEntity = experience;

        // 0x3 covers both the entity bit and the full-refresh bit; a null entity is passed to the
        // child as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.experienceItem.setExperienceEntity(experienceEntity);
        }
        // Always flushes the child, so changes it queued by itself are applied in the same pass as
        // this card.
        experienceItem.executePendingBindings();
    }
}
