/*
 * Binds one AudienceEntity to a reward-list row: ranking number, avatar, nickname, pay-user badge,
 * level image, reward amount and a follow button. setAudience and the entity's property
 * notifications only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose mask shares a bit with them.
 * Bit 0x1 stands for the whole entity, 0x800 for a full invalidation, and 0x2 to 0x400 each for
 * one property, so every view update's mask includes both 0x1 and 0x800.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live_comment.ViewClickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemAudienceRewardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();


    static {
        // These two views are found by id rather than by binding tag, at indexes 8 and 9 after the
        // eight tagged views 0 to 7, which is why mapBindings below is asked for 10 slots.
        sViewsWithIds.put(R.id.user_portrait_layout, 8);
        sViewsWithIds.put(R.id.item_homepage_id,9);
    }

    public final ImageView levelView;
    public final RelativeLayout homepageLayout;

    private final RelativeLayout rootLayout;
    private final TextView rewardFeeText;

    public final TextView nicknameText;

    public final TextView rankingText;

    public final Button followButton;

    public final ImageView payUserIcon;
    public final ImageView logoImage;

    public final RelativeLayout userPortraitLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x800
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Last entity given to setAudience; when null, every value read in executeBindings keeps its
     * default (null text, 0 numbers).
     */
    private AudienceEntity audience;

    public ItemAudienceRewardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observation slots; slot 0 is used by setAudience for the
        // AudienceEntity.
        super(bindingComponent, root, 1);
        // Collects the layout's ten views into an array by binding index; the casts below rely on
        // the layout numbering each view this way.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.levelView = (ImageView) bindings[5];
        // Each tagged view has its binding tag cleared after lookup, while the two id-found
        // layouts at indexes 8 and 9 are left as they are.
        this.levelView.setTag(null);
        this.homepageLayout = (RelativeLayout)bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardFeeText = (TextView) bindings[6];
        this.rewardFeeText.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.rankingText = (TextView) bindings[1];
        this.rankingText.setTag(null);
        this.followButton = (Button) bindings[7];
        this.followButton.setTag(null);
        this.payUserIcon = (ImageView) bindings[4];
        this.payUserIcon.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.userPortraitLayout = (RelativeLayout)bindings[8];
        setRootTag(root);
        // Schedules the first full bind with bit 0x800.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Copies and resets the pending bits in one locked step, so a change arriving while this
        // pass runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String audienceNickname = null;
        java.lang.String audienceLogoUrl = null;
        java.lang.String audienceRankingStr = null;
        int audienceRankingIndex = 0;
        int audienceIsFollow = 0;
        boolean isNotFollower = false;
        int audienceRewardFee = 0;
        int audienceConsumeLevel = 0;
        // Reads the field once so the whole pass works on one entity even if setAudience swaps it
        // meanwhile.
        com.mivator.live.entity.AudienceEntity audienceEntity = audience;
        int audienceIsPayuser = 0;
        int payUserIconVisibility = 0;
        android.graphics.drawable.Drawable drawableIsFollow = null;
        java.lang.String audienceHostUserId = null;
        java.lang.String audienceRewardFeeStr = null;
        java.lang.String audienceUserid = null;

        boolean userIDVar1 = false;
        int audienceLevelVisibleInt1 = 0;

        // 0xfff covers 0x1, the ten property bits and 0x800; when none is set no entity value is
        // read.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0x815 fires for the entity, userid, hostUserId or a full refresh; both ids are
                // read together because the avatar click binding at the end takes both.
                if ((dirtyFlags & 0x815L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.userid
                                audienceUserid = audienceEntity.getUserid();
                                // read audience.hostUserId
                                audienceHostUserId = audienceEntity.getHostUserId();
                        }
                        // 0x811 leaves out the hostUserId bit, since the follow button's
                        // visibility depends only on userid.
                        if((dirtyFlags & 0x811L) != 0) {
                            // True only when this row's userid equals the logged-in user's id,
                            // which makes the follow button INVISIBLE (it keeps its space); a null
                            // userid leaves it false, so the button shows.
                            if (audienceUserid != null) {
                                // read audience.userid.equals(LoginRepository.getInstance().getUserId())
                                userIDVar1 = audienceUserid.equals(LoginRepository.getInstance().getUserId());
                            }
                            if((dirtyFlags & 0x811L) != 0) {
                                if(userIDVar1) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }


                                // read audience.userid.equals(LoginRepository.getInstance().getUserId()) ? View.INVISIBLE : View.VISIBLE
                                audienceLevelVisibleInt1 = ((userIDVar1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        }
                }
                if ((dirtyFlags & 0x821L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.nickname
                                audienceNickname = audienceEntity.getNickname();
                        }
                }
                // consumeLevel stays 0 for a null entity and is turned into an image by
                // ViewBindingAdapters.setIdentityLevelImage further down.
                if ((dirtyFlags & 0x881L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.consumeLevel
                                audienceConsumeLevel = audienceEntity.getConsumeLevel();
                        }
                }
                // 0xe01 includes the isFans bit 0x400 as well as isFollower, because the follow
                // button's background depends on both, even though isFans is read only for
                // followers.
                if ((dirtyFlags & 0xe01L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.isFollower
                                audienceIsFollow = audienceEntity.getIsFollower();
                        }


                        // read (audience.isFollower) == (0)
                        isNotFollower = (audienceIsFollow) == (0);
                        // On the local copy, bit 0x40000 marks a follower so that the isFans block
                        // below runs.
                        if((dirtyFlags & 0xe01L) != 0) {
                            if(isNotFollower) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                }
                // A null entity gives rankingIndex 0, which is shown as "0".
                if ((dirtyFlags & 0x803L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.rankingIndex
                                audienceRankingIndex = audienceEntity.getRankingIndex();
                        }
                        // read String.valueOf(audience.rankingIndex)
                        audienceRankingStr = String.valueOf(audienceRankingIndex);
                }
                // Same default as the ranking: a null entity shows a reward of "0".
                if ((dirtyFlags & 0x901L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.rewardFee
                                audienceRewardFee = audienceEntity.getRewardFee();
                        }
                        // read String.valueOf(audienceRewardFee)
                        audienceRewardFeeStr = String.valueOf(audienceRewardFee);
                }
                // Only payUser exactly 1 shows the badge; any other value, for example 0 or 2,
                // sets it GONE so it takes no space.
                if ((dirtyFlags & 0x841L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.payUser
                                audienceIsPayuser = audienceEntity.getPayUser();
                        }


                        // read (audience.payUser) != (1)
                        boolean isNotPayUser = (audienceIsPayuser) != (1);
                        if((dirtyFlags & 0x841L) != 0) {
                            if(isNotPayUser) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                        // read ((audience.payUser) != (1)) ? View.GONE : View.VISIBLE
                        payUserIconVisibility = ((isNotPayUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                }
                // The raw logourl, null for a null entity, goes through ImageUrlUtils2.getSizedUrl
                // with "150" before it is loaded.
                if ((dirtyFlags & 0x809L) != 0) {

                        if (audienceEntity != null) {
                                // read audience.logourl
                                audienceLogoUrl = audienceEntity.getLogourl();
                        }
                        // read ImageUrlUtils2.getSizedUrl(audience.logourl, "150")
                        audienceLogoUrl = ImageUrlUtils2.getSizedUrl(audienceLogoUrl, "150");
                }
        }
        // Defaults kept when the audience is not a follower, in which case isFans is never read.
        int isFansRewardEntityInt = 0;
        boolean isBothFollow = false;
        // Runs only when the 0xe01 block above found isFollower different from 0.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (audienceEntity != null) {
                        // read audience.isFans
                        isFansRewardEntityInt = audienceEntity.getIsFans();
                }

                // read (audience.isFans) == (1)
                isBothFollow = isFansRewardEntityInt==1;
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (isBothFollow) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Trace: isFollower 1 with isFans 1 picks double_follow; isFollower 1 with isFans
                // 0, or any value other than 1, picks already_follow.
                drawableIsFollow = isBothFollow
                        ? getDrawableFromResource(followButton, R.drawable.double_follow)
                        : getDrawableFromResource(followButton, R.drawable.already_follow);
        }

        // isFollower 0, which includes a null entity, overrides with the plain follow drawable;
        // when 0xe01 is clear the drawable is set to null, but the background update below uses
        // the same mask and so does not run.
        if((dirtyFlags & 0xe01L) != 0) {
            if(isNotFollower){
                drawableIsFollow = getDrawableFromResource(followButton, R.drawable.follow);
            }
        }else{
            drawableIsFollow = null;
        }

        if ((dirtyFlags & 0x881L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(levelView, audienceConsumeLevel);
        }

        if ( (dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(rewardFeeText, audienceRewardFeeStr);
        }

        if ( (dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(nicknameText, audienceNickname);
        }

        if ( (dirtyFlags & 0x803L) != 0) {
            TextViewBindingAdapter.setText(rankingText, audienceRankingStr);
        }

        if ( (dirtyFlags & 0xe01L) != 0) {
            ViewBindingAdapter.setBackground(followButton, drawableIsFollow);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // Uses the INVISIBLE or VISIBLE value worked out from the userid comparison.
            this.followButton.setVisibility(audienceLevelVisibleInt1);

        }
        // 0x801 has no property bit, so the follow click listener is rebuilt only when the entity
        // object is replaced or everything is invalidated.
        if ((dirtyFlags & 0x801L) != 0) {

            ViewBindingAdapters.setFollowClickListener(followButton, audienceEntity);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.payUserIcon.setVisibility(payUserIconVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            ImageLoader.loadImage(this.logoImage, audienceLogoUrl);
        }
        // Rebound whenever userid or hostUserId changes, since both ids are handed to
        // ViewClickHelper.bindUserDetailClick for the avatar.
        if ((dirtyFlags & 0x815L) != 0) {

            ViewClickHelper.bindUserDetailClick(this.logoImage, audienceUserid, audienceHostUserId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.audience:
                setAudience((com.mivator.live.entity.AudienceEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAudience( AudienceEntity Audience) {
        // Moves observation slot 0 onto the new entity, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Audience);

        this.audience = Audience;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so replacing the entity refreshes all views on the
            // next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.audience);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onAudienceFieldChange((AudienceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onAudienceFieldChange(AudienceEntity Audience, int fieldId) {
        // Each property id maps to its own bit; for example a nickname change sets only 0x20, so
        // the next pass touches only nicknameText. Unlisted ids return false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }

            // hostUserId (0x4) affects only the avatar click binding through mask 0x815.
            case BR.hostUserId: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.userid: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.nickname: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.payUser: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.consumeLevel: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.rewardFee: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            // isFollower (0x200) and isFans (0x400) both fall inside 0xe01 and so both redraw the
            // follow button background.
            case BR.isFollower: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.isFans: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            // logourl uses bit 0x8 and rankingIndex bit 0x2, matching masks 0x809 and 0x803.
            case BR.logourl: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.rankingIndex: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static ItemAudienceRewardBinding bind(View view, DataBindingComponent component) {
        // The root view must carry this layout's root tag; any other view, including one with a
        // null tag, makes this throw.
        if (!"layout/item_audience_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAudienceRewardBinding(component, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment a bit is set until executeBindings takes the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing: 0x800 alone suffices because every view mask includes
                // it, and it replaces any pending property bits.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
