/*
 * Binds one experience list row to an ExperienceDetailViewModel. The handler supplies a
 * home-screen flag and an ExperienceEntity, and executeBindings turns the entity's title,
 * statuses, address, distance, prices and six user logo URLs into texts, image loads and
 * visibilities. setHandler and observed field changes on the handler or the entity set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then refreshes only the view groups whose mask matches them. The six avatar containers are wired
 * to fixed click callbacks on a full rebind, and those callbacks forward a zero-based slot index
 * to whatever handler is set when the click happens.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.ExperienceUserEntity;
import com.mivator.dianping.viewmodel.ExperienceDetailViewModel;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.List;

/**
 * Binding for the experience list item: a header with the business logo, title and badges, price
 * and address rows, and up to six user avatar slots. It implements the callback interface so that
 * all six click listeners route back into _internalCallbackOnClick(int, View).
 */
public class DianPingHomeItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is passed straight through to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of three views to slots 33 to 35 of the array that mapBindings returns; slots 0
     * to 32 hold the views this class writes data into.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(com.mivator.main.R.id.card_view, 33);
        viewIndexMap.put(com.mivator.main.R.id.iv_address_icon, 34);
        viewIndexMap.put(com.mivator.main.R.id.dianping_count_layout, 35);
    }

    /**
     * cardView, dianpingCountLayout and addressIcon come from the id map above and receive no
     * bound data; they are exposed only as view references.
     */
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.LinearLayout dianpingCountLayout;
    /**
     * Root layout in slot 0; executeBindings only sets its padding.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout proLayout;
    public final com.mivator.image.SquareImageView photo1;
    public final com.mivator.image.SquareImageView photo2;
    public final com.mivator.image.SquareImageView photo3;
    public final com.mivator.image.SquareImageView photo4;
    public final com.mivator.image.SquareImageView photo5;
    public final com.mivator.image.SquareImageView photo6;
    private final android.widget.RelativeLayout addressLayout;
    private final android.widget.LinearLayout usersLayout;
    private final android.widget.RelativeLayout itemLayout1;
    private final android.widget.ImageView livingIcon0;
    private final android.widget.RelativeLayout itemLayout2;
    private final android.widget.ImageView livingIcon1;
    private final android.widget.ImageView bizLogo;
    private final android.widget.RelativeLayout itemLayout3;
    private final android.widget.ImageView livingIcon2;
    private final android.widget.RelativeLayout itemLayout4;
    private final android.widget.ImageView livingIcon3;
    private final android.widget.RelativeLayout itemLayout5;
    private final android.widget.ImageView livingIcon4;
    private final android.widget.RelativeLayout itemLayout6;
    private final android.widget.ImageView liveStatusIcon;
    private final android.widget.ImageView livingIcon5;
    private final android.widget.TextView peopleCountText;
    private final android.widget.TextView titleText;
    private final android.widget.ImageView recommendIcon;
    private final android.widget.LinearLayout averageSpendLayout;
    private final android.widget.TextView priceText;
    private final android.widget.TextView averageSpendText;
    private final android.widget.ImageView proIcon;
    public final android.widget.ImageView addressIcon;
    public final android.widget.TextView addressText;
    public final android.widget.TextView distanceText;
    // variables
    private ExperienceDetailViewModel mHandler;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries its own id from 1 to 6. itemLayoutN gets mCallbackN, and
     * _internalCallbackOnClick turns id N into slot N-1 for onUserClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    // bit 0x1: handler, 0x2: experience entity, 0x4: entity field change, 0x8: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Builds the view references and click callbacks, then schedules the first full bind.
     */
    public DianPingHomeItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields this binding tracks: id 0 is the handler
        // and id 1 is the entity, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2);
        // Resolves 36 views from the inflated tree into an array indexed by binding slot; each
        // cast below must match the view type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, includes, viewIndexMap);
        this.cardView = (android.support.v7.widget.CardView) bindings[33];
        this.dianpingCountLayout = (android.widget.LinearLayout) bindings[35];
        this.photo1 = (com.mivator.image.SquareImageView) bindings[15];
        // Each view that receives bound data has its tag cleared here once it has been resolved;
        // the id-mapped views keep theirs.
        this.photo1.setTag(null);
        this.photo2 = (com.mivator.image.SquareImageView) bindings[18];
        this.photo2.setTag(null);
        this.photo3 = (com.mivator.image.SquareImageView) bindings[21];
        this.photo3.setTag(null);
        this.photo4 = (com.mivator.image.SquareImageView) bindings[24];
        this.photo4.setTag(null);
        this.photo5 = (com.mivator.image.SquareImageView) bindings[27];
        this.photo5.setTag(null);
        this.photo6 = (com.mivator.image.SquareImageView) bindings[30];
        this.photo6.setTag(null);
        this.addressIcon = (android.widget.ImageView) bindings[34];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.proLayout = (android.widget.RelativeLayout) bindings[1];
        this.proLayout.setTag(null);
        this.addressLayout = (android.widget.RelativeLayout) bindings[10];
        this.addressLayout.setTag(null);
        this.usersLayout = (android.widget.LinearLayout) bindings[13];
        this.usersLayout.setTag(null);
        this.itemLayout1 = (android.widget.RelativeLayout) bindings[14];
        this.itemLayout1.setTag(null);
        this.livingIcon0 = (android.widget.ImageView) bindings[16];
        this.livingIcon0.setTag(null);
        this.itemLayout2 = (android.widget.RelativeLayout) bindings[17];
        this.itemLayout2.setTag(null);
        this.livingIcon1 = (android.widget.ImageView) bindings[19];
        this.livingIcon1.setTag(null);
        this.bizLogo = (android.widget.ImageView) bindings[2];
        this.bizLogo.setTag(null);
        this.itemLayout3 = (android.widget.RelativeLayout) bindings[20];
        this.itemLayout3.setTag(null);
        this.livingIcon2 = (android.widget.ImageView) bindings[22];
        this.livingIcon2.setTag(null);
        this.itemLayout4 = (android.widget.RelativeLayout) bindings[23];
        this.itemLayout4.setTag(null);
        this.livingIcon3 = (android.widget.ImageView) bindings[25];
        this.livingIcon3.setTag(null);
        this.itemLayout5 = (android.widget.RelativeLayout) bindings[26];
        this.itemLayout5.setTag(null);
        this.livingIcon4 = (android.widget.ImageView) bindings[28];
        this.livingIcon4.setTag(null);
        this.itemLayout6 = (android.widget.RelativeLayout) bindings[29];
        this.itemLayout6.setTag(null);
        this.liveStatusIcon = (android.widget.ImageView) bindings[3];
        this.liveStatusIcon.setTag(null);
        this.livingIcon5 = (android.widget.ImageView) bindings[31];
        this.livingIcon5.setTag(null);
        this.peopleCountText = (android.widget.TextView) bindings[32];
        this.peopleCountText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.recommendIcon = (android.widget.ImageView) bindings[5];
        this.recommendIcon.setTag(null);
        this.averageSpendLayout = (android.widget.LinearLayout) bindings[6];
        this.averageSpendLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[7];
        this.priceText.setTag(null);
        this.averageSpendText = (android.widget.TextView) bindings[8];
        this.averageSpendText.setTag(null);
        this.proIcon = (android.widget.ImageView) bindings[9];
        this.proIcon.setTag(null);
        this.addressText = (android.widget.TextView) bindings[12];
        this.addressText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[11];
        this.distanceText.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Must run last, after every view and callback field is assigned, because the bind it
        // schedules touches all of them.
        invalidateAll();
    }

    public static DianPingHomeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Precondition: the view must carry this layout's root tag; any other view, or an untagged
        // one, makes bind throw instead of mis-casting slots.
        if (!"layout/dian_ping_home_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingHomeItemBinding(bindingComponent, view);
    }

    /**
     * Replaces rather than ORs the flags. Bit 0x8 alone already matches every mask executeBindings
     * tests (0x9, 0xb, 0xf and 0x8), so a full rebind refreshes every view group and reattaches
     * the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4 alone, which refreshes only the average-spend
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only BR.viewModel is accepted, and it is routed to setHandler. An object of the
            // wrong type fails the cast with a ClassCastException.
            case BR.viewModel :
                setHandler((ExperienceDetailViewModel) variable);
                break;
            default:
                // Returning false tells the caller this binding has no variable with that id.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ExperienceDetailViewModel Handler) {
        // Registers the new handler as observed local field 0 so that its property changes reach
        // onFieldChange. This happens before the field is assigned and the rebind is requested.
        updateRegistration(0, Handler);
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 drives padding (mask 0x9), the main row views (0xb) and the average-spend
            // views (0xf), but not the listener wiring (0x8).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public ExperienceDetailViewModel getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the handler and 1 for the
        // entity. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onHandlerDirty((ExperienceDetailViewModel) object, fieldId);
            case 1 :
                return onEntityDirty((ExperienceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onHandlerDirty(ExperienceDetailViewModel Handler, int fieldId) {
        switch (fieldId) {
            // A whole-object change on the handler is treated like a new handler.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A replaced experience only marks the entity bit. The next bind rereads the entity
            // from the handler and moves the registration to the new one.
            case BR.experienceEntity: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other handler properties, isDianPingHome included, return false and schedule nothing;
        // the padding only updates when some other bit is set.
        return false;
    }
    private boolean onEntityDirty(ExperienceEntity Entity, int fieldId) {
        switch (fieldId) {
            // A whole-object change on the entity refreshes every entity-driven view through mask
            // 0xb, and the average-spend views with it.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A change to averageSpend alone sets 0x4, which executeBindings handles by updating
            // only averageSpendLayout and averageSpendText.
            case BR.averageSpend: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Changes to any other entity property return false, so those views stay stale until
        // another bit triggers a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // The handler is read at click time, so each callback follows the current handler.
                // A click while no handler is set does nothing.
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    // Callback 1 belongs to itemLayout1 and reports slot 0; each case below shifts
                    // the slot by one, up to callback 6 and slot 5.
                    handler.onUserClick(callbackArg, 0);
                }
                break;
            }
            case 2: {
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    handler.onUserClick(callbackArg, 1);
                }
                break;
            }
            case 3: {
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    handler.onUserClick(callbackArg, 2);
                }
                break;
            }
            case 4: {
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    handler.onUserClick(callbackArg, 3);
                }
                break;
            }
            case 5: {
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    handler.onUserClick(callbackArg, 4);
                }
                break;
            }
            case 6: {
                ExperienceDetailViewModel handler = mHandler;
                if (handler != null) {
                    handler.onUserClick(callbackArg, 5);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits under the lock. A change that arrives while views are
        // being updated sets fresh bits for a later pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExperienceDetailViewModel handler = mHandler;
        int livingIcon0Visibility = 0;
        String photo1Url = null;
        String photo2Url = null;
        int proIconVisibility = 0;
        int photo3Visibility = 0;
        String photo4Url = null;
        String distance = null;
        int usersLayoutVisibility = 0;
        int livingIcon3Visibility = 0;
        int livingIcon1Visibility = 0;
        int proLayoutVisibility = 0;
        int photo2Visibility = 0;
        int livingIcon4Visibility = 0;
        int photo5Visibility = 0;
        String photo3Url = null;
        int livingIcon2Visibility = 0;
        int recommendIconVisibility = 0;
        int photo4Visibility = 0;
        int addressLayoutVisibility = 0;
        int livingIcon5Visibility = 0;
        int photo1Visibility = 0;
        String experienceAddress = null;
        String photo5Url = null;
        String averageSpendString = null;
        int averageSpendLayoutVisibility = 0;
        String bizLogoSizedUrl = null;
        int photo6Visibility = 0;
        String pricePrompt = null;
        float rootPadding = 0f;
        int liveStatusIconVisibility = 0;
        String peopleCount = null;
        String photo6Url = null;
        String title = null;

        // 0xf is any data bit: handler, entity, averageSpend or full rebind. A pass with none of
        // them only has nothing to do.
        if ((dirtyFlags & 0xfL) != 0) {

                // The padding depends only on the handler, so it is computed for a handler change
                // or a full rebind.
                if ((dirtyFlags & 0x9L) != 0) {
                        boolean isDianPingHome = false;
                        if (handler != null) {
                                // read handler.isDianPingHome
                                isDianPingHome = handler.isDianPingHome();
                        }
                        if ((dirtyFlags & 0x9L) != 0) {
                                if (isDianPingHome) {
                                        // These extra bits are set in the local copy only;
                                        // mDirtyFlags is not touched.
                                        dirtyFlags |= 0x20000000L;
                                } else {
                                        dirtyFlags |= 0x10000000L;
                                }
                        }
                        // read handler.isDianPingHome ? R.dimen.padding8 : 0
                        rootPadding = isDianPingHome ? mboundView0.getResources().getDimension(com.mivator.main.R.dimen.padding8) : 0.0F;
                }

                ExperienceEntity entity = null;
                if (handler != null) {
                        // read handler.experience
                        entity = handler.getExperience();
                }
                // Moves observation to the entity the handler currently exposes, so changes on a
                // replaced entity stop arriving and the new one's changes come in as local field
                // 1.
                updateRegistration(1, entity);

                // Skipped when only 0x4 is set; an averageSpend change leaves the title, avatars
                // and the other row views untouched.
                if ((dirtyFlags & 0xbL) != 0) {
                        int dynamicCount = 0;
                        int proStatus = 0;
                        int liveStatus = 0;
                        String bizLogoUrl = null;
                        List<ExperienceUserEntity> experienceUsersArray = null;
                        int recommendStatus = 0;
                        String logoUrl4 = null;
                        String logoUrl3 = null;
                        String logoUrl5 = null;
                        String logoUrl0 = null;
                        String logoUrl2 = null;
                        String logoUrl1 = null;
                        int expType = 0;
                        int bizImageCount = 0;

                        // With a null entity the defaults stand: title, address, distance and
                        // every URL stay null, counts and statuses stay 0, and each livingIcon
                        // visibility stays 0, which is VISIBLE.
                        if (entity != null) {
                                title = entity.getTitle();
                                dynamicCount = entity.getDynamicCount();
                                proStatus = entity.getProStatus();
                                liveStatus = entity.getLiveStatus();
                                bizLogoUrl = entity.getBizLogoUrl();
                                experienceUsersArray = entity.getExperienceUsersArray();
                                livingIcon5Visibility = entity.getLivingIconVisibility(5);
                                experienceAddress = entity.getExperienceAddress();
                                livingIcon0Visibility = entity.getLivingIconVisibility(0);
                                recommendStatus = entity.getRecommendStatus();
                                livingIcon4Visibility = entity.getLivingIconVisibility(4);
                                livingIcon3Visibility = entity.getLivingIconVisibility(3);
                                livingIcon2Visibility = entity.getLivingIconVisibility(2);
                                livingIcon1Visibility = entity.getLivingIconVisibility(1);
                                logoUrl4 = entity.getLogoUrlFromUsers(4);
                                logoUrl3 = entity.getLogoUrlFromUsers(3);
                                logoUrl5 = entity.getLogoUrlFromUsers(5);
                                logoUrl0 = entity.getLogoUrlFromUsers(0);
                                logoUrl2 = entity.getLogoUrlFromUsers(2);
                                logoUrl1 = entity.getLogoUrlFromUsers(1);
                                distance = entity.getDistance();
                                expType = entity.getExpType();
                                bizImageCount = entity.getBizImageCount();
                        }

                        // read String.format(@string/people_count, dynamicCount)
                        peopleCount = String.format(peopleCountText.getResources().getString(com.mivator.main.R.string.people_count), dynamicCount);
                        // Only the value 1 counts as set. For example, proStatus 2 leaves isPro
                        // false and the pro icon hidden; the live and recommend statuses follow
                        // the same rule.
                        boolean isPro = (proStatus == 1);
                        boolean isLive = (liveStatus == 1);
                        // Every logo and avatar URL goes through getSizedUrl with the size
                        // argument "150", null URLs included.
                        bizLogoSizedUrl = ImageUrlUtils2.getSizedUrl(bizLogoUrl, "150");
                        boolean addressEmpty = TextUtils.isEmpty(experienceAddress);
                        boolean isRecommend = (recommendStatus == 1);
                        boolean logoUrl4Empty = TextUtils.isEmpty(logoUrl4);
                        photo5Url = ImageUrlUtils2.getSizedUrl(logoUrl4, "150");
                        boolean logoUrl3Empty = TextUtils.isEmpty(logoUrl3);
                        photo4Url = ImageUrlUtils2.getSizedUrl(logoUrl3, "150");
                        photo6Url = ImageUrlUtils2.getSizedUrl(logoUrl5, "150");
                        boolean logoUrl5Empty = TextUtils.isEmpty(logoUrl5);
                        boolean logoUrl0Empty = TextUtils.isEmpty(logoUrl0);
                        photo1Url = ImageUrlUtils2.getSizedUrl(logoUrl0, "150");
                        boolean logoUrl2Empty = TextUtils.isEmpty(logoUrl2);
                        photo3Url = ImageUrlUtils2.getSizedUrl(logoUrl2, "150");
                        boolean logoUrl1Empty = TextUtils.isEmpty(logoUrl1);
                        photo2Url = ImageUrlUtils2.getSizedUrl(logoUrl1, "150");
                        // expType 0 picks the average_spend_prompt string for priceText, and any
                        // other value picks price_prompt.
                        boolean isAverageSpendType = (expType == 0);
                        boolean hasBizImages = (bizImageCount > 0);

                        // Records the chosen branch of each condition in the local copy of the
                        // flags; the view updates below read the computed values, not these bits.
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (isPro) {
                                        dirtyFlags |= 0x800000L;
                                } else {
                                        dirtyFlags |= 0x400000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (isLive) {
                                        dirtyFlags |= 0x20L;
                                } else {
                                        dirtyFlags |= 0x10L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (isRecommend) {
                                        dirtyFlags |= 0x80000L;
                                } else {
                                        dirtyFlags |= 0x40000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl4Empty) {
                                        dirtyFlags |= 0x80L;
                                } else {
                                        dirtyFlags |= 0x40L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl3Empty) {
                                        dirtyFlags |= 0x200L;
                                } else {
                                        dirtyFlags |= 0x100L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl5Empty) {
                                        dirtyFlags |= 0x200000000L;
                                } else {
                                        dirtyFlags |= 0x100000000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl0Empty) {
                                        dirtyFlags |= 0x2000L;
                                } else {
                                        dirtyFlags |= 0x1000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl2Empty) {
                                        dirtyFlags |= 0x8000000L;
                                } else {
                                        dirtyFlags |= 0x4000000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (logoUrl1Empty) {
                                        dirtyFlags |= 0x200000L;
                                } else {
                                        dirtyFlags |= 0x100000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (isAverageSpendType) {
                                        dirtyFlags |= 0x80000000L;
                                } else {
                                        dirtyFlags |= 0x40000000L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (hasBizImages) {
                                        dirtyFlags |= 0x20000L;
                                } else {
                                        dirtyFlags |= 0x10000L;
                                }
                        }

                        // A null user list counts as zero users.
                        int userCount = experienceUsersArray != null ? experienceUsersArray.size() : 0;
                        // Android visibility values: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
                        // Flags that are off collapse their icon.
                        proIconVisibility = isPro ? 0 : 8;
                        liveStatusIconVisibility = isLive ? 0 : 8;
                        boolean hasAddress = !addressEmpty;
                        recommendIconVisibility = isRecommend ? 0 : 8;
                        // empty avatar slots keep their space
                        photo5Visibility = logoUrl4Empty ? 4 : 0;
                        photo4Visibility = logoUrl3Empty ? 4 : 0;
                        photo6Visibility = logoUrl5Empty ? 4 : 0;
                        // photoN shows the user at index N-1, so photo1 uses index 0 and photo6
                        // uses index 5. A null or zero-length URL turns that slot INVISIBLE; for
                        // example, a missing logo at index 3 hides photo4 but keeps its place.
                        photo1Visibility = logoUrl0Empty ? 4 : 0;
                        photo3Visibility = logoUrl2Empty ? 4 : 0;
                        photo2Visibility = logoUrl1Empty ? 4 : 0;
                        pricePrompt = isAverageSpendType ? priceText.getResources().getString(com.mivator.main.R.string.average_spend_prompt)
                                : priceText.getResources().getString(com.mivator.main.R.string.price_prompt);
                        // The pro layout depends on bizImageCount being above 0, not on proStatus:
                        // a count of 0 collapses it even when proStatus is 1.
                        proLayoutVisibility = hasBizImages ? 0 : 8;
                        // The whole avatar row collapses when the list is null or empty, whatever
                        // the six per-slot URLs say.
                        boolean hasUsers = (userCount >= 1);

                        if ((dirtyFlags & 0xbL) != 0) {
                                if (hasAddress) {
                                        dirtyFlags |= 0x800L;
                                } else {
                                        dirtyFlags |= 0x400L;
                                }
                        }
                        if ((dirtyFlags & 0xbL) != 0) {
                                if (hasUsers) {
                                        dirtyFlags |= 0x2000000L;
                                } else {
                                        dirtyFlags |= 0x1000000L;
                                }
                        }

                        // An address that is null or zero-length collapses the address layout,
                        // distance text included.
                        addressLayoutVisibility = hasAddress ? 0 : 8;
                        usersLayoutVisibility = hasUsers ? 0 : 8;
                }

                // Read outside the 0xb block so that a change flagged as 0x4 alone still reaches
                // the average-spend views.
                int averageSpend = 0;
                if (entity != null) {
                        averageSpend = entity.getAverageSpend();
                }
                // read String.format(@string/average_spend, averageSpend)
                averageSpendString = String.format(averageSpendText.getResources().getString(com.mivator.main.R.string.average_spend), averageSpend);
                // Only negative values hide the layout. For example, -1 sets it to GONE, though
                // the text is still formatted, while 0 keeps it VISIBLE and shows 0.
                boolean averageSpendNegative = (averageSpend < 0);
                if ((dirtyFlags & 0xfL) != 0) {
                        if (averageSpendNegative) {
                                dirtyFlags |= 0x8000L;
                        } else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                averageSpendLayoutVisibility = averageSpendNegative ? 8 : 0;
        }

        // One branch writes every entity-driven view, so a handler change, an entity change or a
        // full rebind refreshes all of them together.
        if ((dirtyFlags & 0xbL) != 0) {
                this.photo1.setVisibility(photo1Visibility);
                // Each avatar is loaded with a corner radius of 5dp converted to pixels through
                // the app context. Loads run even for INVISIBLE slots, with whatever getSizedUrl
                // returned for their empty URL.
                ImageLoader.loadRoundImage(this.photo1, photo1Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.photo2.setVisibility(photo2Visibility);
                ImageLoader.loadRoundImage(this.photo2, photo2Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.photo3.setVisibility(photo3Visibility);
                ImageLoader.loadRoundImage(this.photo3, photo3Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.photo4.setVisibility(photo4Visibility);
                ImageLoader.loadRoundImage(this.photo4, photo4Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.photo5.setVisibility(photo5Visibility);
                ImageLoader.loadRoundImage(this.photo5, photo5Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.photo6.setVisibility(photo6Visibility);
                ImageLoader.loadRoundImage(this.photo6, photo6Url,
                        DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
                this.proLayout.setVisibility(proLayoutVisibility);
                this.addressLayout.setVisibility(addressLayoutVisibility);
                this.usersLayout.setVisibility(usersLayoutVisibility);
                this.livingIcon0.setVisibility(livingIcon0Visibility);
                this.livingIcon1.setVisibility(livingIcon1Visibility);
                // The business logo is loaded without rounding, from the URL that getSizedUrl
                // returned.
                ImageLoader.loadImage(this.bizLogo, bizLogoSizedUrl);
                this.livingIcon2.setVisibility(livingIcon2Visibility);
                this.livingIcon3.setVisibility(livingIcon3Visibility);
                this.livingIcon4.setVisibility(livingIcon4Visibility);
                this.liveStatusIcon.setVisibility(liveStatusIconVisibility);
                this.livingIcon5.setVisibility(livingIcon5Visibility);
                TextViewBindingAdapter.setText(this.peopleCountText, peopleCount);
                TextViewBindingAdapter.setText(this.titleText, title);
                this.recommendIcon.setVisibility(recommendIconVisibility);
                TextViewBindingAdapter.setText(this.priceText, pricePrompt);
                this.proIcon.setVisibility(proIconVisibility);
                // Address and distance texts are written even when addressLayout is GONE.
                TextViewBindingAdapter.setText(this.addressText, experienceAddress);
                TextViewBindingAdapter.setText(this.distanceText, distance);
        }
        // Padding is set only on a handler change or a full rebind, using the value computed at
        // the top of this method.
        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.ViewBindingAdapter.setPadding(this.mboundView0, rootPadding);
        }
        // Listeners are attached only on a full rebind. The callbacks are final and read mHandler
        // when clicked, so a handler change does not need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
                this.itemLayout1.setOnClickListener(mCallback1);
                this.itemLayout2.setOnClickListener(mCallback2);
                this.itemLayout3.setOnClickListener(mCallback3);
                this.itemLayout4.setOnClickListener(mCallback4);
                this.itemLayout5.setOnClickListener(mCallback5);
                this.itemLayout6.setOnClickListener(mCallback6);
        }
        // The average-spend views are refreshed on any data bit, which makes them the only views a
        // 0x4-only pass updates.
        if ((dirtyFlags & 0xfL) != 0) {
                this.averageSpendLayout.setVisibility(averageSpendLayoutVisibility);
                TextViewBindingAdapter.setText(this.averageSpendText, averageSpendString);
        }
    }
}
