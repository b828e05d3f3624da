/*
 * Binds one row of a contribution ranking to a single observable User: rank number, rounded
 * avatar, nickname, VIP and level icons, reward text, verification text and a follow button.
 * setUser, directly or through setVariable, stores the user, registers it as observable slot 0 and
 * sets bit 1. onChangeUser then maps each later property change to its own bit. executeBindings
 * snapshots the bits, computes only the values whose masks are hit and pushes them into the views.
 * Bit 2048, set by invalidateAll, is part of every mask, so the first pass fills every view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ItemContributeRankBinding extends ViewDataBinding {
    /**
     * No included layouts, so hasPendingBindings only has its own bits to check.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final TextView verifiedText;
    public final ImageView levelIcon;
    /**
     * Found through the id table in the static block rather than a binding tag, so the constructor
     * does not clear its tag.
     */
    public final LinearLayout container;
    public final TextView nicknameText;
    public final TextView rewardText;
    public final ImageView avatar;
    public final TextView rankText;
    public final Button followButton;
    public final ImageView vipIcon;
    private final RelativeLayout rootLayout;
    private User user;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    public ItemContributeRankBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, holds the User.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;
        // Ten slots: 0 root, 1 rank text, 2 avatar, 3 nickname, 4 VIP icon, 5 level icon, 6 reward
        // text, 7 verified text, 8 follow button, 9 container.
        Object[] args = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.levelIcon = ((ImageView) args[5]);
        this.levelIcon.setTag(null);
        this.container = ((LinearLayout) args[9]);
        this.nicknameText = ((TextView) args[3]);
        this.nicknameText.setTag(null);
        this.rewardText = ((TextView) args[6]);
        this.rewardText.setTag(null);
        this.rootLayout = ((RelativeLayout) args[0]);
        this.rootLayout.setTag(null);
        this.verifiedText = ((TextView) args[7]);
        this.verifiedText.setTag(null);
        this.avatar = ((ImageView) args[2]);
        this.avatar.setTag(null);
        this.rankText = ((TextView) args[1]);
        this.rankText.setTag(null);
        this.followButton = ((Button) args[8]);
        this.followButton.setTag(null);
        this.vipIcon = ((ImageView) args[4]);
        this.vipIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemContributeRankBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_contribute_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContributeRankBinding(bindingComponent, view);
    }

    private boolean onChangeUser(User user, int fieldId) {
        // Bit map: 1 whole user, 2 rank index, 4 logo URL, 8 user id, 16 nickname, 32 pay flag, 64
        // consume level, 128 reward amount, 256 verified reason, 512 follower flag, 1024 fan flag.
        // Unknown field ids return false, so no rebind is requested.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case BR.logourl:
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            case BR.rankingUser:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            case BR.userid:
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            case BR.nickname:
                synchronized (this) {
                    mDirtyFlags |= 16;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    mDirtyFlags |= 32;
                }
                return true;
            case BR.consumeLevel:
                synchronized (this) {
                    mDirtyFlags |= 64;
                }
                return true;
            case BR.rewardAmount:
                synchronized (this) {
                    mDirtyFlags |= 128;
                }
                return true;
            case BR.verifiedReason:
                synchronized (this) {
                    mDirtyFlags |= 256;
                }
                return true;
            case BR.isFollower:
                synchronized (this) {
                    mDirtyFlags |= 512;
                }
                return true;
            case BR.isFans:
                synchronized (this) {
                    mDirtyFlags |= 1024;
                }
                return true;
            default:
                return false;
        }
    }

    public void setUser(User user) {
        // Moves slot 0's listener to the new user before storing it; bit 1 lies in every mask of
        // executeBindings, so replacing the user refreshes all views.
        this.updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.usersItem);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case BR.usersItem:
                setUser((User) (variable));
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z;
        switch (localFieldId) {
            case 0:
                z = onChangeUser((User) object, fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String rewardString = null;
        int payUserInt = 0;
        String rewardAmountStr = null;
        int consumeLevel = 0;
        int isFollowerInt = 0;
        String rankingUserIndexStr = null;
        String verifiedReasonStr = null;
        View.OnClickListener onClickListener = null;
        String nickNameString = null;
        int payUserVisibility = 0;
        int isAttentionButtonVisibility = 0;
        int anInt = 0;
        int rewardAmount = 0;
        Drawable followButtonBg = null;
        User user = this.user;
        if ((dirtyFlags & 0xFFF) != 0L) {
            if ((dirtyFlags & 0x881) != 0L) {
                if (user != null) {
                    rewardAmount = user.getRewardAmount();
                }
                // With a null user, rewardAmount stays 0, so the contribute_rank format string is
                // filled with 0.
                rewardString = String.format(rewardText.getResources().getString(R.string.contribute_rank), rewardAmount);
            }
            if ((dirtyFlags & 0x805) != 0L) {
                if (user != null) {
                    rewardAmountStr = user.getLogourl();
                }
                // rewardAmountStr carries the logo URL despite its name; it is resized to the
                // "150" variant before the avatar load.
                rewardAmountStr = ImageUrlUtils2.getSizedUrl(rewardAmountStr, "150");
            }
            if ((dirtyFlags & 0x821) != 0L) {
                if (user != null) {
                    anInt = user.getPayUser();
                }
                // The VIP icon shows only for payUser 1. For example, payUser 1 gives payUserInt 0
                // and visibility 0 (VISIBLE); any other value, or a null user, gives payUserInt 1
                // and 8 (GONE).
                payUserInt = (anInt != 1) ? 1 : 0;
                if ((dirtyFlags & 0x821) != 0L) {
                    if (payUserInt != 0) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                payUserVisibility = payUserInt != 0 ? 8 : 0;
            }

            if ((dirtyFlags & 0x841) != 0L) {
                if (user != null) {
                    consumeLevel = user.getConsumeLevel();
                }
            }
            if ((dirtyFlags & 0xE01) != 0L) {
                if (user != null) {
                    isFollowerInt = user.getIsFollower();
                }
                // The value is inverted here: 1 now means getIsFollower returned 0, which is also
                // the result for a null user.
                isFollowerInt = (isFollowerInt == 0) ? 1 : 0;

                if ((dirtyFlags & 0xE01) != 0L) {
                    // 131072 marks the not-following branch and 65536 the following branch; only
                    // 65536 unlocks the fan lookup below.
                    if (isFollowerInt != 0) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
            }

            if ((dirtyFlags & 0x803) != 0L) {
                if (user != null) {
                    // A null user shows rank "0".
                    rankingUserIndexStr = String.valueOf(user.getRankingUserIndex());
                } else {
                    rankingUserIndexStr = String.valueOf(0);
                }
            }
            if ((dirtyFlags & 0x901) != 0L) {
                if (user != null) {
                    verifiedReasonStr = user.getVerifiedReason();
                }
            }
            if ((dirtyFlags & 0x809) != 0L) {
                String useridStr = null;
                if (user != null) {
                    useridStr = user.getUserid();
                }
                // The avatar listener is built even when the id is null.
                onClickListener = ItemClickListeners.userClickListener(useridStr);
                boolean isAttentionButtonFlag = false;
                if (useridStr != null) {
                    // A null id never matches, so the follow button stays visible on rows without
                    // an id.
                    isAttentionButtonFlag = useridStr.equals(LoginRepository.getInstance().getUserId());
                }
                if ((dirtyFlags & 0x809) != 0L) {
                    if (isAttentionButtonFlag) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                // the follow button is hidden on the signed-in user's own row
                isAttentionButtonVisibility = isAttentionButtonFlag ? 8 : 0;
            }

            if ((dirtyFlags & 0x811) != 0L) {
                if (user != null) {
                    nickNameString = user.getNickname();
                }
            }
        }
        // Reached only when the row's user has a nonzero follower flag, so a non-null user is
        // guaranteed here.
        if ((dirtyFlags & 0x10000) != 0L) {
            if (user != null) {
                rewardAmount = user.getIsFans();
            }
            // rewardAmount is reused as a 0/1 fan flag. For example, isFollower 1 with isFans 1
            // gives the double_follow drawable; isFollower 1 with isFans 0 gives already_follow.
            rewardAmount = (rewardAmount == 1) ? 1 : 0;

            if ((dirtyFlags & 0x10000) != 0L) {
                if (rewardAmount != 0) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            followButtonBg = rewardAmount != 0 ? getDrawableFromResource(followButton, R.drawable.double_follow) : getDrawableFromResource(followButton, R.drawable.already_follow);
        }
        if ((dirtyFlags & 0xE01) != 0L) {
            // When not followed (isFollower 0), the follow drawable is the one used; otherwise the
            // drawable picked in the fan block stands.
            if (isFollowerInt != 0) {
                followButtonBg = getDrawableFromResource(followButton, R.drawable.follow);
            }
        } else {
            // Cleared when the follow masks are clean; the background is then not applied at all.
            followButtonBg = null;
        }
        if ((dirtyFlags & 0x841) != 0L) {
            ViewBindingAdapters.setIdentityLevelImage(levelIcon, consumeLevel);
        }
        if ((dirtyFlags & 0x811) != 0L) {
            TextViewBindingAdapter.setText(nicknameText, nickNameString);
        }
        if ((dirtyFlags & 0x881) != 0L) {
            TextViewBindingAdapter.setText(rewardText, rewardString);
        }
        if ((dirtyFlags & 0x801) != 0L) {
            // Keyed only to bits 1 and 2048, so these handlers are rebuilt when the whole user is
            // replaced or invalidated, not on single-field changes.
            ViewBindingAdapters.setUserClickListener(rootLayout, user);
            ViewBindingAdapters.setFollowButtonAction(followButton, user);
        }
        if ((dirtyFlags & 0x901) != 0L) {
            TextViewBindingAdapter.setText(verifiedText, verifiedReasonStr);
        }
        if ((dirtyFlags & 0x809) != 0L) {
            avatar.setOnClickListener(onClickListener);
            followButton.setVisibility(isAttentionButtonVisibility);
        }
        if ((dirtyFlags & 0x805) != 0L) {
            // Corner radius is 4dp converted to pixels with the application context, so it scales
            // with screen density.
            ImageLoader.loadRoundImage(avatar, rewardAmountStr, DensityUtility.dip2px(ThreadUtils.getAppContext(), 4.0F));
        }
        if ((dirtyFlags & 0x803) != 0L) {
            TextViewBindingAdapter.setText(rankText, rankingUserIndexStr);
        }
        if ((dirtyFlags & 0xE01) != 0L) {
            ViewBindingAdapter.setBackground(followButton, followButtonBg);
        }
        if ((dirtyFlags & 0x821) != 0L) {
            vipIcon.setVisibility(payUserVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2048 alone is enough for a full refresh because every mask in executeBindings
            // includes it.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    static {
        // The container view (slot 9) is located by its id instead of a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_homepage_id, 9);
    }
}
