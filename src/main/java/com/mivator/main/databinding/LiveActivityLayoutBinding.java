/*
 * Shows the activity held by a LiveActivityViewModel as a message layout and a logo image, and
 * opens the activity's URL when either one is tapped. setViewModel stores the view model and sets
 * bit 0x2. Each executeBindings pass reads viewModel.activity and registers it as observed slot 0,
 * so later activityLogo, activityStatus or showMsg notifications set bits through onChangeEntity.
 * The activity status decides which of the two views is visible. The click callback reads the view
 * model at click time, not any value kept from a pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.live_comment.viewmodel.LiveActivityViewModel;
import com.mivator.main.BR;
import com.mivator.webview.BrowserLauncher;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class LiveActivityLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private LiveActivityViewModel viewModel;
    /**
     * Bit 0x1 is the whole activity, 0x2 the view model, 0x4 activityStatus, 0x8 showMsg, 0x10
     * activityLogo and 0x20 a full rebind, which alone attaches the click listeners. Bits 0x40 to
     * 0x200 live only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;
    private final RelativeLayout activityLayout;
    private final ImageView activityLogo;
    public final TextView activityMsg;
    /**
     * Each wraps this binding as its listener; ids 1 and 2 come back as sourceId in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    public LiveActivityLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: root 0, message layout 1, message text 2 and logo 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        activityLayout = (RelativeLayout) bindings[1];
        activityLayout.setTag(null);
        activityLogo = (ImageView) bindings[3];
        activityLogo.setTag(null);
        activityMsg = (TextView) bindings[2];
        activityMsg.setTag(null);

        setRootTag(root);
        // listeners
        clickListener1 = new OnClickListener(this, 1);
        clickListener2 = new OnClickListener(this, 2);

        // Comes after the listeners are created, so the first pass, with bit 0x20, can attach
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so it forces every read as well as the listener setup.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.modelView:
                setViewModel((LiveActivityViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * The view model itself is not registered. A new object placed in viewModel.activity is picked
     * up only on the next pass that some set bit triggers.
     */
    public void setViewModel(LiveActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in every field mask, so a new view model refreshes visibility, logo and
            // message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((LiveActivityEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntity(LiveActivityEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // activityLogo
            case BR.activityLogo: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // activityStatus
            case BR.activityStatus: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // showMsg
            case BR.showMsg: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String showMsg = null;
        int activityLayoutVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveActivityViewModel viewModel = this.viewModel;
        String activityLogo;
        int activityLogoVisibility;
        // 0x3f covers every input bit; with none set, the logo URL and visibility keep their
        // defaults, and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            LiveActivityEntity activity;
            if (viewModel != null) {
                // read viewModel.activity
                activity = viewModel.activity;
            } else {
                activity = null;
            }
            // Runs on every pass that reads the activity, moving the slot 0 listener to whatever
            // viewModel.activity now holds, or dropping it when that is null.
            updateRegistration(0, activity);

            // Example: an activityLogo notification sets 0x10. Since 0x10 & 0x33 is nonzero, the
            // logo URL is read and loaded, while status (mask 0x27) and message (mask 0x2b) are
            // skipped.
            if ((dirtyFlags & 0x33L) != 0 && activity != null) {
                // read viewModel.activity.activityLogo
                activityLogo = activity.getActivityLogo();
            } else {
                activityLogo = null;
            }
            if ((dirtyFlags & 0x2bL) != 0 && activity != null) {
                // read viewModel.activity.showMsg
                showMsg = activity.getShowMsg();
            }

            if ((dirtyFlags & 0x27L) != 0) {
                int activityStatus;
                if (activity != null) {
                    // read viewModel.activity.activityStatus
                    activityStatus = activity.getActivityStatus();
                } else {
                    // A missing activity or view model counts as status 0, which hides both views.
                    activityStatus = 0;
                }

                // status 1 shows the message layout, status 2 shows the logo
                boolean isStatusOne = activityStatus == 1;
                boolean isStatusTwo = activityStatus == 2;
                if ((dirtyFlags & 0x27L) != 0) {
                    if (isStatusOne) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x27L) != 0) {
                    if (isStatusTwo) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Example: status 1 shows the message layout and hides the logo, status 2 does the
                // reverse, and 0 or any other value hides both.
                activityLayoutVisibility = isStatusOne ? View.VISIBLE : View.GONE;
                activityLogoVisibility = isStatusTwo ? View.VISIBLE : View.GONE;
            } else {
                activityLogoVisibility = 0;
            }
        } else {
            activityLogo = null;
            activityLogoVisibility = 0;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, since the two listener objects never change after
            // construction.
            this.activityLayout.setOnClickListener(clickListener1);
            this.activityLogo.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            this.activityLayout.setVisibility(activityLayoutVisibility);
            this.activityLogo.setVisibility(activityLogoVisibility);
        }
        // When the activity is null, ImageLoader is given a null URL for the logo view.
        if ((dirtyFlags & 0x33L) != 0) {
            // read viewModel.activity.activityLogo
            ImageLoader.loadImage(this.activityLogo, activityLogo);
        }

        if ((dirtyFlags & 0x2bL) != 0) {
            // read viewModel.activity.showMsg
            TextViewBindingAdapter.setText(this.activityMsg, showMsg);
        }
    }


    // both the message layout and the logo open the activity url
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 1 is the message layout and 2 the logo. Each reads the URL at click time and
        // does nothing when the view model or its activity is null.
        switch (sourceId) {
            case 1: {
                LiveActivityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveActivityEntity viewModelActivity = viewModel.activity;
                    if (viewModelActivity != null) {
                        String viewModelActivityUrl = viewModelActivity.getActivityUrl();
                        // Passes the URL as getActivityUrl returns it, null included, with the
                        // root view's context.
                        BrowserLauncher.openUrl(getRoot().getContext(), viewModelActivityUrl);
                    }
                }
                break;
            }
            case 2: {
                LiveActivityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveActivityEntity viewModelActivity = viewModel.activity;
                    if (viewModelActivity != null) {
                        String viewModelActivityUrl = viewModelActivity.getActivityUrl();
                        BrowserLauncher.openUrl(getRoot().getContext(), viewModelActivityUrl);
                    }
                }
                break;
            }
        }
    }

    public static LiveActivityLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or names another layout.
        if (!"layout/live_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveActivityLayoutBinding(bindingComponent, view);
    }

}
