/*
 * Fills an attachment-picker grid from an int table in which each row holds an attachment id, an
 * icon drawable resource and a name string resource, in that order. getView inflates
 * grid_item_attachment for a new cell and caches its views in an AttachmentViewHolder stored as
 * the view's tag. On reuse it only updates the holder's id, then redraws the icon and name from
 * the row.
 */
package com.mivator.main_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.main.R;

public class GridAttachmentAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Each inner array needs at least 3 entries; a row {5, iconRes, nameRes} gives id 5, that icon
     * and that label.
     */
    int [][] rows;
    int [] currentRow;
    AttachmentViewHolder holder;

    public GridAttachmentAdapter(Context context, int [][] rows) {
        this.rows = rows;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentRow = rows[position];
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_attachment, null);
            holder = new AttachmentViewHolder();
            holder.bind(currentRow[0], convertView);
        } else {
            // Recycled views must have come from bind, which set the tag; any other view would
            // fail this cast.
            holder = (AttachmentViewHolder)convertView.getTag();
            holder.attachmentId = currentRow[0];
        }
        holder.iconView.setImageResource(currentRow[1]);
        // An int passed to setText is read as a string resource id, so the label comes from
        // resources.
        holder.nameView.setText(currentRow[2]);
        convertView.setBackgroundResource(R.color.transparent);

        return convertView;
    }

    public static class AttachmentViewHolder {
        public int attachmentId;
        TextView nameView;
        ImageView iconView;
        
        public void bind(int newViewId, View parent) {
            this.attachmentId = newViewId;
            nameView = (TextView)parent.findViewById(R.id.grid_item_attachment_name);
            iconView = (ImageView)parent.findViewById(R.id.grid_item_attachment_icon);
            // The tag set here is what getView reads back when the cell is recycled.
            parent.setTag(this);
        }
    }
}
