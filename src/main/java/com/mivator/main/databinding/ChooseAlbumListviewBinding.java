/*
 * Binds an album ListView to two objects. A PhotoChooseViewModel supplies the album list and its
 * item binding, and a PhotoPickerController supplies the item-click listener. Setting either
 * variable, or a change reported by the observed albums list, sets a dirty bit and requests a
 * rebind. executeBindings then reapplies only the parts whose bits are set. The bits are 0x1 for
 * an albums list change, 0x2 for a new view model, 0x4 for a new controller and 0x8 for a full
 * rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;
import com.mivator.sendnews.picker.PhotoPickerController;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ChooseAlbumListviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, both views are found through their binding tags: the root in slot 0 and
     * the list in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ListView listView;
    private final RelativeLayout rootLayout;
    private PhotoChooseViewModel viewModel;

    private PhotoPickerController presenter;
    // dirty flag
    private long dirtyFlags = -1;

    public ChooseAlbumListviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, used for viewModel.albums.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.model :
                setViewModel((PhotoChooseViewModel) variable);
                break;
            case BR.listener :
                setPresenter((PhotoPickerController) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PhotoChooseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setPresenter(PhotoPickerController Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the albums list registered in executeBindings, so the cast matches
                // what was registered there.
                return onChangeViewModelItems((android.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<ImageSetModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // Only the BR._all id marks the list dirty; any other id returns false and schedules
            // nothing.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoChooseViewModel viewModel = this.viewModel;
        PhotoPickerController presenter = this.presenter;
        ItemBinding viewModelAlbumItemBinding = null;
        android.widget.AdapterView.OnItemClickListener presenterAlbumSelectListener = null;
        android.databinding.ObservableArrayList viewModelAlbums = null;

        // 0xb is 0x8, 0x2 and 0x1, so the adapter is rebuilt on a full rebind, a new view model or
        // a list change, but not when only the controller changes.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.albumItemBinding
                    viewModelAlbumItemBinding = viewModel.albumItemBinding;
                    // read viewModel.albums
                    viewModelAlbums = viewModel.albums;
                }


                // Registering here moves observation to the current model's list; with no view
                // model the list is null and slot 0 is unregistered, so a list from an earlier
                // model stops triggering rebinds.
                updateRegistration(0, viewModelAlbums);
        }
        // 0xc is 0x8 and 0x4. For example, setPresenter alone leaves 0x4: 0x4 & 0xb is 0 so the
        // adapter is left alone, while 0x4 & 0xc is 0x4 so the click listener is replaced.
        if ((dirtyFlags & 0xcL) != 0) {


                if (presenter != null) {
                    // read presenter.albumSelectListener
                    presenterAlbumSelectListener = presenter.albumSelectListener;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null controller leaves the listener null, and null is what the list receives.
            this.listView.setOnItemClickListener(presenterAlbumSelectListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With no view model both the item binding and the list passed here are null.
            BindingCollectionAdapters.setAdapter(this.listView, viewModelAlbumItemBinding, viewModelAlbums);
        }
    }

    public static ChooseAlbumListviewBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise construction is refused with an
        // exception.
        if (!"layout/layout_choose_album_listview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseAlbumListviewBinding(component, view);
    }
}
