/*
 * Binds one TraceEntity to a feed row. The entity's content, trace type and items fill the text
 * and picture grid. Its User fills the nickname, the level icon, the visibility of mAvatar, the
 * image loaded into mChatButton and that view's click listener. The entity is observed in slot 0
 * and its user in slot 1, and each observed User property has its own dirty bit, so a change to
 * one property rebinds only the views that depend on it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.TrackIconAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.attention.entity.TraceEntity;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.widget.ItemGridView;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.image.ImageLoader;

import java.util.List;

public class TrackItemLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView mAvatar;
    public final ImageView mChatButton;
    public final TextView mNickname;
    private TraceEntity mEntity;
    private long mDirtyFlags = -1;
    private final ImageView mConsumeLevelIcon;
    private final TextView mContent;
    private final ItemGridView mImageGrid;
    private final LinearLayout mboundView0;

    public TrackItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the entity set by setEntity, 1 for the entity's user
        // registered during executeBindings.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mAvatar = (ImageView) bindings[3];
        this.mAvatar.setTag(null);
        this.mChatButton = (ImageView) bindings[1];
        this.mChatButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mConsumeLevelIcon = (ImageView) bindings[4];
        this.mConsumeLevelIcon.setTag(null);
        this.mContent = (TextView) bindings[5];
        this.mContent.setTag(null);
        this.mImageGrid = (ItemGridView) bindings[6];
        this.mImageGrid.setTag(null);
        this.mNickname = (TextView) bindings[2];
        this.mNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is the full-invalidation bit; every mask in executeBindings includes it, so
            // one pass rebinds all views.
            this.mDirtyFlags = 128;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.trace:
                setEntity((TraceEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setEntity(TraceEntity Entity) {
        // Observing the entity lets a BR._all notification from it mark bit 1; null drops the
        // previous entity's observer.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.trace);
        super.requestRebind();
    }

    public static TrackItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/track_item_layout_0".equals(view.getTag())) {
            return new TrackItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((TraceEntity) object, fieldId);
            case 1:
                return onChangeEntityUser((User) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEntity(TraceEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * User bits are 2 for the whole object, 4 logourl, 8 userid, 16 nickname, 32 payUser and 64
     * consumeLevel; any other property id returns false and causes no rebind.
     */
    private boolean onChangeEntityUser(User EntityUser, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.consumeLevel:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case BR.logourl:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.nickname:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.userid:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All derived values start null or 0 and stay so for the views whose masks do not match
        // this pass.
        TraceEntity entity = this.mEntity;
        Integer entityTraceType = null;
        List entityItems = null;
        int isTypeZero = 0;
        int numColumns = 0;
        View.OnClickListener userClickListener = null;
        String entityContent = null;
        String avatarUrl;
        int consumeLevel;
        int payUserVisibility;
        int consumeLevelVisibility;
        String nickname;
        // 255 covers bits 1 through 128, so this block runs whenever any input changed; the else
        // branch resets every derived value.
        if ((255 & dirtyFlags) != 0) {
            // Mask 129 is the entity itself or a full invalidation; only then are content, items
            // and trace type read again.
            if ((129 & dirtyFlags) != 0) {
                if (entity != null) {
                    entityTraceType = entity.traceType;
                    entityItems = entity.items;
                    entityContent = entity.content;
                }
                // A null entity, or a null traceType, is treated as trace type 0.
                if (entityTraceType == null || entityTraceType.intValue() == 0) {
                    isTypeZero = 1;
                } else {
                    isTypeZero = 0;
                }
                if ((129 & dirtyFlags) != 0) {
                    if (isTypeZero != 0) {
                        // Bits above 128 are never set from outside; they record which branch this
                        // pass took, and 8192 is read below to pick the small icon adapter.
                        dirtyFlags = dirtyFlags | 2048 | 8192;
                    } else {
                        dirtyFlags = dirtyFlags | 1024 | 4096;
                    }
                }
                // trace type 0 lays its pictures out in six columns, any other type in five
                numColumns = isTypeZero != 0 ? 6 : 5;
            } else {
                entityContent = null;
                entityItems = null;
            }
            User entityUser;
            if (entity != null) {
                entityUser = entity.user;
            } else {
                entityUser = null;
            }
            // Re-points observer slot 1 at the current entity's user on every pass, so a replaced
            // user is followed and a null user drops the old observer.
            updateRegistration(1, entityUser);
            // Mask 139 adds bit 8, so a userid change alone rebuilds the click listener; with no
            // user the listener is built from a null id.
            if ((139 & dirtyFlags) != 0) {
                userClickListener = ItemClickListeners.userClickListener(entityUser != null ? entityUser.getUserid() : null);
            }
            // Mask 195 adds bit 64. A level of 0, including the no-user case, gives the level icon
            // visibility 8 (View.GONE); any other level gives 0 (View.VISIBLE).
            if ((195 & dirtyFlags) != 0) {
                if (entityUser != null) {
                    consumeLevel = entityUser.getConsumeLevel();
                } else {
                    consumeLevel = 0;
                }
                int noConsumeLevel;
                if (consumeLevel == 0) {
                    noConsumeLevel = 1;
                } else {
                    noConsumeLevel = 0;
                }
                if ((195 & dirtyFlags) != 0) {
                    if (noConsumeLevel != 0) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                consumeLevelVisibility = noConsumeLevel != 0 ? 8 : 0;
            } else {
                consumeLevelVisibility = 0;
                consumeLevel = 0;
            }
            // Mask 135 adds bit 4 for logourl; with no user a null URL is passed to
            // ImageUrlUtils2.getUrl.
            avatarUrl = (135 & dirtyFlags) != 0 ? ImageUrlUtils2.getUrl(entityUser != null ? entityUser.getLogourl() : null) : null;
            if ((163 & dirtyFlags) != 0) {
                int notPayUser;
                // Only a payUser value of exactly 1 gives visibility 0; 0, 2 or a missing user all
                // give 8, hiding mAvatar.
                if ((entityUser != null ? entityUser.getPayUser() : 0) != 1) {
                    notPayUser = 1;
                } else {
                    notPayUser = 0;
                }
                if ((163 & dirtyFlags) != 0) {
                    if (notPayUser != 0) {
                        dirtyFlags = 512 | dirtyFlags;
                    } else {
                        dirtyFlags = 256 | dirtyFlags;
                    }
                }
                if (notPayUser != 0) {
                    payUserVisibility = 8;
                } else {
                    payUserVisibility = 0;
                }
            } else {
                payUserVisibility = 0;
            }
            // Mask 147 adds bit 16, so a nickname change touches only the nickname text.
            if ((147 & dirtyFlags) != 0 && entityUser != null) {
                nickname = entityUser.getNickname();
            } else {
                nickname = null;
            }
        } else {
            consumeLevelVisibility = 0;
            nickname = null;
            avatarUrl = null;
            userClickListener = null;
            numColumns = 0;
            isTypeZero = 0;
            consumeLevel = 0;
            entityItems = null;
            entityContent = null;
            payUserVisibility = 0;
        }
        // Worked example: traceType 0 set bit 8192 above, so the grid gets trackIconSmallAdapter
        // in 6 columns; traceType 3 set 1024 and 4096 instead, and the block below replaces the
        // null with trackIconAdapter in 5 columns.
        ItemBinding imageGridItemBinding = (8192 & dirtyFlags) != 0 ? TrackIconAdapters.trackIconSmallAdapter() : null;
        if ((129 & dirtyFlags) != 0) {
            if (isTypeZero == 0) {
                imageGridItemBinding = TrackIconAdapters.trackIconAdapter();
            }
        } else {
            // Outside mask 129 the adapter stays null, but the grid is not touched below in that
            // case.
            imageGridItemBinding = null;
        }
        if ((163 & dirtyFlags) != 0) {
            // Mask 163 adds bit 32, so a payUser change alone only updates this visibility.
            this.mAvatar.setVisibility(payUserVisibility);
        }
        if ((135 & dirtyFlags) != 0) {
            ImageLoader.loadImage(this.mChatButton, avatarUrl);
        }
        if ((139 & dirtyFlags) != 0) {
            this.mChatButton.setOnClickListener(userClickListener);
        }
        if ((195 & dirtyFlags) != 0) {
            // Visibility and level image are applied together so a hidden icon still receives the
            // level 0 image.
            this.mConsumeLevelIcon.setVisibility(consumeLevelVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.mConsumeLevelIcon, consumeLevel);
        }
        if ((129 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mContent, entityContent);
            this.mImageGrid.setNumColumns(numColumns);
            // The item layout chosen above and the entity's items, null when the entity is null,
            // are handed to the grid together.
            BindingCollectionAdapters.setAdapter(this.mImageGrid,
                    imageGridItemBinding, entityItems);
        }
        if ((147 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mNickname, nickname);
        }
    }
}
