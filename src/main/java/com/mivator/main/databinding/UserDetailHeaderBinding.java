/*
 * Binds a user-detail header layout to a UserDetailState view model and a UserDetailPresenter
 * click handler, in the Android data binding style. Setters and change callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * recomputes only the values whose masks intersect them, and writes the results to the cached
 * views. The nested observables read from the state are registered during that pass under local
 * ids 0 to 3: the loading flag, the detail entity, its user and the user's profile. onFieldChange
 * routes their notifications back to per-object handlers that mark the matching bits.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.helper.BooleanUtils;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.binding.ExpertTagsBinder;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.viewmodel.UserDetailState;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

/**
 * Caches one field per view of the layout and keeps the two bound variables. Fields for views with
 * a binding expression are filled from array slots 0 to 24, and those looked up by id come from
 * slots 25 to 43.
 */
public class UserDetailHeaderBinding extends ViewDataBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the array that mapBindings
     * fills, so those views are found by id rather than by tag.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * The view model; executeBindings copies it into a local once per pass, so a concurrent
     * setState cannot change it halfway through.
     */
    private UserDetailState state;
    /**
     * Source of the click listeners; only its listener fields are read, and only when bit 0x20 or
     * the full-invalidation bit is set.
     */
    private UserDetailPresenter handler;
    /**
     * Each bit marks an input that changed since the last pass, and every access happens inside
     * synchronized(this). The -1 start value never reaches a binding pass, because the
     * constructor's invalidateAll overwrites it with 0x200000.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout dianpingLayout;
    public final RelativeLayout contentLayout;
    public final TextView consumeLevelText;
    public final TextView expertTagsText;
    public final RelativeLayout expertLayout;
    public final TextView dianpingExpertText;
    public final RelativeLayout xynumberLayout;
    public final TextView xynumberText;
    public final TextView numberText;
    public final RelativeLayout personalDataLayout;
    public final ImageView personalDataArrow;
    public final TextView personalDataText;
    public final RelativeLayout incomeLayout;
    public final TextView incomeText;
    public final ImageView receiptYanpiaoArrow;
    public final TextView receiptYanpiaoText;
    public final TextView audienceText;
    public final TextView receiptZhiboText;
    public final RelativeLayout sendYanpiaoLayout;
    public final TextView consumeText;
    public final TextView sendYanpiaoText;
    public final RelativeLayout verifiedLayout;
    public final TextView verifiedReasonText;
    public final ImageView statusArrow;
    public final TextView statusText;
    public final RelativeLayout zhiboLayout;
    public final ImageView zhiboDataArrow;
    public final ImageView dianpingExpertArrow;
    public final ImageView emptyImage;
    /**
     * Slot 0, the root of the inflated layout; it is held only so that its binding tag can be
     * cleared.
     */
    private final LinearLayout rootLayout;
    private final ImageView expertIcon;
    private final TextView titleText;
    private final View consumeLevelDivider;
    private final ImageView genderIcon;
    private final TextView locationText;
    private final ImageView payUserIcon;
    private final ImageView fitUserIcon;
    public final LinearLayout payUserLayout;
    public final RelativeLayout titleLayout;
    public final TextView personalStatusText;
    public final ImageView titleArrow;
    /**
     * Its visibility and adapter follow the user's reward top three, while its layout manager is
     * set only on a full invalidation.
     */
    public final RecyclerView rewardList;
    public final ImageView tvImage;
    public final TextView emptyText;


    static {
        // Each index lies from 25 to 43, after the tagged views, so the two lookups fill disjoint
        // slots of the 44-element array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_receipt_zhibo_txt, 25);
        viewsWithIds.put(R.id.tv, 26);
        viewsWithIds.put(R.id.item_zhibo_data_jiantou, 27);
        viewsWithIds.put(R.id.item_receipt_yanpiao_txt, 28);
        viewsWithIds.put(R.id.item_receipt_yanpiao_jiantou, 29);
        viewsWithIds.put(R.id.item_send_yanpiao, 30);
        viewsWithIds.put(R.id.item_send_yanpiao_txt, 31);
        viewsWithIds.put(R.id.item_status_txt, 32);
        viewsWithIds.put(R.id.payuser_layout, 33);
        viewsWithIds.put(R.id.item_status_jiantou, 34);
        viewsWithIds.put(R.id.item_dianping_expert_txt, 35);
        viewsWithIds.put(R.id.dianping_layout, 36);
        viewsWithIds.put(R.id.iv_dianping_expert_arrow, 37);
        viewsWithIds.put(R.id.psersonal_stutas, 38);
        viewsWithIds.put(R.id.item_number_txt, 39);
        viewsWithIds.put(R.id.item_personal_data_txt, 40);
        viewsWithIds.put(R.id.item_personal_data_jiantou, 41);
        viewsWithIds.put(R.id.iv_empty, 42);
        viewsWithIds.put(R.id.tv_empty, 43);
    }

    public UserDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Fills slots 0 to 43. Tagged views land in 0 to 24 and views listed in viewsWithIds in 25
        // to 43; a view missing from the layout would make the cast or setTag below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 44, includes, viewsWithIds);
        this.dianpingLayout = (LinearLayout) bindings[36];
        this.contentLayout = (RelativeLayout) bindings[24];
        // Views found by binding tag have the tag cleared once cached. The id-based views in slots
        // 25 and above are left untouched because they were never located by tag.
        this.contentLayout.setTag(null);
        this.consumeLevelText = (TextView) bindings[20];
        this.consumeLevelText.setTag(null);
        this.expertTagsText = (TextView) bindings[13];
        this.expertTagsText.setTag(null);
        this.expertLayout = (RelativeLayout) bindings[11];
        this.expertLayout.setTag(null);
        this.dianpingExpertText = (TextView) bindings[35];
        this.xynumberLayout = (RelativeLayout) bindings[17];
        this.xynumberLayout.setTag(null);
        this.xynumberText = (TextView) bindings[18];
        this.xynumberText.setTag(null);
        this.numberText = (TextView) bindings[39];
        this.personalDataLayout = (RelativeLayout) bindings[19];
        this.personalDataLayout.setTag(null);
        this.personalDataArrow = (ImageView) bindings[41];
        this.personalDataText = (TextView) bindings[40];
        this.incomeLayout = (RelativeLayout) bindings[3];
        this.incomeLayout.setTag(null);
        this.incomeText = (TextView) bindings[4];
        this.incomeText.setTag(null);
        this.receiptYanpiaoArrow = (ImageView) bindings[29];
        this.receiptYanpiaoText = (TextView) bindings[28];
        this.audienceText = (TextView) bindings[2];
        this.audienceText.setTag(null);
        this.receiptZhiboText = (TextView) bindings[25];
        this.sendYanpiaoLayout = (RelativeLayout) bindings[30];
        this.consumeText = (TextView) bindings[6];
        this.consumeText.setTag(null);
        this.sendYanpiaoText = (TextView) bindings[31];
        this.verifiedLayout = (RelativeLayout) bindings[7];
        this.verifiedLayout.setTag(null);
        this.verifiedReasonText = (TextView) bindings[10];
        this.verifiedReasonText.setTag(null);
        this.statusArrow = (ImageView) bindings[34];
        this.statusText = (TextView) bindings[32];
        this.zhiboLayout = (RelativeLayout) bindings[1];
        this.zhiboLayout.setTag(null);
        this.zhiboDataArrow = (ImageView) bindings[27];
        this.dianpingExpertArrow = (ImageView) bindings[37];
        this.emptyImage = (ImageView) bindings[42];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expertIcon = (ImageView) bindings[12];
        this.expertIcon.setTag(null);
        this.titleText = (TextView) bindings[15];
        this.titleText.setTag(null);
        this.consumeLevelDivider = (View) bindings[21];
        this.consumeLevelDivider.setTag(null);
        this.genderIcon = (ImageView) bindings[22];
        this.genderIcon.setTag(null);
        this.locationText = (TextView) bindings[23];
        this.locationText.setTag(null);
        this.payUserIcon = (ImageView) bindings[8];
        this.payUserIcon.setTag(null);
        this.fitUserIcon = (ImageView) bindings[9];
        this.fitUserIcon.setTag(null);
        this.payUserLayout = (LinearLayout) bindings[33];
        this.titleLayout = (RelativeLayout) bindings[14];
        this.titleLayout.setTag(null);
        this.personalStatusText = (TextView) bindings[38];
        this.titleArrow = (ImageView) bindings[16];
        this.titleArrow.setTag(null);
        this.rewardList = (RecyclerView) bindings[5];
        this.rewardList.setTag(null);
        this.tvImage = (ImageView) bindings[26];
        this.emptyText = (TextView) bindings[43];
        // Attaches this binding to the root view, so later lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass; until executeBindings runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    public static UserDetailHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, or none, throws, and a null
        // tag appears as "null" in the message.
        if (!"layout/detail_header_contaiter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDetailHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the same monitor as every writer, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2097152 is 0x200000, a bit present in every mask that executeBindings tests, so the
            // next pass recomputes and rewrites every view. It is also the only bit that installs
            // the reward list layout manager. Plain assignment drops other pending bits, which
            // this bit covers anyway.
            dirtyFlags = 2097152L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes the two layout variables by generated id; any other id leaves both fields
        // unchanged and returns false so callers can tell it was ignored.
        switch (variableId) {
            case BR.listener:
                // The cast throws ClassCastException when a caller passes an object of the wrong
                // type for this id.
                setHandler((UserDetailPresenter) variable);
                break;
            case BR.viewmodel:
                setState((UserDetailState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setState(UserDetailState state) {
        // The nested observables of the new state are not registered here; that happens in
        // executeBindings, so their changes reach onFieldChange only after the next pass.
        this.state = state;
        synchronized (this) {
            // 0x10 is in the loading mask 0x200012 and in the main mask 0x3fffdd, so a new state
            // recomputes every state-derived value.
            dirtyFlags |= 0x10;
        }
        // Notifies observers of this binding object itself, separately from the rebind of its own
        // views.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * 个人页面操作
     */
    public void setHandler(UserDetailPresenter handler) {
        // Example: when only bit 0x20 is pending, 0x20 & 0x3fffdf is 0, so the value computation
        // is skipped and only the block gated by 0x200020 rewrites the six click listeners.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match those passed to updateRegistration in executeBindings: 0 user, 1
        // loading, 2 profile, 3 entity. A true return marks the binding dirty and leads to a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProfile((UserProfile) object, fieldId);
            case 3:
                return onChangeEntity((PUserDetailEntity) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }

    private boolean onChangeUser(User User, int fieldId) {
        // Each property maps to its own bit, which narrows the next pass. Example: a userIncome
        // change sets 0x80, which intersects the income mask 0x200099 but not the pay-user mask
        // 0x200819, so only the income text is rewritten. Properties not listed return false and
        // are ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // 0x1 appears in every mask that reads from the user, so a whole-object
                    // notification recomputes every user-derived value.
                    dirtyFlags |= 0x1;
                }
                return true;
            }
            case BR.consumeLevel: {
                synchronized (this) {
                    dirtyFlags |= 0x10000;
                }
                return true;
            }
            case BR.consumeLevelName: {
                synchronized (this) {
                    dirtyFlags |= 0x20000;
                }
                return true;
            }
            case BR.expertTags: {
                synchronized (this) {
                    dirtyFlags |= 0x4000;
                }
                return true;
            }
            case BR.expertVisible: {
                synchronized (this) {
                    dirtyFlags |= 0x2000;
                }
                return true;
            }
            case BR.follow: {
                synchronized (this) {
                    dirtyFlags |= 0x1000;
                }
                return true;
            }
            case BR.payUser: {
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            }
            case BR.profile: {
                synchronized (this) {
                    // A replaced profile reference shares bit 0x4 with the profile's own
                    // whole-object change, since both invalidate the title, gender and location.
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            case BR.richLevel: {
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
            case BR.userConsume: {
                synchronized (this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
            case BR.userIncome: {
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
            case BR.userid: {
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
            case BR.verifiedReason: {
                synchronized (this) {
                    dirtyFlags |= 0x400;
                }
                return true;
            }
            case BR.xynumber: {
                synchronized (this) {
                    dirtyFlags |= 0x8000;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Only whole-object changes count. Bit 0x2 appears only in 0x200012 and the outer
        // 0x3fffdf, so a loading toggle recomputes the content visibility alone.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEntity(PUserDetailEntity Entity, int fieldId) {
        // A change to the entity as a whole sets 0x8, which every entity- and user-derived mask
        // contains.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
            case BR.audienceTotal: {
                synchronized (this) {
                    // 0x100000 is tested only by the audience mask 0x300018, so just the audience
                    // text is redone.
                    dirtyFlags |= 0x100000;
                }
                return true;
            }
            case BR.roomId: {
                synchronized (this) {
                    // 0x80000 is tested only by the masks 0x280059 and 0x2c045d, so a room change
                    // recomputes the zhibo visibility.
                    dirtyFlags |= 0x80000;
                }
                return true;
            }
            case BR.user: {
                synchronized (this) {
                    // Replacing the entity's user sets the same bit 0x1 as a whole-object change
                    // on the user, because every user-derived value must then be read from the new
                    // object.
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        // Title changes set 0x40000, which is in the title text mask 0x24001d and the title layout
        // mask 0x24045d but not in the gender and location mask 0x20001d.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            case BR.title: {
                synchronized (this) {
                    dirtyFlags |= 0x40000;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits inside the lock, so a change arriving during this pass sets
        // fresh bits and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at 0 or null. Because View.VISIBLE is 0, a visibility left at its default
        // means visible, but it is written only when its mask matches.
        int expertTagsTextColor = 0;
        int zhiboVisibility = 0;
        ItemBinding itemBinding = null;
        String title = null;
        List rewardTopThree = null;
        UserDetailState state = this.state;
        String xynumber = null;
        int consumeLevelVisibility = 0;
        boolean verifiedReasonEmpty = false;
        List<String> expertTags = null;
        String audienceTotalText = null;
        ObservableBoolean loading = null;
        int consumeLevel = 0;
        int fitUserVisibility = 0;
        UserDetailPresenter handler = this.handler;
        int titleLayoutVisibility = 0;
        View.OnClickListener xynumberClickListener = null;
        float genderIconPadding = 0.0F;
        String consumeLevelName = null;
        int contentVisibility = 0;
        int rewardListVisibility = 0;
        int payUserVisibility;
        String verifiedReason;
        int verifiedReasonTextColor;
        int verifiedVisibility;
        int expertVisibility;
        String userIncomeText;
        UserProfile profile;
        boolean titleEmpty;
        int titleArrowVisibility;
        String userConsumeText;

        // Only the expressions whose dirty bits are set get recomputed; otherwise the defaults below apply.
        computeValues:
        {
            // The outer gate leaves out 0x20, so a handler-only change skips all value
            // computation.
            if ((dirtyFlags & 0x3fffdfL) != 0) {
                // The reward item binding is read only from a non-null state; otherwise the
                // adapter receives a null item binding.
                if ((dirtyFlags & 0x200119L) != 0 && state != null) {
                    itemBinding = state.rewardItemBinding;
                }
                if ((dirtyFlags & 0x200012L) != 0) {
                    if (state != null) {
                        loading = state.loading;
                    }
                    // Registering under id 1 routes later toggles of this flag to onChangeLoading.
                    updateRegistration(1, loading);
                    boolean loadingGet;
                    if (loading != null) {
                        loadingGet = loading.get();
                    } else {
                        loadingGet = false;
                    }
                    if ((dirtyFlags & 0x200012L) != 0) {
                        if (loadingGet) {
                            dirtyFlags |= 0x800000000000L;
                        } else {
                            dirtyFlags |= 0x400000000000L;
                        }
                    }
                    // Example: while loading is true the whole content layout is GONE. A null
                    // state or null flag counts as false and keeps it VISIBLE.
                    contentVisibility = loadingGet ? View.GONE : View.VISIBLE;
                }
                // This mask leaves out 0x2 and 0x20, so loading-only or handler-only changes do
                // not re-read the entity and user.
                if ((dirtyFlags & 0x3fffddL) != 0) {
                    PUserDetailEntity entity;
                    if (state != null) {
                        entity = state.detail;
                    } else {
                        entity = null;
                    }
                    // Registering the entity under id 3 sends its audienceTotal, roomId and user
                    // changes to onChangeEntity.
                    updateRegistration(3, entity);
                    boolean notSelf;
                    if ((dirtyFlags & 0x2fffddL) != 0) {
                        User user;
                        if (entity != null) {
                            // A null entity yields a null user. Below, numeric getters then fall
                            // back to 0 and strings to null, which hides most optional rows.
                            user = entity.getUser();
                        } else {
                            user = null;
                        }
                        // Registering the user under id 0 delivers each of its property changes to
                        // onChangeUser.
                        updateRegistration(0, user);
                        if ((dirtyFlags & 0x200819L) != 0) {
                            // Only the value 1 counts as paying. Example: 0, 2 or a null user give
                            // notPayUser true, which hides the pay icon and draws the verified
                            // reason in text_shadow_color instead of xy_blue.
                            boolean notPayUser = (user != null ? user.getPayUser() : 0) != 1;
                            if ((dirtyFlags & 0x200819L) != 0) {
                                if (notPayUser) {
                                    dirtyFlags = 0x80000000L | (dirtyFlags | 0x800000L);
                                } else {
                                    dirtyFlags = 0x40000000L | (dirtyFlags | 0x400000L);
                                }
                            }
                            if (notPayUser) {
                                payUserVisibility = View.GONE;
                            } else {
                                payUserVisibility = View.VISIBLE;
                            }
                            verifiedReasonTextColor = notPayUser
                                    ? getColorFromResource(verifiedReasonText, R.color.text_shadow_color)
                                    : getColorFromResource(verifiedReasonText, R.color.xy_blue);
                        } else {
                            payUserVisibility = 0;
                            verifiedReasonTextColor = 0;
                        }
                        if ((dirtyFlags & 0x200119L) != 0) {
                            if (user != null) {
                                rewardTopThree = user.getRewardTopThree();
                            }
                            // A null list and an empty list are treated the same. Example: zero
                            // entries make the reward list GONE, while three entries make it
                            // VISIBLE.
                            boolean rewardTopThreeEmpty = (rewardTopThree != null ? rewardTopThree.size() : 0) == 0;
                            if ((dirtyFlags & 0x200119L) != 0) {
                                if (rewardTopThreeEmpty) {
                                    dirtyFlags |= 0x8000000000000L;
                                } else {
                                    dirtyFlags |= 0x4000000000000L;
                                }
                            }
                            rewardListVisibility = rewardTopThreeEmpty ? View.GONE : View.VISIBLE;
                        }
                        boolean titleNotEmpty;
                        if ((dirtyFlags & 0x24045dL) != 0) {
                            if (user != null) {
                                // The verified reason and the profile are read together because
                                // the title row's visibility depends on both.
                                verifiedReason = user.getVerifiedReason();
                                profile = user.getProfile();
                            } else {
                                profile = null;
                                verifiedReason = null;
                            }
                            // Registering the profile under id 2 routes title changes to
                            // onChangeProfile.
                            updateRegistration(2, profile);
                            verifiedReasonEmpty = TextUtils.isEmpty(verifiedReason);
                            if ((dirtyFlags & 0x200419L) != 0) {
                                if (verifiedReasonEmpty) {
                                    dirtyFlags = 0x2000000L | dirtyFlags | 0x2000000000L;
                                } else {
                                    dirtyFlags = 0x1000000L | dirtyFlags | 0x1000000000L;
                                }
                            }
                            if (profile != null) {
                                title = profile.getTitle();
                            }
                            // Only computed under the verified mask 0x200419; outside it the value
                            // stays 0 and is never applied.
                            verifiedVisibility = (dirtyFlags & 0x200419L) != 0
                                    ? verifiedReasonEmpty ? View.GONE : View.VISIBLE : 0;
                            // A null title counts as empty, and the displayed title then falls
                            // back to the not_write string.
                            titleEmpty = TextUtils.isEmpty(title);
                            if ((dirtyFlags & 0x24001dL) != 0) {
                                if (titleEmpty) {
                                    dirtyFlags |= 0x800000000L;
                                } else {
                                    dirtyFlags |= 0x400000000L;
                                }
                            }
                            titleNotEmpty = !titleEmpty;
                        } else {
                            verifiedReason = null;
                            verifiedVisibility = 0;
                            titleEmpty = false;
                            profile = null;
                            titleNotEmpty = false;
                        }
                        if ((dirtyFlags & 0x208019L) != 0) {
                            if (user != null) {
                                xynumber = user.getXynumber();
                            } else {
                                xynumber = null;
                            }
                            // The listener is rebuilt every time xynumber may have changed, so the
                            // copied text follows the current value.
                            xynumberClickListener = ItemClickListeners.copyTextClickListener(xynumber);
                        }
                        if ((dirtyFlags & 0x204019L) != 0 && user != null) {
                            expertTags = user.getExpertTags();
                        }
                        if ((dirtyFlags & 0x201019L) != 0) {
                            // As with pay users, only the value 1 shows the fit-user icon; a null
                            // user gives 0 and hides it.
                            boolean notFitUser = (user != null ? user.getFitUser() : 0) != 1;
                            if ((dirtyFlags & 0x201019L) != 0) {
                                if (notFitUser) {
                                    dirtyFlags |= 0x8000000000L;
                                } else {
                                    dirtyFlags |= 0x4000000000L;
                                }
                            }
                            fitUserVisibility = notFitUser ? View.GONE : View.VISIBLE;
                        }
                        if ((dirtyFlags & 0x230019L) != 0) {
                            if (user != null) {
                                consumeLevel = user.getConsumeLevel();
                                consumeLevelName = user.getConsumeLevelName();
                            }
                            // Whether the consume level is hidden comes from BindingUtils.combine
                            // over a zero level and an empty level name.
                            boolean noConsumeLevel = consumeLevel == 0;
                            boolean consumeLevelNameEmpty = TextUtils.isEmpty(consumeLevelName);
                            boolean hideConsumeLevel = BindingUtils.combine(noConsumeLevel, consumeLevelNameEmpty);
                            if ((dirtyFlags & 0x230019L) != 0) {
                                if (hideConsumeLevel) {
                                    dirtyFlags |= 0x200000000L;
                                } else {
                                    dirtyFlags |= 0x100000000L;
                                }
                            }
                            if (hideConsumeLevel) {
                                consumeLevelVisibility = View.GONE;
                            } else {
                                consumeLevelVisibility = View.VISIBLE;
                            }
                            // This compares against 0, which is View.VISIBLE, so the gender icon
                            // gets padding8 on its left when the level text is shown and padding1
                            // otherwise.
                            boolean consumeLevelShown = consumeLevelVisibility == 0;
                            if ((dirtyFlags & 0x230019L) != 0) {
                                if (consumeLevelShown) {
                                    dirtyFlags |= 0x80000000000L;
                                } else {
                                    dirtyFlags |= 0x40000000000L;
                                }
                            }
                            genderIconPadding = consumeLevelShown
                                    ? genderIcon.getResources().getDimension(R.dimen.padding8)
                                    : genderIcon.getResources().getDimension(R.dimen.padding1);
                        }
                        if ((dirtyFlags & 0x202019L) != 0) {
                            // Only the value 1 marks an expert. Any other value hides the expert
                            // row, icon and tags, and sets the tag colour to text_shadow_color.
                            boolean notExpertUser = (user != null ? user.getExpertUser() : 0) != 1;
                            if ((dirtyFlags & 0x202019L) != 0) {
                                if (notExpertUser) {
                                    dirtyFlags = dirtyFlags | 0x8000000L | 0x2000000000000L;
                                } else {
                                    dirtyFlags = dirtyFlags | 0x4000000L | 0x1000000000000L;
                                }
                            }
                            if (notExpertUser) {
                                expertTagsTextColor = getColorFromResource(expertTagsText, R.color.text_shadow_color);
                            } else {
                                expertTagsTextColor = getColorFromResource(expertTagsText, R.color.xy_blue);
                            }
                            expertVisibility = notExpertUser ? View.GONE : View.VISIBLE;
                        } else {
                            expertVisibility = 0;
                        }
                        if ((dirtyFlags & 0x200099L) != 0) {
                            // Example: an income of 1250 becomes "1250", and a null user becomes
                            // "0", so the text is never null while this mask is set.
                            userIncomeText = String.valueOf(user != null ? user.getUserIncome() : 0);
                        } else {
                            userIncomeText = null;
                        }
                        if ((dirtyFlags & 0x200219L) != 0) {
                            userConsumeText = String.valueOf(user != null ? user.getUserConsume() : 0);
                        } else {
                            userConsumeText = null;
                        }
                        if ((dirtyFlags & 0x2c045dL) != 0) {
                            String userid;
                            if (user != null) {
                                userid = user.getUserid();
                            } else {
                                userid = null;
                            }
                            boolean isSelf;
                            if (userid != null) {
                                // The user is "self" when its id equals the logged-in id from
                                // LoginRepository; a null id is never self.
                                isSelf = userid.equals(LoginRepository.getInstance().getUserId());
                            } else {
                                isSelf = false;
                            }
                            if ((dirtyFlags & 0x200059L) != 0) {
                                if (isSelf) {
                                    dirtyFlags |= 0x200000000000L;
                                } else {
                                    dirtyFlags |= 0x100000000000L;
                                }
                            }
                            if ((dirtyFlags & 0x280059L) != 0) {
                                // notSelf is only meaningful under the zhibo mask 0x280059;
                                // otherwise it is false and unused.
                                notSelf = !isSelf;
                            } else {
                                notSelf = false;
                            }
                            if ((dirtyFlags & 0x24045dL) != 0) {
                                // The title row shows according to BindingUtils.combine of an
                                // empty verified reason with the result of BooleanUtils.anyTrue
                                // over a non-empty title and being self.
                                boolean titleOrSelf = BooleanUtils.anyTrue(titleNotEmpty, isSelf);
                                boolean showTitleLayout = BindingUtils.combine(verifiedReasonEmpty, titleOrSelf);
                                if ((dirtyFlags & 0x24045dL) != 0) {
                                    if (showTitleLayout) {
                                        dirtyFlags |= 0x20000000000L;
                                    } else {
                                        dirtyFlags |= 0x10000000000L;
                                    }
                                }
                                titleLayoutVisibility = showTitleLayout ? View.VISIBLE : View.GONE;
                            }
                            if ((dirtyFlags & 0x200059L) != 0) {
                                // The edit arrow beside the title appears only when viewing one's
                                // own profile.
                                titleArrowVisibility = isSelf ? View.VISIBLE : View.GONE;
                            } else {
                                titleArrowVisibility = 0;
                            }
                        } else {
                            titleLayoutVisibility = 0;
                            titleArrowVisibility = 0;
                            notSelf = false;
                        }
                    } else {
                        // Reached when no user-derived bit is pending. These defaults keep the
                        // compiler's definite-assignment rules satisfied, and the apply step skips
                        // them under the same masks.
                        rewardListVisibility = 0;
                        userIncomeText = null;
                        consumeLevelName = null;
                        genderIconPadding = 0.0F;
                        consumeLevel = 0;
                        expertTags = null;
                        verifiedReasonEmpty = false;
                        verifiedReasonTextColor = 0;
                        rewardTopThree = null;
                        title = null;
                        verifiedVisibility = 0;
                        payUserVisibility = 0;
                        titleEmpty = false;
                        notSelf = false;
                        titleLayoutVisibility = 0;
                        xynumber = null;
                        titleArrowVisibility = 0;
                        fitUserVisibility = 0;
                        verifiedReason = null;
                        userConsumeText = null;
                        profile = null;
                        expertVisibility = 0;
                        xynumberClickListener = null;
                        consumeLevelVisibility = 0;
                        expertTagsTextColor = 0;
                    }
                    if ((dirtyFlags & 0x280059L) != 0) {
                        // The live row's visibility comes from BindingUtils.combine of a non-zero
                        // roomId with notSelf; a null entity gives roomId 0.
                        boolean showZhibo = BindingUtils.combine((entity != null ? entity.getRoomId()
                                : 0) != 0, notSelf);
                        if ((dirtyFlags & 0x280059L) != 0) {
                            if (showZhibo) {
                                dirtyFlags |= 0x20000000L;
                            } else {
                                dirtyFlags |= 0x10000000L;
                            }
                        }
                        if (showZhibo) {
                            zhiboVisibility = View.VISIBLE;
                        } else {
                            zhiboVisibility = View.GONE;
                        }
                    } else {
                        zhiboVisibility = 0;
                    }
                    if ((dirtyFlags & 0x300018L) != 0) {
                        // A null entity shows "0" for the audience count.
                        audienceTotalText = String.valueOf(entity != null ? entity.getAudienceTotal() : 0);
                    }
                    // Leaves the labelled block so the fallback defaults below do not overwrite
                    // the values just computed.
                    break computeValues;
                }
            }
            // Reached when the outer gate fails or the entity block is skipped, for example on a
            // loading-only change. Every value here is left unapplied because its mask is not set.
            rewardListVisibility = 0;
            verifiedReason = null;
            title = null;
            expertVisibility = 0;
            rewardTopThree = null;
            payUserVisibility = 0;
            verifiedReasonTextColor = 0;
            verifiedVisibility = 0;
            xynumber = null;
            userConsumeText = null;
            titleEmpty = false;
            titleArrowVisibility = 0;
            userIncomeText = null;
            consumeLevelName = null;
            genderIconPadding = 0.0F;
            xynumberClickListener = null;
            profile = null;
        }
        View.OnClickListener personalDataClick;
        View.OnClickListener zhiboClick;
        View.OnClickListener expertClick;
        View.OnClickListener incomeClick;
        View.OnClickListener verifiedClick;
        View.OnClickListener titleClick;
        // All six listeners come from the handler at once. A null handler clears every click
        // target, since null listeners are still applied below.
        if ((dirtyFlags & 0x200020L) != 0 && handler != null) {
            personalDataClick = handler.userDetailClickListener;
            zhiboClick = handler.liveClickListener;
            expertClick = handler.expertClickListener;
            incomeClick = handler.hostClickListener;
            verifiedClick = handler.verifiedClickListener;
            titleClick = handler.statusClickListener;
        } else {
            titleClick = null;
            verifiedClick = null;
            incomeClick = null;
            expertClick = null;
            zhiboClick = null;
            personalDataClick = null;
        }
        // Example: an empty title shows the not_write string, while "Chef" shows as is. It is
        // computed only under the title mask.
        String titleDisplay = (dirtyFlags & 0x24001dL) != 0
                ? titleEmpty ? titleText.getResources().getString(R.string.not_write) : title
                : null;
        // An empty reason shows the verifiedReasoned string; that happens only while the verified
        // row is GONE under the same mask.
        String verifiedReasonDisplay = (dirtyFlags & 0x200419L) != 0
                ? verifiedReasonEmpty ? verifiedReasonText.getResources().getString(R.string.verifiedReasoned) : verifiedReason
                : null;
        if ((dirtyFlags & 0x200012L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        // The level text, its divider and the gender icon padding share one mask because all three
        // follow consumeLevel and consumeLevelName.
        if ((dirtyFlags & 0x230019L) != 0) {
            this.consumeLevelText.setVisibility(consumeLevelVisibility);
            ViewBindingAdapters.setLevelText(this.consumeLevelText, consumeLevel, consumeLevelName);
            this.consumeLevelDivider.setVisibility(consumeLevelVisibility);
            ViewBindingAdapters.setPaddingLeft(this.genderIcon, genderIconPadding);
        }
        if ((dirtyFlags & 0x204019L) != 0) {
            // The tag list may be null when the user is null; ExpertTagsBinder receives it
            // unchanged.
            ExpertTagsBinder.setExpertTags(this.expertTagsText, expertTags);
        }
        if ((dirtyFlags & 0x202019L) != 0) {
            // One visibility drives the tags text, the expert row and the expert icon, so they
            // always show or hide together.
            this.expertTagsText.setVisibility(expertVisibility);
            this.expertTagsText.setTextColor(expertTagsTextColor);
            this.expertLayout.setVisibility(expertVisibility);
            this.expertIcon.setVisibility(expertVisibility);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // These run only under bit 0x20 or a full invalidation, so a data-only change leaves
            // the listeners in place.
            this.expertLayout.setOnClickListener(expertClick);
            this.personalDataLayout.setOnClickListener(personalDataClick);
            this.incomeLayout.setOnClickListener(incomeClick);
            this.verifiedLayout.setOnClickListener(verifiedClick);
            this.zhiboLayout.setOnClickListener(zhiboClick);
            this.titleLayout.setOnClickListener(titleClick);
        }
        if ((dirtyFlags & 0x208019L) != 0) {
            // The copy listener and the displayed number are updated together so the click always
            // copies the number shown.
            this.xynumberLayout.setOnClickListener(xynumberClickListener);
            TextViewBindingAdapter.setText(this.xynumberText, xynumber);
        }
        if ((dirtyFlags & 0x200099L) != 0) {
            TextViewBindingAdapter.setText(this.incomeText, userIncomeText);
        }
        if ((dirtyFlags & 0x300018L) != 0) {
            TextViewBindingAdapter.setText(this.audienceText, audienceTotalText);
        }
        if ((dirtyFlags & 0x200219L) != 0) {
            TextViewBindingAdapter.setText(this.consumeText, userConsumeText);
        }
        if ((dirtyFlags & 0x200419L) != 0) {
            // The row's visibility and its text share the verified mask, so the fallback text is
            // written at the same time the row is hidden.
            this.verifiedLayout.setVisibility(verifiedVisibility);
            TextViewBindingAdapter.setText(this.verifiedReasonText, verifiedReasonDisplay);
        }
        if ((dirtyFlags & 0x200819L) != 0) {
            // The verified reason's colour depends on pay-user status rather than on the reason,
            // so it is gated by the pay-user mask.
            this.verifiedReasonText.setTextColor(verifiedReasonTextColor);
            this.payUserIcon.setVisibility(payUserVisibility);
        }
        if ((dirtyFlags & 0x280059L) != 0) {
            this.zhiboLayout.setVisibility(zhiboVisibility);
        }
        if ((dirtyFlags & 0x24001dL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleDisplay);
        }
        if ((dirtyFlags & 0x20001dL) != 0) {
            // Gender and location read straight from the profile. Their mask lacks the title bit,
            // so a title edit leaves them untouched.
            ViewBindingAdapters.setGenderIcon(this.genderIcon, profile);
            ViewBindingAdapters.setLocationText(this.locationText, profile);
        }
        if ((dirtyFlags & 0x201019L) != 0) {
            this.fitUserIcon.setVisibility(fitUserVisibility);
        }
        if ((dirtyFlags & 0x24045dL) != 0) {
            // The title row is also re-evaluated when the verified reason or the self check
            // changes, because its visibility depends on both.
            this.titleLayout.setVisibility(titleLayoutVisibility);
        }
        if ((dirtyFlags & 0x200059L) != 0) {
            this.titleArrow.setVisibility(titleArrowVisibility);
        }
        if ((dirtyFlags & 0x200119L) != 0) {
            this.rewardList.setVisibility(rewardListVisibility);
            // The adapter is given the item binding and the top-three list on every reward-related
            // change; both may be null when the state or user is missing.
            RecyclerViewBindings.setAdapter(this.rewardList,
                    itemBinding, rewardTopThree);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Installed only when bit 0x200000 is pending, which only invalidateAll sets, so later
            // data changes keep the existing layout manager.
            RecyclerViewBindings.setLayoutManager(this.rewardList,
                    LayoutManagers.linear(0, false));
        }
    }
}
