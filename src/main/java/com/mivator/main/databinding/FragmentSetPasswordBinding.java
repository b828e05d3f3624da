/*
 * Binds the set-password layout and attaches listeners from a SetPasswordPresenter: one text
 * watcher shared by the new and confirm password fields, a touch listener for each field, and
 * click listeners on the back image and the submit text. setPresenter sets dirty bit 1 and
 * invalidateAll sets bit 4; executeBindings acts when either bit is set. Because both fields share
 * one watcher, boundTextWatcher keeps the one last attached so the next pass can detach it from
 * both fields before attaching the new one. A null presenter leaves both fields with no watcher
 * from this binding and null listeners.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.mivator.login.presenter.SetPasswordPresenter;
import com.mivator.login.viewmodel.TextViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentSetPasswordBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private SetPasswordPresenter presenter;
    /**
     * Holds the watcher the last pass attached to both password fields, or null. Only
     * executeBindings writes it.
     */
    private TextWatcher boundTextWatcher;
    // dirty bits: 1 = presenter, 4 = invalidate all
    private long dirtyFlags = -1;
    public final EditText newPasswordEdit;
    public final EditText confirmPasswordEdit;
    public final ImageView confirmPromptIcon;
    public final ImageView newPromptIcon;
    public final RelativeLayout confirmLayout;
    public final RelativeLayout newPasswordLayout;
    public final ImageView backButton;
    private final LinearLayout rootLayout;
    public final TextView errorMsgText;
    public final TextView submitText;

    static {
        sViewsWithIds = new SparseIntArray();
        // The five id-located views take slots 5 to 9. Slots 0 to 4 are the root and the views
        // that get listeners, all within the size-10 array.
        sViewsWithIds.put(R.id.layout_new_password, 5);
        sViewsWithIds.put(R.id.iv_new_password_prompt, 6);
        sViewsWithIds.put(R.id.layout_confirm_password, 7);
        sViewsWithIds.put(R.id.iv_confirm_password_prompt, 8);
        sViewsWithIds.put(R.id.tv_error_msg, 9);
    }

    public FragmentSetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.newPasswordEdit = (EditText) bindings[3];
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit = (EditText) bindings[2];
        this.confirmPasswordEdit.setTag(null);
        this.confirmPromptIcon = (ImageView) bindings[8];
        this.newPromptIcon = (ImageView) bindings[6];
        this.confirmLayout = (RelativeLayout) bindings[7];
        this.newPasswordLayout = (RelativeLayout) bindings[5];
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorMsgText = (TextView) bindings[9];
        this.submitText = (TextView) bindings[4];
        this.submitText.setTag(null);
        setRootTag(root);
        // Sets bit 4 and queues the first pass. Without a presenter, that pass clears the
        // listeners.
        invalidateAll();
    }

    public static FragmentSetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_set_password, root, attachToRoot, bindingComponent);
    }

    public static FragmentSetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws a
        // RuntimeException.
        if ("layout/fragment_set_password_0".equals(view.getTag())) {
            return new FragmentSetPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask-5 test, so every listener is reapplied on the next pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Returns true without storing anything, so callers see the variable as accepted.
            case BR.modelView:
                // the handler variable is accepted but not bound in this layout
                return true;
            case BR.listener:
                // The cast throws ClassCastException if another type is passed under BR.listener.
                setPresenter((SetPasswordPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(SetPasswordPresenter Presenter) {
        // Only the flag update below is locked; the field write is not.
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setHandler(TextViewModel Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs mid-pass
            // sets its bit again and causes another pass.
            this.dirtyFlags = 0;
        }
        SetPasswordPresenter presenter = this.presenter;
        View.OnTouchListener androidDatabindingAdapterViewOnTouchListener = null;
        TextWatcher androidDatabindingAdapterTextTextWatcher = null;
        View.OnTouchListener androidDatabindingAdapterViewOnTouchListener1 = null;
        View.OnClickListener androidDatabindingAdapterViewOnClickListener = null;
        View.OnClickListener androidDatabindingAdapterViewOnClickListener1 = null;
        // Mask 5 is presenter bit 1 plus invalidate-all bit 4. For example, setPresenter after
        // construction leaves 4 | 1 = 5, which passes.
        if ((j & 5) != 0 && presenter != null) {
            androidDatabindingAdapterViewOnTouchListener = presenter.selectNewPasswordTouchListener;
            androidDatabindingAdapterTextTextWatcher = presenter.passwordTextWatcher;
            androidDatabindingAdapterViewOnTouchListener1 = presenter.selectConfirmTouchListener;
            androidDatabindingAdapterViewOnClickListener = presenter.backClickListener;
            androidDatabindingAdapterViewOnClickListener1 = presenter.finishClickListener;
        }
        if ((j & 5) != 0) {
            // Removing the previous watcher first means that after a presenter change or
            // invalidation each field runs only the current watcher, not an old one alongside it.
            if (this.boundTextWatcher != null) {
                this.newPasswordEdit.removeTextChangedListener(this.boundTextWatcher);
                this.confirmPasswordEdit.removeTextChangedListener(this.boundTextWatcher);
            }
            // A null watcher is not added, so a null presenter leaves both fields without a
            // watcher from this binding.
            if (androidDatabindingAdapterTextTextWatcher != null) {
                this.newPasswordEdit.addTextChangedListener(androidDatabindingAdapterTextTextWatcher);
                this.confirmPasswordEdit.addTextChangedListener(androidDatabindingAdapterTextTextWatcher);
            }
            // Stored even when null, so the next pass skips the removal step.
            this.boundTextWatcher = androidDatabindingAdapterTextTextWatcher;
            // Each field gets its own touch listener, unlike the watcher they share.
            this.newPasswordEdit.setOnTouchListener(androidDatabindingAdapterViewOnTouchListener);
            this.confirmPasswordEdit.setOnTouchListener(androidDatabindingAdapterViewOnTouchListener1);
            this.backButton.setOnClickListener(androidDatabindingAdapterViewOnClickListener);
            this.submitText.setOnClickListener(androidDatabindingAdapterViewOnClickListener1);
        }
    }
}
