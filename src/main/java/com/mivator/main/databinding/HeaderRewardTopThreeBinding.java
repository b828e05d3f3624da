/*
 * Binds a three-place ranking header: the first, second and third AudienceEntity entries of an
 * AudienceSlots model fill each place's avatar, nickname, level icon, reward fee, pay badge, rank
 * containers and follow button. Each entry is registered as an observable under ids 0, 1 and 2,
 * and a property change on it goes through onFieldChange to one of the three onChange methods,
 * which set one bit in mDirtyFlags. executeBindings takes a snapshot of the bits under the lock
 * and clears them. It then recomputes only the values whose bits are set and writes only the
 * matching views. The constructor already asks for a full pass, so before setViewModel every place
 * shows its null-entry defaults.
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
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.viewmodel.AudienceSlots;
import com.mivator.live_comment.ViewClickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * ViewDataBinding calls executeBindings when a rebind runs and calls onFieldChange when a
 * registered entry reports a property change.
 */
public class HeaderRewardTopThreeBinding extends ViewDataBinding {

        /**
         * Both are null, so mapBindings finds the 25 views only through the binding tags in the
         * layout.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
        public final ImageView thirdAvatar;
        public final ImageView firstAvatar;
        /**
         * This is the root of the layout, index 0 in the mapped array; the class only clears its
         * tag.
         */
        private final LinearLayout firstContainer;
        private final LinearLayout secondRankLeft;
        private final LinearLayout thirdRankLeft;
        private final TextView thirdNickname;
        private final ImageView thirdPayBadge;
        private final ImageView thirdLevelIcon;
        private final TextView thirdRewardFee;
        private final Button thirdFollowButton;
        private final LinearLayout firstRankLeft;
        private final LinearLayout firstRankRight;
        private final ImageView secondAvatar;
        private final TextView firstNickname;
        private final ImageView firstPayBadge;
        private final ImageView firstLevelIcon;
        private final TextView firstRewardFee;
        private final Button firstFollowButton;
        private final LinearLayout secondRankRight;
        private final TextView secondNickname;
        private final ImageView secondPayBadge;
        private final ImageView secondLevelIcon;
        private final TextView secondRewardFee;
        private final Button secondFollowButton;
        private final LinearLayout thirdRankRight;
        /**
         * Read only at the start of executeBindings and never registered for notifications. If a
         * new entry is assigned to one of its three fields, the change is seen only when a pass
         * for that place runs, for example after setViewModel or invalidateAll.
         */
        private AudienceSlots mViewModel;
        /**
         * Bits 4 to 13, 14 to 23 and 24 to 33 each hold one property of the first, second and
         * third entries, in the same order: rankingIndex, hostUserId, logourl, userid, nickname,
         * payUser, consumeLevel, rewardFee, isFollower, isFans. The field starts as all ones, and
         * the constructor's invalidateAll replaces that before any pass.
         */
        private long mDirtyFlags = -1L;
        /**
         * The second word of dirty state: invalidateAll zeroes it, hasPendingBindings counts it,
         * and executeBindings clears it together with mDirtyFlags.
         */
        private long mDirtyFlags1 = -1L;

        public HeaderRewardTopThreeBinding(DataBindingComponent bindingComponent, View root)
        {
            // The 3 passed here is the number of observable places, and it matches registration
            // ids 0 to 2 in executeBindings.
            super(bindingComponent, root, 3);
            // Each index in the returned array is fixed by the layout. If a view moves in the
            // layout without matching these casts, a wrong view is bound or a ClassCastException
            // is thrown.
            Object objects[] = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
            thirdAvatar = (ImageView)objects[10];
            thirdAvatar.setTag(null);
            firstAvatar = (ImageView)objects[18];
            firstAvatar.setTag(null);
            firstContainer = (LinearLayout)objects[0];
            firstContainer.setTag(null);
            secondRankLeft = (LinearLayout)objects[1];
            secondRankLeft.setTag(null);
            thirdRankLeft = (LinearLayout)objects[11];
            thirdRankLeft.setTag(null);
            thirdNickname = (TextView)objects[12];
            thirdNickname.setTag(null);
            thirdPayBadge = (ImageView)objects[13];
            thirdPayBadge.setTag(null);
            thirdLevelIcon = (ImageView)objects[14];
            thirdLevelIcon.setTag(null);
            thirdRewardFee = (TextView)objects[15];
            thirdRewardFee.setTag(null);
            thirdFollowButton = (Button)objects[16];
            thirdFollowButton.setTag(null);
            firstRankLeft = (LinearLayout)objects[17];
            firstRankLeft.setTag(null);
            firstRankRight = (LinearLayout)objects[19];
            firstRankRight.setTag(null);
            secondAvatar = (ImageView)objects[2];
            secondAvatar.setTag(null);
            firstNickname = (TextView)objects[20];
            firstNickname.setTag(null);
            firstPayBadge = (ImageView)objects[21];
            firstPayBadge.setTag(null);
            firstLevelIcon = (ImageView)objects[22];
            firstLevelIcon.setTag(null);
            firstRewardFee = (TextView)objects[23];
            firstRewardFee.setTag(null);
            firstFollowButton = (Button)objects[24];
            firstFollowButton.setTag(null);
            secondRankRight = (LinearLayout)objects[3];
            secondRankRight.setTag(null);
            secondNickname = (TextView)objects[4];
            secondNickname.setTag(null);
            secondPayBadge = (ImageView)objects[5];
            secondPayBadge.setTag(null);
            secondLevelIcon = (ImageView)objects[6];
            secondLevelIcon.setTag(null);
            secondRewardFee = (TextView)objects[7];
            secondRewardFee.setTag(null);
            secondFollowButton = (Button)objects[8];
            secondFollowButton.setTag(null);
            thirdRankRight = (LinearLayout)objects[9];
            thirdRankRight.setTag(null);
            // Attaches this binding to the root view after every mapped view has had its lookup
            // tag cleared.
            setRootTag(root);
            // Must come after all fields are assigned, because the pass it schedules writes every
            // view.
            invalidateAll();
        }

