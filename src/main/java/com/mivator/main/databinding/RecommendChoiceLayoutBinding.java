/*
 * Binds a title bar over tabs and a pager: a left and a right filter button, a filter label and
 * two mentor images, driven by the observables' selected page and refreshing count and by the
 * presenter's click listeners. Observable slot 0 tracks selectedPage (bit 0x1) and slot 1 tracks
 * refreshing (bit 0x2); setViewModel sets 0x4, setItemModel 0x8 and invalidateAll 0x10.
 * executeBindings first works out whether page 2 is selected and records the result as local bits
 * 0x100 and 0x1000, or 0x80 and 0x800. Later blocks read those bits to choose which filter button
 * shows, so its steps must run in the order written.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.recommend.FilterTextHelper;
import com.mivator.recommend.presenter.RecommendListPresenter;
import com.mivator.recommend.viewmodel.RecommendChoiceObservables;
import com.mivator.widget.XyTitleTabStrip;

public class RecommendChoiceLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views needed only by id map to slots 5 to 7: the tab container, the tab strip and the
        // pager.
        sViewsWithIds.put(R.id.actionbar_tab_id, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }

    private RecommendChoiceObservables viewModel;
    private RecommendListPresenter itemModel;
    public final RelativeLayout actionbarTabId;
    public final ImageView leftButton;
    private final ImageView mboundView4;
    public final ImageView mentorIcon;
    public final TextView rightButton;
    private final RelativeLayout commSession;
    public final XyTitleTabStrip tabs;
    public final ViewPager viewpager;
    private long dirtyFlags = -1L;

    public RecommendChoiceLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for selectedPage and 1 for refreshing.
        super(bindingComponent, root, 2);
        // Eight views by index: 0 is the root, 1 the left button, 2 the right text button, 3 the
        // mentor icon, 4 an image that shares the mentor icon's visibility, and 5 to 7 the id-only
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionbarTabId = ((RelativeLayout) bindings[5]);
        this.leftButton = ((ImageView) bindings[1]);
        this.leftButton.setTag(null);
        this.commSession = ((RelativeLayout) bindings[0]);
        this.commSession.setTag(null);
        this.mboundView4 = ((ImageView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mentorIcon = ((ImageView) bindings[3]);
        this.mentorIcon.setTag(null);
        this.rightButton = ((TextView) bindings[2]);
        this.rightButton.setTag(null);
        this.tabs = ((XyTitleTabStrip) bindings[6]);
        this.viewpager = ((ViewPager) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    public static RecommendChoiceLayoutBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/recommend_choice_layout_0".equals(root.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        RecommendChoiceLayoutBinding recommendChoiceLayoutBinding = new RecommendChoiceLayoutBinding(
                bindingComponent, root);
        return recommendChoiceLayoutBinding;
    }

    /**
     * Only BR._all is handled; it sets bit 0x1 so page-dependent visibility is recomputed, and
     * other ids return false.
     */
    private boolean onChangeTabPosition(ObservableInt tabPosition, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default:
                changed = false;
                break;
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags = (0x1L | this.dirtyFlags);
                }
                break;
        }
        return changed;
    }

    /**
     * Sets bit 0x2, so the filter label and the filter button visibility are recomputed from the
     * new count.
     */
    private boolean onChangeTabCount(ObservableInt tabCount, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default:
                changed = false;
                break;
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags = (0x2L | this.dirtyFlags);
                }
                break;
        }
        return changed;
    }

    /**
     * Bit 0x8 is only in the 0x18 listener mask, so a new presenter rewires clicks without
     * touching visibility or text.
     */
    public void setItemModel(RecommendListPresenter recommendListPresenter) {
        this.itemModel = recommendListPresenter;
        synchronized (this) {
            this.dirtyFlags = (0x8L | this.dirtyFlags);
        }
        notifyPropertyChanged(BR.recommendListPresenter);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is in the 0x17, 0x15 and 0x16 masks, so new observables cause both observables to be
     * re-read and both slots to be re-registered.
     */
    public void setViewModel(RecommendChoiceObservables recommendChoiceObservables) {
        this.viewModel = recommendChoiceObservables;
        synchronized (this) {
            this.dirtyFlags = (0x4L | this.dirtyFlags);
        }
        notifyPropertyChanged(BR.recommendModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean hasSet = true;
        switch (variableId) {
            default:
                hasSet = false;
                break;
            case BR.recommendListPresenter:
                setItemModel((RecommendListPresenter) value);
                break;
            case BR.recommendModel:
                setViewModel((RecommendChoiceObservables) value);
                break;

        }
        return hasSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean hasChange = false;
        switch (localFieldId) {
            default:
                hasChange = false;
                break;
            case 0:
                hasChange = onChangeTabPosition((ObservableInt) object, fieldId);
                break;
            case 1:
                hasChange = onChangeTabCount((ObservableInt) object, fieldId);
                break;

        }
        return hasChange;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and clear under the lock, so changes arriving mid-pass schedule another pass.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int position = 0;
        int count = 0;

        View.OnClickListener onFilterClick = null;
        View.OnClickListener onChoiceFilterClick = null;
        View.OnClickListener onInviteMentorButtonClick = null;
        ObservableInt tabPosition = null;
        int visiableMentorIcon = 0;
        boolean tabChoiceSelected = false;
        int visiableIndicatorIcon = 0;
        int isCommSessionOrChoiceSelected = 0;
        ObservableInt tabCount = null;
        int visiableRightButton = 0;
        boolean isFollowedOrRecommended = false;
        RecommendChoiceObservables recommendChoiceObservables = this.viewModel;
        RecommendListPresenter recommendListPresenter = this.itemModel;

        if (((0x17L & dirtyFlag) != 0L)) {
            if (recommendChoiceObservables != null) {
                tabPosition = recommendChoiceObservables.selectedPage;
            }
            // Registers slot 0 on the current selectedPage, so later page changes set bit 0x1.
            // With null observables the position stays 0.
            updateRegistration(0, tabPosition);
            if (tabPosition != null) {
                position = tabPosition.get();
            }
            // Page index 2 is the only page on which either filter button can show.
            tabChoiceSelected = (position == 2);
            if (((0x17L & dirtyFlag) != 0L)) {
                if (tabChoiceSelected) {
                    // These local bits carry the page-2 result to the later blocks: 0x1000 drives
                    // the right button and 0x100 the left button.
                    dirtyFlag = dirtyFlag | 0x100 | 0x1000;
                } else {
                    dirtyFlag = dirtyFlag | 0x80 | 0x800;
                }
            }
            if (((0x15L & dirtyFlag) != 0L)) {
                // Example: position 0 makes both mentor images VISIBLE; positions 1 and 2 make
                // them GONE.
                int isCommOrChoice = (position == 0) ? 1 : 0;
                boolean isCommSession = (isCommOrChoice == 1);
                if (((0x15L & dirtyFlag) != 0L)) {
                    if (isCommSession) {
                        dirtyFlag = (dirtyFlag | 0x4000);
                    } else {
                        dirtyFlag = (dirtyFlag | 0x2000);
                    }
                }
                visiableMentorIcon = (isCommSession ? View.VISIBLE : View.GONE);
            }
            if (((0x16L & dirtyFlag) != 0L)) {
                if (recommendChoiceObservables != null) {
                    tabCount = recommendChoiceObservables.refreshing;
                }
                // Registers slot 1 on refreshing, so count changes set bit 0x2.
                updateRegistration(1, tabCount);
                if (tabCount != null) {
                    count = tabCount.get();
                }
            }
        }

        if (((0x18L & dirtyFlag) != 0L)) {
            if (recommendListPresenter != null) {
                onChoiceFilterClick = recommendListPresenter.onChoiceFilterClick;
                onFilterClick = recommendListPresenter.onFilterClick;
                onInviteMentorButtonClick = recommendListPresenter.onInviteMentorButtonClick;
            }
        }
        // Runs only when page 2 is selected. It re-reads refreshing because a page-only change
        // (dirty 0x1) skips the 0x16 block above and would leave count at 0.
        if (((0x1100L & dirtyFlag) != 0L)) {
            if (recommendChoiceObservables != null) {
                tabCount = recommendChoiceObservables.refreshing;
            }
            updateRegistration(1, tabCount);
            if (tabCount != null) {
                count = tabCount.get();
            }
            if (((dirtyFlag & 0x1000) != 0)) {
                // Example: page 2 with count 3 shows the right button and hides the left; page 2
                // with count 0 shows the left and hides the right.
                isFollowedOrRecommended = (count != 0);
                if (((dirtyFlag & 0x1000) != 0)) {
                    if (isFollowedOrRecommended) {
                        dirtyFlag = (dirtyFlag | 0x400);
                    } else {
                        dirtyFlag = (dirtyFlag | 0x200);
                    }
                }
                visiableRightButton = (isFollowedOrRecommended ? View.VISIBLE : View.GONE);
            }
            if (((dirtyFlag & 0x100)) != 0) {
                isCommSessionOrChoiceSelected = (count == 0) ? 1 : 0;
                boolean isDefault_No_TabSelected = (isCommSessionOrChoiceSelected == 1);
                visiableIndicatorIcon = (isDefault_No_TabSelected ? View.VISIBLE : View.GONE);
                if (((dirtyFlag & 0x100) != 0)) {
                    if (isDefault_No_TabSelected) {
                        dirtyFlag |= 0x40;
                    } else {
                        dirtyFlag |= 0x20;
                    }
                }
            }
        }
        // Off page 2 both visibilities still hold their default 0, which is View.VISIBLE, so they
        // are forced to 8, View.GONE, here.
        if (((dirtyFlag & 0x17) != 0)) {
            if (!(tabChoiceSelected)) {
                visiableIndicatorIcon = 8;
            }
            if (!(tabChoiceSelected)) {
                visiableRightButton = 8;
            }
        }
        if ((dirtyFlag & 0x17) != 0) {
            leftButton.setVisibility(visiableIndicatorIcon);
            rightButton.setVisibility(visiableRightButton);
        }
        // Both filter buttons share onFilterClick. A null presenter leaves all four listeners
        // null, clearing them.
        if ((0x18 & dirtyFlag) != 0) {
            leftButton.setOnClickListener(onFilterClick);
            rightButton.setOnClickListener(onFilterClick);
            mboundView4.setOnClickListener(onInviteMentorButtonClick);
            mentorIcon.setOnClickListener(onChoiceFilterClick);
        }
        // The label is refreshed on a refreshing change, new observables or invalidation, but not
        // on a page-only change.
        if ((dirtyFlag & 0x16) != 0) {
            FilterTextHelper.setFilterName(rightButton, count);
        }
        if (((dirtyFlag & 0x15) ) != 0) {
            mboundView4.setVisibility(visiableMentorIcon);
            mentorIcon.setVisibility(visiableMentorIcon);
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
            // Bit 0x10 is in every top-level mask (0x17, 0x15, 0x16, 0x18), so the first pass
            // binds everything.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
