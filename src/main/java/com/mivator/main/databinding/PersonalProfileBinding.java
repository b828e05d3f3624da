/*
 * Holds the views of the personal profile item layout and feeds a UserProfile and a
 * BirthdayCheckListener into its birthday toggle switch and header. The setters and the observable
 * callback only set bits in dirtyFlags and request a rebind. executeBindings later snapshots those
 * bits, clears them and updates just the views whose inputs changed. Bit 1 tracks the profile, bit
 * 2 the handler and bit 4 a full refresh from invalidateAll; the constructor's call to
 * invalidateAll makes the first pass write every bound view. Apart from the switch and the header,
 * the view fields are plain lookups for callers to use.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.adapter.BirthdayCheckListener;
import com.mivator.widget.base.HeaderTitleLayout;

public class PersonalProfileBinding extends ViewDataBinding {

    /**
     * Null because the layout brings no included layouts into mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the array that
     * mapBindings returns. Slots 0 to 2 are left for the tagged views (root, header, switch),
     * which are located by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.personal_profile_common_id, 3);
        sViewsWithIds.put(R.id.edit_id, 4);
        sViewsWithIds.put(R.id.personal_profile_birthday_id, 5);
        sViewsWithIds.put(R.id.personal_profile_birthday_title_id, 6);
        sViewsWithIds.put(R.id.personal_profile_birthday_txt_id, 7);
        sViewsWithIds.put(R.id.personal_profile_constellation_id, 8);
        sViewsWithIds.put(R.id.personal_profile_constellation_title_id, 9);
        sViewsWithIds.put(R.id.personal_profile_constellation_txt_id, 10);
        sViewsWithIds.put(R.id.personal_profile_diseditable_txt_id, 11);
        sViewsWithIds.put(R.id.personal_profile_city_id, 12);
        sViewsWithIds.put(R.id.personal_profile_height_unit, 13);
        sViewsWithIds.put(R.id.personal_profile_height_id, 14);
        sViewsWithIds.put(R.id.personal_profile_disedit_single_id, 15);
        sViewsWithIds.put(R.id.personal_profile_disedit_single_txt_id, 16);
        sViewsWithIds.put(R.id.personal_profile_bottom_hint_id, 17);
        sViewsWithIds.put(R.id.personal_profile_toggle_id, 18);
        sViewsWithIds.put(R.id.personal_profile_toggle_txt, 19);
        sViewsWithIds.put(R.id.personal_profile_shape1_id, 20);
        sViewsWithIds.put(R.id.personal_profile_shape1_title_id, 21);
        sViewsWithIds.put(R.id.personal_profile_shape1_unit_id, 22);
        sViewsWithIds.put(R.id.personal_profile_shape1_txt_id, 23);
        sViewsWithIds.put(R.id.personal_profile_shape2_id, 24);
        sViewsWithIds.put(R.id.personal_profile_shape2_title_id, 25);
        sViewsWithIds.put(R.id.personal_profile_shape2_unit_id, 26);
        sViewsWithIds.put(R.id.personal_profile_shape2_txt_id, 27);
        sViewsWithIds.put(R.id.personal_profile_shape3_id, 28);
        sViewsWithIds.put(R.id.personal_profile_shape3_title_id, 29);
        sViewsWithIds.put(R.id.personal_profile_shape3_unit_id, 30);
        sViewsWithIds.put(R.id.personal_profile_shape3_txt_id, 31);
        sViewsWithIds.put(R.id.personal_profile_wheel, 32);
        sViewsWithIds.put(R.id.personal_wheel_1, 33);
        sViewsWithIds.put(R.id.personal_wheel_2, 34);
        sViewsWithIds.put(R.id.personal_profile_wheel_two, 35);
        sViewsWithIds.put(R.id.personal_wheel_two_1, 36);
        sViewsWithIds.put(R.id.personal_wheel_two_2, 37);
        sViewsWithIds.put(R.id.personal_wheel_two_3, 38);
        sViewsWithIds.put(R.id.personal_profile_wheel_three, 39);
        sViewsWithIds.put(R.id.personal_profile_datePicker, 40);
        sViewsWithIds.put(R.id.constellation_listview, 41);
    }
    // views
    public final ListView constellationListView;
    public final RelativeLayout profileRoot;
    public final EditText editText;
    public final RelativeLayout birthdayLayout;
    public final TextView birthdayTitle;
    public final TextView birthdayText;
    public final TextView bottomHint;
    public final TextView cityText;
    public final RelativeLayout commonLayout;
    public final RelativeLayout constellationLayout;
    public final TextView constellationTitle;
    public final TextView constellationText;
    public final DatePicker datePicker;
    public final RelativeLayout singleEditLayout;
    public final TextView singleEditText;
    public final RelativeLayout editableText;
    public final TextView heightText;
    public final TextView heightUnit;
    public final RelativeLayout shape1Layout;
    public final TextView shape1Title;
    public final EditText shape1Text;
    public final TextView shape1Unit;
    public final RelativeLayout shape2Layout;
    public final TextView shape2Title;
    public final EditText shape2Text;
    public final TextView shape2Unit;
    public final RelativeLayout shape3Layout;
    public final TextView shape3Title;
    public final EditText shape3Text;
    public final TextView shape3Unit;
    public final RelativeLayout toggleLayout;
    public final SwitchButton toggleSwitch;
    public final TextView toggleText;
    public final RelativeLayout wheelLayout;
    public final RelativeLayout wheelThreeLayout;
    public final RelativeLayout wheelTwoLayout;
    public final NumberPicker wheel1;
    public final NumberPicker wheel2;
    public final NumberPicker wheelTwo1;
    public final NumberPicker wheelTwo2;
    public final NumberPicker wheelTwo3;
    public final View rootView;
    public final HeaderTitleLayout headerTitle;
    // variables
    private UserProfile userProfile;
    /**
     * Source of the switch's check listener; changes to it are tracked by bit 2.
     */
    private BirthdayCheckListener handler;
    // bit set of the bindings still waiting for executeBindings
    private long dirtyFlags = -1L;

    public PersonalProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the one setProfile uses to watch the
        // profile.
        super(bindingComponent, root, 1);
        // 42 is the array size: the three tagged views plus slots 3 to 41 from sViewsWithIds. Each
        // field below casts its slot, so a view of another type at that id fails here with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.constellationListView = (ListView) bindings[41];
        this.profileRoot = (RelativeLayout) bindings[0];
        // Tagged views have their tag cleared once mapped, since it only served to find them.
        this.profileRoot.setTag(null);
        this.editText = (EditText) bindings[4];
        this.birthdayLayout = (RelativeLayout) bindings[5];
        this.birthdayTitle = (TextView) bindings[6];
        this.birthdayText = (TextView) bindings[7];
        this.bottomHint = (TextView) bindings[17];
        this.cityText = (TextView) bindings[12];
        this.commonLayout = (RelativeLayout) bindings[3];
        this.constellationLayout = (RelativeLayout) bindings[8];
        this.constellationTitle = (TextView) bindings[9];
        this.constellationText = (TextView) bindings[10];
        this.datePicker = (DatePicker) bindings[40];
        this.singleEditLayout = (RelativeLayout) bindings[15];
        this.singleEditText = (TextView) bindings[16];
        this.editableText = (RelativeLayout) bindings[11];
        this.heightText = (TextView) bindings[14];
        this.heightUnit = (TextView) bindings[13];
        this.shape1Layout = (RelativeLayout) bindings[20];
        this.shape1Title = (TextView) bindings[21];
        this.shape1Text = (EditText) bindings[23];
        this.shape1Unit = (TextView) bindings[22];
        this.shape2Layout = (RelativeLayout) bindings[24];
        this.shape2Title = (TextView) bindings[25];
        this.shape2Text = (EditText) bindings[27];
        this.shape2Unit = (TextView) bindings[26];
        this.shape3Layout = (RelativeLayout) bindings[28];
        this.shape3Title = (TextView) bindings[29];
        this.shape3Text = (EditText) bindings[31];
        this.shape3Unit = (TextView) bindings[30];
        this.toggleLayout = (RelativeLayout) bindings[18];
        this.toggleSwitch = (SwitchButton) bindings[2];
        this.toggleSwitch.setTag(null);
        this.toggleText = (TextView) bindings[19];
        this.wheelLayout = (RelativeLayout) bindings[32];
        this.wheelThreeLayout = (RelativeLayout) bindings[39];
        this.wheelTwoLayout = (RelativeLayout) bindings[35];
        this.wheel1 = (NumberPicker) bindings[33];
        this.wheel2 = (NumberPicker) bindings[34];
        this.wheelTwo1 = (NumberPicker) bindings[36];
        this.wheelTwo2 = (NumberPicker) bindings[37];
        this.wheelTwo3 = (NumberPicker) bindings[38];
        // Same slot-0 object as profileRoot, so both fields refer to the root view.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 4, which every mask in executeBindings contains, so the first pass
        // writes the switch state, its listener and the header image.
        invalidateAll();
    }

    public static PersonalProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag equals this layout tag. Any other view, including an
        // untagged one, throws a RuntimeException.
        if (!"layout/activity_personal_profile_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalProfileBinding(bindingComponent, view);
    }

    /**
     * Reached through onFieldChange when the observed profile notifies. Only a whole-object change
     * (BR._all) marks bit 1 and returns true to ask for a rebind; other field ids return false and
     * leave the views alone.
     */
    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setProfile(UserProfile profile) {
        // Moves the slot-0 observer from the previous profile to this one, so later notifications
        // from it reach onFieldChange.
        updateRegistration(0, profile);
        this.userProfile = profile;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.profile);
        // Schedules executeBindings instead of touching views now, so several setter calls share
        // one pass.
        super.requestRebind();
    }

    /**
     * Marks only bit 2: the next pass reattaches the switch's listener but leaves its checked
     * state as the user set it.
     */
    public void setHandler(BirthdayCheckListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setHandler((BirthdayCheckListener) variable);
                return true;
            case BR.profile:
                setProfile((UserProfile) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so a change that arrives while views are
        // being written sets its bit again and gets its own pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BirthdayCheckListener currentHandler = handler;
        UserProfile profile = userProfile;

        // Mask 6 means the handler changed (2) or a full refresh is due (4). With a null handler
        // the switch receives a null listener.
        CompoundButton.OnCheckedChangeListener birthdayListener =
                (dirtyFlags & 6L) != 0L && currentHandler != null ? currentHandler.birthdayListener : null;
        boolean birthdayChecked;

        // Mask 5 means the profile changed (1) or a full refresh is due (4). For example,
        // birthdayStatus 1 gives a checked switch, while a null profile, a null status or 0 gives
        // an unchecked one.
        if ((dirtyFlags & 5L) != 0L) {
            Integer birthdayStatus = profile != null ? profile.getBirthdayStatus() : null;
            boolean statusIsOne = birthdayStatus != null && birthdayStatus.intValue() == 1;
            if ((dirtyFlags & 5L) != 0L) {
                if (statusIsOne) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            birthdayChecked = statusIsOne;
        } else {
            birthdayChecked = false;
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Written only for a profile change or full refresh, so a handler-only change keeps
            // the current toggle position.
            this.toggleSwitch.setCheckedImmediately(birthdayChecked);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.toggleSwitch.setOnCheckedChangeListener(birthdayListener);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // The drawable depends on no variable, so it is set only on a full refresh (bit 4).
            this.headerTitle.setRightImageViewResource(getDrawableFromResource(headerTitle, R.drawable.send_news_selector));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs. Pending bits 1 and 2 are replaced by 4, which every mask also
     * tests, so no pending update is lost.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
