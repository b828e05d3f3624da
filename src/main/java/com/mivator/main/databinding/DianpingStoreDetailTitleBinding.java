/*
 * Binds the store detail title bar to a DianPingDetailViewModel. The bar shows the experience's
 * store title, passes the experience to DianPingBindings.bindFavorite for the action-bar image,
 * and sends clicks on the clickable image to the model's onShareClick. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * those bits and updates just the views whose bits are set. Two registrations chain the data: slot
 * 0 watches the view model and slot 1 watches the experience it returned on the last pass, so a
 * change to either refreshes the title and favourite image.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.helper.DianPingBindings;
import com.mivator.dianping.viewmodel.DianPingDetailViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class DianpingStoreDetailTitleBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to a fixed index in the
     * bindings array; indices 0 to 3 are the bound views, which are found through their layout
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left, 4);
        sViewsWithIds.put(R.id.left_image, 5);
        sViewsWithIds.put(R.id.left_txt, 6);
        sViewsWithIds.put(R.id.actionbar_right_layout_id, 7);
    }

    public final ImageView actionbarImage;
    public final ImageView clickableImage;
    public final RelativeLayout actionbarRightLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout leftLayout;
    public final ImageView leftImage;
    public final TextView leftText;
    public final TextView storeTitleText;
    /**
     * Bit 1 means the view model changed, bit 2 means the experience changed, and bit 4 means a
     * full invalidate. The field starts as all ones, and invalidateAll in the constructor resets
     * it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // view listeners
    private final View.OnClickListener mOnClickListener;
    private DianPingDetailViewModel mPresenter;

    public DianpingStoreDetailTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable registration slots, matching onFieldChange: 0 for the view
        // model and 1 for its experience.
        super(bindingComponent, root, 2);
        // 8 is the total number of views in the layout, indexed 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes,
            sViewsWithIds);
        this.actionbarImage = (ImageView) bindings[3];
        // Views found through their binding tag have that tag cleared to null once found; views
        // located through sViewsWithIds keep their tags.
        this.actionbarImage.setTag(null);
        this.clickableImage = (ImageView) bindings[2];
        this.clickableImage.setTag(null);
        this.actionbarRightLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout = (RelativeLayout) bindings[4];
        this.leftImage = (ImageView) bindings[5];
        this.leftText = (TextView) bindings[6];
        this.storeTitleText = (TextView) bindings[1];
        this.storeTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new OnClickListener(this, 1);
        // Schedules the first binding pass so every bound view gets its initial value.
        invalidateAll();
    }

    public static DianpingStoreDetailTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root inflated from another layout: the tag must name this layout, or a
        // RuntimeException reports the tag that was found.
        if (!"layout/dianping_store_detail_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingStoreDetailTitleBinding(bindingComponent, view);
    }

    /**
     * Runs when the view model in slot 0 notifies. A whole-object change marks bit 1 and a change
     * to its experience property marks bit 2; both bits fall inside the 0x7 mask. Any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangePresenter(DianPingDetailViewModel Presenter, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case BR.experience:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Runs for the experience entity in slot 1. Only a whole-object notification counts, and it
     * marks the same bit 2 as a replaced experience.
     */
    private boolean onChangeEntity(ExperienceEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // presenter
        DianPingDetailViewModel Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;


        // With no view model the click is dropped instead of throwing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            Presenter.onShareClick(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not used; BR.viewModel is the only id accepted.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setPresenter((DianPingDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(DianPingDetailViewModel Presenter) {
        // Moves the slot 0 observer from the old view model to the new one, so later notifications
        // from the replaced object are no longer heard.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((DianPingDetailViewModel) object, fieldId);
            case 1:
                return onChangeEntity((ExperienceEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        DianPingDetailViewModel Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // presenter.experience
        ExperienceEntity PresenterExperience = null;
        // presenter.experience != null
        boolean PresenterExperienceJavaLangObjectNull = false;
        // presenter.experience.storeTitle
        String PresenterExperienceStoreTitle = null;

        // 0x7 covers every bit, so any change recomputes the title and favourite. A null view
        // model or a null experience leaves both values null.
        if ((dirtyFlags & 0x7L) != 0) {


            PresenterJavaLangObjectNull = (Presenter) != (null);
            if (PresenterJavaLangObjectNull) {


                PresenterExperience = Presenter.getExperience();
            }

            // Registered again on each pass so slot 1 follows the current experience; passing null
            // drops the old listener when the model has no experience.
            updateRegistration(1, PresenterExperience);


            PresenterExperienceJavaLangObjectNull = (PresenterExperience) != (null);
            if (PresenterExperienceJavaLangObjectNull) {


                PresenterExperienceStoreTitle = PresenterExperience.getStoreTitle();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            DianPingBindings.bindFavorite(this.actionbarImage, PresenterExperience);
            TextViewBindingAdapter.setText(this.storeTitleText, PresenterExperienceStoreTitle);
        }
        // Only bit 4, set by invalidateAll, attaches the listener, so it happens on a full
        // invalidate rather than on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clickableImage.setOnClickListener(mOnClickListener);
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
            // Assigns rather than ORs: bit 4 alone is enough, because the mask of every bound
            // block includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
