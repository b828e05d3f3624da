/*
 * Binds one AudienceEntity to a header row: the entity's logo URL, sized with "150", is loaded
 * into the rank icon, a click action is attached to that icon, and the ranking index picks the
 * background drawable. setEntity (also reached through setVariable) registers the entity in
 * observer slot 0. Its property changes then come back through onFieldChange to onChangeEntity,
 * which marks bits in mDirtyFlags. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed, while hasPendingBindings reports whether any bit is still
 * waiting.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live_comment.ViewClickHelper;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class RewardRankHeaderBinding extends ViewDataBinding {
    
    /**
     * Both are null: this layout has no included layouts and no views looked up by id, so
     * mapBindings finds every bound view by its tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView rankIcon;
    private final ImageView backgroundView;
    public final RelativeLayout rootLayout;
    // variables
    private AudienceEntity entity;

    /**
     * Dirty bits are 0x1 for entity replaced or all properties, 0x2 for logourl, 0x4 for
     * rankingIndex and 0x8 for invalidateAll. Bits 0x40 and 0x80 are only ever set on the local
     * copy inside executeBindings. The constructor replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public RewardRankHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the entity.
        super(bindingComponent, root, 1);
        // Three bound views found by tag: index 0 is the root layout, 1 the rank icon and 2 the
        // background view. Their tags are cleared once they are captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.rankIcon = (ImageView) bindings[1];
        this.rankIcon.setTag(null);
        this.backgroundView = (ImageView) bindings[2];
        this.backgroundView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RewardRankHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's key is accepted. Any other tag, including none,
        // throws before a binding is built.
        if (!"layout/item_reward_rank_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardRankHeaderBinding(bindingComponent, view);
    }
    /**
     * Returns true only for the three property ids listed below, so changes to any other entity
     * property schedule no rebind.
     */
    private boolean onChangeEntity(AudienceEntity entity, int fieldId) {
        boolean result = true;
        // each observed AudienceEntity property id marks its own dirty flag bit
        switch (fieldId) {

            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                break;
            }
            
            case BR.logourl: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                break;
            }
            
            case BR.rankingIndex: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                break;
            }
            default:
                result = false;
                break;
        }
        return result;
    }

    public void setEntity(AudienceEntity entity) {
        // The entity is registered in slot 0 before it is stored, and onFieldChange routes that
        // slot to onChangeEntity.
        updateRegistration(0, entity);
        this.entity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rewardUser);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
            case BR.rewardUser:
                setEntity((AudienceEntity) variable);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((AudienceEntity) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock, so changes marked while this
        // method runs are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.mivator.live.entity.AudienceEntity entity = this.entity;
        java.lang.String logourlGetLogour = null;
        int entityRankingIndex = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex2 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex3 = false;
        Drawable backgroundViewDrawableAndroidDatabindingViewDataBindingSafeUnboxEntityRankingIndex = null;
        java.lang.String entityLogourl = null;

        // 0xf covers every input bit, so when none of them is set nothing is read from the entity.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {


                    if (entity != null) {
                        // read entity.getLogourl()
                        entityLogourl = entity.getLogourl();
                    }
                    // This still runs for a null entity, in which case getSizedUrl receives a null
                    // URL.
                    logourlGetLogour = ImageUrlUtils2.getSizedUrl(entityLogourl, "150");
            }
            // 0xd means entity, rankingIndex or invalidateAll. A null entity leaves the index at
            // 0, which ends up choosing the third-place background.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (entity != null) {
                        // read entity.getRankingIndex()
                        entityRankingIndex = entity.getRankingIndex();
                    }
                    // read (entity.getRankingIndex()) == (1)
                    androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex2 = (entityRankingIndex) == (1);
                // Local bit 0x80 marks index 1 and 0x40 marks any other index. Only 0x40 triggers
                // the index-2 check below.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
            // Example: index 2 gives the second-place drawable, while index 3 or 0 gives the
            // third-place one. For index 1 this block is skipped and the first-place drawable is
            // picked below instead.
            if ((dirtyFlags & 0x40L) != 0) {


                    // read (entity.getRankingIndex()) == (2)
                    androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex3 = entityRankingIndex == 2;

                if((dirtyFlags & 0x40L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read ((entity.getRankingIndex()) == (2)) ? (@drawable/live_rank_second_bg) : (@drawable/live_rank_third_bg)
                    backgroundViewDrawableAndroidDatabindingViewDataBindingSafeUnboxEntityRankingIndex = androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex3 ? getDrawableFromResource(backgroundView, R.drawable.live_rank_second_bg) : getDrawableFromResource(backgroundView, R.drawable.live_rank_third_bg);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // read ((entity.getRankingIndex()) == (1)) ? (@drawable/live_rank_first_bg) : (second or third drawable)
                    if (androidDatabindingViewDataBindingSafeUnboxEntityRankingIndex2) {
                        backgroundViewDrawableAndroidDatabindingViewDataBindingSafeUnboxEntityRankingIndex = getDrawableFromResource(backgroundView, R.drawable.live_rank_first_bg);
                    }
            } else {
                    // This null is never applied, because the background is only set when a 0xd
                    // bit is present.
                    backgroundViewDrawableAndroidDatabindingViewDataBindingSafeUnboxEntityRankingIndex = null;
            }
            if ((dirtyFlags & 0xbL) != 0) {

                ImageLoader.loadImage(this.rankIcon, logourlGetLogour);
            }
            // 0x9 means entity replaced or invalidateAll, so a change to logourl or rankingIndex
            // alone does not rebind the click action.
            if ((dirtyFlags & 0x9L) != 0) {

                ViewClickHelper.bindAudienceClick(this.rankIcon, entity);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(backgroundView, backgroundViewDrawableAndroidDatabindingViewDataBindingSafeUnboxEntityRankingIndex);
            }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit, including the constructor's 0x8, has not yet been
        // consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites rather than ORs. 0x8 alone matches every mask in
            // executeBindings, so all three views are refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
