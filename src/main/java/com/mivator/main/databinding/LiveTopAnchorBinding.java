/*
 * Fills the live-room host header from the host User of a view model's LiveCreateEntity: logo,
 * nickname, verified reason, level and pay icons, and the avatar's click listener and user state.
 * Slot 1 observes the entity (0x2 for any change, 0x1 when its host changes). Slot 0 observes the
 * host user, with one bit for each property. The view model and presenter setters add 0x8 and 0x4.
 * executeBindings re-registers the entity and host whenever the data path is dirty, then writes
 * each view whose mask overlaps the snapshot. Consume level decides the icon visibilities first
 * and pay-user status second.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.handler.HostClickHandler;
import com.mivator.live_comment.viewmodel.HostViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class LiveTopAnchorBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The info layout is captured by id in slot 7; no expression writes to it.
        sViewsWithIds.put(R.id.info, 7);
    }
    // views
    public final TextView nicknameView;
    public final ImageView avatarView;
    public final TextView verifiedReasonView;
    public final ImageView levelIcon;
    public final RelativeLayout infoLayout;
    private final RelativeLayout rootLayout;
    public final ImageView logoView;
    public final ImageView payIcon;
    // variables
    private HostViewModel viewModel;
    private HostClickHandler presenter;

    public LiveTopAnchorBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the host User and 1 for the LiveCreateEntity.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.nicknameView = (TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.avatarView = (ImageView) bindings[6];
        this.avatarView.setTag(null);
        this.verifiedReasonView = (TextView) bindings[5];
        this.verifiedReasonView.setTag(null);
        this.levelIcon = (ImageView) bindings[4];
        this.levelIcon.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        this.payIcon = (ImageView) bindings[3];
        this.payIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveTopAnchorBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/live_top_anchor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveTopAnchorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x800 is the full-refresh bit. Every view mask in executeBindings includes it,
                // so invalidation rewrites every bound view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // BR.modelView sets the view model and BR.listener sets the presenter; any other id
            // returns false.
            if (BR.modelView == variableId) {
                setViewModel((HostViewModel) variable);
            }
            else if (BR.listener == variableId) {
                setPresenter((HostClickHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(HostViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 falls in mask 0xffb and in each view mask that depends on the host, so a new
            // view model re-reads the host and redraws all of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    public void setPresenter(HostClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x4 appears only in mask 0x804, so a new presenter touches nothing but the avatar's
            // click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
            case 1 :
                return onChangeEntity((LiveCreateEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Each host property sets its own bit. For example, a nickname change sets 0x20. That bit
     * overlaps 0xffb and 0x82b but not 0x8cb, 0x90b, 0x81b or 0xe0b, so only the nickname text is
     * rewritten.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.consumeLevel) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.isFollower) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.logourl) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.payUser) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.userid) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedReason) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntity(LiveCreateEntity Entity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.host) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        HostClickHandler presenter = this.presenter;
        HostViewModel viewModel = this.viewModel;
        View.OnClickListener presenterAvatarClickListener = null;
        int hostIsFollower = 0;
        String hostUserid = null;
        LiveCreateEntity viewModelEntity = null;
        boolean hostConsumeLevelAboveOne = false;
        int hostConsumeLevel = 0;
        String hostLogoUrl = null;
        String hostNickname = null;
        // The avatar listener is re-read on full refresh or a new presenter; a null presenter
        // gives a null listener.
        if ((dirtyFlags & 0x804L) != 0 && presenter != null) {
            presenterAvatarClickListener = presenter.avatarClickListener;
        }
        String hostVerifiedReason;
        int verifiedReasonVisibility;
        User host;
        // 0xffb covers every bit except the presenter bit 0x4, so any data change walks the view
        // model to the entity to the host.
        if ((dirtyFlags & 0xffbL) != 0) {
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            }
            // The observation is re-pointed at the current entity and host on each data pass, so
            // replacing either one keeps change notifications flowing.
            updateRegistration(1, viewModelEntity);
            if (viewModelEntity != null) {
                host = viewModelEntity.getHost();
            } else {
                host = null;
            }
            updateRegistration(0, host);
            // A null host leaves the follower flag at 0 and the user id null for the avatar
            // adapter.
            if ((dirtyFlags & 0xe0bL) != 0 && host != null) {
                hostIsFollower = host.getIsFollower();
                hostUserid = host.getUserid();
            }
            if ((dirtyFlags & 0x81bL) != 0) {
                // The logo URL is asked for at size "150"; a null host passes a null URL to the
                // helper.
                hostLogoUrl = ImageUrlUtils2.getSizedUrl(host != null ? host.getLogourl() : null, "150");
            }
            if ((dirtyFlags & 0x8cbL) != 0) {
                if (host != null) {
                    hostConsumeLevel = host.getConsumeLevel();
                }
                // A level of 2 or more sets 0x20000 and 0x80000. A level of 1, or 0 from a null
                // host, sets 0x10000 and 0x40000, and only those two bits let the pay-user check
                // below run.
                hostConsumeLevelAboveOne = hostConsumeLevel > 1;
                if ((dirtyFlags & 0x8cbL) != 0) {
                    if (hostConsumeLevelAboveOne) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x82bL) != 0 && host != null) {
                hostNickname = host.getNickname();
            }
            if ((dirtyFlags & 0x90bL) != 0) {
                if (host != null) {
                    hostVerifiedReason = host.getVerifiedReason();
                } else {
                    hostVerifiedReason = null;
                }
                boolean verifiedReasonEmpty = TextUtils.isEmpty(hostVerifiedReason);
                if ((dirtyFlags & 0x90bL) != 0) {
                    if (verifiedReasonEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // An empty or null reason hides the view with GONE (8); otherwise it is VISIBLE
                // (0).
                verifiedReasonVisibility = verifiedReasonEmpty ? 8 : 0;
            } else {
                verifiedReasonVisibility = 0;
                hostVerifiedReason = null;
            }
        } else {
            host = null;
            verifiedReasonVisibility = 0;
            hostVerifiedReason = null;
        }
        int payIconVisibility;
        int levelIconVisibility;
        // pay-user visibilities are only needed when the consume level does not decide them
        if ((dirtyFlags & 0x50000L) != 0) {
            // A host counts as paying only when getPayUser returns exactly 1; a null host counts
            // as not paying.
            boolean hostIsPayUser = (host != null ? host.getPayUser() : 0) == 1;
            if ((dirtyFlags & 0x40000L) != 0) {
                if (hostIsPayUser) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (hostIsPayUser) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // At a low level, a paying host shows the pay icon and hides the level icon, and a
                // non-paying host gets the reverse.
                payIconVisibility = hostIsPayUser ? 0 : 8;
            } else {
                payIconVisibility = 0;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                levelIconVisibility = hostIsPayUser ? 8 : 0;
            } else {
                levelIconVisibility = 0;
            }
        } else {
            payIconVisibility = 0;
            levelIconVisibility = 0;
        }
        // A level above one overrides the pay result: the level icon is shown and the pay icon
        // hidden. For example, level 3 with pay shows the level icon, and level 1 with pay shows
        // the pay icon. The zero defaults below are never written, because the view write uses the
        // same mask.
        if ((dirtyFlags & 0x8cbL) != 0) {
            if (hostConsumeLevelAboveOne) {
                levelIconVisibility = 0;
            }
            if (hostConsumeLevelAboveOne) {
                payIconVisibility = 8;
            }
        } else {
            payIconVisibility = 0;
            levelIconVisibility = 0;
        }
        if ((dirtyFlags & 0x82bL) != 0) {
                TextViewBindingAdapter.setText(this.nicknameView, hostNickname);
        }
        if ((dirtyFlags & 0x804L) != 0) {
                this.avatarView.setOnClickListener(presenterAvatarClickListener);
        }
        if ((dirtyFlags & 0xe0bL) != 0) {
                // Passes the host's user id and follower flag to
                // ViewBindingAdapters.setVisibilityForUser for the avatar.
                ViewBindingAdapters.setVisibilityForUser(this.avatarView, hostUserid, hostIsFollower);
        }
        if ((dirtyFlags & 0x90bL) != 0) {
                TextViewBindingAdapter.setText(this.verifiedReasonView, hostVerifiedReason);
                this.verifiedReasonView.setVisibility(verifiedReasonVisibility);
        }
        if ((dirtyFlags & 0x84bL) != 0) {
                // Mask 0x84b redraws the level image only for the level bit or a structural
                // change.
                ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, hostConsumeLevel);
        }
        if ((dirtyFlags & 0x8cbL) != 0) {
                this.levelIcon.setVisibility(levelIconVisibility);
                this.payIcon.setVisibility(payIconVisibility);
        }
        if ((dirtyFlags & 0x81bL) != 0) {
                // The logo is reloaded only when the logo URL, the host, the entity, the view
                // model or full refresh is dirty.
                ImageLoader.loadImage(this.logoView, hostLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
