/*
 * Binds a panel for preparing or finishing a live session: click listeners taken from a
 * LiveActionPanel are attached to the close area, buttons and share icons, and a
 * LiveStatusViewModel chooses which share icons show a highlighted drawable. Setters and the two
 * observed ObservableInt fields only set bits in mDirtyFlags and request a rebind; executeBindings
 * then reads and clears the bits under lock and updates only the affected views. statusIndex is
 * observed in slot 0 and drives the weibo icon, tabIndex in slot 1 drives the other four icons,
 * and onFieldChange routes their changes by slot number. A full refresh also offsets the container
 * below the status bar.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.live.action.LiveActionPanel;
import com.mivator.live.viewmodel.LiveStatusViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.utils.ViewUtils;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class PreparelivePageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding indices 11 to 18 so mapBindings can place views that carry no bound
     * value; the constructor clears tags only on the bound indices 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_livedone, 11);
        sViewsWithIds.put(R.id.v_littlelens, 12);
        sViewsWithIds.put(R.id.start_container, 13);
        sViewsWithIds.put(R.id.etxt_input_title, 14);
        sViewsWithIds.put(R.id.tv_add_comment, 15);
        sViewsWithIds.put(R.id.layout_experience_title, 16);
        sViewsWithIds.put(R.id.tv_experience_title, 17);
        sViewsWithIds.put(R.id.rl_share, 18);
    }

    public final EditText etxtInputTitle;
    public final FrameLayout flTopContainer;
    public final FrameLayout layoutExperienceTitle;
    // variables
    private LiveActionPanel prepareLiveModel;
    private LiveStatusViewModel shareModel;
    public final RelativeLayout rlContainer;
    private final View viewDivider;
    private final ImageView ivLittleLens;
    private final RelativeLayout rlCloseArea;
    /**
     * Dirty bits: 0x1 statusIndex, 0x2 tabIndex, 0x4 listener panel, 0x8 share model, 0x10 full
     * refresh; bits from 0x20 up are set only on the local copy inside executeBindings. The -1
     * start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout rlShare;
    public final LinearLayout startContainer;
    public final TextView tvShareLater;
    public final TextView tvAddComment;
    public final TextView tvExperienceTitle;
    public final RelativeLayout rlLittleLens;
    public final RelativeLayout rlLiveDone;
    public final ImageView ivShareCircle;
    public final ImageView ivShareQq;
    public final ImageView ivShareQzone;
    public final ImageView ivShareWechat;
    public final ImageView ivShareWeibo;

    public PreparelivePageBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed slots, used for statusIndex and tabIndex; 19 is the
        // total number of views collected.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);

        this.etxtInputTitle = (EditText) bindings[14];
        this.flTopContainer = (FrameLayout) bindings[4];
        this.flTopContainer.setTag(null);
        this.layoutExperienceTitle = (FrameLayout) bindings[16];
        this.rlContainer = (RelativeLayout) bindings[1];
        this.rlContainer.setTag(null);
        this.rlCloseArea = (RelativeLayout) bindings[0];
        this.rlCloseArea.setTag(null);
        this.ivLittleLens = (ImageView) bindings[2];
        this.ivLittleLens.setTag(null);
        this.viewDivider = (View) bindings[3];
        this.viewDivider.setTag(null);
        this.rlShare = (RelativeLayout) bindings[18];
        this.startContainer = (LinearLayout) bindings[13];
        this.tvShareLater = (TextView) bindings[10];
        this.tvShareLater.setTag(null);
        this.tvAddComment = (TextView) bindings[15];
        this.tvExperienceTitle = (TextView) bindings[17];
        this.rlLittleLens = (RelativeLayout) bindings[12];
        this.rlLiveDone = (RelativeLayout) bindings[11];
        this.ivShareCircle = (ImageView) bindings[8];
        this.ivShareCircle.setTag(null);
        this.ivShareQq = (ImageView) bindings[5];
        this.ivShareQq.setTag(null);
        this.ivShareQzone = (ImageView) bindings[6];
        this.ivShareQzone.setTag(null);
        this.ivShareWechat = (ImageView) bindings[7];
        this.ivShareWechat.setTag(null);
        this.ivShareWeibo = (ImageView) bindings[9];
        this.ivShareWeibo.setTag(null);
        setRootTag(root);
        // Requests the first full rebind, which also applies the status bar margin that no other
        // bit triggers.
        invalidateAll();
    }

    public static PreparelivePageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a root not tagged for page_xy_preparelive, so the fixed binding indices are
        // never applied to a different layout.
        if (!"layout/page_xy_preparelive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreparelivePageBinding(bindingComponent, view);
    }

    /**
     * Slot 0 handler for the share model's statusIndex; its bit, 0x1, is part of the 0x19 mask
     * that redraws only the weibo icon.
     */
    private boolean onChangeModelStatus(ObservableInt ModelStatus, int fieldId) {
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
     * Slot 1 handler for the share model's tabIndex; bit 0x2 falls in the 0x1a mask that redraws
     * the wechat, circle, qq and qzone icons.
     */
    private boolean onChangeModelShareType(ObservableInt ModelShareType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The panel is not observed, so replacing one of its click fields after this call takes effect
     * only when this setter or invalidateAll requests another rebind.
     */
    public void setPrepareLiveModel(LiveActionPanel PrepareLiveModel) {
        this.prepareLiveModel = PrepareLiveModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Stores the model without registering it; its two ObservableInt fields are registered in
     * executeBindings, so a model swapped in later moves both registrations on the next pass.
     */
    public void setShareModel(LiveStatusViewModel ShareModel) {
        this.shareModel = ShareModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setPrepareLiveModel((LiveActionPanel) variable);
        } else if (BR.viewmodel == variableId) {
            setShareModel((LiveStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelStatus((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelShareType((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing the bits under the lock lets a change that lands mid-rebind set
        // new bits for a later pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener prepareLiveModelStartClick = null;
        LiveActionPanel prepareLiveModel = this.prepareLiveModel;
        View.OnClickListener prepareLiveModelQqShareClick = null;
        LiveStatusViewModel shareModel = this.shareModel;
        View.OnClickListener prepareLiveModelWeixinShareClick = null;
        View.OnClickListener prepareLiveModelWeiboShareClick = null;
        View.OnClickListener prepareLiveModelQqZoneShareClick = null;
        View.OnClickListener prepareLiveModelWeixinFriendsShareClick = null;
        ObservableInt modelStatus = null;
        View.OnClickListener prepareLiveModelEndClick = null;
        Drawable weiboDrawable = null;
        View.OnClickListener prepareLiveModelNoopClick = null;
        View.OnClickListener prepareLiveModelCommentClick = null;
        View.OnClickListener prepareLiveModelCloseClick = null;
        Drawable wechatDrawable = null;
        Drawable qqDrawable = null;
        Drawable qzoneDrawable = null;
        Drawable circleDrawable = null;

        // With a null panel every listener stays null, so the later listener block removes any
        // click listeners set before.
        if ((dirtyFlags & 0x14L) != 0 && prepareLiveModel != null) {
            prepareLiveModelStartClick = prepareLiveModel.startClick;
            prepareLiveModelQqShareClick = prepareLiveModel.qqShareClick;
            prepareLiveModelWeixinShareClick = prepareLiveModel.weixinShareClick;
            prepareLiveModelWeiboShareClick = prepareLiveModel.weiboShareClick;
            prepareLiveModelQqZoneShareClick = prepareLiveModel.qqZoneShareClick;
            prepareLiveModelWeixinFriendsShareClick = prepareLiveModel.weixinFriendsShareClick;
            prepareLiveModelEndClick = prepareLiveModel.endClick;
            prepareLiveModelNoopClick = prepareLiveModel.noopClick;
            prepareLiveModelCommentClick = prepareLiveModel.commentClick;
            prepareLiveModelCloseClick = prepareLiveModel.closeClick;
        }
        // 0x1b is the union of the weibo mask 0x19 and the other icons' mask 0x1a; a change to the
        // panel alone, bit 0x4, skips all drawable work.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (shareModel != null) {
                    modelStatus = shareModel.statusIndex;
                }
                // A null share model leaves modelStatus null, which drops the slot 0 observation
                // and reads the status as 0, so the weibo check compares 0 with 1 and passes false
                // to BindingUtils.combine.
                updateRegistration(0, modelStatus);
                boolean weiboSelected = BindingUtils.combine((modelStatus != null ? modelStatus.get() : 0) == 1);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (weiboSelected) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // When combine returns true the _hl drawable is chosen, otherwise _un; each
                // drawable is resolved through the icon view it will be shown on.
                weiboDrawable = weiboSelected ?
                        getDrawableFromResource(ivShareWeibo, R.drawable.sharelivetoweibo_hl) : getDrawableFromResource(ivShareWeibo, R.drawable.sharelivetoweibo_un);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt shareModelTabIndex = null;
                if (shareModel != null) {
                    shareModelTabIndex = shareModel.tabIndex;
                }
                updateRegistration(1, shareModelTabIndex);
                // A missing model or tabIndex reads as 0. Example: tabIndex 2 passes true only to
                // the qq check and 3 only to qzone, while 0 passes true to the wechat check and 1
                // to the circle check, each given to combine along with
                // WxApiHelper.isWxInstalled().
                int modelShareType = shareModelTabIndex != null ? shareModelTabIndex.get() : 0;
                boolean qqSelected = BindingUtils.combine(modelShareType == 2);
                boolean qzoneSelected = BindingUtils.combine(modelShareType == 3);
                boolean wechatSelected = BindingUtils.combine(modelShareType == 0, WxApiHelper.isWxInstalled());
                boolean circleSelected = BindingUtils.combine(modelShareType == 1, WxApiHelper.isWxInstalled());
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (qqSelected) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (qzoneSelected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (wechatSelected) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (circleSelected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                qqDrawable = qqSelected ?
                        getDrawableFromResource(ivShareQq, R.drawable.live_done_share_qq_click) : getDrawableFromResource(ivShareQq, R.drawable.live_done_share_qq);
                qzoneDrawable = qzoneSelected ?
                        getDrawableFromResource(ivShareQzone, R.drawable.live_done_share_qqzone_click) : getDrawableFromResource(ivShareQzone, R.drawable.live_done_share_qqzone);
                wechatDrawable = wechatSelected ?
                        getDrawableFromResource(ivShareWechat, R.drawable.sharelivetowechat_hl) : getDrawableFromResource(ivShareWechat, R.drawable.sharelivetowechat_un);
                circleDrawable = circleSelected ?
                        getDrawableFromResource(ivShareCircle, R.drawable.sharelivetocircle_hl) : getDrawableFromResource(ivShareCircle, R.drawable.sharelivetocircle_un);
            }
        }
        // Applied as a set: the comment click goes on the top container, noop on the close area,
        // close on the little lens icon, end on the divider, start on the share-later text, and
        // each share click on its icon, with circle taking weixinFriendsShareClick.
        if ((dirtyFlags & 0x14L) != 0) {
            this.flTopContainer.setOnClickListener(prepareLiveModelCommentClick);
            this.rlCloseArea.setOnClickListener(prepareLiveModelNoopClick);
            this.ivLittleLens.setOnClickListener(prepareLiveModelCloseClick);
            this.viewDivider.setOnClickListener(prepareLiveModelEndClick);
            this.tvShareLater.setOnClickListener(prepareLiveModelStartClick);
            this.ivShareCircle.setOnClickListener(prepareLiveModelWeixinFriendsShareClick);
            this.ivShareQq.setOnClickListener(prepareLiveModelQqShareClick);
            this.ivShareQzone.setOnClickListener(prepareLiveModelQqZoneShareClick);
            this.ivShareWechat.setOnClickListener(prepareLiveModelWeixinShareClick);
            this.ivShareWeibo.setOnClickListener(prepareLiveModelWeiboShareClick);
        }
        // Only a full refresh sets 0x10, so the left margin is set from the status bar height once
        // per invalidateAll, not on model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewUtils.setMargins(this.rlContainer, ScreenUtils.getStatusBarHeight(), 0, 0, 0);
        }
        // The four icons and the weibo icon use separate masks, so a statusIndex change leaves the
        // four drawables untouched and a tabIndex change leaves weibo untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShareCircle, circleDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShareQq, qqDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShareQzone, qzoneDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShareWechat, wechatDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShareWeibo, weiboDrawable);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Assigning instead of OR-ing loses no pending work, because 0x10 lies inside every mask
        // that updates a view.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
