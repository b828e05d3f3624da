/*
 * Binds the personal settings screen. A User, a ProfileClickHandlers set of listeners and a
 * ProfileEditState holding a logo list feed the header, the verified, pay, certified and expert
 * rows, the nickname, number, title, interest and expert-tag texts, and the logo grid. Three
 * objects are observed: slot 0 is the logo list, slot 1 the user's profile and slot 2 the user.
 * Their notifications, like the three setters, only OR bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, re-reads only what they demand, re-registers the
 * profile and list it finds, and writes each view group under the same mask it computed it with.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.helper.BooleanUtils;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.adapter.ProfileClickHandlers;
import com.mivator.person_setup.model.ProfileEditState;
import com.mivator.userdetail.binding.ExpertTagsBinder;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.base.HeaderTitleLayout;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

public class PersonalSetupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 20 to 24 are untagged views found by id; slots 0 to 19 are the tagged bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_xynum_id, 20);
        sViewsWithIds.put(R.id.title_arrow_icon, 21);
        sViewsWithIds.put(R.id.title_arrow_stutas, 22);
        sViewsWithIds.put(R.id.tv_interests_key, 23);
        sViewsWithIds.put(R.id.interests_arrow_icon, 24);
    }
    // views
    public final InnerGridView interestsGrid;
    public final ImageView interestsArrowIcon;
    public final RelativeLayout xynumItem;
    // variables
    private User user;
    /**
     * Source of the nine row click listeners; changes are tracked by bit 8.
     */
    private ProfileClickHandlers handler;
    /**
     * Supplies the logo list and its item binding for the grid; changes are tracked by bit 0x10.
     */
    private ProfileEditState logoViewModel;
    // bit set of the bindings still waiting for executeBindings
    private long dirtyFlags = -1L;
    private final HeaderTitleLayout headerTitle;
    public final TextView expertTagsText;
    public final TextView nicknameText;
    public final RelativeLayout verifiedLayout;
    public final TextView verifiedStatus;
    public final TextView verifiedReasonTop;
    public final RelativeLayout settingsRowA;
    public final RelativeLayout expertRow;
    public final LinearLayout rootLayout;
    public final RelativeLayout logoRow;
    public final TextView interestText;
    public final RelativeLayout profileRow;
    public final RelativeLayout certifiedRow;
    public final RelativeLayout addressRow;
    public final RelativeLayout signRow;
    public final TextView titleText;
    public final RelativeLayout payRow;
    public final TextView verifiedReasonText;
    public final ImageView titleArrowIcon;
    public final ImageView titleArrowStatus;
    public final TextView interestsKey;
    public final TextView xynumText;

    public PersonalSetupBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: logo list, user profile and user, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // 25 slots: the twenty tagged views plus the five ids in sViewsWithIds. A view of another
        // type at any slot fails at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.interestsGrid = (InnerGridView) bindings[2];
        this.interestsGrid.setTag(null);
        this.interestsArrowIcon = (ImageView) bindings[24];
        this.xynumItem = (RelativeLayout) bindings[20];
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.expertTagsText = (TextView) bindings[13];
        this.expertTagsText.setTag(null);
        this.nicknameText = (TextView) bindings[5];
        this.nicknameText.setTag(null);
        this.verifiedLayout = (RelativeLayout) bindings[10];
        this.verifiedLayout.setTag(null);
        this.verifiedStatus = (TextView) bindings[11];
        this.verifiedStatus.setTag(null);
        this.verifiedReasonTop = (TextView) bindings[9];
        this.verifiedReasonTop.setTag(null);
        this.settingsRowA = (RelativeLayout) bindings[16];
        this.settingsRowA.setTag(null);
        this.expertRow = (RelativeLayout) bindings[12];
        this.expertRow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoRow = (RelativeLayout) bindings[18];
        this.logoRow.setTag(null);
        this.interestText = (TextView) bindings[19];
        this.interestText.setTag(null);
        this.profileRow = (RelativeLayout) bindings[4];
        this.profileRow.setTag(null);
        this.certifiedRow = (RelativeLayout) bindings[8];
        this.certifiedRow.setTag(null);
        this.addressRow = (RelativeLayout) bindings[17];
        this.addressRow.setTag(null);
        this.signRow = (RelativeLayout) bindings[14];
        this.signRow.setTag(null);
        this.titleText = (TextView) bindings[15];
        this.titleText.setTag(null);
        this.payRow = (RelativeLayout) bindings[6];
        this.payRow.setTag(null);
        this.verifiedReasonText = (TextView) bindings[7];
        this.verifiedReasonText.setTag(null);
        this.titleArrowIcon = (ImageView) bindings[21];
        this.titleArrowStatus = (ImageView) bindings[22];
        this.interestsKey = (TextView) bindings[23];
        this.xynumText = (TextView) bindings[3];
        this.xynumText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2000, which every mask in executeBindings contains, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    public static PersonalSetupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; anything else, including no
        // tag, throws a RuntimeException.
        if (!"layout/activity_personal_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalSetupBinding(bindingComponent, view);
    }

    /**
     * Only BR._all marks bit 1, which makes the next pass reinstall the grid adapter. Other ids
     * return false.
     */
    private boolean onChangeLogos(ObservableList<UserLogo> logos, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Gives each observable User property its own bit, so a single property change refreshes only
     * its view. BR._all uses bit 4, which every user mask contains. BR.profile shares bit 2 with a
     * whole-profile change, so a replaced profile object is re-read and re-registered.
     * BR.expertVisible drives the expert row, which is computed from getExpertUser.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            case BR.expertTags:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            case BR.expertVisible:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            case BR.nickname:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            case BR.profile:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            case BR.verifiedReason:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            case BR.xynumber:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * BR._all sets bit 2, which the profile, interest and title masks all contain; interest and
     * title each have a narrower bit of their own.
     */
    private boolean onChangeUserProfile(UserProfile profile, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            case BR.interest:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        // Moves the slot-2 observer to this user, so its property notifications reach
        // onChangeUser.
        updateRegistration(2, user);
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Bit 8 makes the next pass reattach all nine row listeners at once.
     */
    public void setHandler(ProfileClickHandlers handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * The list inside the model is observed only once executeBindings registers it, not here.
     */
    public void setLogoViewModel(ProfileEditState logoViewModel) {
        this.logoViewModel = logoViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setHandler((ProfileClickHandlers) variable);
                return true;
            case BR.modelView:
                setLogoViewModel((ProfileEditState) variable);
                return true;
            case BR.user:
                setUser((User) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLogos((ObservableList<UserLogo>) object, fieldId);
            case 1:
                return onChangeUserProfile((UserProfile) object, fieldId);
            case 2:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a notification that arrives during the pass is
        // kept for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileClickHandlers clickHandlers = handler;
        ObservableList<UserLogo> logos = null;
        ProfileEditState editState = logoViewModel;
        ItemBinding logoItemBinding = null;
        User currentUser = user;
        String title = null;
        View.OnClickListener verifiedClick;
        View.OnClickListener profileClick;
        View.OnClickListener addressClick;
        View.OnClickListener certifiedClick;
        View.OnClickListener payClick;
        View.OnClickListener logoClick;
        View.OnClickListener settingsClick;
        View.OnClickListener signClick;
        View.OnClickListener expertClick;
        // Mask 0x2008 means the handler changed or a full refresh is due. With a null handler, all
        // nine rows get null listeners.
        if ((dirtyFlags & 0x2008L) != 0L && clickHandlers != null) {
            addressClick = clickHandlers.contactActivityListener;
            profileClick = clickHandlers.profileActivityListener;
            verifiedClick = clickHandlers.verifyClickListener;
            logoClick = clickHandlers.nicknameClickListener;
            payClick = clickHandlers.gradeExplainListener;
            certifiedClick = clickHandlers.expertVerifyListener;
            expertClick = clickHandlers.dianpingExpertListener;
            signClick = clickHandlers.statusListener;
            settingsClick = clickHandlers.interestsListener;
        } else {
            verifiedClick = null;
            profileClick = null;
            addressClick = null;
            certifiedClick = null;
            payClick = null;
            logoClick = null;
            settingsClick = null;
            signClick = null;
            expertClick = null;
        }
        // Mask 0x2011 means the list, the view model or a full refresh. Slot 0 is re-registered on
        // whatever list the model now holds, so later list changes notify. With a null model, both
        // the list and the item binding are null.
        if ((dirtyFlags & 0x2011L) != 0L) {
            if (editState != null) {
                logos = editState.logos;
                logoItemBinding = editState.logoItemBinding;
            }
            updateRegistration(0, logos);
        } else {
            logoItemBinding = null;
            logos = null;
        }
        int verifiedLayoutVisibility;
        int payRowVisibility;
        int titleColor;
        boolean titleMissing;
        String nickname;
        String verifiedStatusText;
        String interest;
        String verifiedReason;
        int expertRowVisibility;
        String xynumber;
        int certifiedRowVisibility;
        List<String> expertTags;
        // 0x3fe6 is the union of every user and profile bit plus the full refresh. When none is
        // dirty, the defaults below are never written, because each write block tests a subset of
        // these bits.
        if ((dirtyFlags & 0x3fe6L) != 0L) {
            // Mask 0x2604 covers a user change, verifiedReason, payUser and a full refresh. A null
            // user counts as payUser 0 with no reason.
            if ((dirtyFlags & 0x2604L) != 0L) {
                int payUser;
                if (currentUser != null) {
                    verifiedReason = currentUser.getVerifiedReason();
                    payUser = currentUser.getPayUser();
                } else {
                    payUser = 0;
                    verifiedReason = null;
                }
                boolean reasonEmpty = TextUtils.isEmpty(verifiedReason);
                boolean isPayUser = payUser == 1;
                boolean notPayUser = payUser != 1;
                boolean hasReason = !reasonEmpty;
                // Each of the three flags passes two conditions to BooleanUtils.allTrue:
                // verifiedNotOpen gets "no reason" and "not a pay user", showCertified gets "has
                // reason" and "pay user", and showPay gets "has reason" and "not a pay user".
                boolean verifiedNotOpen = BooleanUtils.allTrue(reasonEmpty, notPayUser);
                if ((dirtyFlags & 0x2604L) != 0L) {
                    if (verifiedNotOpen) {
                        dirtyFlags = 0x8000L | dirtyFlags | 0x2000000L;
                    } else {
                        dirtyFlags = 0x4000L | dirtyFlags | 0x1000000L;
                    }
                }
                boolean showCertified = BooleanUtils.allTrue(hasReason, isPayUser);
                boolean showPay = BooleanUtils.allTrue(hasReason, notPayUser);
                if (verifiedNotOpen) {
                    verifiedStatusText = this.verifiedStatus.getResources().getString(R.string.verified_not_open);
                } else {
                    verifiedStatusText = this.verifiedStatus.getResources().getString(R.string.verified_not_set);
                }
                // The verified layout is visible only when verifiedNotOpen holds, so the
                // verified_not_set text is written only while that layout is GONE.
                verifiedLayoutVisibility = verifiedNotOpen ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x2604L) != 0L) {
                    if (showCertified) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x2604L) != 0L) {
                    if (showPay) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                certifiedRowVisibility = showCertified ? View.VISIBLE : View.GONE;
                payRowVisibility = showPay ? View.VISIBLE : View.GONE;
            } else {
                // These zeros never reach the views, because the visibility and reason writes are
                // gated by the same 0x2604 bits.
                payRowVisibility = 0;
                verifiedStatusText = null;
                certifiedRowVisibility = 0;
                verifiedReason = null;
                verifiedLayoutVisibility = 0;
            }
            // A change to user or expertVisible (0x800) re-reads getExpertUser. Only the value 1
            // shows the row; a null user reads as 0 and hides it.
            if ((dirtyFlags & 0x2804L) != 0L) {
                boolean notExpert = (currentUser != null ? currentUser.getExpertUser() : 0) != 1;
                if ((dirtyFlags & 0x2804L) != 0L) {
                    if (notExpert) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                expertRowVisibility = notExpert ? View.GONE : View.VISIBLE;
            } else {
                expertRowVisibility = 0;
            }
            if ((dirtyFlags & 0x2104L) != 0L && currentUser != null) {
                nickname = currentUser.getNickname();
            } else {
                nickname = null;
            }
            if ((dirtyFlags & 0x2084L) != 0L && currentUser != null) {
                xynumber = currentUser.getXynumber();
            } else {
                xynumber = null;
            }
            // Mask 0x2066 covers the profile bits and a user change. It re-reads user.getProfile()
            // and moves slot 1 to that object, so profile notifications follow the user's current
            // profile.
            if ((dirtyFlags & 0x2066L) != 0L) {
                UserProfile profile;
                if (currentUser != null) {
                    profile = currentUser.getProfile();
                } else {
                    profile = null;
                }
                updateRegistration(1, profile);
                if ((dirtyFlags & 0x2046L) != 0L && profile != null) {
                    interest = profile.getInterest();
                } else {
                    interest = null;
                }
                // Only a null title counts as missing. For example, a null profile gives a null
                // title, which is shown in red with not_write, while any non-null title, even an
                // empty one, is shown as is in black.
                if ((dirtyFlags & 0x2026L) != 0L) {
                    if (profile != null) {
                        title = profile.getTitle();
                    }
                    titleMissing = title == null;
                    if ((dirtyFlags & 0x2026L) != 0L) {
                        if (titleMissing) {
                            dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                        }
                    }
                    titleColor = titleMissing ? getColorFromResource(titleText, R.color.red)
                            : getColorFromResource(titleText, R.color.black);
                } else {
                    titleColor = 0;
                    titleMissing = false;
                    title = null;
                }
            } else {
                titleColor = 0;
                interest = null;
                title = null;
                titleMissing = false;
            }
            // Mask 0x3004 covers expertTags, a user change or a full refresh; a null user yields
            // null tags.
            if ((dirtyFlags & 0x3004L) != 0L && currentUser != null) {
                expertTags = currentUser.getExpertTags();
            } else {
                expertTags = null;
            }
        } else {
            payRowVisibility = 0;
            expertTags = null;
            title = null;
            expertRowVisibility = 0;
            xynumber = null;
            nickname = null;
            interest = null;
            titleColor = 0;
            verifiedLayoutVisibility = 0;
            certifiedRowVisibility = 0;
            verifiedStatusText = null;
            titleMissing = false;
            verifiedReason = null;
        }
        // The not_write text replaces the title only after the colour has been chosen from the
        // null check.
        if ((dirtyFlags & 0x2026L) != 0L) {
            if (titleMissing) {
                title = titleText.getResources().getString(R.string.not_write);
            }
        } else {
            title = null;
        }
        if ((dirtyFlags & 0x2011L) != 0L) {
            // The adapter is installed with the current item binding and list every time one of
            // them may have changed; either can be null.
            BindingCollectionAdapters.setAdapter(this.interestsGrid, logoItemBinding, logos);
        }
        // The header text is constant, so it is set only on a full refresh.
        if ((dirtyFlags & 0x2000L) != 0L) {
            headerTitle.setMiddleText(headerTitle.getResources().getString(R.string.personal_setting_string));
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            // Formatting of the tags is left to ExpertTagsBinder, which may receive null.
            ExpertTagsBinder.setExpertTags(expertTagsText, expertTags);
        }
        if ((dirtyFlags & 0x2104L) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 0x2008L) != 0L) {
            // The nine rows are always reassigned together, so a new handler replaces every
            // listener, including with null.
            this.verifiedLayout.setOnClickListener(verifiedClick);
            this.settingsRowA.setOnClickListener(settingsClick);
            this.expertRow.setOnClickListener(expertClick);
            this.logoRow.setOnClickListener(logoClick);
            this.profileRow.setOnClickListener(profileClick);
            this.certifiedRow.setOnClickListener(certifiedClick);
            this.addressRow.setOnClickListener(addressClick);
            this.signRow.setOnClickListener(signClick);
            this.payRow.setOnClickListener(payClick);
        }
        // Visibility and status text are written as one group because they all come from the same
        // reason/payUser decision.
        if ((dirtyFlags & 0x2604L) != 0L) {
            this.verifiedLayout.setVisibility(verifiedLayoutVisibility);
            TextViewBindingAdapter.setText(this.verifiedStatus, verifiedStatusText);
            this.certifiedRow.setVisibility(certifiedRowVisibility);
            this.payRow.setVisibility(payRowVisibility);
        }
        if ((dirtyFlags & 0x2204L) != 0L) {
            // The same reason goes to both texts.
            TextViewBindingAdapter.setText(verifiedReasonTop, verifiedReason);
            TextViewBindingAdapter.setText(verifiedReasonText, verifiedReason);
        }
        if ((dirtyFlags & 0x2804L) != 0L) {
            this.expertRow.setVisibility(expertRowVisibility);
        }
        if ((dirtyFlags & 0x2046L) != 0L) {
            TextViewBindingAdapter.setText(this.interestText, interest);
        }
        if ((dirtyFlags & 0x2026L) != 0L) {
            // The colour is written together with the text, so the red not_write and the black
            // title never mix.
            titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x2084L) != 0L) {
            TextViewBindingAdapter.setText(this.xynumText, xynumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending, including the initial -1.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Assigns rather than ORs. Every pending bit is replaced by 0x2000, which every mask contains,
     * so nothing is skipped.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }
}
