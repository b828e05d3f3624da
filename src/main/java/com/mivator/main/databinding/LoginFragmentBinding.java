/*
 * Binds the login form's account and password fields and three text buttons to listeners held by a
 * LoginFragmentPresenter. setViewModel stores the presenter and marks bit 0x1. invalidateAll marks
 * bit 0x4, and executeBindings copies every listener onto the views when either bit is set. The
 * two text watchers are tracked in fields so each pass can detach the one it attached before. Five
 * views are located by id and left for callers to use directly.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.login.presenter.LoginFragmentPresenter;
import com.mivator.login.viewmodel.LoginViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class LoginFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids for views without binding expressions fill slots 6 to 10, after the tag-bound slots 0 to
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 7);
        sViewsWithIds.put(R.id.layout_password, 8);
        sViewsWithIds.put(R.id.iv_password_prompt, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
    }

    public final EditText accountEdit;
    public final ImageView accountClear;
    public final RelativeLayout accountLayout;
    public final EditText passwordEdit;
    public final ImageView passwordClear;
    public final RelativeLayout passwordLayout;
    private final LinearLayout rootLayout;
    public final TextView errorMessage;
    public final TextView registerButton;
    public final TextView forgetPasswordButton;
    public final TextView loginButton;

    /**
     * Holds the LoginFragmentPresenter that setVariable receives under BR.listener.
     */
    private LoginFragmentPresenter viewModel;
    /**
     * The watcher last attached to accountEdit, kept so the next pass can remove that same
     * instance.
     */
    private android.text.TextWatcher boundMobileWatcher;
    private android.text.TextWatcher boundPasswordWatcher;
    /**
     * Dirty bits: 0x1 is the presenter and 0x4 a full invalidate. -1 is replaced by 0x4 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags0 = -1;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: six tag-bound views (0 to 5) and five looked up through sViewsWithIds (6
        // to 10).
        final Object[] bindings0 = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.accountEdit = (EditText) bindings0[1];
        this.accountEdit.setTag(null);
        // Slot 7 is the view whose id is iv_mobile_prompt. It is found by id, so its tag is left
        // untouched.
        this.accountClear = (ImageView) bindings0[7];
        this.accountLayout = (RelativeLayout) bindings0[6];
        this.passwordEdit = (EditText) bindings0[2];
        this.passwordEdit.setTag(null);
        this.passwordClear = (ImageView) bindings0[9];
        this.passwordLayout = (RelativeLayout) bindings0[8];
        this.rootLayout = (LinearLayout) bindings0[0];
        this.rootLayout.setTag(null);
        this.errorMessage = (TextView) bindings0[10];
        this.registerButton = (TextView) bindings0[4];
        this.registerButton.setTag(null);
        this.forgetPasswordButton = (TextView) bindings0[3];
        this.forgetPasswordButton.setTag(null);
        this.loginButton = (TextView) bindings0[5];
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoginFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    public static LoginFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentBinding(bindingComponent, view);
    }
    public void setViewModel(LoginFragmentPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags0 |= 0x1L;
        }
        // Notifies BR.listener, the id setVariable uses to route a presenter here.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * The body is empty, so nothing is stored and no rebind is requested.
     */
    public void setPresenter(LoginViewModel Presenter) {
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                setViewModel((LoginFragmentPresenter) variable);
                break;
            // BR.modelView returns true but has no effect on the binding.
            case BR.modelView:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock so that changes made during this pass are not
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags0;
            this.dirtyFlags0 = 0;
        }
        LoginFragmentPresenter ViewModel = this.viewModel;
        android.text.TextWatcher ModelMobileChangeNica = null;
        android.view.View.OnTouchListener PresenterAccountEdittextNica = null;
        android.view.View.OnTouchListener PresenterPasswordEdittextNica = null;
        android.view.View.OnClickListener ModelLoginNica = null;
        android.view.View.OnClickListener ModelRegiseterNica = null;
        android.view.View.OnClickListener PresenterForgetPasswordNica = null;
        android.text.TextWatcher ModelPasswordChangeNica = null;

        // Only runs when bit 0x1 or 0x4 is set and a presenter is present. Otherwise the locals
        // stay null and the views below lose their listeners.
        if (((dirtyFlags & 0x5L) != 0) && (ViewModel != null)) {

                PresenterPasswordEdittextNica = ViewModel.touchPasswordListener;
                ModelMobileChangeNica = ViewModel.mobileWatcher;
                ModelPasswordChangeNica = ViewModel.passwordWatcher;
                PresenterForgetPasswordNica = ViewModel.forgetClickListener;
                PresenterAccountEdittextNica = ViewModel.touchMobileListener;
                ModelRegiseterNica = ViewModel.registerClickListener;
                ModelLoginNica = ViewModel.loginClickListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text watchers are replaced on each pass through this block. The previously
            // bound ones are removed first, and a null watcher is not added.
            if (this.boundMobileWatcher != null) {
                this.accountEdit.removeTextChangedListener(this.boundMobileWatcher);
            }
            if (ModelMobileChangeNica != null) {
                this.accountEdit.addTextChangedListener(ModelMobileChangeNica);
            }
            // Recorded after the add, even when null, so the next pass removes exactly what is
            // attached now.
            this.boundMobileWatcher = ModelMobileChangeNica;
            this.accountEdit.setOnTouchListener(PresenterAccountEdittextNica);
            if (this.boundPasswordWatcher != null) {
                this.passwordEdit.removeTextChangedListener(this.boundPasswordWatcher);
            }
            if (ModelPasswordChangeNica != null) {
                this.passwordEdit.addTextChangedListener(ModelPasswordChangeNica);
            }
            this.boundPasswordWatcher = ModelPasswordChangeNica;
            this.passwordEdit.setOnTouchListener(PresenterPasswordEdittextNica);
            // Each click listener replaces the previous one, and a null value clears it.
            this.registerButton.setOnClickListener(ModelRegiseterNica);
            this.forgetPasswordButton.setOnClickListener(PresenterForgetPasswordNica);
            this.loginButton.setOnClickListener(ModelLoginNica);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags0 != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it, which satisfies the 0x5 mask so that every
                // listener is reapplied.
                dirtyFlags0 = 0x4L;
        }
        requestRebind();
    }
}
