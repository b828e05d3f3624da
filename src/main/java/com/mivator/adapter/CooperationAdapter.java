/*
 * Shows cooperation offers (WarrantyModel), each with a cover image, name, title, price and
 * province. The adapter owns its list: addData appends a page and redraws, and refresh empties the
 * list before appending, so it replaces the contents. Views are cached in a ViewHolder stored on
 * each row.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.WarrantyModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

public class CooperationAdapter  extends BaseAdapter{

    private Context mContext;
    /**
     * The list is created here and never replaced, so the caller's lists are copied in by addAll
     * and are not kept.
     */
    private ArrayList<WarrantyModel> mList = new ArrayList<WarrantyModel>();
    private XyImageLoader mImageLoader;

    public CooperationAdapter(Context context){
        this.mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    /**
     * Appends after the existing rows; a null argument makes addAll throw.
     */
    public void addData(ArrayList<WarrantyModel> data){
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clearing first, then going through addData, means one redraw shows only the new data.
     */
    public void refresh(ArrayList<WarrantyModel> dList){
        mList.clear();
        addData(dList);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        WarrantyModel data = mList.get(position);

        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_cooperation,null);
            holder.image = (ImageView)convertView.findViewById(R.id.cooperation_image_id);
            holder.name = (TextView)convertView.findViewById(R.id.cooperation_name_id);
            holder.desc = (TextView)convertView.findViewById(R.id.cooperation_desc_id);
            holder.price = (TextView)convertView.findViewById(R.id.cooperation_price_id);
            holder.area = (TextView)convertView.findViewById(R.id.cooperation_area_id);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // The cover is requested at size "150".
        String portraitUrl = XyImage.getImageSizeUrl(data.coverPath,"150");
        mImageLoader.displayImage(holder.image,portraitUrl);
        holder.name.setText(data.nickname);
        holder.desc.setText(data.title);
        // Both branches set a colour because rows are recycled: a row that showed "面议" in black
        // must turn orange again when it is reused for a priced item.
        if(!TextUtils.isEmpty(data.xyPriceShow)){
            holder.price.setTextColor(mContext.getResources().getColor(R.color.xy_orange));
            holder.price.setText(data.xyPriceShow);
        }else{
            holder.price.setTextColor(mContext.getResources().getColor(R.color.xy_black));
            holder.price.setText("面议");
        }

        holder.area.setText(data.province);
        return convertView;
    }

    private static class ViewHolder{
        ImageView image;
        TextView name;
        TextView desc;
        TextView price;
        TextView area;
    }

}
