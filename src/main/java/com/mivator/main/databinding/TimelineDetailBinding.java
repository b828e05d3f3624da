/*
 * Binds the timeline detail layout's views to a TimelineDetailViewState and a
 * TimelineDetailPresenter. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits under the lock, recomputes only the
 * values whose masks they hit, and pushes those values to the views. Observed objects are
 * registered under local ids 0 to 3 through updateRegistration, and onFieldChange routes callbacks
 * back by those same ids, so the two must stay in step. The presenter's fields become click,
 * refresh, load-more and input listeners, while the view state drives visibilities, counts,
 * colours and the comment list.
 */
package com.mivator.main.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.StringUtil;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.common.widget.emotioninput.EmotionInputWidget;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.helper.BooleanUtils;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;
import com.mivator.timelinedetail.presenter.TimelineDetailPresenter;
import com.mivator.timelinedetail.viewmodel.TimelineDetailViewState;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

/**
 * Dirty bits used below: 0x1 refreshing, 0x2 detail as a whole, 0x4 its fromUser, 0x8 loading,
 * 0x10 viewModel, 0x20 adapterModel, 0x40 comments, 0x80 id, 0x100 isLike, 0x200 zans, 0x400
 * userid and 0x800 full refresh. Each mask in executeBindings is an OR of the bits its values
 * depend on.
 */
