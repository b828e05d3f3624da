package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.HotWaterDataModel;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;

import java.util.List;

/**
 * The hot ranking waterfall: each cell shows a hot post's picture, author and visit count.
 */
public class HotRankAdapter extends BaseAdapter {

    private Context context;
    private List<CommonModel> items;

    public HotRankAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CommonModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<CommonModel> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_main_item_new, null);
        }
        HotWaterDataModel data = (HotWaterDataModel) items.get(position).getData();
        ImageView image = (ImageView) convertView.findViewById(R.id.main_image);
        int w = data.imageWidth == null ? 0 : data.imageWidth;
        int h = data.imageHeight == null ? 0 : data.imageHeight;
        int[] params = XyImage.getHomeImageParams(context, w, h);
        image.setLayoutParams(new RelativeLayout.LayoutParams(params[0], params[1]));
        XyImageLoader.getInstance().displayImage(image, XyImage.getHomeImageUrl(context, data.image, w, h));
        ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(data.authorNickname);
        ((TextView) convertView.findViewById(R.id.tv_visit_count)).setText(XyStringHelper.countToStringFormat(data.visitCount));
        convertView.findViewById(R.id.iv_video_image).setVisibility(data.isVideo != null && data.isVideo == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
