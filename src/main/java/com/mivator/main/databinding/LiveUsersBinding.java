/*
 * Binds a block of live users: a top layout, a title, an icon and a recycler view whose items
 * report clicks. An item handler supplies the click listener. A view model supplies the users,
 * their item binding, the title and a compact flag. The top layout shows unless the user list is
 * empty, and the icon shows only when compact is true. Nothing is observed, so the views change
 * only when a setter runs or invalidateAll is called.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

public class LiveUsersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no binding tags: the view with id top goes to index 4 and line
        // to index 5.
        sViewsWithIds.put(com.mivator.main.R.id.top, 4);
        sViewsWithIds.put(com.mivator.main.R.id.line, 5);
    }
    public final android.view.View lineView;
    private final android.widget.LinearLayout topLayout;
    private com.mivator.liveusers.handler.LiveUserItemHandler mLiveUsersModel;
    private com.mivator.liveusers.viewmodel.LiveUsersViewModel mUsersListModel;

    public LiveUsersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six entries: 0 top layout, 1 title, 2 icon, 3 recycler, 4 header, 5 line. Only the
        // tagged ones, 0 to 3, have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.lineView = (android.view.View) bindings[5];
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // The all-ones initial flags give way to the full-rebind bit, so the first pass also
        // installs the layout manager.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // BR.listener selects the item handler and BR.modelView the list model; any other id
        // returns false.
        if (BR.listener == variableId) {
            setLiveUsersModel((com.mivator.liveusers.handler.LiveUserItemHandler) variable);
        }
        else if (BR.modelView == variableId) {
            setUsersListModel((com.mivator.liveusers.viewmodel.LiveUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 reruns only the recycler bind, handing it this handler's item click listener.
     */
    public void setLiveUsersModel(com.mivator.liveusers.handler.LiveUserItemHandler LiveUsersModel) {
        this.mLiveUsersModel = LiveUsersModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x2 reruns visibility, title and the recycler bind.
     */
    public void setUsersListModel(com.mivator.liveusers.viewmodel.LiveUsersViewModel UsersListModel) {
        this.mUsersListModel = UsersListModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.liveusers.handler.LiveUserItemHandler liveUsersModel = mLiveUsersModel;
        java.util.List usersListModelUsers = null;
        int usersListModelUsersVisibility = 0;
        com.mivator.liveusers.viewmodel.LiveUsersViewModel usersListModel = mUsersListModel;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding usersListModelItemBinding = null;
        com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener liveUsersModelItemClickListener = null;
        java.lang.String usersListModelTitle = null;
        int usersListModelCompactVisibility = 0;

        // Mask 0x7 means any setter call or a full rebind reads both objects. A null handler or
        // model leaves the listener, users and item binding null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (liveUsersModel != null) {
                liveUsersModelItemClickListener = liveUsersModel.itemClickListener;
            }
            if (usersListModel != null) {
                usersListModelUsers = usersListModel.users;
                usersListModelItemBinding = usersListModel.itemBinding;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // a missing list keeps the top layout visible
                boolean usersListModelUsersNotEmpty = (usersListModelUsers != null) ? !usersListModelUsers.isEmpty() : true;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (usersListModelUsersNotEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Example: an empty list gives GONE for the top layout, while a list of three
                // users or a null list gives VISIBLE.
                usersListModelUsersVisibility = ((usersListModelUsersNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title and compact are read only from a non-null model; a null model leaves the title
            // null and compact false, which hides the icon.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean usersListModelCompact = false;
                if (usersListModel != null) {
                    usersListModelCompact = usersListModel.compact;
                    usersListModelTitle = usersListModel.title;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (usersListModelCompact) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                usersListModelCompactVisibility = ((usersListModelCompact) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Applied only when the model changed or a full rebind is due. A handler-only change skips
        // this, and it has to, because the locals still hold their defaults on that path.
        if ((dirtyFlags & 0x6L) != 0) {
            this.topLayout.setVisibility(usersListModelUsersVisibility);
            this.iconView.setVisibility(usersListModelCompactVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, usersListModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The layout manager depends on no variable, so it is installed only on a full rebind.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits passes the current item binding, list and click listener, so
            // replacing either object rebinds the whole recycler.
            com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewBindings.bind(this.recyclerView, usersListModelItemBinding, usersListModelUsers, liveUsersModelItemClickListener);
        }
    }
    private final android.widget.ImageView iconView;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout headerLayout;
    // bit 0: liveUsersModel, bit 1: usersListModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The root's tag must name this layout; any other view, or one without a tag, throws before a
     * binding is built.
     */
    public static LiveUsersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_live_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveUsersBinding(bindingComponent, view);
    }
}
