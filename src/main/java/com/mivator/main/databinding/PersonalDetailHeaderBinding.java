/*
 * Binds a User, a ProfileViewModel and a GradeExplainClickListener onto the views of a personal
 * detail header: title, logo grid, pay-user and expert sections, consume level and verified
 * reason. Each setter stores its variable, ORs its bit into dirtyFlags and requests a rebind.
 * Observed changes on the User (slot 1) and its UserProfile (slot 0) arrive through onFieldChange,
 * which ORs one bit per property. executeBindings takes and clears the pending bits under the
 * lock, reads only the values whose masks those bits hit, and writes just the affected views.
 * invalidateAll sets 0x1000, which every view-writing mask contains, so it forces a full pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.adapter.GradeExplainClickListener;
import com.mivator.person_setup.model.ProfileViewModel;
import com.mivator.userdetail.binding.ExpertTagsBinder;
import com.mivator.widget.InnerGridView;

import java.util.List;

import android.databinding.adapters.TextViewBindingAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PersonalDetailHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are exposed as fields but carry no binding expression are found by id and placed
     * in slots 10 to 14 of the array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.payuser_prompt_txt, 10);
        sViewsWithIds.put(R.id.dianping_expert_prompt_txt, 11);
        sViewsWithIds.put(R.id.level_title, 12);
        sViewsWithIds.put(R.id.level_arrow, 13);
        sViewsWithIds.put(R.id.firt_txt, 14);
    }

    public final TextView dianpingExpertPromptTxt;
    public final TextView expertTagsView;
    public final TextView firstText;
    public final InnerGridView logosGrid;
    public final TextView consumeLevelView;
    public final ImageView levelArrow;
    public final TextView levelTitle;
    private final LinearLayout rootLayout;
    private final RelativeLayout payUserLayout;
    private final RelativeLayout expertLayout;
    private final RelativeLayout clickableLayout;
    private final RelativeLayout titleLayout;
    public final TextView payUserPromptTxt;
    public final TextView verifiedReasonView;
    public final TextView titleView;
    private GradeExplainClickListener presenter;
    private ProfileViewModel viewModel;
    private User user;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1000. The bits
     * are 0x1 profile, 0x2 user, 0x4 presenter, 0x8 view model, 0x10 title, 0x20 logos, 0x40 pay
     * user, 0x80 verified reason, 0x100 expert visibility, 0x200 expert tags, 0x400 level name,
     * 0x800 level and 0x1000 full rebind.
     */
    private long dirtyFlags = -1L;

    public PersonalDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observable slots: 0 holds the user's UserProfile and 1 holds the User,
        // matching the indexes passed to updateRegistration.
        super(bindingComponent, root, 2);
        // Fills 15 slots: the tagged views with expressions take slots 0 to 9 and the id-mapped
        // views take 10 to 14. The setTag(null) calls below clear the layout tags that marked
        // those views for mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.dianpingExpertPromptTxt = (TextView) bindings[11];
        this.expertTagsView = (TextView) bindings[5];
        this.expertTagsView.setTag(null);
        this.firstText = (TextView) bindings[14];
        this.logosGrid = (InnerGridView) bindings[1];
        this.logosGrid.setTag(null);
        this.consumeLevelView = (TextView) bindings[7];
        this.consumeLevelView.setTag(null);
        this.levelArrow = (ImageView) bindings[13];
        this.levelTitle = (TextView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payUserLayout = (RelativeLayout) bindings[2];
        this.payUserLayout.setTag(null);
        this.expertLayout = (RelativeLayout) bindings[4];
        this.expertLayout.setTag(null);
        this.clickableLayout = (RelativeLayout) bindings[6];
        this.clickableLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[8];
        this.titleLayout.setTag(null);
        this.payUserPromptTxt = (TextView) bindings[10];
        this.verifiedReasonView = (TextView) bindings[3];
        this.verifiedReasonView.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PersonalDetailHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, including null,
        // throws before a binding is built.
        if (!"layout/personal_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalDetailHeaderBinding(bindingComponent, view);
    }

    /**
     * Handles changes on the observed UserProfile. BR._all marks the whole profile and BR.title
     * marks just the title, and both rebind the title row; any other field id returns false and
     * triggers nothing.
     */
    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case BR.title:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Maps each observed User property to its own bit. BR._all sets 0x2, which every
     * user-dependent mask contains, so all user-driven views refresh. A BR.profile change sets
     * 0x1, so the title row is re-read and the new profile is registered in slot 0.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case BR.consumeLevel:
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            case BR.consumeLevelName:
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            case BR.expertTags:
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            case BR.expertVisible:
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            case BR.logoList:
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            case BR.payUser:
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            case BR.profile:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case BR.verifiedReason:
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        // Registering first moves the observer from the previous User to the new one before the
        // field is replaced.
        updateRegistration(1, user);
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public void setPresenter(GradeExplainClickListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setPresenter((GradeExplainClickListener) variable);
                return true;
            case BR.modelView:
                setViewModel((ProfileViewModel) variable);
                return true;
            case BR.user:
                setUser((User) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0:
                return onChangeProfile((UserProfile) object, localFieldId);
            case 1:
                return onChangeUser((User) object, localFieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass. For example, a User firing BR.payUser sets 0x40, which hits
        // 0x1042 and 0x10c2, so the pay-user layout and the verified reason text are redone; it
        // misses 0x1102, so the expert layout is left alone.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GradeExplainClickListener presenter = this.presenter;
        ProfileViewModel viewModel = this.viewModel;
        String userConsumeLevelName = null;
        int userConsumeLevel = 0;
        User user = this.user;
        boolean notPayUser = false;
        // The level click listener is read only when the presenter changed or on a full rebind. A
        // null presenter yields null, which is passed as the click handler below.
        View.OnClickListener presenterLevelTitleCLick =
                (dirtyFlags & 0x1004L) != 0 && presenter != null ? presenter.gradeExplainListener : null;
        // 0x102a combines user, view model, logo list and full rebind; the view model's item
        // binding is paired with user.getLogos() for the grid adapter.
        ItemBinding viewLogoItemBinding =
                (dirtyFlags & 0x102aL) != 0 && viewModel != null ? viewModel.logoItemBinding : null;
        int viewIsExperUserExpertLayoutVisibility;
        String userProfileTitle;
        int userProfileTitleIsEmptyViewTitleLayoutVisibility;
        int viewPayUserLayoutViewIsExperUserVisibility;
        List userLogos;
        List<String> userExpertTags;

        // Of the bits 0x1 to 0x1000, 0x1ffb leaves out only the presenter bit 0x4, so a
        // presenter-only change skips every user and profile read.
        if ((dirtyFlags & 0x1ffbL) != 0) {
            if ((dirtyFlags & 0x102aL) != 0 && user != null) {
                userLogos = user.getLogos();
            } else {
                userLogos = null;
            }
            if ((dirtyFlags & 0x1102L) != 0) {
                // Only expertUser equal to 1 counts as an expert; a null user reads as 0, so the
                // expert layout becomes GONE.
                boolean notExperUser = ((user != null) ? user.getExpertUser() : 0) != 1;
                if ((dirtyFlags & 0x1102L) != 0) {
                    if (notExperUser) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                viewIsExperUserExpertLayoutVisibility = notExperUser ? View.GONE : View.VISIBLE;
            } else {
                viewIsExperUserExpertLayoutVisibility = 0;
            }
            // The level name and the level are read under separate masks, so a change to one skips
            // the other's read and write.
            if ((dirtyFlags & 0x1402L) != 0 && user != null) {
                userConsumeLevelName = user.getConsumeLevelName();
            }
            if ((dirtyFlags & 0x1802L) != 0 && user != null) {
                userConsumeLevel = user.getConsumeLevel();
            }
            // 0x1013 combines profile, user, title and full rebind.
            if ((dirtyFlags & 0x1013L) != 0) {
                UserProfile userProfile = (user != null) ? user.getProfile() : null;
                // Re-registers slot 0 on whichever profile the user holds now, so title changes on
                // a replaced profile are followed.
                updateRegistration(0, userProfile);
                userProfileTitle = (userProfile != null) ? userProfile.getTitle() : null;
                // TextUtils.isEmpty is true for both null and "", so a missing profile or a blank
                // title hides the title layout.
                boolean isEmpty = TextUtils.isEmpty(userProfileTitle);
                if ((dirtyFlags & 0x1013L) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                userProfileTitleIsEmptyViewTitleLayoutVisibility = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                userProfileTitleIsEmptyViewTitleLayoutVisibility = 0;
                userProfileTitle = null;
            }
            if ((dirtyFlags & 0x10c2L) != 0) {
                // Only payUser equal to 1 counts as paying; a null user reads as not paying.
                notPayUser = ((user != null) ? user.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x10c2L) != 0) {
                    if (notPayUser) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1042L) != 0) {
                    if (notPayUser) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1042L) != 0) {
                    // The pay-user layout is VISIBLE only for a paying user: payUser 1 gives
                    // VISIBLE, while 0 or 2 gives GONE.
                    viewPayUserLayoutViewIsExperUserVisibility = notPayUser ? View.GONE : View.VISIBLE;
                } else {
                    viewPayUserLayoutViewIsExperUserVisibility = 0;
                }
            } else {
                viewPayUserLayoutViewIsExperUserVisibility = 0;
            }
            if ((dirtyFlags & 0x1202L) != 0 && user != null) {
                userExpertTags = user.getExpertTags();
            } else {
                userExpertTags = null;
            }
        } else {
            userConsumeLevel = 0;
            userConsumeLevelName = null;
            userProfileTitle = null;
            userExpertTags = null;
            viewPayUserLayoutViewIsExperUserVisibility = 0;
            userLogos = null;
            viewIsExperUserExpertLayoutVisibility = 0;
            userProfileTitleIsEmptyViewTitleLayoutVisibility = 0;
        }

        // 0x8000 is set above only for paying users
        String userVerifiedReason;
        boolean verifiedReasonEmpty;
        // The verified reason is read only in this branch; otherwise it stays null here.
        if ((dirtyFlags & 0x8000L) != 0) {
            userVerifiedReason = (user != null) ? user.getVerifiedReason() : null;
            verifiedReasonEmpty = TextUtils.isEmpty(userVerifiedReason);
            if ((dirtyFlags & 0x8000L) != 0) {
                if (verifiedReasonEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            verifiedReasonEmpty = false;
            userVerifiedReason = null;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (verifiedReasonEmpty) {
                // A paying user whose reason is null or empty gets the verified_not_set string
                // instead.
                userVerifiedReason = verifiedReasonView.getResources().getString(R.string.verified_not_set);
            }
        } else {
            userVerifiedReason = null;
        }
        // For a non-paying user the text becomes verified_not_open, replacing anything set above.
        // For example, payUser 0 skips the 0x8000 branch, leaves null at the else above, then
        // lands here.
        if ((dirtyFlags & 0x10c2L) != 0) {
            if (notPayUser) {
                userVerifiedReason = verifiedReasonView.getResources().getString(R.string.verified_not_open);
            }
        } else {
            userVerifiedReason = null;
        }

        if ((dirtyFlags & 0x1202L) != 0) {
            ExpertTagsBinder.setExpertTags(this.expertTagsView, userExpertTags);
        }
        if ((dirtyFlags & 0x102aL) != 0) {
            BindingCollectionAdapters.setAdapter(this.logosGrid,
                    viewLogoItemBinding, userLogos);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // Both this write and the next one target consumeLevelView. When both masks hit, as on
            // a full rebind or a new User, setIdentityLevelText runs after setText.
            TextViewBindingAdapter.setText(this.consumeLevelView, userConsumeLevelName);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewBindingAdapters.setIdentityLevelText(this.consumeLevelView, userConsumeLevel);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            payUserLayout.setVisibility(viewPayUserLayoutViewIsExperUserVisibility);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            expertLayout.setVisibility(viewIsExperUserExpertLayoutVisibility);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            clickableLayout.setOnClickListener(presenterLevelTitleCLick);
        }
        if ((dirtyFlags & 0x1013L) != 0) {
            // The title layout's visibility and the title text are written together from the same
            // profile read.
            titleLayout.setVisibility(userProfileTitleIsEmptyViewTitleLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleView, userProfileTitle);
        }
        if ((dirtyFlags & 0x10c2L) != 0) {
            TextViewBindingAdapter.setText(this.verifiedReasonView, userVerifiedReason);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit set since the last pass is still pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x1000, which on its own
            // still selects every view write.
            dirtyFlags = 0x1000;
        }
        requestRebind();
    }
}
