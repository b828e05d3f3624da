/*
 * Renders one row per contact, showing its name and its value. A value of type 0 dials on tap, and
 * every value offers a copy dialog on long press. Rows are recycled through ViewHolder, so the
 * listeners are set again on every bind; for rows of other types the click listener is cleared, so
 * that a recycled phone row doesn't keep its dial action.
 */
package com.mivator.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.main.R;
import com.mivator.service.cache.model.WarrantyContactModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;

import java.util.ArrayList;

public class CooperationContactsAdapter extends BaseAdapter {

    private static final String TAG = "CooperationContactsAdapter";
    private Context context;
    private ArrayList<WarrantyContactModel> list;

    public CooperationContactsAdapter(Context context, ArrayList<WarrantyContactModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and caches the two TextViews only for a new row; a recycled row reuses the
        // holder stored in its tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.listview_item_contacts, null);
            holder.tvContactType = (TextView) convertView.findViewById(R.id.tv_contacts_type);
            holder.tvContactNum = (TextView) convertView.findViewById(R.id.tv_contacts_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WarrantyContactModel model = list.get(position);
        // Captured as final so that the click and long-press listeners use this row's value even
        // after the holder is reused.
        final String number = model.getValue();
        holder.tvContactType.setText(model.getName());
        holder.tvContactNum.setText(number);
        // type 0 is a phone number that can be dialled
        if (model.getType() == 0) {
            holder.tvContactNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.callShowUI(context, number);
                }
            });

            holder.tvContactNum.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    DialogFactory.showCopyDialog(context, number);
                    return true;
                }
            });
        } else {
            // Clears any dial action left over from a recycled phone row.
            holder.tvContactNum.setOnClickListener(null);
            holder.tvContactNum.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    DialogFactory.showCopyDialog(context, number);
                    return false;
                }
            });
        }

        Logger.d(TAG, "name:" + model.getName());
        Logger.d(TAG, "type:" + model.getType());
        Logger.d(TAG, "value:" + model.getValue());

        return convertView;
    }

    /**
     * Caches the row's TextViews so that getView skips the findViewById lookups on recycled rows.
     */
    private static class ViewHolder {
        TextView tvContactType;
        TextView tvContactNum;

    }

}
