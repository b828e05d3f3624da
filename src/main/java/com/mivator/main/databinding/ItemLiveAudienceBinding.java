/*
 * Binds one live-audience row from an AudienceEntity: the avatar, nickname, consume-level icon,
 * pay icon visibility, relation label, follow click listener and a formatted reward fee. The
 * entity is observed as local field 0. onChangeAudience maps each property notice to its own bit,
 * and executeBindings then re-reads and re-applies only the views whose inputs are dirty. In
 * mDirtyFlags, 0x1 is a new or wholly changed entity, 0x2 logourl, 0x4 nickname, 0x8 payUser, 0x10
 * consumeLevel, 0x20 isDouble, 0x40 isFans, 0x80 isFollower, 0x100 rewardFee and 0x200 a full
 * rebind. Every change to the flags holds the instance lock.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemLiveAudienceBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private AudienceEntity audience;
    public final ImageView avatar;
    public final ImageView consumeLevelIcon;
    public final LinearLayout content;
    public final TextView followStatus;
    public final TextView followView;
    public final RelativeLayout nameLevelLayout;
    public final TextView nickname;
    public final ImageView payIcon;
    public final RelativeLayout portrait;
    public final TextView rewardText;
    private final RelativeLayout root;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ItemLiveAudienceBinding(DataBindingComponent component, View view) {
        super(component, view, 1);
        // There are eleven slots. Slots 8 to 10 hold views found by id through sViewsWithIds; they
        // feed no expression, so their tags are not cleared.
        Object[] objArray = mapBindings(component, view, 11, sIncludes, sViewsWithIds);
        consumeLevelIcon = ((ImageView) objArray[4]);
        consumeLevelIcon.setTag(null);
        content = ((LinearLayout) objArray[9]);
        root = ((RelativeLayout) objArray[0]);
        root.setTag(null);
        portrait = ((RelativeLayout) objArray[8]);
        avatar = ((ImageView) objArray[1]);
        avatar.setTag(null);
        nameLevelLayout = ((RelativeLayout) objArray[10]);
        payIcon = ((ImageView) objArray[3]);
        payIcon.setTag(null);
        nickname = ((TextView) objArray[2]);
        nickname.setTag(null);
        followView = ((TextView) objArray[7]);
        followView.setTag(null);
        followStatus = ((TextView) objArray[5]);
        followStatus.setTag(null);
        rewardText = ((TextView) objArray[6]);
        rewardText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        sIncludes = null;
        // Maps view ids to the array slots mapBindings fills for views that have no bound
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portrait, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.rl_name_level, 10);
    }
    
    public static ItemLiveAudienceBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_live_audience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveAudienceBinding(component, view);
    }
    
    // each observed property of the audience sets its own dirty bit
    private boolean onChangeAudience(AudienceEntity audience, int fieldId) {
        // For example, a notice for isFans alone sets 0x40, which later refreshes only the
        // relation label. An unlisted field id returns false and changes nothing.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case BR.consumeLevel:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case BR.isDouble:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case BR.isFans:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case BR.isFollower:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case BR.logourl:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.nickname:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case BR.rewardFee:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    
    public void setAudience(AudienceEntity audience) {
        // Moves the slot-0 observer onto the new entity, so only its property notices set bits
        // from now on.
        updateRegistration(0, audience);
        this.audience = audience;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.audience);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.audience:
                setAudience((AudienceEntity) variable);
                return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAudience((AudienceEntity) object, fieldId);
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
        // These defaults apply when the audience is null: numbers are 0 and strings are null. As a
        // result, the pay icon ends up GONE and the reward text is still formatted, with 0.
        int audienceIsDouble = 0;
        int audienceConsumeLevel = 0;
        int audienceIsFans1 = 0;
        int audiencePayUser = 0;
        int payIconAndroidVisibility = 0;
        java.lang.String audienceNickname2 = null;
        int audienceIsFollower = 0;
        AudienceEntity audience = this.audience;
        java.lang.String audienceLogourl = null;
        java.lang.String audienceLogourl1 = null;
        int audienceRewardFee = 0;
        java.lang.String rewardTextAndroidStringLiveRewardFee1 = null;
        
        // 0x3FF covers every input bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3FFL) != 0) {
            
            // 0x2E1 combines the isDouble, isFans and isFollower bits with 0x1 and 0x200. All
            // three values are re-read together because the relation label needs all three. For
            // example, a change to isFollower alone gives 0x80, and 0x80 & 0x2E1 is not zero, so
            // this block runs; 0x80 & 0x205 is zero, so the nickname block below does not.
            if ((dirtyFlags & 0x2E1L) != 0) {
                
                if (audience != null) {
                    // read audience.isFans
                    audienceIsFans1 = audience.getIsFans();
                    // read audience.isDouble
                    audienceIsDouble = audience.getIsDouble();
                    // read audience.isFollower
                    audienceIsFollower = audience.getIsFollower();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                
                if (audience != null) {
                    // read audience.nickname
                    audienceNickname2 = audience.getNickname();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                
                if (audience != null) {
                    // read audience.consumeLevel
                    audienceConsumeLevel = audience.getConsumeLevel();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                
                if (audience != null) {
                    // read audience.rewardFee
                    audienceRewardFee = audience.getRewardFee();
                }
                
                // Formats the live_reward_fee resource, taken from the rewardText view's
                // Resources, with the fee as its argument.
                rewardTextAndroidStringLiveRewardFee1 = String.format(rewardText.getResources().getString(R.string.live_reward_fee), audienceRewardFee);
            }
            if ((dirtyFlags & 0x209L) != 0) {
                
                if (audience != null) {
                    // read audience.payUser
                    audiencePayUser = audience.getPayUser();
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    // Only payUser equal to 1 shows the pay icon; 0 or any other value hides it
                    // with GONE. Bits 0x800 and 0x400 mark the branch taken, but only on the local
                    // snapshot.
                    if (audiencePayUser != 1) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                
                // read (audience.payUser != 1) ? View.GONE : View.VISIBLE
                payIconAndroidVisibility = (audiencePayUser != 1) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x203L) != 0) {
                
                if (audience != null) {
                    // read audience.logourl
                    audienceLogourl = audience.getLogourl();
                }
                
                // The raw logourl, which is null when there is no audience, goes through
                // ImageUrlUtils2.getSizedUrl with "150", and the result is what the avatar loads.
                audienceLogourl1 = ImageUrlUtils2.getSizedUrl(audienceLogourl, "150");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x211L) != 0) {
            
            // Each apply step below uses the same mask as the read step that fed it, so a view is
            // set only when one of its inputs was dirty.
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, audienceConsumeLevel);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            
            ImageLoader.loadImage(this.avatar, audienceLogourl1);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            
            this.payIcon.setVisibility(payIconAndroidVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            
            TextViewBindingAdapter.setText(this.nickname, audienceNickname2);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            
            // This depends only on the entity reference, so the follow click listener is rebound
            // only for bit 0x1 or 0x200; property notices leave it in place.
            ViewBindingAdapters.setAudienceClickListener(this.followView, audience);
        }
        if ((dirtyFlags & 0x2E1L) != 0) {
            
            // The relation flags are passed in the order follower, fans, double.
            ViewBindingAdapters.setRelationLabel(this.followStatus, audienceIsFollower, audienceIsFans1, audienceIsDouble);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            
            TextViewBindingAdapter.setText(this.rewardText, rewardTextAndroidStringLiveRewardFee1);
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
            // 0x200 is part of every mask above, so assigning it alone makes every view refresh on
            // the next pass.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
