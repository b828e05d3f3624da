/*
 * Binds one comment entity to a list-item layout. setComment stores the entity and observes it,
 * each property notification sets a bit in dirtyFlags, and a later executeBindings pass reads and
 * clears those bits and refreshes only the views whose masks they hit. Texts come from the entity
 * and from the CommentUtils and XyDateUtil helpers, and images are loaded through ImageLoader with
 * sized URLs. The portrait's click listener is built from the user id. Every read and write of
 * dirtyFlags happens under the object's lock, so a change that arrives during a pass is kept for
 * the next pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.main.BR;
import com.mivator.service.util.XyDateUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.listener.ItemClickListeners;
import com.mivator.main.R;
import com.mivator.mycomment.CommentUtils;
import com.mivator.mycomment.entity.CommentEntity;
import com.mivator.widget.CustomImageView;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * 评论
 */
public class CommentItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to slots 10 to 12 of the bindings
     * array that the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_comment_portrait_layout, 10);
        sViewsWithIds.put(R.id.user_name_layout, 11);
        sViewsWithIds.put(R.id.my_comment_src_portrait_layout, 12);
    }
    // views
    public final TextView commentText;
    public final LinearLayout portraitLayout;
    public final TextView nameText;
    public final TextView topicText;
    public final TextView timeText;
    public final ImageView levelImage;
    public final TextView nickNameText;
    public final CustomImageView portraitImage;
    public final RelativeLayout portraitContainer;
    public final ImageView srcPortraitImage;
    public final RelativeLayout srcPortraitContainer;
    public final ImageView payMarkImage;
    public final LinearLayout userNameLayout;
    /**
     * May be null: executeBindings null-checks every getter, which leaves the nickname, topic and
     * time inputs null, passes level 0 and hides the pay mark.
     */
    private CommentEntity comment;

    /**
     * The -1 start value never reaches a pass, because the constructor calls invalidateAll(),
     * which overwrites it with 0x100.
     */
    private long dirtyFlags = -1;
    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed-object slot, used as slot 0 for the comment
        // entity in setComment().
        super(bindingComponent, root, 1);
        // Collects the 13 views of the layout; views with binding expressions sit in slots 0 to 9,
        // and the id-only views in slots 10 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.commentText = (TextView) bindings[5];
        // The bound views have their layout tags cleared; the id-only containers keep theirs.
        this.commentText.setTag(null);
        this.portraitLayout = (LinearLayout) bindings[0];
        this.portraitLayout.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.topicText = (TextView) bindings[8];
        this.topicText.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        this.levelImage = (ImageView) bindings[4];
        this.levelImage.setTag(null);
        this.nickNameText = (TextView) bindings[2];
        this.nickNameText.setTag(null);
        this.portraitImage = (CustomImageView) bindings[1];
        this.portraitImage.setTag(null);
        this.portraitContainer = (RelativeLayout) bindings[10];
        this.srcPortraitImage = (ImageView) bindings[6];
        this.srcPortraitImage.setTag(null);
        this.srcPortraitContainer = (RelativeLayout) bindings[12];
        this.payMarkImage = (ImageView) bindings[3];
        this.payMarkImage.setTag(null);
        this.userNameLayout = (LinearLayout) bindings[11];
        setRootTag( root);
        // Marks a full rebind, so the first pass fills every view even before a comment is set.
        invalidateAll();
    }

    public static CommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other tag, including null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/listview_item_commentlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit; every mask tested in executeBindings() includes it, so the next
                // pass refreshes every view.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the full-rebind bit set by invalidateAll().
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.commentEntity :
                setComment((CommentEntity) variable);
                return true;
            // A variable with this id is accepted and reported as handled, but it is stored
            // nowhere and changes no view.
            case 43 :
                return true;
            default:
                return false;
        }
    }

    public void setComment(CommentEntity comment) {
        // Moves slot-0 observation to the new entity, so its property notifications reach
        // onChangeComment() and not the previous entity's.
        this.updateRegistration(0, comment);
        this.comment = comment;
        synchronized(this) {
            // 0x1 lies in every mask of executeBindings, so setting a new entity, or null,
            // refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeComment((CommentEntity) object, fieldId);
        }
        // Slots other than 0 are not used by this binding and report no change.
        return false;
    }
    /**
     * Each observed property sets its own bit, so executeBindings() refreshes only the views that depend on it;
     * field 0 means the whole entity changed and sets 0x1, which every mask includes.
     */
    private boolean onChangeComment(CommentEntity Comment, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // consumeLevel
            case BR.consumeLevel: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // logo
            case BR.logo: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // payUser
            case BR.payUser: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // systime
            case BR.systime: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            // topic
            case BR.topic: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // userid
            case BR.userid: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Properties not listed leave the flags unchanged and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so notifications arriving while views are
        // being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int payUserCommentVisible = 0;
        String picUrlComment = null;
        String realPicComment = null;
        CommentEntity comment = this.comment;
        String actionLabel = null;
        String nickNameComment = null;
        String systimeToWords;
        View.OnClickListener firstClickListener;
        Integer consumeLevelComment;
        String logoComment;
        String topicComment;


        // 0x1fd holds every bit that some view depends on. Example: a logo-only change gives 0x4,
        // which passes 0x1fd and 0x105 but fails 0x101, 0x111 and the others, so only the portrait
        // image is reloaded.
        if ((dirtyFlags & 0x1fdL) != 0) {

                if ((dirtyFlags & 0x101L) != 0) {
                    if (comment != null) {
                        picUrlComment = comment.getPicUrl();
                        nickNameComment = comment.getNickName();
                    }
                    // The comment is handed over even when null; the label shares the 0x101 mask
                    // with the nickname and the picture.
                    actionLabel = CommentUtils.getActionLabel(comment);
                    // With a null comment the picture URL stays null and null is passed on.
                    realPicComment = ImageUrlUtils2.getSizedUrl(picUrlComment, "150");
                } else {
                    nickNameComment = null;
                }

                if ((dirtyFlags & 0x111L) != 0) {
                    // A null comment or null payUser counts as a payUser other than 1.
                    boolean payUserCommentMIsOne = comment == null || comment.getPayUser() == null || comment.getPayUser().intValue() != 1;
                    if ((dirtyFlags & 0x111L) != 0) {
                        if(payUserCommentMIsOne) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // the pay mark is hidden unless payUser is 1
                    payUserCommentVisible = ((payUserCommentMIsOne) ? (8) : (0));
                }

                if ((dirtyFlags & 0x105L) != 0) {
                    // The logo is requested at the same size, 150, as the source picture.
                    logoComment = ImageUrlUtils2.getSizedUrl(comment != null ? comment.getLogo() : null, "150");
                } else {
                    logoComment = null;
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    // The time text is rebuilt only for a new entity, a systime change or a full
                    // rebind.
                    systimeToWords = XyDateUtil.getInterval(comment != null ? comment.getSystime() : null);
                } else {
                    systimeToWords = null;
                }
                // With a null comment the level stays null and the level image is given level 0.
                if ((dirtyFlags & 0x121L) != 0 && comment != null) {
                    consumeLevelComment = comment.getConsumeLevel();
                } else {
                    consumeLevelComment = null;
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    // The listener is rebuilt from the user id on every pass that hits 0x109; with
                    // a null comment it is built from a null id.
                    firstClickListener = ItemClickListeners.userClickListener(comment != null ? comment.getUserid() : null);
                } else {
                    firstClickListener = null;
                }
                if ((dirtyFlags & 0x141L) != 0 && comment != null) {
                    topicComment = comment.getTopic();
                } else {
                    topicComment = null;
                }

        } else {
            // No relevant bit is set, so none of the setters below run: each of their masks is a
            // subset of 0x1fd.
            topicComment = null;
            actionLabel = null;
            logoComment = null;
            realPicComment = null;
            consumeLevelComment = null;
            systimeToWords = null;
            payUserCommentVisible = 0;
            firstClickListener = null;
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // CommentUtils receives the view and the entity directly and runs under the same mask
            // as the name and nickname texts.
            CommentUtils.bindContent(this.commentText, comment);
            TextViewBindingAdapter.setText(this.nameText, actionLabel);
            TextViewBindingAdapter.setText(this.nickNameText, nickNameComment);
            ImageLoader.loadImage(this.srcPortraitImage, realPicComment);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.topicText, topicComment);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, systimeToWords);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // A null consume level, which includes the case of a null comment, is passed as 0.
            ViewBindingAdapters.setIdentityLevelImage(this.levelImage, consumeLevelComment != null ? consumeLevelComment.intValue() : 0);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ImageLoader.loadImage(this.portraitImage, logoComment);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // A null listener leaves the portrait without a click handler.
            this.portraitImage.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.payMarkImage.setVisibility(payUserCommentVisible);
        }
    }

}
