/*
 * Binds one timeline list item to a TimeLineEntity: author nickname, verified reason, avatar,
 * pay-user and consume-level icons, and an embedded TimelineItemView that receives the whole
 * entity. setTimeLine registers the entity as observable field 0 and sets bit 0x1. invalidateAll
 * sets 0x2, and executeBindings recomputes every data view when either bit is present. The avatar
 * layout's click listener is attached only on the 0x2 pass. Because the click handler reads
 * this.timeLine when clicked, later setTimeLine calls need no rewiring.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.view.TimelineItemView;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.CustomImageView;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class LivingDianpingItemBinding2 extends ViewDataBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView payUserIcon;

    public final RelativeLayout avatarLayout;

    public final ImageView consumeLevelIcon;

    private final LinearLayout root;

    private final TimelineItemView timelineItem;

    private final TextView nicknameView;

    public final TextView verifiedReasonView;

    public final CustomImageView avatarView;


    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1 through the
     * OnClickListener.Listener this class implements.
     */
    private final View.OnClickListener clickListener;

    private TimeLineEntity timeLine;
    private long mDirtyFlags = -1L;

    public LivingDianpingItemBinding2(DataBindingComponent bindingComponent, View root) {
        // One observable local field: the entity itself, slot 0.
        super(bindingComponent, root, 1);

        // Eight slots, one per tagged view: root at 0 through verifiedReasonView at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.payUserIcon = (ImageView) bindings[5];
        this.payUserIcon.setTag(null);
        this.avatarLayout = (RelativeLayout) bindings[2];
        this.avatarLayout.setTag(null);
        this.consumeLevelIcon = (ImageView) bindings[6];
        this.consumeLevelIcon.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.timelineItem = (TimelineItemView) bindings[1];
        this.timelineItem.setTag(null);
        this.nicknameView = (TextView) bindings[4];
        this.nicknameView.setTag(null);
        this.verifiedReasonView = (TextView) bindings[7];
        this.verifiedReasonView.setTag(null);
        this.avatarView = (CustomImageView) bindings[3];
        this.avatarView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the 0x2 pass attaches a non-null listener to
        // avatarLayout.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches both the data mask 0x3 and the click mask 0x2, so the first pass fills
            // every view and attaches the listener.
            mDirtyFlags = 2L;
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
        // A value that is not a TimeLineEntity fails in the cast; other variable ids return false.
        if (BR.timeLine == variableId) {
            setTimeLine((TimeLineEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        TimeLineEntity timeLine = this.timeLine;

        // A null view or a null entity at click time makes the click do nothing.
        if (callbackArg_0 != null) {
            callbackArg_0.getContext();

            boolean timeLineJavaLangObjectNull = (timeLine) != (null);
            if (timeLineJavaLangObjectNull) {
                String timeLineGetAuthorId = timeLine.getAuthorId();

                UserDetailNavigator.open(callbackArg_0.getContext(), timeLineGetAuthorId);
            }
        }
    }
    public void setTimeLine(TimeLineEntity timeLine) {
        // Registering before storing moves observation to the new entity, so its whole-object
        // changes come back as bit 0x1; a null entity registers null.
        updateRegistration(0, timeLine);
        this.timeLine = timeLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatarUrl = null;
        int authorConsumeLevel = 0;
        String authorVerifiedReason = null;
        TimeLineEntity timeLine = this.timeLine;
        String authorNickname = null;
        int verifiedReasonVisibility = 0;
        int consumeLevelVisibility = 0;
        int payUserVisibility = 0;

        // Mask 0x3 covers a new or changed entity and a full invalidate; all data views are
        // refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {
            String authorAvatar;
            int authorPayUser;
            // With a null entity, pay-user 0, consume level 0 and a null reason make all three
            // conditional views GONE, and the texts are set to null.
            if (timeLine != null) {
                authorPayUser = timeLine.getAuthorPayUser();
                authorConsumeLevel = timeLine.getAuthorConsumeLevel();
                authorVerifiedReason = timeLine.getAuthorVerifiedReason();
                authorNickname = timeLine.getAuthorNickname();
                authorAvatar = timeLine.getAuthorAvatar();
            } else {
                authorAvatar = null;
                authorPayUser = 0;
            }
            // Only a pay-user value of exactly 1 shows the icon; for example 0 or 2 both hide it.
            boolean notPayUser = authorPayUser != 1;
            boolean noConsumeLevel = authorConsumeLevel == 0;
            boolean verifiedReasonEmpty = TextUtils.isEmpty(authorVerifiedReason);
            // The avatar is requested through ImageUrlUtils2 with the size argument "150" before
            // loading into avatarView.
            avatarUrl = ImageUrlUtils2.getSizedUrl(authorAvatar, "150");
            // Bits 0x80 to 0x4 set in these blocks stay in the local copy only; nothing below
            // reads them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (notPayUser) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (noConsumeLevel) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            payUserVisibility = notPayUser ? View.GONE : View.VISIBLE;
            consumeLevelVisibility = noConsumeLevel ? View.GONE : View.VISIBLE;
            boolean hasVerifiedReason = !verifiedReasonEmpty;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasVerifiedReason) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // An empty or null reason hides its TextView with GONE, removing its space from the
            // row.
            verifiedReasonVisibility = hasVerifiedReason ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.payUserIcon.setVisibility(payUserVisibility);
            this.consumeLevelIcon.setVisibility(consumeLevelVisibility);
            // The level image is set even when the icon is GONE, so the image is already correct
            // when the icon shows again.
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, authorConsumeLevel);
            this.timelineItem.setTimeLineEntity(timeLine);
            TextViewBindingAdapter.setText(this.nicknameView, authorNickname);
            TextViewBindingAdapter.setText(this.verifiedReasonView, authorVerifiedReason);
            this.verifiedReasonView.setVisibility(verifiedReasonVisibility);
            ImageLoader.loadImage(this.avatarView, avatarUrl);
        }
        // Only a full invalidate reattaches the listener; a plain setTimeLine pass (0x1) leaves it
        // in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarLayout.setOnClickListener(this.clickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeLine((TimeLineEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeLine(TimeLineEntity TimeLine, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the entity dirty; a property-level change returns false and
            // triggers no rebind.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static LivingDianpingItemBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name living_dianping_item_layout; otherwise construction would cast the
        // wrong views.
        if (!"layout/living_dianping_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LivingDianpingItemBinding2(bindingComponent, view);
    }
}
