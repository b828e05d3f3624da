/*
 * Binds the header of a timeline detail screen, where a view state supplies the detail entity and
 * its item bindings and a presenter supplies the click listeners. Setters and the observed-field
 * callbacks only OR a bit into mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, recomputes just the values whose masks they touch, and pushes the results into the views
 * and into two included bindings. Each value pass re-registers observers on the detail, its
 * saying, its author and its experience, so later changes to them come back through onFieldChange
 * under local ids 0 to 3.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.DateUtils;
import com.common.utils.StringUtil;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.helper.TextLinkHelper;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.dianping.entity.SayingEntity;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;
import com.mivator.timelinedetail.presenter.TimelineDetailPresenter;
import com.mivator.timelinedetail.viewmodel.TimelineDetailViewState;
import com.mivator.widget.ItemListView;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class HeaderTimelineDetailLayoutBinding extends ViewDataBinding {

    /**
     * Says which view indices host included layouts; the static block fills it in, and mapBindings
     * uses it to create the nested bindings at indices 13 and 14.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Lists views that are found by resource id instead of by binding tag; here that is only the
     * arrow icon at index 15.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView commentCountText;
    public final RelativeLayout experienceLayout;
    public final ItemListView imageList;
    public final ImageView arrowIcon;
    public final TextView recommendIcon;
    /**
     * Included binding whose user is replaced on each pass that touches the author bits; it is
     * flushed at the end of executeBindings.
     */
    private final ItemUserInfoLayoutMiddleBinding userInfoLayout;
    private final LinearLayout rootLayout;
    /**
     * Included binding that receives the detail's experience, or null when there is none.
     */
    private final DianPingExperienceItemBinding experienceItem;
    private final TextView zanCountText;
    private final RecyclerView zanList;
    private final TextView visitorCountText;
    private final TextView timeText;
    private final TextView contentText;
    private final RelativeLayout videoLayout;
    private final ImageView videoPicImage;
    private final RecyclerView relatedTagList;
    private TimelineDetailViewState mViewModel;
    private TimelineDetailPresenter mPresenter;
    /**
     * Bits: 0x1 saying, 0x2 detail, 0x4 author, 0x8 experience, 0x10 view model, 0x20 presenter,
     * 0x40 to 0x8000 single properties, 0x10000 full invalidate; the initial all-ones value is
     * overwritten with 0x10000 by the constructor's invalidateAll, and every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HeaderTimelineDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable locals, matching local field ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Slots 0 to 12 are tagged views, 13 and 14 the included layouts, and 15 the arrow icon
        // found by id, so the slot count must stay 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.commentCountText = (TextView) bindings[12];
        // Clears the binding tag used to locate the view; the arrow icon is skipped because it was
        // found by id, not by tag.
        this.commentCountText.setTag(null);
        this.experienceLayout = (RelativeLayout) bindings[1];
        this.experienceLayout.setTag(null);
        this.arrowIcon = (ImageView) bindings[15];
        this.userInfoLayout = (ItemUserInfoLayoutMiddleBinding) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.experienceItem = (DianPingExperienceItemBinding) bindings[14];
        this.zanCountText = (TextView) bindings[10];
        this.zanCountText.setTag(null);
        this.zanList = (RecyclerView) bindings[11];
        this.zanList.setTag(null);
        this.visitorCountText = (TextView) bindings[3];
        this.visitorCountText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.videoLayout = (RelativeLayout) bindings[6];
        this.videoLayout.setTag(null);
        this.videoPicImage = (ImageView) bindings[7];
        this.videoPicImage.setTag(null);
        this.relatedTagList = (RecyclerView) bindings[9];
        this.relatedTagList.setTag(null);
        this.imageList = (ItemListView) bindings[8];
        this.imageList.setTag(null);
        this.recommendIcon = (TextView) bindings[2];
        this.recommendIcon.setTag(null);
        setRootTag(root);
        // Forces the first full pass; this must come after both included bindings are assigned,
        // because invalidateAll calls into them.
        invalidateAll();
    }

    public static HeaderTimelineDetailLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderTimelineDetailLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return bind(inflater.inflate(R.layout.header_timeline_detail_layout, null, false), bindingComponent);
    }

    public static HeaderTimelineDetailLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this exact tag and fails fast here instead
        // of failing later on a bad cast.
        if (!"layout/header_timeline_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderTimelineDetailLayoutBinding(bindingComponent, view);
    }

    /**
     * Only a whole-object change (BR._all) is handled: it sets bit 0x8, which refreshes the
     * experience visibility and the included item; any other field id returns false and causes no
     * rebind.
     */
    private boolean onChangeExperience(ExperienceEntity Experience, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change sets bit 0x4, which only re-reads the author and rebinds
     * userInfoLayout; property-level changes are ignored.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1, which lies in every saying-derived mask; a single property
     * sets a narrower bit, so for example a content change (0x40) matches only the mask 0x10053
     * and refreshes just contentText.
     */
    private boolean onChangeSaying(SayingEntity Saying, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // content
            case BR.content: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // images
            case BR.images: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // videoId
            case BR.videoId: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // videoPicUrl
            case BR.videoPicUrl: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each detail property maps to its own bit, so one changed property recomputes only the views
     * whose masks contain that bit; a whole-object change sets 0x2, which every value mask
     * contains.
     */
    private boolean onChangeTimelineDetail(TimelineDetailEntity TimelineDetail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // commentCount
            case BR.commentCount: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // experience
            case BR.experience: {
                // This shares 0x8 with onChangeExperience because the same bit makes
                // executeBindings fetch and re-register the new experience object.
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // fromUser
            case BR.fromUser: {
                // This shares 0x4 with onChangeUser, so swapping the author re-registers the
                // observer on the new user.
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // isRecommend
            case BR.isRecommend: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // relatedTags
            case BR.related: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // saying
            case BR.saying: {
                // This shares 0x1 with onChangeSaying, so a replaced saying is fetched again and
                // its observer moves to the new object.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // systime
            case BR.systime: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // visitCount
            case BR.visitCount: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // zans
            case BR.zans: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The layout calls this variable "listener", which is why BR.listener is notified; bit 0x20
     * only drives the click-listener block, because the value mask 0x1ffdf leaves it out.
     */
    public void setPresenter(TimelineDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in every value mask, so swapping the view state recomputes every displayed value
     * except the click listeners.
     */
    public void setViewModel(TimelineDetailViewState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setPresenter((TimelineDetailPresenter) variable);
                break;
            case BR.viewModel:
                setViewModel((TimelineDetailViewState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of the updateRegistration calls in
        // executeBindings: 0 saying, 1 detail, 2 author, 3 experience.
        switch (localFieldId) {
            case 0:
                return onChangeSaying((SayingEntity) object, fieldId);
            case 1:
                return onChangeTimelineDetail((TimelineDetailEntity) object, fieldId);
            case 2:
                return onChangeUser((User) object, fieldId);
            case 3:
                return onChangeExperience((ExperienceEntity) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimelineDetailViewState viewModel = mViewModel;
        TimelineDetailPresenter presenter = mPresenter;
        String formattedContent = null;
        String systimeText = null;
        List sayingImages = null;
        int zanCountVisibility = 0;
        SayingEntity saying = null;
        String zanCountString = null;
        String videoPicUrl = null;
        List zans = null;
        ItemBinding imageItemBinding = null;
        TimelineDetailEntity timelineDetail = null;
        int contentVisibility = 0;
        User fromUser = null;
        LayoutManagers.LayoutManagerFactory zanLayoutManager = null;
        ExperienceEntity experience = null;
        int videoVisibility = 0;
        List relatedTags = null;
        String visitorCountString = null;
        String commentCountString = null;
        ItemBinding zanItemBinding = null;
        int experienceVisibility = 0;
        int tagVisibility = 0;
        int commentCountVisibility = 0;
        int recommendVisibility = 0;
        ItemBinding tagItemBinding = null;

        // A pass triggered only by the presenter (0x20) skips every value computation and updates
        // nothing but the listeners.
        if ((dirtyFlags & 0x1ffdfL) != 0) {
            if (((dirtyFlags & 0x10213L) != 0) && (viewModel != null)) {
                imageItemBinding = viewModel.imageItems;
            }
            if (viewModel != null) {
                timelineDetail = viewModel.detail;
            }
            // Runs whenever any value bit is set; a null view state passes a null detail, which
            // drops the previous detail observer.
            updateRegistration(1, timelineDetail);

            if ((dirtyFlags & 0x11012L) != 0) {
                // With no detail, 0L is passed to the formatter instead of a timestamp.
                systimeText = DateUtils.formatMonthDayTime(timelineDetail != null ? timelineDetail.getSystime() : 0L);
            }

            if ((dirtyFlags & 0x103d3L) != 0) {
                if (timelineDetail != null) {
                    saying = timelineDetail.getSaying();
                }
                // When the detail points to a different saying, this moves the observer, so later
                // edits to the new saying still reach onChangeSaying.
                updateRegistration(0, saying);

                if (((dirtyFlags & 0x10213L) != 0) && (saying != null)) {
                    sayingImages = saying.getImages();
                }
                if ((dirtyFlags & 0x10093L) != 0) {
                    // A missing saying counts as video id 0, so for example a saying with videoId
                    // 0 or no saying at all hides videoLayout with GONE.
                    boolean hasVideo = (saying != null ? saying.getVideoId() : 0L) != 0L;
                    if ((dirtyFlags & 0x10093L) != 0) {
                        if (hasVideo) {
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    videoVisibility = hasVideo ? View.VISIBLE : View.GONE;
                }
                if (((dirtyFlags & 0x10113L) != 0) && (saying != null)) {
                    videoPicUrl = saying.getVideoPicUrl();
                }
                if ((dirtyFlags & 0x10053L) != 0) {
                    String content = saying != null ? saying.getContent() : null;
                    // The raw content is passed on unchanged; the link formatting happens later in
                    // TextLinkHelper.setFormattedText.
                    formattedContent = content;
                    boolean contentEmpty = TextUtils.isEmpty(content);
                    if ((dirtyFlags & 0x10053L) != 0) {
                        if (contentEmpty) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    // Both a null and an empty content string remove contentText from the layout
                    // with GONE.
                    contentVisibility = contentEmpty ? View.GONE : View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x14012L) != 0) {
                if (timelineDetail != null) {
                    zans = timelineDetail.getZans();
                }
                // A null zan list counts as 0, so the string is still formatted and the count text
                // is hidden.
                int zanCount = zans != null ? zans.size() : 0;
                // The grid layout manager is rebuilt from the zan list on every zan-related pass,
                // not only on the first one.
                zanLayoutManager = LayoutManagers.grid(7, zans);
                zanCountString = String.format(zanCountText.getResources().getString(R.string.zan_count), zanCount);
                boolean noZan = zanCount == 0;
                if ((dirtyFlags & 0x14012L) != 0) {
                    if (noZan) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // INVISIBLE, unlike GONE, keeps the space of the count text, so the layout does
                // not shift when the first zan arrives.
                zanCountVisibility = noZan ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x10812L) != 0) {
                // A missing detail shows the formatted visitor string with 0.
                int visitCount = timelineDetail != null ? timelineDetail.getVisitCount() : 0;
                visitorCountString = String.format(visitorCountText.getResources().getString(R.string.visitor_count_num), visitCount);
            }

            if ((dirtyFlags & 0x10016L) != 0) {
                fromUser = timelineDetail != null ? timelineDetail.getFromUser() : null;
                updateRegistration(2, fromUser);
            }

            if ((dirtyFlags & 0x10412L) != 0) {
                // Only the value 1 counts as recommended; for example 0, 2 or a missing detail all
                // hide recommendIcon.
                boolean recommended = (timelineDetail != null ? timelineDetail.getIsRecommend() : 0) == 1;
                if ((dirtyFlags & 0x10412L) != 0) {
                    if (recommended) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                recommendVisibility = recommended ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x18012L) != 0) {
                int commentCount = timelineDetail != null ? timelineDetail.getCommentCount() : 0;
                commentCountString = String.format(commentCountText.getResources().getString(R.string.common_count_comment),
                        commentCount);
                boolean noComment = commentCount == 0;
                if ((dirtyFlags & 0x18012L) != 0) {
                    if (noComment) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // As with zans, a count of 0 hides the text but keeps its space.
                commentCountVisibility = noComment ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x1001aL) != 0) {
                experience = timelineDetail != null ? timelineDetail.getExperience() : null;
                // Passing null here when the experience is removed drops the old observer.
                updateRegistration(3, experience);
                boolean noExperience = experience == null;
                if ((dirtyFlags & 0x1001aL) != 0) {
                    if (noExperience) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Only a null experience hides the block; a present experience is shown even if
                // its fields are empty.
                experienceVisibility = noExperience ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x12012L) != 0) {
                if (timelineDetail != null) {
                    relatedTags = timelineDetail.getRelatedTags();
                }
                // A null or empty tag list gives GONE, so the tag row takes no space.
                boolean hasTags = (relatedTags != null ? relatedTags.size() : 0) > 0;
                if ((dirtyFlags & 0x12012L) != 0) {
                    if (hasTags) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                tagVisibility = hasTags ? View.VISIBLE : View.GONE;
            }

            // The zan item binding is read under the zan mask, so a new view state or new zans
            // re-send the item binding together with the list.
            if (((dirtyFlags & 0x14012L) != 0) && (viewModel != null)) {
                zanItemBinding = viewModel.zanItems;
            }
            if (((dirtyFlags & 0x12012L) != 0) && (viewModel != null)) {
                tagItemBinding = viewModel.tagItems;
            }
        }

        View.OnClickListener dianPingClick = null;
        AdapterView.OnItemClickListener imageClick = null;
        View.OnClickListener videoClick = null;
        // When the presenter is null and bit 0x20 is set, the three listeners stay null and are
        // still applied below, which clears any earlier listeners.
        if (((dirtyFlags & 0x10020L) != 0) && (presenter != null)) {
            dianPingClick = presenter.dianPingClickListener;
            imageClick = presenter.imageItemClickListener;
            videoClick = presenter.videoClickListener;
        }

        if ((dirtyFlags & 0x18012L) != 0) {
            commentCountText.setVisibility(commentCountVisibility);
            TextViewBindingAdapter.setText(commentCountText, commentCountString);
        }
        if ((dirtyFlags & 0x1001aL) != 0) {
            experienceLayout.setVisibility(experienceVisibility);
            // The included item also receives null when there is no experience, while its
            // container is already GONE.
            this.experienceItem.setExperienceEntity(experience);
        }
        if ((dirtyFlags & 0x10020L) != 0) {
            experienceLayout.setOnClickListener(dianPingClick);
            videoLayout.setOnClickListener(videoClick);
            imageList.setOnItemClickListener(imageClick);
        }
        if ((dirtyFlags & 0x10016L) != 0) {
            this.userInfoLayout.setUser(fromUser);
        }
        if ((dirtyFlags & 0x14012L) != 0) {
            zanCountText.setVisibility(zanCountVisibility);
            TextViewBindingAdapter.setText(zanCountText, zanCountString);
            // The layout manager is set before the adapter, so the zan list is never bound without
            // a layout manager on the same pass.
            RecyclerViewBindings.setLayoutManager(this.zanList, zanLayoutManager);
            RecyclerViewBindings.setAdapter(this.zanList,
                    zanItemBinding, zans);
        }
        if ((dirtyFlags & 0x10812L) != 0) {
            TextViewBindingAdapter.setText(visitorCountText, visitorCountString);
        }
        if ((dirtyFlags & 0x11012L) != 0) {
            TextViewBindingAdapter.setText(timeText, systimeText);
        }
        // The visibility and the text are updated together under one mask, so an emptied content
        // is never shown as stale text.
        if ((dirtyFlags & 0x10053L) != 0) {
            contentText.setVisibility(contentVisibility);
            TextLinkHelper.setFormattedText(contentText, formattedContent);
        }
        if ((dirtyFlags & 0x10093L) != 0) {
            videoLayout.setVisibility(videoVisibility);
        }
        if ((dirtyFlags & 0x10113L) != 0) {
            // Runs on any video-pic, saying, detail or view-state change; a null URL is passed
            // through as is.
            ImageLoader.loadImage(this.videoPicImage, videoPicUrl);
        }
        if ((dirtyFlags & 0x12012L) != 0) {
            relatedTagList.setVisibility(tagVisibility);
            RecyclerViewBindings.setAdapter(relatedTagList,
                    tagItemBinding, relatedTags);
        }
        // Only bit 0x10000 matches, and only invalidateAll sets it, so the tag list gets its
        // horizontal-style linear manager once per full invalidate.
        if ((dirtyFlags & 0x10000L) != 0) {
            RecyclerViewBindings.setLayoutManager(relatedTagList, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x10213L) != 0) {
            // The image list is an ItemListView, so this uses the collection adapter helper rather
            // than the RecyclerView one.
            BindingCollectionAdapters.setAdapter(imageList,
                    imageItemBinding, sayingImages);
        }
        if ((dirtyFlags & 0x10412L) != 0) {
            recommendIcon.setVisibility(recommendVisibility);
        }
        // Flushes both included bindings in the same pass, so their views are updated before this
        // method returns.
        this.userInfoLayout.executePendingBindings();
        this.experienceItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work left in the included bindings, because their flags are kept
        // separately from this one.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return userInfoLayout.hasPendingBindings() || experienceItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x10000, so this one bit forces a full
            // recomputation, including the tag list layout manager.
            mDirtyFlags = 65536L;
        }
        userInfoLayout.invalidateAll();
        experienceItem.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes = new IncludedLayouts(16);
        // The experience item is included inside view 1 (experienceLayout) and stored at slot 14.
        sIncludes.setIncludes(1, new String[] { "dianping_experience_item" }, new int[] { 14 }, new int[] { R.layout.dianping_experience_item});
        // The user info layout is included directly under the root (view 0) and stored at slot 13.
        sIncludes.setIncludes(0, new String[] { "item_user_info_layout_middle"}, new int[] { 13}, new int[] { R.layout.item_user_info_layout_middle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dianping_arrow, 15);
    }
}
