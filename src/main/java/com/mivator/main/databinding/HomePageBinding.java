/*
 * Generated data-binding class for the home page layout: it holds the list, root layout and header
 * views, stores a User and a ProfileViewModel, and pushes them into those views. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them under the lock, and updates only the views
 * whose mask matches. The user's nickname goes to the header's middle text, and the view model's
 * item binding and items go to the ListView adapter. Observers sit on the User in slot 1 and on
 * the view model's items list in slot 0, so changes to either come back through onFieldChange.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;

public class HomePageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ListView listView;
    private final android.widget.LinearLayout contentLayout;
    public final com.mivator.widget.base.HeaderTitleLayout headerTitle;
    // variables
    private com.mivator.person_setup.model.ProfileViewModel viewModel;
    private com.mivator.login.model.entity.User user;

    public HomePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching ids 0 (the items list) and 1 (the
        // user) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Maps three views out of root. Index 0 is the root LinearLayout, 1 is the header and 2 is
        // the list, which is why the casts below use those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[2];
        this.listView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting dirty value is replaced by
        // the single invalidate-all bit 0x20, which both masks in executeBindings include.
        invalidateAll();
    }

    public static HomePageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws.
        if (!"layout/activity_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomePageBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        // Overwrites rather than ORs. 0x20 alone is enough because the masks 0x29 and 0x32 both
        // contain it, so every view rebinds.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns whether the id belongs to this layout. The listener id is accepted, but nothing
        // is stored for it.
        boolean variableSet = true;
        if (BR.listener == variableId) {

        }
        else if (BR.user == variableId) {
            setUser((com.mivator.login.model.entity.User) variable);
        }
        else if (BR.modelView == variableId) {
            setViewModel((com.mivator.person_setup.model.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(com.mivator.login.model.entity.User User) {
        // Moves the slot 1 observer to the new user, so later changes to it arrive in
        // onChangeUser. Flag 0x2 then selects only the header update: 0x2 & 0x32 is nonzero and
        // 0x2 & 0x29 is zero.
        updateRegistration(1, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public void setHandler(com.mivator.person_setup.adapter.GradeExplainClickListener Handler) {
    }
    public void setViewModel(com.mivator.person_setup.model.ProfileViewModel ViewModel) {
        // No registration happens here. The items list is observed only once executeBindings reads
        // it from this view model under flag 0x8.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids are the ones given to updateRegistration. Returning true marks the change as
        // needing a rebind, and false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((android.databinding.ObservableList<com.mivator.person_setup.entity.ProfileItemEntity>) object, fieldId);
            case 1 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(android.databinding.ObservableList<com.mivator.person_setup.entity.ProfileItemEntity> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object change sets the user bit and a nickname change sets 0x10. Any other user
     * property returns false, so it does not refresh the header.
     */
    private boolean onChangeUser(com.mivator.login.model.entity.User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.nickname: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen in one locked block, so bits that a setter sets
        // meanwhile survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringNicknameUser = null;
        com.mivator.person_setup.model.ProfileViewModel viewModel = this.viewModel;
        com.mivator.login.model.entity.User user = this.user;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding<com.mivator.person_setup.entity.ProfileItemEntity> javaLangObjectViewModelItemBinding = null;
        android.databinding.ObservableList<com.mivator.person_setup.entity.ProfileItemEntity> viewModelItems = null;

        // 0x29 covers the items list (0x1), the view model (0x8) and invalidate-all (0x20).
        if ((dirtyFlags & 0x29L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    javaLangObjectViewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Called even when the view model is null, passing null so the old list stops
                // being observed; otherwise the new list takes slot 0.
                updateRegistration(0, viewModelItems);
        }
        // 0x32 covers the user (0x2), its nickname (0x10) and invalidate-all (0x20).
        if ((dirtyFlags & 0x32L) != 0) {


                if (user != null) {
                    // read user.nickname
                    stringNicknameUser = user.getNickname();
                }
        }

        if ((dirtyFlags & 0x29L) != 0) {

            // Both values are null when the view model is null, and they are passed to the adapter
            // helper unchanged.
            BindingCollectionAdapters.setAdapter(this.listView, javaLangObjectViewModelItemBinding, viewModelItems);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null user leaves stringNicknameUser null, and that null is passed to the header as
            // is.
            this.headerTitle.setMiddleText(stringNicknameUser);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.items
        0x2L: user
        0x8L: viewModel
        0x10L: user.nickname
        0x20L: invalidate all
    flag mapping end*/
}
