/*
 * Binds a footer that shows a user's interests: a title and divider that hide when the profile's
 * interest text is empty, and a grid of interest tags supplied by a ProfileViewModel. Setters and
 * observable change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the object lock and updates just the views whose bits
 * are set. The User, its UserProfile and the view model's interest list are observed in slots 1, 0
 * and 2, and onFieldChange routes their change events by slot number to the matching handler.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.model.ProfileViewModel;
import com.mivator.person_setup.wight.PersonnalTitleLayout;
import com.mivator.widget.InnerGridView;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PersonalDetailFooterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Grid of interest tags; its column count and adapter are rebound whenever the view model or
     * its interest list changes.
     */
    public final InnerGridView gridInterests;
    private final LinearLayout llInterestContainer;
    private final PersonnalTitleLayout interestTitleLayout;
    private final RelativeLayout rlInterestDivider;
    // variables
    private User mUser;
    private ProfileViewModel mViewModel;
    /**
     * Dirty bits: 0x1 profile, 0x2 user, 0x4 interest list, 0x8 view model, 0x10 profile interest
     * text, 0x20 full refresh. The -1 start value is replaced by 0x20 in invalidateAll before the
     * constructor returns.
     */
    private long mDirtyFlags = -1L;

    public PersonalDetailFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Collects the four tagged views, indices 0 to 3, from the inflated root; the 3 passed to
        // super is the number of observed slots used by updateRegistration.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.gridInterests = (InnerGridView) bindings[3];
        this.gridInterests.setTag(null);
        this.llInterestContainer = (LinearLayout) bindings[0];
        this.llInterestContainer.setTag(null);
        this.interestTitleLayout = (PersonnalTitleLayout) bindings[1];
        this.interestTitleLayout.setTag(null);
        this.rlInterestDivider = (RelativeLayout) bindings[2];
        this.rlInterestDivider.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no setter
        // is ever called.
        invalidateAll();
    }

    public static PersonalDetailFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root view not tagged for the personal_detail_footer layout, so a mismatched
        // layout fails here instead of casting the wrong views.
        if (!"layout/personal_detail_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalDetailFooterBinding(bindingComponent, view);
    }

    /**
     * Slot 0 handler: a whole-object change sets the profile bit, while a change to the interest
     * property sets only 0x10, which reruns the visibility block but not the grid block.
     */
    private boolean onChangeUserProfile(UserProfile UserProfile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.interest: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 handler: a change to the user's profile property reuses bit 0x1, so executeBindings
     * fetches the new UserProfile and moves the slot 0 registration to it.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.profile: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 handler: any list change sets 0x4 so the grid's column count and adapter are rebound
     * with the current size.
     */
    private boolean onChangeInterestTags(android.databinding.ObservableArrayList<String> InterestTags, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the new user in slot 1 before storing it, so its later property changes reach
     * onChangeUser; passing null drops the observation and hides the interest title and divider on
     * the next rebind.
     */
    public void setUser(User User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Unlike setUser, the view model itself is not observed; only its interests list is, and
     * executeBindings registers that.
     */
    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.modelView == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else if (BR.user == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserProfile((UserProfile) object, fieldId);
            case 1:
                return onChangeUser((User) object, fieldId);
            case 2:
                return onChangeInterestTags((android.databinding.ObservableArrayList<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits in one locked step, so changes arriving during the
        // rebind set fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        ItemBinding interestItemBinding = null;
        User user = mUser;
        android.databinding.ObservableArrayList interestTags = null;
        int interestTagsSizeInt4Int3 = 0;
        int userProfileInterestIsEmptyViewGONEViewVISIBLE = 0;

        // 0x2c covers the interest list, the view model and a full refresh. Example: five tags are
        // more than three, so four columns; two tags, or a null view model (size taken as 0), give
        // three.
        if ((dirtyFlags & 0x2cL) != 0) {
            if (viewModel != null) {
                interestItemBinding = viewModel.interestItemBinding;
                interestTags = viewModel.interests;
            }
            // Re-registering slot 2 on every pass follows the list when the view model now holds a
            // different one, and a null list drops the observation.
            updateRegistration(2, interestTags);
            boolean moreThanThreeTags = (interestTags != null ? interestTags.size() : 0) > 3;
            if ((dirtyFlags & 0x2cL) != 0) {
                if (moreThanThreeTags) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            interestTagsSizeInt4Int3 = moreThanThreeTags ? 4 : 3;
        }
        // 0x33 covers the profile, the user, the interest text and a full refresh; a null user, a
        // null profile or null or empty interest text all give View.GONE.
        if ((dirtyFlags & 0x33L) != 0) {
            UserProfile userProfile = null;
            if (user != null) {
                userProfile = user.getProfile();
            }
            updateRegistration(0, userProfile);
            boolean userProfileInterestIsEmpty = TextUtils.isEmpty(userProfile != null ? userProfile.getInterest() : null);
            if ((dirtyFlags & 0x33L) != 0) {
                if (userProfileInterestIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            userProfileInterestIsEmptyViewGONEViewVISIBLE = userProfileInterestIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.gridInterests.setNumColumns(interestTagsSizeInt4Int3);
            BindingCollectionAdapters.setAdapter(this.gridInterests, interestItemBinding, interestTags);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.interestTitleLayout.setVisibility(userProfileInterestIsEmptyViewGONEViewVISIBLE);
            this.rlInterestDivider.setVisibility(userProfileInterestIsEmptyViewGONEViewVISIBLE);
        }
        // The title text is fixed, so it is set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.interestTitleLayout.setTxt(this.interestTitleLayout.getResources().getString(R.string.personal_interests));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses no pending work, because 0x20 lies inside every
            // mask that updates a view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
