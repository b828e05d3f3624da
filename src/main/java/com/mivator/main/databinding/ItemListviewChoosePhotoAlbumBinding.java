/*
 * Fills one photo-album row from an ImageSetModel. The name and position go into two text views,
 * the model goes to the thumbnail through ViewBindingAdapters.loadCoverImage, and the selected
 * flag shows or hides the check icon. setPhotoAlbum, or setVariable with BR.imageAlbum, stores the
 * model, registers it as observed field 0 and requests a rebind; a whole-object notice from the
 * model comes back in through onFieldChange. Dirty bits in mDirtyFlags, guarded by the instance
 * lock, decide whether executeBindings refreshes: 0x1 for the album and 0x2 for a full rebind.
 * Whenever either bit is set, all four views are refreshed together.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.main.BR;
import com.mivator.media.cache.model.ImageSetModel;

public class ItemListviewChoosePhotoAlbumBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView checkIcon;
    public final TextView countText;
    public final TextView nameText;
    private ImageSetModel photoAlbum;
    public final ImageView thumbnail;
    private final RelativeLayout root;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ItemListviewChoosePhotoAlbumBinding(DataBindingComponent component, View view) {
        super(component, view, 1);
        // The five slots are 0 root, 1 thumbnail, 2 name, 3 count and 4 check icon, and the casts
        // below depend on this order.
        Object[] objArray = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
        checkIcon = ((ImageView) objArray[4]);
        checkIcon.setTag(null);
        thumbnail = ((ImageView) objArray[1]);
        thumbnail.setTag(null);
        root = ((RelativeLayout) objArray[0]);
        root.setTag(null);
        countText = ((TextView) objArray[3]);
        countText.setTag(null);
        nameText = ((TextView) objArray[2]);
        nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public static ItemListviewChoosePhotoAlbumBinding bind(View view, DataBindingComponent component) {
        // Binding fails with an exception unless the root carries this layout's tag.
        if (!"layout/item_listview_choose_photo_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListviewChoosePhotoAlbumBinding(component, view);
    }
    
    private boolean onChangePhotoAlbum(ImageSetModel photoAlbum, int fieldId) {
        switch (fieldId) {
            // Notices for single properties such as selected return false here, so only a
            // whole-object notice refreshes the row.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    
    public void setPhotoAlbum(ImageSetModel photoAlbum) {
        // Registers the new model in slot 0 in place of any earlier one, so only the current
        // album's notices reach onChangePhotoAlbum.
        updateRegistration(0, photoAlbum);
        this.photoAlbum = photoAlbum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageAlbum);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.imageAlbum:
                setPhotoAlbum((ImageSetModel) variable);
                return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePhotoAlbum((ImageSetModel) object, fieldId);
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
        // These defaults apply when the album is null: selected stays false, so the check icon is
        // INVISIBLE; position 0 gives a count text of "0"; and the name stays null.
        String countTextAndroidStringInteger = null;
        int checkIconAndroidVisibility = 0;
        boolean photoAlbumSelected2 = false;
        ImageSetModel photoAlbum = this.photoAlbum;
        java.lang.String photoAlbumName1 = null;
        int photoAlbumPosition = 0;
        
        if ((dirtyFlags & 0x3L) != 0) {
            if (photoAlbum != null) {
                // read photoAlbum.selected
                photoAlbumSelected2 = photoAlbum.selected;
                // read photoAlbum.name
                photoAlbumName1 = photoAlbum.getName();
                // read photoAlbum.position
                photoAlbumPosition = photoAlbum.getPosition();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 record which branch of the selected test was taken, but only on
                // the local snapshot; mDirtyFlags is not changed.
                if (photoAlbumSelected2) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The count text is the album's position value turned into a string, so position 12
            // shows as "12".
            countTextAndroidStringInteger = String.valueOf(photoAlbumPosition);
            
            // read photoAlbum.selected ? View.VISIBLE : View.INVISIBLE
            checkIconAndroidVisibility = photoAlbumSelected2 ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            
            this.checkIcon.setVisibility(checkIconAndroidVisibility);
            // The model itself, which may be null, is passed to the adapter rather than any value
            // read from it.
            ViewBindingAdapters.loadCoverImage(this.thumbnail, photoAlbum);
            TextViewBindingAdapter.setText(this.countText, countTextAndroidStringInteger);
            TextViewBindingAdapter.setText(this.nameText, photoAlbumName1);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which is enough to pass the 0x3 checks in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
