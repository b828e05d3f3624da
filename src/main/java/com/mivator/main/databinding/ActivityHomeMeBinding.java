/*
 * Binds the profile screen layout. It holds the laid-out views and tracks which inputs changed in
 * a long dirty mask. On each rebind it writes only the views whose inputs changed. The user, view
 * model and click-handler setters, plus property-change callbacks from observed objects, OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears the mask and
 * derives text and visibility from the user, its counter, the view model's needBindMobile flag and
 * the WelcomeRepository entity before applying them. Two click listeners created in the
 * constructor route back through _internalCallbackOnClick to open URLs taken from the view model's
 * user. Every access to the mask is synchronized on the binding itself.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.NumberUtils;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_me.MainMeClickHandler;
import com.mivator.main_me.MainMeViewModel;
import com.mivator.webview.BrowserLauncher;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.wlecome.WelcomeRepository;
import com.mivator.wlecome.entity.WelcomeEntity;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ActivityHomeMeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slot in the bindings
     * array, slots 30 to 54. Slots 0 to 29 are filled from the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private MainMeViewModel viewModel;
    /**
     * The user that executeBindings reads. setUser also registers it as local observable slot 1.
     */
    private User user;
    private MainMeClickHandler handlers;
    /**
     * Bits as set by the setters and onChange methods: 0x1 welcome entity, 0x2 user, 0x4
     * needBindMobile, 0x8 counter, 0x10 viewModel, 0x20 handlers, 0x40 showTask. Bits 0x80 to
     * 0x20000 are single user properties, 0x40000 to 0x100000 are counter properties, and 0x200000
     * is a full rebind. The mask starts at -1, so every bit is pending until invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView arrowIcon;
    public final TextView fansCount;
    public final TextView fansLabel;
    public final TextView favoriteText;
    public final TextView followCount;
    public final TextView followLabel;
    public final TextView biFollowCount;
    public final TextView friendsLabel;
    public final ImageView levelIcon;
    public final ImageView favoriteIcon;
    public final ImageView orderIcon;
    public final ImageView verifiedIcon;
    public final ImageView taskIcon;
    public final ImageView item3Icon;
    public final TextView item3Text;
    public final RelativeLayout fansRow;
    public final RelativeLayout followRow;
    public final RelativeLayout friendsRow;
    public final RelativeLayout userInfoLayout;
    public final ImageView incomeIcon;
    public final RelativeLayout incomeRow;
    public final ImageView incomeArrow;
    public final TextView incomeText;
    public final RelativeLayout item3Row;
    public final TextView nickname;
    public final ImageView presentArrow;
    public final ImageView rankIcon;
    public final RelativeLayout rankRow;
    public final ImageView rankArrow;
    public final TextView rankText;
    public final RelativeLayout taskRow;
    public final ImageView taskArrow;
    public final TextView verifiedReasonText;
    private final LinearLayout rootLayout;
    private final TextView payText;
    private final RelativeLayout noticeLayout;
    private final TextView balanceText;
    private final TextView xingbiText;
    private final TextView taskCompletedText;
    private final TextView taskTotalText;
    private final RelativeLayout favoriteLayout;
    private final RelativeLayout myOrderLayout;
    private final RelativeLayout realNameLayout;
    public final ImageView favoriteArrow;
    public final TextView newFansCount;
    public final TextView orderText;
    public final LinearLayout personalTextLayout;
    public final CustomImageView avatar;
    public final ImageView vipIcon;
    public final TextView taskText;
    public final TextView newTaskCount;
    public final LinearLayout taskLayout;
    public final HeaderTitleLayout titleLayout;
    public final TextView bindPhoneText;
    public final TextView levelText;
    // listeners
    private final View.OnClickListener realNameClick;
    private final View.OnClickListener myOrderClick;

    static {
        sViewsWithIds.put(R.id.tv_bind_phone, 30);
        sViewsWithIds.put(R.id.personal_txt_layout, 31);
        sViewsWithIds.put(R.id.arrow, 32);
        sViewsWithIds.put(R.id.friends_string_id, 33);
        sViewsWithIds.put(R.id.fans_string_id, 34);
        sViewsWithIds.put(R.id.follow_string_id, 35);
        sViewsWithIds.put(R.id.item_rank_ico_id, 36);
        sViewsWithIds.put(R.id.item_rank_txt_id, 37);
        sViewsWithIds.put(R.id.item_rank_jiantou_id, 38);
        sViewsWithIds.put(R.id.item_income_ico_id, 39);
        sViewsWithIds.put(R.id.item_income_txt_id, 40);
        sViewsWithIds.put(R.id.item_income_jiantou_id, 41);
        sViewsWithIds.put(R.id.item3_ico_id, 42);
        sViewsWithIds.put(R.id.item3_txt_id, 43);
        sViewsWithIds.put(R.id.item_present_jiantou_id, 44);
        sViewsWithIds.put(R.id.image_task_id, 45);
        sViewsWithIds.put(R.id.task_txt_id, 46);
        sViewsWithIds.put(R.id.tast_ll, 47);
        sViewsWithIds.put(R.id.item_task_jiantou_id, 48);
        sViewsWithIds.put(R.id.image_my_favorite_id, 49);
        sViewsWithIds.put(R.id.favorite_txt_id, 50);
        sViewsWithIds.put(R.id.my_favorite_jiantou_id, 51);
        sViewsWithIds.put(R.id.image_my_order_id, 52);
        sViewsWithIds.put(R.id.order_txt_id, 53);
        sViewsWithIds.put(R.id.image_my_verified_id, 54);
    }

    public ActivityHomeMeBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of local observable slots. It matches ids 0 to 3, which
        // onFieldChange dispatches.
        super(bindingComponent, root, 4);
        // Fills a 55-slot array with views. Tagged views land at their tag index and the rest at
        // the index given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[32];
        this.fansCount = (TextView) bindings[12];
        // Clears the binding tag once the view has been found. Each of the tagged slots 0 to 29
        // gets this treatment, and no slot from sViewsWithIds does.
        this.fansCount.setTag(null);
        this.fansLabel = (TextView) bindings[34];
        this.favoriteText = (TextView) bindings[50];
        this.followCount = (TextView) bindings[15];
        this.followCount.setTag(null);
        this.followLabel = (TextView) bindings[35];
        this.biFollowCount = (TextView) bindings[10];
        this.biFollowCount.setTag(null);
        this.friendsLabel = (TextView) bindings[33];
        this.levelIcon = (ImageView) bindings[7];
        this.levelIcon.setTag(null);
        this.favoriteIcon = (ImageView) bindings[49];
        this.orderIcon = (ImageView) bindings[52];
        this.verifiedIcon = (ImageView) bindings[54];
        this.taskIcon = (ImageView) bindings[45];
        this.item3Icon = (ImageView) bindings[42];
        this.item3Text = (TextView) bindings[43];
        this.fansRow = (RelativeLayout) bindings[11];
        this.fansRow.setTag(null);
        this.followRow = (RelativeLayout) bindings[14];
        this.followRow.setTag(null);
        this.friendsRow = (RelativeLayout) bindings[9];
        this.friendsRow.setTag(null);
        this.userInfoLayout = (RelativeLayout) bindings[3];
        this.userInfoLayout.setTag(null);
        this.incomeIcon = (ImageView) bindings[39];
        this.incomeRow = (RelativeLayout) bindings[19];
        this.incomeRow.setTag(null);
        this.incomeArrow = (ImageView) bindings[41];
        this.incomeText = (TextView) bindings[40];
        this.item3Row = (RelativeLayout) bindings[21];
        this.item3Row.setTag(null);
        this.nickname = (TextView) bindings[5];
        this.nickname.setTag(null);
        this.presentArrow = (ImageView) bindings[44];
        this.rankIcon = (ImageView) bindings[36];
        this.rankRow = (RelativeLayout) bindings[16];
        this.rankRow.setTag(null);
        this.rankArrow = (ImageView) bindings[38];
        this.rankText = (TextView) bindings[37];
        this.taskRow = (RelativeLayout) bindings[23];
        this.taskRow.setTag(null);
        this.taskArrow = (ImageView) bindings[48];
        this.verifiedReasonText = (TextView) bindings[8];
        this.verifiedReasonText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payText = (TextView) bindings[17];
        this.payText.setTag(null);
        this.noticeLayout = (RelativeLayout) bindings[2];
        this.noticeLayout.setTag(null);
        this.balanceText = (TextView) bindings[20];
        this.balanceText.setTag(null);
        this.xingbiText = (TextView) bindings[22];
        this.xingbiText.setTag(null);
        this.taskCompletedText = (TextView) bindings[25];
        this.taskCompletedText.setTag(null);
        this.taskTotalText = (TextView) bindings[26];
        this.taskTotalText.setTag(null);
        this.favoriteLayout = (RelativeLayout) bindings[27];
        this.favoriteLayout.setTag(null);
        this.myOrderLayout = (RelativeLayout) bindings[28];
        this.myOrderLayout.setTag(null);
        this.realNameLayout = (RelativeLayout) bindings[29];
        this.realNameLayout.setTag(null);
        this.favoriteArrow = (ImageView) bindings[51];
        this.newFansCount = (TextView) bindings[13];
        this.newFansCount.setTag(null);
        this.orderText = (TextView) bindings[53];
        this.personalTextLayout = (LinearLayout) bindings[31];
        this.avatar = (CustomImageView) bindings[4];
        this.avatar.setTag(null);
        this.vipIcon = (ImageView) bindings[6];
        this.vipIcon.setTag(null);
        this.taskText = (TextView) bindings[46];
        this.newTaskCount = (TextView) bindings[24];
        this.newTaskCount.setTag(null);
        this.taskLayout = (LinearLayout) bindings[47];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.bindPhoneText = (TextView) bindings[30];
        this.levelText = (TextView) bindings[18];
        this.levelText.setTag(null);
        setRootTag(root);
        // listeners
        this.realNameClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.myOrderClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings writes every view.
        invalidateAll();
    }

    public static ActivityHomeMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException if the root view's tag is not this layout's marker, such as a
        // view inflated from another layout. The check runs before any view is cast.
        if (!"layout/activity_home_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeMeBinding(bindingComponent, view);
    }

    /**
     * Handles local slot 2, the view model's needBindMobile flag. A change reported as BR._all
     * sets bit 0x4, which the notice block in executeBindings checks through mask 0x200014.
     */
    private boolean onChangeObservableFlag(ObservableBoolean observableFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a changed User property id to its own dirty bit, so executeBindings reruns only the
     * blocks that read that property. For example, a nickname change sets 0x100, and of the
     * per-property blocks only the one under mask 0x200102 runs again. Ids not listed return
     * false, telling the base class that nothing here depends on them.
     */
    private boolean onChangeUser(User user, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.consumeLevel) {
            // consumeLevel
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.consumeLevelName) {
            // consumeLevelName
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.counter) {
            // counter
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.logourl) {
            // logourl
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.nickname) {
            // nickname
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.payUser) {
            // payUser
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.rechargeFee) {
            // rechargeFee
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 234) {
            // taskCompleted
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == BR.taskNew) {
            // taskNew
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 236) {
            // taskTotal
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == BR.userIncome) {
            // userIncome
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.verifiedReason) {
            // verifiedReason
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local slot 3, the user's counter, which executeBindings registers. BR._all sets 0x8,
     * which every counter mask includes, so all four counter texts are recomputed. A single
     * property sets only its own bit: fanscount sets 0x80000, and only fansCount (mask 0x28000a)
     * is rewritten. newFansCount has no bit of its own, so it updates only through 0x8, 0x2 or a
     * full rebind.
     */
    private boolean onChangeCounter(UserCounter counter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.beFollowed) {
            // bifollowcount
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == BR.fanscount) {
            // fanscount
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == BR.followcount) {
            // followcount
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local slot 0. BR._all sets 0x1 and showTask sets 0x40. Bit 0x40 is in the mask of
     * the task-row visibility block, which reads showTask from the WelcomeRepository entity rather
     * than from the object passed in here.
     */
    private boolean onChangeWelcome(WelcomeEntity welcome, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.showTask) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives clicks from the two generated listeners. sourceId 1 opens the user's my-order URL
     * and 2 opens the real-name URL, both with the root view's context.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // Reads the view model at click time, so a model set after the last rebind is
                // still used. A null model or a null user makes the click do nothing.
                MainMeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The click reads the user from the view model, not the user field set by
                    // setUser.
                    User viewModelUser = viewModel.user;
                    if (viewModelUser != null) {
                        String myOrderUrl = viewModelUser.getMyOrderUrl();
                        BrowserLauncher.openUrl(getRoot().getContext(), myOrderUrl);
                    }
                }
                break;
            }
            case 2: {
                MainMeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    User viewModelUser = viewModel.user;
                    if (viewModelUser != null) {
                        String realNameAuthUrl = viewModelUser.getRealNameAuthUrl();
                        BrowserLauncher.openUrl(getRoot().getContext(), realNameAuthUrl);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike the other setters, it re-registers the user as local observable 1, so property
     * changes on the new user reach onChangeUser and the old one stops being observed. The clicks
     * in _internalCallbackOnClick(int, View) read viewModel.user, not this field.
     */
    public void setUser(User user) {
        updateRegistration(1, user);
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Sets bit 0x10, which is in mask 0x200014. The next pass therefore re-reads needBindMobile
     * and moves the slot 2 registration to the new model's flag.
     */
    public void setViewModel(MainMeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies with BR.modelView, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    /**
     * Sets bit 0x20. The next pass copies the handler listeners onto eleven views, or clears them
     * all when handlers is null.
     */
    public void setHandlers(MainMeClickHandler handlers) {
        this.handlers = handlers;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Generic entry point keyed by variable id. BR.listener, BR.modelView and BR.user go to the
     * typed setters; any other id returns false and changes nothing. A value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (variableId == BR.listener) {
            setHandlers((MainMeClickHandler) variable);
        } else if (variableId == BR.modelView) {
            setViewModel((MainMeViewModel) variable);
        } else if (variableId == BR.user) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dispatches a property change by the local slot its source was registered under: 0 welcome
     * entity, 1 user, 2 needBindMobile, 3 counter. The result reports whether a dirty bit was set,
     * and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWelcome((WelcomeEntity) object, fieldId);
            case 1:
                return onChangeUser((User) object, fieldId);
            case 2:
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCounter((UserCounter) object, fieldId);
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. It snapshots the mask, computes each value whose inputs
     * are dirty, then writes the views. Each write is gated by the same mask as its computation,
     * so a value left at its default is never written. Every mask ORs 0x200000 with its input
     * bits, so a full rebind recomputes everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the mask and zeroing it under one lock means a change that arrives while
            // views are being written sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String followCountText = null;
        MainMeViewModel viewModel = this.viewModel;
        String taskNewText = null;
        String nicknameText = null;
        // The visibility defaults of 0 equal View.VISIBLE. They reach a view only when the block
        // that computes them ran.
        int payVisibility = 0;
        String biFollowCountText = null;
        String userIncomeText = null;
        User user = this.user;
        int newFansVisibility = 0;
        MainMeClickHandler handlers = this.handlers;
        String rechargeText = null;
        String taskCompletedString = null;
        String consumeLevelName = null;
        int consumeLevel = 0;
        String logoUrl = null;
        boolean consumeLevelZero = false;
        String newFansCountText = null;
        String fansCountText = null;
        int taskNewVisibility = 0;
        int myOrderVisibility;
        int realNameVisibility;

        // This block runs only on a full rebind, since 0x200000 is set only by invalidateAll in
        // this class. My-order and real-name visibility therefore reflect the WelcomeRepository
        // entity as it was at that rebind. For example, isShowMyOrder of 1 gives VISIBLE and any
        // other value gives GONE.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read entity.isRealNameAuth and entity.isShowMyOrder
            int isRealNameAuth = WelcomeRepository.getInstance().getHolder().getEntity().getIsRealNameAuth();
            int isShowMyOrder = WelcomeRepository.getInstance().getHolder().getEntity().getIsShowMyOrder();
            boolean realNameAuthEnabled = isRealNameAuth == 1;
            boolean showMyOrder = isShowMyOrder == 1;
            // These branch bits are recorded in the local copy of the mask and are not written
            // back to mDirtyFlags.
            if ((dirtyFlags & 0x200000L) != 0) {
                if (realNameAuthEnabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (showMyOrder) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            myOrderVisibility = showMyOrder ? View.VISIBLE : View.GONE;
            realNameVisibility = realNameAuthEnabled ? View.VISIBLE : View.GONE;
        } else {
            myOrderVisibility = 0;
            realNameVisibility = 0;
        }
        int noticeVisibility;
        // Mask 0x200014 covers a full rebind, viewModel (0x10) or needBindMobile (0x4).
        // Registering slot 2 again each time moves observation to the current model's flag. With
        // no model, null is registered and the notice is hidden.
        if ((dirtyFlags & 0x200014L) != 0) {
            // read viewModel.needBindMobile
            ObservableBoolean viewModelNeedBindMobile;
            if (viewModel != null) {
                viewModelNeedBindMobile = viewModel.needBindMobile;
            } else {
                viewModelNeedBindMobile = null;
            }
            updateRegistration(2, viewModelNeedBindMobile);
            boolean needBindMobile;
            if (viewModelNeedBindMobile != null) {
                needBindMobile = viewModelNeedBindMobile.get();
            } else {
                needBindMobile = false;
            }
            if ((dirtyFlags & 0x200014L) != 0) {
                if (needBindMobile) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            noticeVisibility = needBindMobile ? View.VISIBLE : View.GONE;
        } else {
            noticeVisibility = 0;
        }
        int taskRowVisibility;
        // Reruns on a full rebind or on the showTask bit 0x40. A showTask of 1 shows the task row;
        // any other value hides it.
        if ((dirtyFlags & 0x200040L) != 0) {
            // read entity.showTask == 1
            boolean showTask = WelcomeRepository.getInstance().getHolder().getEntity().getShowTask() == 1;
            if ((dirtyFlags & 0x200040L) != 0) {
                if (showTask) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            taskRowVisibility = showTask ? View.VISIBLE : View.GONE;
        } else {
            taskRowVisibility = 0;
        }
        String taskTotalString;
        String verifiedReason;
        int verifiedReasonVisibility;
        // Mask 0x3fff8a covers the user bit, the counter bit, every user and counter property bit
        // and the full rebind, so any of them enters this block. Each inner block then checks its
        // own narrower mask.
        if ((dirtyFlags & 0x3fff8aL) != 0) {
            // Mask 0x220002 covers a full rebind, taskTotal (0x20000) or user. With a null user
            // the text is "0".
            taskTotalString = (dirtyFlags & 0x220002L) != 0
                    ? String.valueOf(user != null ? user.getTaskTotal() : 0) : null;
            // Mask 0x208002 covers a full rebind, taskNew (0x8000) or user. For example, taskNew 3
            // gives text "3" and VISIBLE. A value of 0 or a null user gives "0" and GONE.
            if ((dirtyFlags & 0x208002L) != 0) {
                // read user.taskNew
                int taskNew;
                if (user != null) {
                    taskNew = user.getTaskNew();
                } else {
                    taskNew = 0;
                }
                boolean hasNewTask = taskNew > 0;
                taskNewText = String.valueOf(taskNew);
                if ((dirtyFlags & 0x208002L) != 0) {
                    if (hasNewTask) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                taskNewVisibility = hasNewTask ? View.VISIBLE : View.GONE;
            } else {
                taskNewVisibility = 0;
            }
            // With no user, nicknameText stays null, so the later setText writes null to the
            // nickname view.
            if ((dirtyFlags & 0x200102L) != 0 && user != null) {
                // read user.nickname
                nicknameText = user.getNickname();
            }
            if ((dirtyFlags & 0x200802L) != 0) {
                // read user.verifiedReason
                if (user != null) {
                    verifiedReason = user.getVerifiedReason();
                } else {
                    verifiedReason = null;
                }
                // A null or empty reason hides verifiedReasonText. A non-empty one shows it with
                // the reason as its text.
                boolean verifiedReasonEmpty = TextUtils.isEmpty(verifiedReason);
                if ((dirtyFlags & 0x200802L) != 0) {
                    if (verifiedReasonEmpty) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                verifiedReasonVisibility = verifiedReasonEmpty ? View.GONE : View.VISIBLE;
            } else {
                verifiedReasonVisibility = 0;
                verifiedReason = null;
            }
            if ((dirtyFlags & 0x204002L) != 0) {
                // read NumberUtils.toTens(user.rechargeFee)
                int rechargeAmount = NumberUtils.toTens(user != null ? user.getRechargeFee() : 0);
                rechargeText = String.format(xingbiText.getResources().getString(R.string.total_xingbi),
                        rechargeAmount);
            }
            if ((dirtyFlags & 0x201002L) != 0 && user != null) {
                // read user.consumeLevelName
                consumeLevelName = user.getConsumeLevelName();
            }
            // consumeLevelZero feeds the level-icon check after this block. The branch bit
            // 0x1000000000, set here for a nonzero level, is read back in that check.
            if ((dirtyFlags & 0x200402L) != 0) {
                // read user.consumeLevel
                if (user != null) {
                    consumeLevel = user.getConsumeLevel();
                } else {
                    consumeLevel = 0;
                }
                consumeLevelZero = consumeLevel == 0;
                if ((dirtyFlags & 0x200402L) != 0) {
                    if (consumeLevelZero) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                consumeLevelZero = false;
                consumeLevel = 0;
            }
            if ((dirtyFlags & 0x200202L) != 0) {
                // read user.payUser != 1
                boolean notPayUser = (user != null ? user.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x200202L) != 0) {
                    if (notPayUser) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                payVisibility = notPayUser ? View.GONE : View.VISIBLE;
            } else {
                payVisibility = 0;
            }
            if ((dirtyFlags & 0x200082L) != 0) {
                // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                logoUrl = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            } else {
                logoUrl = null;
            }
            if ((dirtyFlags & 0x210002L) != 0) {
                taskCompletedString = String.valueOf(user != null ? user.getTaskCompleted() : 0);
            } else {
                taskCompletedString = null;
            }
            if ((dirtyFlags & 0x202002L) != 0) {
                // read user.userIncome
                int userIncome = user != null ? user.getUserIncome() : 0;
                userIncomeText = String.format(balanceText.getResources().getString(R.string.total_recieve_yanpiao),
                        userIncome);
            } else {
                userIncomeText = null;
            }
            // Mask 0x3c000a covers a full rebind, the counter properties, the counter bit or the
            // user bit. Taking the counter from the user and registering it as slot 3 is what lets
            // counter changes reach onChangeCounter. A new user moves that registration to its
            // counter; a null user registers null.
            if ((dirtyFlags & 0x3c000aL) != 0) {
                // read user.counter
                UserCounter counter;
                if (user != null) {
                    counter = user.getCounter();
                } else {
                    counter = null;
                }
                updateRegistration(3, counter);
                if ((dirtyFlags & 0x20000aL) != 0) {
                    // read counter.newFansCount
                    int counterNewFansCount;
                    if (counter != null) {
                        counterNewFansCount = counter.getNewFansCount();
                    } else {
                        counterNewFansCount = 0;
                    }
                    // A positive new-fans count shows the badge with its number: 5 gives "5" and
                    // VISIBLE. Zero or less gives GONE.
                    boolean hasNewFans = counterNewFansCount > 0;
                    newFansCountText = String.valueOf(counterNewFansCount);
                    if ((dirtyFlags & 0x20000aL) != 0) {
                        if (hasNewFans) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    newFansVisibility = hasNewFans ? View.VISIBLE : View.GONE;
                } else {
                    newFansCountText = null;
                    newFansVisibility = 0;
                }
                if ((dirtyFlags & 0x24000aL) != 0) {
                    biFollowCountText = String.valueOf(counter != null ? counter.getBifollowcount() : 0);
                } else {
                    biFollowCountText = null;
                }
                if ((dirtyFlags & 0x30000aL) != 0) {
                    followCountText = String.valueOf(counter != null ? counter.getFollowcount() : 0);
                } else {
                    followCountText = null;
                }
                // fansCountText has no else branch. When this mask is clear it keeps its null
                // start value, and fansCount is not written either, because that write uses the
                // same mask.
                if ((dirtyFlags & 0x28000aL) != 0) {
                    fansCountText = String.valueOf(counter != null ? counter.getFanscount() : 0);
                }
            }
        } else {
            taskTotalString = null;
            verifiedReasonVisibility = 0;
            verifiedReason = null;
        }
        View.OnClickListener handlersFriendsClick;
        View.OnClickListener handlersRechargeClick;
        View.OnClickListener handlersFollowClick;
        View.OnClickListener handlersFavoriteClick;
        View.OnClickListener handlersBindPhoneClick;
        View.OnClickListener handlersUserDetailClick;
        View.OnClickListener handlersSettingsClick;
        View.OnClickListener handlersFansClick;
        View.OnClickListener handlersTaskClick;
        View.OnClickListener handlersIncomeClick;
        View.OnClickListener handlersRankClick;
        // A null handlers object leaves all eleven listeners null. The gated block below then
        // clears the previous click listeners instead of keeping them.
        if ((dirtyFlags & 0x200020L) != 0 && handlers != null) {
            handlersFriendsClick = handlers.doubleClick;
            handlersRechargeClick = handlers.rechargeClick;
            handlersFollowClick = handlers.followClick;
            handlersFavoriteClick = handlers.favoriteClick;
            handlersBindPhoneClick = handlers.loginClick;
            handlersUserDetailClick = handlers.userDetailClick;
            handlersSettingsClick = handlers.settingsClick;
            handlersFansClick = handlers.fansClick;
            handlersTaskClick = handlers.taskClick;
            handlersIncomeClick = handlers.incomeClick;
            handlersRankClick = handlers.gradeExplainClick;
        } else {
            handlersRankClick = null;
            handlersIncomeClick = null;
            handlersTaskClick = null;
            handlersFansClick = null;
            handlersSettingsClick = null;
            handlersUserDetailClick = null;
            handlersBindPhoneClick = null;
            handlersFavoriteClick = null;
            handlersFollowClick = null;
            handlersRechargeClick = null;
            handlersFriendsClick = null;
        }
        // the level icon is hidden for level 0 and level 100
        boolean hideLevelIcon;
        // Bit 0x1000000000 is set above only when the level block ran with a nonzero level, so
        // here a level of 100 marks the icon for hiding.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            hideLevelIcon = consumeLevel == 100;
        } else {
            hideLevelIcon = false;
        }
        int levelIconVisibility;
        // A level of 0 forces hiding too. For example: level 0 gives consumeLevelZero true and
        // GONE; level 100 sets the bit, equals 100 and gives GONE; level 7 gives VISIBLE.
        if ((dirtyFlags & 0x200402L) != 0) {
            if (consumeLevelZero) {
                hideLevelIcon = true;
            }
            if ((dirtyFlags & 0x200402L) != 0) {
                if (hideLevelIcon) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            levelIconVisibility = hideLevelIcon ? View.GONE : View.VISIBLE;
        } else {
            levelIconVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x28000aL) != 0) {
            TextViewBindingAdapter.setText(this.fansCount, fansCountText);
        }
        if ((dirtyFlags & 0x30000aL) != 0) {
            TextViewBindingAdapter.setText(this.followCount, followCountText);
        }
        if ((dirtyFlags & 0x24000aL) != 0) {
            TextViewBindingAdapter.setText(this.biFollowCount, biFollowCountText);
        }
        // Both the level image and levelText receive consumeLevel here. The consumeLevelName
        // setText near the end of this method runs later and also targets levelText. When its mask
        // 0x201002 is set too, as on a full or user rebind, that later call is the last write.
        if ((dirtyFlags & 0x200402L) != 0) {
            this.levelIcon.setVisibility(levelIconVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, consumeLevel);
            ViewBindingAdapters.setIdentityLevelText(this.levelText, consumeLevel);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // The pairings are by field: friendsRow takes handlers.doubleClick, item3Row takes
            // rechargeClick, rankRow takes gradeExplainClick, noticeLayout takes loginClick, and
            // the title's right button takes settingsClick.
            this.fansRow.setOnClickListener(handlersFansClick);
            this.followRow.setOnClickListener(handlersFollowClick);
            this.friendsRow.setOnClickListener(handlersFriendsClick);
            this.userInfoLayout.setOnClickListener(handlersUserDetailClick);
            this.incomeRow.setOnClickListener(handlersIncomeClick);
            this.item3Row.setOnClickListener(handlersRechargeClick);
            this.rankRow.setOnClickListener(handlersRankClick);
            this.taskRow.setOnClickListener(handlersTaskClick);
            this.noticeLayout.setOnClickListener(handlersBindPhoneClick);
            this.favoriteLayout.setOnClickListener(handlersFavoriteClick);
            this.titleLayout.setRightListener(handlersSettingsClick);
        }
        if ((dirtyFlags & 0x200102L) != 0) {
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            this.taskRow.setVisibility(taskRowVisibility);
        }
        if ((dirtyFlags & 0x200802L) != 0) {
            this.verifiedReasonText.setVisibility(verifiedReasonVisibility);
            TextViewBindingAdapter.setText(this.verifiedReasonText, verifiedReason);
        }
        if ((dirtyFlags & 0x200202L) != 0) {
            this.payText.setVisibility(payVisibility);
            this.vipIcon.setVisibility(payVisibility);
        }
        if ((dirtyFlags & 0x200014L) != 0) {
            this.noticeLayout.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0x202002L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, userIncomeText);
        }
        if ((dirtyFlags & 0x204002L) != 0) {
            TextViewBindingAdapter.setText(this.xingbiText, rechargeText);
        }
        if ((dirtyFlags & 0x210002L) != 0) {
            TextViewBindingAdapter.setText(this.taskCompletedText, taskCompletedString);
        }
        if ((dirtyFlags & 0x220002L) != 0) {
            TextViewBindingAdapter.setText(this.taskTotalText, taskTotalString);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // The my-order and real-name listeners and the title's middle text, right icon and
            // disabled left side are set only on full rebinds. None of them depends on a bound
            // variable.
            this.myOrderLayout.setOnClickListener(this.myOrderClick);
            this.myOrderLayout.setVisibility(myOrderVisibility);
            this.realNameLayout.setVisibility(realNameVisibility);
            this.realNameLayout.setOnClickListener(this.realNameClick);
            this.titleLayout.setMiddleText(this.titleLayout.getResources().getString(R.string.myself));
            this.titleLayout.setRightImageViewResource(getDrawableFromResource(this.titleLayout, R.drawable.selector_settingicon));
            this.titleLayout.setLeftEnabled(false);
        }
        if ((dirtyFlags & 0x20000aL) != 0) {
            TextViewBindingAdapter.setText(this.newFansCount, newFansCountText);
            this.newFansCount.setVisibility(newFansVisibility);
        }
        if ((dirtyFlags & 0x200082L) != 0) {
            // ImageLoader gets the avatar view and the sized URL. It runs again on a full rebind,
            // a user change or a logourl change (0x80).
            ImageLoader.loadImage(this.avatar, logoUrl);
        }
        if ((dirtyFlags & 0x208002L) != 0) {
            TextViewBindingAdapter.setText(this.newTaskCount, taskNewText);
            this.newTaskCount.setVisibility(taskNewVisibility);
        }
        // Runs after the consumeLevel writes above, so the level name is what levelText shows when
        // both masks are dirty.
        if ((dirtyFlags & 0x201002L) != 0) {
            TextViewBindingAdapter.setText(this.levelText, consumeLevelName);
        }
    }

    /**
     * Returns true while any dirty bit is set. This includes the -1 start value and bits set after
     * the last executeBindings took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the mask with 0x200000 instead of ORing into it. That bit is in every gate in
     * executeBindings, so the full rebind covers any bits that were dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }
}
