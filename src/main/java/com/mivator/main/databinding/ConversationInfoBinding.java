/*
 * Binds a conversation settings screen to a ConversationInfoPresenter and a
 * ConversationInfoViewModel. The presenter supplies the switch and row listeners. The view model
 * supplies the avatar, nickname and the pinned state shown by one switch. The setters record dirty
 * bits and request a rebind. executeBindings then applies only the presenter part, the view-model
 * part, or the fixed title setup, depending on which bits are set. Nothing is observed, so later
 * changes to the view model's fields appear only after a setter or invalidateAll runs again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.conversationinfo.presenter.ConversationInfoPresenter;
import com.mivator.conversationinfo.viewmodel.ConversationInfoViewModel;
import com.mivator.listener.ItemClickListeners;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.base.HeaderTitleLayout;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class ConversationInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CustomImageView avatarView;
    private ConversationInfoPresenter conversationHandlers;
    public final SwitchButton createNewMessageBtn;
    public final TextView descriptionText;
    /**
     * Pending work as bits: 1 means the presenter was set, 2 the view model was set, 4 means a
     * full invalidation.
     */
    private long dirtyFlags;
    private final LinearLayout mboundView0;
    public final SwitchButton top1on1Btn;
    public final TextView upsessionText;
    private ConversationInfoViewModel viewModel;
    private final RelativeLayout vupsessionBackSetting;
    public final RelativeLayout vupsessionId;
    public final HeaderTitleLayout vupsionsessionTitle;

    static {
        // Session row at slot 7 and its text at slot 8 are located by id only and get no bound
        // values.
        sViewsWithIds.put(R.id.item_upsession_id, 7);
        sViewsWithIds.put(R.id.item_upsession_txt_id, 8);
    }

    public ConversationInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots; the view model's fields are read only during a rebind.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Nine slots: 0 root, 1 title, 2 avatar, 3 description, 4 and 5 the two switches, 6
        // back-setting row, 7 and 8 the id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.vupsessionId = (RelativeLayout) bindings[7];
        this.upsessionText = (TextView) bindings[8];
        this.avatarView = (CustomImageView) bindings[2];
        this.avatarView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vupsessionBackSetting = (RelativeLayout) bindings[6];
        this.vupsessionBackSetting.setTag(null);
        this.createNewMessageBtn = (SwitchButton) bindings[5];
        this.createNewMessageBtn.setTag(null);
        this.top1on1Btn = (SwitchButton) bindings[4];
        this.top1on1Btn.setTag(null);
        this.vupsionsessionTitle = (HeaderTitleLayout) bindings[1];
        this.vupsionsessionTitle.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside masks 5, 6 and 4, so the listeners, the view-model data and the
            // title text are all applied.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.mHandler:
                setHandlers((ConversationInfoPresenter) variable);
                return true;
            case BR.mViewModel:
                setViewModel((ConversationInfoViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setHandlers(ConversationInfoPresenter handlers) {
        this.conversationHandlers = handlers;
        synchronized (this) {
            // Bit 1 matches mask 5 only, so a new presenter rewires listeners and leaves the
            // avatar, text and switch state unchanged.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.mHandler);
        super.requestRebind();
    }

    public void setViewModel(ConversationInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 matches mask 6 only, so a new view model refreshes the avatar, nickname and
            // pinned switch.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConversationInfoPresenter conversationInfoPresenter = this.conversationHandlers;
        ConversationInfoViewModel conversationInfoViewModel = this.viewModel;
        CompoundButton.OnCheckedChangeListener topCheckedListener = null;
        boolean setting = false;
        String resourceUrl = null;
        String mNickName = null;
        View.OnClickListener avatarClickListener = null;
        CompoundButton.OnCheckedChangeListener newMessageCheckedListener = null;
        View.OnClickListener backSettingClickListener = null;
        // A null presenter leaves all three listeners null. Applying them then clears any
        // listeners set earlier on the row and the switches.
        if ((5 & j) != 0 && conversationInfoPresenter != null) {
            topCheckedListener = conversationInfoPresenter.topCheckedListener;
            newMessageCheckedListener = conversationInfoPresenter.newMessageCheckedListener;
            backSettingClickListener = conversationInfoPresenter.backSettingClickListener;
        }
        // Mask 6 is bit 2 or bit 4.
        if ((6 & j) != 0) {
            String mEMConversationId;
            int mGroupType;
            String mPortrait;
            if (conversationInfoViewModel != null) {
                mGroupType = conversationInfoViewModel.groupType;
                mEMConversationId = conversationInfoViewModel.conversationId;
                mNickName = conversationInfoViewModel.nickName;
                mPortrait = conversationInfoViewModel.portrait;
            } else {
                // Without a view model, groupType defaults to 0, so the pinned switch is shown
                // unchecked and the nickname text becomes null.
                mPortrait = null;
                mNickName = null;
                mGroupType = 0;
                mEMConversationId = null;
            }
            // Only groupType 1 counts as pinned. For example, 0 or 2 leaves the switch unchecked.
            boolean isTop = mGroupType == 1;
            // The avatar's click listener is built from the conversation id, which is null when
            // there is no view model.
            avatarClickListener = ItemClickListeners.userClickListener(mEMConversationId);
            // The portrait URL is passed through ImageUrlUtils2.getSizedUrl with the size argument
            // "250" before loading.
            resourceUrl = ImageUrlUtils2.getSizedUrl(mPortrait, "250");
            if ((6 & j) != 0) {
                if (isTop) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            setting = isTop;
        }
        if ((6 & j) != 0) {
            this.avatarView.setOnClickListener(avatarClickListener);
            ImageLoader.loadImage(this.avatarView, resourceUrl);
            this.top1on1Btn.setCheckedImmediately(setting);
            TextViewBindingAdapter.setText(this.descriptionText, mNickName);
        }
        if ((5 & j) != 0) {
            this.vupsessionBackSetting.setOnClickListener(backSettingClickListener);
            this.createNewMessageBtn.setOnCheckedChangeListener(newMessageCheckedListener);
            // On the first pass both masks match, so the pinned state is applied to this switch
            // before its listener is attached.
            this.top1on1Btn.setOnCheckedChangeListener(topCheckedListener);
        }
        if ((4 & j) != 0) {
            // The title text and the enabled left button are set only on a full invalidation,
            // since they depend on neither bound object.
            this.vupsionsessionTitle.setMiddleText(this.vupsionsessionTitle.getResources().getString(R.string.conversation_info_string));
            this.vupsionsessionTitle.setLeftEnabled(true);
        }
    }

    public static ConversationInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag that
        // was found.
        if ("layout/activity_conversation_info_0".equals(view.getTag())) {
            return new ConversationInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
