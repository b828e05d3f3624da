/*
 * Shows three counters from a member's card entity: follow count, fan count and income. The first
 * two are replaced by the null_text string resource when the entity's dataIsTrue is false.
 * setUserCard stores the member and marks 0x2, then executeBindings reads member.userCard and
 * registers it as observed slot 0. onChangeUserCard maps each reported property to its own bit:
 * 0x4 dataIsTrue, 0x8 followcount, 0x10 fanscount, 0x20 income, and 0x1 for all. Masks pick which
 * views to rewrite, so one counter change touches only its view, while dataIsTrue, the entity, the
 * member or a full refresh touch all three.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.live.entity.UserCardEntity;
import com.mivator.live_comment.model.LiveMember;
import com.mivator.main.BR;
import com.mivator.main.R;

public class CardFirstInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView fanCountView;
    public final android.widget.TextView followCountView;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView incomeView;
    // variables
    private LiveMember userCard;

    public CardFirstInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 passed to the base constructor reserves one observed-object slot, which later
        // holds the card entity.
        super(bindingComponent, root, 1);
        // Four slots: the root layout at 0, and the follow, fan and income text views at 1, 2 and
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fanCountView = (android.widget.TextView) bindings[2];
        this.fanCountView.setTag(null);
        this.followCountView = (android.widget.TextView) bindings[1];
        this.followCountView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.incomeView = (android.widget.TextView) bindings[3];
        this.incomeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CardFirstInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardFirstInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates card_first_info through DataBindingUtil, which creates the binding for that
        // layout. The cast fails if that layout maps to another binding type.
        return (CardFirstInfoBinding) DataBindingUtil.inflate(inflater, R.layout.card_first_info, root, attachToRoot, bindingComponent);
    }

    public static CardFirstInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/card_first_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardFirstInfoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask in executeBindings includes it, so a
                // full refresh rewrites all three views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case BR.modelView :
                setUserCard((LiveMember) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and executeBindings fills it with the card entity;
        // other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserCard((UserCardEntity) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the base class to schedule a rebind. Property ids not listed return
     * false and leave the views alone. BR._all, reported when the whole object changes, sets 0x1,
     * which every mask includes.
     */
    private boolean onChangeUserCard(UserCardEntity catEntity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // dataIsTrue
            case BR.dataIsTrue: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // fanscount
            case BR.fanscount: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // followcount
            case BR.followcount: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // userIncome
            case BR.userIncome: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public void setUserCard(LiveMember userCard) {
        this.userCard = userCard;
        synchronized(this) {
            // A new member needs the observed entity re-registered, and that happens only inside
            // executeBindings, so 0x2 is part of every mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.live_comment.model.LiveMember userCard = this.userCard;
        int userCardUserIncome = 0;
        boolean userCardDataIsTrue = false;
        com.mivator.live.entity.UserCardEntity userCardEntity = null;

        // 0x7f is the union of bits 0 to 6, so any pending change reads the entity. A null member
        // or a null entity leaves dataIsTrue false and income 0.
        if ((dirtyFlags & 0x7fL) != 0) {



                if (userCard != null) {
                    // read userCard.cardEntity
                    userCardEntity = userCard.userCard;
                }
                // Points slot 0 at the current entity and stops watching any previous one; with
                // null, nothing is observed.
                updateRegistration(0, userCardEntity);


                if (userCardEntity != null) {
                    // read userCard.cardEntity.dataIsTrue
                    userCardDataIsTrue = userCardEntity.isDataIsTrue();
                }
            // Adds bit 0x100 or 0x80 to the local copy only, recording which branch the fan text
            // takes; 0x100 later gates reading fanscount. Mask 0x57 is bits 0, 1, 2, 4 and 6. For
            // example a fanscount change sets 0x10, which matches 0x57 but not 0x4f or 0x67, so
            // only the fan view is rewritten.
            if ((dirtyFlags & 0x57L) != 0) {
                if(userCardDataIsTrue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Mask 0x4f is bits 0, 1, 2, 3 and 6, the follow-count inputs. Bit 0x400 marks the
            // branch that formats the count and 0x200 the null_text branch.
            if ((dirtyFlags & 0x4fL) != 0) {
                if(userCardDataIsTrue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Mask 0x67 is bits 0, 1, 2, 5 and 6, so income is read only when it or one of its
            // inputs changed.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (userCardEntity != null) {
                        // read userCard.cardEntity.userIncome
                        userCardUserIncome = userCardEntity.getUserIncome();
                    }
            }
        }

        // read String.valueOf(userCard.cardEntity.followcount)
        java.lang.String userCardFollowcountString = (dirtyFlags & 0x400L) != 0 ? String.valueOf(userCardEntity != null ? userCardEntity.getFollowcount() : 0) : null;
        // read String.valueOf(userCard.cardEntity.fanscount)
        java.lang.String userCardFanscountString = (dirtyFlags & 0x100L) != 0 ? String.valueOf(userCardEntity != null ? userCardEntity.getFanscount() : 0) : null;
        // read userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.fanscount) : fanCountView.getResources().getString(R.string.null_text)
        java.lang.String userCardDataIsTrueGetResourcesGetString = (dirtyFlags & 0x57L) != 0 ? (!userCardDataIsTrue ? fanCountView.getResources().getString(R.string.null_text) : userCardFanscountString) : null;
        // read userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.followcount) : followCountView.getResources().getString(R.string.null_text)
        java.lang.String userCardFollowcountAndDataIsTrueGetResourcesGetString = (dirtyFlags & 0x4fL) != 0 ? (userCardDataIsTrue ? userCardFollowcountString : followCountView.getResources().getString(R.string.null_text)) : null;
        // batch finished
        if ((dirtyFlags & 0x57L) != 0) {
            // When dataIsTrue is false the fan view shows the null_text resource; when it is true
            // it shows the count as text, so 1200 becomes "1200". The follow view below uses the
            // same rule.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fanCountView, userCardDataIsTrueGetResourcesGetString);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followCountView, userCardFollowcountAndDataIsTrueGetResourcesGetString);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // Income is passed as a raw number together with the dataIsTrue flag, and setCountText
            // handles both the formatting and the false case.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setCountText(this.incomeView, userCardUserIncome, userCardDataIsTrue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userCard.cardEntity
        flag 1 (0x2L): userCard
        flag 2 (0x4L): userCard.cardEntity.dataIsTrue
        flag 3 (0x8L): userCard.cardEntity.followcount
        flag 4 (0x10L): userCard.cardEntity.fanscount
        flag 5 (0x20L): userCard.cardEntity.userIncome
        flag 6 (0x40L): null
        flag 7 (0x80L): userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.fanscount) : fanCountView.getResources().getString(R.string.null_text)
        flag 8 (0x100L): userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.fanscount) : fanCountView.getResources().getString(R.string.null_text)
        flag 9 (0x200L): userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.followcount) : followCountView.getResources().getString(R.string.null_text)
        flag 10 (0x400L): userCard.cardEntity.dataIsTrue ? String.valueOf(userCard.cardEntity.followcount) : followCountView.getResources().getString(R.string.null_text)
    flag mapping end*/
}
