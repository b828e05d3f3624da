/*
 * Shows a list of constellation names with a check mark on the selected one. Selection is kept on
 * each model's isSelected flag rather than in the adapter. setSelected rewrites every flag and
 * then redraws, so at most one row is checked.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.model.ConstellationModel;

import java.util.ArrayList;

public class ConstellationAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ConstellationModel> constellationList;


    public ConstellationAdapter(Context mContext, ArrayList<ConstellationModel> list) {
        this.mContext=mContext;
        this.constellationList=list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return constellationList.size();
    }

    @Override
    public Object getItem(int position) {
        return constellationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The model is read before the view is set up; the position must be within the list.
        ConstellationModel data = constellationList.get(position);
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_constellation_item,null);
            holder.constellationName = (TextView)convertView.findViewById(R.id.constellation_txt_id);
            holder.ivCheckItem = (ImageView)convertView.findViewById(R.id.constellation_checked_item);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.constellationName.setText(data.constellationName);

        // Both branches set visibility so that a recycled row never keeps the previous row's check
        // mark.
        if(data.isSelected){
            holder.ivCheckItem.setVisibility(View.VISIBLE);
        }else{
            holder.ivCheckItem.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class ViewHolder{

        TextView constellationName;
        ImageView ivCheckItem;
    }

    /**
     * Marks the row at selectedPosition and clears all others; an index outside the list clears
     * every flag. notifyDataSetChanged makes the visible rows rebind with the new flags.
     */
    public void setSelected(int selectedPosition){

        for(int i=0;i<constellationList.size();i++){
            ConstellationModel data = constellationList.get(i);
            if(selectedPosition == i){
                data.isSelected = true;
            }else {
                data.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
}
