/*
 * Binds the photo-album chooser screen to a picker controller and to an entity holding the number
 * of selected images. The constructor maps ten view slots, one of which holds the included
 * album-list binding, then marks everything dirty. Setters and observable callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and updates only the views whose inputs changed. The selected count sets the preview
 * button's text, colour and clickability and the header's right-hand text, colour and enabled
 * state, while the controller supplies the click listeners.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.entity.SelectImageSizeEntity;
import com.mivator.sendnews.picker.PhotoPickerController;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;
import com.mivator.widget.base.HeaderTitleLayout;

public class ActivityChoosePhotoAlbumBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all. The include entry attaches
        // layout_choose_album_listview to the view in slot 2 (rootLayout) and places its binding
        // in slot 5.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(2,
            new String[] {"layout_choose_album_listview"},
            new int[] {5},
            new int[] {R.layout.layout_choose_album_listview});
        // These views are found by id rather than by layout tag and fill slots 6 to 9. No bound
        // expression writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridview, 6);
        sViewsWithIds.put(R.id.mask_layout, 7);
        sViewsWithIds.put(R.id.choose_album_layout, 8);
        sViewsWithIds.put(R.id.tv_choose_album, 9);
    }
    // views
    public final ChooseAlbumListviewBinding albumListView;
    public final RelativeLayout rootLayout;
    public final Button previewButton;
    public final RelativeLayout chooseAlbumLayout;
    public final RelativeLayout maskTopLayout;
    public final GridView gridView;
    public final HeaderTitleLayout titleLayout;
    public final FrameLayout maskLayout;
    /**
     * Slot 0 holds the layout root, which stays private.
     */
    private final RelativeLayout contentRootLayout;
    public final TextView chooseAlbumText;
    // variables
    private PhotoPickerController presenter;
    /**
     * This entity is observed through local slot 0, so a change to its count reaches onFieldChange
     * case 0.
     */
    private SelectImageSizeEntity imageSize;

    public ActivityChoosePhotoAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two local observable slots, which onFieldChange dispatches as ids 0 and
        // 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.albumListView = (ChooseAlbumListviewBinding) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[2];
        // Views that were located by a layout tag have the tag cleared once they are captured; the
        // id-only views keep their tags.
        this.rootLayout.setTag(null);
        this.previewButton = (Button) bindings[4];
        this.previewButton.setTag(null);
        this.chooseAlbumLayout = (RelativeLayout) bindings[8];
        this.maskTopLayout = (RelativeLayout) bindings[3];
        this.maskTopLayout.setTag(null);
        this.gridView = (GridView) bindings[6];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.maskLayout = (FrameLayout) bindings[7];
        this.contentRootLayout = (RelativeLayout) bindings[0];
        this.contentRootLayout.setTag(null);
        this.chooseAlbumText = (TextView) bindings[9];
        setRootTag(root);
        // Sets the initial dirty bits so that the first executeBindings writes every bound view.
        invalidateAll();
    }

    public static ActivityChoosePhotoAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root that carries this exact layout tag can be wrapped; any other tag, including
        // null, throws.
        if (!"layout/activity_choose_photo_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChoosePhotoAlbumBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is the full-refresh bit and falls inside both masks 0x28 and 0x31. For
                // example, 0x20 & 0x31 = 0x20 refreshes the count-driven views, and 0x20 & 0x28 =
                // 0x20 refreshes the listeners.
                mDirtyFlags = 0x20L;
        }
        // The included album list is invalidated as well, so its views are rebuilt too.
        albumListView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts as pending here.
        if (albumListView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // BR.model returns true but nothing is stored or bound.
            if (BR.model == variableId) {
                // accepted without being bound
            }
            else if (BR.sizeEntity == variableId) {
                setImageSize((SelectImageSizeEntity) variable);
            }
            else if (BR.listener == variableId) {
                setPresenter((PhotoPickerController) variable);
            }
            else {
                // Any other id is rejected, so the caller sees false.
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(PhotoChooseViewModel listener) {
    }
    public void setPresenter(PhotoPickerController presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x8 lies only in mask 0x28, so setting a controller rewires the listeners and
            // leaves the texts alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setImageSize(SelectImageSizeEntity imageSize) {
        // Registering in slot 0 makes later changes to this entity come back through
        // onFieldChange. Registering a new entity moves the observation to it.
        updateRegistration(0, imageSize);
        this.imageSize = imageSize;
        synchronized (this) {
            // Bit 0x1 lies in mask 0x31, so a new entity recomputes every count-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sizeEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectImageSize((SelectImageSizeEntity) object, fieldId);
            case 1 :
                return onChangeAlbumListView((ChooseAlbumListviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectImageSize(SelectImageSizeEntity SelectImageSize, int fieldId) {
        // A whole-object change (BR._all) sets 0x1 and a change of size sets 0x10. Both are in
        // mask 0x31, so either one redraws the same views.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.size) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumListView(ChooseAlbumListviewBinding AlbumListView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x2 is in neither mask below. It only makes a rebind pending, and that
                    // pass still runs the included binding's pending work.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        	// The flags are copied and cleared under the lock, so a change made during binding is
        	// recorded for the next pass.
        	dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleRightTextColor = 0;
        PhotoPickerController presenter = this.presenter;
        int previewButtonTextColor = 0;
        SelectImageSizeEntity imageSize = this.imageSize;
        int imageSizeSize = 0;
        View.OnClickListener presenterDoneClickListener = null;
        View.OnClickListener presenterChooseAlbumClickListener = null;
        String previewCountText = null;
        View.OnClickListener presenterPreviewClickListener = null;
        // The listeners are re-read on full refresh (0x20) or when the controller is set (0x8). A
        // null controller leaves all three listeners null.
        if ((dirtyFlags & 0x28L) != 0 && presenter != null) {
                presenterDoneClickListener = presenter.doneClickListener;
                presenterChooseAlbumClickListener = presenter.chooseAlbumClickListener;
                presenterPreviewClickListener = presenter.previewClickListener;
        }
        boolean imageSizeEmpty;
        boolean hasSelection;
        // This branch runs on a new entity (0x1), a size change (0x10) or a full refresh (0x20). A
        // null entity counts as zero selected.
        if ((dirtyFlags & 0x31L) != 0) {
                if (imageSize != null) {
                    imageSizeSize = imageSize.getSize();
                }
                imageSizeEmpty = imageSizeSize == 0;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (imageSizeEmpty) {
                            // These derived bits record which branch applies. Only a non-zero
                            // count sets 0x1000 and 0x4000. For example, a count of 3 builds both
                            // formatted strings below, while a count of 0 skips the formatting.
                            dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L;
                    }
                }
                // With nothing selected, both the header text and the preview button use the grey
                // colours; otherwise they use white and black.
                titleRightTextColor = imageSizeEmpty ? getColorFromResource(titleLayout, R.color.choose_photo_default_gray)
                        : getColorFromResource(titleLayout, R.color.white);
                previewButtonTextColor = imageSizeEmpty ? getColorFromResource(previewButton, R.color.xy_gray_l)
                        : getColorFromResource(previewButton, R.color.black);
                // Any non-zero count enables the header's right action and makes the preview
                // button clickable.
                hasSelection = !imageSizeEmpty;
        } else {
                // These defaults are never written to a view, because every write of these values
                // is guarded by the same 0x31 mask.
                imageSizeSize = 0;
                hasSelection = false;
                imageSizeEmpty = false;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // remainingCount is a static field read only when this branch runs, so changing it
                // on its own triggers no rebind.
                int remainingCount = ChooseNewPhotoActivity.remainingCount;
                // The format receives the selected count and the remaining count; for example,
                // count 2 with remaining 7 passes (2, 7).
                previewCountText = String.format(previewButton.getResources().getString(R.string.album_preview_count_prefix),
                        imageSizeSize, remainingCount);
        }
        String titleRightText;
        if ((dirtyFlags & 0x4000L) != 0) {
                // The completed-count text is built from the selected count and the static
                // maxCount, both read at bind time.
                int maxCount = ChooseNewPhotoActivity.maxCount;
                titleRightText = String.format(titleLayout.getResources().getString(R.string.commpleted_count_percent),
                        imageSizeSize, maxCount);
        } else {
                titleRightText = null;
        }
        String previewButtonText;
        if ((dirtyFlags & 0x31L) != 0) {
                // An empty selection shows the plain preview label and replaces the header's right
                // text with the done label. Otherwise both use the formatted count strings.
                previewButtonText = imageSizeEmpty ? previewButton.getResources().getString(R.string.common_preview) : previewCountText;
                if (imageSizeEmpty) {
                    titleRightText = titleLayout.getResources().getString(R.string.common_done);
                }
        } else {
                // When no count bit is set, these nulls are not applied, because the view writes
                // use the same mask.
                titleRightText = null;
                previewButtonText = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
                TextViewBindingAdapter.setText(this.previewButton, previewButtonText);
                this.previewButton.setTextColor(previewButtonTextColor);
                this.previewButton.setClickable(hasSelection);
                this.titleLayout.setRightText(titleRightText);
                this.titleLayout.setRightTextColor(titleRightTextColor);
                this.titleLayout.setRightEnable(hasSelection);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.previewButton.setOnClickListener(presenterPreviewClickListener);
                this.maskTopLayout.setOnClickListener(presenterChooseAlbumClickListener);
                // The header's right action uses the controller's done listener, and the mask top
                // layout uses its album-choosing listener.
                this.titleLayout.setRightListener(presenterDoneClickListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Only a full refresh sets the middle title, since no setter or observer raises
                // 0x20.
                titleLayout.setMiddleText(titleLayout.getResources().getString(R.string.attachment_panel_picture));
        }
        // Runs on every pass so that the included album list applies its own pending changes.
        this.albumListView.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
