/*
 * Binds the register layout to a RegisterPresenter, stored in the field named viewModel, and a
 * RegisterViewModel, stored as state. The presenter supplies the text watchers and the touch and
 * click listeners for three input fields and four clickable views. The state supplies an
 * ObservableBoolean, registered as local field 0, that controls whether ivShowPassword is shown.
 * Bit 1 marks a change to that boolean, bit 2 a new presenter, bit 4 a new state and bit 8 a full
 * rebind. executeBindings takes and clears these bits under the lock and applies only the groups
 * whose masks match.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.presenter.RegisterPresenter;
import com.mivator.login.viewmodel.RegisterViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentRegisterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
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
    public final ImageView ivShowPassword;
    public final RelativeLayout layoutIdentifyCode;
    public final RelativeLayout layoutMobile;
    public final RelativeLayout layoutPassword;
    private long mDirtyFlags;
    private final TextView mboundView7;
    public final TextView tvAgreement;
    public final TextView tvErrorMsg;
    public final TextView tvLogin;
    private final LinearLayout rootLayout;
    private RegisterViewModel state;
    private RegisterPresenter viewModel;

    public FragmentRegisterBinding(DataBindingComponent bindingComponent, View view) {
        // 1 is the number of observable local fields, slot 0, which holds the state's checked
        // boolean.
        super(bindingComponent, view, 1);
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, replaces
        // the flags with 8.
        this.mDirtyFlags = -1L;
        // There are fifteen slots. Slots 8 to 14 are found by id through sViewsWithIds, and slots
        // 0 to 7 are found by tag, which is why only those views get setTag(null).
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
        this.ivShowPassword = (ImageView) bindings[1];
        this.ivShowPassword.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvErrorMsg = (TextView) bindings[14];
        this.tvAgreement = (TextView) bindings[6];
        this.tvAgreement.setTag(null);
        this.tvLogin = (TextView) bindings[2];
        this.tvLogin.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }

    public static FragmentRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of building a binding.
        if ("layout/fragment_register_0".equals(view.getTag())) {
            return new FragmentRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onChangeShowPassword(ObservableBoolean showPassword, int localFieldId) {
        switch (localFieldId) {
            // Only BR._all is handled. It sets bit 1, so the next pass recomputes ivShowPassword's
            // visibility.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Bit 2 makes the next pass reinstall every watcher and listener from the presenter. The
     * change is announced as BR.listener, the same id setVariable maps to this setter.
     */
    public void setViewModel(RegisterPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 4 makes the next pass read checked from the new state and observe it. The change is
     * announced as BR.modelView.
     */
    public void setState(RegisterViewModel state) {
        this.state = state;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.listener and BR.modelView are handled, and any other id returns false.
        switch (variableId) {
            case BR.listener:
                setViewModel((RegisterPresenter) variable);
                return true;
            case BR.modelView:
                setState((RegisterViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeShowPassword((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showPasswordGet = false;
        View.OnTouchListener identifyCodeTouchListener = null;
        View.OnClickListener loginClickListener = null;
        View.OnTouchListener passwordTouchListener = null;
        TextWatcher identifyCodeWatcher = null;
        int ivShowPasswordAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        ObservableBoolean showPassword = null;
        TextWatcher inputWatcher = null;
        View.OnClickListener agreementClickListener = null;
        View.OnClickListener showPasswordClickListener = null;
        View.OnClickListener submitClickListener = null;
        View.OnTouchListener mobileTouchListener = null;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so bits set by a setter during
            // this pass request another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // 10 is 8|2: a new presenter or a full rebind. With a null presenter every listener local
        // stays null, and the views are handed null listeners.
        if ((dirtyFlags & 10) != 0 && (this.viewModel != null)) {
            identifyCodeTouchListener = this.viewModel.tabTwoTouchListener;
            loginClickListener = this.viewModel.sendCodeClickListener;
            passwordTouchListener = this.viewModel.tabThreeTouchListener;
            identifyCodeWatcher = this.viewModel.passwordTextWatcher;
            inputWatcher = this.viewModel.mobileTextWatcher;
            agreementClickListener = this.viewModel.agreementClickListener;
            showPasswordClickListener = this.viewModel.onBackClickListener;
            submitClickListener = this.viewModel.registerClickListener;
            mobileTouchListener = this.viewModel.tabOneTouchListener;
        }
        // 13 is 8|4|1: the boolean changed, a new state arrived, or a full rebind is pending. For
        // example, with flags at 8 and checked true, showPasswordGet becomes true and the icon is
        // VISIBLE. With a null state it stays false and the icon is GONE.
        if ((dirtyFlags & 13) != 0) {
            if (this.state != null) {
                showPassword = this.state.checked;
            }
            // This moves slot 0 to the current boolean, so later changes to it reach
            // onChangeShowPassword. When the boolean is null, nothing is observed.
            updateRegistration(0, showPassword);
            if (showPassword != null) {
                showPasswordGet = showPassword.get();
            }
            if ((dirtyFlags & 13) != 0) {
                if (showPasswordGet) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // When the value is false or missing, GONE removes the icon from the layout as well as
            // hiding it.
            ivShowPasswordAndroidVisibilityVISIBLEAndroidVisibilityGONE = showPasswordGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 10) != 0) {
            // Watchers are added here without removing earlier ones, so each pass under mask 10
            // attaches the current watchers again. etIdentifyCode and etPassword both get
            // passwordTextWatcher.
            this.etMobile.addTextChangedListener(inputWatcher);
            this.etMobile.setOnTouchListener(mobileTouchListener);
            this.etIdentifyCode.addTextChangedListener(identifyCodeWatcher);
            this.etIdentifyCode.setOnTouchListener(identifyCodeTouchListener);
            this.etPassword.addTextChangedListener(identifyCodeWatcher);
            this.etPassword.setOnTouchListener(passwordTouchListener);
            // The listeners are matched to the views exactly as written: ivShowPassword gets
            // onBackClickListener, mboundView7 gets agreementClickListener, tvAgreement gets
            // registerClickListener and tvLogin gets sendCodeClickListener.
            this.ivShowPassword.setOnClickListener(showPasswordClickListener);
            this.mboundView7.setOnClickListener(agreementClickListener);
            this.tvAgreement.setOnClickListener(submitClickListener);
            this.tvLogin.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // Visibility is applied under the same mask that computed it, so the default value of
            // 0 is never applied on its own.
            this.ivShowPassword.setVisibility(ivShowPasswordAndroidVisibilityVISIBLEAndroidVisibilityGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from any setter, a field change or invalidateAll until the next
            // executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 lies inside both masks 10 and 13, so the next pass rebinds the listeners and the
            // icon visibility together.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
