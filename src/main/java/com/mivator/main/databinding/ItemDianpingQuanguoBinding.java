/*
 * Binds a city business entity and a city view model to a row that shows a title, a list of
 * experiences and a clickable "change to city" area. Neither variable is registered for
 * observation (zero observable slots, and onFieldChange always returns false), so only the two
 * setters and invalidateAll mark the mask: bit 1 view model, bit 2 entity, bit 4 full invalidate.
 * executeBindings rewrites both texts when the entity changes and rebuilds the list adapter when
 * either variable changes. It attaches the click listener only on a full invalidate. A click goes
 * through mCityClickListener to _internalCallbackOnClick, which asks the view model to select the
 * entity's city.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.dianping.entity.DianPingBizInfoEntity;
import com.mivator.dianping.view.DianPingListView;
import com.mivator.dianping.viewmodel.DianpingCityViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;

import java.util.List;

public class ItemDianpingQuanguoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sNoIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Listener id 1 routes clicks back to _internalCallbackOnClick(int, View) on this binding.
     */
    private final View.OnClickListener mCityClickListener;
    private DianpingCityViewModel presenter;
    private DianPingBizInfoEntity entity;
    /**
     * Starts as all bits set; invalidateAll in the constructor replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    private final TextView cityText;
    private final DianPingListView listView;
    private final LinearLayout clickLayout;
    private final TextView cityNameText;

    public ItemDianpingQuanguoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: a change made inside the entity or view model after it is set
        // does not trigger a rebind by itself.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sNoIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.cityText = (TextView) bindings[1];
        this.cityText.setTag(null);
        this.listView = (DianPingListView) bindings[2];
        this.listView.setTag(null);
        this.clickLayout = (LinearLayout) bindings[3];
        this.clickLayout.setTag(null);
        this.cityNameText = (TextView) bindings[4];
        this.cityNameText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the field is set when the first bit-4 pass attaches it.
        this.mCityClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId, View _callbackArg_0) {
        // Reads the fields at click time, so a later setEntity changes which city is chosen
        // without reattaching the listener; the click does nothing while either field is null.
        DianPingBizInfoEntity entity = this.entity;
        DianpingCityViewModel presenter = this.presenter;
        boolean presenterNotNUll = presenter != null;
        boolean entityNotNuLL = entity != null;
        if (presenterNotNUll && entityNotNuLL) {
            presenter.selectCity(entity.cityId, entity.cityName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            case BR.viewmodel:
                setPresenter((DianpingCityViewModel) variable);
                z = true;
                break;
            case BR.biz:
                setEntity((DianPingBizInfoEntity) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setPresenter(DianpingCityViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    public void setEntity(DianPingBizInfoEntity Entity) {
        this.entity = Entity;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.biz);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DianpingCityViewModel presenter = this.presenter;
        DianPingBizInfoEntity entity = this.entity;
        java.lang.String entityTitle = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding presenterItemBinding = null;
        java.lang.String entityCityName = null;
        List entityExperiences = null;
        java.lang.String stringFormatChageCity = null;
        // 0x7 is any pending change: view model, entity or invalidate.
        if ((dirtyFlags & 0x7L) != 0) {

            if (presenter != null) {
                // read presenter.itemBinding
                presenterItemBinding = presenter.itemBinding;
            }
            if (entity != null) {
                // read entity.experiences
                entityExperiences = entity.experiences;
            }

            // 0x6 is entity or invalidate; a view-model-only change leaves both texts alone.
            if ((dirtyFlags & 0x6L) != 0) {

                if (entity != null) {
                    // read entity.title
                    entityTitle = entity.title;
                    // read entity.cityName
                    entityCityName = entity.cityName;
                }


                // read String.format(cityNameText.getResources().getString(R.string.chage_to_city), entity.cityName)
                stringFormatChageCity = String.format(cityNameText.getResources().getString(R.string.chage_to_city), entityCityName);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, entityTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameText, stringFormatChageCity);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter needs both the item binding from the view model and the items from the
            // entity, so it is refreshed when either side changes.
            BindingCollectionAdapters.setAdapter(this.listView, presenterItemBinding, entityExperiences);
        }
        // Only invalidateAll sets bit 4, so the listener is attached on the first pass or after an
        // explicit full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickLayout.setOnClickListener(mCityClickListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public static ItemDianpingQuanguoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag with a RuntimeException.
        if (!"layout/item_dianping_quanguo_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDianpingQuanguoBinding(bindingComponent, view);
    }
}
