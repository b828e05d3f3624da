/*
 * Binds the change-new-mobile form to a ChangeNewMobilePresenter. Each of the two EditTexts gets a
 * text watcher and a touch listener, and the clear image, next text and identify text get click
 * listeners, all taken from public fields of the presenter. Setting the presenter through
 * setVariable with BR.listener, or through setViewModel, marks bit 1 and requests a rebind.
 * executeBindings then reads the seven listener fields together and attaches them in one pass.
 * Nothing is observed, so only a new presenter or invalidateAll reattaches listeners; the other
 * views are only exposed as fields.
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

import com.mivator.login.viewmodel.ChangeNewMobileViewModel;
import com.mivator.login.presenter.ChangeNewMobilePresenter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentChangeNewMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_prompt, 7);
        sViewsWithIds.put(R.id.layout_identify_code, 8);
        sViewsWithIds.put(R.id.iv_identify_code_prompt, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
    }

    public final EditText mobileEditText;
    public final EditText identifyCodeEditText;
    public final ImageView identifyCodePromptImage;
    public final ImageView mobilePromptImage;
    public final RelativeLayout identifyCodeLayout;
    public final RelativeLayout mobileLayout;
    public final ImageView clearImage;
    public final TextView errorMsgText;
    public final TextView nextText;
    public final TextView identifyText;
    /**
     * Bit 1 means the presenter was set and bit 4 a full invalidate. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private ChangeNewMobilePresenter mViewModel;

    public FragmentChangeNewMobileBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing the presenter holds is observed.
        super(bindingComponent, root, 0);
        // 11 views indexed 0 to 10; indices 6 to 10 come from sViewsWithIds and 1 to 5 from layout
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes,
            sViewsWithIds);
        this.mobileEditText = (EditText) bindings[4];
        // The tag used to find this bound view is cleared once the view is found.
        this.mobileEditText.setTag(null);
        this.identifyCodeEditText = (EditText) bindings[3];
        this.identifyCodeEditText.setTag(null);
        this.identifyCodePromptImage = (ImageView) bindings[9];
        this.mobilePromptImage = (ImageView) bindings[7];
        this.identifyCodeLayout = (RelativeLayout) bindings[8];
        this.mobileLayout = (RelativeLayout) bindings[6];
        this.clearImage = (ImageView) bindings[1];
        this.clearImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorMsgText = (TextView) bindings[10];
        this.nextText = (TextView) bindings[5];
        this.nextText.setTag(null);
        this.identifyText = (TextView) bindings[2];
        this.identifyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentChangeNewMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChangeNewMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChangeNewMobileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_new_mobile, root, attachToRoot, bindingComponent);
    }

    public static FragmentChangeNewMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or a RuntimeException reports the tag that was
        // found.
        if (!"layout/fragment_change_new_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChangeNewMobileBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The presenter arrives under the BR.listener id. BR.modelView is accepted without
            // being stored, and any other id returns false.
            case BR.listener:
                setViewModel((ChangeNewMobilePresenter) variable);
                break;
            case BR.modelView:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ChangeNewMobileViewModel Handler) {
    }

    public void setViewModel(ChangeNewMobilePresenter ViewModel) {
        // Notifies BR.listener, the id the presenter is set under in setVariable.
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
        ChangeNewMobilePresenter ViewModel = mViewModel;
        // viewModel.onSelectSecondTab
        View.OnTouchListener ViewModelOnSelectSecondTab = null;
        // viewModel.codeWatcher
        TextWatcher ViewModelCodeWatcher = null;
        // viewModel.onSubmitClick
        View.OnClickListener ViewModelOnSubmitClick = null;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel.onSendCodeClick
        View.OnClickListener ViewModelOnSendCodeClick = null;
        // viewModel.mobileWatcher
        TextWatcher ViewModelMobileWatcher = null;
        // viewModel.onBackClick
        View.OnClickListener ViewModelOnBackClick = null;
        // viewModel.onSelectFirstTab
        View.OnTouchListener ViewModelOnSelectFirstTab = null;

        // 0x5 means the presenter was set or a full invalidate ran. With a null presenter every
        // listener stays null.
        if ((dirtyFlags & 0x5L) != 0) {


            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelOnSelectSecondTab = ViewModel.onSelectSecondTab;
                ViewModelCodeWatcher = ViewModel.codeWatcher;
                ViewModelOnSubmitClick = ViewModel.onSubmitClick;
                ViewModelOnSendCodeClick = ViewModel.onSendCodeClick;
                ViewModelMobileWatcher = ViewModel.mobileWatcher;
                ViewModelOnBackClick = ViewModel.onBackClick;
                ViewModelOnSelectFirstTab = ViewModel.onSelectFirstTab;
            }
        }

        // All seven listeners are attached in one step, so every view's listeners come from the
        // same presenter.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mobileEditText.addTextChangedListener(ViewModelCodeWatcher);
            this.mobileEditText.setOnTouchListener(ViewModelOnSelectSecondTab);
            this.identifyCodeEditText.addTextChangedListener(ViewModelMobileWatcher);
            this.identifyCodeEditText.setOnTouchListener(ViewModelOnSelectFirstTab);
            this.clearImage.setOnClickListener(ViewModelOnBackClick);
            this.nextText.setOnClickListener(ViewModelOnSubmitClick);
            this.identifyText.setOnClickListener(ViewModelOnSendCodeClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
