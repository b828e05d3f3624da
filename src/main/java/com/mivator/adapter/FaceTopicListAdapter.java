/*
 * Binds a list of YanzhiTopic entries to list rows, each showing a cover image sized from the
 * screen, a title, three formatted counts and a type icon. The adapter keeps the list it is given
 * by reference rather than copying it. update replaces that list and addData appends to it, and
 * both call notifyDataSetChanged so the list view asks getCount and getView again. The no-argument
 * constructor leaves context and list null, so update must run before any row is built; until then
 * getCount reports zero.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.mivator.main.R;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;

public class FaceTopicListAdapter extends BaseAdapter {

    private ArrayList<YanzhiTopic> list;
    private Context context;
    private XyImageLoader imageLoader;
    private static final String TAG = FaceTopicListAdapter.class.getSimpleName();

    public FaceTopicListAdapter(Context context, ArrayList<YanzhiTopic> list) {
        this.context = context;
        this.list = list;
        imageLoader = XyImageLoader.getInstance();
    }

    public FaceTopicListAdapter() {
        imageLoader = XyImageLoader.getInstance();
    }

    public void update(Context context, ArrayList<YanzhiTopic> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held by reference, so the list object passed to the constructor or to
     * update grows as well. The held list must be non-null, so this only works after a list has
     * been supplied.
     */
    public void addData(ArrayList<YanzhiTopic> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows and never calls getView
        // before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id is not tied to a topic once update or
        // addData shifts the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is offered. The holder must be stored with setTag
        // here, because the else branch casts getTag back to ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_face_topic_list, null);
            holder.ivTopicType = (ImageView) convertView.findViewById(R.id.iv_topic_type);
            holder.ivCover = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_topic_cover);
            holder.tvTopicName = (TextView) convertView.findViewById(R.id.tv_topic_name);
            holder.tvPeopleCount = (TextView) convertView.findViewById(R.id.tv_people_count);
            holder.tvVisitorCount = (TextView) convertView.findViewById(R.id.tv_visitors_count);
            holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comments_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YanzhiTopic yanzhiTopic = list.get(position);
        imageLoader.displayImage(holder.ivCover, yanzhiTopic.getCover2Url());
        Logger.d(TAG, "cover url : "+yanzhiTopic.getCover2Url());
        // FIT_XY stretches the cover to fill exactly the box that the layout params set below.
        holder.ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
        //generate a margin with pixels
        int width = 640;
        int height = 300;
        int margin = 5;
        // 640 by 300 with a margin of 5 go to the helper, and its two results are used as the
        // cover's width and height. This is recomputed on every bind, so recycled rows get the
        // same size.
        int[] wh = ViewUtil.getImageFullScreenMargin(context, width, height, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh[0], wh[1]);
        holder.ivCover.setLayoutParams(layoutParams);

        holder.tvTopicName.setText(yanzhiTopic.getTitle());
        holder.tvPeopleCount.setText(XyStringHelper.countToStringFormat(yanzhiTopic.getItemCount()));
        holder.tvVisitorCount.setText(XyStringHelper.countToStringFormat(yanzhiTopic.getKanCountAll()));
        holder.tvCommentCount.setText(XyStringHelper.countToStringFormat(yanzhiTopic.getCommentCount()));
        // Type 2 picks the people-count icon, and any other value picks the topic-contents icon.
        // Both branches set an image, so a recycled row never keeps the previous row's icon.
        if (yanzhiTopic.getType() == 2) {
            holder.ivTopicType.setImageResource(R.drawable.people_count);
        } else {
            holder.ivTopicType.setImageResource(R.drawable.topic_contents);
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row, so a rebind skips the findViewById lookups.
     */
    private static class ViewHolder {
        ImageView ivTopicType;
        SelectableRoundedImageView ivCover;
        TextView tvTopicName;
        TextView tvPeopleCount;
        TextView tvVisitorCount;
        TextView tvCommentCount;
    }

}
