/*
 * Binds one timeline grid row's views to a BannerViewModel and a TimelineItemClickHandler through
 * Android data binding. Setters and field-change callbacks only OR bits into dirtyFlags under the
 * object's lock and ask for a rebind. executeBindings later takes and clears those bits, reads the
 * item's observable fields, and moves its field listeners to them. It then derives texts and
 * visibilities and writes to each view only the values whose input bits were dirty. A type value
 * of 6 switches the content block, the arrow and which hint text is shown. Instances come from
 * bind, which checks the root's layout tag, and the constructor calls invalidateAll so the first
 * pass fills every view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.banner.BannerViewModel;
import com.mivator.helper.BooleanUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class TimelineTitleGridBinding extends ViewDataBinding  {
    
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag, each mapped to its index in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll_bottom has no binding expression, so it is located by id and takes the last of the 19
        // slots.
        sViewsWithIds.put(R.id.ll_bottom, 18);
    }
    public final ImageView ivIcon;
    public final RelativeLayout llBottom;
    public final LinearLayout llVisitor;
    public final LinearLayout llDesc;
    public final LinearLayout llTitle;
    public final LinearLayout llContent;
    private final RelativeLayout llRoot;
    private final TextView tvDesc;
    private final LinearLayout llPics;
    private final TextView tvPicCount;
    private final TextView tvVideoCount;
    private final LinearLayout llVideo;
    private final TextView tvVideoTitle;
    private final TextView tvTitle;
    private final TextView tvVisitorCount;
    private final TextView tvName;
    private final LinearLayout llVisitorPeople;
    public final ImageView ivArrow;
    public final TextView tvHint;
    /**
     * Current view model; null is allowed and makes every field read fall back to null, 0 or
     * false.
     */
    private BannerViewModel item;
    /**
     * Source of the root's click and long-click listeners; when it is null both listeners are
     * cleared on the next pass.
     */
    private TimelineItemClickHandler handler;
    // Bits 0x1-0x800: observable fields of the item, 0x1000: item, 0x2000: handler, 0x4000: rebind all.
    private long dirtyFlags = -1L;
    
    public TimelineTitleGridBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 is the number of observable slots, matching slots 0 to 11 that executeBindings
        // registers and onFieldChange dispatches.
        super(bindingComponent, root, 12);
        // Collects the 19 views of the layout into an array by index; index 0 is the root and 18
        // is the view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        // Clears the tag that mapBindings used to find this view. The same is done for every
        // tagged view below, but not for llBottom, which was found by id.
        this.ivIcon.setTag(null);
        this.llBottom = (RelativeLayout) bindings[18];
        this.llVisitor = (LinearLayout) bindings[8];
        this.llVisitor.setTag(null);
        this.llDesc = (LinearLayout) bindings[10];
        this.llDesc.setTag(null);
        this.llTitle = (LinearLayout) bindings[3];
        this.llTitle.setTag(null);
        this.llContent = (LinearLayout) bindings[6];
        this.llContent.setTag(null);
        this.llRoot = (RelativeLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDesc = (TextView) bindings[11];
        this.tvDesc.setTag(null);
        this.llPics = (LinearLayout) bindings[12];
        this.llPics.setTag(null);
        this.tvPicCount = (TextView) bindings[13];
        this.tvPicCount.setTag(null);
        this.tvVideoCount = (TextView) bindings[14];
        this.tvVideoCount.setTag(null);
        this.llVideo = (LinearLayout) bindings[15];
        this.llVideo.setTag(null);
        this.tvVideoTitle = (TextView) bindings[16];
        this.tvVideoTitle.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvVisitorCount = (TextView) bindings[5];
        this.tvVisitorCount.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.llVisitorPeople = (LinearLayout) bindings[9];
        this.llVisitorPeople.setTag(null);
        this.ivArrow = (ImageView) bindings[2];
        this.ivArrow.setTag(null);
        this.tvHint = (TextView) bindings[17];
        this.tvHint.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view.
        invalidateAll();
    }
    public static TimelineTitleGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from the matching layout carries this tag; any other view,
        // including one with a null tag, raises a RuntimeException.
        if (!"layout/item_timeline_title_grid_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineTitleGridBinding(bindingComponent, view);
    }
    public void invalidateAll() {
        // Assignment, not OR: 0x4000 alone is enough because every item and handler mask tested in
        // executeBindings includes it, so earlier bits add nothing.
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        // Asks the base class to run a binding pass rather than binding here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work; executeBindings
            // resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.timeLine == variableId) {
            setItem((BannerViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setHandler((TimelineItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number that executeBindings passed to updateRegistration: 0
        // imageUrl, 1 name, 2 type, 3 videoCount, 4 desc, 5 picCount, 6 title, 7 media, 8
        // visitorType, 9 alternateHint, 10 hint, 11 videoTitle. Each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeItemTotal((ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemDesc((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeItemVisitor((ObservableInt) object, fieldId);
            case 6 :
                return onChangeItemSummary((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeItemTime((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeItemPicCount((ObservableInt) object, fieldId);
            case 9 :
                return onChangeItemVideo((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeItemCover((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeItemLabel((ObservableField<String>) object, fieldId);
        }
        // Slots outside 0 to 11 report no change.
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        // Only BR._all, the id an ObservableField or ObservableInt sends when its value is set,
        // marks the slot dirty; returning true tells the base class a rebind is needed.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x1 is the bit that gates reading imageUrl and reloading ivIcon.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemDesc(ObservableField<String> ItemDesc, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x10 gates the desc text and the llDesc visibility.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemPicCount(ObservableInt ItemPicCount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x100 gates the visitorType block that drives llVisitor, tvVisitorCount
                        // and llVisitorPeople.
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemVideo(ObservableField<String> ItemVideo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x200 re-runs the type block and the hint selection so a new
                        // alternateHint reaches tvHint.
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemCount(ObservableInt ItemCount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x4 is the type slot; it feeds the content, arrow, visitor and hint
                        // outputs, which is why so many masks include it.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSubtitle(ObservableField<String> ItemSubtitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x2 re-reads name, which sets tvName and, together with type, llContent.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTotal(ObservableInt ItemTotal, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x8 re-reads videoCount, affecting the count text, its label, llPics and
                        // the arrow.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemVisitor(ObservableInt ItemVisitor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x20 re-reads picCount for the count text and llPics.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemCover(ObservableField<String> ItemCover, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x400 plays the same role for the hint field as 0x200 does for
                        // alternateHint.
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSummary(ObservableField<String> ItemSummary, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x40 re-reads title for tvTitle and llTitle.
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemLabel(ObservableField<String> ItemLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x800 re-reads videoTitle for tvVideoTitle and llVideo.
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTime(ObservableField<String> ItemTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x80 re-reads media, which feeds the llPics visibility.
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    public void setItem(BannerViewModel Item) {
        // Field listeners are not moved to the new item here; executeBindings does that through
        // updateRegistration when it sees bit 0x1000.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        // Tells listeners of this binding that the timeLine variable changed, then requests a
        // pass.
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }
    public void setHandler(TimelineItemClickHandler handler) {
        // Only the root's listeners depend on the handler, so bit 0x2000 touches nothing
        // item-related.
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Locals start at null, 0 or false and keep those defaults whenever their block is
        // skipped; the writes at the end test the same masks as the blocks that compute them.
        ObservableField<String> imageUrlField = null;
        String name = null;
        String title = null;
        boolean hasPics = false;
        BannerViewModel item = this.item;
        boolean notType6 = false;
        boolean isType6 = false;
        TimelineItemClickHandler handler = this.handler;
        String imageUrl = null;
        int contentVisibility = 0;
        String countLabel;
        int videoVisibility;
        int titleVisibility;
        String desc;
        int visitorVisibility;
        int descVisibility;
        String visitorText;
        boolean mediaEmpty;
        int picCount;
        boolean hasVideos;
        int visitorPeopleVisibility;
        String videoTitle;
        ObservableInt videoCountField;
        int videoCount;
        // 0x5fff covers every item slot plus 0x1000 and 0x4000, so a pass caused only by
        // setHandler skips straight to the listener block.
        if ((dirtyFlags & 0x5fffL) != 0L) {
            // Runs on a new item, a full invalidation or a change in slot 0.
            if ((dirtyFlags & 0x5001L) != 0L) {
                if (item != null) {
                    imageUrlField = item.imageUrl;
                }
                // Moves slot 0's listener to the current item's field so later changes to it reach
                // onFieldChange; a null item yields a null field here.
                updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                }
            }
            boolean hasName;
            boolean nameNotZero;
            // Name is needed both for tvName and for the llContent decision, so this runs on slot
            // 1 (name) or slot 2 (type) changes.
            if ((dirtyFlags & 0x5006L) != 0L) {
                ObservableField<String> nameField;
                if (item != null) {
                    nameField = item.name;
                } else {
                    nameField = null;
                }
                updateRegistration(1, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
                String trimmedName;
                if (name != null) {
                    trimmedName = name.trim();
                } else {
                    trimmedName = null;
                }
                boolean nameEmpty = TextUtils.isEmpty(name);
                // A name that is "0" after trimming, such as " 0 ", gives nameNotZero false; a
                // null name gives nameIsZero false.
                boolean nameIsZero = trimmedName != null ? trimmedName.equals("0") : false;
                hasName = !nameEmpty;
                nameNotZero = !nameIsZero;
            } else {
                nameNotZero = false;
                hasName = false;
                name = null;
            }
            // Type is read whenever an output that depends on isType6 may change: name, type,
            // videoCount, visitorType, alternateHint or hint.
            if ((dirtyFlags & 0x570eL) != 0L) {
                ObservableInt typeField;
                if (item != null) {
                    typeField = item.type;
                } else {
                    typeField = null;
                }
                updateRegistration(2, typeField);
                int type;
                if (typeField != null) {
                    type = typeField.get();
                } else {
                    // Without a type field the type is 0, so the item is treated as not type 6.
                    type = 0;
                }
                if ((dirtyFlags & 0x5604L) != 0L) {
                    notType6 = type != 6;
                    if ((dirtyFlags & 0x5604L) != 0L) {
                        if (notType6) {
                            // Bits from 0x8000 upward are never set by the setters or change
                            // handlers; they are markers on the local copy recording which branch
                            // was taken, so later blocks compute only what that branch uses. Here
                            // 0x400000000 selects the hint field and 0x200000000 the alternateHint
                            // field.
                            dirtyFlags |= 0x400000000L;
                        } else {
                            dirtyFlags |= 0x200000000L;
                        }
                    }
                }
                isType6 = type == 6;
                if ((dirtyFlags & 0x5604L) != 0L) {
                    if (isType6) {
                        // 0x4000000 (type 6) asks for the alternateHint visibility, 0x2000000 (any
                        // other type) for the hint visibility.
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x500cL) != 0L) {
                    if (isType6) {
                        // 0x20000000 marks the non-type-6 arrow path, which later needs
                        // videoCount.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x5006L) != 0L) {
                    // hasName and nameNotZero hold real values here because this runs under the
                    // same 0x5006 mask as the name block; the three flags go to
                    // BooleanUtils.allTrue, whose result picks VISIBLE or GONE.
                    boolean showContent = BooleanUtils.allTrue(isType6, hasName, nameNotZero);
                    if ((dirtyFlags & 0x5006L) != 0L) {
                        if (showContent) {
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                    contentVisibility = showContent ? View.VISIBLE : View.GONE;
                }
            }
            // Slots 3 (videoCount) and 5 (picCount) both feed the single count text in tvPicCount,
            // so a change in either re-reads videoCount.
            if ((dirtyFlags & 0x5028L) != 0L) {
                if (item != null) {
                    videoCountField = item.videoCount;
                } else {
                    videoCountField = null;
                }
                updateRegistration(3, videoCountField);
                if (videoCountField != null) {
                    videoCount = videoCountField.get();
                } else {
                    // A missing field counts as 0 videos, so the pic branch is chosen.
                    videoCount = 0;
                }
                hasVideos = videoCount > 0;
                if ((dirtyFlags & 0x5028L) != 0L) {
                    if (hasVideos) {
                        // 0x10000 asks for the video number and 0x8000 for the pic number when the
                        // count text is built.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5008L) != 0L) {
                    if (hasVideos) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    if (hasVideos) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x5008L) != 0L) {
                    // Label beside the count: for example videoCount 3 picks R.string.video_str
                    // and 0 picks R.string.pic_str.
                    countLabel = hasVideos ? this.tvVideoCount.getResources().getString(R.string.video_str)
                            : this.tvVideoCount.getResources().getString(R.string.pic_str);
                } else {
                    countLabel = null;
                }
            } else {
                videoCount = 0;
                hasVideos = false;
                videoCountField = null;
                countLabel = null;
            }
            if ((dirtyFlags & 0x5010L) != 0L) {
                ObservableField<String> descField;
                if (item != null) {
                    descField = item.desc;
                } else {
                    descField = null;
                }
                updateRegistration(4, descField);
                if (descField != null) {
                    desc = descField.get();
                } else {
                    desc = null;
                }
                // Null and "" both count as empty and hide llDesc with GONE; whitespace-only text
                // still shows.
                boolean descEmpty = TextUtils.isEmpty(desc);
                if ((dirtyFlags & 0x5010L) != 0L) {
                    if (descEmpty) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                descVisibility = descEmpty ? View.GONE : View.VISIBLE;
            } else {
                descVisibility = 0;
                desc = null;
            }
            // Slots 3, 5 and 7 feed llPics; picCount and media are read together because both take
            // part in its visibility.
            if ((dirtyFlags & 0x50a8L) != 0L) {
                ObservableInt picCountField;
                ObservableField<String> mediaField;
                if (item != null) {
                    picCountField = item.picCount;
                    mediaField = item.media;
                } else {
                    mediaField = null;
                    picCountField = null;
                }
                updateRegistration(5, picCountField);
                updateRegistration(7, mediaField);
                if (picCountField != null) {
                    picCount = picCountField.get();
                } else {
                    picCount = 0;
                }
                String media = mediaField != null ? mediaField.get() : null;
                hasPics = picCount > 0;
                mediaEmpty = TextUtils.isEmpty(media);
                if ((dirtyFlags & 0x50a8L) != 0L) {
                    if (hasPics) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                picCount = 0;
                mediaEmpty = false;
                hasPics = false;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                ObservableField<String> titleField;
                if (item != null) {
                    titleField = item.title;
                } else {
                    titleField = null;
                }
                updateRegistration(6, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
                // The empty check and the not-"0" check go to BooleanUtils.allTrue, whose result
                // picks VISIBLE or GONE; for example " 0" trims to "0" so titleNotZero is false,
                // and a null title gives titleNotZero true but hasTitle false.
                boolean titleEmpty = TextUtils.isEmpty(title);
                String trimmedTitle;
                if (title != null) {
                    trimmedTitle = title.trim();
                } else {
                    trimmedTitle = null;
                }
                boolean hasTitle = !titleEmpty;
                boolean titleNotZero = trimmedTitle != null ? !trimmedTitle.equals("0") : true;
                boolean showTitle = BooleanUtils.allTrue(hasTitle, titleNotZero);
                if ((dirtyFlags & 0x5040L) != 0L) {
                    if (showTitle) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                titleVisibility = showTitle ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = 0;
            }
            // Visitor views depend on visitorType (slot 8) and on isType6 from the type block
            // (slot 2).
            if ((dirtyFlags & 0x5104L) != 0L) {
                ObservableInt visitorTypeField;
                if (item != null) {
                    visitorTypeField = item.visitorType;
                } else {
                    visitorTypeField = null;
                }
                updateRegistration(8, visitorTypeField);
                int visitorType;
                if (visitorTypeField != null) {
                    visitorType = visitorTypeField.get();
                } else {
                    visitorType = 0;
                }
                boolean isVisitorType1 = visitorType == 1;
                // visitorType 2 drives llVisitorPeople and 1 drives llVisitor and the visitor
                // text, each combined with isType6 through BindingUtils.combine.
                boolean showVisitorPeople = BindingUtils.combine(visitorType == 2, isType6);
                boolean showVisitor = BindingUtils.combine(isVisitorType1, isType6);
                if ((dirtyFlags & 0x5104L) != 0L) {
                    if (showVisitorPeople) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x5104L) != 0L) {
                    if (showVisitor) {
                        dirtyFlags = 0x4000000000L | (0x10000000L | dirtyFlags);
                    } else {
                        dirtyFlags = 0x2000000000L | (0x8000000L | dirtyFlags);
                    }
                }
                // INVISIBLE rather than GONE keeps the space reserved in the layout.
                visitorPeopleVisibility = showVisitorPeople ? View.VISIBLE : View.INVISIBLE;
                if (showVisitor) {
                    // The text resource follows showVisitor: visitor_people_count when shown,
                    // visitor_count otherwise.
                    visitorText = tvVisitorCount.getResources().getString(R.string.visitor_people_count);
                } else {
                    visitorText = tvVisitorCount.getResources().getString(R.string.visitor_count);
                }
                visitorVisibility = showVisitor ? View.VISIBLE : View.INVISIBLE;
            } else {
                visitorPeopleVisibility = 0;
                visitorVisibility = 0;
                visitorText = null;
            }
            // videoTitle (slot 11) alone decides llVideo: VISIBLE when it has text, GONE when null
            // or empty.
            if ((dirtyFlags & 0x5800L) != 0L) {
                ObservableField<String> videoTitleField;
                if (item != null) {
                    videoTitleField = item.videoTitle;
                } else {
                    videoTitleField = null;
                }
                updateRegistration(11, videoTitleField);
                if (videoTitleField != null) {
                    videoTitle = videoTitleField.get();
                } else {
                    videoTitle = null;
                }
                boolean hasVideoTitle = !TextUtils.isEmpty(videoTitle);
                if ((dirtyFlags & 0x5800L) != 0L) {
                    if (hasVideoTitle) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                videoVisibility = hasVideoTitle ? View.VISIBLE : View.GONE;
            } else {
                videoVisibility = 0;
                videoTitle = null;
            }
        } else {
            // Only the handler changed: every item-derived local keeps its default, and the item
            // writes below are skipped by their masks.
            videoCountField = null;
            hasVideos = false;
            videoCount = 0;
            videoTitle = null;
            title = null;
            picCount = 0;
            mediaEmpty = false;
            countLabel = null;
            contentVisibility = 0;
            imageUrl = null;
            visitorPeopleVisibility = 0;
            isType6 = false;
            visitorVisibility = 0;
            notType6 = false;
            descVisibility = 0;
            visitorText = null;
            videoVisibility = 0;
            titleVisibility = 0;
            desc = null;
        }
        View.OnClickListener clickListener;
        View.OnLongClickListener longClickListener;
        // Listeners are read only when the handler or a full invalidation is pending, the only
        // cases where the root's listeners are rewritten; a null handler clears both.
        if ((dirtyFlags & 0x6000L) != 0L && handler != null) {
            longClickListener = handler.longClickListener;
            clickListener = handler.clickListener;
        } else {
            clickListener = null;
            longClickListener = null;
        }
        int videoArrowVisibility;
        // 0xa0000000 tests the no-pics marker 0x80000000 and the non-type-6 marker 0x20000000.
        // videoCount is read again because the count block may have been skipped: if only type
        // changed (bit 0x4), videoCount is still 0 here though the arrow needs it.
        if ((dirtyFlags & 0xa0000000L) != 0L) {
            if (item != null) {
                videoCountField = item.videoCount;
            }
            updateRegistration(3, videoCountField);
            if (videoCountField != null) {
                videoCount = videoCountField.get();
            }
            hasVideos = videoCount > 0;
            if ((dirtyFlags & 0x5028L) != 0L) {
                if (hasVideos) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5008L) != 0L) {
                if (hasVideos) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (hasVideos) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                // For items that are not type 6 the arrow shows when there is at least one video;
                // for example videoCount 2 gives VISIBLE and 0 gives INVISIBLE.
                videoArrowVisibility = hasVideos ? View.VISIBLE : View.INVISIBLE;
            } else {
                videoArrowVisibility = 0;
            }
        } else {
            videoArrowVisibility = 0;
        }
        String alternateHint;
        int alternateHintVisibility;
        // Both markers are set only when type is 6, so alternateHint is read only for type-6
        // items.
        if ((dirtyFlags & 0x204000000L) != 0L) {
            ObservableField<String> alternateHintField;
            if (item != null) {
                alternateHintField = item.alternateHint;
            } else {
                alternateHintField = null;
            }
            updateRegistration(9, alternateHintField);
            if (alternateHintField != null) {
                alternateHint = alternateHintField.get();
            } else {
                alternateHint = null;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                boolean alternateHintEmpty = TextUtils.isEmpty(alternateHint);
                if ((dirtyFlags & 0x4000000L) != 0L) {
                    if (alternateHintEmpty) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                alternateHintVisibility = alternateHintEmpty ? View.GONE : View.VISIBLE;
            } else {
                alternateHintVisibility = 0;
            }
        } else {
            alternateHintVisibility = 0;
            alternateHint = null;
        }
        int hintVisibility;
        String hint;
        // The mirror case: both markers come from a type other than 6, so hint is read only for
        // those items.
        if ((dirtyFlags & 0x402000000L) != 0L) {
            ObservableField<String> hintField;
            if (item != null) {
                hintField = item.hint;
            } else {
                hintField = null;
            }
            updateRegistration(10, hintField);
            if (hintField != null) {
                hint = hintField.get();
            } else {
                hint = null;
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                boolean hintEmpty = TextUtils.isEmpty(hint);
                if ((dirtyFlags & 0x2000000L) != 0L) {
                    if (hintEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                hintVisibility = hintEmpty ? View.GONE : View.VISIBLE;
            } else {
                hintVisibility = 0;
            }
        } else {
            hintVisibility = 0;
            hint = null;
        }
        String hintText;
        int hintTextVisibility;
        if ((dirtyFlags & 0x5604L) != 0L) {
            // Type 6 shows alternateHint with its visibility, any other type shows hint; for
            // example type 6 with alternateHint "" leaves tvHint GONE.
            hintText = !notType6 ? alternateHint : hint;
            hintTextVisibility = !isType6 ? hintVisibility : alternateHintVisibility;
        } else {
            hintText = null;
            hintTextVisibility = 0;
        }
        // Type 6 shows ivArrow; other types use the video-based visibility computed above.
        int arrowVisibility = (dirtyFlags & 0x500cL) != 0L ? isType6 ? View.VISIBLE : videoArrowVisibility : 0;
        int picsVisibility;
        if ((dirtyFlags & 0x50a8L) != 0L) {
            // A video count above 0 stands in for pics when picCount is 0; that result and
            // mediaEmpty go to BindingUtils.combine, whose result picks VISIBLE or INVISIBLE for
            // llPics.
            boolean showPics = BindingUtils.combine(hasPics ? true : hasVideos, mediaEmpty);
            if ((dirtyFlags & 0x50a8L) != 0L) {
                if (showPics) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            picsVisibility = showPics ? View.VISIBLE : View.INVISIBLE;
        } else {
            picsVisibility = 0;
        }
        // Builds the one count string for tvPicCount from the branch markers: videoCount 3 gives
        // "3", while videoCount 0 with picCount 5 gives "5".
        String countText = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(videoCount) : null;
        String picCountText = (dirtyFlags & 0x8000L) != 0L ? String.valueOf(picCount) : null;
        if ((dirtyFlags & 0x5028L) != 0L) {
            if (!hasVideos) {
                countText = picCountText;
            }
        } else {
            countText = null;
        }

        // Write phase: each view is touched only when a bit among its inputs is set, leaving
        // unchanged views alone.
        if ((dirtyFlags & 0x5001L) != 0) {
            // Passes the URL, possibly null, to ImageLoader for ivIcon.
            ImageLoader.loadImage(this.ivIcon, imageUrl);
        }
        if ((dirtyFlags & 0x5104L) != 0) {
                this.llVisitor.setVisibility(visitorVisibility);
                TextViewBindingAdapter.setText(this.tvVisitorCount, visitorText);
                this.llVisitorPeople.setVisibility(visitorPeopleVisibility);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
                this.llDesc.setVisibility(descVisibility);
                TextViewBindingAdapter.setText(this.tvDesc, desc);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
                this.llTitle.setVisibility(titleVisibility);
                TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x5006L) != 0) {
                this.llContent.setVisibility(contentVisibility);
        }
        // Only handler and full-invalidation bits rewrite the listeners, so replacing the item
        // keeps the current ones.
        if ((dirtyFlags & 0x6000L) != 0) {
                this.llRoot.setOnClickListener(clickListener);
                this.llRoot.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x50a8L) != 0) {
                this.llPics.setVisibility(picsVisibility);
        }
        // tvPicCount holds either the video or the pic number, so it is refreshed on slot 3 or
        // slot 5 changes.
        if ((dirtyFlags & 0x5028L) != 0) {
                TextViewBindingAdapter.setText(this.tvPicCount, countText);
        }
        // The label depends on videoCount alone (slot 3).
        if ((dirtyFlags & 0x5008L) != 0) {
                TextViewBindingAdapter.setText(this.tvVideoCount, countLabel);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
                this.llVideo.setVisibility(videoVisibility);
                TextViewBindingAdapter.setText(this.tvVideoTitle, videoTitle);
        }
        // tvName depends on name alone, so slot 2 (type) is left out of this mask.
        if ((dirtyFlags & 0x5002L) != 0) {
                TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((dirtyFlags & 0x500cL) != 0) {
                this.ivArrow.setVisibility(arrowVisibility);
        }
        // tvHint takes both its text and its visibility from the branch picked by type.
        if ((dirtyFlags & 0x5604L) != 0) {
                TextViewBindingAdapter.setText(this.tvHint, hintText);
                this.tvHint.setVisibility(hintTextVisibility);
        }
    }

}
