/*
 * Binds a photo-preview screen's header, done checkbox and pager to three variables: an image-size
 * entity, a view model that holds the image list and its item binding, and a presenter that
 * supplies click listeners. Setters and observable callbacks only set bits in a shared dirty mask
 * under a lock and then request a rebind. executeBindings later takes a snapshot of the mask,
 * clears it, and refreshes only the views whose bits are set. The size entity and the view model's
 * image list are observed through registration slots 0 and 1, so changes inside them also set
 * bits: 0x1 size entity, 0x2 image list, 0x4 view model, 0x8 presenter, 0x10 size property, 0x20
 * full refresh.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.entity.SelectImageSizeEntity;
import com.mivator.sendnews.sendnewspre.ChoosePhotoPresenter;
import com.mivator.sendnews.sendnewspre.ChoosePhotoViewModel;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.viewpager.HackyViewPager;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ChoosePhotoPreviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ChoosePhotoViewModel presenter;
    private ChoosePhotoPresenter listener;
    public final CheckBox doneCheckBox;
    public final HeaderTitleLayout headerTitle;
    public final HackyViewPager viewPager;
    private SelectImageSizeEntity imageSize;
    private final RelativeLayout rootLayout;
    // holds flags of inner invalidations
    private long mDirtyFlags = -1L;

    public ChoosePhotoPreviewBinding(DataBindingComponent bindingComponent,
                                     View root) {
        // The 2 is the number of observable registration slots used below: slot 0 for the size
        // entity and slot 1 for the view model's image list.
        super(bindingComponent, root, 2);
        // mapBindings puts the root and its three bound children into four slots by their tag
        // index; each setTag(null) after a cast clears the tag that this lookup relied on.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds);
        this.doneCheckBox = (CheckBox) bindings[3];
        this.doneCheckBox.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (HackyViewPager) bindings[2];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so that the first binding pass writes every view.
        invalidateAll();
    }

    // Binds an inflated view after checking its layout tag
    public static ChoosePhotoPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from the expected layout, throwing instead of
        // casting the wrong children.
        if (!"layout/activity_choose_photo_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChoosePhotoPreviewBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the whole mask with 0x20 alone is enough, because every view-update test
            // in executeBindings includes bit 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means that some view has not yet been refreshed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown variable id returns false instead of throwing, so a caller can probe which
        // variables this layout accepts.
        boolean variableSet = true;
        if (BR.sizeEntity == variableId) {
            setImageSize((SelectImageSizeEntity) variable);
        } else if (BR.model == variableId) {
            setPresenter((ChoosePhotoViewModel) variable);
        } else if (BR.listener == variableId) {
            setListener((ChoosePhotoPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageSize(SelectImageSizeEntity ImageSize) {
        // Moves slot 0 observation to the new entity, so its later property changes reach
        // onChangeImageSize.
        updateRegistration(0, ImageSize);
        this.imageSize = ImageSize;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sizeEntity);
        super.requestRebind();
    }

    public void setPresenter(ChoosePhotoViewModel presenter) {
        // The view model itself is not observed; only its allImages list is registered, and that
        // happens during executeBindings.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setListener(ChoosePhotoPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the size entity and 1 is the image list; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeImageSize((SelectImageSizeEntity) object, fieldId);
            case 1:
                return onChangeImageList((ObservableList<ImageItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageSize(SelectImageSizeEntity ImageSize, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A size property change sets 0x10, which lies only in the 0x31 mask, so it refreshes
            // just the header's right-hand text, color and enabled state.
            case BR.size: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImageList(ObservableList<ImageItem> ImageList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any list change sets 0x2, which lies in the 0x26 mask and rebinds the pager
                    // adapter.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoosePhotoViewModel presenter = this.presenter;
        View.OnClickListener listenerConfirmClickListener = null;
        View.OnClickListener listenerToggleSelectListener = null;
        ChoosePhotoPresenter listener = this.listener;
        SelectImageSizeEntity ImageSize = imageSize;
        ObservableList<ImageItem> presenterAllImages = null;
        ItemBinding presenterItemBinding = null;

        if ((dirtyFlags & 0x26L) != 0) {
            if (presenter != null) {
                presenterAllImages = presenter.allImages;
                presenterItemBinding = presenter.itemBinding;
            }
            // Observes whichever list the current view model holds, or nothing when there is no
            // view model, so replacing the view model also moves the list listener.
            updateRegistration(1, presenterAllImages);
        }
        if ((dirtyFlags & 0x28L) != 0 && listener != null) {
            listenerConfirmClickListener = listener.confirmClickListener;
            listenerToggleSelectListener = listener.toggleSelectListener;
        }
        boolean ImageSizeGetSizeEq0 = false;
        int ImageSizeGetSize = 0;
        boolean rightEnable = false;
        int rightTextColor = 0;
        // A null size entity counts as size 0. For size 0 the right text is the done string, drawn
        // gray and disabled. For size 3 it is enabled and white, and the completed-count string is
        // formatted with 3 and ChooseNewPhotoActivity.maxCount.
        if ((dirtyFlags & 0x31L) != 0) {
            if (ImageSize != null) {
                ImageSizeGetSize = ImageSize.getSize();
            }
            ImageSizeGetSizeEq0 = ImageSizeGetSize == 0;
            if ((dirtyFlags & 0x31L) != 0) {
                if (ImageSizeGetSizeEq0) {
                    // These are local branch bits; 0x400 marks the nonzero case and gates the
                    // formatting below.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            rightTextColor = ImageSizeGetSizeEq0
                    ? getColorFromResource(headerTitle, R.color.choose_photo_default_gray)
                    : getColorFromResource(headerTitle, R.color.white);
            rightEnable = !ImageSizeGetSizeEq0;
        }
        String rightText = null;
        if ((dirtyFlags & 0x400L) != 0) {
            // maxCount is a static value read at bind time, so changing it on its own does not
            // refresh the text.
            int ChooseNewPhotoActivityMaxCount = ChooseNewPhotoActivity.maxCount;
            rightText = String.format(headerTitle.getResources().getString(R.string.commpleted_count_percent),
                    ImageSizeGetSize, ChooseNewPhotoActivityMaxCount);
        }
        // Overrides the formatted text with the done string when the size is 0. When no 0x31 bit
        // is set, rightText is not used, because the header's right side is not written.
        if ((dirtyFlags & 0x31L) != 0) {
            if (ImageSizeGetSizeEq0) {
                rightText = headerTitle.getResources().getString(R.string.common_done);
            }
        } else {
            rightText = null;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.doneCheckBox.setOnClickListener(listenerToggleSelectListener);
            this.headerTitle.setRightListener(listenerConfirmClickListener);
        }
        // The middle title is a fixed string, so it is written only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerTitle.setMiddleText(headerTitle.getResources().getString(R.string.attachment_panel_picture));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.headerTitle.setRightText(rightText);
            this.headerTitle.setRightTextColor(rightTextColor);
            this.headerTitle.setRightEnable(rightEnable);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Runs when the view model, its list or everything changed; with no view model, both
            // adapter arguments are null.
            BindingCollectionAdapters.setAdapter(this.viewPager,
                    presenterItemBinding, presenterAllImages);
        }
    }
}
