/*
 * Binds a user-card layout to a LiveMember, whose userCard entity supplies the profile fields, and
 * to a UserCardController that supplies listeners. Each setter and each entity property change
 * sets one bit in mDirtyFlags under the object's lock, and each setter also requests a rebind.
 * executeBindings takes a snapshot of those bits and recomputes only the values whose mask
 * overlaps it. While computing, it ORs higher branch bits into its local copy, and later decisions
 * read those bits before the values are pushed to the views. Comparing user ids with the logged-in
 * user from LoginRepository decides which follow and at controls appear. Fixed click and touch
 * callbacks route back here by sourceId and call the controller.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.action.UserCardController;
import com.mivator.live.entity.UserCardEntity;
import com.mivator.live_comment.model.LiveMember;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * Implementing both Listener interfaces lets the four callback wrappers built in the constructor
 * call back into this object with their sourceId.
 */
public class UserCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnTouchListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions get slots 16 to 21 and are found by id; slots 0 to 15 are
     * found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    	sViewsWithIds.put(R.id.card_top, 16);
    	sViewsWithIds.put(R.id.content, 17);
    	sViewsWithIds.put(R.id.radiogroup, 18);
    	sViewsWithIds.put(R.id.line, 19);
    	sViewsWithIds.put(R.id.avatar_container_out, 20);
    	sViewsWithIds.put(R.id.avatar_container, 21);
    }
    // views
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView5;
    private final android.widget.TextView mboundView6;
    public final android.widget.LinearLayout avatarContainer;
    public final android.widget.RelativeLayout avatarContainerOut;
    public final android.widget.ImageView avatar;
    private final android.widget.TextView mboundView11;
    public final android.widget.RelativeLayout cardTop;
    public final android.widget.TextView city;
    public final android.widget.LinearLayout content;
    public final android.widget.LinearLayout followContainer;
    public final android.widget.RelativeLayout cardRoot;
    public final android.view.View line;
    private final android.widget.ImageView mboundView15;
    public final android.widget.TextView nickname;
    public final android.widget.LinearLayout personal;
    public final android.widget.RadioGroup radiogroup;
    public final android.widget.TextView verifiedText;
    public final android.support.v4.view.ViewPager viewpager;
    public final android.widget.TextView voice;
    // variables
    private LiveMember vm;
    private UserCardController liveUserHandler;
    /**
     * Bits 0x1 to 0x10000 mark the entity as a whole or one of its properties, 0x2 the controller,
     * 0x4 the LiveMember and 0x20000 a full invalidation. The constructor replaces the starting -1
     * with 0x20000.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnTouchListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnTouchListener mCallback7;

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which holds the UserCardEntity in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1);
        // 22 is the slot count, one past the highest index, 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.avatarContainer = (android.widget.LinearLayout) bindings[21];
        this.avatarContainerOut = (android.widget.RelativeLayout) bindings[20];
        this.avatar = (android.widget.ImageView) bindings[14];
        this.avatar.setTag(null);
        this.cardTop = (android.widget.RelativeLayout) bindings[16];
        this.city = (android.widget.TextView) bindings[2];
        this.city.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[17];
        this.followContainer = (android.widget.LinearLayout) bindings[10];
        this.followContainer.setTag(null);
        this.cardRoot = (android.widget.RelativeLayout) bindings[1];
        this.cardRoot.setTag(null);
        this.line = (android.view.View) bindings[19];
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nickname = (android.widget.TextView) bindings[4];
        this.nickname.setTag(null);
        this.personal = (android.widget.LinearLayout) bindings[0];
        this.personal.setTag(null);
        this.radiogroup = (android.widget.RadioGroup) bindings[18];
        this.verifiedText = (android.widget.TextView) bindings[7];
        this.verifiedText.setTag(null);
        this.viewpager = (android.support.v4.view.ViewPager) bindings[9];
        this.viewpager.setTag(null);
        this.voice = (android.widget.TextView) bindings[8];
        this.voice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback6 = new android.databinding.generated.callback.OnTouchListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback7 = new android.databinding.generated.callback.OnTouchListener(this, 2);
        // The full-invalidation bit makes the first executeBindings attach these callbacks and
        // fill every view.
        invalidateAll();
    }

    public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below inflates layout_user_card
        // through DataBindingUtil and casts the result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UserCardBinding) DataBindingUtil.inflate(inflater, R.layout.layout_user_card, root, attachToRoot, bindingComponent);
    }

    public static UserCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as the root of layout_user_card; any other tag, including
        // null, throws.
        if (!"layout/layout_user_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserCardBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20000 is in every mask that executeBindings applies
                // to the stored bits, so the bits dropped here would be refreshed anyway.
                mDirtyFlags = 0x20000L;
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

    // variableId values are BR ids
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // modelView and listener are the only ids accepted here; false tells the caller the
        // variable is not part of this layout.
        switch(variableId) {
            case BR.modelView :
                setVm((LiveMember) variable);
                return true;
            case BR.listener :
                setLiveUserHandler((UserCardController) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVm(LiveMember Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 is in every mask derived from the member or its entity, so a new LiveMember
            // recomputes all of them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    public void setLiveUserHandler(UserCardController LiveUserHandler) {
        this.liveUserHandler = LiveUserHandler;
        synchronized(this) {
            // 0x2 reaches only the listener block in executeBindings. The fixed callbacks read
            // liveUserHandler when an event fires, not when they are bound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, the UserCardEntity registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEntity((UserCardEntity) object, fieldId);
        }
        return false;
    }

    // fieldId values are BR ids of the entity's bindable properties
    private boolean onChangeVmEntity(UserCardEntity entity, int fieldId) {
        // _all means any property may have changed, so 0x1 is set; like 0x4, it is in every entity
        // mask. Each later branch sets one bit for one property, so only the views that depend on
        // it refresh. An unknown fieldId marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.consumeLevel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.dataIsTrue) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.isEnableMute) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isFans) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.isFollower) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.logourl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.mute) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.payUser) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.userConsume) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.userid) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedReason) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.xynumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes that arrive during this pass
        // set new bits and lead to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserCardController liveUserHandler = this.liveUserHandler;
        boolean vmEntityDataIsTrue = false;
        int followTextColor = 0;
        LiveMember vm = this.vm;
        int vmEntityIsEnableMute = 0;
        String vmEntityNickname = null;
        String xynumberText = null;
        boolean verifiedReasonIsEmpty = false;
        boolean notFollowing = false;
        boolean entityIsSelf = false;
        int entitySelfVisibility = 0;
        int vmEntityMute = 0;
        int vmEntityConsumeLevel = 0;
        String verifiedLabel = null;
        String followedText = null;
        int payUserVisibility = 0;
        View.OnClickListener liveUserHandlerFollowClickListener;
        View.OnClickListener liveUserHandlerAtClickListener;
        View.OnClickListener liveUserHandlerMenuClickListener;
        ViewPager.OnPageChangeListener liveUserHandlerPageChangeListener;
        // With a null controller, all four listeners stay null, and the listener block further
        // down then removes any listeners set before.
        if ((dirtyFlags & 0x20002L) != 0 && liveUserHandler != null) {
            liveUserHandlerAtClickListener = liveUserHandler.atClickListener;
            liveUserHandlerFollowClickListener = liveUserHandler.followClickListener;
            liveUserHandlerPageChangeListener = liveUserHandler.pageChangeListener;
            liveUserHandlerMenuClickListener = liveUserHandler.menuClickListener;
        } else {
            liveUserHandlerFollowClickListener = null;
            liveUserHandlerAtClickListener = null;
            liveUserHandlerMenuClickListener = null;
            liveUserHandlerPageChangeListener = null;
        }
        boolean vmIsSelf;
        int vmSelfVisibility;
        String vmUserId;
        String vmEntityVerifiedReason;
        boolean vmIsNotSelf;
        String vmEntityCity;
        String vmRoomId;
        String avatarUrl;
        UserCardEntity vmEntity;
        // 0x3fffd covers bits 0x1 to 0x20000 except 0x2. A pass caused only by a controller change
        // skips this block and takes the reset branch.
        if ((dirtyFlags & 0x3fffdL) != 0) {
            // The member's memberId, held in vmRoomId, is used only by setAdminLabel, together
            // with the two mute fields.
            if ((dirtyFlags & 0x20035L) != 0 && vm != null) {
                vmRoomId = vm.memberId;
            } else {
                vmRoomId = null;
            }
            if ((dirtyFlags & 0x21035L) != 0) {
                if (vm != null) {
                    vmUserId = vm.userId;
                } else {
                    vmUserId = null;
                }
                // vmIsSelf is true only when vm.userId is non-null and equals the logged-in user
                // id.
                if ((dirtyFlags & 0x21005L) != 0) {
                    if (vmUserId != null) {
                        vmIsSelf = vmUserId.equals(LoginRepository.getInstance().getUserId());
                    } else {
                        vmIsSelf = false;
                    }
                    if ((dirtyFlags & 0x100000L) != 0) {
                        if (vmIsSelf) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    if ((dirtyFlags & 0x20004L) != 0) {
                        if (vmIsSelf) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    // Bit 0x100000000 records that vm's user is not the logged-in user. Later
                    // steps need it to compute roleVisibility and otherUserVisibility.
                    if ((dirtyFlags & 0x21005L) != 0) {
                        if (vmIsSelf) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE. When vm is the logged-in user,
                    // mboundView11 is hidden and the avatar is not clickable.
                    if ((dirtyFlags & 0x20004L) != 0) {
                        vmSelfVisibility = vmIsSelf ? 8 : 0;
                        vmIsNotSelf = !vmIsSelf;
                    } else {
                        vmSelfVisibility = 0;
                        vmIsNotSelf = false;
                    }
                } else {
                    vmSelfVisibility = 0;
                    vmIsSelf = false;
                    vmIsNotSelf = false;
                }
            } else {
                vmIsNotSelf = false;
                vmUserId = null;
                vmSelfVisibility = 0;
                vmIsSelf = false;
            }
            if (vm != null) {
                vmEntity = vm.userCard;
            } else {
                vmEntity = null;
            }
            // Re-points observable slot 0 at the entity vm holds now, so property changes on that
            // entity reach onFieldChange.
            updateRegistration(0, vmEntity);
            if ((dirtyFlags & 0x28005L) != 0) {
                // Asks ImageUrlUtils2 for the "150" size of logourl; when there is no entity it
                // passes null.
                avatarUrl = ImageUrlUtils2.getSizedUrl(vmEntity != null ? vmEntity.getLogourl() : null, "150");
            } else {
                avatarUrl = null;
            }
            if ((dirtyFlags & 0x20c05L) != 0) {
                if (vmEntity != null) {
                    vmEntityDataIsTrue = vmEntity.isDataIsTrue();
                }
                if ((dirtyFlags & 0x20c05L) != 0) {
                    // Bit 0x2000000 records that dataIsTrue holds; it later gates userConsumeText.
                    if (vmEntityDataIsTrue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000dL) != 0 && vmEntity != null) {
                vmEntityCity = vmEntity.getCity();
            } else {
                vmEntityCity = null;
            }
            if ((dirtyFlags & 0x20105L) != 0) {
                String vmEntityXynumber = vmEntity != null ? vmEntity.getXynumber() : null;
                // The xynumber is inserted into the card_yan_num format string, read from
                // mboundView6's resources.
                xynumberText = String.format(mboundView6.getResources().getString(R.string.card_yan_num), vmEntityXynumber);
            }
            if ((dirtyFlags & 0x20085L) != 0) {
                // Any payUser other than 1 hides mboundView5, including the 0 used when there is
                // no entity; payUser 1 shows it.
                boolean notPayUser = (vmEntity != null ? vmEntity.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x20085L) != 0) {
                    if (notPayUser) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                payUserVisibility = notPayUser ? 8 : 0;
            } else {
                payUserVisibility = 0;
            }
            if ((dirtyFlags & 0x20205L) != 0) {
                if (vmEntity != null) {
                    vmEntityVerifiedReason = vmEntity.getVerifiedReason();
                } else {
                    vmEntityVerifiedReason = null;
                }
                // TextUtils.isEmpty treats null and zero-length alike, so either one falls back to
                // the yan_live_user text below.
                verifiedReasonIsEmpty = TextUtils.isEmpty(vmEntityVerifiedReason);
                if ((dirtyFlags & 0x20205L) != 0) {
                    if (verifiedReasonIsEmpty) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                vmEntityVerifiedReason = null;
            }
            // When this is skipped, vmEntityIsEnableMute also keeps its initial 0.
            if ((dirtyFlags & 0x20035L) != 0 && vmEntity != null) {
                vmEntityIsEnableMute = vmEntity.getIsEnableMute();
                vmEntityMute = vmEntity.getMute();
            } else {
                vmEntityMute = 0;
            }
            if ((dirtyFlags & 0x26005L) != 0) {
                // isFollower 0, or no entity, counts as not following. The text then becomes
                // follow_string in xy_blue; otherwise isFans decides the text and the colour is
                // xy_gray_m.
                notFollowing = (vmEntity != null ? vmEntity.getIsFollower() : 0) == 0;
                if ((dirtyFlags & 0x22005L) != 0) {
                    if (notFollowing) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x26005L) != 0) {
                    if (notFollowing) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        // Bit 0x4000000000 marks that the user is being followed and gates the
                        // isFans lookup further down.
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x22005L) != 0) {
                    followTextColor = notFollowing ? getColorFromResource(mboundView13, R.color.xy_blue)
                            : getColorFromResource(mboundView13, R.color.xy_gray_m);
                }
            } else {
                notFollowing = false;
            }
            if ((dirtyFlags & 0x20045L) != 0 && vmEntity != null) {
                vmEntityNickname = vmEntity.getNickname();
            } else {
                vmEntityNickname = null;
            }
            // Compares the entity's own userid, not vm.userId, with the logged-in user id; both
            // results are used below.
            if ((dirtyFlags & 0x21005L) != 0) {
                String vmEntityUserid;
                if (vmEntity != null) {
                    vmEntityUserid = vmEntity.getUserid();
                } else {
                    vmEntityUserid = null;
                }
                if (vmEntityUserid != null) {
                    entityIsSelf = vmEntityUserid.equals(LoginRepository.getInstance().getUserId());
                } else {
                    entityIsSelf = false;
                }
                // 0x40000 is set only when vm.userId and the entity's userid both differ from the
                // logged-in user, the only case where roleVisibility matters.
                if ((dirtyFlags & 0x100000000L) != 0) {
                    if (entityIsSelf) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x21005L) != 0) {
                    if (entityIsSelf) {
                        dirtyFlags |= 0x200000L | 0x800000000L;
                    } else {
                        // 0x100000 marks the entity as someone else and asks for
                        // otherUserBackground further down.
                        dirtyFlags |= 0x100000L | 0x400000000L;
                    }
                }
                // followContainer and mboundView13 are GONE when the entity is the logged-in user.
                entitySelfVisibility = entityIsSelf ? 8 : 0;
            } else {
                entitySelfVisibility = 0;
                entityIsSelf = false;
            }
            // When skipped, or with no entity, the level stays 0.
            if ((dirtyFlags & 0x30005L) != 0 && vmEntity != null) {
                vmEntityConsumeLevel = vmEntity.getConsumeLevel();
            }
        } else {
            // Reached when only the controller changed. No view depending on these values is
            // written, because none of their masks include 0x2.
            avatarUrl = null;
            vmEntityDataIsTrue = false;
            followTextColor = 0;
            vmRoomId = null;
            vmEntityCity = null;
            vmIsNotSelf = false;
            vmUserId = null;
            vmSelfVisibility = 0;
            vmIsSelf = false;
            vmEntityVerifiedReason = null;
            vmEntity = null;
        }
        int roleVisibility;
        // vm.role is read only under 0x40000; otherwise roleVisibility stays 0 (visible). A null
        // vm counts as role 0.
        if ((dirtyFlags & 0x40000L) != 0) {
            // role 3 hides the button
            boolean vmRoleIs3 = (vm != null ? vm.role : 0) == 3;
            if ((dirtyFlags & 0x40000L) != 0) {
                if (vmRoleIs3) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            roleVisibility = vmRoleIs3 ? 8 : 0;
        } else {
            roleVisibility = 0;
        }
        // When the entity is someone else, this picks white_bottom_solid_radiu_shape if vm is the
        // logged-in user and white_bottom_right_solid_radiu_shape otherwise. It is null without
        // 0x100000.
        Drawable otherUserBackground = (dirtyFlags & 0x100000L) != 0
                ? vmIsSelf ? getDrawableFromResource(mboundView13, R.drawable.white_bottom_solid_radiu_shape)
                : getDrawableFromResource(mboundView13, R.drawable.white_bottom_right_solid_radiu_shape) : null;
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // When the user is being followed, isFans 1 shows isDouble and any other value shows
            // isFollowing.
            boolean isFans = (vmEntity != null ? vmEntity.getIsFans() : 0) == 1;
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (isFans) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            followedText = isFans ? mboundView13.getResources().getString(R.string.isDouble)
                    : mboundView13.getResources().getString(R.string.isFollowing);
        }
        // userConsume becomes text only when dataIsTrue holds; for example, 1200 becomes "1200".
        String userConsumeText = (dirtyFlags & 0x2000000L) != 0 ? String.valueOf(vmEntity != null ? vmEntity.getUserConsume() : 0) : null;
        if ((dirtyFlags & 0x20205L) != 0) {
            // A null or zero-length verifiedReason shows yan_live_user; otherwise the reason
            // itself is shown.
            verifiedLabel = verifiedReasonIsEmpty ? verifiedText.getResources().getString(R.string.yan_live_user) : vmEntityVerifiedReason;
        }
        // Example: logged-in user u1, vm.userId u2, entity userid u3, role 3. vmIsSelf and
        // entityIsSelf are false, bits 0x100000000 and 0x40000 are set, roleVisibility is 8, this
        // value is 8 and atVisibility hides mboundView12. With role 1 it would be 0, so
        // mboundView12 would be shown.
        int otherUserVisibility = (dirtyFlags & 0x100000000L) != 0 ? entityIsSelf ? 8 : roleVisibility : 0;
        // The logged-in user's own card gets white_bottom_left_solid_radiu_shape; any other card
        // gets otherUserBackground.
        Drawable followBackground = (dirtyFlags & 0x21005L) != 0
                ? entityIsSelf ? getDrawableFromResource(mboundView13, R.drawable.white_bottom_left_solid_radiu_shape) : otherUserBackground : null;
        // voice shows the consume amount only when dataIsTrue; otherwise it shows the null_text
        // resource.
        String consumeText = (dirtyFlags & 0x20c05L) != 0 ? vmEntityDataIsTrue ? userConsumeText : voice.getResources().getString(R.string.null_text) : null;
        String followText = (dirtyFlags & 0x26005L) != 0 ? notFollowing ? mboundView13.getResources().getString(R.string.follow_string) : followedText : null;
        // When vm is the logged-in user, mboundView12 is hidden outright; otherwise the self and
        // role rule above decides.
        int atVisibility = (dirtyFlags & 0x21005L) != 0 ? vmIsSelf ? 8 : otherUserVisibility : 0;
        if ((dirtyFlags & 0x20004L) != 0) {
            this.avatar.setClickable(vmIsNotSelf);
            mboundView11.setVisibility(vmSelfVisibility);
        }
        if ((dirtyFlags & 0x28005L) != 0) {
            ImageLoader.loadImage(this.avatar, avatarUrl);
        }
        // Only a full invalidation attaches the four fixed callbacks. They read the controller
        // when fired, so a new controller does not require attaching them again.
        if ((dirtyFlags & 0x20000L) != 0) {
            ViewBindingAdapters.setThrottledClickListener(this.avatar, mCallback5);
            this.cardRoot.setOnTouchListener(mCallback7);
            ViewBindingAdapters.setThrottledClickListener(mboundView11, mCallback4);
            this.personal.setOnTouchListener(mCallback6);
        }
        if ((dirtyFlags & 0x2000dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, vmEntityCity);
        }
        if ((dirtyFlags & 0x21005L) != 0) {
            this.followContainer.setVisibility(entitySelfVisibility);
            mboundView12.setVisibility(atVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(mboundView13, followBackground);
            mboundView13.setVisibility(entitySelfVisibility);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            ViewBindingAdapters.setThrottledClickListener(mboundView12, liveUserHandlerAtClickListener);
            ViewBindingAdapters.setThrottledClickListener(mboundView13, liveUserHandlerFollowClickListener);
            ViewBindingAdapters.setThrottledClickListener(mboundView3, liveUserHandlerMenuClickListener);
            this.viewpager.setOnPageChangeListener(liveUserHandlerPageChangeListener);
        }
        if ((dirtyFlags & 0x26005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView13, followText);
        }
        if ((dirtyFlags & 0x22005L) != 0) {
            mboundView13.setTextColor(followTextColor);
        }
        if ((dirtyFlags & 0x30005L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(mboundView15, vmEntityConsumeLevel);
        }
        if ((dirtyFlags & 0x20035L) != 0) {
            // setAdminLabel takes the member's userId and memberId plus the mute flags, which is
            // why changes to isEnableMute (0x10) or mute (0x20) refresh it.
            ViewBindingAdapters.setAdminLabel(mboundView3, vmUserId, vmRoomId, vmEntityIsEnableMute, vmEntityMute);
        }
        if ((dirtyFlags & 0x20085L) != 0) {
            mboundView5.setVisibility(payUserVisibility);
        }
        if ((dirtyFlags & 0x20105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(mboundView6, xynumberText);
        }
        if ((dirtyFlags & 0x20045L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, vmEntityNickname);
        }
        if ((dirtyFlags & 0x20205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedText, verifiedLabel);
        }
        if ((dirtyFlags & 0x20c05L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.voice, consumeText);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_1) {
        // sourceId 4 comes from the avatar's callback and 3 from mboundView11's; both open the
        // user detail. With no controller, the click does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                UserCardController liveUserHandler = this.liveUserHandler;
                if (liveUserHandler != null) {
                    liveUserHandler.openUserDetail(callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UserCardController liveUserHandler = this.liveUserHandler;
                if (liveUserHandler != null) {
                    liveUserHandler.openUserDetail(callbackArg_1);
                }
                break;
            }
        }
    }

    /**
     * Touch sourceId 1 comes from personal and calls onTouchDismiss; 2 comes from cardRoot and
     * calls onTouchPass. The controller's result says whether the event is consumed, and with no
     * controller false is returned so the touch is not consumed.
     */
    @Override
    public final boolean _internalCallbackOnTouch(int sourceId, android.view.View callbackArg_1, MotionEvent callbackArg_2) {
        boolean result = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                UserCardController liveUserHandler = this.liveUserHandler;
                if (liveUserHandler != null) {
                    result = liveUserHandler.onTouchDismiss(callbackArg_2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserCardController liveUserHandler = this.liveUserHandler;
                if (liveUserHandler != null) {
                    result = liveUserHandler.onTouchPass(callbackArg_2);
                }
                break;
            }
        }
        return result;
    }
}
