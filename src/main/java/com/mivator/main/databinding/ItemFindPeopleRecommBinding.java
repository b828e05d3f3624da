/*
 * Binds one recommended-user card: a nested user-info layout plus up to three picture slots filled
 * from the user's sayings list. Setting the user, or a whole-object change notification, marks bit
 * 0x1. executeBindings then derives from the list size which slots show, which DynamicPic each
 * slot holds and which urls to load. Each sayings read is gated by bits set from the size checks,
 * so get(1) and get(2) run only when the list is long enough. The nested binding receives the same
 * user and is flushed at the end of every pass, and both invalidateAll and hasPendingBindings
 * forward to it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.login.model.dynamic.DynamicPic;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemFindPeopleRecommBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one included layout under the root at index 0: item_user_info_layout, placed at
        // binding index 8 of the 9 mapped entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
                new String[] {"item_user_info_layout"},
                new int[] {8},
                new int[] {R.layout.item_user_info_layout});
        sViewsWithIds = null;
    }
    // views
    public final ImageView firstPicture;
    public final ImageView secondPicture;
    public final ImageView thirdPicture;
    /**
     * This child binding belongs to the include. It is private and is driven entirely from this
     * class.
     */
    private final UserInfoLayoutBinding userInfoLayoutBinding;
    private final RelativeLayout rootLayout;
    private final RelativeLayout firstPictureLayout;
    private final RelativeLayout secondPictureLayout;
    private final RelativeLayout thirdPictureLayout;
    public final LinearLayout sayingsLayout;
    // variables
    private com.mivator.login.model.entity.User mUser;

    // dirty flags: 0x1 user, 0x2 full rebind; the higher bits record which sayings pictures exist
    private long mDirtyFlags = -1L;

    public ItemFindPeopleRecommBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.firstPicture = (ImageView) bindings[3];
        this.firstPicture.setTag(null);
        this.secondPicture = (ImageView) bindings[5];
        this.secondPicture.setTag(null);
        this.thirdPicture = (ImageView) bindings[7];
        this.thirdPicture.setTag(null);
        // The include slot holds the child binding object rather than a view, which is why it is
        // cast to a binding and its tag is not cleared.
        this.userInfoLayoutBinding = (UserInfoLayoutBinding) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstPictureLayout = (RelativeLayout) bindings[2];
        this.firstPictureLayout.setTag(null);
        this.secondPictureLayout = (RelativeLayout) bindings[4];
        this.secondPictureLayout.setTag(null);
        this.thirdPictureLayout = (RelativeLayout) bindings[6];
        this.thirdPictureLayout.setTag(null);
        this.sayingsLayout = (LinearLayout) bindings[1];
        this.sayingsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemFindPeopleRecommBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_find_people_recomm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindPeopleRecommBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone forces the 0x3 branch in executeBindings, and that branch then sets every
            // derived bit the later reads need.
            mDirtyFlags = 0x2L;
        }
        
        // Invalidating the child as well makes a full refresh reach the included user-info views.
        userInfoLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child is flushed from this
        // class's executeBindings.
        if (userInfoLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.user :
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(com.mivator.login.model.entity.User User) {
        // Registers the User in slot 0 so that its notifications reach onFieldChange, then marks
        // bit 0x1 and schedules a pass.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets the dirty bit. A notification for any single User property returns false
     * and does not redraw the card until a whole-object change or a new User arrives.
     */
    private boolean onChangeUser(com.mivator.login.model.entity.User User, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondPictureUrl = null;
        final com.mivator.login.model.entity.User user = mUser;
        DynamicPic userSayings1 = null;
        DynamicPic userSayings2 = null;
        List<DynamicPic> userSayings;
        int firstPictureLayoutVisibility;
        int sayingsLayoutVisibility;
        int thirdPictureLayoutVisibility;
        boolean hasThreeSayings;
        boolean hasOneSaying;
        boolean hasTwoSayings;
        int secondPictureLayoutVisibility;

        // 0x1 and 0x2 are the only input bits, so all derived values are recomputed together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.sayings
                userSayings = user.getSayings();
            } else {
                userSayings = null;
            }
            int userSayingsSize;
            if (userSayings != null) {
                // read user.sayings.size()
                userSayingsSize = userSayings.size();
            } else {
                userSayingsSize = 0;
            }
            // A null user or a null list counts as size 0. For example, size 2 gives noSayings
            // false, hasOneSaying and hasTwoSayings true, and hasThreeSayings false.
            boolean noSayings = userSayingsSize == 0;
            hasThreeSayings = userSayingsSize >= 3;
            hasOneSaying = userSayingsSize >= 1;
            hasTwoSayings = userSayingsSize >= 2;
            if ((dirtyFlags & 0x3L) != 0) {
                if (noSayings) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Each size check sets a pair of bits that later gates one list read. hasThreeSayings
            // sets 0x8 and 0x200000, hasOneSaying sets 0x80 and 0x2000, and hasTwoSayings sets
            // 0x20 and 0x800; the other branches set bits that mark the false cases.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasThreeSayings) {
                    dirtyFlags = 0x200000L | (0x8L | dirtyFlags | 0x8000L);
                }
                else {
                    dirtyFlags = 0x100000L | (0x4L | dirtyFlags | 0x4000L);
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasOneSaying) {
                    dirtyFlags = 0x80000L | (0x80L | dirtyFlags | 0x2000L);
                }
                else {
                    dirtyFlags = 0x40000L | (0x40L | dirtyFlags | 0x1000L);
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasTwoSayings) {
                    dirtyFlags = 0x20000L | (0x20L | dirtyFlags | 0x800L);
                }
                else {
                    dirtyFlags = 0x10000L | (0x10L | dirtyFlags | 0x400L);
                }
            }
            // Picture slots use INVISIBLE, so an absent picture keeps its space in the row. An
            // empty list removes the whole sayings row with GONE.
            firstPictureLayoutVisibility = hasOneSaying ? View.VISIBLE : View.INVISIBLE;
            sayingsLayoutVisibility = noSayings ? View.GONE : View.VISIBLE;
            thirdPictureLayoutVisibility = hasThreeSayings ? View.VISIBLE : View.INVISIBLE;
            secondPictureLayoutVisibility = hasTwoSayings ? View.VISIBLE : View.INVISIBLE;
        } else {
            sayingsLayoutVisibility = 0;
            thirdPictureLayoutVisibility = 0;
            hasThreeSayings = false;
            hasOneSaying = false;
            hasTwoSayings = false;
            secondPictureLayoutVisibility = 0;
            firstPictureLayoutVisibility = 0;
            userSayings = null;
        }
        // get(1) runs only when the list has at least two entries, since both gate bits come from
        // hasTwoSayings.
        if ((dirtyFlags & 0x820L) != 0) {
            if (userSayings != null) {
                // read user.sayings.get(1)
                userSayings1 = userSayings.get(1);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // ImageUrlUtils2.getUrl turns the entry's pic field into a url. A null entry
                // passes null.
                secondPictureUrl = ImageUrlUtils2.getUrl(userSayings1 != null ? userSayings1.pic : null);
            }
        }
        java.lang.String thirdPictureUrl;
        // get(2) likewise runs only with at least three entries, through the 0x8 and 0x200000
        // bits.
        if ((dirtyFlags & 0x200008L) != 0) {
            if (userSayings != null) {
                // read user.sayings.get(2)
                userSayings2 = userSayings.get(2);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                thirdPictureUrl = ImageUrlUtils2.getUrl(userSayings2 != null ? userSayings2.pic : null);
            } else {
                thirdPictureUrl = null;
            }
        } else {
            thirdPictureUrl = null;
        }
        java.lang.String firstPictureUrl;
        DynamicPic userSayings0;
        // get(0) needs at least one entry, through the 0x80 and 0x2000 bits.
        if ((dirtyFlags & 0x2080L) != 0) {
            if (userSayings != null) {
                // read user.sayings.get(0)
                userSayings0 = userSayings.get(0);
            } else {
                userSayings0 = null;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                firstPictureUrl = ImageUrlUtils2.getUrl(userSayings0 != null ? userSayings0.pic : null);
            } else {
                firstPictureUrl = null;
            }
        } else {
            userSayings0 = null;
            firstPictureUrl = null;
        }
        // only the pictures that exist get an url and a click target
        java.lang.String shownThirdPictureUrl;
        java.lang.String shownFirstPictureUrl;
        DynamicPic shownSecondPic;
        DynamicPic shownFirstPic;
        java.lang.String shownSecondPictureUrl;
        DynamicPic shownThirdPic;
        // Slots beyond the list size get a null url and a null click target. For example, size 1
        // leaves the second and third url and DynamicPic null while those slots are INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            shownThirdPictureUrl = hasThreeSayings ? thirdPictureUrl : null;
            shownFirstPictureUrl = !hasOneSaying ? null : firstPictureUrl;
            shownSecondPic = hasTwoSayings ? userSayings1 : null;
            shownFirstPic = hasOneSaying ? userSayings0 : null;
            shownSecondPictureUrl = hasTwoSayings ? secondPictureUrl : null;
            shownThirdPic = hasThreeSayings ? userSayings2 : null;
        } else {
            shownThirdPictureUrl = null;
            shownFirstPictureUrl = null;
            shownSecondPic = null;
            shownFirstPic = null;
            shownSecondPictureUrl = null;
            shownThirdPic = null;
        }
        // All view writes share the 0x3 mask, so every pass with work rewrites all three slots and
        // hands the user to the child binding.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.firstPicture, shownFirstPictureUrl);
            ImageLoader.loadImage(this.secondPicture, shownSecondPictureUrl);
            ImageLoader.loadImage(this.thirdPicture, shownThirdPictureUrl);
            this.userInfoLayoutBinding.setUser(user);
            ViewBindingAdapters.setDynamicClickListener(this.firstPictureLayout, shownFirstPic);
            this.firstPictureLayout.setVisibility(firstPictureLayoutVisibility);
            ViewBindingAdapters.setDynamicClickListener(this.secondPictureLayout, shownSecondPic);
            this.secondPictureLayout.setVisibility(secondPictureLayoutVisibility);
            ViewBindingAdapters.setDynamicClickListener(this.thirdPictureLayout, shownThirdPic);
            this.thirdPictureLayout.setVisibility(thirdPictureLayoutVisibility);
            this.sayingsLayout.setVisibility(sayingsLayoutVisibility);
        }
        // This call runs on every pass, even when no bits were dirty here, so the child's own
        // pending changes are applied at the same time.
        this.userInfoLayoutBinding.executePendingBindings();
    }
}
