/*
 * Fills an info panel from one experience entity: title, price, recommendation text, address and
 * distance, plus the visibility of several icons and labels. The entity is observed in slot 0, and
 * bits record what changed: 0x1 the entity, 0x2 its averageSpend property, 0x4 a full refresh.
 * executeBindings takes a snapshot of the mask and clears it. It then works out texts and
 * visibilities only for the groups whose bits are set, and writes them to the views. Login state
 * read from SessionManager decides whether the distance is shown, and a null entity is treated as
 * zero numbers and null strings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.SessionManager;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.helper.BooleanUtils;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ShangjiaInfoRightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expressions get fixed slots 10 and 11, so mapBindings
        // can still expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shangjia_title, 10);
        sViewsWithIds.put(R.id.lay_address, 11);
    }

    private ExperienceEntity experience;
    public final TextView priceText;
    private final TextView titleText;
    public final TextView addressText;
    private final RelativeLayout rootLayout;
    public final TextView recommendText;
    public final TextView distanceText;
    public final TextView priceLabel;
    public final ImageView recommendIcon;
    public final LinearLayout addressLayout;
    public final LinearLayout titleLayout;
    private final ImageView recommendStatusIcon;
    private final ImageView newIcon;
    // holds flags of inner invalidations
    private long mDirtyFlags = -1L;

    public ShangjiaInfoRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twelve slots: the root at 0, bound views 1 through 9, and the two id-only layouts at 10
        // and 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.priceLabel = (TextView) bindings[5];
        this.priceLabel.setTag(null);
        this.recommendIcon = (ImageView) bindings[6];
        this.recommendIcon.setTag(null);
        // The id-only layouts keep their tags; only views that carry binding tags have them
        // cleared.
        this.addressLayout = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.recommendStatusIcon = (ImageView) bindings[2];
        this.recommendStatusIcon.setTag(null);
        this.newIcon = (ImageView) bindings[7];
        this.newIcon.setTag(null);
        this.recommendText = (TextView) bindings[3];
        this.recommendText.setTag(null);
        this.titleLayout = (LinearLayout) bindings[10];
        this.addressText = (TextView) bindings[8];
        this.addressText.setTag(null);
        this.distanceText = (TextView) bindings[9];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds an inflated view after checking its layout tag
    public static ShangjiaInfoRightBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/shangjia_info_right_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShangjiaInfoRightBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, and every write group below includes 0x4 in its mask, so this
            // refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the experienceEntity id is accepted; any other id returns false without throwing.
        if (BR.experienceEntity == variableId) {
            setExperience((ExperienceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExperience(ExperienceEntity Experience) {
        // Registering the entity makes its later averageSpend changes reach onChangeExperience
        // through slot 0.
        updateRegistration(0, Experience);
        this.experience = Experience;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.experienceEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registration; events from any other slot report no change.
                return onChangeExperience((ExperienceEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExperience(ExperienceEntity Experience, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // An averageSpend change sets only 0x2, which belongs to the 0x7 mask alone, so only
            // the price and price-label visibility are recomputed, not the texts.
            case BR.averageSpend: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local means every value derived in this pass comes from
        // the same entity.
        com.mivator.dianping.entity.ExperienceEntity experienceEntity = experience;
        int dataLoginViewVISIBLEViewGONE = 0;
        java.lang.String experienceEntityPrice = null;
        int experienceEntityProStatusEq1ViewVISIBLEViewGONE = 0;
        java.lang.String experienceEntityTitle = null;
        int allTrueViewVISIBLEViewGONE = 0;
        int experienceEntityRecommendStatusEq1ViewVISIBLEViewGONE = 0;
        int experienceEntityAverageSpendLt0ViewGONEViewVISIBLE = 0;
        java.lang.String experienceEntityRecommendDesc = null;
        int experienceEntityRecommendDescEmptyViewGONEViewVISIBLE = 0;
        java.lang.String experienceEntityDistance = null;
        java.lang.String experienceEntityExperienceAddress = null;
        int experienceEntityIsNewEq1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x4L) != 0) {
            // Login state is read only on a full refresh, so logging in or out changes the
            // distance visibility only after invalidateAll.
            boolean sessionManagerLogin = SessionManager.getInstance().isLogin();
            if ((dirtyFlags & 0x4L) != 0) {
                if (sessionManagerLogin) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            dataLoginViewVISIBLEViewGONE = sessionManagerLogin ? View.VISIBLE : View.GONE;
        }
        // Worked cases for priceText: an averageSpend of -1 hides it, while 0 or 50 keeps it
        // visible. priceLabel depends on the result of BooleanUtils.allTrue for expType == 0 and
        // averageSpend > 0.
        if ((dirtyFlags & 0x7L) != 0) {
            int experienceEntityAverageSpend = 0;
            int experienceEntityExpType = 0;
            if (experienceEntity != null) {
                experienceEntityAverageSpend = experienceEntity.getAverageSpend();
                experienceEntityExpType = experienceEntity.getExpType();
            }
            boolean experienceEntityAverageSpendLt0 = experienceEntityAverageSpend < 0;
            boolean experienceEntityAverageSpendGt0 = experienceEntityAverageSpend > 0;
            boolean experienceEntityExpTypeEq0 = experienceEntityExpType == 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (experienceEntityAverageSpendLt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            experienceEntityAverageSpendLt0ViewGONEViewVISIBLE = experienceEntityAverageSpendLt0 ? View.GONE : View.VISIBLE;
            boolean allTrue = BooleanUtils.allTrue(experienceEntityExpTypeEq0, experienceEntityAverageSpendGt0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (allTrue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            allTrueViewVISIBLEViewGONE = allTrue ? View.VISIBLE : View.GONE;

            // Texts and status icons depend on the whole entity, so they are recomputed only for
            // 0x1 or 0x4, never for a change to averageSpend alone.
            if ((dirtyFlags & 0x5L) != 0) {
                int experienceEntityRecommendStatus = 0;
                int experienceEntityProStatus = 0;
                int experienceEntityIsNew = 0;
                if (experienceEntity != null) {
                    experienceEntityRecommendStatus = experienceEntity.getRecommendStatus();
                    experienceEntityProStatus = experienceEntity.getProStatus();
                    experienceEntityTitle = experienceEntity.getTitle();
                    experienceEntityExperienceAddress = experienceEntity.getExperienceAddress();
                    experienceEntityDistance = experienceEntity.getDistance();
                    experienceEntityPrice = experienceEntity.getPrice();
                    experienceEntityRecommendDesc = experienceEntity.getRecommendDesc();
                    experienceEntityIsNew = experienceEntity.getIsNew();
                }
                // Each status counts as set only when it equals exactly 1; any other value,
                // including the 0 from a null entity, hides its icon.
                boolean experienceEntityRecommendStatusEq1 = experienceEntityRecommendStatus == 1;
                boolean experienceEntityProStatusEq1 = experienceEntityProStatus == 1;
                // TextUtils.isEmpty treats null and "" alike, so a missing description hides
                // recommendText.
                boolean experienceEntityRecommendDescEmpty = TextUtils.isEmpty(experienceEntityRecommendDesc);
                boolean experienceEntityIsNewEq1 = experienceEntityIsNew == 1;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (experienceEntityRecommendStatusEq1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (experienceEntityProStatusEq1) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (experienceEntityRecommendDescEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (experienceEntityIsNewEq1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                experienceEntityProStatusEq1ViewVISIBLEViewGONE = experienceEntityProStatusEq1 ? View.VISIBLE : View.GONE;
                experienceEntityRecommendStatusEq1ViewVISIBLEViewGONE = experienceEntityRecommendStatusEq1 ? View.VISIBLE : View.GONE;
                experienceEntityRecommendDescEmptyViewGONEViewVISIBLE = experienceEntityRecommendDescEmpty ? View.GONE : View.VISIBLE;
                experienceEntityIsNewEq1ViewVISIBLEViewGONE = experienceEntityIsNewEq1 ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, experienceEntityPrice);
            // recommendIcon follows getIsNew() == 1 and newIcon follows getProStatus() == 1, as
            // computed above.
            this.recommendIcon.setVisibility(experienceEntityIsNewEq1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, experienceEntityTitle);
            this.recommendStatusIcon.setVisibility(experienceEntityRecommendStatusEq1ViewVISIBLEViewGONE);
            this.newIcon.setVisibility(experienceEntityProStatusEq1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.recommendText, experienceEntityRecommendDesc);
            this.recommendText.setVisibility(experienceEntityRecommendDescEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.addressText, experienceEntityExperienceAddress);
            TextViewBindingAdapter.setText(this.distanceText, experienceEntityDistance);
        }
        // priceText's visibility is written in the 0x7 group while its text is written in the 0x5
        // group, so a change to spend alone leaves the displayed price string as it was.
        if ((dirtyFlags & 0x7L) != 0) {
            this.priceText.setVisibility(experienceEntityAverageSpendLt0ViewGONEViewVISIBLE);
            this.priceLabel.setVisibility(allTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // distanceText is VISIBLE when the session reports a login and GONE otherwise.
            this.distanceText.setVisibility(dataLoginViewVISIBLEViewGONE);
        }
    }
}
