/*
 * Binds the retrieve-password layout to fields and wires listeners from a
 * RetrievePasswordPresenter onto its views. Construction maps the inflated tree into an 11-slot
 * array, clears the captured views' tags and marks everything dirty. setPresenter stores the
 * presenter, sets dirty bit 1 and asks for a rebind. executeBindings then reads and clears the
 * flags under the object lock. When the presenter bit or the invalidate-all bit is set, it copies
 * the presenter's listener fields onto the phone edit and four other views, or sets null listeners
 * when no presenter is set.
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

import com.mivator.login.presenter.RetrievePasswordPresenter;
import com.mivator.login.viewmodel.RetrievePasswordViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentRetrievePasswordBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private RetrievePasswordPresenter presenter;
    // dirty bits: 1 = presenter, 4 = invalidate all
    private long dirtyFlags = -1;
    public final EditText phoneEdit;
    public final ImageView identifyPromptIcon;
    public final ImageView mobilePromptIcon;
    public final RelativeLayout identifyCodeLayout;
    public final RelativeLayout mobileLayout;
    public final ImageView clearButton;
    private final LinearLayout rootLayout;
    public final TextView errorMsgText;
    public final TextView getCodeText;
    public final TextView nextText;
    public final TextView backText;

    static {
        // Each value is the slot in the bindings array where that id's view is stored; the slots
        // must stay unique and below the array size passed to mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 7);
        sViewsWithIds.put(R.id.layout_identify_code, 8);
        sViewsWithIds.put(R.id.iv_identify_code_prompt, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
    }

    public FragmentRetrievePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 6 to 10 come from sViewsWithIds. The remaining slots, with the root LinearLayout
        // at 0, hold the views that get listeners, so 11 must cover the highest slot used.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.phoneEdit = (EditText) bindings[4];
        // The tag is cleared once the view is captured, so the view no longer carries the layout's
        // binding marker.
        this.phoneEdit.setTag(null);
        this.identifyPromptIcon = (ImageView) bindings[9];
        this.mobilePromptIcon = (ImageView) bindings[7];
        this.identifyCodeLayout = (RelativeLayout) bindings[8];
        this.mobileLayout = (RelativeLayout) bindings[6];
        this.clearButton = (ImageView) bindings[1];
        this.clearButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorMsgText = (TextView) bindings[10];
        this.getCodeText = (TextView) bindings[3];
        this.getCodeText.setTag(null);
        this.nextText = (TextView) bindings[5];
        this.nextText.setTag(null);
        this.backText = (TextView) bindings[2];
        this.backText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Queues the first pass. If no presenter has been set by then, that pass installs null
        // listeners.
        invalidateAll();
    }

    public static FragmentRetrievePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRetrievePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding. The cast assumes this
        // layout maps to this class.
        return (FragmentRetrievePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_password, root, attachToRoot, bindingComponent);
    }

    public static FragmentRetrievePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker is accepted. Any other tag, including
        // null, ends in a RuntimeException.
        if ("layout/fragment_retrieve_password_0".equals(view.getTag())) {
            return new FragmentRetrievePasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Resets the flags to the invalidate-all bit alone, so the next executeBindings() pass rebinds every
     * listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending presenter bit, which is harmless because
            // bit 4 alone passes the mask-5 test in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or any setter call until executeBindings zeroes the
            // flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.listener stores a value. Unknown ids return false so the caller can tell the
        // variable does not belong to this layout.
        switch (variableId) {
            case BR.modelView:
                // the handler variable is accepted but not bound in this layout
                return true;
            case BR.listener:
                // The cast throws ClassCastException if an object of another type is passed under
                // BR.listener.
                setPresenter((RetrievePasswordPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null presenter is allowed; the next executeBindings() pass then sets every listener to null.
     */
    public void setPresenter(RetrievePasswordPresenter Presenter) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property-change callbacks about BR.listener, then schedules executeBindings.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setHandler(RetrievePasswordViewModel Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing the flags together under the lock means a setter that runs
            // during the pass sets its bit again and causes another pass, instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RetrievePasswordPresenter presenter = this.presenter;
        View.OnTouchListener androidDatabindingAdapterViewOnTouchListener1 = null;
        View.OnClickListener androidDatabindingAdapterViewOnClickListener1 = null;
        TextWatcher androidDatabindingAdapterTextTextWatcher = null;
        View.OnClickListener androidDatabindingAdapterViewOnClickListener = null;
        View.OnTouchListener androidDatabindingAdapterViewOnTouchListener = null;
        View.OnClickListener androidDatabindingAdapterViewOnClickListener2 = null;
        // Mask 5 covers presenter bit 1 and invalidate-all bit 4. For example, setPresenter right
        // after construction leaves j = 4 | 1 = 5, and 5 & 5 is nonzero.
        if ((j & 5) != 0 && presenter != null) {
            androidDatabindingAdapterViewOnTouchListener1 = presenter.unselectTouchListener;
            androidDatabindingAdapterViewOnClickListener1 = presenter.sendCodeClickListener;
            androidDatabindingAdapterTextTextWatcher = presenter.mobileTextWatcher;
            androidDatabindingAdapterViewOnClickListener = presenter.nextClickListener;
            androidDatabindingAdapterViewOnClickListener2 = presenter.backClickListener;
            androidDatabindingAdapterViewOnTouchListener = presenter.selectTouchListener;
        }
        // This test is repeated without the null check, so a null presenter still reaches the
        // setters and clears the listeners.
        if ((j & 5) != 0) {
            this.phoneEdit.addTextChangedListener(androidDatabindingAdapterTextTextWatcher);
            this.phoneEdit.setOnTouchListener(androidDatabindingAdapterViewOnTouchListener);
            this.clearButton.setOnClickListener(androidDatabindingAdapterViewOnClickListener2);
            this.getCodeText.setOnTouchListener(androidDatabindingAdapterViewOnTouchListener1);
            this.nextText.setOnClickListener(androidDatabindingAdapterViewOnClickListener);
            this.backText.setOnClickListener(androidDatabindingAdapterViewOnClickListener1);
        }
    }
}