public class TimelineDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ListView commentList;
    public final com.common.widget.emotioninput.EmotionInputWidget emotionInput;
    public final android.widget.ImageView applaudIcon;
    public final android.widget.LinearLayout zanLayout;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    public final android.widget.TextView applaudCount;
    public final com.mivator.widget.base.HeaderTitleLayout headerTitle;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView shareButton;
    private final android.widget.ImageView replyButton;
    private final android.widget.LinearLayout moreButton;
    // variables
    private TimelineDetailViewState viewModel;
    /**
     * Supplies every listener attached to the views. Its bit 0x20 is left out of all view-state
     * masks, so a change to it alone never recomputes text or visibility.
     */
    private TimelineDetailPresenter adapterModel;
    // one bit per observed field or variable that still needs a rebind
    private long mDirtyFlags = -1L;

    /**
     * Passes 4 as the number of observed local fields (ids 0 to 3 in onFieldChange) and 11 as the
     * count of tagged views. Each view is taken from its binding index and its tag is cleared, and
     * then invalidateAll schedules the first full bind.
     */
    public TimelineDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.commentList = (android.widget.ListView) bindings[3];
        this.commentList.setTag(null);
        this.emotionInput = (com.common.widget.emotioninput.EmotionInputWidget) bindings[4];
        this.emotionInput.setTag(null);
        this.applaudIcon = (android.widget.ImageView) bindings[9];
        this.applaudIcon.setTag(null);
        this.zanLayout = (android.widget.LinearLayout) bindings[5];
        this.zanLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton = (android.widget.ImageView) bindings[6];
        this.shareButton.setTag(null);
        this.replyButton = (android.widget.ImageView) bindings[7];
        this.replyButton.setTag(null);
        this.moreButton = (android.widget.LinearLayout) bindings[8];
        this.moreButton.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.applaudCount = (android.widget.TextView) bindings[10];
        this.applaudCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This replaces the starting -1 with the single full-refresh bit. Every mask
                // tested in executeBindings contains 0x800, so the next pass recomputes and
                // applies everything, including the one-time header and input setup.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set after the last executeBindings
            // took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes layout variables by their BR id: viewModel goes to setViewModel and listener goes
        // to setAdapterModel. Any other id is left unset and reported with false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TimelineDetailViewState) variable);
        }
        else if (BR.listener == variableId) {
            setAdapterModel((com.mivator.timelinedetail.presenter.TimelineDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TimelineDetailViewState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only bit 0x10 is set here. Because it is in every view-state mask, executeBindings
            // rereads refreshing, detail and loading from the new state and moves the observers
            // onto them through updateRegistration.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setAdapterModel(TimelineDetailPresenter adapterModel) {
        this.adapterModel = adapterModel;
        synchronized(this) {
            // Bit 0x20 alone causes all nine listeners to be reassigned from the new presenter. A
            // null presenter clears them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public static TimelineDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag string, so a view inflated from another layout is
        // rejected before the constructor casts anything.
        if (!"layout/activity_timeline_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineDetailBinding(bindingComponent, view);
    }

    /**
     * Callback for local id 0, which is the view state's refreshing flag. Any change sets 0x1,
     * which drives the emotion input's visibility and, through the hidden flag, the zan layout.
     */
    private boolean onChangeInputVisible(ObservableBoolean inputVisible, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Callback for local id 2, the detail's fromUser. A whole-object change shares bit 0x4 with
     * the detail's fromUser property, while a userid change gets its own bit 0x400. Both fall in
     * mask 0xc16, which recomputes only the reply button and the header's right button.
     */
    private boolean onChangeFromUser(User fromUser, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.userid:
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Callback for local id 1, the view state's detail. Each property maps to the narrowest bit
     * the masks check. For example, isLike sets 0x100, which only 0x912 (icon and colour) and the
     * two outer masks contain, so counts and the list stay untouched.
     */
    private boolean onChangeCurrentEntity(TimelineDetailEntity currentEntity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.comments:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case BR.fromUser:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.id:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case BR.isLike:
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case BR.zans:
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Callback for local id 3, the view state's loading flag. Its bit 0x8 feeds only the comment
     * list's visibility.
     */
    private boolean onChangeCommentsVisible(ObservableBoolean commentsVisible, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCurrentEntity((TimelineDetailEntity) object, fieldId);
            case 2:
                return onChangeFromUser((User) object, fieldId);
            case 3:
                return onChangeCommentsVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean inputVisible = null;
        TimelineDetailViewState viewModel = this.viewModel;
        TimelineDetailPresenter adapterModel = this.adapterModel;
        boolean loadMoreEnabled = false;
        int applaudCountVisibility = 0;
        String zanCountText = null;
        int replyButtonVisibility = 0;
        ItemBinding commentItemBinding = null;
        int commentListVisibility = 0;
        boolean rightBtnVisible = false;
        int zanLayoutVisibility = 0;
        int applaudCountColor = 0;
        int emotionInputVisibility = 0;
        List comments = null;
        boolean inputHidden = false;
        Drawable applaudIconDrawable = null;

        // 0xfdf is every bit except 0x20. A presenter-only change therefore skips this whole
        // block, and the default values left here are not applied, because only the 0x820 mask
        // matches below.
        if ((dirtyFlags & 0xfdfL) != 0) {
            // 0x893 is 0x800, 0x80, 0x10, 0x2 and 0x1. The detail and id bits are included because
            // the zan layout's visibility, computed further down, needs the refreshing value read
            // in this block.
            if ((dirtyFlags & 0x893L) != 0) {
                if (viewModel != null) {
                    // The emotion input follows the view state's refreshing flag. Re-registering
                    // id 0 on every pass moves the observer when the view state has been replaced.
                    inputVisible = viewModel.refreshing;
                }
                updateRegistration(0, inputVisible);
                boolean inputVisibleValue;
                // A missing view state or flag reads as false, which gives GONE for the emotion
                // input.
                if (inputVisible != null) {
                    inputVisibleValue = inputVisible.get();
                } else {
                    inputVisibleValue = false;
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (inputVisibleValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    // Example: refreshing true gives VISIBLE for the emotion input; false gives
                    // GONE.
                    emotionInputVisibility = inputVisibleValue ? View.VISIBLE : View.GONE;
                }
                inputHidden = !inputVisibleValue;
            }
            if ((dirtyFlags & 0xfd7L) != 0) {
                TimelineDetailEntity currentEntity;
                if (viewModel != null) {
                    currentEntity = viewModel.detail;
                } else {
                    currentEntity = null;
                }
                // Registering local id 1 on each pass means a new detail object from a new view
                // state becomes observed and the old one is dropped.
                updateRegistration(1, currentEntity);
                if ((dirtyFlags & 0x893L) != 0) {
                    // BooleanUtils.allTrue receives two conditions: a nonzero id (a missing detail
                    // counts as id 0) and refreshing being false. Its result picks VISIBLE or GONE
                    // for the zan layout.
                    boolean zanLayoutShown = BooleanUtils.allTrue(
                            (currentEntity != null ? currentEntity.getId() : 0) != 0, inputHidden);
                    if ((dirtyFlags & 0x893L) != 0) {
                        if (zanLayoutShown) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    zanLayoutVisibility = zanLayoutShown ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xa12L) != 0) {
                    List<ZanEntity> zans;
                    if (currentEntity != null) {
                        zans = currentEntity.getZans();
                    } else {
                        zans = null;
                    }
                    int zanCount;
                    // A missing list counts as zero, so the text becomes "0" and applaudCount is
                    // hidden. For example, three entries give "3" and VISIBLE.
                    if (zans != null) {
                        zanCount = zans.size();
                    } else {
                        zanCount = 0;
                    }
                    zanCountText = String.valueOf(zanCount);
                    boolean noZans = zanCount == 0;
                    if ((dirtyFlags & 0xa12L) != 0) {
                        if (noZans) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    applaudCountVisibility = noZans ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x912L) != 0) {
                    // Only an isLike of exactly 1 counts as liked, and a missing detail reads as
                    // 0. Liked picks the blue_applauded colour and the applauded icon; any other
                    // value picks xy_white and the unapplaud icon.
                    boolean liked = (currentEntity != null ? currentEntity.getIsLike() : 0) == 1;
                    if ((dirtyFlags & 0x912L) != 0) {
                        if (liked) {
                            dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L;
                        }
                    }
                    if (liked) {
                        applaudCountColor = getColorFromResource(this.applaudCount, R.color.blue_applauded);
                    } else {
                        applaudCountColor = getColorFromResource(this.applaudCount, R.color.xy_white);
                    }
                    applaudIconDrawable = liked
                            ? getDrawableFromResource(this.applaudIcon, R.drawable.xy_detail_applauded)
                            : getDrawableFromResource(this.applaudIcon, R.drawable.xy_detail_unapplaud);
                }
                if ((dirtyFlags & 0xc16L) != 0) {
                    User fromUser;
                    if (currentEntity != null) {
                        fromUser = currentEntity.getFromUser();
                    } else {
                        fromUser = null;
                    }
                    updateRegistration(2, fromUser);
                    String userid;
                    if (fromUser != null) {
                        userid = fromUser.getUserid();
                    } else {
                        userid = null;
                    }
                    // The two header states use different tests. The right button needs only a
                    // non-null userid, while the reply button also needs StringUtil.isEmpty to
                    // report the userid as non-empty. So a non-null userid that isEmpty treats as
                    // empty shows the right button but hides reply.
                    boolean useridEmpty = StringUtil.isEmpty(userid);
                    rightBtnVisible = userid != null;
                    if ((dirtyFlags & 0xc16L) != 0) {
                        if (useridEmpty) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    replyButtonVisibility = useridEmpty ? View.GONE : View.VISIBLE;
                }
                // 0x852 is comments 0x40 plus viewModel, detail and full refresh. The same mask
                // later calls setAdapter, so the list, its item binding and the load-more switch
                // are always computed and applied together.
                if ((dirtyFlags & 0x852L) != 0) {
                    if (currentEntity != null) {
                        comments = currentEntity.getComments();
                    }
                    // Fewer than 20 comments disables load-more. For example, 19 keeps it off, 20
                    // turns it on, and a missing list counts as 0.
                    boolean fewComments = (comments != null ? comments.size() : 0) < 20;
                    if ((dirtyFlags & 0x852L) != 0) {
                        if (fewComments) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    loadMoreEnabled = !fewComments;
                } else {
                    comments = null;
                    loadMoreEnabled = false;
                }
            } else {
                // These defaults only matter when a mask that would compute them fails to match,
                // and in that case the view that uses them is not updated either.
                applaudIconDrawable = null;
                comments = null;
                applaudCountColor = 0;
                zanLayoutVisibility = 0;
                rightBtnVisible = false;
                replyButtonVisibility = 0;
                zanCountText = null;
                applaudCountVisibility = 0;
                loadMoreEnabled = false;
            }
            // The comment item layout comes from the view state under the same mask as the list,
            // so setAdapter gets both from one pass.
            if ((dirtyFlags & 0x852L) != 0 && viewModel != null) {
                commentItemBinding = viewModel.commentItems;
            } else {
                commentItemBinding = null;
            }
            if ((dirtyFlags & 0x818L) != 0) {
                ObservableBoolean commentsVisible;
                if (viewModel != null) {
                    // The comment list follows the view state's loading flag. True shows the list;
                    // false or missing makes it INVISIBLE, which unlike GONE keeps its space in
                    // the layout.
                    commentsVisible = viewModel.loading;
                } else {
                    commentsVisible = null;
                }
                updateRegistration(3, commentsVisible);
                boolean commentsVisibleValue;
                if (commentsVisible != null) {
                    commentsVisibleValue = commentsVisible.get();
                } else {
                    commentsVisibleValue = false;
                }
                if ((dirtyFlags & 0x818L) != 0) {
                    if (commentsVisibleValue) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                commentListVisibility = commentsVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
        }

        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener onRefreshListener;
        View.OnClickListener onMoreClick;
        AdapterView.OnItemClickListener onItemClick;
        EmotionInputWidget.EmotionSendListener onSendClick;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener onLoadMoreListener;
        View.OnClickListener onShareClick;
        View.OnClickListener onRightClick;
        EmotionInputDetector.SoftInputListener onInputDetectorListener;
        View.OnClickListener onReplyClick;
        // Listeners are read from the presenter only under 0x820, meaning a full refresh or a new
        // presenter. A null presenter yields null for all of them, which detaches the old handlers
        // when they are applied below.
        if ((dirtyFlags & 0x820L) != 0 && adapterModel != null) {
            onRefreshListener = adapterModel.refreshListener;
            onMoreClick = adapterModel.zanClickListener;
            onItemClick = adapterModel.commentItemClickListener;
            onSendClick = adapterModel.emotionSendListener;
            onLoadMoreListener = adapterModel.loadMoreListener;
            // The mapping as written is: shareButton gets refreshClickListener, the header's right
            // button gets shareClickListener, replyButton gets dashangClickListener, and
            // moreButton gets zanClickListener.
            onShareClick = adapterModel.refreshClickListener;
            onRightClick = adapterModel.shareClickListener;
            onInputDetectorListener = adapterModel.emotionInputListener;
            onReplyClick = adapterModel.dashangClickListener;
        } else {
            onReplyClick = null;
            onInputDetectorListener = null;
            onRightClick = null;
            onShareClick = null;
            onLoadMoreListener = null;
            onSendClick = null;
            onItemClick = null;
            onMoreClick = null;
            onRefreshListener = null;
        }

        if ((dirtyFlags & 0x818L) != 0) {
                this.commentList.setVisibility(commentListVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
                this.commentList.setOnItemClickListener(onItemClick);
                this.emotionInput.setOnInputDetecotorListener(onInputDetectorListener);
                this.emotionInput.setOnSendClickListener(onSendClick);
                this.shareButton.setOnClickListener(onShareClick);
                this.replyButton.setOnClickListener(onReplyClick);
                this.moreButton.setOnClickListener(onMoreClick);
                this.refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
                this.refreshLayout.setOnRefreshListener(onRefreshListener);
                this.headerTitle.setRightListener(onRightClick);
        }
        if ((dirtyFlags & 0x852L) != 0) {
                BindingCollectionAdapters.setAdapter(this.commentList,
                        commentItemBinding, comments);
                this.refreshLayout.setLoadMoreEnabled(loadMoreEnabled);
        }
        if ((dirtyFlags & 0x811L) != 0) {
                this.emotionInput.setVisibility(emotionInputVisibility);
        }
        // Bit 0x800 is set only by invalidateAll. This fixed setup of the input widget and the
        // header therefore runs on the first bind and on later full invalidations, never on data
        // changes.
        if ((dirtyFlags & 0x800L) != 0) {
                this.emotionInput.sendEmoticonVisibility(true);
                this.emotionInput.setAotuCloseInput(true);
                this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.common_details));
                this.headerTitle.setRightImageViewResource(
                        getDrawableFromResource(this.headerTitle, R.drawable.selector_title_right_more));
                this.headerTitle.setTextSelectable(true);
        }
        // The icon and the count colour come from the same isLike test, so they always switch
        // together.
        if ((dirtyFlags & 0x912L) != 0) {
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.applaudIcon, applaudIconDrawable);
                this.applaudCount.setTextColor(applaudCountColor);
        }
        if ((dirtyFlags & 0x893L) != 0) {
                this.zanLayout.setVisibility(zanLayoutVisibility);
        }
        if ((dirtyFlags & 0xc16L) != 0) {
                this.replyButton.setVisibility(replyButtonVisibility);
                this.headerTitle.setRightBtnVisible(rightBtnVisible);
        }
        if ((dirtyFlags & 0xa12L) != 0) {
                TextViewBindingAdapter.setText(this.applaudCount, zanCountText);
                this.applaudCount.setVisibility(applaudCountVisibility);
        }
    }
}
