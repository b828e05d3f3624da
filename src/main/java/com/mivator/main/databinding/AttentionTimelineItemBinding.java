/*
 * Binds one attention-timeline entry, a TimeLineEntity plus its optional ExperienceEntity, onto a
 * card layout, using the Android data binding library. The setters and observable field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads only the entity and experience values that the dirty bits call for, and writes only
 * the affected views. While it runs, extra high bits record which branch each condition took, so
 * that values needed by only one branch are fetched lazily. Two click callbacks read mEntity when
 * the click happens and open either the author's detail screen or the experience's business detail
 * screen.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.view.View;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.attention.text.CountTextFormatter;
import com.mivator.attention.viewmodel.TimeLineMoreClickHandler;
import com.mivator.dianping.DianPingNavigator;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.helper.DianPingBindings;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.UserDetailNavigator;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * Implements the data binding OnClickListener.Listener so that the two callback objects created in
 * the constructor send their clicks to _internalCallbackOnClick along with a source id.
 */
public class AttentionTimelineItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 37, 38 and 39 for views that have an id but no bound
     * expression; mapBindings uses it to fill those slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gridlayout, 37);
        sViewsWithIds.put(R.id.gridview, 38);
        sViewsWithIds.put(R.id.iv_dianping_expert_arrow, 39);
    }
    // views
    public final android.widget.RelativeLayout experienceContainer;
    /**
     * Each public final view field is filled once in the constructor from the array that
     * mapBindings returns, and is never reassigned.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.GridLayout gridLayout;
    public final android.widget.GridLayout gridView;
    public final android.widget.ImageView picture1;
    public final android.widget.ImageView picture2;
    public final android.widget.ImageView picture3;
    public final android.widget.ImageView picture4;
    public final android.widget.ImageView picture5;
    public final android.widget.ImageView picture6;
    public final android.widget.ImageView picture7;
    public final android.widget.ImageView picture8;
    public final android.widget.ImageView picture9;
    public final android.widget.ImageView thumbnail1;
    public final android.widget.ImageView thumbnail2;
    public final android.widget.ImageView thumbnail3;
    public final android.widget.ImageView thumbnail4;
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.ImageView arrowIcon;
    public final com.mivator.image.SquareImageView squareAvatar;
    private final android.view.View mboundView10;
    public final android.widget.ImageView consumeLevelContainer;
    private final com.mivator.widget.timelineitemweiget.AttentionTimeLineItemLayout mboundView12;
    private final android.view.View mboundView13;
    public final android.widget.RelativeLayout itemContainer;
    private final android.view.View mboundView29;
    private final android.widget.RelativeLayout mboundView30;
    private final android.widget.TextView mboundView32;
    private final android.widget.TextView mboundView33;
    private final android.widget.TextView mboundView34;
    private final android.widget.TextView mboundView35;
    public final android.widget.ImageView consumeLevelIcon;
    public final android.widget.TextView visitCountView;
    public final android.widget.TextView distanceView;
    public final android.widget.ImageView videoIcon;
    public final android.widget.TextView reasonView;
    public final android.widget.TextView verifiedReasonView;
    public final android.widget.TextView nicknameView;
    public final com.mivator.widget.ExpandableTextView contentText;
    public final com.mivator.widget.CustomImageView authorAvatarView;
    // variables
    private com.mivator.home.rsp.entity.TimeLineEntity mEntity;
    /**
     * Unlike the entity, this handler is not registered for change events, so a new clickListener
     * inside the same handler is only picked up when setAttentionModel is called again or
     * everything is invalidated.
     */
    private com.mivator.attention.viewmodel.TimeLineMoreClickHandler mAttentionModel;
    /**
     * Bits 0x1 to 0x80 mean "input changed": 0x1 experience replaced, 0x2 entity replaced, 0x4
     * handler replaced, 0x8 averageSpend, 0x10 authorCity, 0x20 isLike, 0x80 full rebind. Higher
     * bits are only set inside executeBindings on a local copy, to record branch choices. The
     * starting value of -1 marks everything dirty until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Attached to mboundView30 only on a full rebind; its source id is 2, which opens the
     * experience's business detail.
     */
    private final android.view.View.OnClickListener mCallback4;


    public AttentionTimelineItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 tells the base class how many observable slots to reserve: slot 0 for the
        // experience and slot 1 for the entity, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree under root into an array of 40 views, using layout
        // binding tags for bound views and sViewsWithIds for the id-only ones. The slot indices
        // used below must match that layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.experienceContainer = (android.widget.RelativeLayout) bindings[36];
        // Clears the data binding tag on each bound view once it has been collected, so the view's
        // tag is free for other uses.
        this.experienceContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[14];
        this.rootLayout.setTag(null);
        // The slots taken from sViewsWithIds (37, 38 and 39) carry no binding tag, which is why
        // they have no setTag(null) call.
        this.gridLayout = (android.widget.GridLayout) bindings[37];
        this.gridView = (android.widget.GridLayout) bindings[38];
        this.picture1 = (android.widget.ImageView) bindings[20];
        this.picture1.setTag(null);
        this.picture2 = (android.widget.ImageView) bindings[21];
        this.picture2.setTag(null);
        this.picture3 = (android.widget.ImageView) bindings[22];
        this.picture3.setTag(null);
        this.picture4 = (android.widget.ImageView) bindings[23];
        this.picture4.setTag(null);
        this.picture5 = (android.widget.ImageView) bindings[24];
        this.picture5.setTag(null);
        this.picture6 = (android.widget.ImageView) bindings[25];
        this.picture6.setTag(null);
        this.picture7 = (android.widget.ImageView) bindings[26];
        this.picture7.setTag(null);
        this.picture8 = (android.widget.ImageView) bindings[27];
        this.picture8.setTag(null);
        this.picture9 = (android.widget.ImageView) bindings[28];
        this.picture9.setTag(null);
        this.thumbnail1 = (android.widget.ImageView) bindings[16];
        this.thumbnail1.setTag(null);
        this.thumbnail2 = (android.widget.ImageView) bindings[17];
        this.thumbnail2.setTag(null);
        this.thumbnail3 = (android.widget.ImageView) bindings[18];
        this.thumbnail3.setTag(null);
        this.thumbnail4 = (android.widget.ImageView) bindings[19];
        this.thumbnail4.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[39];
        this.squareAvatar = (com.mivator.image.SquareImageView) bindings[31];
        this.squareAvatar.setTag(null);
        this.mboundView10 = (android.view.View) bindings[11];
        this.mboundView10.setTag(null);
        this.consumeLevelContainer = (android.widget.ImageView) bindings[4];
        this.consumeLevelContainer.setTag(null);
        this.mboundView12 = (com.mivator.widget.timelineitemweiget.AttentionTimeLineItemLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.itemContainer = (android.widget.RelativeLayout) bindings[1];
        this.itemContainer.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.RelativeLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.consumeLevelIcon = (android.widget.ImageView) bindings[5];
        this.consumeLevelIcon.setTag(null);
        this.visitCountView = (android.widget.TextView) bindings[6];
        this.visitCountView.setTag(null);
        this.distanceView = (android.widget.TextView) bindings[9];
        this.distanceView.setTag(null);
        this.videoIcon = (android.widget.ImageView) bindings[15];
        this.videoIcon.setTag(null);
        this.reasonView = (android.widget.TextView) bindings[8];
        this.reasonView.setTag(null);
        this.verifiedReasonView = (android.widget.TextView) bindings[7];
        this.verifiedReasonView.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[3];
        this.nicknameView.setTag(null);
        this.contentText = (com.mivator.widget.ExpandableTextView) bindings[10];
        this.contentText.setTag(null);
        this.authorAvatarView = (com.mivator.widget.CustomImageView) bindings[2];
        this.authorAvatarView.setTag(null);
        // Links this binding object to the root view, so the library can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Callback ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        // The objects are built once here and reused on every rebind.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with every input treated as dirty; 0x80 is included in every
        // mask that executeBindings checks.
        invalidateAll();
    }

    public static AttentionTimelineItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout variant is accepted, so a view inflated from
        // another layout fails here with a RuntimeException instead of a later cast error.
        if (!"layout/attention_timeline_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttentionTimelineItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x80 instead of OR-ing it also drops any bits left from earlier, because
                // a full rebind covers all of them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means executeBindings has not consumed a change yet;
            // executeBindings resets the field to 0 under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for variable ids other than BR.entity and BR.modelView, so the caller can
        // tell that this layout does not use that variable. A value of the wrong type for a known
        // id fails with a ClassCastException.
        boolean variableSet = true;
            if (BR.entity == variableId) {
                setEntity((com.mivator.home.rsp.entity.TimeLineEntity) variable);
            }
            else if (BR.modelView == variableId) {
                setAttentionModel((com.mivator.attention.viewmodel.TimeLineMoreClickHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEntity(com.mivator.home.rsp.entity.TimeLineEntity Entity) {
        // Moves the slot-1 change listener from the previous entity to the new one, so that later
        // authorCity or isLike notifications arrive through onChangeEntity. This happens before
        // mEntity is assigned.
        updateRegistration(1, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    /**
     * Only marks bit 0x4, which limits the rebind to the experienceContainer click listener.
     */
    public void setAttentionModel(com.mivator.attention.viewmodel.TimeLineMoreClickHandler AttentionModel) {
        this.mAttentionModel = AttentionModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observable slot: slot 0 holds whatever experience executeBindings last
        // registered, and slot 1 holds the current entity. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeExperience((com.mivator.dianping.entity.ExperienceEntity) object, fieldId);
            case 1 :
                return onChangeEntity((com.mivator.home.rsp.entity.TimeLineEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExperience(com.mivator.dianping.entity.ExperienceEntity Experience, int fieldId) {
        // BR._all means the whole object reported a change, so every view that depends on the
        // experience is redone through bit 0x1. A change to averageSpend alone uses the narrower
        // bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.averageSpend) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to other experience properties return false and do not set any bits, so only
        // _all and averageSpend can refresh the views on their own.
        return false;
    }
    private boolean onChangeEntity(com.mivator.home.rsp.entity.TimeLineEntity Entity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.authorCity) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isLike) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other entity properties are ignored here; to refresh them, setEntity must be called
        // again or the entity must report _all.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and resets them under the lock, so a change that
        // arrives during the bind sets fresh bits and requests another pass. From here on, the
        // branch bits are added only to the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dynamicCountText = null;
        String averageSpendText = null;
        String contentTitle = null;
        View.OnClickListener moreClickListener = null;
        int experienceTitleVisibility = 0;
        TimeLineMoreClickHandler attentionModel = mAttentionModel;
        int verifiedReasonVisibility = 0;
        int pictureDividerVisibility = 0;
        String liveTitle = null;
        int isLike = 0;
        int distanceVisibility = 0;
        int pictureCountVisibility = 0;
        boolean verifiedReasonShown = false;
        int constellationVisibility = 0;
        ExperienceEntity experience = null;
        boolean constellationShown = false;
        TimeLineEntity entity = mEntity;
        // Mask 0x84 is "handler replaced or full rebind". A null handler leaves moreClickListener
        // null, which later clears the click listener.
        if ((dirtyFlags & 0x84L) != 0 && attentionModel != null) {
            moreClickListener = attentionModel.clickListener;
        }
        String videoUrl;
        int liveStatus;
        String backDisplayTime;
        int authorConsumeLevel;
        String liveUrl;
        boolean isTopicType6;
        boolean isTopicType1;
        int consumeLevelVisibility;
        int payUserVisibility;
        int singlePictureVisibility;
        int normalTopicVisibility;
        int id;
        int videoCount;
        int zanCount;
        int visitCount;
        int averageSpendVisibility;
        int experienceVisibility;
        String authorConstellation;
        String authorVerifiedReason;
        String image2Thumb;
        String image4Thumb;
        String image5Thumb;
        String image7Thumb;
        String image0Thumb;
        String experienceTitle;
        String bizLogoUrl;
        int topictype;
        String title;
        String image0Large;
        String image3Thumb;
        String image;
        String image6Thumb;
        String image8Thumb;
        String image1Thumb;
        int moreVisibility;
        int titleVisibility;
        int expType;
        int picCount;
        int topicid;
        boolean isSelf;
        String authorNickname;
        boolean hasBizLogo;
        long systime;
        String authorId;
        int dynamicCountVisibility;
        String authorAvatarUrl;
        // 0xbb covers every data bit except 0x4, so when only the handler changed, everything in
        // this block is skipped and falls to the defaults at the end.
        if ((dirtyFlags & 0xbbL) != 0) {
            // Bit 0x82, "entity replaced or full rebind", guards the fields that only change along
            // with the entity object itself.
            if ((dirtyFlags & 0x82L) != 0) {
                int authorPayUser;
                String image0Url;
                String image1Url;
                String image2Url;
                String image3Url;
                String image4Url;
                String image5Url;
                String image6Url;
                String image7Url;
                String image8Url;
                String authorAvatar;
                // With a null entity, every field falls back to 0, null or 0L. This makes the card
                // hide its title, its consume-level icons and its pictures.
                if (entity != null) {
                    id = entity.getId();
                    videoUrl = entity.getVideoUrl();
                    liveStatus = entity.getLiveStatus();
                    backDisplayTime = entity.getBackDisplayTime();
                    authorConsumeLevel = entity.getAuthorConsumeLevel();
                    liveUrl = entity.getLiveUrl();
                    title = entity.getTitle();
                    image = entity.getImage();
                    image2Url = entity.getUrlFromImages(2);
                    image3Url = entity.getUrlFromImages(3);
                    image0Url = entity.getUrlFromImages(0);
                    image1Url = entity.getUrlFromImages(1);
                    image6Url = entity.getUrlFromImages(6);
                    image7Url = entity.getUrlFromImages(7);
                    image4Url = entity.getUrlFromImages(4);
                    image5Url = entity.getUrlFromImages(5);
                    image8Url = entity.getUrlFromImages(8);
                    authorPayUser = entity.getAuthorPayUser();
                    videoCount = entity.getVideoCount();
                    picCount = entity.getPicCount();
                    visitCount = entity.getVisitCount();
                    zanCount = entity.getZanCount();
                    topicid = entity.getTopicid();
                    authorNickname = entity.getAuthorNickname();
                    systime = entity.getSystime();
                    authorId = entity.getAuthorId();
                    authorAvatar = entity.getAuthorAvatar();
                    topictype = entity.getTopictype();
                } else {
                    topictype = 0;
                    picCount = 0;
                    videoCount = 0;
                    image5Url = null;
                    image4Url = null;
                    image7Url = null;
                    image1Url = null;
                    image0Url = null;
                    image3Url = null;
                    image2Url = null;
                    image = null;
                    title = null;
                    liveUrl = null;
                    id = 0;
                    image6Url = null;
                    visitCount = 0;
                    systime = 0L;
                    backDisplayTime = null;
                    authorAvatar = null;
                    authorId = null;
                    topicid = 0;
                    authorPayUser = 0;
                    liveStatus = 0;
                    authorNickname = null;
                    zanCount = 0;
                    image8Url = null;
                    videoUrl = null;
                    authorConsumeLevel = 0;
                }
                // For example, authorConsumeLevel 0 hides consumeLevelIcon, and authorPayUser 2
                // counts as "not a pay user", because only the value 1 shows
                // consumeLevelContainer.
                boolean consumeLevelZero = authorConsumeLevel == 0;
                boolean titleEmpty = TextUtils.isEmpty(title);
                image2Thumb = ImageUrlUtils2.getThumbnailUrl(image2Url);
                image3Thumb = ImageUrlUtils2.getThumbnailUrl(image3Url);
                // The first image is also fetched at size 640 for the single large picture, while
                // all nine images get thumbnail URLs for the grid and the first four also fill the
                // thumbnail row.
                image0Large = ImageUrlUtils2.getSizedUrl(image0Url, "640");
                image0Thumb = ImageUrlUtils2.getThumbnailUrl(image0Url);
                image1Thumb = ImageUrlUtils2.getThumbnailUrl(image1Url);
                image6Thumb = ImageUrlUtils2.getThumbnailUrl(image6Url);
                image7Thumb = ImageUrlUtils2.getThumbnailUrl(image7Url);
                image4Thumb = ImageUrlUtils2.getThumbnailUrl(image4Url);
                image5Thumb = ImageUrlUtils2.getThumbnailUrl(image5Url);
                image8Thumb = ImageUrlUtils2.getThumbnailUrl(image8Url);
                boolean notPayUser = authorPayUser != 1;
                boolean singlePicture = picCount == 1;
                authorAvatarUrl = ImageUrlUtils2.getSizedUrl(authorAvatar, "150");
                boolean isTopicType0 = topictype == 0;
                isTopicType6 = topictype == 6;
                isTopicType1 = topictype == 1;
                boolean notTopicType6 = topictype != 6;
                // Each branch bit below records which side of a condition was taken. Later code
                // tests these bits to decide whether to fetch a value that only one side needs.
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= consumeLevelZero ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= notPayUser ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= singlePicture ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= isTopicType0 ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        // 0x40000000000000 means "not topic type 6". It gates the topic-type-1
                        // check below and the video layer visibility further down.
                        dirtyFlags |= isTopicType6 ? (0x200L | 0x80000000000000L) : (0x100L | 0x40000000000000L);
                }
                // The topic-type-1 choice is recorded here only for entries that are not type 6,
                // because a type-6 entry forces the video layer visible regardless.
                if ((dirtyFlags & 0x40000000000000L) != 0) {
                        dirtyFlags |= isTopicType1 ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        // 0x40000 means "not topic type 1". The picture-count check further down
                        // runs only when it is set, because type 1 always hides the picture
                        // divider.
                        dirtyFlags |= isTopicType1 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= notTopicType6 ? 0x200000000L : 0x100000000L;
                }
                // the signed-in user's own items hide the distance
                if (authorId != null) {
                    isSelf = authorId.equals(LoginRepository.getInstance().getUserId());
                } else {
                    // A null author id counts as somebody else's entry, so its distance may still
                    // show if it is non-empty.
                    isSelf = false;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                        // 0x1000000000 means "not self". It is the only case where the distance
                        // string is tested for emptiness.
                        dirtyFlags |= isSelf ? 0x2000000000L : 0x1000000000L;
                }
                consumeLevelVisibility = consumeLevelZero ? View.GONE : View.VISIBLE;
                boolean hasTitle = !titleEmpty;
                payUserVisibility = notPayUser ? View.GONE : View.VISIBLE;
                singlePictureVisibility = singlePicture ? View.VISIBLE : View.GONE;
                // Topic type 0 shows rootLayout. moreVisibility hides experienceContainer only for
                // topic type 6.
                normalTopicVisibility = isTopicType0 ? View.VISIBLE : View.GONE;
                moreVisibility = notTopicType6 ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x82L) != 0) {
                        dirtyFlags |= hasTitle ? 0x800000000L : 0x400000000L;
                }
                titleVisibility = hasTitle ? View.VISIBLE : View.GONE;
            } else {
                liveStatus = 0;
                normalTopicVisibility = 0;
                videoUrl = null;
                consumeLevelVisibility = 0;
                payUserVisibility = 0;
                authorConsumeLevel = 0;
                id = 0;
                liveUrl = null;
                isTopicType1 = false;
                singlePictureVisibility = 0;
                backDisplayTime = null;
                image0Large = null;
                title = null;
                isTopicType6 = false;
                image3Thumb = null;
                image2Thumb = null;
                image = null;
                image4Thumb = null;
                image6Thumb = null;
                image5Thumb = null;
                image8Thumb = null;
                image7Thumb = null;
                image1Thumb = null;
                image0Thumb = null;
                moreVisibility = 0;
                videoCount = 0;
                titleVisibility = 0;
                picCount = 0;
                visitCount = 0;
                zanCount = 0;
                topicid = 0;
                isSelf = false;
                authorNickname = null;
                systime = 0L;
                authorAvatarUrl = null;
                authorId = null;
                topictype = 0;
            }
            // Mask 0x92 means entity replaced, authorCity notified, or full rebind. The
            // constellation and verified-reason strings are re-read from the entity in these
            // cases.
            if ((dirtyFlags & 0x92L) != 0) {
                if (entity != null) {
                    authorConstellation = entity.getAuthorConstellation();
                    authorVerifiedReason = entity.getAuthorVerifiedReason();
                } else {
                    authorVerifiedReason = null;
                    authorConstellation = null;
                }
                boolean hasConstellation = !TextUtils.isEmpty(authorConstellation);
                boolean hasVerifiedReason = !TextUtils.isEmpty(authorVerifiedReason);
                if ((dirtyFlags & 0x92L) != 0) {
                        dirtyFlags |= hasConstellation ? 0x8000000000000L : 0x4000000000000L;
                }
                // The extra bit 0x40000000 does not change the result, because every case that
                // reaches this line already has a bit from 0x92 set.
                if ((dirtyFlags & 0x40000092L) != 0) {
                        dirtyFlags |= hasVerifiedReason ? 0x20000L : 0x10000L;
                }
                constellationVisibility = hasConstellation ? View.VISIBLE : View.GONE;
                verifiedReasonVisibility = hasVerifiedReason ? View.VISIBLE : View.GONE;
                // View.VISIBLE is 0, so "shown" here means that the matching string is neither
                // null nor empty.
                constellationShown = constellationVisibility == 0;
                verifiedReasonShown = verifiedReasonVisibility == 0;
                if ((dirtyFlags & 0x92L) != 0) {
                        dirtyFlags |= constellationShown ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x92L) != 0) {
                        dirtyFlags |= verifiedReasonShown ? 0x800000000000L : 0x400000000000L;
                }
                // The verified-reason choice matters only when the constellation is hidden. In
                // that case it decides whether the distance gets the separator.
                if ((dirtyFlags & 0x40000000L) != 0) {
                        dirtyFlags |= verifiedReasonShown ? 0x2000000000000L : 0x1000000000000L;
                }
            } else {
                authorVerifiedReason = null;
                authorConstellation = null;
            }
            // isLike is read under mask 0xa2, so an isLike notification refreshes only the like
            // state on mboundView12.
            if ((dirtyFlags & 0xa2L) != 0 && entity != null) {
                isLike = entity.getIsLike();
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                if (entity != null) {
                    experience = entity.getExperience();
                } else {
                    experience = null;
                }
                // Re-registers slot 0 on the experience that the entity currently holds, or clears
                // it when that experience is null. The previous experience stops sending
                // averageSpend notifications.
                updateRegistration(0, experience);
                int averageSpend;
                if (experience != null) {
                    averageSpend = experience.getAverageSpend();
                    expType = experience.getExpType();
                } else {
                    expType = 0;
                    averageSpend = 0;
                }
                // The text is always the plain number, for example "0" for a missing experience.
                // It is then hidden, because only an averageSpend greater than 0 is shown.
                averageSpendText = String.valueOf(averageSpend);
                boolean hasAverageSpend = averageSpend > 0;
                if ((dirtyFlags & 0x8bL) != 0) {
                        dirtyFlags |= hasAverageSpend ? 0x200000000000L : 0x100000000000L;
                }
                averageSpendVisibility = hasAverageSpend ? View.VISIBLE : View.GONE;
                // An averageSpend notification (0x8) alone skips this block, so the title, logo
                // and dynamic count keep their last values.
                if ((dirtyFlags & 0x83L) != 0) {
                    int dynamicCount;
                    if (experience != null) {
                        bizLogoUrl = experience.getBizLogoUrl();
                        experienceTitle = experience.getTitle();
                        dynamicCount = experience.getDynamicCount();
                    } else {
                        experienceTitle = null;
                        bizLogoUrl = null;
                        dynamicCount = 0;
                    }
                    boolean hasExperience = experience != null;
                    if ((dirtyFlags & 0x83L) != 0) {
                            dirtyFlags |= hasExperience ? 0x80000000000L : 0x40000000000L;
                    }
                    boolean bizLogoEmpty = TextUtils.isEmpty(bizLogoUrl);
                    boolean experienceTitleEmpty = TextUtils.isEmpty(experienceTitle);
                    dynamicCountText = String.valueOf(dynamicCount);
                    boolean hasDynamicCount = dynamicCount > 0;
                    // With no experience, both mboundView29 and mboundView30 are hidden and the
                    // title and dynamic count fall back to empty and 0.
                    experienceVisibility = hasExperience ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x83L) != 0) {
                            dirtyFlags |= hasDynamicCount ? 0x20000000000000L : 0x10000000000000L;
                    }
                    hasBizLogo = !bizLogoEmpty;
                    boolean hasExperienceTitle = !experienceTitleEmpty;
                    dynamicCountVisibility = hasDynamicCount ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x83L) != 0) {
                            // Bit 0x8000000000 means "biz logo present" and 0x4000000000 means "no
                            // biz logo". Exactly one of the two sized URLs below is computed.
                            dirtyFlags |= hasBizLogo ? 0x8000000000L : 0x4000000000L;
                    }
                    if ((dirtyFlags & 0x83L) != 0) {
                            dirtyFlags |= hasExperienceTitle ? 0x800L : 0x400L;
                    }
                    experienceTitleVisibility = hasExperienceTitle ? View.VISIBLE : View.GONE;
                } else {
                    dynamicCountVisibility = 0;
                    hasBizLogo = false;
                    bizLogoUrl = null;
                    experienceVisibility = 0;
                    experienceTitle = null;
                }
            } else {
                bizLogoUrl = null;
                experienceVisibility = 0;
                hasBizLogo = false;
                expType = 0;
                experienceTitle = null;
                averageSpendVisibility = 0;
                dynamicCountVisibility = 0;
            }
        } else {
            liveStatus = 0;
            normalTopicVisibility = 0;
            videoUrl = null;
            consumeLevelVisibility = 0;
            payUserVisibility = 0;
            authorConsumeLevel = 0;
            liveUrl = null;
            isTopicType1 = false;
            singlePictureVisibility = 0;
            image3Thumb = null;
            image2Thumb = null;
            image0Large = null;
            image6Thumb = null;
            image5Thumb = null;
            image = null;
            image1Thumb = null;
            image0Thumb = null;
            image8Thumb = null;
            titleVisibility = 0;
            moreVisibility = 0;
            visitCount = 0;
            experienceVisibility = 0;
            expType = 0;
            isSelf = false;
            authorConstellation = null;
            authorId = null;
            bizLogoUrl = null;
            authorNickname = null;
            videoCount = 0;
            topicid = 0;
            dynamicCountVisibility = 0;
            authorAvatarUrl = null;
            title = null;
            image4Thumb = null;
            image7Thumb = null;
            experienceTitle = null;
            zanCount = 0;
            systime = 0L;
            hasBizLogo = false;
            topictype = 0;
            id = 0;
            picCount = 0;
            averageSpendVisibility = 0;
            backDisplayTime = null;
            isTopicType6 = false;
            authorVerifiedReason = null;
        }
        // For example, a non-empty bizLogoUrl sets 0x8000000000, so the logo is requested at size
        // 150 and the author-logo fallback is not built.
        String bizLogoSizedUrl = (dirtyFlags & 0x8000000000L) != 0 ? ImageUrlUtils2.getSizedUrl(bizLogoUrl, "150") : null;
        // Bit 0x40000 is set only for entries that are not topic type 1. For those, picCount 0
        // hides the picture divider and any other count shows it.
        if ((dirtyFlags & 0x40000L) != 0) {
            boolean hasPictures = picCount != 0;
            if ((dirtyFlags & 0x40000L) != 0) {
                    dirtyFlags |= hasPictures ? 0x20000000000L : 0x10000000000L;
            }
            pictureCountVisibility = hasPictures ? View.VISIBLE : View.GONE;
        }
        // When the experience's biz logo is empty, the experience's author logo at size 150 is
        // used instead.
        String authorLogoSizedUrl = (dirtyFlags & 0x4000000000L) != 0
                ? ImageUrlUtils2.getSizedUrl(experience != null ? experience.getAuthorLogo() : null, "150") : null;
        // Built only when a verified reason is shown, because the constellation then follows it
        // and needs a leading separator.
        String constellationWithSeparator = (dirtyFlags & 0x800000000000L) != 0 ? " | " + authorConstellation : null;
        String distance;
        String distanceText;
        int videoVisibility;
        int othersDistanceVisibility;
        // This mask gathers the branch bits that need liveTitle, the distance or the video flag,
        // so that none of the three is read from the entity unless it will be used.
        if ((dirtyFlags & 0x3001080001200L) != 0) {
            // The live title is read only for topic type 6 (bit 0x200), where it replaces the
            // normal title as the content text.
            if ((dirtyFlags & 0x200L) != 0 && entity != null) {
                liveTitle = entity.getLiveTitle();
            }
            if ((dirtyFlags & 0x3001080000000L) != 0) {
                if (entity != null) {
                    distance = entity.getDistance();
                } else {
                    distance = null;
                }
                // The prefixed distance is built when the constellation is shown (0x80000000) or
                // when the constellation is hidden but a verified reason is shown
                // (0x2000000000000), since some text precedes it in both cases.
                if ((dirtyFlags & 0x2000080000000L) != 0) {
                    distanceText = " | " + distance;
                } else {
                    distanceText = null;
                }
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    boolean hasDistance = !TextUtils.isEmpty(distance);
                    if ((dirtyFlags & 0x1000000000L) != 0) {
                            dirtyFlags |= hasDistance ? 0x8000000L : 0x4000000L;
                    }
                    othersDistanceVisibility = hasDistance ? View.VISIBLE : View.GONE;
                } else {
                    othersDistanceVisibility = 0;
                }
            } else {
                distance = null;
                othersDistanceVisibility = 0;
                distanceText = null;
            }
            // Bit 0x1000 means "neither type 6 nor type 1". Only in that case does the entity's
            // isVideo value decide the video layer visibility; any non-zero value counts as video.
            if ((dirtyFlags & 0x1000L) != 0) {
                boolean isVideo = (entity != null ? entity.getIsVideo() : 0) != 0;
                if ((dirtyFlags & 0x1000L) != 0) {
                        dirtyFlags |= isVideo ? 0x20000000L : 0x10000000L;
                }
                videoVisibility = isVideo ? View.VISIBLE : View.GONE;
            } else {
                videoVisibility = 0;
            }
        } else {
            distance = null;
            videoVisibility = 0;
            othersDistanceVisibility = 0;
            distanceText = null;
            liveTitle = null;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // For example, a topic type 6 entry shows liveTitle, and any other type shows title.
            // contentText itself is hidden when title is empty, even for type 6.
            contentTitle = isTopicType6 ? liveTitle : title;
            pictureDividerVisibility = isTopicType1 ? View.GONE : pictureCountVisibility;
            // The entry's own items always hide distanceView. Other authors' items show it only
            // when the distance is non-empty.
            distanceVisibility = isSelf ? View.GONE : othersDistanceVisibility;
        }
        // For an entry that is not type 6, type 1 always shows the video layer and other types
        // follow isVideo. Type 6 gets 0 here and is then set to VISIBLE explicitly below.
        int videoLayerVisibility = (dirtyFlags & 0x40000000000000L) != 0 ? (isTopicType1 ? View.VISIBLE : videoVisibility) : 0;
        String logoUrl = (dirtyFlags & 0x83L) != 0 ? (hasBizLogo ? bizLogoSizedUrl : authorLogoSizedUrl) : null;
        // For example, with reason "R" shown and constellation "C", reasonView reads " | C". With
        // no reason, it reads "C".
        String constellationText = (dirtyFlags & 0x92L) != 0 ? (verifiedReasonShown ? constellationWithSeparator : authorConstellation) : null;
        // Used only when the constellation is hidden: with reason "R" and distance "2km", the
        // result is " | 2km"; with neither, it is "2km".
        String distanceAfterReason = (dirtyFlags & 0x40000000L) != 0 ? (verifiedReasonShown ? distanceText : distance) : null;
        // a shown constellation keeps the separator before the distance
        if ((dirtyFlags & 0x92L) != 0) {
            if (!constellationShown) {
                distanceText = distanceAfterReason;
            }
        } else {
            // Without mask 0x92, distanceView is not written below, so this null is never shown.
            distanceText = null;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (isTopicType6) {
                videoLayerVisibility = View.VISIBLE;
            }
        } else {
            videoLayerVisibility = 0;
        }

        // Every view driven by the entity alone is written here. A null thumbnail URL still goes
        // to bindImage, which decides what an empty slot shows.
        if ((dirtyFlags & 0x82L) != 0) {
            this.rootLayout.setVisibility(normalTopicVisibility);
            DianPingBindings.bindImage(this.picture1, image0Thumb);
            DianPingBindings.bindImage(this.picture2, image1Thumb);
            DianPingBindings.bindImage(this.picture3, image2Thumb);
            DianPingBindings.bindImage(this.picture4, image3Thumb);
            DianPingBindings.bindImage(this.picture5, image4Thumb);
            DianPingBindings.bindImage(this.picture6, image5Thumb);
            DianPingBindings.bindImage(this.picture7, image6Thumb);
            DianPingBindings.bindImage(this.picture8, image7Thumb);
            DianPingBindings.bindImage(this.picture9, image8Thumb);
            DianPingBindings.bindImage(this.thumbnail1, image0Thumb);
            DianPingBindings.bindImage(this.thumbnail2, image1Thumb);
            DianPingBindings.bindImage(this.thumbnail3, image2Thumb);
            DianPingBindings.bindImage(this.thumbnail4, image3Thumb);
            this.consumeLevelContainer.setVisibility(payUserVisibility);
            this.experienceContainer.setVisibility(moreVisibility);
            // mboundView10 and mboundView12 share one visibility, so the video layer and its
            // overlay always appear or hide together.
            this.mboundView10.setVisibility(videoLayerVisibility);
            // mboundView12 receives the entity's id, topic fields, media URLs and counts. Its
            // isLike value is set separately under mask 0xa2.
            mboundView12.setAuthorId(authorId);
            mboundView12.setBackDisplayTime(backDisplayTime);
            mboundView12.setImageUrl(image);
            mboundView12.setLikeCount(zanCount);
            mboundView12.setLiveUrl(liveUrl);
            mboundView12.setTimelineID(id);
            mboundView12.setTopicState(liveStatus);
            mboundView12.setTopictype(topictype);
            mboundView12.setTopictypeID(topicid);
            mboundView12.setVideoCount(videoCount);
            mboundView12.setVideoUrl(videoUrl);
            this.mboundView12.setVisibility(videoLayerVisibility);
            this.mboundView13.setVisibility(pictureDividerVisibility);
            // systime is passed as it is, and 0L when the entity is null; CountTextFormatter turns
            // it into relative time text.
            CountTextFormatter.setRelativeTime(this.mboundView35, systime);
            this.consumeLevelIcon.setVisibility(consumeLevelVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, authorConsumeLevel);
            CountTextFormatter.setCount(this.visitCountView, visitCount);
            this.distanceView.setVisibility(distanceVisibility);
            // videoIcon is shown only when picCount is exactly 1, and it receives the 640-sized
            // first image rather than a thumbnail.
            this.videoIcon.setVisibility(singlePictureVisibility);
            ImageLoader.loadImage(this.videoIcon, image0Large);
            TextViewBindingAdapter.setText(this.verifiedReasonView, authorVerifiedReason);
            this.verifiedReasonView.setVisibility(verifiedReasonVisibility);
            TextViewBindingAdapter.setText(this.nicknameView, authorNickname);
            // Visibility follows title only, while the text comes from contentTitle, which is
            // liveTitle for topic type 6.
            this.contentText.setVisibility(titleVisibility);
            DianPingBindings.bindRichText(this.contentText, contentTitle);
            ImageLoader.loadImage(this.authorAvatarView, authorAvatarUrl);
        }
        // Mask 0x83 covers the experience being replaced, the entity being replaced, or a full
        // rebind. These views depend on the experience's title, logos and dynamic count.
        if ((dirtyFlags & 0x83L) != 0) {
            ImageLoader.loadImage(this.squareAvatar, logoUrl);
            this.mboundView29.setVisibility(experienceVisibility);
            this.mboundView30.setVisibility(experienceVisibility);
            TextViewBindingAdapter.setText(this.mboundView32, experienceTitle);
            this.mboundView32.setVisibility(experienceTitleVisibility);
            this.mboundView34.setVisibility(dynamicCountVisibility);
            CountTextFormatter.setCountText(this.mboundView34, dynamicCountText);
        }
        // The click listeners go on only during a full rebind, because they read mEntity when the
        // click happens and never need rebinding when the entity changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.itemContainer.setOnClickListener(mCallback3);
            this.mboundView30.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // A null handler, or one whose clickListener is null, removes the click listener from
            // experienceContainer.
            this.experienceContainer.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            mboundView12.setIsLike(isLike);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            this.mboundView33.setVisibility(averageSpendVisibility);
            // The suffix depends on expType, which is 0 when the experience is null.
            CountTextFormatter.setCountWithSuffix(this.mboundView33, averageSpendText, expType);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // The distance text is written under mask 0x92, while distanceView's visibility is
            // written under 0x82. An authorCity notification therefore changes the text but not
            // whether the view is shown.
            TextViewBindingAdapter.setText(this.distanceView, distanceText);
            TextViewBindingAdapter.setText(this.reasonView, constellationText);
            this.reasonView.setVisibility(constellationVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // Clicks on other source ids are ignored. Each case reads mEntity when the click happens,
        // so it uses the latest entity rather than the one from the last bind.
        switch(sourceId) {
            // Source id 2 (mboundView30) opens the business detail for the experience's bizid. A
            // null view, entity or experience makes the click do nothing.
            case 2: {
                    TimeLineEntity entity = mEntity;
                    if (callbackArg0 != null) {
                        android.content.Context context = callbackArg0.getContext();
                        if (entity != null) {
                            ExperienceEntity experience = entity.getExperience();
                            if (experience != null) {
                                int bizid = experience.getBizid();
                                DianPingNavigator.startDetail(context, bizid);
                            }
                        }
                    }
                }
                break;
            // Source id 1 (itemContainer) opens the author's detail screen. The author id is
            // passed as it is, even when it is null.
            case 1: {
                    TimeLineEntity entity = mEntity;
                    if (callbackArg0 != null) {
                        android.content.Context context = callbackArg0.getContext();
                        if (entity != null) {
                            String authorId = entity.getAuthorId();
                            UserDetailNavigator.open(context, authorId);
                        }
                    }
                }
                break;
        }
    }

}
