/*
 * Binds one user row, where the row root, avatar, live marker, nickname, paid badge, level image
 * and verified-reason text all take values from a single User. setUser registers an observer on
 * that User and marks it dirty. After that, onChangeUser turns each per-property change notice
 * into its own dirty bit, so executeBindings rewrites only the views whose property changed. A new
 * User or a full invalidation sets bits that every view's mask contains, so all views are
 * rewritten together. The left and item_homepage_id views are only looked up by id and are never
 * bound.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

public class FujingaoyanItemLayoutBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These two views have ids but no binding tags, so they take slots 7 and 8, after the seven
   * tagged views in slots 0 to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.left, 7);
    sViewsWithIds.put(R.id.item_homepage_id, 8);
  }
  // views
  public final android.widget.ImageView levelImage;
  public final android.widget.LinearLayout homepageIdLayout;
  public final android.widget.TextView nicknameText;
  public final android.widget.TextView verifiedReasonText;
  public final android.widget.RelativeLayout leftLayout;
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.TextView mboundView2;
  public final android.widget.ImageView userLogoImage;
  public final android.widget.ImageView payUserImage;
  // variables
  private User mUser;

  public FujingaoyanItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The single observable slot, slot 0, holds the User and is watched for property changes.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.levelImage = (android.widget.ImageView) bindings[5];
    this.levelImage.setTag(null);
    this.homepageIdLayout = (android.widget.LinearLayout) bindings[8];
    this.nicknameText = (android.widget.TextView) bindings[3];
    this.nicknameText.setTag(null);
    this.verifiedReasonText = (android.widget.TextView) bindings[6];
    this.verifiedReasonText.setTag(null);
    // leftLayout and homepageIdLayout carry no binding tag, so unlike the other views they get no
    // setTag(null).
    this.leftLayout = (android.widget.RelativeLayout) bindings[7];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.userLogoImage = (android.widget.ImageView) bindings[1];
    this.userLogoImage.setTag(null);
    this.payUserImage = (android.widget.ImageView) bindings[4];
    this.payUserImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FujingaoyanItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fujingaoyan_item_layout_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FujingaoyanItemLayoutBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is the full-refresh bit, and it appears in every view's mask below.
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
      if (BR.usersItem == variableId) {
          setUser((User) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setUser(User User) {
    // Registration comes first, so the observer moves from the previous User to this one before
    // the rebind that reads it.
    updateRegistration(0, User);
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.usersItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeUser((User) object, fieldId);
    }
    return false;
  }
  /**
   * Each recognised property gets its own bit, as listed in the flag mapping, while BR._all sets
   * the whole-user bit 0x1. Unknown field ids return false, so no rebind is requested.
   */
  private boolean onChangeUser(User User, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        case BR.consumeLevel: {
            // consumeLevel
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        case BR.liveStatus: {
            // liveStatus
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        case BR.logourl: {
            // logourl
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        case BR.nickname: {
            // nickname
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        case BR.payUser: {
            // payUser
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        case BR.userid: {
            // userid
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        case BR.verifiedReason: {
            // verifiedReason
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
        User user = mUser;
        int liveStatusVisibility = 0;
        java.lang.String userNickname = null;
        android.view.View.OnClickListener userClickListener = null;
        java.lang.String userVerifiedReason = null;
        int userConsumeLevel = 0;
        int payUserVisibility = 0;
        int verifiedReasonVisibility = 0;
        java.lang.String sizedLogoUrl = null;

        // 0x1ff is any of bits 0 to 8. Each block below is gated by the whole-user bit, the
        // full-refresh bit and its own property bit, e.g. 0x105 for logourl.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x105L) != 0) {
                // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                sizedLogoUrl = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // read user.payUser != 1
                boolean notPayUser = (user != null ? user.getPayUser() : 0) != 1;
                if((dirtyFlags & 0x121L) != 0) {
                    if(notPayUser) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                payUserVisibility = notPayUser ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x141L) != 0 && user != null) {
                // read user.consumeLevel
                userConsumeLevel = user.getConsumeLevel();
            }
            if ((dirtyFlags & 0x109L) != 0) {
                // read user.liveStatus == 1
                boolean live = (user != null ? user.getLiveStatus() : 0) == 1;
                if((dirtyFlags & 0x109L) != 0) {
                    if(live) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                liveStatusVisibility = live ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (user != null) {
                    // read user.verifiedReason
                    userVerifiedReason = user.getVerifiedReason();
                }
                // Null or zero-length text hides the verified-reason view, yet the text is still
                // written, so any old text is overwritten.
                boolean verifiedReasonEmpty = TextUtils.isEmpty(userVerifiedReason);
                if((dirtyFlags & 0x181L) != 0) {
                    if(verifiedReasonEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                verifiedReasonVisibility = verifiedReasonEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x103L) != 0) {
                // read ItemClickListeners.userClickListener(user.userid)
                userClickListener = ItemClickListeners.userClickListener(user != null ? user.getUserid() : null);
            }
            if ((dirtyFlags & 0x111L) != 0 && user != null) {
                // read user.nickname
                userNickname = user.getNickname();
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // A null User leaves the level at its default of 0.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setIdentityLevelImage(this.levelImage, userConsumeLevel);
        }
        // Example: a nickname change sets only 0x10. Then 0x10 & 0x111 is nonzero but 0x10 & 0x105
        // is zero, so only nicknameText is rewritten.
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReasonText, userVerifiedReason);
            this.verifiedReasonText.setVisibility(verifiedReasonVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The listener is set on the row's root view, so the whole row acts as the tap target.
            this.mboundView0.setOnClickListener(userClickListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.mboundView2.setVisibility(liveStatusVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.userLogoImage, sizedLogoUrl);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.payUserImage.setVisibility(payUserVisibility);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.userid
        flag 2 (0x4L): user.logourl
        flag 3 (0x8L): user.liveStatus
        flag 4 (0x10L): user.nickname
        flag 5 (0x20L): user.payUser
        flag 6 (0x40L): user.consumeLevel
        flag 7 (0x80L): user.verifiedReason
        flag 8 (0x100L): null
    flag mapping end*/
}
