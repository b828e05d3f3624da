/*
 * Binds one RedPeopleEntity to a grid cell and opens that person's detail page when the cell is
 * tapped. The cell shows avatar, nickname, watch count, verified reason, pay-user badge and
 * consumption-level icon. setRedPeople and whole-object changes set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings snapshots and clears the bits under the object lock and
 * recomputes texts and visibilities when either bit is set, but it attaches the click listener
 * only on the 0x2 pass. Clicks go through mCallback2 to _internalCallbackOnClick, which reads
 * mRedPeople at click time, so the listener never needs reattaching when the entity changes.
 */
package com.mivator.main.databinding;

import android.text.TextUtils;

import com.mivator.main.BR;
import com.mivator.main.R;

public class ItemRedPeopleGridLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 7 is found by this id. Slots 0–6 are found by tag and have the tag cleared in the
        // constructor.
        sViewsWithIds.put(R.id.ll_number_of_reading, 7);
    }
    // views
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivLevel;
    public final android.widget.LinearLayout llNumberOfReading;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvVerifiedReason;
    private final android.widget.RelativeLayout rlItemRoot;
    private final android.widget.TextView tvWatchCount;
    public final android.widget.ImageView ivPayUser;
    // variables
    private com.mivator.redpeople.entity.RedPeopleEntity mRedPeople;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public ItemRedPeopleGridLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // There are eight slots. The 1 passed to super reserves the single observed slot, local
        // field id 0, which setRedPeople uses.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivLevel = (android.widget.ImageView) bindings[5];
        this.ivLevel.setTag(null);
        this.llNumberOfReading = (android.widget.LinearLayout) bindings[7];
        this.rlItemRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlItemRoot.setTag(null);
        this.tvWatchCount = (android.widget.TextView) bindings[2];
        this.tvWatchCount.setTag(null);
        this.ivPayUser = (android.widget.ImageView) bindings[4];
        this.ivPayUser.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[3];
        this.tvNickname.setTag(null);
        this.tvVerifiedReason = (android.widget.TextView) bindings[6];
        this.tvVerifiedReason.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    private static final String sLayoutTag = "layout/item_red_people_grid_layout_0";
    private long mDirtyFlags = 0xffffffffffffffffL;
    public void setRedPeople(com.mivator.redpeople.entity.RedPeopleEntity RedPeople) {
        // Moves observation under local field id 0 to the new entity, so its change notifications
        // reach onFieldChange.
        updateRegistration(0, RedPeople);
        this.mRedPeople = RedPeople;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 191 is the property id of the redPeople variable
        notifyPropertyChanged(BR.redPeople);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.redPeople; other ids return false. A value of another type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.redPeople :
                setRedPeople((com.mivator.redpeople.entity.RedPeopleEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public static ItemRedPeopleGridLayoutBinding bind(android.view.View view,
            android.databinding.DataBindingComponent bindingComponent) {
        if (!sLayoutTag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRedPeopleGridLayoutBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRedPeople((com.mivator.redpeople.entity.RedPeopleEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedPeople(com.mivator.redpeople.entity.RedPeopleEntity RedPeople, int fieldId) {
        // Only BR._all is handled. A change to a single property of the entity returns false and
        // triggers no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        int ivLevelVisibility = 0;
        java.lang.String tvWatchCountText = null;
        java.lang.String redPeopleNickname = null;
        java.lang.String redPeopleLogourl = null;
        int tvVerifiedReasonVisibility = 0;
        int consumeLevel = 0;
        java.lang.String redPeopleVerifiedReason = null;
        com.mivator.redpeople.entity.RedPeopleEntity redPeople = mRedPeople;
        int ivPayUserVisibility = 0;

        // Both bits lead here: 0x1 for a new or changed entity, and 0x2 for full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            int redPeopleGetPayUser = 0;
            com.mivator.redpeople.entity.CounterEntity redPeopleCounter = null;
            // A null entity leaves every default: null texts and URL, payUser 0, consumeLevel 0
            // and no counter. These defaults hide all three conditional views.
            if(redPeople != null) {
                redPeopleNickname = redPeople.getNickname();
                redPeopleLogourl = redPeople.getLogourl();
                redPeopleGetPayUser = redPeople.getPayUser();
                consumeLevel = redPeople.getConsumeLevel();
                redPeopleVerifiedReason = redPeople.getVerifiedReason();
                redPeopleCounter = redPeople.getCounter();
            }
            // Worked case: payUser 1, consumeLevel 3 and an empty verified reason give ivPayUser
            // VISIBLE, ivLevel VISIBLE and tvVerifiedReason GONE. TextUtils.isEmpty treats null
            // and "" alike.
            boolean notPayUser = redPeopleGetPayUser != 1;
            boolean noConsumeLevel = consumeLevel == 0;
            boolean verifiedReasonEmpty = TextUtils.isEmpty(redPeopleVerifiedReason);
            if((dirtyFlags & 0x3L) != 0) {
                if(notPayUser) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(noConsumeLevel) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A missing counter passes null as the format argument instead of throwing.
            java.lang.String redPeopleCounterStrTotalViewCount = redPeopleCounter != null ? redPeopleCounter.strTotalViewCount : null;
            ivPayUserVisibility = notPayUser ? android.view.View.GONE : android.view.View.VISIBLE;
            ivLevelVisibility = noConsumeLevel ? android.view.View.GONE : android.view.View.VISIBLE;
            boolean hasVerifiedReason = !verifiedReasonEmpty;
            // Reads the format string through tvWatchCount's Resources on each pass and formats it
            // with the total view count string.
            tvWatchCountText = String.format(this.tvWatchCount.getResources().getString(R.string.latest_already_watch_count), redPeopleCounterStrTotalViewCount);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasVerifiedReason) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            tvVerifiedReasonVisibility = hasVerifiedReason ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.ivAvatar, redPeopleLogourl);
            // Visibility is set before the level image. For consumeLevel 0 the icon is GONE, while
            // setIdentityLevelImage still receives 0.
            this.ivLevel.setVisibility(ivLevelVisibility);
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setIdentityLevelImage(this.ivLevel, consumeLevel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWatchCount, tvWatchCountText);
            this.ivPayUser.setVisibility(ivPayUserVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, redPeopleNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerifiedReason, redPeopleVerifiedReason);
            this.tvVerifiedReason.setVisibility(tvVerifiedReasonVisibility);
        }
        // Only 0x2 reaches here, so setRedPeople by itself never reattaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rlItemRoot.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivator.redpeople.entity.RedPeopleEntity redPeople = mRedPeople;
        // sourceId is not checked because mCallback2 is the only callback. A click before any
        // entity is set, or after null is set, does nothing.
        boolean redPeopleJavaLangObjectNull = (redPeople) != (null);
        if (redPeopleJavaLangObjectNull) {
            java.lang.String redPeopleUserid = redPeople.getUserid();
            // Navigation uses the root view's Context and the userid read at click time, not at
            // bind time.
            com.mivator.userdetail.UserDetailNavigator.open(getRoot().getContext(), redPeopleUserid);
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

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2. The 0x3 mask covers this bit for the value pass,
            // and it is the only bit that attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
