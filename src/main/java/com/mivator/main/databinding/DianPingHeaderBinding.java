/*
 * Binds a header view to an ExperienceItemViewModel and the ExperienceEntity it returns, pushing
 * entity fields into texts, images, visibilities and a RecyclerView list. The constructor looks up
 * the views once, creates seven click callbacks and calls invalidateAll. setHandler and the change
 * notifications routed through onFieldChange OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock and recomputes only the groups
 * they cover: 0x10 attaches listeners, 0x1, 0x2 or 0x10 refresh every entity-derived view, and 0x4
 * alone refreshes just the average-spend text. Clicks arrive in _internalCallbackOnClick, which
 * forwards them to the current handler or to DianPingNavigator.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.DianPingNavigator;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.helper.DianPingBindings;
import com.mivator.dianping.viewmodel.ExperienceItemViewModel;
import com.mivator.helper.BooleanUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;
import main.mmwork.com.mmworklib.image.ImageLoader;

import java.util.List;

/**
 * Each OnClickListener created in the constructor calls back into _internalCallbackOnClick with
 * its numeric id, which is why this class implements the Listener interface.
 */
public class DianPingHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings resolves only the views of this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views without binding expressions are found by resource id, and the value is their slot in
     * the array built by mapBindings. Slots 45 to 53 here sit above the tagged slots 0 to 44 that
     * the constructor reads, so the two ranges must stay apart.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.biz_content_view, 45);
        viewsWithIds.put(R.id.divider_line1, 46);
        viewsWithIds.put(R.id.iv_address_icon, 47);
        viewsWithIds.put(R.id.iv_arrow, 48);
        viewsWithIds.put(R.id.link_icon, 49);
        viewsWithIds.put(R.id.link_icon2, 50);
        viewsWithIds.put(R.id.link_icon3, 51);
        viewsWithIds.put(R.id.icon_tel, 52);
        viewsWithIds.put(R.id.iv_arrow2, 53);
    }

    /**
     * Public view references for callers. Views that carry a binding or a listener have their tag
     * cleared in the constructor, while the views taken through viewsWithIds keep theirs.
     */
    public final ImageView arrowIcon;
    public final ImageView arrowIcon2;
    public final TextView bizContentShadow;
    public final TextView bizContentText;
    public final View bizContentView;
    public final ImageView linkArrow1;
    public final ImageView linkArrow2;
    public final ImageView linkArrow3;
    public final RelativeLayout experienceCountLayout;
    public final View dividerLine1;
    public final View divider;
    public final ImageView telIcon;
    public final ImageView addressIcon;
    public final ImageView linkIcon1;
    public final ImageView linkIcon2;
    public final ImageView linkIcon3;
    public final RelativeLayout linkRow1;
    public final RelativeLayout linkRow2;
    public final RelativeLayout linkRow3;
    public final ImageView bizLogo;
    public final FrameLayout bizLogoContainer;
    public final TextView proBadge;
    public final TextView tipsBadge1;
    public final TextView tipsBadge2;
    public final TextView addressText;
    public final TextView contactText;

    /**
     * The number in each field name does not match the processor id it is created with: mCallback1
     * carries id 2 and mCallback4 carries id 7. Trace the id in the constructor before changing
     * which view triggers which action.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    // views
    private final LinearLayout mboundView0;
    /**
     * Views reached only through this binding, named after their slot index in the mapBindings
     * array.
     */
    private final LinearLayout mboundView1;
    private final ImageView mboundView10;
    private final LinearLayout mboundView11;
    private final TextView mboundView12;
    private final LinearLayout mboundView13;
    private final TextView mboundView14;
    private final LinearLayout mboundView15;
    private final ImageView mboundView18;
    private final View mboundView21;
    private final TextView mboundView25;
    private final View mboundView26;
    private final TextView mboundView30;
    private final View mboundView31;
    private final TextView mboundView35;
    private final View mboundView36;
    private final RelativeLayout mboundView37;
    private final TextView mboundView4;
    private final TextView mboundView41;
    private final View mboundView42;
    private final RecyclerView mboundView43;
    private final View mboundView44;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final ImageView mboundView9;

    // variables
    private ExperienceItemViewModel mHandler;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    /**
     * Its visibility follows whether the entity has an address, and its click opens the map
     * through processor id 2.
     */
    public final RelativeLayout headerLayout;

    /**
     * Assigns 0x10 instead of OR-ing it in. Every group check in executeBindings (0x10, 0x13 and
     * 0x17) includes 0x10, so the next pass reattaches the listeners and refreshes all views,
     * which covers any bits that were pending before.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Passes 2 to the superclass as the number of observable slots. Slot 0 watches the entity and
     * slot 1 watches the handler, matching the ids used in updateRegistration and onFieldChange.
     */
    public DianPingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // mapBindings fills a 54-entry array: tagged views land at their tag index, and the views
        // listed in viewsWithIds land at the index given there. Every cast below depends on the
        // layout keeping those positions and view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 54, includes, viewsWithIds);
        this.arrowIcon = (ImageView) bindings[48];
        this.arrowIcon2 = (ImageView) bindings[53];
        this.bizContentShadow = (TextView) bindings[16];
        // The tag is cleared once the view has been located. Views taken through viewsWithIds,
        // such as arrowIcon above, are not touched.
        this.bizContentShadow.setTag(null);
        this.bizContentView = (View) bindings[45];
        this.headerLayout = (RelativeLayout) bindings[19];
        this.headerLayout.setTag(null);
        this.linkArrow1 = (ImageView) bindings[23];
        this.linkArrow1.setTag(null);
        this.linkArrow2 = (ImageView) bindings[28];
        this.linkArrow2.setTag(null);
        this.linkArrow3 = (ImageView) bindings[33];
        this.linkArrow3.setTag(null);
        this.telIcon = (ImageView) bindings[52];
        this.linkIcon1 = (ImageView) bindings[49];
        this.linkIcon2 = (ImageView) bindings[50];
        this.linkIcon3 = (ImageView) bindings[51];
        this.linkRow1 = (RelativeLayout) bindings[22];
        this.linkRow1.setTag(null);
        this.linkRow2 = (RelativeLayout) bindings[27];
        this.linkRow2.setTag(null);
        this.linkRow3 = (RelativeLayout) bindings[32];
        this.linkRow3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView35 = (TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (RelativeLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (View) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (RecyclerView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (View) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.proBadge = (TextView) bindings[24];
        this.proBadge.setTag(null);
        this.tipsBadge1 = (TextView) bindings[29];
        this.tipsBadge1.setTag(null);
        this.tipsBadge2 = (TextView) bindings[34];
        this.tipsBadge2.setTag(null);
        this.addressText = (TextView) bindings[20];
        this.addressText.setTag(null);
        this.bizContentText = (TextView) bindings[17];
        this.bizContentText.setTag(null);
        this.bizLogo = (ImageView) bindings[3];
        this.bizLogo.setTag(null);
        this.bizLogoContainer = (FrameLayout) bindings[2];
        this.bizLogoContainer.setTag(null);
        this.addressIcon = (ImageView) bindings[47];
        this.contactText = (TextView) bindings[38];
        this.contactText.setTag(null);
        this.dividerLine1 = (View) bindings[46];
        this.experienceCountLayout = (RelativeLayout) bindings[40];
        this.experienceCountLayout.setTag(null);
        this.divider = (View) bindings[39];
        this.divider.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // initialize callback listeners
        this.mCallback1 = new OnClickListener(this, 2);
        // Each listener forwards its second argument as the processor id to
        // _internalCallbackOnClick. The switch there defines which action each id triggers.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback6 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback7 = new OnClickListener(this, 6);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 7);
        // Schedules the first full pass. It runs even before any handler is set, so the views
        // start in their no-entity state: the content area is invisible and the rows are
        // collapsed.
        invalidateAll();
    }

    /**
     * Only BR.viewModel is accepted, and it is routed to setHandler. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setHandler((ExperienceItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order matters here. updateRegistration(1, ...) moves the observer from the previous handler
     * to the new one before the field is replaced, and bit 0x2 then makes the next pass call
     * getExperience() again. Passing null unregisters slot 1, and the next pass shows the
     * no-entity state.
     */
    public void setHandler(ExperienceItemViewModel Handler) {
        updateRegistration(1, Handler);
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that viewModel changed. requestRebind then schedules
        // executeBindings instead of updating the views inside this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ExperienceItemViewModel getHandler() {
        return mHandler;
    }

    /**
     * True while any dirty bit is set, including a lone 0x4 from an averageSpend change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Called for observables registered through updateRegistration. localFieldId 0 is the entity
     * registered in executeBindings, and 1 is the handler from setHandler. Returning true reports
     * that the change matters and a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEntityChanged((ExperienceEntity) object, fieldId);
            case 1 :
                return onHandlerChanged((ExperienceItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * BR._all sets 0x1, which refreshes every entity-derived view. BR.averageSpend sets only 0x4,
     * which reformats the mboundView8 text and leaves the rest alone. Any other property id
     * returns false, so those views keep their old values until a broader change arrives.
     */
    private boolean onEntityChanged(ExperienceEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.averageSpend: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A change to the experience property sets 0x1 rather than 0x2, because only the
     * entity-derived views need refreshing. The next pass calls getExperience() again and moves
     * the slot-0 registration to the new entity. BR._all sets 0x2, as if the handler had been
     * replaced.
     */
    private boolean onHandlerChanged(ExperienceItemViewModel Handler, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.experience: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads and clears mDirtyFlags inside one synchronized block, so a change notified while the
     * views are being updated sets fresh bits for another pass instead of being lost. Everything
     * below works on the local copy. Its masks select the groups: 0x17 reads the entity, 0x13
     * recomputes and applies all derived values, 0x10 attaches listeners, and 0x17 again sets the
     * average-spend text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Locals start at null or 0. An int visibility of 0 is View.VISIBLE, 4 is View.INVISIBLE
        // and 8 is View.GONE, and these are the values used throughout this method.
        String title = null;
        int dividerVisibility = 0;
        int bizLogoContainerVisibility = 0;
        int bizContentVisibility = 0;
        int proBadgeVisibility = 0;
        int recommendDescVisibility = 0;
        int bizImageCount = 0;
        String bizContent = null;
        ExperienceEntity entity = null;
        int linkDivider3Visibility = 0;
        int newBadgeVisibility = 0;
        // Local snapshot, so the whole pass works on a single handler object.
        ExperienceItemViewModel handler = mHandler;
        String contact = null;
        int experienceUsersVisibility = 0;
        int recommendVisibility = 0;
        Drawable linkArrow1Drawable = null;
        String linkTitle0 = null;
        int linkDivider1Visibility = 0;
        String linkTitle2 = null;
        String linkTitle1 = null;
        int averageSpendVisibility = 0;
        String experienceAddress = null;
        int linkRow3Visibility = 0;
        Drawable linkArrow2Drawable = null;
        int linkDivider2Visibility = 0;
        int contentVisibility = 0;
        List experienceUsers = null;
        int linkRow2Visibility = 0;
        int tipsBadge2Visibility = 0;
        String averageSpendText;
        ItemBinding itemBinding;
        String averageSpendPrompt;
        Drawable linkArrow3Drawable;
        int addressVisibility;
        String recommendTips;
        int contactVisibility;
        int tipsBadge1Visibility;
        int linkRow1Visibility;
        int proStatusVisibility;
        String bizLogoUrl;
        String experienceTitle;
        int contactDividerVisibility;
        String recommendDesc;
        // Entered for any of the bits 0x1, 0x2, 0x4 or 0x10, since each of them needs the current
        // entity, either for all views or only for the average spend.
        if ((dirtyFlags & 0x17L) != 0L) {
            if (handler != null) {
                // With no handler the entity stays null, and the steps below then treat it as an
                // empty entity.
                entity = handler.getExperience();
            }
            // Re-registers slot 0 on each such pass, so entity notifications come from whichever
            // entity the handler returns now. A null entity only drops the old registration.
            updateRegistration(0, entity);
            // Skipped when 0x4 is the only pending bit, so an averageSpend change neither reloads
            // the logo nor resets the list adapter.
            if ((dirtyFlags & 0x13L) != 0L) {
                int proStatus;
                String logoUrl;
                int experienceUsersCount;
                int linkType2;
                int recommendStatus;
                boolean showDivider;
                int linkType0;
                int averageSpend;
                int linkType1;
                String experienceCount;
                int expType;
                int isNew;
                // Link data is read by index 0, 1 and 2. Index 0 feeds linkRow1, linkArrow1 and
                // proBadge; index 1 feeds linkRow2, linkArrow2 and tipsBadge1; index 2 feeds
                // linkRow3, linkArrow3 and tipsBadge2.
                if (entity != null) {
                    recommendDesc = entity.getRecommendDesc();
                    title = entity.getTitle();
                    linkType0 = entity.getLinkType(0);
                    linkType1 = entity.getLinkType(1);
                    linkType2 = entity.getLinkType(2);
                    experienceCount = entity.getExperienceCount();
                    showDivider = entity.isShowDivider();
                    bizImageCount = entity.getBizImageCount();
                    bizContent = entity.getBizContent();
                    contact = entity.getContact();
                    recommendStatus = entity.getRecommendStatus();
                    expType = entity.getExpType();
                    experienceUsersCount = entity.getExperienceUsersArraySize();
                    linkTitle0 = entity.getLinkTitle(0);
                    linkTitle2 = entity.getLinkTitle(2);
                    linkTitle1 = entity.getLinkTitle(1);
                    logoUrl = entity.getBizLogoUrl();
                    isNew = entity.getIsNew();
                    proStatus = entity.getProStatus();
                    experienceAddress = entity.getExperienceAddress();
                    experienceUsers = entity.getExperienceUsersArray();
                    averageSpend = entity.getAverageSpend();
                } else {
                    experienceUsers = null;
                    isNew = 0;
                    logoUrl = null;
                    linkTitle2 = null;
                    linkTitle0 = null;
                    experienceUsersCount = 0;
                    recommendStatus = 0;
                    contact = null;
                    bizImageCount = 0;
                    showDivider = false;
                    experienceCount = null;
                    linkType2 = 0;
                    linkType1 = 0;
                    linkType0 = 0;
                    recommendDesc = null;
                    expType = 0;
                    linkTitle1 = null;
                    bizContent = null;
                    proStatus = 0;
                    experienceAddress = null;
                    averageSpend = 0;
                }
                // This block and each like it record the chosen branch as a bit in the local
                // dirtyFlags copy only. mDirtyFlags was already cleared, so these bits never
                // schedule another pass.
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (showDivider) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                boolean entityMissing = entity == null;
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (entityMissing) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                // An empty or null recommendDesc hides mboundView13.
                boolean recommendDescEmpty = TextUtils.isEmpty(recommendDesc);
                // A link type of exactly 1 marks a link as highlighted: its badge shows and its
                // arrow uses right_blue_arrow. Any other value, including 0 for a missing entity,
                // hides the badge and uses list_item_arrow_icon.
                boolean link0Highlighted = linkType0 == 1;
                boolean link1Highlighted = linkType1 == 1;
                boolean link2Highlighted = linkType2 == 1;
                // The count string is inserted into the title_dianping_user_list resource with
                // String.format. The same string is parsed as an integer when the count row is
                // clicked (processor 7).
                experienceTitle = String.format(mboundView41.getResources().getString(R.string.title_dianping_user_list),
                        experienceCount);
                dividerVisibility = showDivider ? 0 : 8;
                boolean hasBizImages = bizImageCount > 0;
                boolean bizContentEmpty = TextUtils.isEmpty(bizContent);
                boolean contactEmpty = TextUtils.isEmpty(contact);
                // Fields compared with exactly 1 (recommendStatus, isNew, proStatus) show their
                // view only for the value 1. For example, recommendStatus 0 or 2 gives
                // mboundView11 a visibility of 8.
                boolean recommended = recommendStatus == 1;
                boolean isExperience = expType == 0;
                boolean hasExperienceUsers = experienceUsersCount > 0;
                boolean linkTitle0Empty = TextUtils.isEmpty(linkTitle0);
                boolean linkTitle2Empty = TextUtils.isEmpty(linkTitle2);
                boolean linkTitle1Empty = TextUtils.isEmpty(linkTitle1);
                // The logo URL goes through ImageUrlUtils2.getSizedUrl with "150" and is loaded
                // into bizLogo. It is loaded even when bizImageCount is 0 and bizLogoContainer is
                // hidden.
                bizLogoUrl = ImageUrlUtils2.getSizedUrl(logoUrl, "150");
                boolean newBiz = isNew == 1;
                boolean pro = proStatus == 1;
                boolean addressEmpty = TextUtils.isEmpty(experienceAddress);
                // Only a negative averageSpend hides the spend row. For example, -1 gives
                // averageSpendVisibility 8, while 0 gives 0 and the row stays visible.
                boolean noAverageSpend = averageSpend < 0;
                // A missing entity makes mboundView1 INVISIBLE (4) rather than GONE, so the
                // content area keeps its space.
                contentVisibility = entityMissing ? 4 : 0;
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (recommendDescEmpty) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (link0Highlighted) {
                        dirtyFlags |= 0x40000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000L | 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (link1Highlighted) {
                        dirtyFlags |= 0x1000L | 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (link2Highlighted) {
                        dirtyFlags |= 0x100000L | 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x200000000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasBizImages) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (recommended) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (isExperience) {
                        dirtyFlags |= 0x10000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasExperienceUsers) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (newBiz) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (pro) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (noAverageSpend) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                recommendDescVisibility = recommendDescEmpty ? 8 : 0;
                // proBadge follows link 0's highlight, not proStatus. proStatus controls
                // mboundView10 through proStatusVisibility instead.
                proBadgeVisibility = link0Highlighted ? 0 : 8;
                linkArrow1Drawable = link0Highlighted
                        ? getDrawableFromResource(linkArrow1, R.drawable.right_blue_arrow)
                        : getDrawableFromResource(linkArrow1, R.drawable.list_item_arrow_icon);
                tipsBadge1Visibility = link1Highlighted ? 0 : 8;
                linkArrow2Drawable = link1Highlighted
                        ? getDrawableFromResource(linkArrow2, R.drawable.right_blue_arrow)
                        : getDrawableFromResource(linkArrow2, R.drawable.list_item_arrow_icon);
                linkArrow3Drawable = link2Highlighted
                        ? getDrawableFromResource(linkArrow3, R.drawable.right_blue_arrow)
                        : getDrawableFromResource(linkArrow3, R.drawable.list_item_arrow_icon);
                tipsBadge2Visibility = link2Highlighted ? 0 : 8;
                bizLogoContainerVisibility = hasBizImages ? 0 : 8;
                boolean hasBizContent = !bizContentEmpty;
                boolean hasContact = !contactEmpty;
                recommendVisibility = recommended ? 0 : 8;
                // expType 0 picks the recommendation tip and the average-spend prompt. Any other
                // value, for example 1, picks the product tip and the price prompt.
                recommendTips = isExperience
                        ? mboundView12.getResources().getString(R.string.tips_recommand_yan)
                        : mboundView12.getResources().getString(R.string.tips_recommand_product_yan);
                averageSpendPrompt = isExperience
                        ? mboundView7.getResources().getString(R.string.average_spend_prompt)
                        : mboundView7.getResources().getString(R.string.price_prompt);
                experienceUsersVisibility = hasExperienceUsers ? 0 : 8;
                boolean hasLinkTitle0 = !linkTitle0Empty;
                boolean hasLinkTitle2 = !linkTitle2Empty;
                boolean hasLinkTitle1 = !linkTitle1Empty;
                newBadgeVisibility = newBiz ? 0 : 8;
                proStatusVisibility = pro ? 0 : 8;
                boolean hasAddress = !addressEmpty;
                averageSpendVisibility = noAverageSpend ? 8 : 0;
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasBizContent) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasContact) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasLinkTitle0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasLinkTitle2) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasLinkTitle1) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasAddress) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                bizContentVisibility = hasBizContent ? 0 : 8;
                contactVisibility = hasContact ? 0 : 8;
                // Each link row shows only when its title is non-empty. For example, the titles
                // "A", "" and "C" show linkRow1 and linkRow3 and hide linkRow2.
                linkRow1Visibility = hasLinkTitle0 ? 0 : 8;
                linkRow3Visibility = hasLinkTitle2 ? 0 : 8;
                linkRow2Visibility = hasLinkTitle1 ? 0 : 8;
                // The address decides headerLayout's visibility, and it also gates every divider
                // computed below.
                if (hasAddress) {
                    addressVisibility = 0;
                } else {
                    addressVisibility = 8;
                }
                boolean addressShown = addressVisibility == 0;
                // The dividers for the three link rows and for the contact row show only when
                // their row is shown and the address row is shown too. With an empty address all
                // four dividers are GONE, even if every link title and the contact are set.
                boolean showLinkDivider1 = BooleanUtils.allTrue(hasLinkTitle0, addressShown);
                boolean showLinkDivider2 = BooleanUtils.allTrue(hasLinkTitle1, addressShown);
                boolean showLinkDivider3 = BooleanUtils.allTrue(hasLinkTitle2, addressShown);
                boolean showContactDivider = BooleanUtils.allTrue(hasContact, addressShown);
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (showLinkDivider1) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (showLinkDivider2) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (showLinkDivider3) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (showContactDivider) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                linkDivider1Visibility = showLinkDivider1 ? 0 : 8;
                linkDivider2Visibility = showLinkDivider2 ? 0 : 8;
                linkDivider3Visibility = showLinkDivider3 ? 0 : 8;
                contactDividerVisibility = showContactDivider ? 0 : 8;
            } else {
                // Reached only when 0x4 is the only pending bit. The 0x13 view block below is then
                // skipped as well, so these values are never applied; they exist because these
                // locals were declared without initial values.
                averageSpendPrompt = null;
                linkArrow3Drawable = null;
                addressVisibility = 0;
                recommendTips = null;
                contactVisibility = 0;
                tipsBadge1Visibility = 0;
                linkRow1Visibility = 0;
                proStatusVisibility = 0;
                bizLogoUrl = null;
                title = null;
                experienceTitle = null;
                contactDividerVisibility = 0;
                recommendDesc = null;
            }
            // averageSpend is read again outside the 0x13 branch, so a 0x4-only pass still picks
            // up the new value. A null entity formats 0.
            int spend = entity != null ? entity.getAverageSpend() : 0;
            averageSpendText = String.format(mboundView8.getResources().getString(R.string.average_spend),
                    spend);
            // The item binding is taken only when the full group runs. On a 0x4-only pass it stays
            // null, and it is not used because the setAdapter call is in the skipped block.
            if ((dirtyFlags & 0x13L) != 0L && handler != null) {
                itemBinding = handler.itemBinding;
            } else {
                itemBinding = null;
            }
        } else {
            // No bit in 0x17 is set, so the 0x10, 0x13 and 0x17 blocks below are all skipped and
            // none of these values reach a view.
            tipsBadge2Visibility = 0;
            experienceAddress = null;
            linkRow2Visibility = 0;
            linkTitle1 = null;
            experienceUsers = null;
            linkDivider1Visibility = 0;
            contentVisibility = 0;
            itemBinding = null;
            linkDivider2Visibility = 0;
            recommendVisibility = 0;
            linkArrow2Drawable = null;
            contact = null;
            linkRow3Visibility = 0;
            linkDivider3Visibility = 0;
            averageSpendVisibility = 0;
            bizImageCount = 0;
            linkTitle2 = null;
            proBadgeVisibility = 0;
            linkTitle0 = null;
            bizLogoContainerVisibility = 0;
            linkArrow1Drawable = null;
            averageSpendText = null;
            experienceUsersVisibility = 0;
            linkArrow3Drawable = null;
            newBadgeVisibility = 0;
            recommendTips = null;
            bizContent = null;
            tipsBadge1Visibility = 0;
            recommendDescVisibility = 0;
            proStatusVisibility = 0;
            bizContentVisibility = 0;
            title = null;
            dividerVisibility = 0;
            contactDividerVisibility = 0;
            averageSpendPrompt = null;
            addressVisibility = 0;
            contactVisibility = 0;
            linkRow1Visibility = 0;
            bizLogoUrl = null;
            experienceTitle = null;
            recommendDesc = null;
        }
        // Runs only for 0x10, which only invalidateAll sets. setHandler and entity notifications
        // therefore never reattach the listeners, the expandable-text binding or the layout
        // manager from LayoutManagers.linear(0, false).
        if ((dirtyFlags & 0x10L) != 0L) {
            // Click targets by processor id: headerLayout is 2 (openMap), bizLogo is 1
            // (openGallery), linkRow1 to linkRow3 are 3 to 5 (onLinkClick with index 0 to 2),
            // mboundView37 is 6 (onCallClick) and experienceCountLayout is 7 (the user list).
            headerLayout.setOnClickListener(mCallback1);
            experienceCountLayout.setOnClickListener(mCallback4);
            linkRow1.setOnClickListener(mCallback3);
            linkRow2.setOnClickListener(mCallback6);
            linkRow3.setOnClickListener(mCallback5);
            // bindExpandableText receives mboundView18 and both biz content text views together.
            // The 0x13 block sets the same bizContent string into both text views.
            DianPingBindings.bindExpandableText(mboundView18, bizContentShadow, bizContentText);
            mboundView37.setOnClickListener(mCallback7);
            RecyclerViewBindings.setLayoutManager(mboundView43, LayoutManagers.linear(0, false));
            bizLogo.setOnClickListener(mCallback2);
        }
        // Applies every derived value whenever 0x1, 0x2 or 0x10 is pending.
        if ((dirtyFlags & 0x13L) != 0L) {
            headerLayout.setVisibility(addressVisibility);
            ImageViewBindingAdapter.setImageDrawable(linkArrow1, linkArrow1Drawable);
            ImageViewBindingAdapter.setImageDrawable(linkArrow2, linkArrow2Drawable);
            ImageViewBindingAdapter.setImageDrawable(linkArrow3, linkArrow3Drawable);
            TextViewBindingAdapter.setText(bizContentText, bizContent);
            TextViewBindingAdapter.setText(bizContentShadow, bizContent);
            // experienceCountLayout, mboundView42, the RecyclerView and mboundView44 share one
            // visibility, so all four hide when getExperienceUsersArraySize() returns 0 or the
            // entity is null.
            experienceCountLayout.setVisibility(experienceUsersVisibility);
            divider.setVisibility(dividerVisibility);
            linkRow1.setVisibility(linkRow1Visibility);
            linkRow2.setVisibility(linkRow2Visibility);
            linkRow3.setVisibility(linkRow3Visibility);
            mboundView1.setVisibility(contentVisibility);
            mboundView10.setVisibility(proStatusVisibility);
            mboundView11.setVisibility(recommendVisibility);
            TextViewBindingAdapter.setText(mboundView12, recommendTips);
            mboundView13.setVisibility(recommendDescVisibility);
            TextViewBindingAdapter.setText(mboundView14, recommendDesc);
            mboundView15.setVisibility(bizContentVisibility);
            mboundView21.setVisibility(linkDivider1Visibility);
            TextViewBindingAdapter.setText(mboundView25, linkTitle0);
            mboundView26.setVisibility(linkDivider2Visibility);
            TextViewBindingAdapter.setText(mboundView30, linkTitle1);
            mboundView31.setVisibility(linkDivider3Visibility);
            TextViewBindingAdapter.setText(mboundView35, linkTitle2);
            mboundView36.setVisibility(contactDividerVisibility);
            mboundView37.setVisibility(contactVisibility);
            // bizImageCount is passed to DianPingBindings.bindCount for mboundView4 even when it
            // is 0 and the logo container is hidden.
            DianPingBindings.bindCount(mboundView4, bizImageCount);
            TextViewBindingAdapter.setText(mboundView41, experienceTitle);
            mboundView42.setVisibility(experienceUsersVisibility);
            mboundView43.setVisibility(experienceUsersVisibility);
            // The item binding and the list are passed together. Without a handler both are null
            // here; with a handler but no entity, only the list is null.
            RecyclerViewBindings.setAdapter(mboundView43, itemBinding, experienceUsers);
            mboundView44.setVisibility(experienceUsersVisibility);
            TextViewBindingAdapter.setText(mboundView5, title);
            mboundView6.setVisibility(averageSpendVisibility);
            TextViewBindingAdapter.setText(mboundView7, averageSpendPrompt);
            mboundView9.setVisibility(newBadgeVisibility);
            ImageLoader.loadImage(bizLogo, bizLogoUrl);
            bizLogoContainer.setVisibility(bizLogoContainerVisibility);
            proBadge.setVisibility(proBadgeVisibility);
            tipsBadge1.setVisibility(tipsBadge1Visibility);
            tipsBadge2.setVisibility(tipsBadge2Visibility);
            TextViewBindingAdapter.setText(addressText, experienceAddress);
            TextViewBindingAdapter.setText(contactText, contact);
        }
        // Runs for a lone 0x4 as well as for the full group, so mboundView8 stays in step with
        // averageSpend notifications.
        if ((dirtyFlags & 0x17L) != 0L) {
            TextViewBindingAdapter.setText(mboundView8, averageSpendText);
        }
    }

    /**
     * Dispatches for all seven OnClickListeners by processor id. Every case reads mHandler at
     * click time, so after setHandler(null) clicks do nothing. The cases that need the entity also
     * do nothing while getExperience() returns null.
     */
    @Override
    public final void _internalCallbackOnClick(int processor, android.view.View v) {
        switch (processor) {
            case 1: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler_ = mHandler;
                boolean HandlerNonNull = Handler_ != null;
                if (HandlerNonNull) {
                    com.mivator.dianping.entity.ExperienceEntity HandlerEntity = Handler_.getExperience();
                    // Handler.Entity != null
                    boolean HandlerEntityNonNull = HandlerEntity != null;
                    if (HandlerEntityNonNull) {
                        // Handler.Entity.bizid
                        int HandlerEntityBizId = HandlerEntity.getBizid();
                        // Handler.Entity.expType
                        int HandlerEntityExpType1 = HandlerEntity.getExpType();
                        // Opens the gallery with the root view's context and the entity's bizid
                        // and expType.
                        Handler_.openGallery(getRoot().getContext(), HandlerEntityBizId, HandlerEntityExpType1);
                    }
                }
                break;
            }
            // Case 2 (headerLayout) passes the clicked view to openMap without checking the
            // entity.
            case 2: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler__ = mHandler;
                boolean HandlerNonNull_ = Handler__ != null;
                if (HandlerNonNull_) {
                    Handler__.openMap(v);
                }
                break;
            }
            // Cases 3, 4 and 5 call onLinkClick and differ only in the index 0, 1 or 2. These
            // indices match linkRow1 to linkRow3 and the indices used with getLinkType and
            // getLinkTitle.
            case 3: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler___ = mHandler;
                boolean HandlerNonNull__ = Handler___ != null;
                if (HandlerNonNull__) {
                    Handler___.onLinkClick(v, 0);
                }
                break;
            }
            case 4: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler____ = mHandler;
                boolean HandlerNonNull___ = Handler____ != null;
                if (HandlerNonNull___) {
                    Handler____.onLinkClick(v, 1);
                }
                break;
            }
            case 5: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler_____ = mHandler;
                boolean HandlerNonNull____ = Handler_____ != null;
                if (HandlerNonNull____) {
                    Handler_____.onLinkClick(v, 2);
                }
                break;
            }
            // Case 6 is the contact row, mboundView37.
            case 6: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler______ = mHandler;
                boolean HandlerNonNull_____ = Handler______ != null;
                if (HandlerNonNull_____) {
                    Handler______.onCallClick(v);
                }
                break;
            }
            // Case 7 is experienceCountLayout, the user-list row.
            case 7: {
                // Handler != null
                com.mivator.dianping.viewmodel.ExperienceItemViewModel Handler_______ = mHandler;
                boolean HandlerNonNull______ = Handler_______ != null;
                if (HandlerNonNull______) {
                    com.mivator.dianping.entity.ExperienceEntity HandlerEntity = Handler_______.getExperience();
                    // Handler.Entity != null
                    boolean HandlerEntityNonNull = HandlerEntity != null;
                    if (HandlerEntityNonNull) {
                        // Handler.Entity.bizid
                        int HandlerEntityBizId = HandlerEntity.getBizid();
                        // getExperience() is called and checked a second time. If it returns null
                        // at that point, nothing opens.
                        com.mivator.dianping.entity.ExperienceEntity CountEntity = Handler_______.getExperience();
                        if (CountEntity != null) {
                            // The count string is parsed with Integer.valueOf, so "12" opens the
                            // list with 12. A null or non-numeric string throws
                            // NumberFormatException out of this click handler.
                            Integer CountEntityExperienceCount = Integer.valueOf(CountEntity.getExperienceCount());
                            DianPingNavigator.openUserList(getRoot().getContext(), HandlerEntityBizId,
                                    CountEntityExperienceCount.intValue());
                        }
                    }
                }
                break;
            }
        } // switch end
    }

    /**
     * Builds the binding for a view already inflated from this layout. The view's tag must equal
     * the layout tag string; otherwise a RuntimeException naming the actual tag is thrown before
     * any views are looked up.
     */
    public static DianPingHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dian_ping_detail_header_layout_0"
                    .equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingHeaderBinding(bindingComponent, view);
    }
}
