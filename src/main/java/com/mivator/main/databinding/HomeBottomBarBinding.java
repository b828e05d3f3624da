/*
 * Drives the badge on the home bottom bar. newCountText shows the sum of the user's taskNew and
 * its counter's newFansCount, and the badge is hidden when that sum is 0. Two objects are
 * observed: the User in slot 0 and the UserCounter it holds in slot 1. Slot 1 is re-registered on
 * every bind so that a replaced counter is followed. Changes to the user, its counter or taskNew
 * set bits 0x1, 0x2 and 0x4, invalidateAll sets 0x8, and any of them reruns the whole computation,
 * while the other views are only exposed to callers.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class HomeBottomBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_meiyan_RL, 3);
        sViewsWithIds.put(R.id.main_meiyan, 4);
        sViewsWithIds.put(R.id.main_yanzhi_RL, 5);
        sViewsWithIds.put(R.id.main_yanzhi, 6);
        sViewsWithIds.put(R.id.main_discover_RL, 7);
        sViewsWithIds.put(R.id.main_discover, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
        sViewsWithIds.put(R.id.main_my_RL, 10);
        // Slots 3 to 11 are looked up by these ids, so each field below gets whichever view holds
        // the id for its slot number; for example, slot 8 is main_discover and slot 10 is
        // main_my_RL.
        sViewsWithIds.put(R.id.tv_my_mivator, 11);
    }

    public final View divider;
    public final TextView newCountText;
    public final ImageView homeIcon;
    public final RelativeLayout discoverLayout;
    public final TextView discoverText;
    public final RelativeLayout meiyanLayout;
    public final RelativeLayout myLayout;
    public final RelativeLayout yanzhiLayout;
    public final TextView yanzhiText;
    public final RelativeLayout discoverRowLayout;
    private final LinearLayout rootLayout;
    public final TextView messageText;
    public final TextView myMivatorText;
    private User user;
    // dirty flag
    private long dirtyFlags = -1;

    public HomeBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots: the User and its UserCounter.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // divider and myLayout are both assigned slot 1, so they refer to the same view.
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.newCountText = (TextView) bindings[2];
        this.newCountText.setTag(null);
        this.homeIcon = (ImageView) bindings[8];
        this.discoverLayout = (RelativeLayout) bindings[7];
        this.discoverText = (TextView) bindings[4];
        this.meiyanLayout = (RelativeLayout) bindings[3];
        this.myLayout = (RelativeLayout) bindings[1];
        this.myLayout.setTag(null);
        this.yanzhiLayout = (RelativeLayout) bindings[10];
        this.yanzhiText = (TextView) bindings[6];
        this.discoverRowLayout = (RelativeLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[9];
        this.myMivatorText = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.user :
                setUser((com.mivator.login.model.entity.User) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setUser(User User) {
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
            case 1 :
                return onChangeUserCounter((com.mivator.login.model.entity.UserCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // A new counter object on the user (BR.counter) sets 0x2, the same bit as a change inside
        // the counter, because either one changes newFansCount.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.counter: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.taskNew: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only whole-counter notifications (BR._all) are handled; other ids return false.
     */
    private boolean onChangeUserCounter(UserCounter UserCounter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.login.model.entity.UserCounter userCounter = null;
        int userTaskNew = 0;
        com.mivator.login.model.entity.User user = this.user;
        int userCounterNewFansCount = 0;
        int userTaskNewUserCounterNewFansCount = 0;
        boolean stringIntegerToStringUserTaskNewUserCounterNewFansCountuserTaskNewUserCounterNewFansCount0 = false;
        int viewGONEviewVISIBLE = 0;
        java.lang.String stringIntegerToStringUserTaskNewUserCounterNewFansCount1 = null;

        // 0xf covers every bit an input can set, so the badge is recomputed all at once rather
        // than piece by piece.
        if ((dirtyFlags & 0xfL) != 0) {


                if (user != null) {
                    // read user.taskNew
                    userTaskNew = user.getTaskNew();
                    // read user.counter
                    userCounter = user.getCounter();
                }


                // Registering inside the bind keeps slot 1 on the counter the user holds now; a
                // null counter unregisters the slot so an old counter stops triggering rebinds.
                updateRegistration(1, userCounter);


                // A missing user or counter counts as 0. For example, taskNew 2 and newFansCount 3
                // give "5" shown, while 0 and 0 give "0" hidden with View.GONE.
                if (userCounter != null) {
                    // read user.counter.newFansCount
                    userCounterNewFansCount = userCounter.getNewFansCount();
                }
            // read user.taskNew + user.counter.newFansCount
            userTaskNewUserCounterNewFansCount = ((userTaskNew) + (userCounterNewFansCount));
            // read (user.taskNew + user.counter.newFansCount) == 0
            stringIntegerToStringUserTaskNewUserCounterNewFansCountuserTaskNewUserCounterNewFansCount0 = (userTaskNewUserCounterNewFansCount) == (0);
            // read String.valueOf(user.taskNew + user.counter.newFansCount)
            stringIntegerToStringUserTaskNewUserCounterNewFansCount1 = java.lang.String.valueOf(userTaskNewUserCounterNewFansCount);
            // Bit 0x20 for a zero sum and 0x10 otherwise go only into the local copy of the flags.
            if((dirtyFlags & 0xfL) != 0) {
                if(stringIntegerToStringUserTaskNewUserCounterNewFansCountuserTaskNewUserCounterNewFansCount0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (user.taskNew + user.counter.newFansCount) == 0 ? View.GONE : View.VISIBLE
                viewGONEviewVISIBLE = ((stringIntegerToStringUserTaskNewUserCounterNewFansCountuserTaskNewUserCounterNewFansCount0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The text is set even when the badge is about to be hidden, so it always matches the
            // current sum.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newCountText, stringIntegerToStringUserTaskNewUserCounterNewFansCount1);
            this.newCountText.setVisibility(viewGONEviewVISIBLE);
        }
    }

    public static HomeBottomBarBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise construction is refused with an
        // exception.
        if (!"layout/layout_home_bottom_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBottomBarBinding(component, view);
    }
}
