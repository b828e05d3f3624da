/*
 * Binds a DianpingExpertEntity and a YanzhiFragmentViewModel to a row made of an included
 * user-info binding and a RecyclerView over the entity's timeline. Slot 1 observes the entity and
 * slot 0 observes the User it currently holds, which executeBindings re-points on each relevant
 * pass. The bits are 0x1 user, 0x2 entity, 0x4 view model, 0x8 timeline and 0x10 full
 * invalidation. executeBindings hands the user to the nested binding, sets the adapter from the
 * view model's item binding and the timeline, and then flushes the nested binding in the same
 * pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class ItemCategoryDianpingExpertBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the layout at index 1 (contentLayout) includes the user-info layout, whose
        // binding is placed at index 3.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"item_dianping_expert_user_info_layout"},
                new int[]{3},
                new int[]{R.layout.item_dianping_expert_user_info_layout});

        sViewsWithIds = new SparseIntArray();
        // The divider is found by id at index 4 and so has no tag to clear.
        sViewsWithIds.put(R.id.iv_divide_line, 4);
    }

    public final ImageView dividerLine;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Nested binding; hasPendingBindings, invalidateAll and executeBindings all forward to it.
     */
    private final ItemDianpingExpertUserInfoBinding userInfoBinding;
    public final RecyclerView timelineList;

    private long dirtyFlags = -1L;
    private DianpingExpertEntity expert;
    /**
     * Not observed through updateRegistration, so only a call to setViewModel triggers a rebind
     * for it.
     */
    private YanzhiFragmentViewModel viewModel;

    public ItemCategoryDianpingExpertBinding(DataBindingComponent bindingComponent, View root) {
        // Two observation slots: 0 for the expert's User, 1 for the entity.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dividerLine = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.userInfoBinding = (ItemDianpingExpertUserInfoBinding) bindings[3];
        this.timelineList = (RecyclerView) bindings[2];
        this.timelineList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * _all marks the entity bit 0x2, timeline marks 0x8, and a new user reference marks 0x1 so the
     * next pass fetches and observes that user.
     */
    private boolean onExpertFieldChange(DianpingExpertEntity expert, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.timeline: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.user: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks 0x1; any single User property id returns false
     * here.
     */
    private boolean onUserFieldChange(User user, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.mivator.attention.viewmodel.YanzhiFragmentViewModel viewModel = this.viewModel;

        ItemBinding expertTimelineCollectionItemBinding = null;
        com.mivator.login.model.entity.User expertUser = null;
        com.mivator.attention.entity.DianpingExpertEntity expert = this.expert;

        List expertTimeline = null;

        // 0x1e covers full refresh, timeline, view model and entity; a null view model yields a
        // null item binding for the adapter.
        if ((dirtyFlags & 0x1eL) != 0) {


            // read viewModel.dianpingItem
            expertTimelineCollectionItemBinding = ((viewModel) != (null)) ? (viewModel.dianpingItem) : null;
        }
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 covers full refresh, entity and user; the expert's user is fetched again and
            // slot 0 re-pointed at it (null when expert is null), so later User notifications
            // concern the current user.
            if ((dirtyFlags & 0x13L) != 0) {

                if (expert != null) {

                    final com.mivator.login.model.entity.User user = expert.getUser();
                    expertUser = user;
                }
                updateRegistration(0, expertUser);
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                if (expert != null) {
                    // read expert.timeline
                    expertTimeline = expert.getTimeline();
                }
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            this.userInfoBinding.setUser(expertUser);
        }

        // Only a full invalidation sets 0x10, so the layout manager is not reinstalled on data
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerViewBindings.setLayoutManager(this.timelineList,
                    LayoutManagers.linear(0, false));
        }

        if ((dirtyFlags & 0x1eL) != 0) {
            RecyclerViewBindings.setAdapter(this.timelineList,
                    expertTimelineCollectionItemBinding, expertTimeline);
        }
        // Runs the nested binding's pending work now, so the user info updates in the same pass as
        // this row.
        this.userInfoBinding.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.modelView:
                setViewModel((YanzhiFragmentViewModel) variable);
                break;
            case BR.dianpingExpert:
                setExpert((DianpingExpertEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel( YanzhiFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expert's User and slot 1 the entity itself.
        switch (localFieldId) {
            case 0 :
                return onUserFieldChange((User) object, fieldId);
            case 1 :
                return onExpertFieldChange((DianpingExpertEntity) object, fieldId);
        }
        return false;
    }

    public void setExpert( DianpingExpertEntity Expert) {
        // Moves slot 1 onto the new entity; slot 0 is re-pointed later in executeBindings through
        // the 0x2 bit.
        updateRegistration(1, Expert);

        this.expert = Expert;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dianpingExpert);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding still has bits or the nested user-info binding has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets this binding's bits to 0x10 and also invalidates the nested binding.
            this.dirtyFlags = 0x10L;
        }
        userInfoBinding.invalidateAll();
        requestRebind();
    }

    public static ItemCategoryDianpingExpertBinding bind(View view, DataBindingComponent component) {
        // Throws unless the root view carries this layout's root tag.
        if (!"layout/item_category_dianping_expert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryDianpingExpertBinding(component, view);
    }
}
