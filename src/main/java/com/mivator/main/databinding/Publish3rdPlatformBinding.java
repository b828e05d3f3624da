/*
 * Binds a publish panel: a switch for hiding the position and two share icons, with images taken
 * from a view model and click listeners from a presenter. The view model supplies the current
 * user, that user's control entity and the share info. User, share info and control are observed
 * in slots 0, 1 and 2 and re-registered whenever their blocks run, so replacing the user or its
 * control moves observation to the new object. Each property change raises its own bit, and the
 * masks in executeBindings update only the views that bit affects. A presenter change touches only
 * the three listeners.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

public class Publish3rdPlatformBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These text views have ids but no binding tags: publish_txt goes to index 4 and
        // publish_location_txt to index 5, and nothing below writes to them.
        sViewsWithIds.put(com.mivator.main.R.id.publish_txt, 4);
        sViewsWithIds.put(com.mivator.main.R.id.publish_location_txt, 5);
    }
    private com.mivator.sendnews.viewmodel.PublishViewModel mPublishModel;
    private com.mivator.sendnews.picker.PublishPresenter mPublishHandler;

    public Publish3rdPlatformBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 current user, 1 share info, 2 the user's control.
        super(bindingComponent, root, 3);
        // Tagged indices: 0 root layout, 1 switch, 2 shareWeiboIcon, 3 shareWeixinIcon; each has
        // its tag cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.shareWeiboIcon = (android.widget.ImageView) bindings[2];
        this.shareWeiboIcon.setTag(null);
        this.shareWeixinIcon = (android.widget.ImageView) bindings[3];
        this.shareWeixinIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.publishSwitch = (com.kyleduo.switchbutton.SwitchButton) bindings[1];
        this.publishSwitch.setTag(null);
        this.publishLocationText = (android.widget.TextView) bindings[5];
        this.publishText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full rebind is bit 0x100 here because bits 0x1 to 0x80 are taken, and every mask
                // in executeBindings includes it.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.listener selects the presenter and BR.model the view model; any other id returns
        // false.
        if (BR.listener == variableId) {
            setPublishHandler((com.mivator.sendnews.picker.PublishPresenter) variable);
        }
        else if (BR.model == variableId) {
            setPublishModel((com.mivator.sendnews.viewmodel.PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every model mask (0x18d, 0x16a, 0x12a, 0x14a), so a new model re-reads user,
     * control and share info and re-registers all three slots.
     */
    public void setPublishModel(com.mivator.sendnews.viewmodel.PublishViewModel PublishModel) {
        this.mPublishModel = PublishModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 0x10 appears only in mask 0x110, so a new presenter replaces the three listeners and
     * nothing else.
     */
    public void setPublishHandler(com.mivator.sendnews.picker.PublishPresenter PublishHandler) {
        this.mPublishHandler = PublishHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 user, 1 share
        // info, 2 control.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
            case 1 :
                return onChangeShare((com.mivator.sendnews.entity.ShareEntity) object, fieldId);
            case 2 :
                return onChangeControl((com.mivator.login.model.entity.UserControlEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.mivator.login.model.entity.User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A control notification on the user raises the same bit as a whole-object change of
            // the control, so the next pass fetches the control again and registers it in slot 2.
            case BR.control: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShare(com.mivator.sendnews.entity.ShareEntity ShareEntity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Each share flag has its own bit so that only its icon is redrawn. Example:
            // shareWeiXin raises 0x40, which matches 0x14a but not 0x12a, so shareWeiboIcon keeps
            // its drawable.
            case BR.shareWeiBo: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.shareWeiXin: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeControl(com.mivator.login.model.entity.UserControlEntity Control, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // A hideVideo notification raises 0x80, which lies in mask 0x18d and so reruns the
            // switch block; notifications for other control fields return false.
            case BR.hideVideo: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.sendnews.viewmodel.PublishViewModel publishModel = mPublishModel;
        com.mivator.sendnews.picker.PublishPresenter publishHandler = mPublishHandler;
        android.graphics.drawable.Drawable publishModelShareInfoShareWeiBoShareWeiboIconAndroidDrawableWeiboPressedShareWeiboIconAndroidDrawableWeiboNormal = null;
        com.mivator.login.model.entity.User publishModelCurrentUser = null;
        boolean publishModelCurrentUserControlHidePositionFlagInt01 = false;
        android.graphics.drawable.Drawable publishModelShareInfoShareWeiXinShareWeixinIconAndroidDrawableWeixinFriendCilcclePressedShareWeixinIconAndroidDrawableWeixinFriendCilccleNormal = null;

        // 0x1ef is every bit but 0x10, so a presenter-only change skips all model work.
        if ((dirtyFlags & 0x1efL) != 0) {
            // 0x18d combines full rebind, 0x80, model, control and user. Example: a control change
            // (0x4) matches here but not 0x16a, so the share icons are left as they are.
            if ((dirtyFlags & 0x18dL) != 0) {
                if (publishModel != null) {
                    publishModelCurrentUser = publishModel.currentUser;
                }
                // Runs on each pass through this block, keeping slot 0 on the user the model holds
                // now; a null model or user leaves the user null.
                updateRegistration(0, publishModelCurrentUser);
                com.mivator.login.model.entity.UserControlEntity publishModelCurrentUserControl;
                if (publishModelCurrentUser != null) {
                    publishModelCurrentUserControl = publishModelCurrentUser.getControl();
                }
                else {
                    publishModelCurrentUserControl = null;
                }
                // A null user gives a null control, so slot 2 follows the user as well as its own
                // changes.
                updateRegistration(2, publishModelCurrentUserControl);
                // the switch is on while the position is not hidden
                boolean publishModelCurrentUserControlHidePositionFlagInt0 = (((publishModelCurrentUserControl != null) ? (publishModelCurrentUserControl.getHidePositionFlag()) : (0))) == (0);
                if ((dirtyFlags & 0x18dL) != 0) {
                    if (publishModelCurrentUserControlHidePositionFlagInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                publishModelCurrentUserControlHidePositionFlagInt01 = publishModelCurrentUserControlHidePositionFlagInt0;
            }
            // 0x16a covers model, share info, both share flags and full rebind, so user or control
            // changes skip the icons.
            if ((dirtyFlags & 0x16aL) != 0) {
                com.mivator.sendnews.entity.ShareEntity publishModelShareInfo;
                if (publishModel != null) {
                    publishModelShareInfo = publishModel.shareInfo;
                }
                else {
                    publishModelShareInfo = null;
                }
                // Keeps slot 1 on the share info the model holds now.
                updateRegistration(1, publishModelShareInfo);
                if ((dirtyFlags & 0x12aL) != 0) {
                    boolean publishModelShareInfoShareWeiBo;
                    if (publishModelShareInfo != null) {
                        publishModelShareInfoShareWeiBo = publishModelShareInfo.isShareWeiBo();
                    }
                    else {
                        publishModelShareInfoShareWeiBo = false;
                    }
                    if ((dirtyFlags & 0x12aL) != 0) {
                        if (publishModelShareInfoShareWeiBo) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // A true shareWeiBo picks the pressed drawable; false, or a missing share
                    // info, picks the normal one.
                    publishModelShareInfoShareWeiBoShareWeiboIconAndroidDrawableWeiboPressedShareWeiboIconAndroidDrawableWeiboNormal = ((publishModelShareInfoShareWeiBo) ? (getDrawableFromResource(shareWeiboIcon, com.mivator.main.R.drawable.weibo_pressed)) : (getDrawableFromResource(shareWeiboIcon, com.mivator.main.R.drawable.weibo_normal)));
                }
                else {
                    // Reached when only shareWeiXin changed; the null is never applied, since
                    // shareWeiboIcon is set only under 0x12a.
                    publishModelShareInfoShareWeiBoShareWeiboIconAndroidDrawableWeiboPressedShareWeiboIconAndroidDrawableWeiboNormal = null;
                }
                if ((dirtyFlags & 0x14aL) != 0) {
                    boolean publishModelShareInfoShareWeiXin;
                    if (publishModelShareInfo != null) {
                        publishModelShareInfoShareWeiXin = publishModelShareInfo.isShareWeiXin();
                    }
                    else {
                        publishModelShareInfoShareWeiXin = false;
                    }
                    if ((dirtyFlags & 0x14aL) != 0) {
                        if (publishModelShareInfoShareWeiXin) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // A true shareWeiXin picks the pressed drawable; false, or a missing share
                    // info, picks the normal one.
                    publishModelShareInfoShareWeiXinShareWeixinIconAndroidDrawableWeixinFriendCilcclePressedShareWeixinIconAndroidDrawableWeixinFriendCilccleNormal = ((publishModelShareInfoShareWeiXin) ? (getDrawableFromResource(shareWeixinIcon, com.mivator.main.R.drawable.weixin_friend_cilcle_pressed)) : (getDrawableFromResource(shareWeixinIcon, com.mivator.main.R.drawable.weixin_friend_cilcle_normal)));
                }
            }
        }
        android.view.View.OnClickListener publishHandlerWeiBoShareClickListener;
        android.widget.CompoundButton.OnCheckedChangeListener publishHandlerHidePositionChangeListener;
        android.view.View.OnClickListener publishHandlerWeiXinShareClickListener;
        // A null presenter leaves all three listeners null, and under mask 0x110 those nulls
        // replace the old listeners.
        if ((dirtyFlags & 0x110L) != 0 && publishHandler != null) {
            publishHandlerWeiBoShareClickListener = publishHandler.weiBoShareClickListener;
            publishHandlerHidePositionChangeListener = publishHandler.hidePositionChangeListener;
            publishHandlerWeiXinShareClickListener = publishHandler.weiXinShareClickListener;
        }
        else {
            publishHandlerWeiXinShareClickListener = null;
            publishHandlerHidePositionChangeListener = null;
            publishHandlerWeiBoShareClickListener = null;
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.shareWeiboIcon.setOnClickListener(publishHandlerWeiBoShareClickListener);
            this.shareWeixinIcon.setOnClickListener(publishHandlerWeiXinShareClickListener);
            this.publishSwitch.setOnCheckedChangeListener(publishHandlerHidePositionChangeListener);
        }
        if ((dirtyFlags & 0x12aL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareWeiboIcon, publishModelShareInfoShareWeiBoShareWeiboIconAndroidDrawableWeiboPressedShareWeiboIconAndroidDrawableWeiboNormal);
        }
        if ((dirtyFlags & 0x14aL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareWeixinIcon, publishModelShareInfoShareWeiXinShareWeixinIconAndroidDrawableWeixinFriendCilcclePressedShareWeixinIconAndroidDrawableWeixinFriendCilccleNormal);
        }
        if ((dirtyFlags & 0x18dL) != 0) {
            // A missing model, user or control yields a flag of 0, so the switch is checked.
            this.publishSwitch.setCheckedImmediately(publishModelCurrentUserControlHidePositionFlagInt01);
        }
    }
    public final android.widget.ImageView shareWeiboIcon;
    public final android.widget.ImageView shareWeixinIcon;
    private final android.widget.RelativeLayout rootLayout;
    private final com.kyleduo.switchbutton.SwitchButton publishSwitch;
    public final android.widget.TextView publishLocationText;
    public final android.widget.TextView publishText;
    /* dirty flag bits
        0x1: publishModel.currentUser
        0x2: publishModel.shareInfo
        0x4: publishModel.currentUser.control
        0x8: publishModel
        0x10: publishHandler
        0x20: publishModel.shareInfo.shareWeiBo
        0x40: publishModel.shareInfo.shareWeiXin
        0x80: publishModel.currentUser.control.hidePositionFlag
        0x100: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static Publish3rdPlatformBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view, or one without a tag, throws
        // before a binding is built.
        if (!"layout/layout_publish_3rd_platform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Publish3rdPlatformBinding(bindingComponent, view);
    }
}
