/*
 * Feeds a grid of ImageItem cells for photo picking and enforces the selection cap. getView binds
 * each item into a recycled item_gridview_photo_choose_new binding and attaches a
 * PhotoClickListener to its checkbox. The listener moves the item into or out of the shared
 * PhotoChooseViewModel lists and writes their combined size into imageSize. The shown list comes
 * from setImages, while the selection state lives in the view model.
 */
package com.mivator.sendnews.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.common.utils.ToastUtil;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemGridviewPhotoChooseNewBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> images = new ArrayList<>();

    /**
     * Holds the binding of whichever cell getView handled last; every call reassigns it, so it
     * only means something inside getView.
     */
    private ItemGridviewPhotoChooseNewBinding binding;

    private PhotoChooseViewModel chooseViewModel;
    private LayoutInflater inflater;

    public PhotoGridAdapter(Context context,
            PhotoChooseViewModel chooseViewModel) {
        this.chooseViewModel = chooseViewModel;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    /**
     * 设置图片
     */
    public void setImages(List<ImageItem> images) {
        // Only swaps the reference and sends no change notification; a null list makes getCount
        // return 0.
        this.images = images;
    }


    @Override public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override public Object getItem(int position) {
        return getImage(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * A binding is inflated only when there is no view to recycle, and it is kept in the view's
     * tag. A recycled view gets its binding back from the tag instead of inflating again. Each
     * call then binds the current item and a fresh listener for it.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            binding = (ItemGridviewPhotoChooseNewBinding) DataBindingUtil.inflate(inflater, R.layout.item_gridview_photo_choose_new, parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemGridviewPhotoChooseNewBinding) convertView.getTag();
        }
        binding.setVariable(BR.imageItem, images.get(position));
        ImageItem item = images.get(position);
        binding.selectCheckBox.setOnClickListener(new PhotoClickListener(position, item));
        // The checkbox is hidden when the flag is set; this method does not otherwise change its
        // visibility.
        if(chooseViewModel.hideCheckBox){
            binding.selectCheckBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class PhotoClickListener implements View.OnClickListener {

        private int position;
        private ImageItem image;

        public PhotoClickListener(int position, ImageItem image) {
            this.position = position;
            this.image = image;
        }

        /**
         * Runs after the CheckBox has toggled itself, so isChecked is already the new state.
         */
        @Override public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            boolean isChecked = checkBox.isChecked();
            if (isChecked) {
                // The cap counts earlier and new selections together. With remainingCount 3, one
                // selected and two new items give 3, so the tick is undone and a toast names
                // maxCount. The method then returns before isSelected or the count are touched.
                if (chooseViewModel.selectedItems.size() + chooseViewModel.newSelectedItems.size()
                        == ChooseNewPhotoActivity.remainingCount) {
                    checkBox.setChecked(false);
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext()
                            .getString(R.string.max_selected_photo, ChooseNewPhotoActivity.maxCount));
                    return;
                }
                chooseViewModel.newSelectedItems.add(image);
            } else {
                // Unchecking removes the item from selectedItems first and looks in
                // newSelectedItems only if it was not there; an item in neither list is just
                // marked unselected.
                if (chooseViewModel.selectedItems.contains(image)) {
                    chooseViewModel.selectedItems.remove(image);
                } else if (chooseViewModel.newSelectedItems.contains(image)) {
                    chooseViewModel.newSelectedItems.remove(image);
                }
            }
            image.isSelected = isChecked;
            // The count is recomputed from both lists rather than incremented, so it stays equal
            // to their combined size.
            chooseViewModel.imageSize.setSize(chooseViewModel.selectedItems.size()
                    + chooseViewModel.newSelectedItems.size());
        }
    }
}
