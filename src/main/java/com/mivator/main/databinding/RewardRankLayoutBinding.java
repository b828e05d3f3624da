/*
 * Binds the reward-rank screen to a RewardRankViewModel and a CommentListPresenter2, redrawing
 * only the views whose inputs changed. Setters and observer callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears that mask. It then reads the
 * presenter's listeners, the view model's summary, its rewardRank entity and its secondThree list,
 * and pushes them into the header, refresh layout, list, total text and empty layout. The rank
 * entity and the audience list are watched through observer slots 0 and 1, which are re-registered
 * on every pass that reads them.
 */
package com.mivator.main.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import com.mivator.live.action.CommentListPresenter2;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.RewardRankEntity;
import com.mivator.live.viewmodel.RewardRankViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RewardRankLayoutBinding extends ViewDataBinding {
    /**
     * No layouts are included here. sViewsWithIds lists views found by resource id rather than by
     * binding tag; the reward_count view goes to slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView rewardList;
    public final LinearLayout emptyLayout;
    public final LinearLayout containerLayout;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerLayout;
    private final TextView mboundView2;
    private final RelativeLayout mboundView0;
    private CommentListPresenter2 presenter;
    /**
     * Bits: 0x1 rank entity, 0x2 audience list, 0x4 presenter, 0x8 view model, 0x10 totalReward,
     * 0x20 haveData, 0x40 full rebind. The field starts at -1, and the constructor's invalidateAll
     * narrows it to 0x40. Every read and write of it shown here holds the object's lock.
     */
    private long mDirtyFlags = -1;
    private RewardRankViewModel viewModel;

    static {
        sViewsWithIds.put(R.id.reward_count, 6);
    }

    public RewardRankLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observer slots, which updateRegistration fills as slot 0 (rank
        // entity) and slot 1 (audience list).
        super(bindingComponent, root, 2);
        // Collects the views of the inflated tree into 7 slots. Each cast below must match the
        // view type at that slot in layout_reward_rank, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rewardList = (ListView) bindings[4];
        this.rewardList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[5];
        this.emptyLayout.setTag(null);
        // Slot 6 was found by id rather than by binding tag, so unlike the other views its tag is
        // left alone.
        this.containerLayout = (LinearLayout) bindings[6];
        this.refreshLayout = (XyRefresh) bindings[3];
        this.refreshLayout.setTag(null);
        this.headerLayout = (HeaderTitleLayout) bindings[1];
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    public static RewardRankLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RewardRankLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RewardRankLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.layout_reward_rank, root, attachToRoot, bindingComponent);
    }

    public static RewardRankLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a view from another layout is
        // never cast into these fields.
        if (!"layout/layout_reward_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardRankLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
                // Every mask tested in executeBindings includes 0x40, so setting just this bit
                // makes the next pass recompute every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed. The mask is cleared only inside
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setPresenter((CommentListPresenter2) variable);
        }
        else if (BR.modelView == variableId) {
            setViewModel((RewardRankViewModel) variable);
        }
        else {
            // Unknown variable ids return false so the caller can tell the variable was not
            // handled here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(CommentListPresenter2 presenter) {
        // The presenter is not observed. Its listeners are re-read only when this setter runs (bit
        // 0x4, matched by mask 0x44) or on a full rebind.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(RewardRankViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x48, 0x79 and 0x4a, so a new view model recomputes the header
            // text, the rank-entity views and the list in one pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true return makes the base class
        // request a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeRankEntity((RewardRankEntity) object, fieldId);
            case 1 :
                return onChangeAudienceList((ObservableList<AudienceEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRankEntity(RewardRankEntity RankEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.totalReward) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.haveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudienceList(ObservableList<AudienceEntity> audienceList, int fieldId) {
        // Only BR._all is handled for the list; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. Changes that arrive during the pass then
        // set fresh bits and get their own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener finishListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = null;
        String totalRewardText = null;
        int emptyVisibility = 0;
        CommentListPresenter2 presenter = this.presenter;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = null;
        RewardRankViewModel viewModel = this.viewModel;
        ItemBinding itemBinding = null;
        ObservableList audienceList = null;
        String middleText = null;
        boolean loadMoreEnabled = false;

        // With no presenter the three listeners stay null. Applying them below then clears
        // whatever callbacks the views had.
        if ((dirtyFlags & 0x44L) != 0 && presenter != null) {
            finishListener = presenter.backClickListener;
            refreshListener = presenter.loadMoreListener;
            loadMoreListener = presenter.refreshListener;
        }
        // 0x7b covers every bit except 0x4, the presenter bit, so this block runs for any
        // model-side change.
        if ((dirtyFlags & 0x7bL) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                // With no view model, a null summary is passed to String.format for the header
                // text.
                String totalFee = viewModel != null ? viewModel.summary : null;
                middleText = String.format(headerLayout.getResources().getString(R.string.yan_piao_rank_format), totalFee);
            }
            if ((dirtyFlags & 0x79L) != 0) {
                RewardRankEntity rankEntity = null;
                if (viewModel != null) {
                    rankEntity = viewModel.rewardRank;
                }
                // The entity is re-registered on every pass so slot 0 follows whatever object the
                // view model currently holds. When there is no view model, null is registered.
                updateRegistration(0, rankEntity);

                if ((dirtyFlags & 0x59L) != 0) {
                    // A missing entity shows as "0" rather than leaving the old total on screen.
                    totalRewardText = String.valueOf(rankEntity != null ? rankEntity.getTotalReward() : 0);
                }
                if ((dirtyFlags & 0x69L) != 0) {
                    boolean haveData = false;
                    if (rankEntity != null) {
                        haveData = rankEntity.isHaveData();
                    }
                    if ((dirtyFlags & 0x69L) != 0) {
                        if (haveData) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    // the empty view is hidden as soon as there is data
                    emptyVisibility = haveData ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (viewModel != null) {
                    itemBinding = viewModel.itemBinding;
                    audienceList = viewModel.secondThree;
                }
                // Slot 1 tracks the current list, so edits to a list swapped into the view model
                // are observed after this pass.
                updateRegistration(1, audienceList);

                // Example: with no view model the list is null and its size counts as 0. Since 0 <
                // 17, load more is disabled.
                boolean fewerThanFullPage = (audienceList != null ? audienceList.size() : 0) < 17;
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (fewerThanFullPage) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // load more stays off while fewer than 17 entries are listed
                loadMoreEnabled = !fewerThanFullPage;
            }
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            // The adapter and the load-more switch both depend only on the list and its item
            // binding, so they share mask 0x4a.
            BindingCollectionAdapters.setAdapter(this.rewardList, itemBinding, audienceList);
            this.refreshLayout.setLoadMoreEnabled(loadMoreEnabled);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // Slot 2, a TextView without a public field, shows the total reward.
            TextViewBindingAdapter.setText(this.mboundView2, totalRewardText);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        // The listeners are re-applied only when the presenter changes or on a full rebind.
        if ((dirtyFlags & 0x44L) != 0) {
            this.refreshLayout.setOnLoadMoreListener(loadMoreListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            this.headerLayout.setLeftImageViewListener(finishListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The header text depends only on the view model's summary, via mask 0x48.
            this.headerLayout.setMiddleText(middleText);
        }
    }
}
