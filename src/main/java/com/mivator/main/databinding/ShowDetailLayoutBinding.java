/*
 * Binds the show-detail screen's views to a ShowDetailViewModel and a ShowDetailPresenter.
 * View-model state becomes visibilities, images, text and the comment list adapter, and presenter
 * fields become the views' listeners. Setters and observable callbacks only OR bits into
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later snapshots and
 * clears those bits, recomputes only the values whose masks meet them, and writes those values to
 * the views. Four observables are watched through registration slots 0 to 3 (isRefreshing, detail,
 * its author, isLoading), and onFieldChange routes each slot's change to its onChange method.
 */
package com.mivator.main.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.StringUtil;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.common.widget.emotioninput.EmotionInputWidget;
import com.mivator.helper.BooleanUtils;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

/**
 * Holds the located views as final fields, the two bound variables, and the dirty-bit word that
 * every method below reads or writes.
 */
public class ShowDetailLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.ListView commentList;
    private com.mivator.showdetail.presenter.ShowDetailPresenter handler;
    public final com.common.widget.emotioninput.EmotionInputWidget inputWidget;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout footer;
    public final android.widget.ImageView zanIcon;
    public final com.mivator.widget.base.HeaderTitleLayout headerTitle;
    private final android.widget.ImageView commentButton;
    private final android.widget.ImageView deleteButton;
    private final android.widget.LinearLayout zanLayout;
    public final android.widget.TextView zanCount;
    private com.mivator.showdetail.viewmodel.ShowDetailViewModel viewModel;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;

    public ShowDetailLayoutBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The count 4 is the number of observable slots used by updateRegistration and
        // onFieldChange below.
        super(bindingComponent, root, 4);
        // The array has 11 entries, index 0 being the root; each view is cast from its index and
        // has its tag cleared after it has been located.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.commentList = (android.widget.ListView) bindings[3];
        this.commentList.setTag(null);
        this.inputWidget = (com.common.widget.emotioninput.EmotionInputWidget) bindings[4];
        this.inputWidget.setTag(null);
        this.zanIcon = (android.widget.ImageView) bindings[9];
        this.zanIcon.setTag(null);
        this.footer = (android.widget.LinearLayout) bindings[5];
        this.footer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentButton = (android.widget.ImageView) bindings[6];
        this.commentButton.setTag(null);
        this.deleteButton = (android.widget.ImageView) bindings[7];
        this.deleteButton.setTag(null);
        this.zanLayout = (android.widget.LinearLayout) bindings[8];
        this.zanLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.zanCount = (android.widget.TextView) bindings[10];
        this.zanCount.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass writes every view property,
        // including the one-time header and input setup.
        invalidateAll();
    }

    public static ShowDetailLayoutBinding bind(View view,
            android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, including null, throws
        // before a binding is built.
        if (!"layout/activity_show_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowDetailLayoutBinding(bindingComponent, view);
    }

    /**
     * Slot 0, the view model's isRefreshing, reacts only to a whole-object change, setting bit
     * 0x1, which drives the input widget and footer visibilities; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeViewModelShowInput(ObservableBoolean viewModelShowInput, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the entity's author: a whole-object change sets 0x4 and a userid change sets 0x200;
     * both lie in mask 0x616, so either one recomputes only the delete button's visibility.
     */
    private boolean onChangeViewModelEntityAuthor(User viewModelEntityAuthor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.userid: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the detail entity: each property maps to its own bit so only dependent views
     * refresh. For example a zans change sets 0x100, which meets mask 0x512 (count text and
     * visibility) but not 0x492, so the zan icon and colour are left alone. An author change
     * reuses the author bit 0x4.
     */
    private boolean onChangeViewModelEntity(ShowDetailEntity viewModelEntity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.alreadyZan: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.author: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.comments: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.zans: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the view model's isLoading, sets 0x8 on a whole-object change; only mask 0x418, the
     * comment list visibility, includes that bit.
     */
    private boolean onChangeViewModelShowComments(ObservableBoolean viewModelShowComments, int fieldId) {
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
     * Replaces, rather than ORs, the flags with 0x400 alone; that bit is part of every mask in
     * executeBindings, so the next pass recomputes and writes all values.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen; true means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false rather than throwing; a known id with an object of another type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.showDetail == variableId) {
                setHandler((com.mivator.showdetail.presenter.ShowDetailPresenter) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.mivator.showdetail.viewmodel.ShowDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The field is assigned before bit 0x20 is set, so the pass that the rebind request triggers
     * reads the new presenter; 0x20 lies only in mask 0x420, so only listeners are rewired, not
     * view-model values.
     */
    public void setHandler(com.mivator.showdetail.presenter.ShowDetailPresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showDetail);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in every view-model mask but not in 0x420, so a new view model recomputes all
     * data-driven views and re-registers every observable slot while leaving listeners untouched.
     */
    public void setViewModel(com.mivator.showdetail.viewmodel.ShowDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings; the casts
     * rely on each slot holding the type registered there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowInput((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEntity((ShowDetailEntity) object, fieldId);
            case 2:
                return onChangeViewModelEntityAuthor((User) object, fieldId);
            case 3:
                return onChangeViewModelShowComments((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets a bit in
        // the cleared field and is handled by a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelShowInput = null;
        ShowDetailViewModel viewModel = this.viewModel;
        Drawable zanIconDrawable = null;
        boolean loadMoreEnabled = false;
        int zanCountVisibility = 0;
        String zanCountText = null;
        ShowDetailPresenter handler = this.handler;
        ItemBinding viewModelItemBinding = null;
        int commentListVisibility = 0;
        int footerVisibility = 0;
        int zanCountColor = 0;
        int deleteButtonVisibility = 0;
        int inputWidgetVisibility = 0;
        List viewModelEntityComments = null;

        // 0x7df covers every low bit except 0x20, so a presenter-only change skips all view-model
        // reads.
        if ((dirtyFlags & 0x7dfL) != 0) {
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    viewModelShowInput = viewModel.isRefreshing;
                }
                // Re-registering slot 0 on each recompute moves the observation to the current
                // isRefreshing object; with a null view model the object stays null and the flag
                // is taken as false.
                updateRegistration(0, viewModelShowInput);

                boolean inputShown;
                if (viewModelShowInput != null) {
                    inputShown = viewModelShowInput.get();
                } else {
                    inputShown = false;
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (inputShown) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // isRefreshing true gives the input widget VISIBLE, false gives GONE; the footer
                // below is driven by the negated flag from the same read.
                inputWidgetVisibility = inputShown ? View.VISIBLE : View.GONE;

                // The footer's flag comes from BooleanUtils.allTrue applied to the negated input
                // flag.
                boolean footerShown = BooleanUtils.allTrue(!inputShown);
                if ((dirtyFlags & 0x411L) != 0) {
                    if (footerShown) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                footerVisibility = footerShown ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x7d6L) != 0) {
                // A null view model gives a null entity, and each derived value below falls back:
                // unapplauded icon, count "0" hidden, no comment list, and the delete check run on
                // a null user id.
                ShowDetailEntity viewModelEntity = (viewModel != null) ? viewModel.detail : null;
                updateRegistration(1, viewModelEntity);

                if ((dirtyFlags & 0x492L) != 0) {
                    // A missing entity counts as 0; only a value of exactly 1 selects the
                    // applauded drawable and blue text, any other value the unapplauded drawable
                    // and white text.
                    boolean alreadyZan = ((viewModelEntity != null) ? viewModelEntity.getAlreadyZan() : 0) == 1;
                    if ((dirtyFlags & 0x492L) != 0) {
                        if (alreadyZan) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    if (alreadyZan) {
                        zanIconDrawable = getDrawableFromResource(this.zanIcon, R.drawable.xy_detail_applauded);
                    } else {
                        zanIconDrawable = getDrawableFromResource(this.zanIcon, R.drawable.xy_detail_unapplaud);
                    }
                    zanCountColor = alreadyZan ? getColorFromResource(this.zanCount, R.color.blue_applauded)
                            : getColorFromResource(this.zanCount, R.color.xy_white);
                }
                if ((dirtyFlags & 0x512L) != 0) {
                    List<ZanEntity> viewModelEntityZans = (viewModelEntity != null) ? viewModelEntity.getZans() : null;
                    // A null list counts as zero. For example three zans give the text "3" and
                    // VISIBLE, while zero gives "0" and GONE, so the number is hidden rather than
                    // shown as zero.
                    int zanSize = (viewModelEntityZans != null) ? viewModelEntityZans.size() : 0;
                    zanCountText = String.valueOf(zanSize);

                    boolean noZans = zanSize == 0;
                    if ((dirtyFlags & 0x512L) != 0) {
                        if (noZans) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    zanCountVisibility = noZans ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x452L) != 0) {
                    if (viewModelEntity != null) {
                        viewModelEntityComments = viewModelEntity.getComments();
                    }
                    // A null comment list counts as zero, which is below 20, so load-more stays
                    // off until the entity supplies a list.
                    boolean fewComments = ((viewModelEntityComments != null) ? viewModelEntityComments.size() : 0) < 20;
                    if ((dirtyFlags & 0x452L) != 0) {
                        if (fewComments) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // loading more is enabled once 20 or more comments are shown
                    loadMoreEnabled = !fewComments;
                }
                if ((dirtyFlags & 0x616L) != 0) {
                    User viewModelEntityAuthor = (viewModelEntity != null) ? viewModelEntity.getAuthor() : null;
                    // Slot 2 follows the current author object, so a userid change on a replaced
                    // author is still observed.
                    updateRegistration(2, viewModelEntityAuthor);

                    boolean isCurrentUser = StringUtil.isCurrentUser(
                            (viewModelEntityAuthor != null) ? viewModelEntityAuthor.getUserid() : null);
                    if ((dirtyFlags & 0x616L) != 0) {
                        if (isCurrentUser) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    // The delete button is hidden when StringUtil.isCurrentUser accepts the
                    // author's user id and shown otherwise; a missing author passes null to that
                    // check.
                    deleteButtonVisibility = isCurrentUser ? View.GONE : View.VISIBLE;
                }
            }

            // The item binding is read under the comment mask because the adapter call at the end
            // needs it together with the comment list.
            if ((dirtyFlags & 0x452L) != 0 && viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
            }

            if ((dirtyFlags & 0x418L) != 0) {
                ObservableBoolean viewModelShowComments = (viewModel != null) ? viewModel.isLoading : null;
                updateRegistration(3, viewModelShowComments);

                boolean commentsShown;
                if (viewModelShowComments != null) {
                    commentsShown = viewModelShowComments.get();
                } else {
                    commentsShown = false;
                }
                if ((dirtyFlags & 0x418L) != 0) {
                    if (commentsShown) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Loading false gives INVISIBLE rather than GONE, so the list keeps its layout
                // space while hidden.
                commentListVisibility = commentsShown ? View.VISIBLE : View.INVISIBLE;
            }
        }

        AdapterView.OnItemClickListener handlerCommentItemClickListener = null;
        View.OnClickListener handlerDeleteClickListener = null;
        EmotionInputDetector.SoftInputListener handlerInputDetectorListener = null;
        EmotionInputWidget.EmotionSendListener handlerSendListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener handlerRefreshListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener handlerLoadMoreListener = null;
        View.OnClickListener handlerZanClickListener = null;
        View.OnClickListener handlerMoreClickListener = null;
        View.OnClickListener handlerCommentClickListener = null;

        // Only a new presenter (0x20) or a full rebind reads the listeners; a null presenter
        // leaves every listener null, and the writes below then pass null to each view.
        if((dirtyFlags & 0x420L) != 0) {
            if (handler != null) {
                handlerCommentItemClickListener = handler.commentItemClickListener;
                handlerDeleteClickListener = handler.rewardClickListener;
                handlerInputDetectorListener = handler.inputFocusListener;
                handlerSendListener = handler.commentSubmitListener;
                handlerRefreshListener = handler.refreshListener;
                handlerLoadMoreListener = handler.loadMoreListener;
                handlerZanClickListener = handler.zanClickListener;
                handlerMoreClickListener = handler.shareClickListener;
                handlerCommentClickListener = handler.refreshClickListener;
            }
        }

        // The writes below use the same masks as the reads, so each view property is touched only
        // when one of its inputs changed in this pass.
        if((dirtyFlags & 0x418L) != 0) {
            this.commentList.setVisibility(commentListVisibility);
        }
        if((dirtyFlags & 0x420L) != 0) {
            this.commentList.setOnItemClickListener(handlerCommentItemClickListener);
            this.inputWidget.setOnInputDetecotorListener(handlerInputDetectorListener);
            this.inputWidget.setOnSendClickListener(handlerSendListener);
            this.commentButton.setOnClickListener(handlerCommentClickListener);
            this.deleteButton.setOnClickListener(handlerDeleteClickListener);
            this.zanLayout.setOnClickListener(handlerZanClickListener);
            this.refreshLayout.setOnLoadMoreListener(handlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(handlerRefreshListener);
            this.headerTitle.setRightListener(handlerMoreClickListener);
        }
        if((dirtyFlags & 0x452L) != 0) {
            // The adapter and the load-more switch share mask 0x452 because both depend on the
            // comment list.
            BindingCollectionAdapters.setAdapter(this.commentList,
                    viewModelItemBinding, viewModelEntityComments);
            this.refreshLayout.setLoadMoreEnabled(loadMoreEnabled);
        }
        if((dirtyFlags & 0x411L) != 0) {
            this.inputWidget.setVisibility(inputWidgetVisibility);
            this.footer.setVisibility(footerVisibility);
        }
        // Runs only on a full rebind: it sets the input widget options and the header's title,
        // right image and left button, none of which depend on bound data.
        if((dirtyFlags & 0x400L) != 0) {
            this.inputWidget.sendEmoticonVisibility(true);
            this.inputWidget.setAotuCloseInput(true);
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.common_details));
            this.headerTitle.setRightImageViewResource(getDrawableFromResource(this.headerTitle, R.drawable.selector_title_right_more));
            this.headerTitle.setLeftEnabled(true);
        }
        if((dirtyFlags & 0x492L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.zanIcon, zanIconDrawable);
            this.zanCount.setTextColor(zanCountColor);
        }
        if((dirtyFlags & 0x616L) != 0) {
            this.deleteButton.setVisibility(deleteButtonVisibility);
        }
        if((dirtyFlags & 0x512L) != 0) {
            TextViewBindingAdapter.setText(this.zanCount, zanCountText);
            this.zanCount.setVisibility(zanCountVisibility);
        }
    }
    // bit 0x400 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
