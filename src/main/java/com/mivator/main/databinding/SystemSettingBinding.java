/*
 * Binds the system-settings screen. A SettingItemsPresenter, set under the listener variable id,
 * supplies click listeners for the logout button and six setting rows. The mobile text's colour
 * and bind status are read from the logged-in user held by LoginRepository rather than from the
 * presenter. Setters and observable callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings snapshots and clears the bits and rewrites only the views whose masks they meet.
 * Slot 0 observes the user and slot 1 its binding mobile number, both re-registered from the
 * repository on each relevant pass.
 */
package com.mivator.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.model.entity.MobileNumber;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.setting.account.SettingItemsPresenter;
import com.mivator.widget.base.HeaderTitleLayout;

public class SystemSettingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id instead of a binding tag; their array indices 11 and 12 follow
     * the tagged views 0 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_income_txt_id, 11);
        sViewsWithIds.put(R.id.bind, 12);
    }

    public final TextView bindText;
    public final Button logoutButton;
    private final android.widget.LinearLayout rootLayout;
    private final RelativeLayout passwordRow;
    private final RelativeLayout cacheRow;
    private final RelativeLayout feedbackRow;
    private final RelativeLayout aboutRow;
    private final RelativeLayout accountRow;
    private final TextView versionText;
    public final TextView mobileText;
    private com.mivator.setting.account.SettingItemsPresenter viewModel;
    public final HeaderTitleLayout headerTitle;
    public final RelativeLayout phoneRow;
    public final TextView incomeText;
    /**
     * Bit 0x1 marks a user change, 0x2 a mobile-number change, 0x4 a new presenter and 0x8 a full
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SystemSettingBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Two observable slots are used, matching onFieldChange's cases 0 and 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Views found by id, such as this one and incomeText, keep their tags; only the tagged
        // views have them cleared after location.
        this.bindText = (TextView) bindings[12];
        this.logoutButton = (Button) bindings[10];
        this.logoutButton.setTag(null);
        this.phoneRow = (RelativeLayout) bindings[2];
        this.phoneRow.setTag(null);
        this.incomeText = (TextView) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordRow = (RelativeLayout) bindings[3];
        this.passwordRow.setTag(null);
        this.cacheRow = (RelativeLayout) bindings[4];
        this.cacheRow.setTag(null);
        this.feedbackRow = (RelativeLayout) bindings[6];
        this.feedbackRow.setTag(null);
        this.aboutRow = (RelativeLayout) bindings[7];
        this.aboutRow.setTag(null);
        this.accountRow = (RelativeLayout) bindings[8];
        this.accountRow.setTag(null);
        this.versionText = (TextView) bindings[9];
        this.versionText.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.mobileText = (TextView) bindings[5];
        this.mobileText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SystemSettingBinding bind(View view,
            android.databinding.DataBindingComponent bindingComponent) {
        // A root without exactly this layout tag throws instead of producing a binding.
        if (!"layout/activity_system_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemSettingBinding(bindingComponent, view);
    }

    /**
     * Slot 1: any change to the mobile number object sets 0x2, which is in mask 0xa, so only the
     * text colour is recomputed.
     */
    private boolean onChangeMobileNumber(MobileNumber entityMobileNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0: a whole-user change sets 0x1 (mask 0x9, the bind status text), while a bindMobile
     * change sets 0x2 (mask 0xa, the colour), so the two follow different refresh paths.
     */
    private boolean onChangeUser(User entityUser, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.bindMobile: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8 is in every mask below, so the next pass recomputes everything and writes the fixed
     * header and version values.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The presenter arrives under the id BR.listener and is stored through setViewModel; any
        // other id returns false.
        if (BR.listener == variableId) {
            setViewModel(
                    (com.mivator.setting.account.SettingItemsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is only in mask 0xc, so a new presenter rewires click listeners without re-reading
     * the repository.
     */
    public void setViewModel(
            com.mivator.setting.account.SettingItemsPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeMobileNumber((MobileNumber) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during the pass sets a fresh
        // bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelLogoutClickListener = null;
        com.mivator.setting.account.SettingItemsPresenter viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelAccountClickListener = null;
        android.view.View.OnClickListener viewModelPasswordClickListener = null;
        android.view.View.OnClickListener viewModelPhoneClickListener = null;
        android.view.View.OnClickListener viewModelCacheClickListener = null;
        int viewModelMobileNumberNull0ColorRed = 0;
        android.view.View.OnClickListener viewModelFeedbackClickListener = null;
        android.view.View.OnClickListener viewModelAboutClickListener = null;

        // A null presenter leaves all seven listeners null, so the writes below clear each view's
        // earlier click listener.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                viewModelLogoutClickListener = viewModel.logoutListener;
                viewModelAccountClickListener = viewModel.aboutListener;
                viewModelPasswordClickListener = viewModel.blackListListener;
                viewModelPhoneClickListener = viewModel.yanzhiAssistantListener;
                viewModelCacheClickListener = viewModel.helpListener;
                viewModelFeedbackClickListener = viewModel.feedbackListener;
                viewModelAboutClickListener = viewModel.webViewListener;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The number is looked up through the repository's current user on each recompute, and
            // slot 1 is moved to whatever object is found.
            MobileNumber viewModelMobileNumber = LoginRepository.getInstance().getUser().getBindingMobile();
            updateRegistration(1, viewModelMobileNumber);

            boolean viewModelMobileNumberNull0 = (viewModelMobileNumber) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModelMobileNumberNull0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // an unbound mobile number is shown in red
            viewModelMobileNumberNull0ColorRed = ((viewModelMobileNumberNull0) ? (getColorFromResource(this.mobileText, R.color.red)) : (getColorFromResource(this.mobileText, R.color.xy_gray_h)));
        }

        // Listener writes share mask 0xc with the reads above, so they apply the same presenter
        // snapshot.
        if ((dirtyFlags & 0xcL) != 0) {
            this.logoutButton.setOnClickListener(viewModelLogoutClickListener);
            this.phoneRow.setOnClickListener(viewModelPhoneClickListener);
            this.passwordRow.setOnClickListener(viewModelPasswordClickListener);
            this.cacheRow.setOnClickListener(viewModelCacheClickListener);
            this.feedbackRow.setOnClickListener(viewModelFeedbackClickListener);
            this.aboutRow.setOnClickListener(viewModelAboutClickListener);
            this.accountRow.setOnClickListener(viewModelAccountClickListener);
        }
        // Runs only on a full rebind: the version text, header title and back button do not depend
        // on bound data.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, "5.6.1");
            this.headerTitle.setMiddleText(headerTitle.getResources().getString(R.string.setting_string));
            this.headerTitle.setLeftEnabled(true);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mobileText.setTextColor(viewModelMobileNumberNull0ColorRed);
        }
        // Re-fetches the current user, moves slot 0 to it and lets
        // SettingItemsPresenter.showBindStatus fill the mobile text; the colour is written just
        // before this.
        if ((dirtyFlags & 0x9L) != 0) {
            User entityUser = LoginRepository.getInstance().getUser();
            updateRegistration(0, entityUser);
            SettingItemsPresenter.showBindStatus(this.mobileText, entityUser);
        }
    }
}
