/*
 * Binds one status item view from a single view-model variable. The constructor pulls 39 views out
 * of the inflated layout. executeBindings then turns the view model, its status, the status's
 * saying and a word-limit observable into visibilities, texts, images and click listeners. Those
 * four observables sit in registration slots 0 to 3, and a change in any of them reaches
 * onFieldChange, which sets a bit in mDirtyFlags. setViewModel and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the bits under the object's lock and updates
 * only the view groups whose bits are set, while clicks are routed by numeric source id back to
 * the view model.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.AuthorInfoEntity;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.dianping.entity.SayingEntity;
import com.mivator.dianping.helper.DianPingBindings;
import com.mivator.dianping.viewmodel.DianPingStatusViewModel;
import com.mivator.helper.BooleanUtils;
import com.mivator.image.SquareImageViewWidthGreaterThanHeight;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.timelineitemweiget.TimeLineItemTitleLayout;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class DianPingDetailStatusItemLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so there is nothing for mapBindings to resolve
     * here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 34 to 38; these views have no binding expression and are
     * found by id, which is why the constructor never clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_cardview, 34);
        sViewsWithIds.put(R.id.lay_container, 35);
        sViewsWithIds.put(R.id.gridlayout, 36);
        sViewsWithIds.put(R.id.gridview, 37);
        sViewsWithIds.put(R.id.comment_btn, 38);
    }
    /**
     * The only bound variable; it may be null, and every read of it in executeBindings and the
     * click handler checks for that first.
     */
    private DianPingStatusViewModel viewModel;
    // dirty bits: 0x1 word limit, 0x2 status, 0x4 view model, 0x8 saying, 0x20 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Public view fields are exposed to callers of the binding, while the private ones below are
     * touched only by executeBindings.
     */
    public final LinearLayout rootLayout;
    public final ImageView commentButton;
    public final TextView timeText;
    public final RelativeLayout videoLayout;
    public final CustomImageView avatarImage;
    public final GridLayout gridLayout;
    public final GridLayout gridView;
    public final ImageView picture0;
    public final ImageView picture1;
    public final ImageView picture2;
    public final ImageView picture3;
    public final ImageView picture4;
    public final ImageView picture5;
    public final ImageView picture6;
    public final ImageView picture7;
    public final ImageView picture8;
    public final ImageView picture9;
    public final ImageView picture10;
    public final ImageView picture11;
    public final ImageView picture12;
    public final CardView itemCardView;
    public final LinearLayout layContainer;
    private final FrameLayout bodyLayout;
    private final TextView liveTitleText;
    private final TimeLineItemTitleLayout titleLayout;
    private final SquareImageViewWidthGreaterThanHeight videoImage;
    private final RelativeLayout commentLayout;
    private final ImageView levelImage;
    private final LinearLayout distanceLayout;
    public final LinearLayout actionLayout;
    public final TextView nicknameText;
    public final LinearLayout contentLayout;
    public final TextView contentText;
    public final TextView visitCountText;
    public final ImageView backgroundImage;
    public final TextView constellationText;
    public final TextView distanceText;
    public final TextView verifiedText;
    public final ImageView vipImage;
    /**
     * Each callback wraps this binding with a source id (1 avatar, 3 video, 2 action) that
     * _internalCallbackOnClick switches on, so the ids here and there must stay in step.
     */
    private final View.OnClickListener avatarClickCallback;
    private final View.OnClickListener videoClickCallback;
    private final View.OnClickListener actionClickCallback;

    /**
     * Builds the binding over an already inflated view tree and must run before any variable is
     * set.
     */
    public DianPingDetailStatusItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable registration slots, matching cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Returns one entry per slot, 0 to 38; slots below 34 come from tagged views, the rest
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds
        );

        // Each cast must match the view type at that slot in the layout, or construction fails
        // with a ClassCastException.
        this.actionLayout = (LinearLayout) bindings[2];
        // Clears the binding tag so the view's tag is free for other uses once the binding has
        // found it.
        this.actionLayout.setTag(null);

        this.avatarImage = (CustomImageView) bindings[1];
        this.avatarImage.setTag(null);

        this.backgroundImage = (ImageView) bindings[18];
        this.backgroundImage.setTag(null);

        this.bodyLayout = (FrameLayout) bindings[0];
        this.bodyLayout.setTag(null);

        // Slots 34 to 38 are found by id rather than by tag, so these views get no setTag(null).
        this.commentButton = (ImageView) bindings[38];
        this.constellationText = (TextView) bindings[9];
        this.constellationText.setTag(null);

        this.contentLayout = (LinearLayout) bindings[11];
        this.contentLayout.setTag(null);

        this.contentText = (TextView) bindings[12];
        this.contentText.setTag(null);

        this.distanceText = (TextView) bindings[10];
        this.distanceText.setTag(null);

        this.distanceLayout = (LinearLayout) bindings[7];
        this.distanceLayout.setTag(null);

        this.gridLayout = (GridLayout) bindings[36];

        this.gridView = (GridLayout) bindings[37];

        this.itemCardView = (CardView) bindings[34];

        this.layContainer = (LinearLayout) bindings[35];

        this.levelImage = (ImageView) bindings[5];
        this.levelImage.setTag(null);

        this.liveTitleText = (TextView) bindings[13];
        this.liveTitleText.setTag(null);

        this.titleLayout = (TimeLineItemTitleLayout) bindings[14];
        this.titleLayout.setTag(null);

        this.videoLayout = (RelativeLayout) bindings[15];
        this.videoLayout.setTag(null);

        this.videoImage = (SquareImageViewWidthGreaterThanHeight) bindings[16];
        this.videoImage.setTag(null);

        this.commentLayout = (RelativeLayout) bindings[33];
        this.commentLayout.setTag(null);

        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);

        this.picture0 = (ImageView) bindings[23];
        this.picture0.setTag(null);

        this.picture1 = (ImageView) bindings[24];
        this.picture1.setTag(null);

        this.picture10 = (ImageView) bindings[20];
        this.picture10.setTag(null);

        this.picture11 = (ImageView) bindings[21];
        this.picture11.setTag(null);

        this.picture12 = (ImageView) bindings[22];
        this.picture12.setTag(null);

        this.picture2 = (ImageView) bindings[25];
        this.picture2.setTag(null);

        this.picture3 = (ImageView) bindings[26];
        this.picture3.setTag(null);

        this.picture4 = (ImageView) bindings[27];
        this.picture4.setTag(null);

        this.picture5 = (ImageView) bindings[28];
        this.picture5.setTag(null);

        this.picture6 = (ImageView) bindings[29];
        this.picture6.setTag(null);

        this.picture7 = (ImageView) bindings[30];
        this.picture7.setTag(null);

        this.picture8 = (ImageView) bindings[31];
        this.picture8.setTag(null);

        this.picture9 = (ImageView) bindings[19];
        this.picture9.setTag(null);

        this.rootLayout = (LinearLayout) bindings[17];
        this.rootLayout.setTag(null);

        this.timeText = (TextView) bindings[32];
        this.timeText.setTag(null);

        this.vipImage = (ImageView) bindings[4];
        this.vipImage.setTag(null);

        this.verifiedText = (TextView) bindings[8];
        this.verifiedText.setTag(null);

        this.visitCountText = (TextView) bindings[6];
        this.visitCountText.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        avatarClickCallback = new OnClickListener(this, 1);
        videoClickCallback = new OnClickListener(this, 3);
        actionClickCallback = new OnClickListener(this, 2);
        // Sets only the 0x20 bit and requests a rebind; because every group mask includes 0x20,
        // the first pass fills every view and attaches the one-time listeners.
        invalidateAll();
    }

    /**
     * Binds to a view that was inflated from this layout; a view with any other root tag,
     * including null, makes it throw instead of returning a binding.
     */
    public static DianPingDetailStatusItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dian_ping_detail_status_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingDetailStatusItemLayoutBinding(bindingComponent, view);
    }

    /**
     * ObservableInt reports changes with BR._all, so any new value sets bit 0x1, and the next pass
     * re-reads the limit through the 0x25 group; it returns true so the caller schedules a rebind.
     */
    private boolean onChangeWordLimit(ObservableInt wordLimit, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A general change marks the view-model bit 0x4, which is in every group mask, so everything
     * is recomputed. A change of dianpingEntity marks only the status bit 0x2, which refreshes the
     * status and saying groups (0x26, 0x2e) but not the live status code, the more listener or the
     * word limit.
     */
    private boolean onChangeViewModel(DianPingStatusViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.dianpingEntity: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A general change of the status marks 0x2. A change of only its saying marks 0x8, which falls
     * inside mask 0x2e but not 0x26, so only the video and content views are reapplied.
     */
    private boolean onChangeStatus(DianPingStatusEntity status, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.saying: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Any change of the saying marks 0x8, so only the video and content group re-runs.
     */
    private boolean onChangeSaying(SayingEntity saying, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the view model at click time rather than at bind time; a click that arrives while it
     * is null is ignored. Source ids 1 and 2 both call onAvatarClick, and id 3 calls onVideoClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelOnClickFlag = false;
        DianPingStatusViewModel viewModel = null;
        switch (sourceId) {
            case 1: {
                viewModel = this.viewModel;
                viewModelOnClickFlag = viewModel != null;
                if (viewModelOnClickFlag) {
                    viewModel.onAvatarClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                viewModelOnClickFlag = viewModel != null;
                if (viewModelOnClickFlag) {
                    viewModel.onVideoClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelOnClickFlag = viewModel != null;
                if (viewModelOnClickFlag) {
                    viewModel.onAvatarClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public DianPingStatusViewModel getViewModel() {
        return viewModel;
    }

    /**
     * updateRegistration moves slot 2's listener to the new view model, so later property changes
     * on it reach onChangeViewModel. Setting 0x4 marks every group for recompute,
     * notifyPropertyChanged tells observers of this binding that the variable changed, and
     * requestRebind schedules executeBindings.
     */
    public void setViewModel(DianPingStatusViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id; a value of the wrong type
     * throws a ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewModel: {
                setViewModel((DianPingStatusViewModel) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings and
     * setViewModel, so each case's cast must match what was registered in that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWordLimit((ObservableInt) object, fieldId);
            case 1:
                return onChangeStatus((DianPingStatusEntity) object, fieldId);
            case 2:
                return onChangeViewModel((DianPingStatusViewModel) object, fieldId);
            case 3:
                return onChangeSaying((SayingEntity) object, fieldId);
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a change that arrives during binding sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener viewModelOnMoreClickListener = null;
        ObservableInt viewModelWordLimit = null;
        int commentBtnVisibility = 0;
        int vipVisibility = 0;
        long systime = 0L;
        int singleImageVisibility = 0;
        int liveStatusCode = 0;
        DianPingStatusEntity status = null;
        String singleImageUrl = null;
        DianPingStatusViewModel viewModel = this.viewModel;
        int verifiedVisibility = 0;
        int visitCount = 0;
        String imageUrl1 = null;
        String imageUrl0 = null;
        String imageUrl8 = null;
        String imageUrl7 = null;
        String imageUrl6 = null;
        String imageUrl5 = null;
        String imageUrl4 = null;
        int levelVisibility = 0;
        int topicId = 0;
        int wordLimit = 0;
        String verifiedReason = null;
        int multiImageVisibility = 0;
        boolean constellationShown = false;
        int consumeLevel = 0;
        int contentVisibility;
        int zanCount;
        String constellation;
        int videoVisibility;
        String imageUrl2;
        String userid;
        String distance;
        int infoVisibility;
        String videoPicUrl;
        boolean liveTitleEmpty;
        String nickname;
        String backDisplayTime;
        String avatarUrl;
        int liveVisibility;
        String imageUrl3;
        int constellationVisibility;
        boolean verifiedShown;
        String image;
        String content;
        int distanceVisibility;
        String liveTitle;
        // Mask 0x2f covers word limit, status, view model, saying and full invalidate. When none
        // is set, every value keeps its default, and no group below that reads them runs.
        if ((dirtyFlags & 0x2fL) != 0L) {
            // The live status code and the more listener depend only on the view model, so they
            // are read just for 0x4 or 0x20.
            if ((dirtyFlags & 0x24L) != 0L && viewModel != null) {
                viewModelOnMoreClickListener = viewModel.onMoreClickListener;
                liveStatusCode = viewModel.getLiveStatusCode();
            }
            // Re-registers slot 0 on whatever ObservableInt the view model currently holds, so a
            // replaced observable is tracked. With no view model, null is registered and the limit
            // stays 0.
            if ((dirtyFlags & 0x25L) != 0L) {
                if (viewModel != null) {
                    viewModelWordLimit = viewModel.wordLimit;
                }
                updateRegistration(0, viewModelWordLimit);
                if (viewModelWordLimit != null) {
                    wordLimit = viewModelWordLimit.get();
                }
            }
            boolean hasDistance;
            boolean distanceEmpty;
            boolean verifiedReasonEmpty;
            boolean constellationEmpty;
            // The status is read and registered in slot 1 both for its own fields (0x26) and to
            // reach the saying (0x8).
            if ((dirtyFlags & 0x2eL) != 0L) {
                if (viewModel != null) {
                    status = viewModel.getStatus();
                } else {
                    status = null;
                }
                updateRegistration(1, status);
                // A saying-only change (0x8) skips this block and leaves the status-derived views
                // untouched.
                if ((dirtyFlags & 0x26L) != 0L) {
                    String rawImageUrl3;
                    String rawImageUrl2;
                    int imageSize;
                    String rawImageUrl6;
                    String rawImageUrl5;
                    String rawImageUrl4;
                    String rawImageUrl8;
                    AuthorInfoEntity fromUser;
                    int type;
                    String rawImageUrl7;
                    String rawImageUrl1;
                    String rawImageUrl0;
                    // With no status, the fields not reset in the else branch (comment visibility,
                    // systime, visit count, topic id) keep their initial zero.
                    if (status != null) {
                        type = status.getType();
                        imageSize = status.getImageSize();
                        image = status.getImage();
                        liveVisibility = status.getLiveVisibility();
                        backDisplayTime = status.getBackDisplayTime();
                        zanCount = status.getZanCount();
                        distance = status.getDistance();
                        commentBtnVisibility = status.getCommentBtnVisibility();
                        systime = status.getSystime();
                        visitCount = status.getVisitCount();
                        liveTitle = status.getLiveTitle();
                        // Reads image URLs 0 to 8, nine in all, for the multi-image grid.
                        rawImageUrl5 = status.getUrlFromImages(5);
                        rawImageUrl4 = status.getUrlFromImages(4);
                        rawImageUrl7 = status.getUrlFromImages(7);
                        rawImageUrl6 = status.getUrlFromImages(6);
                        rawImageUrl8 = status.getUrlFromImages(8);
                        rawImageUrl1 = status.getUrlFromImages(1);
                        rawImageUrl0 = status.getUrlFromImages(0);
                        rawImageUrl3 = status.getUrlFromImages(3);
                        rawImageUrl2 = status.getUrlFromImages(2);
                        fromUser = status.getFromUser();
                        topicId = status.getTopicId();
                    } else {
                        fromUser = null;
                        rawImageUrl2 = null;
                        rawImageUrl3 = null;
                        rawImageUrl0 = null;
                        rawImageUrl1 = null;
                        rawImageUrl8 = null;
                        rawImageUrl6 = null;
                        rawImageUrl7 = null;
                        rawImageUrl4 = null;
                        rawImageUrl5 = null;
                        liveTitle = null;
                        zanCount = 0;
                        image = null;
                        imageSize = 0;
                        type = 0;
                        distance = null;
                        liveVisibility = 0;
                        backDisplayTime = null;
                    }
                    // Status type 3 shows the multi-image rootLayout, and an image count of
                    // exactly 1 shows the single background image; any other count, such as 0 or
                    // 2, hides it.
                    boolean isTypeThree = type == 3;
                    boolean singleImage = imageSize == 1;
                    distanceEmpty = TextUtils.isEmpty(distance);
                    liveTitleEmpty = TextUtils.isEmpty(liveTitle);
                    imageUrl5 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl5);
                    imageUrl4 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl4);
                    imageUrl7 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl7);
                    imageUrl6 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl6);
                    imageUrl8 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl8);
                    imageUrl1 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl1);
                    // Image 0 is converted twice, once through getSizedUrl with "640" for the
                    // single background image and once as a thumbnail for the grid.
                    singleImageUrl = ImageUrlUtils2.getSizedUrl(rawImageUrl0, "640");
                    imageUrl0 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl0);
                    imageUrl3 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl3);
                    imageUrl2 = ImageUrlUtils2.getThumbnailUrl(rawImageUrl2);
                    // The high bits set from here on record which side of each condition was
                    // taken. They live only in the local copy, and a few later steps test them;
                    // for example, 0x8000 (verified shown) selects the " | " constellation text.
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (isTypeThree) {
                            dirtyFlags = 0x200000000L | dirtyFlags;
                        } else {
                            dirtyFlags = 0x100000000L | dirtyFlags;
                        }
                    }
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (singleImage) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (liveTitleEmpty) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    String rawLogoUrl;
                    int payUser;
                    // With no author, verifiedReason and consumeLevel keep their initial null and
                    // 0, so the verified text and level image end up hidden.
                    if (fromUser != null) {
                        nickname = fromUser.getNickname();
                        payUser = fromUser.getPayUser();
                        userid = fromUser.getUserid();
                        constellation = fromUser.getConstellation();
                        verifiedReason = fromUser.getVerifiedReason();
                        rawLogoUrl = fromUser.getLogourl();
                        consumeLevel = fromUser.getConsumeLevel();
                    } else {
                        rawLogoUrl = null;
                        userid = null;
                        payUser = 0;
                        nickname = null;
                        constellation = null;
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE, the only two visibility values this
                    // binding computes.
                    multiImageVisibility = isTypeThree ? 0 : 8;
                    singleImageVisibility = singleImage ? 0 : 8;
                    hasDistance = !distanceEmpty;
                    // The VIP badge shows only when payUser is exactly 1; for example, 0 or 2
                    // hides it.
                    boolean notPayUser = payUser != 1;
                    constellationEmpty = TextUtils.isEmpty(constellation);
                    verifiedReasonEmpty = TextUtils.isEmpty(verifiedReason);
                    // The avatar URL is passed through getSizedUrl with "150".
                    avatarUrl = ImageUrlUtils2.getSizedUrl(rawLogoUrl, "150");
                    // A consume level of 0 hides the level image; any other value shows it and is
                    // also passed to setIdentityLevelImage.
                    boolean noConsumeLevel = consumeLevel == 0;
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (notPayUser) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (noConsumeLevel) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    vipVisibility = notPayUser ? 8 : 0;
                    boolean hasConstellation = !constellationEmpty;
                    boolean hasVerifiedReason = !verifiedReasonEmpty;
                    levelVisibility = noConsumeLevel ? 8 : 0;
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (hasConstellation) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0x10000026L) != 0L) {
                        if (hasVerifiedReason) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    constellationVisibility = hasConstellation ? 0 : 8;
                    verifiedVisibility = hasVerifiedReason ? 0 : 8;
                    // These two flags decide whether constellation and distance text need a " | "
                    // separator before them.
                    constellationShown = constellationVisibility == 0;
                    verifiedShown = verifiedVisibility == 0;
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (constellationShown) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x26L) != 0L) {
                        if (verifiedShown) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    // Bit 0x10000000 is set when the constellation is hidden. In that case,
                    // 0x2000000 records that the verified text still precedes the distance (prefix
                    // needed), and 0x1000000 records that nothing does (plain distance).
                    if ((dirtyFlags & 0x10000000L) != 0L) {
                        if (verifiedShown) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                } else {
                    imageUrl3 = null;
                    constellationVisibility = 0;
                    imageUrl2 = null;
                    avatarUrl = null;
                    liveTitle = null;
                    nickname = null;
                    distanceEmpty = false;
                    verifiedShown = false;
                    userid = null;
                    constellation = null;
                    verifiedReasonEmpty = false;
                    image = null;
                    liveVisibility = 0;
                    backDisplayTime = null;
                    liveTitleEmpty = false;
                    zanCount = 0;
                    distance = null;
                    constellationEmpty = false;
                    hasDistance = false;
                }
                // The saying is registered in slot 3 on every status or saying pass, so a saying
                // replaced on the status is tracked.
                SayingEntity saying;
                if (status != null) {
                    saying = status.getSaying();
                } else {
                    saying = null;
                }
                updateRegistration(3, saying);
                long videoId;
                if (saying != null) {
                    content = saying.getContent();
                    videoPicUrl = saying.getVideoPicUrl();
                    videoId = saying.getVideoId();
                } else {
                    videoPicUrl = null;
                    videoId = 0L;
                    content = null;
                }
                boolean contentEmpty = TextUtils.isEmpty(content);
                // The video block shows only for a nonzero video id; a saying with video id 0, or
                // no saying at all, leaves it GONE.
                boolean hasVideo = videoId != 0L;
                if ((dirtyFlags & 0x2eL) != 0L) {
                    if (contentEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x2eL) != 0L) {
                    if (hasVideo) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                contentVisibility = contentEmpty ? 8 : 0;
                videoVisibility = hasVideo ? 0 : 8;
            } else {
                constellationShown = false;
                verifiedReason = null;
                topicId = 0;
                userid = null;
                liveTitle = null;
                imageUrl2 = null;
                imageUrl4 = null;
                imageUrl6 = null;
                imageUrl7 = null;
                imageUrl1 = null;
                verifiedVisibility = 0;
                singleImageUrl = null;
                singleImageVisibility = 0;
                systime = 0L;
                commentBtnVisibility = 0;
                distance = null;
                zanCount = 0;
                nickname = null;
                backDisplayTime = null;
                avatarUrl = null;
                constellationVisibility = 0;
                image = null;
                contentVisibility = 0;
                verifiedReasonEmpty = false;
                constellationEmpty = false;
                distanceEmpty = false;
                hasDistance = false;
                liveTitleEmpty = false;
                liveVisibility = 0;
                content = null;
                levelVisibility = 0;
                imageUrl3 = null;
                imageUrl8 = null;
                videoPicUrl = null;
                multiImageVisibility = 0;
                verifiedShown = false;
                imageUrl5 = null;
                visitCount = 0;
                vipVisibility = 0;
                status = null;
                consumeLevel = 0;
                constellation = null;
                videoVisibility = 0;
                imageUrl0 = null;
            }
            // When isSelf is true, the distance is hidden even if present. The info row's
            // visibility is combined through BooleanUtils from empty verified reason, empty
            // constellation and the empty-or-hidden distance.
            if ((dirtyFlags & 0x26L) != 0L) {
                boolean distanceHidden;
                if (viewModel != null) {
                    distanceHidden = viewModel.isSelf();
                } else {
                    distanceHidden = false;
                }
                // Combines an empty distance with the isSelf flag into noDistance, which feeds the
                // info-row decision below.
                boolean noDistance = BooleanUtils.anyTrue(distanceEmpty, distanceHidden);
                boolean distanceNotHidden = !distanceHidden;
                boolean infoEmpty = BooleanUtils.allTrue(verifiedReasonEmpty, constellationEmpty, noDistance);
                boolean distanceShown = BooleanUtils.allTrue(hasDistance, distanceNotHidden);
                if ((dirtyFlags & 0x26L) != 0L) {
                    if (infoEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x26L) != 0L) {
                    if (distanceShown) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // infoEmpty hides the whole distanceLayout row, and distanceShown controls only
                // the distance text inside it.
                infoVisibility = infoEmpty ? 8 : 0;
                distanceVisibility = distanceShown ? 0 : 8;
            } else {
                distanceVisibility = 0;
                infoVisibility = 0;
            }
        } else {
            constellationShown = false;
            liveTitle = null;
            distance = null;
            liveTitleEmpty = false;
            imageUrl4 = null;
            verifiedReason = null;
            avatarUrl = null;
            constellationVisibility = 0;
            imageUrl8 = null;
            topicId = 0;
            contentVisibility = 0;
            content = null;
            userid = null;
            verifiedVisibility = 0;
            consumeLevel = 0;
            imageUrl3 = null;
            singleImageVisibility = 0;
            multiImageVisibility = 0;
            imageUrl6 = null;
            wordLimit = 0;
            imageUrl1 = null;
            levelVisibility = 0;
            videoPicUrl = null;
            verifiedShown = false;
            videoVisibility = 0;
            constellation = null;
            imageUrl7 = null;
            imageUrl2 = null;
            imageUrl5 = null;
            visitCount = 0;
            liveStatusCode = 0;
            imageUrl0 = null;
            singleImageUrl = null;
            systime = 0L;
            vipVisibility = 0;
            commentBtnVisibility = 0;
            infoVisibility = 0;
            backDisplayTime = null;
            nickname = null;
            zanCount = 0;
            viewModelOnMoreClickListener = null;
            liveVisibility = 0;
            image = null;
            distanceVisibility = 0;
        }
        // An empty live title falls back to the publish_a_dynamic string resource; the value is
        // null when the status group is not being applied, because it is then unused.
        String displayLiveTitle = (dirtyFlags & 0x26L) != 0L
                ? liveTitleEmpty ? liveTitleText.getResources().getString(R.string.publish_a_dynamic) : liveTitle : null;
        // Computed only when the verified text is shown, so the constellation follows it with a
        // separator; for example, "Leo" becomes " | Leo".
        String separatedConstellation = (dirtyFlags & 0x8000L) != 0L ? " | " + constellation : null;
        String displayDistance;
        // Runs when the constellation is shown (0x20000000) or the constellation is hidden
        // (0x3000000 bits). It re-reads the status from the view model, re-registers slot 1 and
        // re-reads the distance.
        if ((dirtyFlags & 0x23000000L) != 0L) {
            if (viewModel != null) {
                status = viewModel.getStatus();
            }
            updateRegistration(1, status);
            if (status != null) {
                distance = status.getDistance();
            }
            // A separator is needed when a constellation or a verified text precedes the distance;
            // for example, "2km" becomes " | 2km".
            if ((dirtyFlags & 0x22000000L) != 0L) {
                displayDistance = " | " + distance;
            } else {
                displayDistance = null;
            }
        } else {
            displayDistance = null;
        }
        // Shows " | Leo" after a verified text, or plain "Leo" when no verified text precedes it.
        String displayConstellation = (dirtyFlags & 0x26L) != 0L ? verifiedShown ? separatedConstellation : constellation : null;
        // Used only when the constellation is hidden: the distance keeps its " | " prefix if the
        // verified text is shown, and is otherwise plain.
        String distanceWithoutConstellation = (dirtyFlags & 0x10000000L) != 0L ? verifiedShown ? displayDistance : distance : null;
        // The final distance text is the prefixed value when the constellation is shown, or the
        // value without constellation when it is not. For example, verified shown with
        // constellation hidden gives " | 2km", and neither shown gives "2km".
        if ((dirtyFlags & 0x26L) != 0L) {
            if (!constellationShown) {
                displayDistance = distanceWithoutConstellation;
            }
        } else {
            displayDistance = null;
        }

        // Applies every value derived from the status, the author and the view model's isSelf and
        // status code.
        if ((dirtyFlags & 0x26L) != 0L) {
            this.rootLayout.setVisibility(multiImageVisibility);
            DianPingBindings.bindDate(this.timeText, systime);
            ImageLoader.loadImage(this.avatarImage, avatarUrl);
            DianPingBindings.bindImage(this.picture0, imageUrl0);
            DianPingBindings.bindImage(this.picture1, imageUrl1);
            DianPingBindings.bindImage(this.picture2, imageUrl2);
            DianPingBindings.bindImage(this.picture3, imageUrl3);
            DianPingBindings.bindImage(this.picture4, imageUrl4);
            DianPingBindings.bindImage(this.picture5, imageUrl5);
            DianPingBindings.bindImage(this.picture6, imageUrl6);
            DianPingBindings.bindImage(this.picture7, imageUrl7);
            DianPingBindings.bindImage(this.picture8, imageUrl8);
            // Pictures 9 to 12 are bound to the same first four thumbnails as pictures 0 to 3.
            DianPingBindings.bindImage(this.picture9, imageUrl0);
            DianPingBindings.bindImage(this.picture10, imageUrl1);
            DianPingBindings.bindImage(this.picture11, imageUrl2);
            DianPingBindings.bindImage(this.picture12, imageUrl3);
            TextViewBindingAdapter.setText(this.liveTitleText, displayLiveTitle);
            // One visibility value drives both the live title text and the title layout.
            this.liveTitleText.setVisibility(liveVisibility);
            this.titleLayout.setVisibility(liveVisibility);
            this.titleLayout.setAuthorId(userid);
            this.titleLayout.setBackDisplayTime(backDisplayTime);
            this.titleLayout.setDistance(distance);
            this.titleLayout.setImageUrl(image);
            this.titleLayout.setLikeCount(zanCount);
            this.titleLayout.setTopictypeID(topicId);
            this.commentLayout.setVisibility(commentBtnVisibility);
            this.levelImage.setVisibility(levelVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.levelImage, consumeLevel);
            this.distanceLayout.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            DianPingBindings.bindCount(this.visitCountText, visitCount);
            this.backgroundImage.setVisibility(singleImageVisibility);
            ImageLoader.loadImage(this.backgroundImage, singleImageUrl);
            this.constellationText.setVisibility(constellationVisibility);
            TextViewBindingAdapter.setText(this.constellationText, displayConstellation);
            this.distanceText.setVisibility(distanceVisibility);
            TextViewBindingAdapter.setText(this.distanceText, displayDistance);
            this.verifiedText.setVisibility(verifiedVisibility);
            TextViewBindingAdapter.setText(this.verifiedText, verifiedReason);
            this.vipImage.setVisibility(vipVisibility);
        }
        // Bit 0x20 is set only by invalidateAll, so the listeners and the fixed title-layout
        // settings are applied once per full invalidation, not on every change.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.videoLayout.setOnClickListener(videoClickCallback);
            this.avatarImage.setOnClickListener(avatarClickCallback);
            this.titleLayout.setTopictype(6);
            this.titleLayout.setVisitCountVisibility(8);
            this.actionLayout.setOnClickListener(actionClickCallback);
        }
        // Re-runs on a saying change (0x8) as well as on status and view-model changes, refreshing
        // the video block and the content text.
        if ((dirtyFlags & 0x2eL) != 0L) {
            this.videoLayout.setVisibility(videoVisibility);
            ImageLoader.loadImage(this.videoImage, videoPicUrl);
            this.contentLayout.setVisibility(contentVisibility);
            DianPingBindings.bindRichText(this.contentText, content);
        }
        // The live status code and the more listener come straight from the view model, so only a
        // view-model change or a full rebind reapplies them.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.titleLayout.setTopicState(liveStatusCode);
            this.commentLayout.setOnClickListener(viewModelOnMoreClickListener);
        }
        // Applies the observed word limit to the content text; when no observable is present, 0 is
        // passed.
        if ((dirtyFlags & 0x25L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.contentText, wordLimit);
        }
    }

    /**
     * Any bit still stored in the field means a rebind is pending; the branch bits set during
     * executeBindings never reach the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces the stored flags with 0x20 rather than adding to them; because every group mask
     * contains 0x20, the next pass recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
