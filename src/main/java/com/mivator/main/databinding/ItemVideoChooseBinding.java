/*
 * Binds one entry of a video list to a VideoItem: setVideoItem stores the item and marks it dirty,
 * and executeBindings loads its thumbnail and sets its title through two adapters. Only
 * whole-object notifications (BR._all) from the item are observed, so a single-property
 * notification does not redraw the row unless the item is set again or everything is invalidated.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;
import com.mivator.sendnews.entity.VideoItem;

public class ItemVideoChooseBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views; each view is found by its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout root;
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView title;
    // variables
    private VideoItem videoItem;

    /**
     * 0x1 item replaced or changed as a whole, 0x2 full invalidation; the constructor replaces the
     * -1 with 0x2.
     */
    private long dirtyFlags = -1;
    public ItemVideoChooseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbnail = (android.widget.ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.item is accepted; other ids return false.
        boolean variableSet = true;
            switch(variableId) {
                // video item
                case BR.item :
                    setVideoItem((VideoItem) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setVideoItem(VideoItem VideoItem) {
        // Observes the item under local field id 0 so that its notifications reach
        // onChangeVideoItem.
        updateRegistration(0, VideoItem);
        this.videoItem = VideoItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoItem((VideoItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoItem(VideoItem VideoItem, int fieldId) {
        // Only BR._all marks the item dirty; a single-property notification returns false and
        // causes no rebind.
        switch (fieldId) {
            // whole object
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.sendnews.entity.VideoItem videoItem = this.videoItem;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both adapters take the whole item, null included, so the thumbnail and title are
            // refreshed together whenever either bit is set.
            com.mivator.sendnews.cache.VideoLoader.loadThumbnail(this.thumbnail, videoItem);
            com.mivator.sendnews.binding.VideoTitleAdapter.setVideoTitle(this.title, videoItem);
        }
    }
    public static ItemVideoChooseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's.
        if (!"layout/item_video_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoChooseBinding(bindingComponent, view);
    }
}
