/*
 * Binds the user detail layout's views to a UserDetailState and a UserDetailPresenter in the same
 * deferred way. Setters and observable callbacks set bits in mDirtyFlags, and executeBindings
 * takes those bits and updates only the views whose masks they hit. The view state supplies two
 * things: a page-state entity that decides whether the follow layout shows, and a detail entity
 * whose room id, audience total, timeline list and user reward amount fill the header, title,
 * content list and tip text. Observed objects are registered under local ids 0 to 2, matching
 * onFieldChange, and the presenter's four fields become the click, scroll and pull-zoom listeners.
 */
package com.mivator.main.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.common.bindingcollectionadapter.PullToZoomBindings;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.userdetail.entity.UserIsMyselfEntity;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.viewmodel.UserDetailState;
import com.mivator.userdetail.widger.PullToZoomListViewEx;
import com.mivator.userdetail.widger.PullRefreshHeader;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

/**
 * Dirty bits used below: 0x1 user (the whole object, or the detail's user property), 0x2 page
 * state, 0x4 detail, 0x8 viewModel, 0x10 adapterModel, 0x20 rewardAmount, 0x40 myselt, 0x80
 * roomId, 0x100 audienceTotal and 0x200 full refresh.
 */
public class UserDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are mapped by id to indices 6 to 8. They
        // carry no binding tag, which is why the constructor clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_receipt_zhibo_txt, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.item_zhibo_data_jiantou, 8);
    }
    // views
    public final android.widget.TextView titleText;
    public final com.mivator.userdetail.widger.PullToZoomListViewEx contentList;
    public final android.widget.LinearLayout followLayout;
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.TextView rewardText;
    private final android.widget.TextView tipText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView backIcon;
    public final android.widget.ImageView avatarIcon;
    // variables
    private UserDetailPresenter adapterModel;
    private UserDetailState viewModel;
    // one bit per observed field or variable that still needs a rebind
    private long mDirtyFlags = -1L;

    public UserDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares 3 observed local fields (ids 0 to 2) and 9 mapped views. Indices 0 to 5 come
        // from binding tags, and rewardText, backIcon and avatarIcon come from sViewsWithIds.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.rewardText = (android.widget.TextView) bindings[6];
        this.avatarIcon = (android.widget.ImageView) bindings[8];
        this.followLayout = (android.widget.LinearLayout) bindings[4];
        this.followLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[5];
        this.tipText.setTag(null);
        this.contentList = (com.mivator.userdetail.widger.PullToZoomListViewEx) bindings[1];
        this.contentList.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[7];
        this.headerLayout = (android.widget.RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask in executeBindings, so the next pass recomputes
                // and reapplies all values.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Here the view state arrives under BR.model rather than BR.viewModel, and the presenter
        // under BR.listener. Any other id returns false.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setAdapterModel((com.mivator.userdetail.profile.UserDetailPresenter) variable);
        }
        else if (BR.model == variableId) {
            setViewModel((com.mivator.userdetail.viewmodel.UserDetailState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterModel(UserDetailPresenter adapterModel) {
        this.adapterModel = adapterModel;
        synchronized(this) {
            // Bit 0x10 is tested only by mask 0x210, so a new presenter rewires the four listeners
            // without recomputing any text or visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(UserDetailState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in every view-state mask, so a new state recomputes all its values and
            // moves the observers to its objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public static UserDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDetailBinding(bindingComponent, view);
    }

    /**
     * Callback for local id 0, the detail's user. A whole-object change sets 0x1 and a
     * rewardAmount change sets 0x20. Both fall in 0x22d, which recomputes only the tip text and
     * its visibility.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case BR.rewardAmount:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Callback for local id 2, the view state's detail. A change to its user property sets 0x1,
     * the same bit a user change sets, because the new user must be re-read and re-registered in
     * that block. roomId and audienceTotal get their own bits for the header and the title.
     */
    private boolean onChangeDetailEntity(PUserDetailEntity detailEntity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.audienceTotal:
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case BR.roomId:
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case BR.user:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Callback for local id 1, the view state's page state. A myselt change sets 0x40, which only
     * the follow layout's mask 0x24a contains.
     */
    private boolean onChangeMyselfEntity(UserIsMyselfEntity myselfEntity, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.myselt:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeMyselfEntity((UserIsMyselfEntity) object, fieldId);
            case 2:
                return onChangeDetailEntity((PUserDetailEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserDetailState viewModel = this.viewModel;
        UserDetailPresenter adapterModel = this.adapterModel;
        List timeline = null;
        String audienceTotalText = null;
        int headerLayoutVisibility = 0;
        int tipTextVisibility = 0;
        ItemBinding timelineItemBinding = null;
        String rewardAmountText = null;
        int followLayoutVisibility = 0;
        UserIsMyselfEntity myselfEntity = null;

        // 0x3ef is every bit except 0x10, so a presenter-only change skips all view-state work.
        if ((dirtyFlags & 0x3efL) != 0) {
                // The timeline item binding is read under 0x20c, the same mask that later passes
                // it, together with the list, to PullToZoomBindings.bindItems.
                if ((dirtyFlags & 0x20cL) != 0 && viewModel != null) {
                        timelineItemBinding = viewModel.timelineItemBinding;
                }
                if ((dirtyFlags & 0x24aL) != 0) {
                        if (viewModel != null) {
                            myselfEntity = viewModel.pageState;
                        }
                        // Registering local id 1 on each pass moves the observer to the current
                        // view state's page state.
                        updateRegistration(1, myselfEntity);
                        boolean myself;
                        // A missing page state counts as not myself, which leaves the follow
                        // layout VISIBLE. Only isMyselt returning true hides it.
                        if (myselfEntity != null) {
                            myself = myselfEntity.isMyselt();
                        } else {
                            myself = false;
                        }
                    if((dirtyFlags & 0x24aL) != 0) {
                            if(myself) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                    }
                        followLayoutVisibility = myself ? View.GONE : View.VISIBLE;
                }
                if((dirtyFlags & 0x3adL) != 0) {
                        PUserDetailEntity detailEntity;
                        if (viewModel != null) {
                            detailEntity = viewModel.detail;
                        } else {
                            detailEntity = null;
                        }
                        updateRegistration(2, detailEntity);
                    if((dirtyFlags & 0x28cL) != 0) {
                            // A room id of 0, or a missing detail, hides the header layout; for
                            // example, room id 15 shows it. The header's click listener is set
                            // separately under 0x210.
                            boolean noRoom = (detailEntity != null ? detailEntity.getRoomId() : 0) == 0;
                            if((dirtyFlags & 0x28cL) != 0) {
                                    if(noRoom) {
                                            dirtyFlags |= 0x800L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400L;
                                    }
                            }
                            headerLayoutVisibility = noRoom ? View.GONE : View.VISIBLE;
                    }
                    if((dirtyFlags & 0x20cL) != 0 && detailEntity != null) {
                            timeline = detailEntity.getTimeline();
                    }
                    if((dirtyFlags & 0x22dL) != 0) {
                            User user;
                            if (detailEntity != null) {
                                user = detailEntity.getUser();
                            } else {
                                user = null;
                            }
                            // Re-registering id 0 on each pass moves the observer to the current
                            // detail's user, so reward changes on a replaced user still trigger
                            // rebinds.
                            updateRegistration(0, user);
                            int rewardAmount;
                            if (user != null) {
                                rewardAmount = user.getRewardAmount();
                            } else {
                                rewardAmount = 0;
                            }
                            boolean noReward = rewardAmount == 0;
                            // The amount is formatted into tips_dashang_amount even when it is 0.
                            // For example, 0 produces text that is set but GONE, while 120
                            // produces VISIBLE text with 120 filled in.
                            rewardAmountText = String.format(
                                    this.tipText.getResources().getString(R.string.tips_dashang_amount),
                                    rewardAmount);
                        if((dirtyFlags & 0x22dL) != 0) {
                                if(noReward) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                        }
                            tipTextVisibility = noReward ? View.GONE : View.VISIBLE;
                    } else {
                            // These defaults are applied only under 0x22d, and that mask did not
                            // match here, so they never reach the tip text.
                            rewardAmountText = null;
                            tipTextVisibility = 0;
                    }
                    if((dirtyFlags & 0x30cL) != 0) {
                            // A missing detail shows "0" as the audience total in titleText.
                            audienceTotalText = String.valueOf(detailEntity != null ? detailEntity.getAudienceTotal() : 0);
                    }
                }
            }

        PullToZoomListViewEx.ScrollListener onDataMoreListener;
        View.OnClickListener onRoomClick;
        View.OnClickListener onFollowClick;
        PullRefreshHeader.HeaderCallback onPullZoomListener;
        // All four listeners come from the presenter under 0x210. A null presenter sets each to
        // null, which removes the earlier handlers.
        if ((dirtyFlags & 0x210L) != 0 && adapterModel != null) {
            onDataMoreListener = adapterModel.scrollListener;
            onRoomClick = adapterModel.liveClickListener;
            onFollowClick = adapterModel.onFollowClick;
            onPullZoomListener = adapterModel.headerCallback;
        } else {
            onPullZoomListener = null;
            onFollowClick = null;
            onRoomClick = null;
            onDataMoreListener = null;
        }

        if ((dirtyFlags & 0x30cL) != 0) {
                TextViewBindingAdapter.setText(this.titleText, audienceTotalText);
        }
        if ((dirtyFlags & 0x210L) != 0) {
                this.followLayout.setOnClickListener(onFollowClick);
                this.contentList.setOnPullZoomListener(onPullZoomListener);
                this.contentList.setOnDataMoreListenner(onDataMoreListener);
                this.headerLayout.setOnClickListener(onRoomClick);
        }
        if ((dirtyFlags & 0x24aL) != 0) {
                this.followLayout.setVisibility(followLayoutVisibility);
        }
        if ((dirtyFlags & 0x22dL) != 0) {
                this.tipText.setVisibility(tipTextVisibility);
                TextViewBindingAdapter.setText(this.tipText, rewardAmountText);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
                // The items and their item binding go to the pull-zoom list together. A missing
                // detail passes a null list.
                PullToZoomBindings.bindItems(this.contentList,
                        timelineItemBinding, timeline);
        }
        if ((dirtyFlags & 0x28cL) != 0) {
                this.headerLayout.setVisibility(headerLayoutVisibility);
        }
    }
}
