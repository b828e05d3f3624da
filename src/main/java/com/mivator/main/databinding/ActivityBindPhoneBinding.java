/*
 * Connects the bind-phone layout to a BindPhonePresenter. The constructor pulls fifteen views out
 * of the inflated layout by slot index. Each setViewModel or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, copies the presenter's touch, click and text-watcher fields, and installs them on the
 * three input fields and four clickable views. Text watchers are swapped rather than stacked, and
 * the mOld* fields remember what the previous pass attached so it can be removed first.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.presenter.BindPhonePresenter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ActivityBindPhoneBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 8 to 14 are views found by their id. Slots 0 to 7 are filled from layout tags,
        // which is why only those views get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_mobile, 8);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 9);
        sViewsWithIds.put(R.id.layout_identify_code, 10);
        sViewsWithIds.put(R.id.iv_identify_code_prompt, 11);
        sViewsWithIds.put(R.id.layout_password, 12);
        sViewsWithIds.put(R.id.iv_password_prompt, 13);
        sViewsWithIds.put(R.id.tv_error_msg, 14);
    }

    public final EditText etIdentifyCode;
    public final EditText etMobile;
    public final EditText etPassword;
    public final ImageView ivIdentifyCodePrompt;
    public final ImageView ivMobilePrompt;
    public final ImageView ivPasswordPrompt;
    public final RelativeLayout layoutIdentifyCode;
    public final RelativeLayout layoutMobile;
    public final RelativeLayout layoutPassword;
    /**
     * Bit 1 marks a new presenter and bit 2 a full rebind. executeBindings acts when either bit is
     * set, which is mask 3.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView1;
    private final TextView mboundView7;
    public final TextView tvErrorMsg;
    private final LinearLayout rootLayout;
    public final TextView tvProtocol;
    public final TextView tvSkip;
    private BindPhonePresenter viewModel;
    /**
     * These are the watchers attached on the last pass, kept so swapWatcher can detach them before
     * attaching the next ones. Without them, each rebind would add another watcher to the fields.
     */
    private TextWatcher mOldInputWatcher;
    private TextWatcher mOldIdentifyCodeWatcher;

    public ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // -1 sets every bit until invalidateAll, at the end of this constructor, replaces the
        // flags with 2.
        this.mDirtyFlags = -1L;
        // 15 is the number of slots, 0 to 14. The index of each slot is the one used in the casts
        // below.
        Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.etMobile = (EditText) bindings[4];
        this.etMobile.setTag(null);
        this.etIdentifyCode = (EditText) bindings[3];
        this.etIdentifyCode.setTag(null);
        this.etPassword = (EditText) bindings[5];
        this.etPassword.setTag(null);
        this.ivIdentifyCodePrompt = (ImageView) bindings[11];
        this.ivMobilePrompt = (ImageView) bindings[9];
        this.ivPasswordPrompt = (ImageView) bindings[13];
        this.layoutIdentifyCode = (RelativeLayout) bindings[10];
        this.layoutMobile = (RelativeLayout) bindings[8];
        this.layoutPassword = (RelativeLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvErrorMsg = (TextView) bindings[14];
        this.tvProtocol = (TextView) bindings[6];
        this.tvProtocol.setTag(null);
        this.tvSkip = (TextView) bindings[2];
        this.tvSkip.setTag(null);
        // invalidateAll here schedules the first executeBindings, so the listeners are installed
        // even if no presenter is ever set.
        setRootTag(view);
        invalidateAll();
    }

    public static ActivityBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout string is accepted. Any other tag,
        // including null, makes equals return false and the method throws.
        if ("layout/activity_bind_phone_0".equals(view.getTag())) {
            return new ActivityBindPhoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setViewModel(BindPhonePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next executeBindings re-read every listener even when no full rebind
            // is pending.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.listener is handled. Returning false tells the caller this binding has no
        // variable with that id.
        switch (variableId) {
            case BR.listener:
                setViewModel((BindPhonePresenter) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field change ever reaches this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnTouchListener identifyCodeTouchListener = null;
        View.OnClickListener skipClickListener = null;
        View.OnTouchListener passwordTouchListener = null;
        TextWatcher identifyCodeWatcher = null;
        View.OnClickListener headerClickListener = null;
        TextWatcher inputWatcher = null;
        View.OnClickListener protocolClickListener = null;
        View.OnClickListener submitClickListener = null;
        View.OnTouchListener mobileTouchListener = null;
        synchronized (this) {
            // The flags are copied and cleared inside the lock. A setter that runs during the pass
            // sets fresh bits, which request another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindPhonePresenter bindPhonePresenter = this.viewModel;
        // With a null presenter every local stays null. For example, with flags at 2, 2 & 3 is
        // non-zero, so the block below clears every listener and only removes the old watchers.
        if ((dirtyFlags & 3) != 0 && (bindPhonePresenter != null)) {
            identifyCodeTouchListener = bindPhonePresenter.onSelectSecondTab;
            skipClickListener = bindPhonePresenter.onSendCodeClick;
            passwordTouchListener = bindPhonePresenter.onSelectThirdTab;
            identifyCodeWatcher = bindPhonePresenter.mobileWatcher;
            headerClickListener = bindPhonePresenter.onBackClick;
            inputWatcher = bindPhonePresenter.codeWatcher;
            protocolClickListener = bindPhonePresenter.onHelpClick;
            submitClickListener = bindPhonePresenter.onSubmitClick;
            mobileTouchListener = bindPhonePresenter.onSelectFirstTab;
        }
        if ((dirtyFlags & 3) != 0) {
            // etMobile and etPassword both receive the presenter's codeWatcher, and both use
            // mOldInputWatcher as the watcher to remove.
            swapWatcher(this.etMobile, this.mOldInputWatcher, inputWatcher);
            this.etMobile.setOnTouchListener(mobileTouchListener);
            swapWatcher(this.etIdentifyCode, this.mOldIdentifyCodeWatcher, identifyCodeWatcher);
            this.etIdentifyCode.setOnTouchListener(identifyCodeTouchListener);
            swapWatcher(this.etPassword, this.mOldInputWatcher, inputWatcher);
            this.etPassword.setOnTouchListener(passwordTouchListener);
            // The header view gets onBackClick, mboundView7 gets onSubmitClick, tvProtocol gets
            // onHelpClick and tvSkip gets onSendCodeClick.
            this.mboundView1.setOnClickListener(headerClickListener);
            this.mboundView7.setOnClickListener(submitClickListener);
            this.tvProtocol.setOnClickListener(protocolClickListener);
            this.tvSkip.setOnClickListener(skipClickListener);
            // These are recorded only after all the swaps, so each swapWatcher call above still
            // sees the previous pass's watcher.
            this.mOldInputWatcher = inputWatcher;
            this.mOldIdentifyCodeWatcher = identifyCodeWatcher;
        }
    }

    /**
     * Either watcher may be null. A null old watcher skips the removal, and a null new watcher
     * leaves the field with none attached.
     */
    private static void swapWatcher(EditText view, TextWatcher oldWatcher, TextWatcher newWatcher) {
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any bit remains, from setVariable until the next
            // executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing replaces any pending bits. Because 2 lies inside mask
            // 3, the next pass rebinds every listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
