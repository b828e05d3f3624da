/*
 * Binds a user's contact details, and a text list from a view model that drives five switches, to
 * a contact-settings screen with phone, email, QQ, Weixin and blog rows. Three objects are
 * observed: the view model's text list in slot 0, the user's profile in slot 1 and the user in
 * slot 2. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears the bits, re-registers slots 0 and 1 on the objects held
 * at that moment, and updates each row whose mask was hit. An empty value shows a hint string in
 * gray; a present value shows itself in black.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.adapter.ContactSwitchListeners;
import com.mivator.person_setup.model.TextFieldState;
import com.mivator.widget.base.HeaderTitleLayout;

public class PersonalContactBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views without binding expressions to slots 12 to 22 of the bindings array;
        // the constructor reads these slots into the title and layout fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_setup_mobile_title, 12);
        sViewsWithIds.put(R.id.contact_setup_mobile_btn, 13);
        sViewsWithIds.put(R.id.contact_setup_mail_title, 14);
        sViewsWithIds.put(R.id.contact_setup_mail_btn, 15);
        sViewsWithIds.put(R.id.contact_setup_qq_title, 16);
        sViewsWithIds.put(R.id.contact_setup_qq_btn, 17);
        sViewsWithIds.put(R.id.contact_setup_weixin_title, 18);
        sViewsWithIds.put(R.id.contact_setup_weixin_btn, 19);
        sViewsWithIds.put(R.id.layout_weibo, 20);
        sViewsWithIds.put(R.id.contact_setup_weibo_title, 21);
        sViewsWithIds.put(R.id.contact_setup_weibo_btn, 22);
    }

    // views
    public final RelativeLayout emailLayout;
    public final SwitchButton emailSwitch;
    public final TextView emailTitle;
    public final TextView emailText;
    public final RelativeLayout phoneLayout;
    public final SwitchButton phoneSwitch;
    public final TextView phoneTitle;
    public final TextView phoneText;
    public final RelativeLayout qqLayout;
    public final SwitchButton qqSwitch;
    public final TextView qqTitle;
    public final TextView qqText;
    public final RelativeLayout weiboLayout;
    public final SwitchButton blogSwitch;
    public final TextView weiboTitle;
    public final TextView blogText;
    public final RelativeLayout weixinLayout;
    public final SwitchButton weixinSwitch;
    public final TextView weixinTitle;
    public final TextView weixinText;
    public final LinearLayout weiboContainer;
    private final ScrollView scrollView;
    public final HeaderTitleLayout headerTitle;
    private TextFieldState viewModel;
    private User user;
    /**
     * Not observed: replacing a listener inside the same object changes nothing until
     * setListeners() is called again.
     */
    private ContactSwitchListeners listeners;

    /**
     * Replaced by 0x200 when the constructor calls invalidateAll(), so the -1 start value never
     * reaches a pass.
     */
    private long mDirtyFlags = -1;

    public PersonalContactBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed-object slots: 0 for the view model's text list, 1 for the profile, 2 for
        // the user.
        super(bindingComponent, root, 3);
        // Collects 23 views; slots 0 to 11 have binding expressions and get their tags cleared,
        // while slots 12 to 22 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // emailLayout takes slot 15, the view mapped from contact_setup_mail_btn; each title and
        // layout field likewise takes the slot its id maps to.
        this.emailLayout = (RelativeLayout) bindings[15];
        this.emailSwitch = (SwitchButton) bindings[4];
        this.emailSwitch.setTag(null);
        this.emailTitle = (TextView) bindings[14];
        this.emailText = (TextView) bindings[5];
        this.emailText.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[13];
        this.phoneSwitch = (SwitchButton) bindings[2];
        this.phoneSwitch.setTag(null);
        this.phoneTitle = (TextView) bindings[12];
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.qqLayout = (RelativeLayout) bindings[17];
        this.qqSwitch = (SwitchButton) bindings[6];
        this.qqSwitch.setTag(null);
        this.qqTitle = (TextView) bindings[16];
        this.qqText = (TextView) bindings[7];
        this.qqText.setTag(null);
        this.weiboLayout = (RelativeLayout) bindings[22];
        this.blogSwitch = (SwitchButton) bindings[10];
        this.blogSwitch.setTag(null);
        this.weiboTitle = (TextView) bindings[21];
        this.blogText = (TextView) bindings[11];
        this.blogText.setTag(null);
        this.weixinLayout = (RelativeLayout) bindings[19];
        this.weixinSwitch = (SwitchButton) bindings[8];
        this.weixinSwitch.setTag(null);
        this.weixinTitle = (TextView) bindings[18];
        this.weixinText = (TextView) bindings[9];
        this.weixinText.setTag(null);
        this.weiboContainer = (LinearLayout) bindings[20];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-rebind bit; every mask in executeBindings() includes it, and the header title is
            // set only on that bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Each known id is routed to its setter; an unknown id returns false and stores
            // nothing.
            case BR.listener:
                setListeners((ContactSwitchListeners) variable);
                break;
            case BR.user:
                setUser((User) variable);
                break;
            case BR.viewModel:
                setViewModel((TextFieldState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model itself is not observed; only its text field is, registered under slot 0
     * during executeBindings().
     */
    public void setViewModel(TextFieldState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 lies only in mask 0x209, so a new view model re-reads and re-registers its list
            // and rechecks the five switches.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setUser(User user) {
        // Moves slot-2 observation to the new user, so notifications from the previous user no
        // longer set bits here.
        updateRegistration(2, user);
        this.user = user;
        synchronized (this) {
            // 0x4 lies in every row mask (0x226, 0x246, 0x286, 0x206 and 0x304), so a new user
            // refreshes all five rows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public void setListeners(ContactSwitchListeners listeners) {
        this.listeners = listeners;
        synchronized (this) {
            // 0x10 lies only in mask 0x210, so a new listeners object rebinds the switch listeners
            // and nothing else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot under which updateRegistration() registered the object that sent
        // the notification.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((android.databinding.ObservableArrayList) object, fieldId);
            case 1:
                return onChangeUserProfile((UserProfile) object, fieldId);
            case 2:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(android.databinding.ObservableArrayList<String> ViewModelText,
            int fieldId) {
        switch (fieldId) {
            // Only notifications carrying BR._all set 0x1, and 0x1 lies only in mask 0x209, so the
            // switches' checked states are recomputed from the list.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each field bit belongs to exactly one row mask: 0x20 to 0x226 (phone), 0x40 to 0x246 (QQ)
     * and 0x80 to 0x286 (Weixin).
     */
    private boolean onChangeUserProfile(UserProfile UserProfile, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // mobile
            case BR.mobile: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // qq
            case BR.qq: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // weixin
            case BR.weixin: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // Fields not listed report no change, so the blog row, which has no bit of its own,
        // refreshes only through 0x2, 0x4 or 0x200.
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // email
            case 67: {
                synchronized (this) {
                    // 0x100 appears only in mask 0x304 among the row masks, so only the email text
                    // and colour are refreshed.
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // profile
            case BR.profile: {
                // A new profile object sets 0x2, which every profile-derived mask includes, and
                // executeBindings() then moves the registration onto it.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock: bits set while views are being updated survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String userProfileQq = null;
        TextFieldState viewModel = this.viewModel;
        boolean userProfileMobileEmpty = false;
        String userProfileWeixin = null;
        ContactSwitchListeners listeners = this.listeners;
        boolean userProfileWeixinEmpty = false;
        int weixinTextColor = 0;
        int viewMivatorXyGrayLViewMivatorXyBlack = 0;
        android.databinding.ObservableArrayList<String> viewModelText = null;
        int viewQqViewMivatorXyGrayLViewMivatorXyBlack = 0;
        String userProfileMobile = null;
        String userProfileBlogurl = null;
        User user = this.user;
        int blogTextColor = 0;
        int viewQqId = 0;
        boolean userProfileQqEmpty = false;

        // Re-registering slot 0 on each such pass keeps observation on the list the current view
        // model holds; a null view model leaves the list null.
        if ((dirtyFlags & 0x209L) != 0) {
            if (viewModel != null) {
                viewModelText = viewModel.text;
            }
            updateRegistration(0, viewModelText);
        } else {
            viewModelText = null;
        }

        CompoundButton.OnCheckedChangeListener emailSwitchListener;
        CompoundButton.OnCheckedChangeListener qqSwitchListener;
        CompoundButton.OnCheckedChangeListener phoneSwitchListener;
        CompoundButton.OnCheckedChangeListener weixinSwitchListener;
        CompoundButton.OnCheckedChangeListener weiboSwitchListener;
        // With listeners null, all five listeners are null and the switches are left without
        // handlers whenever 0x210 applies.
        if ((dirtyFlags & 0x210L) != 0 && listeners != null) {
            phoneSwitchListener = listeners.phoneListener;
            qqSwitchListener = listeners.qqListener;
            emailSwitchListener = listeners.emailListener;
            weixinSwitchListener = listeners.weixinListener;
            weiboSwitchListener = listeners.blogListener;
        } else {
            qqSwitchListener = null;
            phoneSwitchListener = null;
            emailSwitchListener = null;
            weixinSwitchListener = null;
            weiboSwitchListener = null;
        }

        boolean userProfileBlogurlEmpty;
        String userEmail;
        boolean userEmailEmpty;
        // 0x3e6 holds every bit that a contact row depends on; without any of them the row setters
        // below are skipped.
        if ((dirtyFlags & 0x3e6L) != 0) {

            // 0x2e6 drops 0x100, so an email-only change skips reading the profile.
            if ((dirtyFlags & 0x2e6L) != 0) {

                UserProfile userProfile;
                if (user != null) {
                    userProfile = user.getProfile();
                } else {
                    userProfile = null;
                }
                // Re-registers slot 1 on the profile the user holds now, so after BR.profile swaps
                // the object, the new profile's field notifications reach onChangeUserProfile().
                updateRegistration(1, userProfile);
                // Example: a QQ-only change gives 0x40, which passes 0x3e6, 0x2e6 and 0x246 but
                // fails 0x286, 0x226, 0x206 and 0x304, so only the QQ text and colour are
                // recomputed and set.
                if ((dirtyFlags & 0x246L) != 0) {

                    if (userProfile != null) {
                        userProfileQq = userProfile.getQq();
                    } else {
                        userProfileQq = null;
                    }

                    // TextUtils.isEmpty is true for both null and the empty string, so a null user
                    // or profile also gets the hint and the gray colour.
                    userProfileQqEmpty = TextUtils.isEmpty(userProfileQq);
                    if ((dirtyFlags & 0x246L) != 0) {
                        if (userProfileQqEmpty) {
                            dirtyFlags = 0x200000L | (dirtyFlags | 0x80000L);
                        } else {
                            dirtyFlags = 0x100000L | (dirtyFlags | 0x40000L);
                        }
                    }

                    // Each colour is resolved through the resources of the row's own text view.
                    viewQqViewMivatorXyGrayLViewMivatorXyBlack = (userProfileQqEmpty) ? getColorFromResource(this.qqText, R.color.xy_gray_l) : getColorFromResource(this.qqText, R.color.xy_black);
                } else {
                    userProfileQq = null;
                }
                if ((dirtyFlags & 0x286L) != 0) {

                    if (userProfile != null) {
                        userProfileWeixin = userProfile.getWeixin();
                    } else {
                        userProfileWeixin = null;
                    }

                    userProfileWeixinEmpty = TextUtils.isEmpty(userProfileWeixin);
                    if ((dirtyFlags & 0x286L) != 0) {
                        if (userProfileWeixinEmpty) {
                            dirtyFlags = 0x8000000L | (0x2000L | dirtyFlags);
                        } else {
                            dirtyFlags = 0x4000000L | (0x1000L | dirtyFlags);
                        }
                    }

                    weixinTextColor = (userProfileWeixinEmpty) ? getColorFromResource(this.weixinText, R.color.xy_gray_l) : getColorFromResource(this.weixinText, R.color.xy_black);
                }
                if ((dirtyFlags & 0x226L) != 0) {

                    if (userProfile != null) {
                        userProfileMobile = userProfile.getMobile();
                    } else {
                        userProfileMobile = null;
                    }

                    userProfileMobileEmpty = TextUtils.isEmpty(userProfileMobile);
                    if ((dirtyFlags & 0x226L) != 0) {
                        if (userProfileMobileEmpty) {
                            dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                        }
                    }

                    viewMivatorXyGrayLViewMivatorXyBlack = (userProfileMobileEmpty) ? getColorFromResource(this.phoneText, R.color.xy_gray_l) : getColorFromResource(this.phoneText, R.color.xy_black);
                }
                // The blog mask 0x206 has no field bit, so the blog row is recomputed only for a
                // new user, a new profile or a full rebind.
                if ((dirtyFlags & 0x206L) != 0) {

                    if (userProfile != null) {
                        userProfileBlogurl = userProfile.getBlogurl();
                    } else {
                        userProfileBlogurl = null;
                    }

                    userProfileBlogurlEmpty = TextUtils.isEmpty(userProfileBlogurl);
                    if ((dirtyFlags & 0x206L) != 0) {
                        if (userProfileBlogurlEmpty) {
                            dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
                        }
                    }

                    blogTextColor = (userProfileBlogurlEmpty) ? getColorFromResource(this.blogText, R.color.xy_gray_l) : getColorFromResource(this.blogText, R.color.xy_black);
                } else {
                    userProfileBlogurlEmpty = false;
                    blogTextColor = 0;
                }
            } else {
                userProfileMobile = null;
                userProfileBlogurlEmpty = false;
                viewMivatorXyGrayLViewMivatorXyBlack = 0;
                userProfileWeixinEmpty = false;
                userProfileMobileEmpty = false;
                userProfileQq = null;
                userProfileQqEmpty = false;
                userProfileWeixin = null;
                blogTextColor = 0;
                viewQqViewMivatorXyGrayLViewMivatorXyBlack = 0;
                weixinTextColor = 0;
            }
            // The email comes from the user itself, not the profile, so 0x304 omits the profile
            // bit 0x2.
            if ((dirtyFlags & 0x304L) != 0) {

                if (user != null) {
                    userEmail = user.getEmail();
                } else {
                    userEmail = null;
                }

                userEmailEmpty = TextUtils.isEmpty(userEmail);
                if ((dirtyFlags & 0x304L) != 0) {
                    if (userEmailEmpty) {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L;
                    }
                }

                // viewQqId carries the email text colour, which is applied to emailText below.
                viewQqId = (userEmailEmpty) ? getColorFromResource(this.emailText, R.color.xy_gray_l) : getColorFromResource(this.emailText, R.color.xy_black);
            } else {
                userEmailEmpty = false;
                userEmail = null;
            }
        } else {
            // No user-related bit is set; every row mask is a subset of 0x3e6, so no row setter
            // runs with these defaults.
            userProfileBlogurl = null;
            userProfileMobile = null;
            userProfileBlogurlEmpty = false;
            userProfileWeixin = null;
            viewQqViewMivatorXyGrayLViewMivatorXyBlack = 0;
            userEmail = null;
            userEmailEmpty = false;
            userProfileMobileEmpty = false;
            viewMivatorXyGrayLViewMivatorXyBlack = 0;
            weixinTextColor = 0;
            userProfileWeixinEmpty = false;
        }

        // empty values show the hint text instead
        String userProfileMobileEmail_3 = (dirtyFlags & 0x226L) != 0 ? ((userProfileMobileEmpty) ?
                (phoneText.getResources().getString(R.string.my_contact_phone_hint)) : userProfileMobile) : null;

        // Each row's display string is computed under the same mask as its setter, so the null
        // fallback is never written to a view.
        String userProfileBlogurlBlogurlEmail_3 = (dirtyFlags & 0x206L) != 0 ? ((userProfileBlogurlEmpty) ?
                (blogText.getResources().getString(R.string.my_contact_weibo_hint)) :
                userProfileBlogurl) : null;

        String userProfileQqIsEmptyUserEmailViewUserEmailEmailStaticR_layout_my_contact_mail_hintUserProfileQqViewQqStaticR_layout_my_contact_qq_hint =
                (dirtyFlags & 0x246L) != 0 ? ((userProfileQqEmpty) ?
                        (qqText.getResources().getString(R.string.my_contact_qq_hint)) :
                        userProfileQq) : null;

        String viewModelIsEmptyUserEmailViewUserEmailEmailStaticR_layout_my_contact_mail_hintUserProfileQqViewQqStaticR_layout_my_contact_qq_hint =
                (dirtyFlags & 0x304L) != 0 ? ((userEmailEmpty) ? (emailText.getResources().getString(R.string.my_contact_mail_hint)) : userEmail) : null;

        String userProfileWeixinEmptyUserProfileWeixinWeixinTextStaticR_layout_my_contact_weixin_hint = (dirtyFlags & 0x286L) != 0 ? ((userProfileWeixinEmpty) ?
                (weixinText.getResources().getString(R.string.my_contact_weixin_hint)) :
                userProfileWeixin) : null;

        if ((dirtyFlags & 0x210L) != 0) {
            this.emailSwitch.setOnCheckedChangeListener(emailSwitchListener);
            this.phoneSwitch.setOnCheckedChangeListener(phoneSwitchListener);
            this.qqSwitch.setOnCheckedChangeListener(qqSwitchListener);
            this.blogSwitch.setOnCheckedChangeListener(weiboSwitchListener);
            this.weixinSwitch.setOnCheckedChangeListener(weixinSwitchListener);
        }
        // Each switch receives the same list together with its own resource string: email, phone,
        // qq, blogurl or weixin.
        if ((dirtyFlags & 0x209L) != 0) {
            ViewBindingAdapters.setSwitchChecked(this.emailSwitch, viewModelText, this.emailSwitch.getResources().getString(R.string.email));
            ViewBindingAdapters.setSwitchChecked(this.phoneSwitch, viewModelText, this.phoneSwitch.getResources().getString(R.string.phone));
            ViewBindingAdapters.setSwitchChecked(this.qqSwitch, viewModelText, this.qqSwitch.getResources().getString(R.string.qq));
            ViewBindingAdapters.setSwitchChecked(this.blogSwitch, viewModelText, this.blogSwitch.getResources().getString(R.string.blogurl));
            ViewBindingAdapters.setSwitchChecked(this.weixinSwitch, viewModelText, this.weixinSwitch.getResources().getString(R.string.weixin));
        }
        // Text and colour are set under one mask, so the gray or black colour always matches
        // whether the hint or the value is shown.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, viewModelIsEmptyUserEmailViewUserEmailEmailStaticR_layout_my_contact_mail_hintUserProfileQqViewQqStaticR_layout_my_contact_qq_hint);
            this.emailText.setTextColor(viewQqId);
        }
        if ((dirtyFlags & 0x226L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, userProfileMobileEmail_3);
            this.phoneText.setTextColor(viewMivatorXyGrayLViewMivatorXyBlack);
        }
        if ((dirtyFlags & 0x246L) != 0) {
            TextViewBindingAdapter.setText(this.qqText, userProfileQqIsEmptyUserEmailViewUserEmailEmailStaticR_layout_my_contact_mail_hintUserProfileQqViewQqStaticR_layout_my_contact_qq_hint);
            this.qqText.setTextColor(viewQqViewMivatorXyGrayLViewMivatorXyBlack);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            TextViewBindingAdapter.setText(this.blogText, userProfileBlogurlBlogurlEmail_3);
            this.blogText.setTextColor(blogTextColor);
        }
        if ((dirtyFlags & 0x286L) != 0) {
            TextViewBindingAdapter.setText(this.weixinText, userProfileWeixinEmptyUserProfileWeixinWeixinTextStaticR_layout_my_contact_weixin_hint);
            this.weixinText.setTextColor(weixinTextColor);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.personal_contact));
            this.headerTitle.setRightImageViewResource(getDrawableFromResource(this.headerTitle, R.drawable.send_news_selector));
        }
    }

    public static PersonalContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root with this exact layout tag is accepted; any other tag, including null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/listview_item_personal_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalContactBinding(bindingComponent, view);
    }
}
