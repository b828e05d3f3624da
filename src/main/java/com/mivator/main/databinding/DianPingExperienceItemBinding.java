/*
 * Binds one experience entry to a list item view. The entity, set through setExperienceEntity or
 * setVariable, drives the item logo, a rank badge, a dynamic-count label, up to four user avatars
 * with living icons, and an included right-side info layout. Setting the entity, or a whole-object
 * change notice from it, sets a dirty bit and requests a rebind. executeBindings later takes the
 * dirty bits under the object lock, derives every display value from the entity and writes them to
 * the views. Clicks on the item and on the four avatar containers arrive through one callback
 * numbered 1 to 5 and are forwarded to the current entity.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.entity.ExperienceUserEntity;
import com.mivator.image.SquareImageView;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.ui.util.DensityUtility;

public class DianPingExperienceItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-one binding slots in total: slot 19 is the container that holds the included
        // right info layout, and that layout's binding lands in slot 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(19, new String[]{"shangjia_info_right_layout"},
                new int[]{20},
                new int[]{R.layout.shangjia_info_right_layout});
        // With no id table, the views are located only through the tags assigned in the layout.
        sViewsWithIds = null;
    }

    public final SquareImageView userLogo0;
    public final SquareImageView userLogo1;
    public final SquareImageView userLogo2;
    public final LinearLayout userListLayout;
    public final SquareImageView userLogo3;
    private ExperienceEntity experienceEntity;
    /**
     * Bit 1 marks a new or changed entity and bit 2 a full invalidation. Starting at -1 sets every
     * bit, so the first pass binds both the data and the click listeners.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout itemLayout;
    private final ImageView itemLogo;
    private final RelativeLayout userLogo0Container;
    private final RelativeLayout userLogo1Container;
    private final RelativeLayout userLogo2Container;
    private final RelativeLayout userLogo3Container;
    private final LinearLayout rankLayout;
    private final TextView rankText;
    private final ImageView livingIcon0;
    private final ImageView livingIcon1;
    private final ImageView livingIcon2;
    private final ImageView livingIcon3;
    private final LinearLayout shangjiaInfoContainer;
    private final TextView dynamicCountText;
    /**
     * Its pending work is flushed at the end of executeBindings, and it is included in
     * hasPendingBindings and invalidateAll.
     */
    private final ShangjiaInfoRightBinding shangjiaInfoRight;
    private final View.OnClickListener itemClickListener;
    private final RelativeLayout dynamicCountLayout;
    private final View.OnClickListener userLogo2ClickListener;
    private final View.OnClickListener userLogo3ClickListener;
    private final View.OnClickListener userLogo0ClickListener;
    private final View.OnClickListener userLogo1ClickListener;

    public DianPingExperienceItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot, slot 0, which setExperienceEntity uses for
        // the entity and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // The array is filled by slot index: 0 is the root item layout, 1 to 18 are the tagged
        // child views, 19 is the include container and 20 is the included binding.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.userLogo0 = (SquareImageView) bindings[7];
        // Each captured view has its layout tag cleared, so the view's tag is left free once
        // binding is set up.
        this.userLogo0.setTag(null);
        this.userLogo1 = (SquareImageView) bindings[10];
        this.userLogo1.setTag(null);
        this.userLogo2 = (SquareImageView) bindings[13];
        this.userLogo2.setTag(null);
        this.userLogo3 = (SquareImageView) bindings[16];
        this.userLogo3.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.dynamicCountLayout = (RelativeLayout) bindings[1];
        this.dynamicCountLayout.setTag(null);
        this.livingIcon1 = (ImageView) bindings[11];
        this.livingIcon1.setTag(null);
        this.userLogo2Container = (RelativeLayout) bindings[12];
        this.userLogo2Container.setTag(null);
        this.livingIcon2 = (ImageView) bindings[14];
        this.livingIcon2.setTag(null);
        this.userLogo3Container = (RelativeLayout) bindings[15];
        this.userLogo3Container.setTag(null);
        this.livingIcon3 = (ImageView) bindings[17];
        this.livingIcon3.setTag(null);
        this.dynamicCountText = (TextView) bindings[18];
        this.dynamicCountText.setTag(null);
        this.shangjiaInfoContainer = (LinearLayout) bindings[19];
        this.shangjiaInfoContainer.setTag(null);
        // The included binding is not a view, so no tag is cleared for it.
        this.shangjiaInfoRight = (ShangjiaInfoRightBinding) bindings[20];
        this.itemLogo = (ImageView) bindings[2];
        this.itemLogo.setTag(null);
        this.rankLayout = (LinearLayout) bindings[3];
        this.rankLayout.setTag(null);
        this.rankText = (TextView) bindings[4];
        this.rankText.setTag(null);
        this.userLogo0Container = (RelativeLayout) bindings[6];
        this.userLogo0Container.setTag(null);
        this.livingIcon0 = (ImageView) bindings[8];
        this.livingIcon0.setTag(null);
        this.userLogo1Container = (RelativeLayout) bindings[9];
        this.userLogo1Container.setTag(null);
        this.userListLayout = (LinearLayout) bindings[5];
        this.userListLayout.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);

        // The five listeners share this binding as their callback target. The number given to each
        // one is the sourceId that _internalCallbackOnClick receives.
        this.userLogo1ClickListener = new OnClickListener(this, 3);
        this.userLogo0ClickListener = new OnClickListener(this, 2);
        this.userLogo3ClickListener = new OnClickListener(this, 5);
        this.userLogo2ClickListener = new OnClickListener(this, 4);
        this.itemClickListener = new OnClickListener(this, 1);
        // This runs last so that the listeners and the included binding exist before the first
        // rebind is requested.
        invalidateAll();
    }

    /**
     * A root with any other tag, or with no tag, raises a RuntimeException instead of being bound.
     */
    public static DianPingExperienceItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/dianping_experience_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingExperienceItemBinding(component, view);
    }

    /**
     * Only a whole-object change (BR._all) marks the entity dirty and returns true, so a rebind
     * follows. A notice for a single property returns false and leaves the views unchanged.
     */
    private boolean onChangeExperience(ExperienceEntity experience, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean experienceJavaLangObjectNull = false;
        boolean experienceJavaLangObjectNull1 = false;
        boolean experienceJavaLangObjectNull2 = false;
        boolean experienceJavaLangObjectNull3 = false;
        boolean experienceJavaLangObjectNull4 = false;
        ExperienceEntity experienceEntity = this.experienceEntity;
        switch (sourceId) {
            case 1:
                experienceJavaLangObjectNull4 = experienceEntity != null;
                if (experienceJavaLangObjectNull4) {
                    experienceEntity.jumpToBizInfo(getRoot().getContext());
                }
                break;
            case 2:
                experienceJavaLangObjectNull3 = experienceEntity != null;
                if (experienceJavaLangObjectNull3) {
                    experienceEntity.experienceUserLogoOnclick(callbackArg_0, 0);
                }
                break;
            case 3:
                experienceJavaLangObjectNull = experienceEntity != null;
                if (experienceJavaLangObjectNull) {
                    experienceEntity.experienceUserLogoOnclick(callbackArg_0, 1);
                }
                break;
            case 4:
                experienceJavaLangObjectNull2 = experienceEntity != null;
                if (experienceJavaLangObjectNull2) {
                    experienceEntity.experienceUserLogoOnclick(callbackArg_0, 2);
                }
                break;
            case 5:
                experienceJavaLangObjectNull1 = experienceEntity != null;
                if (experienceJavaLangObjectNull1) {
                    experienceEntity.experienceUserLogoOnclick(callbackArg_0, 3);
                }
                break;
        }
    }

    public void setExperienceEntity(ExperienceEntity experienceEntity) {
        // Moves observation of slot 0 to the new entity, so later change notices from the old
        // entity no longer reach onFieldChange.
        updateRegistration(0, experienceEntity);
        this.experienceEntity = experienceEntity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells this binding's own listeners that the variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.experienceEntity);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.experienceEntity:
                setExperienceEntity((ExperienceEntity) variable);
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
            case 0:
                return onChangeExperience((ExperienceEntity) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rankLayoutVisibility = 0;
        String itemLogoUrl = null;
        Drawable rankBackground = null;
        String userLogoUrl0 = null;
        String rankString = null;
        int userLogo0ContainerVisibility = 0;
        String userLogoUrl1 = null;
        int userLogo3ContainerVisibility = 0;
        int livingIcon3Visibility = 0;
        int itemLogoVisibility = 0;
        int livingIcon1Visibility = 0;
        int livingIcon2Visibility = 0;
        String userLogoUrl2 = null;
        int userLogo2ContainerVisibility = 0;
        String userLogoUrl3 = null;
        int userLogo1ContainerVisibility = 0;
        int livingIcon0Visibility = 0;
        int dynamicCountLayoutVisibility = 0;
        ExperienceEntity experienceEntity = this.experienceEntity;
        int userListVisibility = 0;
        String dynamicCountString = null;

        // Either bit (1 for data, 2 for invalidation) recomputes every value; nothing is computed
        // per property.
        if ((dirtyFlags & 3L) != 0) {
            String experienceGetItemLogo;
            List<ExperienceUserEntity> experienceGetExperienceUsersArray;
            int experienceGetRank;
            String experienceGetLogoUrlFromUsers0;
            boolean experienceIsShowRank;
            String experienceGetLogoUrlFromUsers2;
            String experienceGetLogoUrlFromUsers3;
            int experienceGetDynamicCount;
            String experienceGetLogoUrlFromUsers1;
            if (experienceEntity != null) {
                experienceGetDynamicCount = experienceEntity.getDynamicCount();
                experienceIsShowRank = experienceEntity.isShowRank();
                experienceGetRank = experienceEntity.getRank();
                livingIcon3Visibility = experienceEntity.getLivingIconVisibility(3);
                livingIcon1Visibility = experienceEntity.getLivingIconVisibility(1);
                livingIcon2Visibility = experienceEntity.getLivingIconVisibility(2);
                livingIcon0Visibility = experienceEntity.getLivingIconVisibility(0);
                experienceGetLogoUrlFromUsers3 = experienceEntity.getLogoUrlFromUsers(3);
                experienceGetItemLogo = experienceEntity.getItemLogo();
                experienceGetLogoUrlFromUsers1 = experienceEntity.getLogoUrlFromUsers(1);
                experienceGetLogoUrlFromUsers2 = experienceEntity.getLogoUrlFromUsers(2);
                experienceGetLogoUrlFromUsers0 = experienceEntity.getLogoUrlFromUsers(0);
                experienceGetExperienceUsersArray = experienceEntity.getExperienceUsersArray();
            } else {
                experienceGetExperienceUsersArray = null;
                experienceGetLogoUrlFromUsers0 = null;
                experienceGetItemLogo = null;
                experienceGetLogoUrlFromUsers3 = null;
                livingIcon0Visibility = 0;
                livingIcon1Visibility = 0;
                livingIcon3Visibility = 0;
                experienceGetRank = 0;
                experienceIsShowRank = false;
                livingIcon2Visibility = 0;
                experienceGetLogoUrlFromUsers1 = null;
                experienceGetDynamicCount = 0;
                experienceGetLogoUrlFromUsers2 = null;
            }
            if ((dirtyFlags & 3L) != 0) {
                if (experienceIsShowRank) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // A count of 0 or less hides the count layout with 8 (GONE). The label text is still
            // formatted from the dynamic_count string resource, with the count as its argument.
            boolean hasDynamicCount = experienceGetDynamicCount > 0;
            dynamicCountString = String.format(dynamicCountText.getResources().getString(R.string.dynamic_count),
                    experienceGetDynamicCount);
            // 0 is VISIBLE and 8 is GONE, here and in every visibility below.
            rankLayoutVisibility = experienceIsShowRank ? 0 : 8;
            // The rank is shown as plain decimal text, so rank 12 becomes "12".
            rankString = String.valueOf(experienceGetRank);
            // Worked case: rank 3 makes this false and the badge uses rank_top_three. Rank 4 is
            // the first value that switches to dianping_rank, and ranks of 0 or below also get
            // rank_top_three.
            boolean rankGreaterThanThree = experienceGetRank > 3;
            // Emptiness is tested on the raw URLs before sizing. A null or empty avatar or item
            // logo URL therefore hides its view, although the sized URL is still computed and
            // handed to the image loader.
            boolean logoUrl3Empty = TextUtils.isEmpty(experienceGetLogoUrlFromUsers3);
            // Each URL goes through getSizedUrl with "150" as the size argument before it is
            // loaded.
            userLogoUrl3 = ImageUrlUtils2.getSizedUrl(experienceGetLogoUrlFromUsers3, "150");
            itemLogoUrl = ImageUrlUtils2.getSizedUrl(experienceGetItemLogo, "150");
            boolean itemLogoEmpty = TextUtils.isEmpty(experienceGetItemLogo);
            boolean logoUrl1Empty = TextUtils.isEmpty(experienceGetLogoUrlFromUsers1);
            userLogoUrl1 = ImageUrlUtils2.getSizedUrl(experienceGetLogoUrlFromUsers1, "150");
            boolean logoUrl2Empty = TextUtils.isEmpty(experienceGetLogoUrlFromUsers2);
            userLogoUrl2 = ImageUrlUtils2.getSizedUrl(experienceGetLogoUrlFromUsers2, "150");
            boolean logoUrl0Empty = TextUtils.isEmpty(experienceGetLogoUrlFromUsers0);
            userLogoUrl0 = ImageUrlUtils2.getSizedUrl(experienceGetLogoUrlFromUsers0, "150");
            if ((dirtyFlags & 3L) != 0) {
                if (hasDynamicCount) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (rankGreaterThanThree) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (logoUrl3Empty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (itemLogoEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (logoUrl1Empty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (logoUrl2Empty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (logoUrl0Empty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A null user list counts as zero users; one or more users makes the list layout
            // visible.
            int experienceUserCount = (experienceGetExperienceUsersArray != null) ? experienceGetExperienceUsersArray.size() : 0;
            dynamicCountLayoutVisibility = hasDynamicCount ? 0 : 8;
            // ranks beyond the top three use the plain rank background
            rankBackground = rankGreaterThanThree ? getDrawableFromResource(rankLayout, R.drawable.dianping_rank)
                    : getDrawableFromResource(rankLayout, R.drawable.rank_top_three);
            // Each avatar slot is hidden on its own. For example, if only users 0 and 1 have
            // logos, containers 2 and 3 are GONE while 0 and 1 stay visible.
            userLogo3ContainerVisibility = logoUrl3Empty ? 8 : 0;
            itemLogoVisibility = itemLogoEmpty ? 8 : 0;
            userLogo1ContainerVisibility = logoUrl1Empty ? 8 : 0;
            userLogo2ContainerVisibility = logoUrl2Empty ? 8 : 0;
            userLogo0ContainerVisibility = logoUrl0Empty ? 8 : 0;
            boolean hasExperienceUsers = experienceUserCount >= 1;
            if ((dirtyFlags & 3L) != 0) {
                if (hasExperienceUsers) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            userListVisibility = hasExperienceUsers ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0) {
            // Avatars are loaded as round images, with 5 dp converted to pixels through the
            // application context as the last argument.
            ImageLoader.loadRoundImage(this.userLogo0, userLogoUrl0, DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            ImageLoader.loadRoundImage(this.userLogo1, userLogoUrl1, DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            ImageLoader.loadRoundImage(this.userLogo2, userLogoUrl2, DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            ImageLoader.loadRoundImage(this.userLogo3, userLogoUrl3, DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
            this.dynamicCountLayout.setVisibility(dynamicCountLayoutVisibility);
            this.livingIcon1.setVisibility(livingIcon1Visibility);
            this.userLogo2Container.setVisibility(userLogo2ContainerVisibility);
            this.livingIcon2.setVisibility(livingIcon2Visibility);
            this.userLogo3Container.setVisibility(userLogo3ContainerVisibility);
            this.livingIcon3.setVisibility(livingIcon3Visibility);
            TextViewBindingAdapter.setText(dynamicCountText, dynamicCountString);
            // The included layout receives the same entity on every data pass, including null.
            this.shangjiaInfoRight.setExperience(experienceEntity);
            // The item logo is loaded even when the next line sets its visibility to GONE.
            ImageLoader.loadImage(this.itemLogo, itemLogoUrl);
            this.itemLogo.setVisibility(itemLogoVisibility);
            // The background and the visibility are both applied, even when the badge ends up
            // hidden.
            ViewBindingAdapter.setBackground(rankLayout, rankBackground);
            this.rankLayout.setVisibility(rankLayoutVisibility);
            TextViewBindingAdapter.setText(rankText, rankString);
            this.userLogo0Container.setVisibility(userLogo0ContainerVisibility);
            this.livingIcon0.setVisibility(livingIcon0Visibility);
            this.userLogo1Container.setVisibility(userLogo1ContainerVisibility);
            this.userListLayout.setVisibility(userListVisibility);
        }
        // Click listeners depend only on bit 2, so they are attached on the first pass and after
        // invalidateAll but not when only the entity changes. They read the entity at click time
        // instead.
        if ((dirtyFlags & 2L) != 0) {
            this.itemLayout.setOnClickListener(itemClickListener);
            this.userLogo2Container.setOnClickListener(userLogo2ClickListener);
            this.userLogo3Container.setOnClickListener(userLogo3ClickListener);
            this.userLogo0Container.setOnClickListener(userLogo0ClickListener);
            this.userLogo1Container.setOnClickListener(userLogo1ClickListener);
        }

        // Flushes the included layout's pending bindings on every pass, so its views are updated
        // in this same call even when this binding had no dirty bits.
        this.shangjiaInfoRight.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shangjiaInfoRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: bit 2 alone already forces every value and the
            // listeners to be rebound, so earlier bits add nothing.
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated as well, so both are fully rebound on the next pass.
        shangjiaInfoRight.invalidateAll();
        requestRebind();
    }
}
