/*
 * Shows search results for cooperation offers with the same row layout and fields as the
 * cooperation list. Data arrives through addData, which appends, or refresh, which clears first,
 * and each call redraws. Rows are recycled, but no holder is kept, so getView looks up the five
 * child views on every bind.
 */
package com.mivator.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class CooperationSearchAdapter  extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter owns this list; addData copies elements in from the caller's list.
     */
    private ArrayList<WarrantyModel> mList = new ArrayList<WarrantyModel>();
    private XyImageLoader mImageLoader;

    public CooperationSearchAdapter(Context context){
        this.mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<WarrantyModel> data){
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears the rows and then appends through addData, so the list ends up holding only dList.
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
        ImageView image;
        TextView name ;
        TextView desc ;
        TextView price;
        TextView area ;

        // Only the layout is reused; the child views are found again below on every call.
        if(null == convertView){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_cooperation,null);
        }

        WarrantyModel data = mList.get(position);

        image = (ImageView)convertView.findViewById(R.id.cooperation_image_id);
        name = (TextView)convertView.findViewById(R.id.cooperation_name_id);
        desc = (TextView)convertView.findViewById(R.id.cooperation_desc_id);
        price = (TextView)convertView.findViewById(R.id.cooperation_price_id);
        area = (TextView)convertView.findViewById(R.id.cooperation_area_id);

        // The cover is requested at size "150", as in the cooperation list.
        String portraitUrl = XyImage.getImageSizeUrl(data.coverPath,"150");
        mImageLoader.displayImage(image,portraitUrl);
        name.setText(data.nickname);
        desc.setText(data.title);
        // A missing or empty price shows "面议" in dark gray.
        if(!TextUtils.isEmpty(data.xyPriceShow)){
            price.setText(data.xyPriceShow);
        }else{
            price.setTextColor(Color.DKGRAY);
            price.setText("面议");
        }

        area.setText(data.province);
        return convertView;
    }
}
