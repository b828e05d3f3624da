/*
 * Shows one picture of a show detail entry, choosing between a plain ImageView and a BigImageView
 * by the picture's URL. Two variable ids feed the same field: detailItem sets the
 * ShowDetailItemEntity directly, while entity takes a ShowDetailRow and unwraps its item. Both
 * paths therefore set bit 0x1 and notify detailItem. executeBindings reads c1, resolves it through
 * ImageUrlUtils2 and hands the URL to whichever view it makes visible. The three child views are
 * looked up by id and left public, so callers can reach them directly.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.biv.view.BigImageView;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.showdetail.entity.ShowDetailRow;
import main.mmwork.com.mmworklib.image.ImageLoader;

import com.common.utils.image.ImageUrlUtils2;

public class ItemShowDetailImageLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. These views keep their tags, because
        // only the root's tag is cleared below.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.gif_view, 3);
    }
    // views
    public final RelativeLayout contentLayout;
    public final BigImageView imageView;
    public final ImageView gifView;
    private final RelativeLayout mboundView0;
    // variables: the picture of a show, as the detail list binds it (detailItem) or as a row of
    // the older adapter (entity)
    private ShowDetailItemEntity mDetailItem;

    public ItemShowDetailImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.imageView = (BigImageView) bindings[2];
        this.gifView = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.detailItem :
                setDetailItem((ShowDetailItemEntity) variable);
                return true;
            case BR.entity :
                // A row arrives under the entity id but is stored as its inner item, so it shares
                // the detailItem path and flag.
                setItem((ShowDetailRow) variable);
                return true;
        }
        return false;
    }

    public void setDetailItem(ShowDetailItemEntity detailItem) {
        this.mDetailItem = detailItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailItem);
        super.requestRebind();
    }

    public void setItem(ShowDetailRow item) {
        // A null row becomes a null detail item, which executeBindings then skips without touching
        // the views.
        setDetailItem(item != null ? item.item : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The picture (c1): a GIF in the plain image view, any other picture in the big image view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowDetailItemEntity detailItem = mDetailItem;
        // Nothing happens unless a flag in 0x3 is set and both the item and c1 exist. Otherwise
        // both views keep the visibility and image from their last binding, which matters when a
        // row view is reused.
        if ((dirtyFlags & 0x3L) != 0 && detailItem != null && detailItem.c1 != null) {
            String url = ImageUrlUtils2.getUrl(detailItem.c1);
            // The test is a plain substring match anywhere in the URL. A URL ending in a.gif?w=100
            // still counts as a GIF and goes to gifView, while a.jpg goes to imageView.
            boolean gif = url.contains(".gif");
            gifView.setVisibility(gif ? View.VISIBLE : View.GONE);
            imageView.setVisibility(gif ? View.GONE : View.VISIBLE);
            if (gif) {
                ImageLoader.loadImage(gifView, url);
            } else {
                // BigImageView takes a Uri, so the string is parsed here; the other two arguments
                // are passed as false and null.
                imageView.loadImage(android.net.Uri.parse(url), false, null);
            }
        }
    }

    public static ItemShowDetailImageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_show_detail_image_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShowDetailImageLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
