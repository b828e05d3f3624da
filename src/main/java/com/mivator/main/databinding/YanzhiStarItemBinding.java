/*
 * Binds one list item showing a User: avatar, nickname, verified reason, a paid-user icon and a
 * view-count row. The User is observed in slot 0 and its UserCounter in slot 1. Each property
 * notification sets its own dirty bit, so executeBindings can redo just the views that depend on
 * that property. Every rebind first snapshots and clears the bits, then tests them against masks.
 * Each mask joins a property bit with the user-set bit 1 and the full-invalidation bit 128.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.image.SquareImageView;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class YanzhiStarItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    private final LinearLayout countLayout;
    private final TextView countText;
    /**
     * Pending work as bits: 1 user set or all user fields, 2 counter replaced, 4 logourl, 8
     * nickname, 16 payUser, 32 verifiedReason, 64 starCount, 128 full invalidation.
     */
    private long dirtyFlags;
    private final SquareImageView mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView6;
    public final ImageView payIcon;
    private final LinearLayout rootLayout;
    private User user;

    static {
        // The content layout only gets an id-based lookup and no binding, so it keeps its tag.
        sViewsWithIds.put(R.id.contentLayout, 8);
    }

    public YanzhiStarItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the User and 1 for its counter.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1L;
        // Nine slots; the id-mapped content layout is slot 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (SquareImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.countLayout = (LinearLayout) bindings[2];
        this.countLayout.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.mboundView3 = (TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[7];
        this.mboundView6.setTag(null);
        this.contentLayout = (LinearLayout) bindings[8];
        this.payIcon = (ImageView) bindings[6];
        this.payIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is part of every mask below, so a full invalidation refreshes every view,
            // including the fixed visitor label.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.user:
                setUser((User) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUser(User user) {
        // Registering before storing means the new User is observed, and the old one released, by
        // the time the rebind is requested.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeCounter((UserCounter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUser(User ObservableUser, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            // A counter property change sets bit 2, which only mask 195 contains. The counter is
            // then fetched again and slot 1 is re-registered on it.
            case BR.counter:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case BR.logourl:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case BR.nickname:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case BR.verifiedReason:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCounter(UserCounter ObservableCounter, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            // A starCount change sets bit 64, inside mask 195. This re-reads the count row, whose
            // text comes from getStrTotalViewCount.
            case BR.starCount:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing under the lock lets notifications that arrive mid-pass mark the binding
            // dirty again for the next pass.
            this.dirtyFlags = 0L;
        }
        User user2 = this.user;
        String resourceUrl = null;
        String userVerifiedReason;
        String usercounterStrTotalViewCount;
        int payIconVisibility;
        int countLayoutVisibility;
        String userNickname;
        // 255 covers bits 1 to 128, so any pending bit enters this block.
        if ((255 & j) != 0) {
            // 161 = 128 | 32 | 1. For example, a verifiedReason notification sets 32, so only this
            // text is re-read, because 137 & 32 = 0.
            if ((161 & j) != 0 && user2 != null) {
                userVerifiedReason = user2.getVerifiedReason();
            } else {
                userVerifiedReason = null;
            }
            // 137 = 128 | 8 | 1, so a nickname change updates only the nickname text.
            if ((137 & j) != 0 && user2 != null) {
                userNickname = user2.getNickname();
            } else {
                userNickname = null;
            }
            if ((145 & j) != 0) {
                // Only payUser 1 shows the icon (visibility 0, VISIBLE). Any other value, or a
                // null user, gives 8 (GONE).
                boolean notPayUser = (user2 != null ? user2.getPayUser() : 0) != 1;
                if ((145 & j) != 0) {
                    if (notPayUser) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }
                payIconVisibility = notPayUser ? 8 : 0;
            } else {
                payIconVisibility = 0;
            }
            // 133 = 128 | 4 | 1; the logo URL is sized with the argument "250" before loading.
            if ((133 & j) != 0) {
                resourceUrl = ImageUrlUtils2.getSizedUrl(user2 != null ? user2.getLogourl() : null, "250");
            }
            // 195 = 128 | 64 | 2 | 1, covering a new user, a replaced counter, a star-count change
            // or a full invalidation.
            if ((195 & j) != 0) {
                UserCounter counter;
                if (user2 != null) {
                    counter = user2.getCounter();
                } else {
                    counter = null;
                }
                // Moves the slot-1 listener to the current counter, so notifications from a
                // replaced counter stop affecting this item.
                updateRegistration(1, counter);
                if (counter != null) {
                    usercounterStrTotalViewCount = counter.getStrTotalViewCount();
                } else {
                    usercounterStrTotalViewCount = null;
                }
                // A null or empty count string hides the whole count row (visibility 8). Any text
                // shows it (0).
                boolean hasViewCount = !TextUtils.isEmpty(usercounterStrTotalViewCount);
                if ((195 & j) != 0) {
                    if (hasViewCount) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                countLayoutVisibility = hasViewCount ? 0 : 8;
            } else {
                // When mask 195 is not hit, these defaults are never applied, because the matching
                // view updates below are skipped too.
                usercounterStrTotalViewCount = null;
                countLayoutVisibility = 0;
            }
        } else {
            payIconVisibility = 0;
            userNickname = null;
            resourceUrl = null;
            usercounterStrTotalViewCount = null;
            userVerifiedReason = null;
            countLayoutVisibility = 0;
        }
        if ((133 & j) != 0) {
            ImageLoader.loadImage(this.mboundView1, resourceUrl);
        }
        if ((195 & j) != 0) {
            this.countLayout.setVisibility(countLayoutVisibility);
            TextViewBindingAdapter.setText(this.countText, usercounterStrTotalViewCount);
        }
        if ((128 & j) != 0) {
            // This label comes from resources, not from the user, so it is set only on a full
            // invalidation.
            TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.visitor_count));
        }
        if ((137 & j) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, userNickname);
        }
        if ((161 & j) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, userVerifiedReason);
        }
        if ((145 & j) != 0) {
            this.payIcon.setVisibility(payIconVisibility);
        }
    }

    public static YanzhiStarItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this item layout's name is accepted; any other tag throws.
        if ("layout/yanzhi_star_recyclerview_horizontal_item_0".equals(view.getTag())) {
            return new YanzhiStarItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
