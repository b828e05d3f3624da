/*
 * Connects one RedPeopleEntity to the grid item layout that shows it. A caller passes the entity
 * in through setRedPeopleEntity, or through setVariable with BR.redPeople. Either path sets a
 * dirty bit and asks for a rebind, and executeBindings later pushes the entity into the layout.
 * The binding also observes the entity, so a whole-object change notification marks it dirty again
 * without another set call. Dirty bit 0 means the entity or its contents changed; only
 * invalidateAll sets bit 1.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.main.BR;
import com.mivator.redpeople.entity.RedPeopleEntity;
import com.mivator.redpeople.widget.RedPeopleGridItemLayout;

public class RedPeopleGridItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    private RedPeopleEntity redPeopleEntity;
    private final RedPeopleGridItemLayout redPeopleGridItem;

    public RedPeopleGridItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observed-field slot, which the entity uses under
        // local id 0.
        super(bindingComponent, root, 1);
        // A one-slot array: only the root is bound, in slot 0, and it is also the layout that
        // receives the entity.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.redPeopleGridItem = (RedPeopleGridItemLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.redPeopleGridItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.redPeople:
                setRedPeopleEntity((RedPeopleEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setRedPeopleEntity(RedPeopleEntity redPeopleEntity) {
        // Moves observation to the new entity before storing it, so later notifications from this
        // object arrive at onFieldChange with local id 0.
        updateRegistration(0, redPeopleEntity);
        this.redPeopleEntity = redPeopleEntity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.redPeople);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRedPeopleEntity((RedPeopleEntity) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all counts; a notification for a single property returns false and marks nothing
     * dirty.
     */
    private boolean onChangeRedPeopleEntity(RedPeopleEntity redPeopleEntity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RedPeopleEntity redPeopleEntity = this.redPeopleEntity;
        // Mask 3 covers both bits. After construction the flags are 2, so 2 & 3 = 2 and the
        // entity, still null unless set, is pushed once.
        if ((dirtyFlags & 3) != 0) {
            this.redPeopleGridItem.setRedPeopleEntity(redPeopleEntity);
        }
    }

    public static RedPeopleGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; any other view, including one with no tag, makes
        // bind throw.
        if ("layout/red_people_grid_item_0".equals(view.getTag())) {
            return new RedPeopleGridItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
