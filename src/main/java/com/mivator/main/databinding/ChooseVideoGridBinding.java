/*
 * Binds a video-picking screen's grid, button and title views to a VideoChooseViewModel and a
 * VideoPickerController. Each setter stores its object, sets a dirty bit under the instance lock
 * and requests a rebind. executeBindings later reads and clears those bits and applies only the
 * view updates they cover. The model's videos list is observed through local field slot 0, so
 * changes to that list mark the adapter dirty without any setter call. Instances come from bind,
 * which accepts only a root whose tag names the expected layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.sendnews.picker.VideoPickerController;
import com.mivator.sendnews.viewmodel.VideoChooseViewModel;
import com.mivator.widget.base.HeaderTitleLayout;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ChooseVideoGridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings: the title goes to 3 and the button
     * layout to 4. These two are only looked up and get no bound values, so their tags are left in
     * place.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private VideoChooseViewModel videoChooseViewModel;
    private VideoPickerController videoChooseHandlers;
    /**
     * Pending work as bits: 1 means the videos list changed, 2 the model was set, 4 the controller
     * was set, and 8 means a full invalidation. Zero means nothing is waiting to be applied.
     */
    private long dirtyFlags;
    public final GridView mboundView4;
    private final RelativeLayout mboundView3;
    public final RelativeLayout rlButtonLayout;
    public final HeaderTitleLayout videoChooseViewTitle;
    public final Button mboundView2;

    static {
        sViewsWithIds.put(R.id.title_id, 3);
        sViewsWithIds.put(R.id.rl_button_layout, 4);
    }

    public ChooseVideoGridBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which executeBindings uses for the
        // videos list.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Five slots: 0 root layout, 1 grid, 2 button, 3 title, 4 button layout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView4 = (GridView) bindings[1];
        // Bound views have their binding tag cleared once they are located.
        this.mboundView4.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.rlButtonLayout = (RelativeLayout) bindings[4];
        this.videoChooseViewTitle = (HeaderTitleLayout) bindings[3];
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with the single full-invalidation bit, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both masks used by executeBindings (11 and 12), so the adapter
            // and both listeners are all reapplied.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setVideoChooseHandlers((VideoPickerController) variable);
                return true;
            case BR.model:
                setVideoChooseViewModel((VideoChooseViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setVideoChooseHandlers(VideoPickerController videoChooseHandlers) {
        this.videoChooseHandlers = videoChooseHandlers;
        synchronized (this) {
            // Sets only bit 4, which matches mask 12 but not mask 11. A new controller therefore
            // rebinds the click listeners and leaves the grid adapter untouched.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setVideoChooseViewModel(VideoChooseViewModel videoChooseViewModel) {
        this.videoChooseViewModel = videoChooseViewModel;
        synchronized (this) {
            // Sets bit 2, which falls inside mask 11, so the adapter is rebuilt from the new
            // model's list.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVideoChooseViewModelItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVideoChooseViewModelItems(ObservableList<VideoItem> pObservableList, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the list dirty. Any other field id returns false,
            // and nothing is rebound.
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A setter that runs during this
            // pass sets fresh bits and causes another pass, instead of its change being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VideoChooseViewModel videoChooseViewModel = this.videoChooseViewModel;
        VideoPickerController pickerController = this.videoChooseHandlers;
        ItemBinding itemBinding = null;
        ObservableList videoChooseViewModelItems = null;
        if ((11 & flags) != 0) {
            if (videoChooseViewModel != null) {
                itemBinding = videoChooseViewModel.itemBinding;
                videoChooseViewModelItems = videoChooseViewModel.videos;
            }
            // Re-registers slot 0 on the current list, so the listener moves when the model or its
            // list is replaced. With a null model, the slot is registered on null.
            updateRegistration(0, videoChooseViewModelItems);
        } else {
            videoChooseViewModelItems = null;
            itemBinding = null;
        }
        View.OnClickListener onClickListener;
        AdapterView.OnItemClickListener onItemClickListener;
        // A null controller leaves both listeners null. Applying them then clears any listeners
        // set earlier on the grid and the button.
        if ((12 & flags) != 0 && pickerController != null) {
            onClickListener = pickerController.clickListener;
            onItemClickListener = pickerController.itemClickListener;
        } else {
            onItemClickListener = null;
            onClickListener = null;
        }
        if ((12 & flags) != 0) {
            this.mboundView4.setOnItemClickListener(onItemClickListener);
            this.mboundView2.setOnClickListener(onClickListener);
        }
        if ((11 & flags) != 0) {
            // With a null model, both itemBinding and the list reach the adapter as null.
            BindingCollectionAdapters.setAdapter(this.mboundView4,
                    itemBinding, videoChooseViewModelItems);
        }
    }

    public static ChooseVideoGridBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including null, throws.
        if ("layout/activity_choose_vedio_gridview_0".equals(view.getTag())) {
            return new ChooseVideoGridBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
