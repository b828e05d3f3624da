/*
 * Binds the forgot-password form's two edit fields and three clickable views to listeners held by
 * a ForgetPasswordPresenter. setViewModel stores the presenter and marks bit 0x1. executeBindings
 * copies the presenter's text watchers, touch listeners and click listeners onto the views
 * whenever that bit or the full-invalidate bit 0x4 is set. No observable fields are registered, so
 * rebinding happens only through the setter or invalidateAll.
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

import com.mivator.login.presenter.ForgetPasswordPresenter;
import com.mivator.login.viewmodel.ForgetPasswordViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ForgetPasswordFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 6 to 10, after the tag-bound slots 0 to 5. This lets mapBindings find
     * the views that carry no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 7);
        sViewsWithIds.put(R.id.layout_identify_code, 8);
        sViewsWithIds.put(R.id.iv_identify_code_prompt, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
    }

    public final ImageView backButton;
    public final EditText codeEdit;
    public final ImageView codePrompt;
    public final RelativeLayout codeLayout;
    public final TextView errorMessage;
    public final EditText mobileEdit;
    public final ImageView mobilePrompt;
    public final RelativeLayout mobileLayout;
    private final LinearLayout rootLayout;
    public final TextView sendCodeButton;
    public final TextView submitButton;

    /**
     * Holds the ForgetPasswordPresenter that setVariable receives under BR.listener.
     */
    private ForgetPasswordPresenter viewModel;
    private android.text.TextWatcher boundCodeWatcher;
    private android.text.TextWatcher boundMobileWatcher;
    /**
     * Dirty bits: 0x1 is the presenter and 0x4 a full invalidate. The executeBindings mask 0x5
     * covers both.
     */
    private long dirtyFlags0 = -1;

    public ForgetPasswordFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings0 = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings0[1];
        this.backButton.setTag(null);
        this.codeEdit = (EditText) bindings0[3];
        this.codeEdit.setTag(null);
        // Views found by id keep their tags. Only the tag-bound views have their tags cleared.
        this.codePrompt = (ImageView) bindings0[9];
        this.codeLayout = (RelativeLayout) bindings0[8];
        this.errorMessage = (TextView) bindings0[10];
        this.mobileEdit = (EditText) bindings0[4];
        this.mobileEdit.setTag(null);
        this.mobilePrompt = (ImageView) bindings0[7];
        this.mobileLayout = (RelativeLayout) bindings0[6];
        this.rootLayout = (LinearLayout) bindings0[0];
        this.rootLayout.setTag(null);
        this.sendCodeButton = (TextView) bindings0[5];
        this.sendCodeButton.setTag(null);
        this.submitButton = (TextView) bindings0[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ForgetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ForgetPasswordFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, root, attachToRoot, bindingComponent);
    }
    public static ForgetPasswordFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgetPasswordFragmentBinding(bindingComponent, view);
    }
    /**
     * Notifies BR.listener, the same id under which setVariable routes to this setter.
     */
    public void setViewModel(ForgetPasswordPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags0 |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * The body is empty, so the argument is neither stored nor triggers a rebind.
     */
    public void setPresenter(ForgetPasswordViewModel Presenter) {
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                setViewModel((ForgetPasswordPresenter) variable);
                break;
            // BR.modelView is reported as set (true), but the value is not stored anywhere.
            case BR.modelView:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter call during this pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags0;
            this.dirtyFlags0 = 0;
        }
        ForgetPasswordPresenter ViewModel = this.viewModel;
        android.text.TextWatcher ModelCodeChangeNica = null;
        android.view.View.OnClickListener PresenterNextPhaseNica = null;
        android.view.View.OnClickListener ModelClearCodeNica = null;
        android.view.View.OnTouchListener PresenterCodeEdittextNica = null;
        android.text.TextWatcher ModelMobileChangeNica = null;
        android.view.View.OnTouchListener PresenterMobileEdittextNica = null;
        android.view.View.OnClickListener ModelCheckPrompNica = null;

        // With a null presenter every local stays null, so the block below clears each listener on
        // the views.
        if (((dirtyFlags & 0x5L) != 0) && (ViewModel != null)) {

                ModelClearCodeNica = ViewModel.nextClickListener;
                ModelMobileChangeNica = ViewModel.mobileWatcher;
                ModelCodeChangeNica = ViewModel.codeWatcher;
                ModelCheckPrompNica = ViewModel.sendCodeClickListener;
                PresenterMobileEdittextNica = ViewModel.touchFirstListener;
                PresenterCodeEdittextNica = ViewModel.touchSecondListener;
                PresenterNextPhaseNica = ViewModel.backClickListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // addTextChangedListener appends to the edit's watcher list rather than replacing it.
            // The previously added watcher is removed first, so each edit holds at most one.
            this.codeEdit.removeTextChangedListener(boundCodeWatcher);
            // codeEdit receives the presenter's mobileWatcher. That instance is remembered so the
            // next pass removes exactly it.
            boundCodeWatcher = ModelMobileChangeNica;
            if (ModelMobileChangeNica != null) {
                this.codeEdit.addTextChangedListener(ModelMobileChangeNica);
            }
            this.codeEdit.setOnTouchListener(PresenterCodeEdittextNica);
            this.mobileEdit.removeTextChangedListener(boundMobileWatcher);
            // mobileEdit receives the presenter's codeWatcher, and that instance is remembered for
            // removal on the next pass.
            boundMobileWatcher = ModelCodeChangeNica;
            if (ModelCodeChangeNica != null) {
                this.mobileEdit.addTextChangedListener(ModelCodeChangeNica);
            }
            this.mobileEdit.setOnTouchListener(PresenterMobileEdittextNica);
            // backButton gets backClickListener, sendCodeButton gets sendCodeClickListener and
            // submitButton gets nextClickListener, all replacing any earlier listener.
            this.backButton.setOnClickListener(PresenterNextPhaseNica);
            this.sendCodeButton.setOnClickListener(ModelCheckPrompNica);
            this.submitButton.setOnClickListener(ModelClearCodeNica);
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
                // Assigns 0x4 rather than ORing it, which alone satisfies the 0x5 mask so that
                // every view is rebound.
                dirtyFlags0 = 0x4L;
        }
        requestRebind();
    }
}
