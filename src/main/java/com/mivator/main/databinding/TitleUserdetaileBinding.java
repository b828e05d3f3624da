/*
 * Binds a title bar to a UserDetailState and a UserDetailPresenter. The state's title
 * ObservableField fills titleText, and the presenter's backClickListener and shareClickListener go
 * onto the two image views. Setters and field-change callbacks only OR bits into mDirtyFlags and
 * ask for a rebind; executeBindings later reads and clears those bits and touches only the views
 * whose inputs changed. Bit 1 means the observed title field changed, 2 the click handler, 4 the
 * state, and 8 a full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.viewmodel.UserDetailState;

public class TitleUserdetaileBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView closeIcon;
    private UserDetailPresenter mClickHandler;
    private UserDetailState mPresenter;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    public final TextView titleText;

    public TitleUserdetaileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding keeps; slot 0 is the title field,
        // registered later in executeBindings.
        super(bindingComponent, root, 1);
        // Four views are looked up in the layout by their binding tags, and each tag is cleared
        // once its view is found.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.closeIcon = (ImageView) bindings[3];
        this.closeIcon.setTag(null);
        setRootTag(root);
        // Sets bit 8 so the first executeBindings pass rebinds every view even before any variable
        // has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id this layout does not declare, so the caller learns the
        // value was not taken.
        switch (variableId) {
            case BR.listener:
                setClickHandler((UserDetailPresenter) variable);
                return true;
            case BR.modelView:
                setPresenter((UserDetailState) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickHandler(UserDetailPresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPresenter(UserDetailState Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    public static TitleUserdetaileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout may be bound; any other view, including one with
        // a null tag, ends in a RuntimeException.
        if ("layout/title_userdetaile_0".equals(view.getTag())) {
            return new TitleUserdetaileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleString((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleString(ObservableField<String> titleString, int fieldId) {
        switch (fieldId) {
            // ObservableField.set reports its change as BR._all, so that is the only id that marks
            // the title dirty; any other id returns false and causes no rebind.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change arriving during the pass
        // sets fresh bits and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener shareClickListener = null;
        UserDetailPresenter clickHandler = this.mClickHandler;
        UserDetailState presenter = this.mPresenter;
        ObservableField<String> titleString = null;
        View.OnClickListener backClickListener = null;
        // Mask 10 is bits 2 and 8: the listeners are read only after setClickHandler or a full
        // invalidation, and a null handler leaves both null, which removes the views' click
        // listeners.
        if ((10 & dirtyFlags) != 0 && clickHandler != null) {
            shareClickListener = clickHandler.shareClickListener;
            backClickListener = clickHandler.backClickListener;
        }
        String titleStringGet;
        // Mask 13 is bits 1, 4 and 8. For example setPresenter alone sets bit 4, so 13 & 4 rebinds
        // the title while 10 & 4 is 0 and the listeners are left as they are.
        if ((13 & dirtyFlags) != 0) {
            if (presenter != null) {
                titleString = presenter.title;
            }
            // Moves observer slot 0 to the current title field, so a replaced field stops being
            // watched, a null one drops the observer, and set() calls on the new field reach
            // onChangeTitleString.
            updateRegistration(0, titleString);
            if (titleString != null) {
                titleStringGet = titleString.get();
            } else {
                titleStringGet = null;
            }
        } else {
            titleStringGet = null;
        }
        if ((10 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(backClickListener);
            this.closeIcon.setOnClickListener(shareClickListener);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleStringGet);
        }
    }
}
