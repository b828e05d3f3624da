/*
 * Binds the message push settings screen: five switches whose checked state comes from the user's
 * control entity in a MessagePushModel, and whose change listeners come from a
 * PushSettingPresenter. The dirty bits are 1 for control changes, 2 for whole-user changes, 4 for
 * a new view model, 8 for new listeners and 16 for a full invalidate. executeBindings follows
 * model to user to control and re-registers the user in slot 1 and the control in slot 0 on each
 * pass, so edits to either object trigger a new pass. It then applies listeners and checked states
 * only for the bits that affect them.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.setting.account.PushSettingPresenter;
import com.mivator.setting.model.MessagePushModel;
import com.mivator.widget.base.HeaderTitleLayout;

public class ActivityMessagePushSettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_live_id , 7);
        sViewsWithIds.put(R.id.item_income_id , 8);
        sViewsWithIds.put(R.id.item_income_txt_id , 9);
        sViewsWithIds.put(R.id.item_comment_id , 10);
    }
    // views
    public final RelativeLayout itemComment;
    public final RelativeLayout itemIncome;
    public final TextView incomeText;
    public final RelativeLayout itemLive;
    public final SwitchButton switchComment;
    public final SwitchButton switchDynamic;
    public final SwitchButton switchLive;
    /**
     * Held privately, so its listener and checked state are set only from executeBindings.
     */
    private final SwitchButton switchLikeComment;
    public final SwitchButton switchRpush;
    public final HeaderTitleLayout headerTitle;
    // variables
    private PushSettingPresenter mPushListeners;
    private MessagePushModel mSettingViewModel;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public ActivityMessagePushSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed slots: 0 for the control entity and 1 for the user.
        super(bindingComponent, root, 2);
        // There are 11 slots: the root at 0, the header and five switches at 1 to 6 found by their
        // tags, and the four id-mapped items at 7 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.itemComment = (RelativeLayout) bindings[10];
        this.itemIncome = (RelativeLayout) bindings[8];
        this.incomeText = (TextView) bindings[9];
        this.itemLive = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchComment = (SwitchButton) bindings[4];
        this.switchComment.setTag(null);
        this.switchDynamic = (SwitchButton) bindings[6];
        this.switchDynamic.setTag(null);
        this.switchLive = (SwitchButton) bindings[2];
        this.switchLive.setTag(null);
        this.switchLikeComment = (SwitchButton) bindings[5];
        this.switchLikeComment.setTag(null);
        this.switchRpush = (SwitchButton) bindings[3];
        this.switchRpush.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener :
                setPushListeners((PushSettingPresenter) variable);
                return true;
            case BR.viewModel :
                setSettingViewModel((MessagePushModel) variable);
                return true;
        }
        return false;
    }

    public static ActivityMessagePushSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_message_push_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessagePushSettingBinding(bindingComponent, view);

    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone; since both 0x17 and 0x18 include it, a full invalidate re-applies
            // switch states, listeners and header text.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeControl((UserControlEntity) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    /**
     * Any change on the control object, reported as BR._all, sets bit 1 so the switch states are
     * re-read.
     */
    private boolean onChangeControl(UserControlEntity Controlobj, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
    /**
     * A change to the user's control property also sets bit 1, because a different control object
     * must be read and registered. Other whole-user changes use bit 2, which feeds the same 0x17
     * check.
     */
    private boolean onChangeUser(User Userobj, int fieldId) {
        switch (fieldId) {
            case BR.control :
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 8 is covered only by 0x18, so a new presenter re-attaches listeners without touching
     * switch states.
     */
    public void setPushListeners(PushSettingPresenter pushListeners) {
        this.mPushListeners = pushListeners;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 4 is part of 0x17, so a new model re-reads the user and control and refreshes all five
     * switches.
     */
    public void setSettingViewModel(MessagePushModel settingViewModel) {
        this.mSettingViewModel = settingViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessagePushModel settingViewModel = mSettingViewModel;
        boolean rpushChecked = false;
        PushSettingPresenter pushListeners = mPushListeners;
        boolean liveChecked = false;
        boolean likeCommentChecked = false;
        boolean dynamicChecked = false;
        boolean commentChecked = false;
        User user = null;
        // 0x17 = 16|4|2|1, so this runs on a full invalidate, a new model, a user change or a
        // control change. A new presenter alone (8) skips it.
        if ((dirtyFlags & 0x17L) != 0) {
            if (settingViewModel != null) {
                user = settingViewModel.user;
            }
            // Registered even when null, so slot 1 always follows whichever user the current model
            // holds.
            updateRegistration(1, user);
            UserControlEntity control;
            if (user != null) {
                control = user.getControl();
            } else {
                control = null;
            }
            updateRegistration(0, control);
            int rpush;
            int pushLikeComment;
            int pushLive;
            int pushDynamic;
            int pushComment;
            // With no control, all five values fall back to 0 and every switch ends up unchecked.
            if (control != null) {
                rpush = control.getRpush();
                pushLikeComment = control.getPushLikeComment();
                pushLive = control.getPushLive();
                pushDynamic = control.getPushDynamic();
                pushComment = control.getPushComment();
            } else {
                pushComment = 0;
                pushDynamic = 0;
                pushLive = 0;
                pushLikeComment = 0;
                rpush = 0;
            }
            // Only the exact value 1 means on. For instance, a value of 0 or 2 from getRpush
            // leaves the Rpush switch unchecked.
            rpushChecked = rpush == 1;
            likeCommentChecked = pushLikeComment == 1;
            liveChecked = pushLive == 1;
            dynamicChecked = pushDynamic == 1;
            commentChecked = pushComment == 1;
            // per-branch dirty bits; none of them is read further below
            if ((dirtyFlags & 0x17L) != 0) {
                if (rpushChecked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (likeCommentChecked) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (liveChecked) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (dynamicChecked) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (commentChecked) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        CompoundButton.OnCheckedChangeListener likeCommentListener = null;
        CompoundButton.OnCheckedChangeListener dynamicListener = null;
        CompoundButton.OnCheckedChangeListener commentListener = null;
        CompoundButton.OnCheckedChangeListener rpushListener = null;
        CompoundButton.OnCheckedChangeListener liveListener = null;
        // 0x18 = 16|8, so listeners are read only after a full invalidate or a new presenter. A
        // null presenter leaves all five listeners null.
        if ((dirtyFlags & 0x18L) != 0) {
            if (pushListeners != null) {
                likeCommentListener = pushListeners.pushLikeCommentListener;
                dynamicListener = pushListeners.pushDynamicListener;
                commentListener = pushListeners.pushCommentListener;
                rpushListener = pushListeners.rpushListener;
                liveListener = pushListeners.pushLiveListener;
            }
        }
        // Passing null here removes any listener attached on a previous pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.switchLikeComment.setOnCheckedChangeListener(likeCommentListener);
            this.switchComment.setOnCheckedChangeListener(commentListener);
            this.switchLive.setOnCheckedChangeListener(liveListener);
            this.switchRpush.setOnCheckedChangeListener(rpushListener);
            this.switchDynamic.setOnCheckedChangeListener(dynamicListener);
        }
        // When none of the 0x17 bits are set, the locals above are still false. This guard keeps
        // the switches from being reset to unchecked on a listener-only pass.
        if ((dirtyFlags & 0x17L) != 0) {
            this.switchLikeComment.setCheckedImmediately(likeCommentChecked);
            this.switchComment.setCheckedImmediately(commentChecked);
            this.switchLive.setCheckedImmediately(liveChecked);
            this.switchRpush.setCheckedImmediately(rpushChecked);
            this.switchDynamic.setCheckedImmediately(dynamicChecked);
        }

        // The header text and back button are set only on a full invalidate, since no bound
        // variable affects them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.system_setting_msg_push_string));
            this.headerTitle.setLeftEnabled(true);
        }
    }

}
