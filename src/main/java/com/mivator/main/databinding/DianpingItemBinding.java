/*
 * Binds one ExperienceEntity to a card's view tree. The constructor maps the layout's views into
 * fields and schedules a first pass. setEntity, or a change reported by the entity, marks bits in
 * mDirtyFlags, and executeBindings later reads and clears those bits and writes titles, counts,
 * image URLs and visibilities into the views. There are two update paths: setting the entity or a
 * whole-object change re-evaluates every view binding except the click listeners, while an
 * averageSpend change refreshes only the average spend text and its layout. Click listeners are
 * attached once, on the first pass, and each tap is forwarded to whichever entity is held when it
 * happens.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.ExperienceUserEntity;
import com.mivator.image.SquareImageView;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.List;

/**
 * Implements the OnClickListener.Listener callback so all seven OnClickListener objects built in
 * the constructor route back to the single _internalCallbackOnClick method, told apart by the
 * source id each was created with.
 */
public class DianpingItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that mapBindings should find by id, with the slot each fills. Only
     * dianping_count_layout is listed, at slot 39, which is also why the constructor does not
     * clear that view's tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dianping_count_layout, 39);
    }


    public final TextView averageSpendText;
    public final TextView spendPromptText;
    public final CardView card;
    public final LinearLayout dianpingCountLayout;
    public final SquareImageView userLogo0;
    public final SquareImageView userLogo1;
    public final SquareImageView userLogo2;
    public final SquareImageView userLogo3;
    public final SquareImageView userLogo4;
    public final SquareImageView userLogo5;
    private final LinearLayout bizInfoLayout;
    private final TextView title;
    private final ImageView recommendIcon;
    private final RelativeLayout averageSpendLayout;
    private final ImageView proIcon;
    private final RelativeLayout recommendDescLayout;
    private final TextView distanceLabel;
    private final LinearLayout experienceUsersLayout;
    private final RelativeLayout bizImagesLayout;
    private final RelativeLayout userLogo0Layout;
    private final ImageView living0Icon;
    private final RelativeLayout userLogo1Layout;
    private final ImageView living1Icon;
    private final RelativeLayout userLogo2Layout;
    private final ImageView living2Icon;
    private final RelativeLayout userLogo3Layout;
    private final ImageView bizLogo;
    private final ImageView living3Icon;
    private final RelativeLayout userLogo4Layout;
    private final ImageView living4Icon;
    private final RelativeLayout userLogo5Layout;
    private final ImageView living5Icon;
    private final TextView peopleCountText;
    private final LinearLayout rankLayout;
    private final TextView rankText;
    private final LinearLayout topRankLayout;
    private final TextView topRankText;
    private final ImageView liveStatusIcon;
    /**
     * Read once per pass by executeBindings and again at click time by _internalCallbackOnClick,
     * so clicks always act on the latest value given to setEntity. It may be null, in which case
     * the pass binds default values and clicks do nothing.
     */
    private ExperienceEntity entity;
    // 0x1: entity replaced or changed, 0x2: entity property 24 changed, 0x4: initial bind
    private long mDirtyFlags = -1L;

    /**
     * Passing 1 to the base class declares one observed local field: slot 0, the entity, which
     * setEntity registers and onFieldChange routes. The constructor ends with invalidateAll, so
     * the first pass after creation binds every view and attaches the listeners.
     */
    public DianpingItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks root and fills a 40-slot array. Each index read below must match the
        // layout's binding order, because a wrong index hands a field the wrong view or fails the
        // cast with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.averageSpendText = (TextView) bindings[14];
        // After mapping, each bound view's tag is cleared so the tag used to locate it does not
        // stay on the view.
        this.averageSpendText.setTag(null);
        this.spendPromptText = (TextView) bindings[13];
        this.spendPromptText.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.dianpingCountLayout = (LinearLayout) bindings[39];
        this.userLogo0 = (SquareImageView) bindings[21];
        this.userLogo0.setTag(null);
        this.userLogo1 = (SquareImageView) bindings[24];
        this.userLogo1.setTag(null);
        this.userLogo2 = (SquareImageView) bindings[27];
        this.userLogo2.setTag(null);
        this.userLogo3 = (SquareImageView) bindings[30];
        this.userLogo3.setTag(null);
        this.userLogo4 = (SquareImageView) bindings[33];
        this.userLogo4.setTag(null);
        this.userLogo5 = (SquareImageView) bindings[36];
        this.userLogo5.setTag(null);
        this.bizInfoLayout = (LinearLayout) bindings[1];
        this.bizInfoLayout.setTag(null);
        this.title = (TextView) bindings[10];
        this.title.setTag(null);
        this.recommendIcon = (ImageView) bindings[11];
        this.recommendIcon.setTag(null);
        this.averageSpendLayout = (RelativeLayout) bindings[12];
        this.averageSpendLayout.setTag(null);
        this.proIcon = (ImageView) bindings[15];
        this.proIcon.setTag(null);
        this.recommendDescLayout = (RelativeLayout) bindings[17];
        this.recommendDescLayout.setTag(null);
        this.distanceLabel = (TextView) bindings[18];
        this.distanceLabel.setTag(null);
        this.experienceUsersLayout = (LinearLayout) bindings[19];
        this.experienceUsersLayout.setTag(null);
        this.bizImagesLayout = (RelativeLayout) bindings[2];
        this.bizImagesLayout.setTag(null);
        this.userLogo0Layout = (RelativeLayout) bindings[20];
        this.userLogo0Layout.setTag(null);
        this.living0Icon = (ImageView) bindings[22];
        this.living0Icon.setTag(null);
        this.userLogo1Layout = (RelativeLayout) bindings[23];
        this.userLogo1Layout.setTag(null);
        this.living1Icon = (ImageView) bindings[25];
        this.living1Icon.setTag(null);
        this.userLogo2Layout = (RelativeLayout) bindings[26];
        this.userLogo2Layout.setTag(null);
        this.living2Icon = (ImageView) bindings[28];
        this.living2Icon.setTag(null);
        this.userLogo3Layout = (RelativeLayout) bindings[29];
        this.userLogo3Layout.setTag(null);
        this.bizLogo = (ImageView) bindings[3];
        this.bizLogo.setTag(null);
        this.living3Icon = (ImageView) bindings[31];
        this.living3Icon.setTag(null);
        this.userLogo4Layout = (RelativeLayout) bindings[32];
        this.userLogo4Layout.setTag(null);
        this.living4Icon = (ImageView) bindings[34];
        this.living4Icon.setTag(null);
        this.userLogo5Layout = (RelativeLayout) bindings[35];
        this.userLogo5Layout.setTag(null);
        this.living5Icon = (ImageView) bindings[37];
        this.living5Icon.setTag(null);
        this.peopleCountText = (TextView) bindings[38];
        this.peopleCountText.setTag(null);
        this.rankLayout = (LinearLayout) bindings[4];
        this.rankLayout.setTag(null);
        this.rankText = (TextView) bindings[5];
        this.rankText.setTag(null);
        this.topRankLayout = (LinearLayout) bindings[6];
        this.topRankLayout.setTag(null);
        this.topRankText = (TextView) bindings[7];
        this.topRankText.setTag(null);
        this.liveStatusIcon = (ImageView) bindings[8];
        this.liveStatusIcon.setTag(null);
        this.recommendDescText = (TextView) bindings[9];
        this.recommendDescText.setTag(null);
        this.distanceText = (TextView) bindings[16];
        this.distanceText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mUserLogo0android1DatabindingFrameworkBaUserLogo0AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mBizInfoLayoutAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mUserLogo2android1DatabindingFrameworkBaUserLogo2AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mUserLogo1android1DatabindingFrameworkBaUserLogo1AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mUserLogo4android1DatabindingFrameworkBaUserLogo4AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        mUserLogo3android1DatabindingFrameworkBaUserLogo3AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        mUserLogo5android1DatabindingFrameworkBaUserLogo5AndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        // Sets mDirtyFlags to 0x4 and requests a rebind. Bit 0x4 passes every dirty test in
        // executeBindings, so that first pass computes all values and is also the only pass that
        // attaches the listeners built just above.
        invalidateAll();
    }

    /**
     * One listener per clickable area, each created with a source id: 1 for bizInfoLayout and 2 to
     * 7 for userLogo0Layout to userLogo5Layout. They are attached to the logo container layouts,
     * not to the SquareImageView logos themselves.
     */
    private final View.OnClickListener mUserLogo1android1DatabindingFrameworkBaUserLogo1AndroidViewViewOnClickListener;
    private final View.OnClickListener mUserLogo0android1DatabindingFrameworkBaUserLogo0AndroidViewViewOnClickListener;
    private final View.OnClickListener mBizInfoLayoutAndroidViewViewOnClickListener;
    private final View.OnClickListener mUserLogo2android1DatabindingFrameworkBaUserLogo2AndroidViewViewOnClickListener;
    private final View.OnClickListener mUserLogo4android1DatabindingFrameworkBaUserLogo4AndroidViewViewOnClickListener;
    private final View.OnClickListener mUserLogo3android1DatabindingFrameworkBaUserLogo3AndroidViewViewOnClickListener;
    private final View.OnClickListener mUserLogo5android1DatabindingFrameworkBaUserLogo5AndroidViewViewOnClickListener;
    public final TextView recommendDescText;
    public final TextView distanceText;

    /**
     * Wraps an already inflated view instead of inflating one. The root must carry the layout tag
     * checked below, so a view from any other layout fails at once with a RuntimeException that
     * shows the tag it found.
     */
    public static DianpingItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if (!"layout/dianping_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingItemBinding(bindingComponent, view);
    }
    /**
     * Turns a change reported by the observed entity into dirty bits. A whole-object notification
     * (BR._all) marks 0x1 and an averageSpend change marks 0x2; returning true tells the base
     * class a rebind is needed.
     */
    private boolean onChangeEntity(ExperienceEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.averageSpend: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id is ignored, so a change to another entity property is not shown until
        // setEntity is called again or an _all change arrives.
        return false;
    }

    /**
     * Receives the source id given to each OnClickListener in the constructor. Ids 2 to 7 pass
     * user index sourceId minus 2, so a tap on userLogo3Layout arrives as id 5 and calls
     * experienceUserLogoOnclick with the clicked view and 3. The null check means a tap before any
     * entity is set, or after setEntity(null), does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    // The root view's context is passed rather than the clicked view's, so id 1
                    // ignores callbackArg_0.
                    clickEntity.jumpToBizInfo(getRoot().getContext());
                }
                break;
            }
            case 2: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 0);
                }
                break;
            }
            case 3: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 1);
                }
                break;
            }
            case 4: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 2);
                }
                break;
            }
            case 5: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 3);
                }
                break;
            }
            case 6: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 4);
                }
                break;
            }
            case 7: {
                ExperienceEntity clickEntity = entity;
                if (clickEntity != null) {
                    clickEntity.experienceUserLogoOnclick(callbackArg_0, 5);
                }
                break;
            }
        }
    }

    /**
     * Runs one pending pass. It snapshots the flags, computes every value from the entity, then
     * writes only the views whose inputs are dirty. Mask 0x5 (bit 0x1 or 0x4) selects the full
     * entity section, while mask 0x7 also admits 0x2 alone, which reaches only the average spend
     * values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one synchronized block means a change that lands while
        // this pass runs sets fresh bits and triggers its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int RankInt = 0;
        java.lang.String EntityDistance = null;
        // The field is read once so the whole pass works on one entity even if the field is
        // replaced midway.
        ExperienceEntity Entity = entity;
        java.lang.String EntityRecommendDesc = null;
        int EntityDynamicCount = 0;
        int EntityLiveStatus = 0;
        int EntityBizImageCount = 0;
        int EntityExpType = 0;
        int EntityRecommendStatus = 0;
        int EntityProStatus = 0;
        java.lang.String EntityTitle = null;
        int Living5IconVisible = 0;
        int Living3IconVisible = 0;
        int Living4IconVisible = 0;
        int Living1IconVisible = 0;
        int Living2IconVisible = 0;
        int Living0IconVisible = 0;
        java.lang.String BizLogoUrl = null;
        java.lang.String EntityLogoUrl5 = null;
        java.lang.String EntityLogoUrl3 = null;
        java.lang.String EntityLogoUrl4 = null;
        java.lang.String EntityLogoUrl1 = null;
        java.lang.String EntityLogoUrl2 = null;
        java.lang.String EntityLogoUrl0 = null;
        List<ExperienceUserEntity> EntityExperienceUsersArray = null;
        java.lang.String EntityRankString = null;
        boolean RankAboveZero = false;
        boolean IsRankAboveThree = false;
        boolean RecommendDescEmpty = false;
        java.lang.String DianpingUsersCount = null;
        boolean IsLive = false;
        boolean HasBizImages = false;
        boolean IsAverageSpend = false;
        boolean IsRecommended = false;
        boolean IsPro = false;
        java.lang.String BizLogoThumbUrl = null;
        boolean UserLogo5Empty = false;
        java.lang.String UserLogo5ThumbUrl = null;
        boolean UserLogo3Empty = false;
        java.lang.String UserLogo3ThumbUrl = null;
        boolean UserLogo4Empty = false;
        java.lang.String UserLogo4ThumbUrl = null;
        boolean UserLogo1Empty = false;
        java.lang.String UserLogo1ThumbUrl = null;
        boolean UserLogo2Empty = false;
        java.lang.String UserLogo2ThumbUrl = null;
        boolean UserLogo0Empty = false;
        java.lang.String UserLogo0ThumbUrl = null;
        int ExperienceUsersCount = 0;
        int TopRankLayoutVisible = 0;
        int RecommendDescLayoutVisible = 0;
        int RecommendDescTextVisible = 0;
        int LiveStatusIconVisible = 0;
        int BizImagesVisible = 0;
        java.lang.String SpendPromptText = null;
        int RecommendIconVisible = 0;
        int ProIconVisible = 0;
        int UserLogo5Visible = 0;
        int UserLogo3Visible = 0;
        int UserLogo4Visible = 0;
        int UserLogo1Visible = 0;
        int UserLogo2Visible = 0;
        int UserLogo0Visible = 0;
        boolean ShowExperienceUsers = false;
        int ExperienceUsersVisible = 0;
        int EntityAverageSpend = 0;
        java.lang.String AverageSpendText = null;
        boolean AverageSpendNegative = false;
        int AverageSpendLayoutVisible = 0;
        boolean RankBelowFour = false;
        int RankLayoutVisible = 0;

        // Bit 0x2 alone enters this outer block but skips the inner 0x5 section and goes straight
        // to the average spend values after it.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    // With a null entity none of these getters run, so the pass uses the defaults
                    // declared above: rank 0, null strings, zero counts and a null user list. For
                    // example, the user row then hides and every logo turns INVISIBLE, because
                    // TextUtils.isEmpty(null) is true.
                    if (Entity != null) {
                        RankInt = Entity.getRank();
                        EntityDistance = Entity.getDistance();
                        EntityRecommendDesc = Entity.getRecommendDesc();
                        EntityDynamicCount = Entity.getDynamicCount();
                        EntityLiveStatus = Entity.getLiveStatus();
                        EntityBizImageCount = Entity.getBizImageCount();
                        EntityExpType = Entity.getExpType();
                        EntityRecommendStatus = Entity.getRecommendStatus();
                        EntityProStatus = Entity.getProStatus();
                        EntityTitle = Entity.getTitle();
                        Living5IconVisible = Entity.getLivingIconVisibility(5);
                        Living3IconVisible = Entity.getLivingIconVisibility(3);
                        Living4IconVisible = Entity.getLivingIconVisibility(4);
                        Living1IconVisible = Entity.getLivingIconVisibility(1);
                        Living2IconVisible = Entity.getLivingIconVisibility(2);
                        Living0IconVisible = Entity.getLivingIconVisibility(0);
                        BizLogoUrl = Entity.getBizLogoUrl();
                        EntityLogoUrl5 = Entity.getLogoUrlFromUsers(5);
                        EntityLogoUrl3 = Entity.getLogoUrlFromUsers(3);
                        EntityLogoUrl4 = Entity.getLogoUrlFromUsers(4);
                        EntityLogoUrl1 = Entity.getLogoUrlFromUsers(1);
                        EntityLogoUrl2 = Entity.getLogoUrlFromUsers(2);
                        EntityLogoUrl0 = Entity.getLogoUrlFromUsers(0);
                        EntityExperienceUsersArray = Entity.getExperienceUsersArray();
                    }
                // The rank is shown as its plain number, so rank 2 gives "2" and rank 0 gives "0".
                // The same string goes into both rankText and topRankText, and the visibility of
                // their layouts decides which one appears.
                EntityRankString = java.lang.String.valueOf(RankInt);
                RankAboveZero = RankInt > 0;
                IsRankAboveThree = RankInt > 3;
                RecommendDescEmpty = TextUtils.isEmpty(EntityRecommendDesc);
                // Formats the people_count resource string, taken from peopleCountText's
                // resources, with getDynamicCount as its argument; the number shown does not come
                // from the size of the user list.
                DianpingUsersCount = java.lang.String.format(peopleCountText.getResources().getString(R.string.people_count), EntityDynamicCount);
                // Live, recommended and pro icons show only when their status is exactly 1, so 0
                // (also the null-entity default) or any other value hides them. An expType of
                // exactly 0 selects the average-spend prompt, and any other value selects the
                // price prompt.
                IsLive = EntityLiveStatus == 1;
                HasBizImages = EntityBizImageCount > 0;
                IsAverageSpend = EntityExpType == 0;
                IsRecommended = EntityRecommendStatus == 1;
                IsPro = EntityProStatus == 1;
                // Every image is requested at size "150" through ImageUrlUtils2.getSizedUrl. The
                // empty check on each logo below uses the raw URL, not the sized one.
                BizLogoThumbUrl = ImageUrlUtils2.getSizedUrl(BizLogoUrl, "150");
                UserLogo5Empty = TextUtils.isEmpty(EntityLogoUrl5);
                UserLogo5ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl5, "150");
                UserLogo3Empty = TextUtils.isEmpty(EntityLogoUrl3);
                UserLogo3ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl3, "150");
                UserLogo4Empty = TextUtils.isEmpty(EntityLogoUrl4);
                UserLogo4ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl4, "150");
                UserLogo1Empty = TextUtils.isEmpty(EntityLogoUrl1);
                UserLogo1ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl1, "150");
                UserLogo2Empty = TextUtils.isEmpty(EntityLogoUrl2);
                UserLogo2ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl2, "150");
                UserLogo0Empty = TextUtils.isEmpty(EntityLogoUrl0);
                UserLogo0ThumbUrl = ImageUrlUtils2.getSizedUrl(EntityLogoUrl0, "150");
            // Bits from 0x8 upward are set only on the local copy and record which branch each
            // condition took. The only one read later is 0x10000 (rank above zero), and none of
            // them is written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(RankAboveZero) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsRankAboveThree) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(RecommendDescEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsLive) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(HasBizImages) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsAverageSpend) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsRecommended) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsPro) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo5Empty) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo3Empty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo4Empty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo1Empty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo2Empty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(UserLogo0Empty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // A null list counts as zero users, so a null list and an empty list both hide the
                // experience user row.
                ExperienceUsersCount = (EntityExperienceUsersArray != null) ? EntityExperienceUsersArray.size() : 0;
                TopRankLayoutVisible = IsRankAboveThree ? 0 : 8;
                // The two description visibilities are always opposite. A null or empty
                // description shows recommendDescLayout and sets recommendDescText to GONE (8),
                // while a non-empty one does the reverse.
                RecommendDescLayoutVisible = RecommendDescEmpty ? 0 : 8;
                RecommendDescTextVisible = RecommendDescEmpty ? 8 : 0;
                LiveStatusIconVisible = IsLive ? 0 : 8;
                BizImagesVisible = HasBizImages ? 0 : 8;
                // Both prompt strings are read from spendPromptText's resources, so they follow
                // that view's configuration and locale.
                SpendPromptText = IsAverageSpend ? spendPromptText.getResources().getString(R.string.average_spend_prompt)
                        : spendPromptText.getResources().getString(R.string.price_prompt);
                RecommendIconVisible = IsRecommended ? 0 : 8;
                ProIconVisible = IsPro ? 0 : 8;
                // empty logos stay INVISIBLE so the row keeps its layout
                UserLogo5Visible = UserLogo5Empty ? 4 : 0;
                UserLogo3Visible = UserLogo3Empty ? 4 : 0;
                UserLogo4Visible = UserLogo4Empty ? 4 : 0;
                UserLogo1Visible = UserLogo1Empty ? 4 : 0;
                UserLogo2Visible = UserLogo2Empty ? 4 : 0;
                UserLogo0Visible = UserLogo0Empty ? 4 : 0;
                // A single user, for example a list of size 1, is enough to show the whole row.
                // Each of the six logos is then hidden or shown on its own, by whether its URL is
                // empty.
                ShowExperienceUsers = ExperienceUsersCount >= 1;
            if((dirtyFlags & 0x5L) != 0) {
                if(ShowExperienceUsers) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
                ExperienceUsersVisible = ShowExperienceUsers ? 0 : 8;
            }
                // This block runs for any of the three low bits, including 0x2 alone. That is why
                // the average spend is read here rather than in the entity section above; a null
                // entity gives 0.
                EntityAverageSpend = Entity != null ? Entity.getAverageSpend() : 0;
                AverageSpendText = java.lang.String.format(averageSpendText.getResources().getString(R.string.average_spend), EntityAverageSpend);
                // Only a negative value hides the average spend layout (GONE). For example, -1
                // hides it, while 0 is formatted into the average_spend string and shown.
                AverageSpendNegative = EntityAverageSpend < 0;
            if((dirtyFlags & 0x7L) != 0) {
                if(AverageSpendNegative) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                AverageSpendLayoutVisible = AverageSpendNegative ? 8 : 0;
        }
        // Bit 0x10000 is set only when the rank is above zero, so this comparison runs only then.
        // For example, rank 2 gives true and rank 5 gives false.
        if ((dirtyFlags & 0x10000L) != 0) {
                RankBelowFour = RankInt < 4;
        }
        // Rank 3 shows rankLayout and hides topRankLayout, rank 4 hides rankLayout and shows
        // topRankLayout, and rank 0 or a negative rank hides both, since neither RankBelowFour nor
        // IsRankAboveThree is true.
        if ((dirtyFlags & 0x5L) != 0) {
                // rank layout shows only for ranks 1 to 3
                if (!RankAboveZero) {
                    RankBelowFour = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(RankBelowFour) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                RankLayoutVisible = RankBelowFour ? 0 : 8;
        }
        // These two views are written under mask 0x7, so an averageSpend-only change updates them
        // and skips every write below.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.averageSpendText, AverageSpendText);
            this.averageSpendLayout.setVisibility(AverageSpendLayoutVisible);
        }
        // All other views are written only when bit 0x1 or 0x4 is pending, which means the entity
        // was set, changed as a whole, or fully invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.spendPromptText, SpendPromptText);
            this.userLogo0.setVisibility(UserLogo0Visible);
            // Visibility is set first, and the rounded load runs whether or not the logo is
            // INVISIBLE. The sized URL from above and the same DensityUtility.dip2px value for
            // 5.0F are passed for each of the six logos.
            ImageLoader.loadRoundImage(this.userLogo0, UserLogo0ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.userLogo1.setVisibility(UserLogo1Visible);
            ImageLoader.loadRoundImage(this.userLogo1, UserLogo1ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.userLogo2.setVisibility(UserLogo2Visible);
            ImageLoader.loadRoundImage(this.userLogo2, UserLogo2ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.userLogo3.setVisibility(UserLogo3Visible);
            ImageLoader.loadRoundImage(this.userLogo3, UserLogo3ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.userLogo4.setVisibility(UserLogo4Visible);
            ImageLoader.loadRoundImage(this.userLogo4, UserLogo4ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.userLogo5.setVisibility(UserLogo5Visible);
            ImageLoader.loadRoundImage(this.userLogo5, UserLogo5ThumbUrl,
                    DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            TextViewBindingAdapter.setText(this.title, EntityTitle);
            this.recommendIcon.setVisibility(RecommendIconVisible);
            this.proIcon.setVisibility(ProIconVisible);
            this.recommendDescLayout.setVisibility(RecommendDescLayoutVisible);
            // The distance is written into both distanceLabel and distanceText. distanceLabel's
            // own visibility is never set here, while distanceText follows the description text
            // visibility below.
            TextViewBindingAdapter.setText(this.distanceLabel, EntityDistance);
            this.experienceUsersLayout.setVisibility(ExperienceUsersVisible);
            this.bizImagesLayout.setVisibility(BizImagesVisible);
            // The living icon values go straight to setVisibility as Android visibility codes.
            // Whatever getLivingIconVisibility returns is therefore applied as given, and with a
            // null entity the default 0 (VISIBLE) applies.
            this.living0Icon.setVisibility(Living0IconVisible);
            this.living1Icon.setVisibility(Living1IconVisible);
            this.living2Icon.setVisibility(Living2IconVisible);
            // The business logo uses a plain loadImage call rather than the rounded load used for
            // user logos.
            ImageLoader.loadImage(this.bizLogo, BizLogoThumbUrl);
            this.living3Icon.setVisibility(Living3IconVisible);
            this.living4Icon.setVisibility(Living4IconVisible);
            this.living5Icon.setVisibility(Living5IconVisible);
            TextViewBindingAdapter.setText(this.peopleCountText, DianpingUsersCount);
            this.rankLayout.setVisibility(RankLayoutVisible);
            TextViewBindingAdapter.setText(this.rankText, EntityRankString);
            this.topRankLayout.setVisibility(TopRankLayoutVisible);
            TextViewBindingAdapter.setText(this.topRankText, EntityRankString);
            this.liveStatusIcon.setVisibility(LiveStatusIconVisible);
            TextViewBindingAdapter.setText(this.recommendDescText, EntityRecommendDesc);
            // distanceText reuses the description text visibility, so it appears only when there
            // is a non-empty description.
            this.recommendDescText.setVisibility(RecommendDescTextVisible);
            TextViewBindingAdapter.setText(this.distanceText, EntityDistance);
            this.distanceText.setVisibility(RecommendDescTextVisible);
        }
        // Listeners are attached only on a pass that carries 0x4, which happens after
        // invalidateAll. Replacing the entity later needs no re-attach, because the callbacks read
        // the entity field when the tap happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bizInfoLayout.setOnClickListener(mBizInfoLayoutAndroidViewViewOnClickListener);
            this.userLogo0Layout.setOnClickListener(mUserLogo0android1DatabindingFrameworkBaUserLogo0AndroidViewViewOnClickListener);
            this.userLogo1Layout.setOnClickListener(mUserLogo1android1DatabindingFrameworkBaUserLogo1AndroidViewViewOnClickListener);
            this.userLogo2Layout.setOnClickListener(mUserLogo2android1DatabindingFrameworkBaUserLogo2AndroidViewViewOnClickListener);
            this.userLogo3Layout.setOnClickListener(mUserLogo3android1DatabindingFrameworkBaUserLogo3AndroidViewViewOnClickListener);
            this.userLogo4Layout.setOnClickListener(mUserLogo4android1DatabindingFrameworkBaUserLogo4AndroidViewViewOnClickListener);
            this.userLogo5Layout.setOnClickListener(mUserLogo5android1DatabindingFrameworkBaUserLogo5AndroidViewViewOnClickListener);
        }
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, which drops any pending 0x1 or 0x2. Nothing is lost,
     * because 0x4 passes every mask that executeBindings checks.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is pending, including from construction until the first pass,
     * since invalidateAll leaves 0x4 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.experienceEntity is accepted. Any other id returns false and leaves the binding
     * unchanged, and a value that is not an ExperienceEntity throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case BR.experienceEntity :
                    setEntity((com.mivator.dianping.entity.ExperienceEntity) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation slot 0 from the previous entity to this one, so
     * later property changes reach onFieldChange with localFieldId 0. The method then stores the
     * field, marks 0x1, notifies observers of this binding that experienceEntity changed, and
     * schedules a pass. Null is accepted and leads to a pass with default values.
     */
    public void setEntity(com.mivator.dianping.entity.ExperienceEntity Entity) {
            updateRegistration(0, Entity);
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.experienceEntity);
        super.requestRebind();
    }

    /**
     * Routes change notifications from observed local fields. Slot 0, the entity, is the only one,
     * so any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.mivator.dianping.entity.ExperienceEntity) object, fieldId);
        }
        return false;
    }
}
