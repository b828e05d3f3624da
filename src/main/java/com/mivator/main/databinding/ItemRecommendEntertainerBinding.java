/*
 * Binds one RecommendEntertainerInfoEntity to a recommended-entertainer row: avatar, nickname,
 * verified reason, level icon, certified badge and a follow check box. setEntertainer registers
 * the entity for property-change callbacks and marks bit 0x1 dirty. A later isChecked change
 * arrives through onFieldChange and marks bit 0x2, and invalidateAll sets bit 0x4. executeBindings
 * takes and clears those bits under the object lock. It rewrites all entity-derived views when 0x1
 * or 0x4 is set, and rewrites the check box's checked state for any of the three bits.
 */
package com.mivator.main.databinding;

import com.mivator.main.BR;
import com.mivator.main.R;

public class ItemRecommendEntertainerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_portrait_layout, 7);
        sViewsWithIds.put(R.id.item_homepage_id, 8);
    }
    // views
    public final android.widget.LinearLayout llHomepage;
    public final android.widget.TextView tvVerifiedReason;
    public final android.widget.ImageView ivCertified;
    public final android.widget.ImageView ivLevel;
    public final android.widget.RelativeLayout rlUserPortraitLayout;
    public final android.widget.TextView tvNickname;
    public final com.mivator.widget.CustomImageView civAvatar;
    private final android.widget.RelativeLayout rlItemRoot;
    private final android.widget.CheckBox cbFollow;
    // variables
    private com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity mEntertainer;

    public ItemRecommendEntertainerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves a single observed-object slot, local field id 0, which setEntertainer
        // fills.
        super(bindingComponent, root, 1);
        // There are nine slots. Slots 0–6 are found by tag and have that tag cleared below, while
        // slots 7 and 8 come from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivLevel = (android.widget.ImageView) bindings[4];
        this.ivLevel.setTag(null);
        this.llHomepage = (android.widget.LinearLayout) bindings[8];
        this.tvVerifiedReason = (android.widget.TextView) bindings[5];
        this.tvVerifiedReason.setTag(null);
        this.rlItemRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlItemRoot.setTag(null);
        this.cbFollow = (android.widget.CheckBox) bindings[6];
        this.cbFollow.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.ivCertified = (android.widget.ImageView) bindings[3];
        this.ivCertified.setTag(null);
        this.civAvatar = (com.mivator.widget.CustomImageView) bindings[1];
        this.civAvatar.setTag(null);
        this.rlUserPortraitLayout = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    private static final String sLayoutTag = "layout/item_recommend_entertainer_0";
    /**
     * The all-ones start value never survives construction, because the constructor's
     * invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public void setEntertainer(com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity Entertainer) {
        // Moves observation under local field id 0 to the new entity, so the entity's property
        // notifications reach onFieldChange.
        updateRegistration(0, Entertainer);
        this.mEntertainer = Entertainer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 72 is the property id of the entertainer variable
        notifyPropertyChanged(BR.entertainer);
        // Schedules a rebind rather than updating the views at once. hasPendingBindings reports
        // true until executeBindings clears the bits.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.entertainer; any other id returns false. A value of the wrong
        // type fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.entertainer :
                setEntertainer((com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public static ItemRecommendEntertainerBinding bind(android.view.View view,
            android.databinding.DataBindingComponent bindingComponent) {
        if (!sLayoutTag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecommendEntertainerBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result tells the base class a rebind is needed. Local field id 0 is the
                // only slot in use.
                return onChangeEntertainer((com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntertainer(com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity Entertainer, int fieldId) {
        // Property ids other than BR._all and BR.isChecked return false and cause no rebind.
        switch (fieldId) {
            // A whole-object change is treated like a new entity: bit 0x1 redraws every
            // entity-derived view.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // the checked state changed; only the check box is rebound
            case BR.isChecked: {
                synchronized(this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entertainerConsumeLevel = 0;
        java.lang.String entertainerVerifiedReason = null;
        com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity entertainer = mEntertainer;
        int entertainerPayUser = 0;
        java.lang.String entertainerNickname = null;
        java.lang.String entertainerLogourl = null;
        int ivCertifiedVisibility = 0;
        java.lang.String civAvatarUrl = null;
        android.widget.CompoundButton.OnCheckedChangeListener entertainerCheckListener = null;
        boolean entertainerGetIsChecked = false;

        // 0x7 matches any of entity (0x1), isChecked (0x2) and full invalidation (0x4), while 0x5
        // matches only entity or full invalidation. For example, after only an isChecked change
        // the flags are 0x2, so 0x7 matches and 0x5 does not, and only the checked state is read
        // and applied.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // A null entity leaves the defaults: level 0, null texts and URL, and payUser 0.
                if (entertainer != null) {
                    entertainerConsumeLevel = entertainer.consumeLevel;
                    entertainerVerifiedReason = entertainer.verifiedReason;
                    entertainerPayUser = entertainer.payUser;
                    entertainerNickname = entertainer.nickname;
                    entertainerLogourl = entertainer.logourl;
                }
                // This is called even when the entity is null, and the listener it returns is
                // attached below.
                entertainerCheckListener = com.mivator.listener.ItemClickListeners.entertainerCheckListener(entertainer);
                // Only payUser == 1 counts as paying. With the default 0, for example for a null
                // entity, the certified badge is GONE.
                boolean notPayUser = entertainerPayUser != 1;
                // Requests the "150" size variant of the logo URL, which ImageLoader then loads
                // into civAvatar.
                civAvatarUrl = com.common.utils.image.ImageUrlUtils2.getSizedUrl(entertainerLogourl, "150");
                if ((dirtyFlags & 0x5L) != 0) {
                    if (notPayUser) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                ivCertifiedVisibility = notPayUser ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if (entertainer != null) {
                entertainerGetIsChecked = entertainer.getIsChecked();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setIdentityLevelImage(this.ivLevel, entertainerConsumeLevel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerifiedReason, entertainerVerifiedReason);
            // The new listener is attached before setChecked runs later in this same pass, so a
            // checked-state change applied here reaches that listener.
            this.cbFollow.setOnCheckedChangeListener(entertainerCheckListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, entertainerNickname);
            this.ivCertified.setVisibility(ivCertifiedVisibility);
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.civAvatar, civAvatarUrl);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbFollow, entertainerGetIsChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit set by a setter, a field change or invalidateAll is still
            // waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Replaces the flags rather than ORing them. 0x4 is covered by both the 0x5 and 0x7 masks,
        // so the next pass rewrites every bound view.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
