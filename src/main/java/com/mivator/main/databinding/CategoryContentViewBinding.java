/*
 * Wires a category header made of several tappable rows. Four rows take click listeners supplied
 * by a YanzhiHeaderPresenter. Four others use fixed callbacks routed through
 * _internalCallbackOnClick. An arrow icon is shown or hidden from the presenter's hotTipVisible
 * ObservableBoolean. Setting the presenter marks 0x2, a change in the observed boolean marks 0x1
 * through onChangeObservable, and invalidateAll sets 0x4. executeBindings reapplies the
 * presenter's listeners on 0x2 or 0x4, the fixed listeners only on 0x4, and the arrow visibility
 * on any of the three.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.mivator.attention.viewmodel.YanzhiHeaderPresenter;
import com.mivator.main.BR;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.reward_rank.RewardRankLauncher;
import com.mivator.webview.BrowserLauncher;

public class CategoryContentViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are found by resource id rather than by binding tag, and are placed at array
     * slots 10, 11 and 12 after the tagged views at 0 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.category_layout, 10);
        sViewsWithIds.put(R.id.icon_hot_people, 11);
        sViewsWithIds.put(R.id.category_second, 12);
    }
    // views
    public final android.widget.LinearLayout categoryLayout;
    public final android.widget.LinearLayout categorySecond;
    public final android.widget.ImageView iconHotPeople;
    public final android.widget.LinearLayout firstItem;
    public final android.widget.LinearLayout secondItem;
    public final android.widget.RelativeLayout actionLayout;
    public final android.widget.LinearLayout headerItem;
    public final android.widget.LinearLayout thirdItem;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView arrowIcon;
    public final android.widget.LinearLayout fourthItem;
    public final android.widget.LinearLayout fifthItem;
    public final android.widget.LinearLayout sixthItem;
    // variables
    private YanzhiHeaderPresenter categoryItem;
    // listeners
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener4;

    public CategoryContentViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Thirteen slots in all: ten tagged views plus the three found by id, whose tags are not
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.categoryLayout = (android.widget.LinearLayout) bindings[10];
        this.categorySecond = (android.widget.LinearLayout) bindings[12];
        this.iconHotPeople = (android.widget.ImageView) bindings[11];
        this.firstItem = (android.widget.LinearLayout) bindings[9];
        this.firstItem.setTag(null);
        this.secondItem = (android.widget.LinearLayout) bindings[4];
        this.secondItem.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.headerItem = (android.widget.LinearLayout) bindings[1];
        this.headerItem.setTag(null);
        this.thirdItem = (android.widget.LinearLayout) bindings[5];
        this.thirdItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.fourthItem = (android.widget.LinearLayout) bindings[6];
        this.fourthItem.setTag(null);
        this.fifthItem = (android.widget.LinearLayout) bindings[7];
        this.fifthItem.setTag(null);
        this.sixthItem = (android.widget.LinearLayout) bindings[8];
        this.sixthItem.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    public static CategoryContentViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/category_content_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryContentViewBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is the only bit that reattaches the four fixed
                // callbacks.
                mDirtyFlags = 0x4L;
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
                setCategoryItem((YanzhiHeaderPresenter) variable);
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
                // Slot 0 watches the presenter's hotTipVisible. Any change to it arrives as
                // BR._all and marks 0x1.
                return onChangeObservable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setCategoryItem(YanzhiHeaderPresenter categoryItem) {
        this.categoryItem = categoryItem;
        synchronized(this) {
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
        android.databinding.ObservableBoolean categoryItemHotTipVisible = null;
        android.view.View.OnClickListener categoryItemOnDynamicCategoryClickViewOnClick = null;
        boolean categoryItemHotTipVisibleGet = false;
        com.mivator.attention.viewmodel.YanzhiHeaderPresenter categoryItem = this.categoryItem;
        android.view.View.OnClickListener categoryItemOnHotCategoryClickViewOnClick = null;
        android.view.View.OnClickListener categoryItemOnLocationClickViewOnClick = null;
        android.view.View.OnClickListener categoryItemOnExplainClickViewOnClick = null;
        int arrowIconAndroidVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



            // The presenter's four listeners are read only when the presenter changed or a full
            // refresh is pending. A null presenter leaves them null, which clears the listeners on
            // those views.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (categoryItem != null) {
                        // read categoryItem.onDynamicCategoryClick
                        categoryItemOnDynamicCategoryClickViewOnClick = categoryItem.onDynamicCategoryClick;
                        // read categoryItem.onHotCategoryClick
                        categoryItemOnHotCategoryClickViewOnClick = categoryItem.onHotCategoryClick;
                        // read categoryItem.onLocationClick
                        categoryItemOnLocationClickViewOnClick = categoryItem.onLocationClick;
                        // read categoryItem.onExplainClick
                        categoryItemOnExplainClickViewOnClick = categoryItem.onExplainClick;
                    }
            }


                if (categoryItem != null) {
                    // read categoryItem.hotTipVisible
                    categoryItemHotTipVisible = categoryItem.hotTipVisible;
                }
                // Points slot 0 at the current boolean, so replacing the presenter moves
                // observation to the new presenter's field.
                updateRegistration(0, categoryItemHotTipVisible);


                if (categoryItemHotTipVisible != null) {
                    // read categoryItem.hotTipVisible.get()
                    categoryItemHotTipVisibleGet = categoryItemHotTipVisible.get();
                }
            // A true value gives VISIBLE; false, a null boolean or a null presenter gives GONE.
            // For example hotTipVisible.set(false) marks 0x1, which matches 0x7 but neither 0x6
            // nor 0x4, so only the arrow changes, to GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(categoryItemHotTipVisibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read categoryItem.hotTipVisible.get() ? View.VISIBLE : View.GONE
            arrowIconAndroidVisibility = ((categoryItemHotTipVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Rows and presenter listeners: actionLayout uses onHotCategoryClick, headerItem uses
            // onExplainClick, secondItem uses onDynamicCategoryClick and fourthItem uses
            // onLocationClick.
            this.actionLayout.setOnClickListener(categoryItemOnHotCategoryClickViewOnClick);
            this.headerItem.setOnClickListener(categoryItemOnExplainClickViewOnClick);
            this.secondItem.setOnClickListener(categoryItemOnDynamicCategoryClickViewOnClick);
            this.fourthItem.setOnClickListener(categoryItemOnLocationClickViewOnClick);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // These callbacks do not depend on the presenter, so they are attached only on a full
            // refresh. firstItem uses id 4, fifthItem 2, sixthItem 3 and thirdItem 1.
            this.firstItem.setOnClickListener(clickListener4);
            this.fifthItem.setOnClickListener(clickListener2);
            this.sixthItem.setOnClickListener(clickListener3);
            this.thirdItem.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.arrowIcon.setVisibility(arrowIconAndroidVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Ids 1 to 3 open their screens with the root view's context alone and do not use
                // the presenter.
                Navigator.openCategoryPage(getRoot().getContext());
                break;
            }
            case 2: {
                RewardRankLauncher.startReceiveRank(getRoot().getContext());
                break;
            }
            case 3: {
                RewardRankLauncher.startContributeRank(getRoot().getContext());
                break;
            }
            case 4: {
                // localize variables for thread safety
                // categoryItem
                com.mivator.attention.viewmodel.YanzhiHeaderPresenter categoryItem = this.categoryItem;
                // The presenter is read at click time, so one set after binding is still used.
                // With no presenter the click does nothing. The stored URL is passed on as it is.
                if (categoryItem != null) {
                    java.lang.String categoryItemWebUrl = categoryItem.gradeExplainUrl;
                    BrowserLauncher.openUrl(getRoot().getContext(), categoryItemWebUrl);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem.hotTipVisible
        flag 1 (0x2L): categoryItem
        flag 2 (0x4L): null
        flag 3 (0x8L): categoryItem.hotTipVisible.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): categoryItem.hotTipVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
