/*
 * Binds one horizontal list cell to a User: an avatar image, the nickname, a verified reason, a
 * pay-user badge and a follow button whose background, click action and visibility come from the
 * user. The user is observed in slot 0, and each property notification sets its own bit in
 * dirtyFlags: 0x1 whole user, 0x2 logourl, 0x4 nickname, 0x8 payUser, 0x10 verifiedReason, 0x20
 * isFollower, 0x40 isFans, 0x80 userid and 0x100 full invalidation. executeBindings snapshots and
 * clears these bits, then refreshes only the views whose mask holds a set bit. Each mask combines
 * 0x1 and 0x100 with the bits of the properties it reads.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.image.SquareImageView;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class RecommandNewLookRecyclerviewHorizontalItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id name is needed only by id, so it is mapped to array slot 6 with no
        // binding expression.
        sViewsWithIds.put(R.id.name, 6);
    }

    private long dirtyFlags = -1L;
    private final SquareImageView itemAvatar;
    private final LinearLayout itemLayout;
    private User user;
    private final TextView title;
    private final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final Button vm;
    public final ImageView mboundView1;

    public RecommandNewLookRecyclerviewHorizontalItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven views come back by index: 0 is the root layout, 1 the avatar, 2 the nickname text,
        // 3 the badge image, 4 the verified text, 5 the follow button and 6 the name layout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemAvatar = ((SquareImageView) bindings[1]);
        this.itemAvatar.setTag(null);
        this.title = ((TextView) bindings[2]);
        this.title.setTag(null);
        this.mboundView2 = ((TextView) bindings[4]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((LinearLayout) bindings[6]);
        this.vm = ((Button) bindings[5]);
        this.vm.setTag(null);
        this.mboundView1 = ((ImageView) bindings[3]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x100, which every mask in executeBindings contains, so the first pass fills
        // every view.
        invalidateAll();
    }

    public static RecommandNewLookRecyclerviewHorizontalItemBinding bind(View root,
            DataBindingComponent bindingComponent) {
        if (!"layout/recommand_new_look_recyclerview_horizontal_item_0".equals(root.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        RecommandNewLookRecyclerviewHorizontalItemBinding recommandNewLookRecyclerviewHorizontalItemBinding = new RecommandNewLookRecyclerviewHorizontalItemBinding(
                bindingComponent, root);
        return recommandNewLookRecyclerviewHorizontalItemBinding;
    }

    /**
     * Returns true for each handled property id and false for the rest, so an unlisted property
     * change leaves dirtyFlags untouched and schedules no rebind.
     */
    private boolean onChangeUser(User user, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                break;
            case BR.isFans:
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                break;
            case BR.isFollower:
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                break;
            case BR.logourl:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                break;
            case BR.nickname:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                break;
            case BR.payUser:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                break;
            case BR.userid:
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                break;
            case BR.verifiedReason:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    public void setUser(User user) {
        // Registering before storing moves the slot-0 listener to the new user, so that user's
        // property notifications reach onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            // Bit 0x1 alone hits every mask, so replacing the user rebinds all views.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean hasSet = true;
        switch (variableId) {
            default:
                hasSet = false;
                break;
            case BR.user:
                setUser((User) value);
                break;

        }
        return hasSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean isUserChanged = false;
        switch (localFieldId) {
            default:
                isUserChanged = false;
                break;
            case 0:
                isUserChanged = onChangeUser((User) object, fieldId);
                break;

        }
        return isUserChanged;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and clear under the lock, so notifications that arrive mid-pass set new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String userVerified = null;
        String userId = null;
        String userNickname = null;
        String tag = null;
        String title2 = null;

        Drawable vmDrawableRight = null;

        int visiableUserlevel = 0;
        boolean isComplain = false;

        User user = this.user;

        if (((0x1FFL & dirtyFlag) != 0L)) {
            if (((0x111L & dirtyFlag) != 0L) && (user != null)) {
                userVerified = user.getVerifiedReason();
            }
            if (((0x181L & dirtyFlag) != 0L) && (user != null)) {
                userId = user.getUserid();
            }
            if (((dirtyFlag & 0x105L) != 0L) && (user != null)) {
                userNickname = user.getNickname();
            }

            if (((0x161L & dirtyFlag) != 0L)) {
                // A null user reads as isFollower 0, so the button falls through to the follow
                // background.
                int isFilter = (user != null) ? user.getIsFollower() : 0;
                isComplain = (isFilter == 0);
                if (((0x161L & dirtyFlag) != 0L)) {
                    if (isComplain) {
                        dirtyFlag = (dirtyFlag | 0x400L);
                    } else {
                        // Bit 0x200 marks the already-following case and is the only thing that
                        // lets the isFans block below run, so this block must come before it.
                        dirtyFlag = (dirtyFlag | 0x200L);
                    }
                }
            }
            if (((dirtyFlag & 0x103L) != 0L)) {
                tag = (user != null) ? user.getLogourl() : null;
                // The logo url is turned into a sized url with the argument 250 before loading;
                // with a null user a null url is passed.
                title2 = ImageUrlUtils2.getSizedUrl(tag, "250");
            }
            if (((dirtyFlag & 0x109L) != 0L)) {
                int isUserLevel = (user != null) ? user.getPayUser() : 0;
                // 等级为1，显示
                // 用户等级不为1，隐藏
                boolean isShowUserLevel = (isUserLevel == 1);
                // A null user reads as payUser 0. Example: payUser 2 or 0 hides the badge.
                if (((dirtyFlag & 0x109L) != 0L)) {
                    if (isShowUserLevel) {
                        dirtyFlag = (dirtyFlag | 0x800L);
                    } else {
                        dirtyFlag = (dirtyFlag | 0x1000L);
                    }
                }
                visiableUserlevel = (isShowUserLevel ? View.VISIBLE : View.GONE);
            }
        }
        if (((dirtyFlag & 0x200L) != 0L)) {
            // Example: isFollower 1 and isFans 1 give double_follow; isFollower 1 and isFans 0
            // give already_follow. With isFollower 0 this block is skipped and the next one picks
            // follow.
            int isUser = (user != null) ? user.getIsFans() : 0;
            boolean equalsUserStatus = (isUser == 1);
            if (((dirtyFlag & 0x200L) != 0L)) {
                if (equalsUserStatus) {
                    dirtyFlag = (dirtyFlag | 0x4000L);
                } else {
                    dirtyFlag = (dirtyFlag | 0x2000L);
                }
            }
            vmDrawableRight = equalsUserStatus ? getDrawableFromResource(vm, R.drawable.double_follow)
                    : getDrawableFromResource(vm, R.drawable.already_follow);
        }
        // When the follow masks are clean the drawable is reset to null, but it is not applied
        // then, because setBackground runs under the same 0x161 mask.
        if (((dirtyFlag & 0x161L) != 0L)) {
            if (isComplain) {
                vmDrawableRight = getDrawableFromResource(vm, R.drawable.follow);
            }
        } else {
            vmDrawableRight = null;
        }

        if (((0x103L & dirtyFlag) != 0L)) {
            // The image reloads only on a logourl change, a new user or invalidation, not on other
            // property notifications.
            ImageLoader.loadImage(itemAvatar, title2);
        }
        if (((0x105L & dirtyFlag) != 0L)) {
            TextViewBindingAdapter.setText(title, userNickname);
        }
        if (((0x111L & dirtyFlag) != 0L)) {
            TextViewBindingAdapter.setText(mboundView2, userVerified);
        }
        if (((dirtyFlag & 0x161L) != 0L)) {
            ViewBindingAdapter.setBackground(vm, vmDrawableRight);
        }

        if (((0x101L & dirtyFlag) != 0L)) {
            // The click action is rebound only when the whole user is replaced or the binding is
            // invalidated, not on single property notifications.
            ViewBindingAdapters.setFollowButtonAction(vm, user);
        }
        if (((0x181L & dirtyFlag) != 0L)) {
            // setButtonVisibility decides the button's visibility from the user id; it reruns when
            // userid changes.
            ViewBindingAdapters.setButtonVisibility(vm, userId);
        }
        if (((dirtyFlag & 0x109L) != 0L)) {
            mboundView1.setVisibility(visiableUserlevel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100, the bit every mask shares, instead of OR-ing it in.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }
}
