/*
 * Shows a list of picked images in cells inflated by the inflater and loaded by the imageLoader
 * inherited from XyBaseAdapter. A path beginning with "#" is read as a drawable resource id; any
 * other path is loaded through BitmapUtils with automatic rotation turned on. updateData swaps in
 * a new list and refreshes, and a null list counts as empty.
 */
package com.mivator.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.util.Logger;
import com.mivator.widget.CustomImageView;

import java.util.List;

public class SelectedPhotoAdapter extends XyBaseAdapter {

    private static final String TAG = "SelectedPhotoAdapter";
    private List<ImageItem> list;

    public SelectedPhotoAdapter(List<ImageItem> list) {
        this.list = list;
    }

    public void updateData(List<ImageItem> list) {
        // The list is replaced by reference, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ImageItem at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview_item_publish_image, null);
            holder.imageView = (CustomImageView) convertView.findViewById(R.id.iv_dynamic_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        ImageItem itemPath = list.get(position);
        // A null item is skipped, and getImagePath must not return null for a non-null item.
        if (itemPath != null) {
        	String path = itemPath.getImagePath();
        	Logger.d(TAG, "path:" + path);
            // "#123" has every "#" removed, giving resource id 123; a remainder that is not a
            // number makes parseInt throw NumberFormatException.
            if (path.startsWith("#")) {
                // "#" 开头的路径表示本地资源 id
                int resId = Integer.parseInt(path.replace("#", ""));
                holder.imageView.setImageResource(resId);
            } else {
                // Auto-rotation is set again before each display call on the shared BitmapUtils.
                imageLoader.getBitmapUtils().configDefaultAutoRotation(true);
                imageLoader.getBitmapUtils().display(holder.imageView, path);
            }
            
        }


        return convertView;
    }

    private static class ViewHolder {
        private CustomImageView imageView;
    }

}
