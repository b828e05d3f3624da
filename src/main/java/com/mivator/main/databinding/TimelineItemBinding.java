/*
 * Binds one timeline item view tree to a BannerViewModel and a TimelineItemClickHandler through
 * Android data binding. The constructor resolves the views from the root view. Setters and
 * observable-field callbacks record what changed as bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the object lock, re-reads only the affected view model fields and writes
 * only the views that depend on them. Most visibilities hinge on whether the view model's
 * loadingVisibility equals 6, which picks between hint and button text, gates the visitor and
 * description rows and forces the type icon visible. The static bind entry point accepts only a
 * root view carrying the expected layout tag.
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

import com.mivator.banner.BannerViewModel;
import com.mivator.helper.BooleanUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;

public class TimelineItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids that carry no binding expressions to slots 18 and 19 of the array
     * mapBindings returns, so those views are found by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_bottom, 18);
        sViewsWithIds.put(R.id.lay_dianping, 19);
    }

    // views
    public final android.widget.ImageView image;

    /**
     * dianpingLayout and bottomLayout are filled from the id-mapped slots and are not written by
     * executeBindings.
     */
    public final android.widget.LinearLayout dianpingLayout;

    public final android.widget.RelativeLayout bottomLayout;

    public final android.widget.LinearLayout visitorLayout;

    public final android.widget.LinearLayout titleLayout;

    public final android.widget.LinearLayout subtitleLayout;

    public final android.widget.LinearLayout descLayout;

    /**
     * The handler's click and long-click listeners are attached to this root view.
     */
    private final android.widget.RelativeLayout root;

    public final android.widget.ImageView typeIcon;

    public final android.widget.TextView sourceText;

    public final android.widget.LinearLayout tagLayout;

    // variables
    private BannerViewModel viewModel;

    /**
     * Source of the root's listeners; changing it sets only bit 0x1000, which appears in no mask
     * but 0x5000, so only the listeners are rebound.
     */
    private TimelineItemClickHandler handler;

    private final android.widget.TextView titleText;

    private final android.widget.LinearLayout countLayout;

    private final android.widget.TextView countText;

    private final android.widget.TextView typeText;

    private final android.widget.TextView tagText;

    private final android.widget.TextView subtitleText;

    private final android.widget.TextView visitorText;

    private final android.widget.TextView descText;

    private final android.widget.LinearLayout visitorPeopleLayout;

    /**
     * Pending-work bits: 0x1 to 0x800 for the twelve observable slots 0 to 11 of onFieldChange,
     * 0x1000 handler, 0x2000 view model, 0x4000 full invalidation. It starts at -1 (every bit)
     * until the constructor's invalidateAll replaces it with 0x4000. Every access is inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Passes 12 as the number of observable slots, matching local ids 0 to 11 in onFieldChange,
     * and asks mapBindings for 20 slots, indices 0 to 19 of the views below. Every view read from
     * a binding slot has its tag cleared after lookup.
     */
    public TimelineItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 12);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.dianpingLayout = (android.widget.LinearLayout) bindings[19];
        this.bottomLayout = (android.widget.RelativeLayout) bindings[18];
        this.visitorLayout = (android.widget.LinearLayout) bindings[8];
        this.visitorLayout.setTag(null);
        this.titleLayout = (android.widget.LinearLayout) bindings[10];
        this.titleLayout.setTag(null);
        this.subtitleLayout = (android.widget.LinearLayout) bindings[3];
        this.subtitleLayout.setTag(null);
        this.descLayout = (android.widget.LinearLayout) bindings[6];
        this.descLayout.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[11];
        this.titleText.setTag(null);
        this.countLayout = (android.widget.LinearLayout) bindings[12];
        this.countLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[13];
        this.countText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[14];
        this.typeText.setTag(null);
        this.tagText = (android.widget.TextView) bindings[16];
        this.tagText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.visitorText = (android.widget.TextView) bindings[5];
        this.visitorText.setTag(null);
        this.descText = (android.widget.TextView) bindings[7];
        this.descText.setTag(null);
        this.visitorPeopleLayout = (android.widget.LinearLayout) bindings[9];
        this.visitorPeopleLayout.setTag(null);
        this.typeIcon = (android.widget.ImageView) bindings[2];
        this.typeIcon.setTag(null);
        this.sourceText = (android.widget.TextView) bindings[17];
        this.sourceText.setTag(null);
        this.tagLayout = (android.widget.LinearLayout) bindings[15];
        this.tagLayout.setTag(null);
        // Links the root to this binding; invalidateAll then requests the first pass, in which
        // every mask is satisfied through the 0x4000 bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any bit is set, so it stays true from a setter or field change until
     * executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs 0x4000; every mask tested in executeBindings contains that bit, so
     * the next pass re-reads all twelve fields, re-registers them and rewrites every bound view
     * and both listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Routes the layout variable ids BR.entity and BR.tip to setViewModel and setHandler. Any
     * other id changes nothing and returns false, telling the caller this layout does not declare
     * it. A non-null object of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setViewModel((com.mivator.banner.BannerViewModel) variable);
        } else if (BR.tip == variableId) {
            setHandler((com.mivator.widget.timelineitemweiget.TimelineItemClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2000, which is part of every 0x6xxx mask but not 0x5000, so the next pass re-reads
     * all model fields without touching the listeners. A null model makes every field read as null
     * or 0.
     */
    public void setViewModel(BannerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    /**
     * A null handler leads the next pass to pass null to both setters on the root, removing the
     * previous listeners.
     */
    public void setHandler(TimelineItemClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.tip);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot number given to
     * updateRegistration in executeBindings, e.g. slot 7 for imageUrl maps to bit 0x80. An unknown
     * slot returns false, meaning nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLoadingVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelDotVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelImageVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelTag((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelCaption((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelArrowVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 1, bit 0x2. Only a BR._all notification marks it dirty; any other fieldId returns
     * false, as in every handler below. The bit feeds every block that tests for 6: visitor rows,
     * description, source text and type icon.
     */
    private boolean onChangeViewModelLoadingVisibility(ObservableInt viewModelLoadingVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 0, bit 0x1, part of mask 0x6203, so the source text and its visibility are recomputed.
     */
    private boolean onChangeViewModelHint(ObservableField<String> viewModelHint, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 2, bit 0x4, reaching the count layout (mask 0x6844) and count text (mask 0x6804).
     */
    private boolean onChangeViewModelDotVisibility(ObservableInt viewModelDotVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 4, bit 0x10, reaching the tag text and tag layout visibility (mask 0x6010).
     */
    private boolean onChangeViewModelLabel(ObservableField<String> viewModelLabel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 3, bit 0x8, reaching the visitor rows (mask 0x600a).
     */
    private boolean onChangeViewModelImageVisibility(ObservableInt viewModelImageVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 5, bit 0x20, reaching only the image load (mask 0x6020).
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 11, bit 0x800, reaching type text, type icon, count text and count layout. The bit is
     * also in 0x6b0b, so loadingVisibility is re-read.
     */
    private boolean onChangeViewModelArrowVisibility(ObservableInt viewModelArrowVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 6, bit 0x40, which appears only in mask 0x6844 (count layout).
     */
    private boolean onChangeViewModelTag(ObservableField<String> viewModelTag, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 7, bit 0x80, reaching the subtitle layout and subtitle text.
     */
    private boolean onChangeViewModelImageUrl(ObservableField<String> viewModelImageUrl, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 8, bit 0x100, reaching the description layout and text.
     */
    private boolean onChangeViewModelCaption(ObservableField<String> viewModelCaption, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 9, bit 0x200, reaching the source text through mask 0x6203.
     */
    private boolean onChangeViewModelButtonText(ObservableField<String> viewModelButtonText, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 10, bit 0x400, reaching the title layout and title text.
     */
    private boolean onChangeViewModelNote(ObservableField<String> viewModelNote, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs one rebind pass. The flags are copied and zeroed under the lock, so changes arriving
     * during the pass schedule another one. The local copy then also collects derived bits above
     * 0x4000 that record outcomes such as "loading value is 6" or "no dots" and gate later reads.
     * Each view write is gated by the mask its value was computed under, so defaults from skipped
     * blocks are not written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewModelCaption = null;
        ObservableInt viewModelLoadingVisibility = null;
        String visitorTextValue = null;
        String viewModelNote = null;
        // Both fields are read once into locals, so every step of this pass uses the same handler
        // and view model.
        TimelineItemClickHandler handler = this.handler;
        boolean loadingVisibilityIs6 = false;
        View.OnLongClickListener handlerLongClickListener = null;
        boolean loadingVisibilityNot6 = false;
        View.OnClickListener handlerClickListener = null;
        BannerViewModel viewModel = this.viewModel;
        String viewModelLabel = null;
        // Listeners are fetched only for a handler change or full invalidation; with a null
        // handler both stay null.
        if ((dirtyFlags & 0x5000L) != 0L && handler != null) {
            handlerLongClickListener = handler.longClickListener;
            handlerClickListener = handler.clickListener;
        }
        boolean hasDots;
        int visitorPeopleVisibility;
        int tagLayoutVisibility;
        String typeTextValue;
        boolean tagEmpty;
        int visitorVisibility;
        String viewModelSubtitle;
        String viewModelImageUrl;
        int subtitleVisibility;
        int titleVisibility;
        int dotCount;
        int descVisibility;
        ObservableInt viewModelArrowVisibility;
        int arrowCount;
        boolean hasArrows;
        // 0x6fff is every pending bit except the handler's 0x1000, so a handler-only change skips
        // all model work and uses the defaults of the final else branch.
        if ((dirtyFlags & 0x6fffL) != 0L) {
            // 0x6b0b is exactly the union of the masks below that use loadingVisibilityIs6
            // (0x6802, 0x6203, 0x600a, 0x6102), so the value is read whenever any of them is
            // dirty.
            if ((dirtyFlags & 0x6b0bL) != 0L) {
                if (viewModel != null) {
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // Registers the field, or null when there is no model, in slot 1, so its later
                // changes reach onChangeViewModelLoadingVisibility.
                updateRegistration(1, viewModelLoadingVisibility);
                int loadingVisibilityValue;
                if (viewModelLoadingVisibility != null) {
                    loadingVisibilityValue = viewModelLoadingVisibility.get();
                } else {
                    // A missing model or field counts as 0, so it is treated as "not 6".
                    loadingVisibilityValue = 0;
                }
                loadingVisibilityIs6 = loadingVisibilityValue == 6;
                // These high bits exist only in the local copy; 0x800000000, set when the value is
                // not 6, later enables the arrow-icon computation in the second arrowVisibility
                // block.
                if ((dirtyFlags & 0x6802L) != 0L) {
                    if (loadingVisibilityIs6) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // 0x400000000000 (value is 6) opens the hint block and 0x200000000000 (not 6)
                // opens the button-text block further down.
                if ((dirtyFlags & 0x6203L) != 0L) {
                    if (loadingVisibilityIs6) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x6203L) != 0L) {
                    // 0x100000000 (not 6) also opens the button-text block, and 0x80000000 (is 6)
                    // the hint block.
                    loadingVisibilityNot6 = loadingVisibilityValue != 6;
                    if ((dirtyFlags & 0x6203L) != 0L) {
                        if (loadingVisibilityNot6) {
                            dirtyFlags |= 0x100000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                        }
                    }
                }
            }
            // Dots and tag are read together because the count layout depends on both, plus the
            // arrow count.
            if ((dirtyFlags & 0x6844L) != 0L) {
                ObservableInt viewModelDotVisibility;
                ObservableField<String> viewModelTag;
                if (viewModel != null) {
                    viewModelDotVisibility = viewModel.dotVisibility;
                    viewModelTag = viewModel.tag;
                } else {
                    viewModelTag = null;
                    viewModelDotVisibility = null;
                }
                updateRegistration(2, viewModelDotVisibility);
                updateRegistration(6, viewModelTag);
                if (viewModelDotVisibility != null) {
                    dotCount = viewModelDotVisibility.get();
                } else {
                    dotCount = 0;
                }
                // A null field or value yields tagEmpty true through TextUtils.isEmpty.
                String viewModelTagValue = viewModelTag != null ? viewModelTag.get() : null;
                // When there are no dots, bit 0x80000 forces the second arrowVisibility read, so
                // hasArrows is valid for showCount even when only the tag changed. The tag bit
                // 0x40 lies outside 0x6804, so the first arrow read is skipped in that case.
                hasDots = dotCount > 0;
                tagEmpty = TextUtils.isEmpty(viewModelTagValue);
                if ((dirtyFlags & 0x6844L) != 0L) {
                    if (hasDots) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                tagEmpty = false;
                hasDots = false;
                dotCount = 0;
            }
            if ((dirtyFlags & 0x600aL) != 0L) {
                ObservableInt viewModelImageVisibility;
                if (viewModel != null) {
                    viewModelImageVisibility = viewModel.imageVisibility;
                } else {
                    viewModelImageVisibility = null;
                }
                updateRegistration(3, viewModelImageVisibility);
                int imageVisibilityValue;
                if (viewModelImageVisibility != null) {
                    imageVisibilityValue = viewModelImageVisibility.get();
                } else {
                    imageVisibilityValue = 0;
                }
                boolean imageVisibilityIs2 = imageVisibilityValue == 2;
                // imageVisibility 1 feeds the visitor row and 2 the visitor-people row;
                // BindingUtils.combine joins each with loadingVisibilityIs6.
                boolean showVisitor = BindingUtils.combine(imageVisibilityValue == 1, loadingVisibilityIs6);
                boolean showVisitorPeople = BindingUtils.combine(imageVisibilityIs2, loadingVisibilityIs6);
                if ((dirtyFlags & 0x600aL) != 0L) {
                    if (showVisitor) {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x100000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x600aL) != 0L) {
                    if (showVisitorPeople) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if (showVisitor) {
                    visitorTextValue = this.visitorText.getResources().getString(R.string.visitor_people_count);
                } else {
                    visitorTextValue = this.visitorText.getResources().getString(R.string.visitor_count);
                }
                // Hidden visitor rows use 4 (INVISIBLE), which keeps their space in the layout,
                // unlike the 8 (GONE) used for most other rows.
                visitorVisibility = showVisitor ? 0 : 4;
                visitorPeopleVisibility = showVisitorPeople ? 0 : 4;
            } else {
                visitorVisibility = 0;
                visitorPeopleVisibility = 0;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                ObservableField<String> viewModelLabelField;
                if (viewModel != null) {
                    viewModelLabelField = viewModel.label;
                } else {
                    viewModelLabelField = null;
                }
                updateRegistration(4, viewModelLabelField);
                if (viewModelLabelField != null) {
                    viewModelLabel = viewModelLabelField.get();
                } else {
                    viewModelLabel = null;
                }
                boolean hasLabel = !TextUtils.isEmpty(viewModelLabel);
                if ((dirtyFlags & 0x6010L) != 0L) {
                    if (hasLabel) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // A null or empty label collapses the tag layout: "" gives 8, "new" gives 0.
                tagLayoutVisibility = hasLabel ? 0 : 8;
            } else {
                tagLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                ObservableField<String> viewModelSubtitleField;
                if (viewModel != null) {
                    viewModelSubtitleField = viewModel.subtitle;
                } else {
                    viewModelSubtitleField = null;
                }
                // The subtitle value read here is later handed to ImageLoader.loadImage as the
                // source for image.
                updateRegistration(5, viewModelSubtitleField);
                if (viewModelSubtitleField != null) {
                    viewModelSubtitle = viewModelSubtitleField.get();
                } else {
                    viewModelSubtitle = null;
                }
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                ObservableField<String> viewModelImageUrlField;
                if (viewModel != null) {
                    viewModelImageUrlField = viewModel.imageUrl;
                } else {
                    viewModelImageUrlField = null;
                }
                updateRegistration(7, viewModelImageUrlField);
                if (viewModelImageUrlField != null) {
                    viewModelImageUrl = viewModelImageUrlField.get();
                } else {
                    viewModelImageUrl = null;
                }
                String imageUrlTrimmed;
                if (viewModelImageUrl != null) {
                    imageUrlTrimmed = viewModelImageUrl.trim();
                } else {
                    imageUrlTrimmed = null;
                }
                boolean imageUrlEmpty = TextUtils.isEmpty(viewModelImageUrl);
                // A URL whose trimmed text is "0" counts as absent: " 0 " trims to "0", so
                // imageUrlNotZero is false. A null URL skips trim and leaves imageUrlNotZero true,
                // so only imageUrlEmpty applies to it.
                boolean imageUrlNotZero = !(imageUrlTrimmed != null ? imageUrlTrimmed.equals("0") : false);
                // showSubtitle is BooleanUtils.allTrue over non-empty and not-"0"; when it is
                // false the subtitle layout gets 8 (GONE).
                boolean showSubtitle = BooleanUtils.allTrue(!imageUrlEmpty, imageUrlNotZero);
                if ((dirtyFlags & 0x6080L) != 0L) {
                    if (showSubtitle) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                subtitleVisibility = showSubtitle ? 0 : 8;
            } else {
                viewModelImageUrl = null;
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x6102L) != 0L) {
                ObservableField<String> viewModelCaptionField;
                if (viewModel != null) {
                    viewModelCaptionField = viewModel.caption;
                } else {
                    viewModelCaptionField = null;
                }
                updateRegistration(8, viewModelCaptionField);
                if (viewModelCaptionField != null) {
                    // viewModelCaption keeps its initial null when the field is null.
                    viewModelCaption = viewModelCaptionField.get();
                }
                String captionTrimmed;
                if (viewModelCaption != null) {
                    captionTrimmed = viewModelCaption.trim();
                } else {
                    captionTrimmed = null;
                }
                boolean captionEmpty = TextUtils.isEmpty(viewModelCaption);
                boolean captionIsZero = captionTrimmed != null ? captionTrimmed.equals("0") : false;
                // Three conditions go to BooleanUtils.allTrue: loading value 6, non-empty caption,
                // and trimmed caption not "0". Because of the first, a loading-only change (0x2)
                // is enough to recompute the description's visibility.
                boolean showDesc = BooleanUtils.allTrue(loadingVisibilityIs6, !captionEmpty, !captionIsZero);
                if ((dirtyFlags & 0x6102L) != 0L) {
                    if (showDesc) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                descVisibility = showDesc ? 0 : 8;
            } else {
                descVisibility = 0;
                viewModelCaption = null;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableField<String> viewModelNoteField;
                if (viewModel != null) {
                    viewModelNoteField = viewModel.note;
                } else {
                    viewModelNoteField = null;
                }
                updateRegistration(10, viewModelNoteField);
                if (viewModelNoteField != null) {
                    viewModelNote = viewModelNoteField.get();
                } else {
                    viewModelNote = null;
                }
                boolean noteEmpty = TextUtils.isEmpty(viewModelNote);
                if ((dirtyFlags & 0x6400L) != 0L) {
                    if (noteEmpty) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // A null or empty note collapses the title layout (8); otherwise it shows with the
                // note as its text.
                titleVisibility = noteEmpty ? 8 : 0;
            } else {
                titleVisibility = 0;
            }
            // 0x6804 combines the arrow and dot bits because the count text chooses between arrow
            // count and dot count.
            if ((dirtyFlags & 0x6804L) != 0L) {
                if (viewModel != null) {
                    viewModelArrowVisibility = viewModel.arrowVisibility;
                } else {
                    viewModelArrowVisibility = null;
                }
                updateRegistration(11, viewModelArrowVisibility);
                if (viewModelArrowVisibility != null) {
                    arrowCount = viewModelArrowVisibility.get();
                } else {
                    arrowCount = 0;
                }
                hasArrows = arrowCount > 0;
                // 0x800000000 is set above only when the loading value is not 6, the one case
                // where the arrow icon visibility is used.
                if ((dirtyFlags & 0x800000000L) != 0L) {
                    if (hasArrows) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x6804L) != 0L) {
                    if (hasArrows) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x6800L) != 0L) {
                    if (hasArrows) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // R.string.video_str when arrowCount > 0, R.string.pic_str otherwise. It is
                // resolved under 0x6800, the mask that writes typeText, so a dot-only change
                // leaves it null and unwritten.
                if ((dirtyFlags & 0x6800L) != 0L) {
                    typeTextValue = hasArrows ? this.typeText.getResources().getString(R.string.video_str)
                            : this.typeText.getResources().getString(R.string.pic_str);
                } else {
                    typeTextValue = null;
                }
            } else {
                typeTextValue = null;
                viewModelArrowVisibility = null;
                arrowCount = 0;
                hasArrows = false;
            }
        } else {
            typeTextValue = null;
            viewModelArrowVisibility = null;
            arrowCount = 0;
            hasArrows = false;
            tagEmpty = false;
            viewModelImageUrl = null;
            subtitleVisibility = 0;
            visitorVisibility = 0;
            hasDots = false;
            visitorPeopleVisibility = 0;
            viewModelNote = null;
            viewModelLabel = null;
            loadingVisibilityNot6 = false;
            titleVisibility = 0;
            viewModelSubtitle = null;
            dotCount = 0;
            tagLayoutVisibility = 0;
            loadingVisibilityIs6 = false;
            descVisibility = 0;
            visitorTextValue = null;
            viewModelCaption = null;
        }
        String viewModelHint;
        int hintVisibility;
        // Both bits are set only when the loading value is 6, so the hint is read and registered
        // in slot 0 only when it can be shown; otherwise viewModelHint stays null.
        if ((dirtyFlags & 0x400080000000L) != 0L) {
            ObservableField<String> viewModelHintField;
            if (viewModel != null) {
                viewModelHintField = viewModel.hint;
            } else {
                viewModelHintField = null;
            }
            updateRegistration(0, viewModelHintField);
            if (viewModelHintField != null) {
                viewModelHint = viewModelHintField.get();
            } else {
                viewModelHint = null;
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                boolean hintEmpty = TextUtils.isEmpty(viewModelHint);
                if ((dirtyFlags & 0x400000000000L) != 0L) {
                    if (hintEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // An empty or null hint hides the source text entirely (8) when the value is 6.
                hintVisibility = hintEmpty ? 8 : 0;
            } else {
                hintVisibility = 0;
            }
        } else {
            hintVisibility = 0;
            viewModelHint = null;
        }
        String viewModelButtonText;
        int buttonTextVisibility;
        // Both bits mean "not 6", so button text is read and registered in slot 9 only when it
        // takes the source text's place.
        if ((dirtyFlags & 0x200100000000L) != 0L) {
            ObservableField<String> viewModelButtonTextField;
            if (viewModel != null) {
                viewModelButtonTextField = viewModel.buttonText;
            } else {
                viewModelButtonTextField = null;
            }
            updateRegistration(9, viewModelButtonTextField);
            if (viewModelButtonTextField != null) {
                viewModelButtonText = viewModelButtonTextField.get();
            } else {
                viewModelButtonText = null;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                boolean buttonTextEmpty = TextUtils.isEmpty(viewModelButtonText);
                if ((dirtyFlags & 0x200000000000L) != 0L) {
                    if (buttonTextEmpty) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                buttonTextVisibility = buttonTextEmpty ? 8 : 0;
            } else {
                buttonTextVisibility = 0;
            }
        } else {
            viewModelButtonText = null;
            buttonTextVisibility = 0;
        }
        int arrowIconVisibility;
        // Second arrowVisibility read: 0x800000000 (not 6) needs arrowIconVisibility, and 0x80000
        // (no dots) needs hasArrows for showCount. With a null model the field from the first
        // block is reused and the count stays 0.
        if ((dirtyFlags & 0x800080000L) != 0L) {
            if (viewModel != null) {
                viewModelArrowVisibility = viewModel.arrowVisibility;
            }
            updateRegistration(11, viewModelArrowVisibility);
            if (viewModelArrowVisibility != null) {
                arrowCount = viewModelArrowVisibility.get();
            }
            hasArrows = arrowCount > 0;
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (hasArrows) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6804L) != 0L) {
                if (hasArrows) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                if (hasArrows) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                // Arrow icon is VISIBLE with at least one arrow and INVISIBLE (4) otherwise;
                // arrowCount 0 gives 4.
                arrowIconVisibility = hasArrows ? 0 : 4;
            } else {
                arrowIconVisibility = 0;
            }
        } else {
            arrowIconVisibility = 0;
        }
        int countLayoutVisibility;
        if ((dirtyFlags & 0x6844L) != 0L) {
            // Inputs are "any dots or arrows" and tagEmpty; a false result hides the count layout
            // as INVISIBLE (4).
            boolean showCount = BindingUtils.combine(hasDots || hasArrows, tagEmpty);
            if ((dirtyFlags & 0x6844L) != 0L) {
                if (showCount) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            countLayoutVisibility = showCount ? 0 : 4;
        } else {
            countLayoutVisibility = 0;
        }
        String sourceTextValue;
        int sourceVisibility;
        if ((dirtyFlags & 0x6203L) != 0L) {
            // hint when the value is 6, button text otherwise
            sourceTextValue = loadingVisibilityNot6 ? viewModelButtonText : viewModelHint;
            // Visibility follows the same choice: with value 6 it is the hint's visibility (8 for
            // an empty hint), otherwise the button text's.
            sourceVisibility = loadingVisibilityIs6 ? hintVisibility : buttonTextVisibility;
        } else {
            sourceVisibility = 0;
            sourceTextValue = null;
        }
        // With loading value 6 the type icon is VISIBLE; otherwise it takes arrowIconVisibility.
        // For example, value 3 with arrowCount 0 gives 4.
        int typeIconVisibility = (dirtyFlags & 0x6802L) != 0L ? (loadingVisibilityIs6 ? 0 : arrowIconVisibility) : 0;
        // Count text shows the arrow count when there are arrows, else the dot count. Arrows 2 and
        // dots 5 give "2"; arrows 0 and dots 5 give "5" through the override below.
        String countTextValue = (dirtyFlags & 0x10000000L) != 0L ? String.valueOf(arrowCount) : null;
        String dotCountText = (dirtyFlags & 0x8000000L) != 0L ? String.valueOf(dotCount) : null;
        if ((dirtyFlags & 0x6804L) != 0L) {
            if (!hasArrows) {
                countTextValue = dotCountText;
            }
        } else {
            countTextValue = null;
        }

        // View writes start here. Each is gated by the mask its value was computed under, so
        // unchanged views are not touched.
        if ((dirtyFlags & 0x6020L) != 0L) {
            ImageLoader.loadImage(this.image, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x600aL) != 0L) {
            this.visitorLayout.setVisibility(visitorVisibility);
            TextViewBindingAdapter.setText(this.visitorText, visitorTextValue);
            this.visitorPeopleLayout.setVisibility(visitorPeopleVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            this.titleLayout.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelNote);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            this.subtitleLayout.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x6102L) != 0L) {
            this.descLayout.setVisibility(descVisibility);
        }
        // Only a handler change or full invalidation reattaches listeners; a view model change
        // leaves them in place.
        if ((dirtyFlags & 0x5000L) != 0L) {
            this.root.setOnClickListener(handlerClickListener);
            this.root.setOnLongClickListener(handlerLongClickListener);
        }
        if ((dirtyFlags & 0x6844L) != 0L) {
            this.countLayout.setVisibility(countLayoutVisibility);
        }
        if ((dirtyFlags & 0x6804L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, countTextValue);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            TextViewBindingAdapter.setText(this.typeText, typeTextValue);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            TextViewBindingAdapter.setText(this.tagText, viewModelLabel);
            this.tagLayout.setVisibility(tagLayoutVisibility);
        }
        // 0x6100 omits the loading bit, so a loading-only change updates the description's
        // visibility but does not rewrite its text.
        if ((dirtyFlags & 0x6100L) != 0L) {
            TextViewBindingAdapter.setText(this.descText, viewModelCaption);
        }
        if ((dirtyFlags & 0x6802L) != 0L) {
            this.typeIcon.setVisibility(typeIconVisibility);
        }
        // Text and visibility are written together so the chosen string and its visibility always
        // come from the same source.
        if ((dirtyFlags & 0x6203L) != 0L) {
            TextViewBindingAdapter.setText(this.sourceText, sourceTextValue);
            this.sourceText.setVisibility(sourceVisibility);
        }
    }

    /**
     * Accepts only a view whose tag equals the expected layout tag string. Any other tag,
     * including null, throws RuntimeException quoting the tag. On success the constructor clears
     * the root's tag and schedules the first full bind.
     */
    public static TimelineItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/attention_timeline_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineItemBinding(bindingComponent, view);
    }
}