        /**
         * Maps a property id reported by the first entry to that entry's own bit and returns true
         * so the base class schedules a rebind; an unknown id returns false and changes nothing.
         * Example: a nickname change sets bit 8 (256). Among the view writes, only mask
         * 0x400000109 contains that bit, so the first nickname text is the only view rewritten.
         */
        private boolean onChangeFirst(AudienceEntity audienceEntity, int fieldId)
        {
            boolean flag = false;
            switch (fieldId){
            default:
                return flag;

            // A whole-object notification sets bit 0, which every first-place mask contains, so
            // every first-place view refreshes.
            case BR._all: // '\0'
                // The lock pairs with the snapshot in executeBindings: a bit set during a pass
                // lands either in that snapshot or in the field for the next pass, never in
                // neither.
                synchronized (this)
                {
                    mDirtyFlags |= 1L;
                }
                return true;

            // Bit 7 feeds both the follow button visibility and the avatar click binding.
            case BR.userid: 
                synchronized (this)
                {
                    mDirtyFlags |= 128L;
                }
                return true;

            case BR.nickname: 
                synchronized (this)
                {
                    mDirtyFlags |= 256L;
                }
                return true;

            // isFollower and isFans, bits 12 and 13, together choose the first follow button
            // background through mask 0x400003009.
            case BR.isFollower: 
                synchronized (this)
                {
                    mDirtyFlags |= 4096L;
                }
                return true;

            case BR.consumeLevel: // '/'
                synchronized (this)
                {
                    mDirtyFlags |= 1024L;
                }
                return true;

            case BR.rewardFee: 
                synchronized (this)
                {
                    mDirtyFlags |= 2048L;
                }
                return true;

            // Bit 4 sets the visibility of both rank containers of the first place.
            case BR.rankingIndex: 
                synchronized (this)
                {
                    mDirtyFlags |= 16L;
                }
                return true;

            // hostUserId only affects the avatar click binding, which is redone under mask
            // 0x4000000a9 together with userid.
            case BR.hostUserId: // '`'
                synchronized (this)
                {
                    mDirtyFlags |= 32L;
                }
                return true;

            case BR.isFans: 
                synchronized (this)
                {
                    mDirtyFlags |= 8192L;
                }
                return true;

            case BR.logourl: 
                synchronized (this)
                {
                    mDirtyFlags |= 64L;
                }
                return true;

            // Bit 9 only toggles the first pay badge.
            case BR.payUser: 
                synchronized (this)
                {
                    mDirtyFlags |= 512L;
                }
                return true;
            }
        }

        /**
         * Uses the same mapping as the first entry, moved ten bits up to bits 14 to 23, with bit 1
         * for whole-object changes. Example: a rewardFee change sets bit 21 (0x200000), which only
         * mask 0x40020000a matches, so only the second reward text is rewritten.
         */
        private boolean onChangeSecond(AudienceEntity audienceEntity, int fieldId)
        {
            boolean flag = false;
            switch (fieldId){
            default:
                return flag;

            case BR._all: // '\0'
                synchronized (this)
                {
                    mDirtyFlags |= 2L;
                }
                return true;

            case BR.userid: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x20000L;
                }
                return true;

            case BR.nickname: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x40000L;
                }
                return true;

