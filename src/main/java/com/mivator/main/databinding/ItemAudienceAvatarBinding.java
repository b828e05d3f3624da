/*
 * Binds one audience avatar cell: a rounded avatar image, a VIP badge, a level badge, and a click
 * handler on the whole cell. The audience entity is observed in slot 0, and its notifications mark
 * bits (1 whole object, 2 logo URL, 4 consume level, 8 pay-user value, 16 full invalidation).
 * executeBindings takes and clears those bits, recomputes only the values they need and updates
 * the matching views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live_comment.ViewClickHelper;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ItemAudienceAvatarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatarImage;
    private AudienceEntity audience;
    public final ImageView levelBadge;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final ImageView vipBadge;

    public ItemAudienceAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, holding the audience entity.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.vipBadge = (ImageView) bindings[3];
        this.vipBadge.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.levelBadge = (ImageView) bindings[2];
        this.levelBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAudienceAvatarBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_audience_avatar_0".equals(view.getTag())) {
            return new ItemAudienceAvatarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Maps each property notification to its own bit; unknown ids return false and trigger no
     * rebind.
     */
    private boolean onChangeAudience(AudienceEntity audience, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.consumeLevel:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.logourl:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    public void setAudience(AudienceEntity audience) {
        // Registered before assignment so slot 0 observes the new entity and drops the old one.
        updateRegistration(0, audience);
        this.audience = audience;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The id notified is BR.avatar, the same id setVariable routes to this setter.
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.avatar:
                setAudience((AudienceEntity) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAudience((AudienceEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String audienceLogourlImgMW150 = null;
        int audienceConsumeLevel = 0;
        long dirtyFlags;
        int audiencePayUser = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AudienceEntity audience = this.audience;
        if ((31 & dirtyFlags) != 0) {
            String imgMW150;
            // 19 = 16 + 2 + 1: the sized URL is rebuilt only when the logo URL, the entity or
            // everything changed; a null entity passes a null URL to getSizedUrl.
            if ((19 & dirtyFlags) != 0) {
                if (audience != null) {
                    imgMW150 = audience.getLogourl();
                } else {
                    imgMW150 = null;
                }
                audienceLogourlImgMW150 = ImageUrlUtils2.getSizedUrl(imgMW150, "150");
            }
            // 29 = 16 + 8 + 4 + 1, so the pay-user value and consume level are read together; with
            // a null entity both stay 0.
            if ((29 & dirtyFlags) != 0) {
                if (audience != null) {
                    audiencePayUser = audience.getPayUser();
                }
                if (audience != null) {
                    audienceConsumeLevel = audience.getConsumeLevel();
                }
            }
        }
        // 21 = 16 + 4 + 1 lacks the pay-user bit, so a pay-user change alone leaves the level
        // image as it is and only reruns the visibility calls below.
        if ((21 & dirtyFlags) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(this.vipBadge, audienceConsumeLevel);
        }
        if ((29 & dirtyFlags) != 0) {
            // Both badges get the same pay-user and level inputs and differ only in the last
            // argument, 1 for the VIP badge and 0 for the level badge.
            ViewBindingAdapters.setRelationVisibility(this.vipBadge, audiencePayUser, audienceConsumeLevel, 1);
            ViewBindingAdapters.setRelationVisibility(this.levelBadge, audiencePayUser, audienceConsumeLevel, 0);
        }
        if ((17 & dirtyFlags) != 0) {
            // Mask 17 (16 + 1) rebinds the click handler only when bit 1 is set (a new entity or a
            // whole-object notification) or on full invalidation, not on single property changes.
            ViewClickHelper.bindAudienceClick(this.rootLayout, audience);
        }
        if ((dirtyFlags & 19) != 0) {
            // Rounds the corners by 4 dp converted to pixels through the application context; a
            // logo URL change alone triggers this, since 2 & 19 is nonzero.
            ImageLoader.loadRoundImage(this.avatarImage, audienceLogourlImgMW150, DensityUtility.dip2px(ThreadUtils.getAppContext(), 4.0f));
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is inside every mask in executeBindings, so the next pass updates every view
            // and the click handler.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
