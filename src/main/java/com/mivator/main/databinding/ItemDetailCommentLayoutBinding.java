/*
 * Binds one CommentEntity to a comment row: author avatar, nickname, VIP and level icons, linked
 * content text and a formatted time. The comment itself is not observed; its author User is.
 * executeBindings re-registers that author in slot 0 each time it runs with any bits set, so a new
 * comment moves observation to its own author. onChangeFromUser maps author property changes to
 * bits, and executeBindings snapshots and clears mDirtyFlags and updates only views whose mask
 * matches.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.common.utils.DateUtils;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.helper.TextLinkHelper;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.AutoLinkTextView;
import main.mmwork.com.mmworklib.image.ImageLoader;

import java.util.Date;

public class ItemDetailCommentLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView avatarImage;
    public final ImageView levelIcon;
    public final TextView nicknameText;
    public final ImageView vipIcon;
    /**
     * Bit 1 means the author changed as a whole, 2 a new comment, 4 through 0x20 single author
     * properties and 0x40 a full refresh. Bits 0x80 and 0x100 appear only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private CommentEntity mComment;
    private final RelativeLayout mboundView0;
    private final AutoLinkTextView mboundView5;
    private final TextView mboundView6;
    public final LinearLayout userInfoLayout;

    static {
        // userInfoLayout is found by id in slot 7 and is never bound to data.
        sViewsWithIds.put(R.id.ll_user_info, 7);
    }

    public ItemDetailCommentLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used only for the comment's author.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.levelIcon = (ImageView) bindings[4];
        this.levelIcon.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.userInfoLayout = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (AutoLinkTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.vipIcon = (ImageView) bindings[3];
        this.vipIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemDetailCommentLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws instead of binding mismatched views.
        if (!"layout/item_detail_comment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailCommentLayoutBinding(bindingComponent, view);
    }

    // Maps a changed field of the comment's author to its dirty flag.
    private boolean onChangeFromUser(User fromUser, int fieldId) {
        // A nickname change, for example, sets 8, and only the nickname mask 0x4b matches
        // afterwards; unlisted ids return false.
        switch (fieldId) {
            case BR._all:
                synchronized (ItemDetailCommentLayoutBinding.this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case BR.consumeLevel:
                synchronized (ItemDetailCommentLayoutBinding.this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            case BR.logourl:
                synchronized (ItemDetailCommentLayoutBinding.this) {
                    mDirtyFlags |= 4;
                }
                return true;
            case BR.nickname:
                synchronized (ItemDetailCommentLayoutBinding.this) {
                    mDirtyFlags |= 8;
                }
                return true;
            case BR.payUser:
                synchronized (ItemDetailCommentLayoutBinding.this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    public void setComment(CommentEntity comment) {
        // No registration happens here; the new comment's author is read and observed in the next
        // executeBindings.
        this.mComment = comment;
        synchronized (this) {
            // Bit 2 is in every mask, so a new comment refreshes all views.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.commentEntity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.commentEntity:
                setComment((CommentEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFromUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String commentSystime = null;
        String fromUserLogourl = null;
        CommentEntity comment = mComment;
        View.OnClickListener itemAvatarImageAndroidOnClickListenerItemClickListenersUserClickListenerCommentFromuserid = null;
        User fromUser = null;
        int fromUserPayUserViewVISIBLEVipIconAndroidViewViewGONE = 0;
        String fromUserNickname = null;
        int fromUserConsumeLevel = 0;

        // Any pending bit re-reads the author from the comment; a null comment yields a null
        // author, which leaves slot 0 watching nothing.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (comment != null) {
                fromUser = comment.getFromUser();
            }
            // Registering here keeps slot 0 tied to whichever author the current comment has, so
            // that author's later changes reach onChangeFromUser.
            updateRegistration(0, fromUser);

            if ((dirtyFlags & 0x53L) != 0) {
                // Only payUser exactly 1 shows the VIP icon; a null author counts as 0 and hides
                // it.
                boolean fromUserNotPayUser = (fromUser != null ? fromUser.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x53L) != 0) {
                    if (fromUserNotPayUser) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                fromUserPayUserViewVISIBLEVipIconAndroidViewViewGONE = fromUserNotPayUser ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x47L) != 0) {
                // The avatar URL goes through ImageUrlUtils2 with the size argument "150"; a null
                // author passes null.
                fromUserLogourl = ImageUrlUtils2.getSizedUrl(fromUser != null ? fromUser.getLogourl() : null, "150");
            }
            if ((dirtyFlags & 0x4bL) != 0 && fromUser != null) {
                fromUserNickname = fromUser.getNickname();
            }
            if ((dirtyFlags & 0x63L) != 0 && fromUser != null) {
                fromUserConsumeLevel = fromUser.getConsumeLevel();
            }
            // Mask 0x42 holds no author bits: the commenter id, time and content come from the
            // comment, which is not observed, so they refresh only on a new comment or a full
            // refresh.
            if ((dirtyFlags & 0x42L) != 0) {
                String commentFromuserid = null;
                Date systime = null;
                if (comment != null) {
                    commentFromuserid = comment.getFromuserid();
                    systime = comment.getSystime();
                }
                itemAvatarImageAndroidOnClickListenerItemClickListenersUserClickListenerCommentFromuserid = ItemClickListeners.userClickListener(commentFromuserid);
                commentSystime = DateUtils.formatDate(systime);
            }
        }

        if ((dirtyFlags & 0x63L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, fromUserConsumeLevel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // TextLinkHelper receives the whole comment, null included, and fills the
            // AutoLinkTextView from it.
            TextLinkHelper.setCommentContent(this.mboundView5, comment);
            TextViewBindingAdapter.setText(this.mboundView6, commentSystime);
            this.avatarImage.setOnClickListener(itemAvatarImageAndroidOnClickListenerItemClickListenersUserClickListenerCommentFromuserid);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, fromUserNickname);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            this.vipIcon.setVisibility(fromUserPayUserViewVISIBLEVipIconAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            ImageLoader.loadImage(this.avatarImage, fromUserLogourl);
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
        synchronized (this) {
            // 0x40 alone is in every mask, so a full refresh needs no other bits.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