            // Bits 22 and 23 together choose the second follow button background.
            case BR.isFollower: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x400000L;
                }
                return true;

            case BR.consumeLevel: // '/'
                synchronized (this)
                {
                    mDirtyFlags |= 0x100000L;
                }
                return true;

            case BR.rewardFee: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x200000L;
                }
                return true;

            case BR.rankingIndex: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x4000L;
                }
                return true;

            // Bit 15 is read only by the second avatar click binding, mask 0x40002800a.
            case BR.hostUserId: // '`'
                synchronized (this)
                {
                    mDirtyFlags |= 0x8000L;
                }
                return true;

            case BR.isFans: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x800000L;
                }
                return true;

            case BR.logourl: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x10000L;
                }
                return true;

            case BR.payUser: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }

        /**
         * The third entry uses bits 24 to 33, with bit 2 for whole-object changes. Example: an
         * isFans change sets bit 33 (0x200000000); mask 0x70000000c holds bits 32 to 34 and picks
         * it up, so the third follow background is recomputed.
         */
        private boolean onChangeThird(AudienceEntity audienceEntity, int fieldId)
        {
            boolean flag = false;
            switch (fieldId){
            default:
                return flag;

            case BR._all: // '\0'
                synchronized (this)
                {
                    mDirtyFlags |= 4L;
                }
                return true;

            case BR.userid: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x8000000L;
                }
                return true;

            case BR.nickname: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x10000000L;
                }
                return true;

            case BR.isFollower: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x100000000L;
                }
                return true;

            case BR.consumeLevel: // '/'
                synchronized (this)
                {
                    mDirtyFlags |= 0x40000000L;
                }
                return true;

            case BR.rewardFee: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x80000000L;
                }
                return true;

            // Bit 24 sets the visibility of both third rank containers.
            case BR.rankingIndex: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;

            case BR.hostUserId: // '`'
                synchronized (this)
                {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;

            case BR.isFans: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;

            case BR.logourl: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x4000000L;
                }
                return true;

            // Bit 29 only toggles the third pay badge.
            case BR.payUser: 
                synchronized (this)
                {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }

        public static HeaderRewardTopThreeBinding bind(View view, DataBindingComponent bindingComponent)
        {
            // Accepts only a root whose tag is exactly this layout's string. Any other tag, null
            // included, throws with the tag in the message, so a view from another layout is
            // rejected before any cast.
            if (!"layout/header_reward_top_three_0".equals(view.getTag()))
            {
                throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
            } else
            {
                return new HeaderRewardTopThreeBinding(bindingComponent, view);
            }
        }

        public void setViewModel(AudienceSlots viewModel)
        {
            // The model is stored before bit 3 is set so that the pass this method requests reads
            // the new model. Bit 3 is in every mask, so all three entries are re-read,
            // re-registered and written again.
            mViewModel = viewModel;
            synchronized (this)
            {
                mDirtyFlags |= 8L;
            }
            // Lets observers of this binding see that the modelView variable changed.
            notifyPropertyChanged(BR.modelView);
            super.requestRebind();
        }

        @Override
        public boolean setVariable(int variableId, Object value)
        {
            // Only BR.modelView is accepted, and its value must be an AudienceSlots or the cast
            // throws. Returning false for any other id tells the caller this layout has no such
            // variable.
            switch (variableId)
            {
            case BR.modelView:
                setViewModel((AudienceSlots) value);
                return true;

            default:
                return false;
            }
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
        {
            // localFieldId is the id passed to updateRegistration in executeBindings: 0 for the
            // first entry, 1 for the second, 2 for the third. The result tells the base class
            // whether a bit was set.
            switch (localFieldId)
            {
            case 0:
                return onChangeFirst((AudienceEntity) object, fieldId);

            case 1:
                return onChangeSecond((AudienceEntity) object, fieldId);

            case 2:
                return onChangeThird((AudienceEntity) object, fieldId);

            default:
                return false;
            }
        }

        @Override
        public void invalidateAll()
        {
            synchronized (this)
            {
                // Sets bit 34 alone. Every mask in executeBindings includes that bit, so the next
                // pass recomputes and writes every view. Overwriting instead of OR-ing loses
                // nothing, because a full pass covers every other pending bit.
                mDirtyFlags = 0x400000000L;
                mDirtyFlags1 = 0L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings()
        {
            synchronized (this)
            {
                // Work is pending when either word holds any bit. The check uses the same lock as
                // the code that sets the bits.
                if (mDirtyFlags == 0L && mDirtyFlags1 == 0L)
                {
                    return false;
                }
            }
            return true;
        }

        // Bits 0-2 mark the first, second and third audience entries, bit 3 the view model and
        // bit 34 a full refresh; bits above 34 are set during this pass to pick drawables.
        @Override
        protected void executeBindings()
        {
            long dirtyFlags;
            long dirtyFlags1;
            // The flags are copied and cleared before any work. A change that arrives while views
            // are being written sets new bits in the fields and brings another pass instead of
            // being lost.
            synchronized (this)
            {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
                dirtyFlags1 = mDirtyFlags1;
                mDirtyFlags1 = 0L;
            }
            // Read once; every place block takes its entry from this local, so a null model leaves
            // all three entries null and the views get the defaults.
            AudienceSlots viewModel = mViewModel;

            // These locals are what gets written when an entry is null: null text, level 0, false
            // flags, and visibility 0, which equals View.VISIBLE.
            AudienceEntity firstAudience = null;
            boolean firstNotFollowed = false;
            String firstUserId = null;
            String firstHostUserId = null;
            int firstFollowVisibility = 0;
            String firstRewardFeeText = null;
            int firstRankVisibility = 0;
            String firstAvatarUrl = null;
            String firstNicknameText = null;
            int firstPayVisibility = 0;
            int firstConsumeLevel = 0;

            AudienceEntity secondAudience = null;
            String secondUserId = null;
            String secondHostUserId = null;
            int secondFollowVisibility = 0;
            String secondRewardFeeText = null;
            boolean secondNotFollowed = false;
            int secondPayVisibility = 0;
            int secondConsumeLevel = 0;
            int secondRankVisibility = 0;
            String secondAvatarUrl = null;
            String secondNicknameText = null;

            AudienceEntity thirdAudience = null;
            String thirdAvatarUrl = null;
            String thirdUserId = null;
            String thirdHostUserId = null;
            int thirdFollowVisibility = 0;
            boolean thirdNotFollowed = false;
            String thirdNicknameText = null;
            int thirdConsumeLevel = 0;
            String thirdRewardFeeText = null;
            int thirdRankVisibility = 0;
            int thirdPayVisibility = 0;

            // Checks bits 0 to 34 only; the derived bits above 34 are not set yet, so nothing is
            // looked up when no input bit is dirty.
            if ((dirtyFlags & 0x7ffffffffL) != 0L)
            {
                // The first-place block runs on bits 0, 3, 4 to 13 or 34.
                if ((dirtyFlags & 0x400003ff9L) != 0L)
                {
                    if (viewModel != null)
                    {
                        firstAudience = viewModel.firstAudience;
                    }
                    // Registers the current first entry under id 0 and replaces any earlier one,
                    // so later property changes of this entry reach onChangeFirst.
                    updateRegistration(0, firstAudience);
                    if ((dirtyFlags & 0x400003009L) != 0L)
                    {
                        // A null entry reads as isFollower 0 and so counts as not followed.
                        firstNotFollowed = (firstAudience != null ? firstAudience.getIsFollower() : 0) == 0;
                        if ((dirtyFlags & 0x400003009L) != 0L)
                        {
                            // Bit 52 or bit 51 records the branch. Bit 51, the followed case, is
                            // what later allows the isFans lookup for the first button.
                            if (firstNotFollowed)
                            {
                                dirtyFlags |= 0x10000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x8000000000000L;
                            }
                        }
                    }
                    // userid and hostUserId are read together because the avatar click binding
                    // needs both.
                    if ((dirtyFlags & 0x4000000a9L) != 0L)
                    {
                        if (firstAudience != null)
                        {
                            firstUserId = firstAudience.getUserid();
                            firstHostUserId = firstAudience.getHostUserId();
                        }
                        if ((dirtyFlags & 0x400000089L) != 0L)
                        {
                            boolean isSelf;
                            // A null user id never matches, so the button stays visible. Example:
                            // if both the entry and LoginRepository give the same id, isSelf is
                            // true and the button becomes GONE.
                            if (firstUserId != null)
                            {
                                isSelf = firstUserId.equals(LoginRepository.getInstance().getUserId());
                            } else
                            {
                                isSelf = false;
                            }
                            if ((dirtyFlags & 0x400000089L) != 0L)
                            {
                                if (isSelf)
                                {
                                    dirtyFlags |= 0x400000000000L;
                                } else
                                {
                                    dirtyFlags |= 0x200000000000L;
                                }
                            }
                            firstFollowVisibility = isSelf ? View.GONE : View.VISIBLE;
                        }
                    }
                    if ((dirtyFlags & 0x400000809L) != 0L)
                    {
                        // The reward fee becomes decimal text, for example 1200 gives "1200"; a
                        // null entry gives "0".
                        firstRewardFeeText = String.valueOf(firstAudience != null ? firstAudience.getRewardFee() : 0);
                    }
                    if ((dirtyFlags & 0x400000019L) != 0L)
                    {
                        // Only a ranking index of exactly -1 hides the rank containers. A null
                        // entry reads as 0 and keeps them visible.
                        boolean notRanked = (firstAudience != null ? firstAudience.getRankingIndex() : 0) == -1;
                        if ((dirtyFlags & 0x400000019L) != 0L)
                        {
                            if (notRanked)
                            {
                                dirtyFlags |= 0x1000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x800000000000L;
                            }
                        }
                        firstRankVisibility = notRanked ? View.GONE : View.VISIBLE;
                    }
                    if ((dirtyFlags & 0x400000049L) != 0L)
                    {
                        // The logo url is passed with size "150"; a null entry passes a null url.
                        firstAvatarUrl = ImageUrlUtils2.getSizedUrl(firstAudience != null ? firstAudience.getLogourl() : null, "150");
                    }
                    if ((dirtyFlags & 0x400000109L) != 0L && firstAudience != null)
                    {
                        firstNicknameText = firstAudience.getNickname();
                    }
                    if ((dirtyFlags & 0x400000209L) != 0L)
                    {
                        // Only payUser equal to 1 shows the badge; 0, any other value or a null
                        // entry hides it.
                        boolean notPayUser = (firstAudience != null ? firstAudience.getPayUser() : 0) != 1;
                        if ((dirtyFlags & 0x400000209L) != 0L)
                        {
                            if (notPayUser)
                            {
                                dirtyFlags |= 0x1000000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x800000000000000L;
                            }
                        }
                        firstPayVisibility = notPayUser ? View.GONE : View.VISIBLE;
                    }
                    // The level stays 0 when the entry is null.
                    if ((dirtyFlags & 0x400000409L) != 0L && firstAudience != null)
                    {
                        firstConsumeLevel = firstAudience.getConsumeLevel();
                    }
                }
                // The second-place block runs on bits 1, 3, 14 to 23 or 34, and works like the
                // first block with the entry registered under id 1.
                if ((dirtyFlags & 0x400ffc00aL) != 0L)
                {
                    if (viewModel != null)
                    {
                        secondAudience = viewModel.secondAudience;
                    }
                    updateRegistration(1, secondAudience);
                    if ((dirtyFlags & 0x40002800aL) != 0L)
                    {
                        if (secondAudience != null)
                        {
                            secondUserId = secondAudience.getUserid();
                            secondHostUserId = secondAudience.getHostUserId();
                        }
                        if ((dirtyFlags & 0x40002000aL) != 0L)
                        {
                            boolean isSelf;
                            if (secondUserId != null)
                            {
                                isSelf = secondUserId.equals(LoginRepository.getInstance().getUserId());
                            } else
                            {
                                isSelf = false;
                            }
                            if ((dirtyFlags & 0x40002000aL) != 0L)
                            {
                                if (isSelf)
                                {
                                    dirtyFlags |= 0x1000000000L;
                                } else
                                {
                                    dirtyFlags |= 0x800000000L;
                                }
                            }
                            secondFollowVisibility = isSelf ? View.GONE : View.VISIBLE;
                        }
                    }
                    if ((dirtyFlags & 0x40020000aL) != 0L)
                    {
                        secondRewardFeeText = String.valueOf(secondAudience != null ? secondAudience.getRewardFee() : 0);
                    }
                    if ((dirtyFlags & 0x400c0000aL) != 0L)
                    {
                        // As in the first place, a null entry counts as not followed, which gives
                        // the follow drawable.
                        secondNotFollowed = (secondAudience != null ? secondAudience.getIsFollower() : 0) == 0;
                        if ((dirtyFlags & 0x400c0000aL) != 0L)
                        {
                            if (secondNotFollowed)
                            {
                                dirtyFlags |= 0x4000000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x2000000000000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x40008000aL) != 0L)
                    {
                        boolean notPayUser = (secondAudience != null ? secondAudience.getPayUser() : 0) != 1;
                        if ((dirtyFlags & 0x40008000aL) != 0L)
                        {
                            // Bit 63 is the last bit of the first word and is used by the other
                            // branch, so this branch records its result in bit 0 of dirtyFlags1.
                            if (notPayUser)
                            {
                                dirtyFlags1 |= 1L;
                            } else
                            {
                                dirtyFlags |= 0x8000000000000000L;
                            }
                        }
                        secondPayVisibility = notPayUser ? View.GONE : View.VISIBLE;
                    }
                    if ((dirtyFlags & 0x40010000aL) != 0L && secondAudience != null)
                    {
                        secondConsumeLevel = secondAudience.getConsumeLevel();
                    }
                    if ((dirtyFlags & 0x40000400aL) != 0L)
                    {
                        // Same rule as the first place: only -1 hides, and a null entry reads as
                        // 0.
                        boolean notRanked = (secondAudience != null ? secondAudience.getRankingIndex() : 0) == -1;
                        if ((dirtyFlags & 0x40000400aL) != 0L)
                        {
                            if (notRanked)
                            {
                                dirtyFlags |= 0x400000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x200000000000000L;
                            }
                        }
                        secondRankVisibility = notRanked ? View.GONE : View.VISIBLE;
                    }
                    if ((dirtyFlags & 0x40001000aL) != 0L)
                    {
                        secondAvatarUrl = ImageUrlUtils2.getSizedUrl(secondAudience != null ? secondAudience.getLogourl() : null, "150");
                    }
                    if ((dirtyFlags & 0x40004000aL) != 0L && secondAudience != null)
                    {
                        secondNicknameText = secondAudience.getNickname();
                    }
                }
                // The third-place block runs on bits 2, 3 or 24 to 34 (0x7ff000000), with the
                // entry registered under id 2.
                if ((dirtyFlags & 0x7ff00000cL) != 0L)
                {
                    if (viewModel != null)
                    {
                        thirdAudience = viewModel.thirdAudience;
                    }
                    updateRegistration(2, thirdAudience);
                    // The third place computes its avatar url first; the order of these steps
                    // within a block does not matter, because each reads only the entry.
                    if ((dirtyFlags & 0x40400000cL) != 0L)
                    {
                        thirdAvatarUrl = ImageUrlUtils2.getSizedUrl(thirdAudience != null ? thirdAudience.getLogourl() : null, "150");
                    }
                    if ((dirtyFlags & 0x40a00000cL) != 0L)
                    {
                        if (thirdAudience != null)
                        {
                            thirdHostUserId = thirdAudience.getHostUserId();
                            thirdUserId = thirdAudience.getUserid();
                        }
                        if ((dirtyFlags & 0x40800000cL) != 0L)
                        {
                            boolean isSelf;
                            if (thirdUserId != null)
                            {
                                isSelf = thirdUserId.equals(LoginRepository.getInstance().getUserId());
                            } else
                            {
                                isSelf = false;
                            }
                            if ((dirtyFlags & 0x40800000cL) != 0L)
                            {
                                if (isSelf)
                                {
                                    dirtyFlags |= 0x40000000000000L;
                                } else
                                {
                                    dirtyFlags |= 0x20000000000000L;
                                }
                            }
                            thirdFollowVisibility = isSelf ? View.GONE : View.VISIBLE;
                        }
                    }
                    // Mask 0x70000000c covers isFollower, isFans and a full refresh for the third
                    // entry.
                    if ((dirtyFlags & 0x70000000cL) != 0L)
                    {
                        thirdNotFollowed = (thirdAudience != null ? thirdAudience.getIsFollower() : 0) == 0;
                        if ((dirtyFlags & 0x70000000cL) != 0L)
                        {
                            if (thirdNotFollowed)
                            {
                                dirtyFlags |= 0x40000000000L;
                            } else
                            {
                                dirtyFlags |= 0x20000000000L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x41000000cL) != 0L && thirdAudience != null)
                    {
                        thirdNicknameText = thirdAudience.getNickname();
                    }
                    if ((dirtyFlags & 0x44000000cL) != 0L && thirdAudience != null)
                    {
                        thirdConsumeLevel = thirdAudience.getConsumeLevel();
                    }
                    if ((dirtyFlags & 0x48000000cL) != 0L)
                    {
                        thirdRewardFeeText = String.valueOf(thirdAudience != null ? thirdAudience.getRewardFee() : 0);
                    }
                    if ((dirtyFlags & 0x40100000cL) != 0L)
                    {
                        // A ranking index of -1 hides both third rank containers; any other value,
                        // or a null entry, shows them.
                        boolean notRanked = (thirdAudience != null ? thirdAudience.getRankingIndex() : 0) == -1;
                        if ((dirtyFlags & 0x40100000cL) != 0L)
                        {
                            if (notRanked)
                            {
                                dirtyFlags |= 0x10000000000L;
                            } else
                            {
                                dirtyFlags |= 0x8000000000L;
                            }
                        }
                        thirdRankVisibility = notRanked ? View.GONE : View.VISIBLE;
                    }
                    if ((dirtyFlags & 0x42000000cL) != 0L)
                    {
                        boolean notPayUser = (thirdAudience != null ? thirdAudience.getPayUser() : 0) != 1;
                        if ((dirtyFlags & 0x42000000cL) != 0L)
                        {
                            if (notPayUser)
                            {
                                dirtyFlags |= 0x4000000000000L;
                            } else
                            {
                                dirtyFlags |= 0x2000000000000L;
                            }
                        }
                        thirdPayVisibility = notPayUser ? View.GONE : View.VISIBLE;
                    }
                }
            }

            // An isFans lookup runs only when the matching followed bit was set above: bit 51 for
            // the first place, bit 41 for the third, bit 61 for the second. Example: first entry
            // with isFollower 1 and isFans 1 sets bit 51, and double_follow is chosen; with isFans
            // 0, already_follow is chosen.
            Drawable firstFansDrawable = null;
            if ((dirtyFlags & 0x8000000000000L) != 0L)
            {
                boolean isFans = (firstAudience != null ? firstAudience.getIsFans() : 0) == 1;
                if ((dirtyFlags & 0x8000000000000L) != 0L)
                {
                    if (isFans)
                    {
                        dirtyFlags |= 0x100000000000L;
                    } else
                    {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                firstFansDrawable = isFans ? getDrawableFromResource(firstFollowButton, R.drawable.double_follow)
                        : getDrawableFromResource(firstFollowButton, R.drawable.already_follow);
            }
            Drawable thirdFansDrawable = null;
            if ((dirtyFlags & 0x20000000000L) != 0L)
            {
                boolean isFans = (thirdAudience != null ? thirdAudience.getIsFans() : 0) == 1;
                if ((dirtyFlags & 0x20000000000L) != 0L)
                {
                    if (isFans)
                    {
                        dirtyFlags |= 0x100000000000000L;
                    } else
                    {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                thirdFansDrawable = isFans ? getDrawableFromResource(thirdFollowButton, R.drawable.double_follow)
                        : getDrawableFromResource(thirdFollowButton, R.drawable.already_follow);
            }
            Drawable secondFansDrawable = null;
            if ((dirtyFlags & 0x2000000000000000L) != 0L)
            {
                boolean isFans = (secondAudience != null ? secondAudience.getIsFans() : 0) == 1;
                if ((dirtyFlags & 0x2000000000000000L) != 0L)
                {
                    if (isFans)
                    {
                        dirtyFlags |= 0x4000000000L;
                    } else
                    {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                secondFansDrawable = isFans ? getDrawableFromResource(secondFollowButton, R.drawable.double_follow)
                        : getDrawableFromResource(secondFollowButton, R.drawable.already_follow);
            }
            // Final choice: a not-followed entry gets the follow drawable whatever its isFans
            // value, otherwise it gets the fans drawable chosen above. Outside its mask each
            // result stays null, and the matching write below is skipped too.
            Drawable thirdFollowBackground = (dirtyFlags & 0x70000000cL) != 0L
                    ? thirdNotFollowed ? getDrawableFromResource(thirdFollowButton, R.drawable.follow) : thirdFansDrawable : null;
            Drawable firstFollowBackground = (dirtyFlags & 0x400003009L) != 0L
                    ? firstNotFollowed ? getDrawableFromResource(firstFollowButton, R.drawable.follow) : firstFansDrawable : null;
            Drawable secondFollowBackground = (dirtyFlags & 0x400c0000aL) != 0L
                    ? secondNotFollowed ? getDrawableFromResource(secondFollowButton, R.drawable.follow) : secondFansDrawable : null;

            // Each view write below uses the same mask as the code that computed its value, so a
            // view is never written with a default left by a skipped step. Any mask change must be
            // made in both places.
            if ((dirtyFlags & 0x40400000cL) != 0L)
            {
                ImageLoader.loadImage(thirdAvatar, thirdAvatarUrl);
            }
            // The third avatar click is rebound when either of its ids changes, bits 25 and 27.
            if ((dirtyFlags & 0x40a00000cL) != 0L)
            {
                ViewClickHelper.bindUserDetailClick(thirdAvatar, thirdUserId, thirdHostUserId);
            }
            if ((dirtyFlags & 0x400000049L) != 0L)
            {
                ImageLoader.loadImage(firstAvatar, firstAvatarUrl);
            }
            if ((dirtyFlags & 0x4000000a9L) != 0L)
            {
                ViewClickHelper.bindUserDetailClick(firstAvatar, firstUserId, firstHostUserId);
            }
            if ((dirtyFlags & 0x40000400aL) != 0L)
            {
                // Both rank containers of a place share one visibility.
                secondRankLeft.setVisibility(secondRankVisibility);
                secondRankRight.setVisibility(secondRankVisibility);
            }
            if ((dirtyFlags & 0x40100000cL) != 0L)
            {
                thirdRankLeft.setVisibility(thirdRankVisibility);
                thirdRankRight.setVisibility(thirdRankVisibility);
            }
            if ((dirtyFlags & 0x41000000cL) != 0L)
            {
                TextViewBindingAdapter.setText(thirdNickname, thirdNicknameText);
            }
            if ((dirtyFlags & 0x42000000cL) != 0L)
            {
                thirdPayBadge.setVisibility(thirdPayVisibility);
            }
            if ((dirtyFlags & 0x44000000cL) != 0L)
            {
                // The level icon is set from the consume level, which is 0 when the entry is null.
                ViewBindingAdapters.setIdentityLevelImage(thirdLevelIcon, thirdConsumeLevel);
            }
            if ((dirtyFlags & 0x48000000cL) != 0L)
            {
                TextViewBindingAdapter.setText(thirdRewardFee, thirdRewardFeeText);
            }
            if ((dirtyFlags & 0x70000000cL) != 0L)
            {
                // The background is written only under the isFollower, isFans and refresh mask, so
                // it holds the drawable computed in this same pass.
                ViewBindingAdapter.setBackground(thirdFollowButton, thirdFollowBackground);
            }
            if ((dirtyFlags & 0x40800000cL) != 0L)
            {
                thirdFollowButton.setVisibility(thirdFollowVisibility);
            }
            // The follow click listener is rebound only on a whole-entry change, a model change or
            // a full refresh (bits 2, 3 and 34), not on single property changes, and it receives
            // the entry object itself.
            if ((dirtyFlags & 0x40000000cL) != 0L)
            {
                ViewBindingAdapters.setFollowClickListener(thirdFollowButton, thirdAudience);
            }
            // The first place's writes follow the same pattern, with masks built on bits 0 and 3.
            if ((dirtyFlags & 0x400000019L) != 0L)
            {
                firstRankLeft.setVisibility(firstRankVisibility);
                firstRankRight.setVisibility(firstRankVisibility);
            }
            if ((dirtyFlags & 0x40001000aL) != 0L)
            {
                ImageLoader.loadImage(secondAvatar, secondAvatarUrl);
            }
            if ((dirtyFlags & 0x40002800aL) != 0L)
            {
                ViewClickHelper.bindUserDetailClick(secondAvatar, secondUserId, secondHostUserId);
            }
            // The first nickname is written only on bit 8 or a broader change, even when other
            // first-place bits are dirty.
            if ((dirtyFlags & 0x400000109L) != 0L)
            {
                TextViewBindingAdapter.setText(firstNickname, firstNicknameText);
            }
            if ((dirtyFlags & 0x400000209L) != 0L)
            {
                firstPayBadge.setVisibility(firstPayVisibility);
            }
            if ((dirtyFlags & 0x400000409L) != 0L)
            {
                ViewBindingAdapters.setIdentityLevelImage(firstLevelIcon, firstConsumeLevel);
            }
            if ((dirtyFlags & 0x400000809L) != 0L)
            {
                TextViewBindingAdapter.setText(firstRewardFee, firstRewardFeeText);
            }
            if ((dirtyFlags & 0x400003009L) != 0L)
            {
                ViewBindingAdapter.setBackground(firstFollowButton, firstFollowBackground);
            }
            if ((dirtyFlags & 0x400000089L) != 0L)
            {
                firstFollowButton.setVisibility(firstFollowVisibility);
            }
            // Bits 0, 3 and 34 only, as for the third button.
            if ((dirtyFlags & 0x400000009L) != 0L)
            {
                ViewBindingAdapters.setFollowClickListener(firstFollowButton, firstAudience);
            }
            // The second place's writes use masks built on bits 1 and 3.
            if ((dirtyFlags & 0x40004000aL) != 0L)
            {
                TextViewBindingAdapter.setText(secondNickname, secondNicknameText);
            }
            if ((dirtyFlags & 0x40008000aL) != 0L)
            {
                secondPayBadge.setVisibility(secondPayVisibility);
            }
            if ((dirtyFlags & 0x40010000aL) != 0L)
            {
                ViewBindingAdapters.setIdentityLevelImage(secondLevelIcon, secondConsumeLevel);
            }
            if ((dirtyFlags & 0x40020000aL) != 0L)
            {
                TextViewBindingAdapter.setText(secondRewardFee, secondRewardFeeText);
            }
            if ((dirtyFlags & 0x400c0000aL) != 0L)
            {
                ViewBindingAdapter.setBackground(secondFollowButton, secondFollowBackground);
            }
            if ((dirtyFlags & 0x40002000aL) != 0L)
            {
                secondFollowButton.setVisibility(secondFollowVisibility);
            }
            // The second follow listener follows the same rule: only a whole-entry change, a model
            // change or a full refresh rebinds it.
            if ((dirtyFlags & 0x40000000aL) != 0L)
            {
                ViewBindingAdapters.setFollowClickListener(secondFollowButton, secondAudience);
            }
        }
}
