/*
 * Connects the change-password layout's views to a presenter's listeners. Storing a presenter
 * marks it dirty and requests a rebind. executeBindings then copies the presenter's touch,
 * editor-action, text-watcher and click listeners onto the three password fields and the back and
 * submit views. mDirtyFlags is the only state shared between the setters and executeBindings, and
 * every access to it is synchronized on the binding object. A null presenter leaves every local
 * listener null, so a rebind clears the touch, editor-action and click listeners on the views.
 */
package com.mivator.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.BR;
import com.mivator.main.R;

public class ChangePasswordFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array returned by mapBindings (slots 6 to 12). The slots
     * below 6 hold the views whose tag is cleared with setTag(null) in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_old_password, 6);
        sViewsWithIds.put(R.id.iv_old_password_prompt, 7);
        sViewsWithIds.put(R.id.layout_new_password, 8);
        sViewsWithIds.put(R.id.iv_new_password_prompt, 9);
        sViewsWithIds.put(R.id.layout_confirm_password, 10);
        sViewsWithIds.put(R.id.iv_confirm_password_prompt, 11);
        sViewsWithIds.put(R.id.tv_error_msg, 12);
    }
    // views
    public final android.widget.EditText etConfirmPassword;
    public final android.widget.EditText etNewPassword;
    public final android.widget.EditText etOldPassword;
    public final android.widget.ImageView ivConfirmPasswordPrompt;
    public final android.widget.ImageView ivNewPasswordPrompt;
    public final android.widget.ImageView ivOldPasswordPrompt;
    public final android.widget.RelativeLayout layoutConfirmPassword;
    public final android.widget.RelativeLayout layoutNewPassword;
    public final android.widget.RelativeLayout layoutOldPassword;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvBack;
    public final android.widget.TextView tvErrorMsg;
    public final android.widget.TextView tvSubmit;
    // variables
    private com.mivator.login.presenter.ChangePasswordPresenter mViewModel;
    /**
     * Holds the watcher added to all three EditTexts on the previous pass, so the next pass can
     * remove it before adding the current one.
     */
    private android.text.TextWatcher mOldViewModelPasswordWatcher;

    /**
     * The third argument 0 registers no observable fields, so onFieldChange never has a change to
     * report for this binding.
     */
    public ChangePasswordFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 13 slots, and each cast below must match the view type found in its slot,
        // or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etConfirmPassword = (android.widget.EditText) bindings[4];
        // Clears the tag that mapBindings used to find this view, so the tag is free once the view
        // is bound.
        this.etConfirmPassword.setTag(null);
        this.etNewPassword = (android.widget.EditText) bindings[3];
        this.etNewPassword.setTag(null);
        this.etOldPassword = (android.widget.EditText) bindings[1];
        this.etOldPassword.setTag(null);
        this.ivConfirmPasswordPrompt = (android.widget.ImageView) bindings[11];
        this.ivNewPasswordPrompt = (android.widget.ImageView) bindings[9];
        this.ivOldPasswordPrompt = (android.widget.ImageView) bindings[7];
        this.layoutConfirmPassword = (android.widget.RelativeLayout) bindings[10];
        this.layoutNewPassword = (android.widget.RelativeLayout) bindings[8];
        this.layoutOldPassword = (android.widget.RelativeLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBack = (android.widget.TextView) bindings[2];
        this.tvBack.setTag(null);
        this.tvErrorMsg = (android.widget.TextView) bindings[12];
        this.tvSubmit = (android.widget.TextView) bindings[5];
        this.tvSubmit.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view itself.
        setRootTag(root);
        // Sets only bit 0x4, which passes the 0x5 mask in executeBindings, so the first pass runs
        // and applies listeners even before any presenter is set.
        invalidateAll();
    }

    public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_change_password through DataBindingUtil, which builds this binding
        // with the given component.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, root, attachToRoot, bindingComponent);
    }

    public static ChangePasswordFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout has a different
        // tag and is rejected with a RuntimeException.
        if (!"layout/fragment_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangePasswordFragmentBinding(bindingComponent, view);
    }

    /**
     * Overwrites the flags rather than OR-ing into them; dropping a pending 0x1 loses nothing,
     * because 0x4 alone already makes executeBindings re-read the presenter.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setViewModel((com.mivator.login.presenter.ChangePasswordPresenter) variable);
        } else if (BR.modelView == variableId) {
            // accepted, but nothing in the layout is bound to it
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The presenter field is written before the dirty bit is set, so the rebind that follows reads
     * the new presenter. Setting bit 0x1 makes the next executeBindings re-apply every listener.
     */
    public void setViewModel(com.mivator.login.presenter.ChangePasswordPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Empty body: calling this has no effect on the views or the flags.
     */
    public void setActivity(com.mivator.login.viewmodel.ChangePasswordViewModel Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // new bits for the next pass, and its change is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelSubmitClickListener = null;
        android.view.View.OnTouchListener viewModelTouchSecondListener = null;
        android.view.View.OnClickListener viewModelBackClickListener = null;
        android.widget.TextView.OnEditorActionListener viewModelEditorActionListener = null;
        com.mivator.login.presenter.ChangePasswordPresenter viewModel = mViewModel;
        android.view.View.OnTouchListener viewModelTouchThirdListener = null;
        android.view.View.OnTouchListener viewModelTouchFirstListener = null;
        android.text.TextWatcher viewModelPasswordWatcher = null;

        // 0x5 is the presenter bit 0x1 together with the invalidate bit 0x4. With a null
        // presenter, every listener stays null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // read viewModel.touchFirstListener
                viewModelTouchFirstListener = viewModel.touchFirstListener;
                // read viewModel.touchSecondListener
                viewModelTouchSecondListener = viewModel.touchSecondListener;
                // read viewModel.passwordWatcher
                viewModelPasswordWatcher = viewModel.passwordWatcher;
                // read viewModel.touchThirdListener
                viewModelTouchThirdListener = viewModel.touchThirdListener;
                // read viewModel.submitClickListener
                viewModelSubmitClickListener = viewModel.submitClickListener;
                // read viewModel.editorActionListener
                viewModelEditorActionListener = viewModel.editorActionListener;
                // read viewModel.backClickListener
                viewModelBackClickListener = viewModel.backClickListener;
            }
        }
        // Runs under the same 0x5 mask, so listeners are re-applied only when the presenter
        // changed or on a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {

            // addTextChangedListener appends and does not replace, so the watcher attached on the
            // previous pass is removed before the current one is attached.
            if (mOldViewModelPasswordWatcher != null) {
                this.etConfirmPassword.removeTextChangedListener(mOldViewModelPasswordWatcher);
                this.etNewPassword.removeTextChangedListener(mOldViewModelPasswordWatcher);
                this.etOldPassword.removeTextChangedListener(mOldViewModelPasswordWatcher);
            }
            // Records the current watcher, even when it is null, as the one to remove on the next
            // pass.
            mOldViewModelPasswordWatcher = viewModelPasswordWatcher;
            // The same watcher instance is added to all three EditTexts, so its callbacks fire for
            // edits in any of the password fields.
            if (viewModelPasswordWatcher != null) this.etConfirmPassword.addTextChangedListener(viewModelPasswordWatcher);
            // Only the confirm field gets the editor-action listener; each field gets its own
            // numbered touch listener.
            this.etConfirmPassword.setOnEditorActionListener(viewModelEditorActionListener);
            this.etConfirmPassword.setOnTouchListener(viewModelTouchThirdListener);
            if (viewModelPasswordWatcher != null) this.etNewPassword.addTextChangedListener(viewModelPasswordWatcher);
            this.etNewPassword.setOnTouchListener(viewModelTouchSecondListener);
            if (viewModelPasswordWatcher != null) this.etOldPassword.addTextChangedListener(viewModelPasswordWatcher);
            this.etOldPassword.setOnTouchListener(viewModelTouchFirstListener);
            this.tvSubmit.setOnClickListener(viewModelSubmitClickListener);
            this.tvBack.setOnClickListener(viewModelBackClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
