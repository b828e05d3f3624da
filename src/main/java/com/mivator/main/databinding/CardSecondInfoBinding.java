/*
 * Shows age, height and weight from a member's card entity. Each falls back to the null_text
 * string resource when its value is missing: age when it is 0, and height or weight when
 * TextUtils.isEmpty finds the string null or empty. setUserCard marks 0x2, then executeBindings
 * reads member.userCard and observes it in slot 0. onChangeUserCard turns property changes into
 * bits 0x10 for age, 0x4 for height, 0x8 for weight, or 0x1 for all. Per-field masks make a single
 * property change rewrite only its own view.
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

public class CardSecondInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView ageView;
    public final android.widget.TextView heightView;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView weightView;
    // variables
    private LiveMember userCard;

    public CardSecondInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed slot, which later holds the card entity.
        super(bindingComponent, root, 1);
        // Slot 0 is the root layout, and the height, weight and age text views sit at 1, 2 and 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ageView = (android.widget.TextView) bindings[3];
        this.ageView.setTag(null);
        this.heightView = (android.widget.TextView) bindings[1];
        this.heightView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weightView = (android.widget.TextView) bindings[2];
        this.weightView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CardSecondInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSecondInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates card_second_info through DataBindingUtil. The cast fails if that layout maps to
        // a different binding type.
        return (CardSecondInfoBinding) DataBindingUtil.inflate(inflater, R.layout.card_second_info, root, attachToRoot, bindingComponent);
    }

    public static CardSecondInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/card_second_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardSecondInfoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the card entity, is ever registered, so any other slot returns
                // false.
                return onChangeUserCard((UserCardEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids not listed return false, so no rebind is scheduled. For example a weight change
     * sets 0x8 alone.
     */
    private boolean onChangeUserCard(UserCardEntity catEntity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // age
            case BR.age: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // height
            case BR.height: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // weight
            case BR.weight: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public void setUserCard(LiveMember userCard) {
        this.userCard = userCard;
        synchronized(this) {
            // 0x2 is in every mask because the observed entity must be re-read and re-registered
            // for the new member.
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
        java.lang.String userCardWeight = null;
        java.lang.String userCardHeight = null;
        java.lang.String ageViewGetResourcesGetString = null;
        java.lang.String heightViewGetResourcesGetString = null;
        java.lang.String weightViewGetResourcesGetString = null;
        java.lang.String userCardAgeString = null;
        boolean userCardWeightIsEmpty = false;
        com.mivator.live_comment.model.LiveMember userCard = this.userCard;
        boolean userCardHeightIsEmpty = false;
        boolean agejavaLangStringZero = false;
        int userCardAge = 0;
        com.mivator.live.entity.UserCardEntity userCardEntity = null;

        // 0x3f covers bits 0 to 5, so any pending change reads the entity. With a null member or
        // entity, age stays 0 and height and weight stay null, so all three views show null_text.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (userCard != null) {
                    // read userCard.cardEntity
                    userCardEntity = userCard.userCard;
                }
                // Moves slot 0 to the current entity and drops any previous one; with null,
                // nothing is watched.
                updateRegistration(0, userCardEntity);

            // Mask 0x33 is bits 0, 1, 4 and 5, the age inputs. Bit 0x80 records an age of 0 and
            // 0x40 a nonzero age; only 0x40 leads to formatting the number.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (userCardEntity != null) {
                        // read userCard.cardEntity.age
                        userCardAge = userCardEntity.getAge();
                    }
                    // read userCard.cardEntity.age == 0
                    agejavaLangStringZero = userCardAge == 0;
                if((dirtyFlags & 0x33L) != 0) {
                    if(agejavaLangStringZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Mask 0x27 is bits 0, 1, 2 and 5, the height inputs. Bit 0x800 marks an empty height
            // and 0x400 a present one.
            if ((dirtyFlags & 0x27L) != 0) {

                    if (userCardEntity != null) {
                        // read userCard.cardEntity.height
                        userCardHeight = userCardEntity.getHeight();
                    }
                    // read TextUtils.isEmpty(userCard.cardEntity.height)
                    userCardHeightIsEmpty = android.text.TextUtils.isEmpty(userCardHeight);
                if((dirtyFlags & 0x27L) != 0) {
                    if(userCardHeightIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Mask 0x2b is bits 0, 1, 3 and 5, the weight inputs. Bit 0x200 marks an empty weight
            // and 0x100 a present one. For example a weight change sets 0x8, which matches only
            // this mask, so age and height are neither read nor rewritten.
            if ((dirtyFlags & 0x2bL) != 0) {

                    if (userCardEntity != null) {
                        // read userCard.cardEntity.weight
                        userCardWeight = userCardEntity.getWeight();
                    }
                    // read TextUtils.isEmpty(userCard.cardEntity.weight)
                    userCardWeightIsEmpty = android.text.TextUtils.isEmpty(userCardWeight);
                if((dirtyFlags & 0x2bL) != 0) {
                    if(userCardWeightIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // The age is turned into text only when it is nonzero, so 23 becomes "23"; a zero age
        // skips this step and shows null_text instead.
        if ((dirtyFlags & 0x40L) != 0) {

                // read String.valueOf(userCard.cardEntity.age)
                userCardAgeString = String.valueOf(userCardAge);
        }
        // A weight or height that is not empty is shown as the entity's own string, unchanged.
        if ((dirtyFlags & 0x2bL) != 0) {

                // read TextUtils.isEmpty(userCard.cardEntity.weight) ? weightView.getResources().getString(R.string.null_text) : userCard.cardEntity.weight
                weightViewGetResourcesGetString = userCardWeightIsEmpty ? weightView.getResources().getString(R.string.null_text) : userCardWeight;
        }
        if ((dirtyFlags & 0x27L) != 0) {

                // read TextUtils.isEmpty(userCard.cardEntity.height) ? heightView.getResources().getString(R.string.null_text) : userCard.cardEntity.height
                heightViewGetResourcesGetString = userCardHeightIsEmpty ? heightView.getResources().getString(R.string.null_text) : userCardHeight;
        }
        if ((dirtyFlags & 0x33L) != 0) {

                // read userCard.cardEntity.age == 0 ? ageView.getResources().getString(R.string.null_text) : String.valueOf(userCard.cardEntity.age)
                ageViewGetResourcesGetString = agejavaLangStringZero ? ageView.getResources().getString(R.string.null_text) : userCardAgeString;
        }
        // batch finished
        if ((dirtyFlags & 0x33L) != 0) {
            // Each setText runs only when its mask matched, so views whose inputs did not change
            // keep their current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, ageViewGetResourcesGetString);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.heightView, heightViewGetResourcesGetString);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.weightView, weightViewGetResourcesGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userCard.cardEntity
        flag 1 (0x2L): userCard
        flag 2 (0x4L): userCard.cardEntity.height
        flag 3 (0x8L): userCard.cardEntity.weight
        flag 4 (0x10L): userCard.cardEntity.age
        flag 5 (0x20L): null
        flag 6 (0x40L): userCard.cardEntity.age == 0 ? ageView.getResources().getString(R.string.null_text) : String.valueOf(userCard.cardEntity.age)
        flag 7 (0x80L): userCard.cardEntity.age == 0 ? ageView.getResources().getString(R.string.null_text) : String.valueOf(userCard.cardEntity.age)
        flag 8 (0x100L): TextUtils.isEmpty(userCard.cardEntity.weight) ? weightView.getResources().getString(R.string.null_text) : userCard.cardEntity.weight
        flag 9 (0x200L): TextUtils.isEmpty(userCard.cardEntity.weight) ? weightView.getResources().getString(R.string.null_text) : userCard.cardEntity.weight
        flag 10 (0x400L): TextUtils.isEmpty(userCard.cardEntity.height) ? heightView.getResources().getString(R.string.null_text) : userCard.cardEntity.height
        flag 11 (0x800L): TextUtils.isEmpty(userCard.cardEntity.height) ? heightView.getResources().getString(R.string.null_text) : userCard.cardEntity.height
    flag mapping end*/
}
