/*
 * Lists nearby businesses as CommonModel wrappers with two row kinds. Type 0 is a tips row whose
 * check mark follows the wrapper's isShow(). Type 1 is a business row that shows name and address
 * and whose check mark follows NearbyBizModel.showSelected. Each kind has its own view holder kept
 * in the row tag and reused when ListView recycles a row of that type. updateData() swaps in a new
 * list by reference and redraws.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.NearbyBizModel;

import java.util.List;

public class ExperienceBizAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * May be null: getCount then reports 0 and getItem returns null, so the list asks for no rows.
     */
    private List<CommonModel<NearbyBizModel>> list;

    public ExperienceBizAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public ExperienceBizAdapter(Context context, List<CommonModel<NearbyBizModel>> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void updateData(List<CommonModel<NearbyBizModel>> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<CommonModel<NearbyBizModel>> getData() {
        return this.list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each getType() value must lie in 0 to length minus 1, because ListView uses it as an index
     * into its recycled-view pools.
     */
    @Override
    public int getViewTypeCount() {
        return CommonModel.TYPE_EXPERIENCE_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @SuppressLint("CutPasteId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Since recycling is per view type, a convertView arriving here was built by the same case
        // below; the tag casts rely on this.
        int type = getItemViewType(position);
        CommonModel<NearbyBizModel> data = list.get(position);

        switch (type) {
            case 0:
                BlankViewHolder blankViewHolder = null;
                if (convertView == null) {
                    blankViewHolder = new BlankViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_experience_textview, null);
                    blankViewHolder.tvTips = (TextView) convertView.findViewById(R.id.tv_experience_blank);
                    blankViewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
                    convertView.setTag(blankViewHolder);
                } else {
                    blankViewHolder = (BlankViewHolder) convertView.getTag();
                }
                // Tips rows take selection from the wrapper, while business rows take it from the
                // inner model in initNormalExperience.
                boolean show = data.isShow();
                if (show) {
                    blankViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    blankViewHolder.ivSelected.setVisibility(View.GONE);
                }
                break;
            case 1:
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_experience_biz, null);
                    holder.tvBizName = (TextView) convertView.findViewById(R.id.tv_biz_name);
                    holder.tvBizAddr = (TextView) convertView.findViewById(R.id.tv_biz_addr);
                    holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                initNormalExperience(data, holder);
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Sets all three views on every bind, so a recycled holder never keeps another business's text
     * or check mark.
     */
    private void initNormalExperience(CommonModel<NearbyBizModel> data, ViewHolder holder) {
        NearbyBizModel model = data.getData();
        holder.tvBizName.setText(model.getName());
        holder.tvBizAddr.setText(model.getAddress());
        if (model.showSelected) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.GONE);
        }
    }

    private static final class BlankViewHolder {
        public TextView tvTips;
        public ImageView ivSelected;
    }

    private static final class ViewHolder {
        public TextView tvBizName;
        public TextView tvBizAddr;
        public ImageView ivSelected;
    }
}
