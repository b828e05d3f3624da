/*
 * Binds a ViewPager to a UserDetailState and a UserDetailPresenter. The pages come from the logo
 * list of the user inside the state's detail entity, laid out with the state's itemBinding, and
 * the presenter supplies the page-change listener. The detail entity is observed in slot 0 and its
 * user in slot 1, both re-registered on each pass that rebinds the pages, so replacing the user or
 * its logo list refreshes the pager. Bits of mDirtyFlags: 1 entity, 2 user, 4 click handler, 8
 * state, 16 logo list, 32 full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.viewmodel.UserDetailState;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

public class ViewpagerTitleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ViewPager mViewPager;
    private UserDetailPresenter mClickHandler;
    private UserDetailState mPresenter;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public ViewpagerTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the state's detail entity and 1 for that entity's user.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mViewPager = (ViewPager) bindings[1];
        this.mViewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is included in both masks of executeBindings, so the first pass sets both the
            // listener and the adapter.
            this.mDirtyFlags = 32;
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
            case BR.listener:
                setClickHandler((UserDetailPresenter) variable);
                return true;
            case BR.viewHolder:
                // The state arrives under the BR.viewHolder id and is stored through setPresenter,
                // which marks bit 8.
                setPresenter((UserDetailState) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickHandler(UserDetailPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPresenter(UserDetailState Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    public static ViewpagerTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/viewpager_title_0".equals(view.getTag())) {
            return new ViewpagerTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((PUserDetailEntity) object, fieldId);
            case 1:
                return onChangeUser((User) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEntity(PUserDetailEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            // A BR.user notification from the entity marks the same bit 2 as a whole-user change,
            // since the pages come from that user.
            case BR.user:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            // Only logoList is followed among the user's properties; any other id returns false
            // and leaves the pager alone.
            case BR.logoList:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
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
        UserDetailPresenter clickHandler = this.mClickHandler;
        PUserDetailEntity entity = null;
        ItemBinding itemBinding = null;
        UserDetailState presenter = this.mPresenter;
        ViewPager.OnPageChangeListener onPageListener = null;
        // Mask 36 is bits 4 and 32: only a new click handler or a full invalidation replaces the
        // page-change listener, and a null handler clears it.
        if ((36 & dirtyFlags) != 0 && clickHandler != null) {
            onPageListener = clickHandler.pageChangeListener;
        }
        List items;
        // Mask 59 is bits 1, 2, 8, 16 and 32, every input of the adapter except the click handler.
        // Example: a logoList change sets bit 16, so 59 & 16 resets the adapter while 36 & 16 is 0
        // and the listener stays.
        if ((59 & dirtyFlags) != 0) {
            if (presenter != null) {
                entity = presenter.detail;
                itemBinding = presenter.itemBinding;
            }
            // Registration runs even with a null state, passing null so the previous entity stops
            // being observed.
            updateRegistration(0, entity);
            User publicUser;
            if (entity != null) {
                publicUser = entity.getUser();
            } else {
                publicUser = null;
            }
            // The user is registered in slot 1 each pass, following whichever user the current
            // entity holds.
            updateRegistration(1, publicUser);
            if (publicUser != null) {
                items = publicUser.getLogos();
            } else {
                items = null;
            }
        } else {
            itemBinding = null;
            items = null;
        }
        if ((36 & dirtyFlags) != 0) {
            this.mViewPager.setOnPageChangeListener(onPageListener);
        }
        if ((59 & dirtyFlags) != 0) {
            // With a null state both the item binding and the items reach the adapter call as
            // null.
            BindingCollectionAdapters.setAdapter(this.mViewPager,
                    itemBinding, items);
        }
    }
}
