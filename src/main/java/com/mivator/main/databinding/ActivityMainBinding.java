/*
 * Binds the main tab screen, which includes a bottom bar layout with its own nested binding, and
 * forwards a single observable User variable to it. Setting the user registers it in local slot 0,
 * and a whole-object change to it sets bit 1. invalidateAll uses bit 2 and also invalidates the
 * nested bar. executeBindings passes the user down when either bit is set and then always runs the
 * bar's pending work, so the bar is refreshed in the same pass as this layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // The bottom bar layout is included inside the view at slot 1, and its nested binding
        // object is placed in slot 2 of the mapped array.
        sIncludes.setIncludes(1, new String[]{"layout_home_bottom_bar"}, new int[]{2}, new int[]{R.layout.layout_home_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_layout_id, 3);
        sViewsWithIds.put(android.R.id.tabs, 4);
        sViewsWithIds.put(android.R.id.tabcontent, 5);
    }
    // views
    public final RelativeLayout activityMainLayout;
    public final LinearLayout bottomBarContainer;
    public final FrameLayout tabContent;
    public final TabHost tabHost;
    public final TabWidget tabWidget;
    private final HomeBottomBarBinding homeBottomBar;
    private User mUser;

    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument 1 reserves one observed field slot, used for the user at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityMainLayout = (RelativeLayout) bindings[3];
        this.bottomBarContainer = (LinearLayout) bindings[1];
        this.bottomBarContainer.setTag(null);
        this.homeBottomBar = (HomeBottomBarBinding) bindings[2];
        this.tabContent = (FrameLayout) bindings[5];
        this.tabHost = (TabHost) bindings[0];
        this.tabHost.setTag(null);
        this.tabWidget = (TabWidget) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bar can hold its own pending changes, so this binding reports pending work if
        // either it or the bar is dirty.
        if (homeBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.user :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidating the bar as well means the next pass redraws it fully even when the user did
        // not change.
        homeBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(User Userobj, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change is handled; a change reported for a single User property
            // returns false and schedules nothing.
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        // Registers the new user in slot 0 before storing it, so later change notifications from
        // that object reach onFieldChange.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        // 0x3 covers bit 1 from setUser or a user change, and bit 2 from invalidateAll. For
        // example, after invalidateAll alone the flags are 2, so the current user, possibly null,
        // is still pushed to the bar.
        if ((dirtyFlags & 0x3L) != 0) {
            homeBottomBar.setUser(user);
        }
        // Runs outside the flag check so that changes made directly on the bar binding are flushed
        // in this pass too.
        homeBottomBar.executePendingBindings();
    }

}
