/*
 * Shows a UserProfile in a list item: gender, height, weight, birthday and city rows under a
 * header title. setProfile, or setVariable with the profile id, stores the profile, watches it as
 * observed slot 0 and sets a dirty bit. onFieldChange turns later gender, height, weight or
 * whole-object notifications into more bits. requestRebind then leads to executeBindings, which
 * takes and clears the bits under the lock and updates only the views whose bits are set.
 * mDirtyFlags is the shared state, guarded by synchronizing on the binding.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

public class ListviewItemPersonalProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of the rows and their title texts to slots 7 to 16 of the bindings
     * array; slots 0 to 6 hold the root, the header and the five value texts, whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_gender_id, 7);
        sViewsWithIds.put(R.id.profile_gender_title, 8);
        sViewsWithIds.put(R.id.profile_height_id, 9);
        sViewsWithIds.put(R.id.profile_height_title, 10);
        sViewsWithIds.put(R.id.profile_weight_id, 11);
        sViewsWithIds.put(R.id.profile_weight_title, 12);
        sViewsWithIds.put(R.id.profile_birthday_id, 13);
        sViewsWithIds.put(R.id.profile_birthday_title, 14);
        sViewsWithIds.put(R.id.profile_city_live_id, 15);
        sViewsWithIds.put(R.id.profile_city_live_title, 16);
    }

    private UserProfile profile;
    /**
     * Bit 0x1 is the profile object, 0x2 gender, 0x4 height, 0x8 weight and 0x10 a full rebind.
     * Bits 0x20 to 0x100 are only used on the local copy in executeBindings. The starting -1 is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public final RelativeLayout birthdayLayout;
    public final TextView birthdayTitle;
    public final TextView birthdayValue;
    public final RelativeLayout cityLiveLayout;
    public final TextView cityLiveTitle;
    public final TextView cityLiveValue;
    public final RelativeLayout genderLayout;
    public final TextView genderTitle;
    public final TextView genderValue;
    public final RelativeLayout heightLayout;
    public final TextView heightTitle;
    public final TextView heightValue;
    public final RelativeLayout weightLayout;
    public final TextView weightTitle;
    public final TextView weightValue;
    private final LinearLayout rootLayout;
    private final HeaderTitleLayout headerTitle;

    public ListviewItemPersonalProfileBinding(DataBindingComponent bindingComponent, View view) {
        // The third argument reserves one observed-field slot, which the profile uses as local
        // field 0.
        super(bindingComponent, view, 1);
        // 17 slots in all: 0 to 6 for the views filled from data and 7 to 16 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 17, includes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        headerTitle = (HeaderTitleLayout) bindings[1];
        headerTitle.setTag(null);
        birthdayLayout = (RelativeLayout) bindings[13];
        birthdayTitle = (TextView) bindings[14];
        birthdayValue = (TextView) bindings[5];
        birthdayValue.setTag(null);
        cityLiveLayout = (RelativeLayout) bindings[15];
        cityLiveTitle = (TextView) bindings[16];
        cityLiveValue = (TextView) bindings[6];
        cityLiveValue.setTag(null);
        genderLayout = (RelativeLayout) bindings[7];
        genderTitle = (TextView) bindings[8];
        genderValue = (TextView) bindings[2];
        genderValue.setTag(null);
        heightLayout = (RelativeLayout) bindings[9];
        heightTitle = (TextView) bindings[10];
        heightValue = (TextView) bindings[3];
        heightValue.setTag(null);
        weightLayout = (RelativeLayout) bindings[11];
        weightTitle = (TextView) bindings[12];
        weightValue = (TextView) bindings[4];
        weightValue.setTag(null);
        setRootTag(view);
        // Makes the first pass set the header title and every row, even before any profile is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask checked in
                // executeBindings and so forces every read and write on its own.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.profile :
                setProfile((UserProfile) variable);
                return true;
        }
        return false;
    }

    public void setProfile(UserProfile profile) {
        // Registers the new profile as local field 0, replacing any listener on the previous one,
        // so its property changes come back through onFieldChange.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized(this) {
            // Bit 0x1 is in every row's mask, so a new profile refreshes all five rows.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration this binding makes, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets the same bit as a new profile, refreshing every row.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // gender
            case BR.gender: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // height
            case BR.height: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // weight
            case BR.weight: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Any other property id, birthday included, returns false and sets no bit, so a
        // birthday-only notification does not refresh the birthday or city rows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String genderText = null;
        String profileHeightJavaLangString = null;
        String profileBirthdayJavaLangString = null;
        String profileWeightJavaLangString = null;
        Integer profileGender = null;
        boolean profileGenderIsNull = false;

        synchronized(this) {
            // The flags are copied and reset inside the lock, so changes that arrive during the
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.login.model.entity.UserProfile profile = this.profile;
        // 0x1f covers all five input bits; with none set, nothing is read and every local value
        // stays null.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Example: a height notification sets 0x4. Since 0x4 & 0x15 is nonzero, height is
                // read, while birthday (mask 0x11) and weight (mask 0x19) are skipped.
                if ((dirtyFlags & 0x15L) != 0 && profile != null) {
                    // read profile.height
                    profileHeightJavaLangString = profile.getHeight();
                }
                if ((dirtyFlags & 0x11L) != 0 && profile != null) {
                    // read profile.birthday
                    profileBirthdayJavaLangString = profile.getBirthday();
                }
                if ((dirtyFlags & 0x19L) != 0 && profile != null) {
                    // read profile.weight
                    profileWeightJavaLangString = profile.getWeight();
                }

                // Gender is read when bit 0x1, 0x2 or 0x10 is set; a null profile leaves
                // profileGender null, and so profileGenderIsNull is true.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (profile != null) {
                        // read profile.gender
                        profileGender = profile.getGender();
                    }
                    // read profile.gender == null
                    profileGenderIsNull = profileGender == null;
                    if ((dirtyFlags & 0x13L) != 0) {
                        if (profileGenderIsNull) {
                            // 0x100 and 0x80 only choose the gender branch on the local copy and
                            // never reach mDirtyFlags.
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                }
        }

        // Reached only when gender is non-null, so intValue never sees null here. Example: gender
        // 0 gives the popup_girl string, and gender 1 or 5 gives popup_man.
        if ((dirtyFlags & 0x80L) != 0) {
            // gender 0 is shown as female, any other value as male
            boolean profileGenderIsZero = profileGender.intValue() == 0;
            if ((dirtyFlags & 0x80L) != 0) {
                if (profileGenderIsZero) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            genderText = profileGenderIsZero
                    ? this.genderValue.getResources().getString(R.string.popup_girl)
                    : this.genderValue.getResources().getString(R.string.popup_man);
        }

        // A null gender, including one from a null profile, shows the common_null string instead
        // of a value.
        if ((dirtyFlags & 0x13L) != 0) {
            if (profileGenderIsNull) {
                genderText = this.genderValue.getResources().getString(R.string.common_null);
            }
        } else {
            genderText = null;
        }
        // The header text depends on no variable, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            // read @string/personal_setting_string
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.personal_setting_string));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read profile.birthday
            TextViewBindingAdapter.setText(this.birthdayValue, profileBirthdayJavaLangString);
            // The city row is built from the whole profile by ViewBindingAdapters, so it refreshes
            // with the birthday, on bit 0x1 or 0x10 only.
            ViewBindingAdapters.setLocationTextCompact(this.cityLiveValue, profile);
        }

        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.genderValue, genderText);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // Gets a null text when the profile is null; height, weight and birthday have no
            // common_null fallback.
            TextViewBindingAdapter.setText(this.heightValue, profileHeightJavaLangString);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.weightValue, profileWeightJavaLangString);
        }
    }

    public static ListviewItemPersonalProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout. A view from another layout, or one with no tag,
        // fails with RuntimeException before any binding is built.
        if (!"layout/listview_item_personal_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListviewItemPersonalProfileBinding(bindingComponent, view);
    }
}
