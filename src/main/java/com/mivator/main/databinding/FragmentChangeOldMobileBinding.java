/*
 * Binds the change-old-mobile form to a ChangeOldMobilePresenter. The mobile EditText gets the
 * presenter's text watcher and touch listener, and the next and identify texts get its click
 * listeners. The presenter comes in through setVariable with BR.listener, or through setViewModel,
 * which marks bit 1 and requests a rebind. executeBindings then copies the four listener fields
 * and attaches them together. Nothing is observed, so changes inside the presenter show only after
 * another setViewModel or invalidateAll; the remaining views, including mobileText and
 * errorMsgText, are exposed but not bound.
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

import com.mivator.login.viewmodel.ChangeOldMobileViewModel;
import com.mivator.login.presenter.ChangeOldMobilePresenter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentChangeOldMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_mobile, 4);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 5);
        sViewsWithIds.put(R.id.tv_mobile, 6);
        sViewsWithIds.put(R.id.layout_identify_code, 7);
        sViewsWithIds.put(R.id.iv_identify_code_prompt, 8);
        sViewsWithIds.put(R.id.tv_error_msg, 9);
    }

    public final EditText mobileEditText;
    public final ImageView identifyPromptImage;
    public final ImageView mobilePromptImage;
    public final RelativeLayout identifyCodeLayout;
    public final RelativeLayout mobileLayout;
    public final TextView errorMsgText;
    public final TextView mobileText;
    public final TextView nextText;
    public final TextView identifyText;
    /**
     * Bit 1 means the presenter was set and bit 4 a full invalidate. The field starts as all ones
     * until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private ChangeOldMobilePresenter mViewModel;

    public FragmentChangeOldMobileBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because the presenter is not observed.
        super(bindingComponent, root, 0);
        // 10 views indexed 0 to 9; indices 4 to 9 come from sViewsWithIds and 1 to 3 from layout
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes,
            sViewsWithIds);
        this.mobileEditText = (EditText) bindings[2];
        // The tag used to find this bound view is cleared once the view is found.
        this.mobileEditText.setTag(null);
        this.identifyPromptImage = (ImageView) bindings[8];
        this.mobilePromptImage = (ImageView) bindings[5];
        this.identifyCodeLayout = (RelativeLayout) bindings[7];
        this.mobileLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorMsgText = (TextView) bindings[9];
        this.mobileText = (TextView) bindings[6];
        this.nextText = (TextView) bindings[3];
        this.nextText.setTag(null);
        this.identifyText = (TextView) bindings[1];
        this.identifyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentChangeOldMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChangeOldMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChangeOldMobileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_old_mobile, root, attachToRoot, bindingComponent);
    }

    public static FragmentChangeOldMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or a RuntimeException reports the tag that was
        // found.
        if (!"layout/fragment_change_old_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangeOldMobileBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.listener carries the presenter, BR.modelView is accepted without being stored,
            // and any other id returns false.
            case BR.listener:
                setViewModel((ChangeOldMobilePresenter) variable);
                break;
            case BR.modelView:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ChangeOldMobileViewModel Handler) {
    }

    public void setViewModel(ChangeOldMobilePresenter ViewModel) {
        // Stored, not registered as an observable; the bit below is what drives the next pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots, onFieldChange always returns false here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        ChangeOldMobilePresenter ViewModel = mViewModel;
        // viewModel.sendCodeClickListener
        View.OnClickListener ViewModelSendCodeClickListener = null;
        // viewModel.mobileWatcher
        TextWatcher ViewModelMobileWatcher = null;
        // viewModel.nextClickListener
        View.OnClickListener ViewModelNextClickListener = null;
        // viewModel.touchListener
        View.OnTouchListener ViewModelTouchListener = null;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;

        // After setViewModel the flags hold 0x1, and after the constructor they hold 0x4; either
        // value ANDed with 0x5 is nonzero, so the listeners are read. A null presenter leaves all
        // four null.
        if ((dirtyFlags & 0x5L) != 0) {


            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelSendCodeClickListener = ViewModel.sendCodeClickListener;
                ViewModelMobileWatcher = ViewModel.mobileWatcher;
                ViewModelNextClickListener = ViewModel.nextClickListener;
                ViewModelTouchListener = ViewModel.touchListener;
            }
        }

        // The four listeners are attached in one step, so all of them come from the same
        // presenter.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mobileEditText.addTextChangedListener(ViewModelMobileWatcher);
            this.mobileEditText.setOnTouchListener(ViewModelTouchListener);
            this.nextText.setOnClickListener(ViewModelNextClickListener);
            this.identifyText.setOnClickListener(ViewModelSendCodeClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside the 0x5 mask, so a full invalidate reattaches every listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
