/*
 * Binds a user-detail state and a presenter to a profile header: seventeen view slots plus one
 * included title binding. Setters and observable change callbacks OR bits into a shared dirty mask
 * under the object's lock. executeBindings takes and clears that mask. It then walks from the
 * state to the detail entity, the user and the counter, re-registering an observer on each, and
 * writes only the views whose mask bits are set. The included title binding receives the same
 * presenter and state and is executed and invalidated together with this binding.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.userdetail.entity.UserIsMyselfEntity;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.viewmodel.UserDetailState;

public class HeadUserDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button chatButton;
    public final LinearLayout dotsLayout;
    public final Button followButton;
    public final TextView followCountText;
    public final TextView fansCountText;
    // Pending changes; bit 0x4000 forces every binding to be refreshed.
    private long mDirtyFlags;
    /**
     * Supplies the three click listeners; a change sets bit 16, which reaches only the listener
     * views and the title binding.
     */
    private UserDetailPresenter mHandlers;
    /**
     * Root of the bound data; its detail and pageState fields lead to every observed object.
     */
    private UserDetailState mUserDetailState;
    private final LinearLayout distanceLayout;
    public final TextView lastSeenText;
    public final RelativeLayout rootLayout;
    private final RelativeLayout mboundView1;
    private final LinearLayout mboundView11;
    private final LinearLayout mboundView13;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView6;
    private final LinearLayout mboundView7;
    private final TitleUserdetaileBinding mboundView0;
    public final TextView visitCountText;

    static {
        // View slot 1 includes the title layout, whose binding is stored at slot 15 of the 17-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"title_userdetaile"}, new int[]{15}, new int[]{R.layout.title_userdetaile});
        sViewsWithIds = new SparseIntArray();
        // The dots layout has no binding expression, so it is found by id and stored at slot 16;
        // it is the only view located this way.
        sViewsWithIds.put(R.id.dots_ll, 16);
    }

    public HeadUserDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable local fields: 0 user, 1 counter, 2 detail entity, 3
        // page state, matching onFieldChange.
        super(bindingComponent, root, 4);
        // Marks everything dirty until invalidateAll below replaces the mask with the full-refresh
        // bit.
        this.mDirtyFlags = -1;
        // Collects the views into slots by their binding positions; slot 15 holds the included
        // title binding and slot 16 the dots view.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.chatButton = (Button) bindings[8];
        // Clears the tag used to find the view during mapping; the same is done for each tagged
        // view below.
        this.chatButton.setTag(null);
        this.dotsLayout = (LinearLayout) bindings[16];
        this.followButton = (Button) bindings[9];
        this.followButton.setTag(null);
        this.followCountText = (TextView) bindings[14];
        this.followCountText.setTag(null);
        this.fansCountText = (TextView) bindings[12];
        this.fansCountText.setTag(null);
        this.distanceLayout = (LinearLayout) bindings[2];
        this.distanceLayout.setTag(null);
        this.lastSeenText = (TextView) bindings[3];
        this.lastSeenText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // The included binding is a binding, not a view, so it gets no tag reset.
        this.mboundView0 = (TitleUserdetaileBinding) bindings[15];
        this.visitCountText = (TextView) bindings[10];
        this.visitCountText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view and the title binding.
        invalidateAll();
    }

    public static HeadUserDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the expected layout tag is accepted; any other tag, including null,
        // raises a RuntimeException that reports the tag.
        if ("layout/head_user_detail_0".equals(view.getTag())) {
            return new HeadUserDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Maps a user change to a dirty bit: whole object 1, counter 2, distance 64, field id 125 128,
     * isFollower 256, isFans 512, visitCount 1024. Any other field returns false, so no rebind is
     * requested.
     */
    private boolean onChangeUser(User user, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.counter) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.distance) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.isFans) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == BR.isFollower) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 125) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != BR.visitCount) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    /**
     * A whole-counter change sets bit 2, the same bit the user sets when its counter reference
     * changes, so the counter is refetched and re-registered; fanscount 2048 and followcount 4096
     * refresh only their own text.
     */
    private boolean onChangeCounter(UserCounter userCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.fanscount) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId != BR.followcount) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
    }

    /**
     * A whole-entity change sets 4, while a new user on the entity reuses bit 1 so the user is
     * refetched and re-registered.
     */
    private boolean onChangeEntity(PUserDetailEntity pUserDetailEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != BR.user) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Page-state changes set 8 for the whole object and 8192 for myselt; both reach only the
     * visibility mask 0x6028.
     */
    private boolean onChangeMyself(UserIsMyselfEntity userIsMyselfEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.myselt) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
    }

    /**
     * Sets bit 16, read only by the 0x4010 branches, then reports the listener variable as changed
     * and schedules a rebind.
     */
    public void setHandlers(UserDetailPresenter Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 32 appears in almost every mask because the state is the root of the detail, user,
     * counter and page state, so a new state refreshes nearly the whole header.
     */
    public void setUserDetailState(UserDetailState UserDetailState) {
        this.mUserDetailState = UserDetailState;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setHandlers((UserDetailPresenter) variable);
                return true;
            case BR.modelView:
                setUserDetailState((UserDetailState) variable);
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
                return onChangeCounter((UserCounter) object, fieldId);
            case 2:
                return onChangeEntity((PUserDetailEntity) object, fieldId);
            case 3:
                return onChangeMyself((UserIsMyselfEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a change arriving while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserDetailPresenter handlers = this.mHandlers;
        View.OnClickListener fansClickListener = null;
        UserDetailState userDetailState = this.mUserDetailState;
        long latestLocTime = 0;
        Integer visitCount = null;
        View.OnClickListener followsClickListener = null;
        String supportCountString = null;
        View.OnClickListener chatClickListener = null;
        String distance = null;
        String fansCountString = null;
        PUserDetailEntity userDetailEntity = null;
        int supportVisibility = 0;
        int distanceVisibility = 0;
        int notFollowing = 0;
        String followCountString = null;
        // Listeners are read only when the presenter changed or everything is invalid; with a null
        // presenter they stay null and the views' click listeners are cleared.
        if ((dirtyFlags & 0x4010L) != 0 && handlers != null) {
            fansClickListener = handlers.fansClickListener;
            followsClickListener = handlers.followClickListener;
            chatClickListener = handlers.messageClickListener;
        }
        int myselfVisibility;
        int followTextColor;
        User user;
        int otherUserVisibility;
        Drawable followBackground;
        // 0x7fef is every bit except the presenter's 16, so a presenter-only change skips all data
        // lookups below.
        if ((dirtyFlags & 0x7fefL) != 0) {
            // 0x5fe7 covers everything that depends on the detail entity, leaving out the
            // page-state bits 8 and 8192.
            if ((dirtyFlags & 0x5fe7L) != 0) {
                if (userDetailState != null) {
                    userDetailEntity = userDetailState.detail;
                }
                // Registering slot 2 before reading the user lets later entity changes, including
                // a new user, reach onChangeEntity.
                updateRegistration(2, userDetailEntity);
                if (userDetailEntity != null) {
                    user = userDetailEntity.getUser();
                } else {
                    user = null;
                }
                updateRegistration(0, user);
                // Fires on the user, entity, state, distance, field-125 and full-refresh bits; a
                // null user leaves distance null and latestLocTime 0.
                if ((dirtyFlags & 0x40e5L) != 0) {
                    if (user != null) {
                        latestLocTime = user.getLatestLocTime();
                        distance = user.getDistance();
                    }
                    if ((dirtyFlags & 0x4065L) != 0) {
                        int distanceMissing;
                        if (distance == null) {
                            distanceMissing = 1;
                        } else {
                            distanceMissing = 0;
                        }
                        // Bits above 0x4000 record which branch of a conditional was taken.
                        if ((dirtyFlags & 0x4065L) != 0) {
                            if (distanceMissing != 0) {
                                dirtyFlags |= 0x4000000L;
                            } else {
                                dirtyFlags |= 0x2000000L;
                            }
                        }
                        // A null distance hides the distance row (8 is View.GONE, 0 View.VISIBLE);
                        // an empty string still counts as present.
                        distanceVisibility = distanceMissing != 0 ? 8 : 0;
                    }
                }
                if ((dirtyFlags & 0x4425L) != 0 && user != null) {
                    visitCount = user.getVisitCount();
                }
                // Example: a fanscount change sets 0x800, so 0x5827 matches and the counter is
                // reread. 0x4827 matches and refreshes the fans text, while 0x4027 and 0x5027 do
                // not, so the support and follow counts stay untouched.
                if ((dirtyFlags & 0x5827L) != 0) {
                    UserCounter counter;
                    if (user != null) {
                        counter = user.getCounter();
                    } else {
                        counter = null;
                    }
                    updateRegistration(1, counter);
                    if ((dirtyFlags & 0x4827L) != 0) {
                        // A missing counter shows as "0" rather than blank.
                        fansCountString = String.valueOf(counter != null ? counter.getFanscount() : 0);
                    }
                    if ((dirtyFlags & 0x4027L) != 0) {
                        int supportCount;
                        if (counter != null) {
                            supportCount = counter.supportCount;
                        } else {
                            supportCount = 0;
                        }
                        int noSupport;
                        // A zero support count, including one from a missing counter, hides the
                        // support row.
                        if (supportCount == 0) {
                            noSupport = 1;
                        } else {
                            noSupport = 0;
                        }
                        supportCountString = String.valueOf(supportCount);
                        if ((dirtyFlags & 0x4027L) != 0) {
                            if (noSupport != 0) {
                                dirtyFlags |= 0x1000000L;
                            } else {
                                dirtyFlags |= 0x800000L;
                            }
                        }
                        supportVisibility = noSupport != 0 ? 8 : 0;
                    }
                    if ((dirtyFlags & 0x5027L) != 0) {
                        followCountString = String.valueOf(counter != null ? counter.getFollowcount() : 0);
                    }
                }
                if ((dirtyFlags & 0x4325L) != 0) {
                    // Only isFollower equal to 0 counts as not following; any other value, such as
                    // 1 or 2, counts as following.
                    if ((user != null ? user.getIsFollower() : 0) == 0) {
                        notFollowing = 1;
                    } else {
                        notFollowing = 0;
                    }
                    if ((dirtyFlags & 0x4325L) != 0) {
                        if (notFollowing != 0) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            // Unlike most branch bits, 0x8000 is read below to decide whether the
                            // text must be chosen between the two following labels.
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x4125L) != 0) {
                        if (notFollowing != 0) {
                            dirtyFlags = 0x40000000L | (0x40000L | dirtyFlags);
                        } else {
                            dirtyFlags = 0x20000000L | (0x20000L | dirtyFlags);
                        }
                    }
                    if ((dirtyFlags & 0x4125L) != 0) {
                        // Not following gives black text on the white button shape; following
                        // gives white text on the black shape.
                        followTextColor = notFollowing != 0
                                ? getColorFromResource(this.followButton, R.color.black)
                                : getColorFromResource(this.followButton, R.color.white);
                        followBackground = notFollowing != 0
                                ? getDrawableFromResource(this.followButton, R.drawable.shape_white_button)
                                : getDrawableFromResource(this.followButton, R.drawable.shape_black_button);
                    } else {
                        followBackground = null;
                        followTextColor = 0;
                    }
                } else {
                    followBackground = null;
                    followTextColor = 0;
                }
            } else {
                // Only page state or presenter bits are set here, so the detail-derived values
                // keep defaults; none of the output masks that use them match in this case.
                followBackground = null;
                notFollowing = 0;
                distanceVisibility = 0;
                fansCountString = null;
                distance = null;
                supportCountString = null;
                user = null;
                visitCount = null;
                followCountString = null;
                supportVisibility = 0;
                followTextColor = 0;
                latestLocTime = 0;
            }
            // Covers the page state's own bits 8 and 8192 and the state bit 32.
            if ((dirtyFlags & 0x6028L) != 0) {
                UserIsMyselfEntity myselfEntity;
                if (userDetailState != null) {
                    myselfEntity = userDetailState.pageState;
                } else {
                    myselfEntity = null;
                }
                // Registering slot 3 lets a change of myselt alone, bit 8192, reach onChangeMyself
                // and toggle the two views.
                updateRegistration(3, myselfEntity);
                boolean isMyself;
                if (myselfEntity != null) {
                    isMyself = myselfEntity.isMyselt();
                } else {
                    isMyself = false;
                }
                if ((dirtyFlags & 0x6028L) != 0) {
                    if (isMyself) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000L;
                    }
                }
                // When isMyselt is true, image 6 shows and layout 7 is GONE; otherwise the
                // reverse, so exactly one of them is visible.
                myselfVisibility = isMyself ? 0 : 8;
                otherUserVisibility = isMyself ? 8 : 0;
            } else {
                otherUserVisibility = 0;
                myselfVisibility = 0;
            }
        } else {
            followCountString = null;
            followBackground = null;
            notFollowing = 0;
            distanceVisibility = 0;
            supportVisibility = 0;
            fansCountString = null;
            otherUserVisibility = 0;
            myselfVisibility = 0;
            distance = null;
            supportCountString = null;
            followTextColor = 0;
            user = null;
        }
        String followText;
        // Runs only when the user is followed; isFans equal to 1 picks the isDouble label, and any
        // other value picks isFollowing.
        if ((dirtyFlags & 0x8000L) != 0) {
            int isFans;
            if ((user != null ? user.getIsFans() : 0) == 1) {
                isFans = 1;
            } else {
                isFans = 0;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (isFans != 0) {
                    dirtyFlags = 0x10000000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x8000000L | dirtyFlags;
                }
            }
            followText = isFans != 0 ? this.followButton.getResources().getString(R.string.isDouble)
                    : this.followButton.getResources().getString(R.string.isFollowing);
        } else {
            followText = null;
        }
        // When not following, the isFollow label overrides; when 0x4325 is clear the text is not
        // written, so this null is never applied.
        if ((dirtyFlags & 0x4325L) != 0) {
            if (notFollowing != 0) {
                followText = this.followButton.getResources().getString(R.string.isFollow);
            }
        } else {
            followText = null;
        }
        // Background and colour depend only on isFollower, so mask 0x4125 leaves out isFans bit
        // 512, which changes just the text.
        if ((dirtyFlags & 0x4125L) != 0) {
            ViewBindingAdapter.setBackground(this.followButton, followBackground);
            this.followButton.setTextColor(followTextColor);
        }
        if ((dirtyFlags & 0x4325L) != 0) {
            TextViewBindingAdapter.setText(this.followButton, followText);
        }
        if ((dirtyFlags & 0x4025L) != 0) {
            // The toggle listener receives the user object itself and is reset only when the user
            // or its parents change, not on field updates.
            ViewBindingAdapters.setFollowToggleListener(this.followButton, user);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            this.chatButton.setOnClickListener(chatClickListener);
            // The included title binding gets the same presenter as its click handler.
            this.mboundView0.setClickHandler(handlers);
            this.mboundView11.setOnClickListener(fansClickListener);
            this.mboundView13.setOnClickListener(followsClickListener);
        }
        if ((dirtyFlags & 0x40e5L) != 0) {
            // Distance and latestLocTime go through one adapter, so a change flagged by bit 64 or
            // 128 rewrites the whole last-seen text.
            ViewBindingAdapters.setNameAndTime(this.lastSeenText, distance, latestLocTime);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            this.mboundView0.setPresenter(userDetailState);
        }
        if ((dirtyFlags & 0x4065L) != 0) {
            this.distanceLayout.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 0x4027L) != 0) {
            this.mboundView4.setVisibility(supportVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, supportCountString);
        }
        if ((dirtyFlags & 0x6028L) != 0) {
            this.mboundView6.setVisibility(myselfVisibility);
            this.mboundView7.setVisibility(otherUserVisibility);
        }
        if ((dirtyFlags & 0x5027L) != 0) {
            TextViewBindingAdapter.setText(this.followCountText, followCountString);
        }
        if ((dirtyFlags & 0x4827L) != 0) {
            TextViewBindingAdapter.setText(this.fansCountText, fansCountString);
        }
        if ((dirtyFlags & 0x4425L) != 0) {
            // The Integer visit count, possibly null, goes straight to the shared adapter with no
            // string conversion here.
            ViewBindingAdapters.setFansCountText(this.visitCountText, visitCount);
        }
        // Runs last so the title binding applies the presenter and state set on it in this pass.
        this.mboundView0.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the bits rather than ORing them, since the full-refresh bit alone matches every
     * mask that writes a view; the title binding is invalidated too, so both refresh together.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }
}
