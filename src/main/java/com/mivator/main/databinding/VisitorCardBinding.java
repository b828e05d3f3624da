/*
 * Binds an AudienceEntity to a card that shows its logo in an ImageView and its nickname in a
 * TextView. setAudience stores the entity, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the object's lock. When either bit is
 * set, it reads both values and pushes them to the views, which the constructor fills once from
 * the tagged layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class VisitorCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView0;
    // variables
    private AudienceEntity mAudience;

    public VisitorCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: the root LinearLayout at 0, the image at 1 and the text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer of mDirtyFlags runs before this body, so this call replaces its all-ones
        // start value with 0x2. The first pass then binds whatever audience is set by then.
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
            case BR.audience :
                setAudience((AudienceEntity) variable);
                return true;
        }
        return false;
    }

    public void setAudience(AudienceEntity audience) {
        this.mAudience = audience;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.audience);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String audienceLogourl = null;
        String audienceNickname = null;
        // The entity is read once into a local, so both values come from the same object even if
        // setAudience runs meanwhile on another thread.
        com.mivator.live.entity.AudienceEntity audience = mAudience;
        // 0x3 covers both the audience bit and the invalidateAll bit; with neither set, the views
        // are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            if (audience != null) {
                // read audience.logourl
                audienceLogourl = audience.getLogourl();
                // read audience.nickname
                audienceNickname = audience.getNickname();
            }
            // A null audience still reaches both calls, with a null logo and nickname, so the
            // views are given nulls instead of being skipped.
            ImageLoader.loadImage(this.mboundView1, ImageUrlUtils2.getSizedUrl(audienceLogourl, "150"));
            TextViewBindingAdapter.setText(this.mboundView2, audienceNickname);
        }
    }

    public static VisitorCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<VisitorCardBinding>inflate(inflater, R.layout.visitor_card, root, attachToRoot);
    }

    public static VisitorCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/visitor_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VisitorCardBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
