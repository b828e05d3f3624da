/*
 * Shows contacts in an expandable list grouped under pinyin initials, with avatar, nickname and
 * badge images in each child row. refresh() copies the incoming contacts and builds a new
 * AssortPinyinList. sort() adds every contact to its hash list, orders the group keys with
 * LanguageComparator_EN and orders each group's members with StarContactModelComparator. Every
 * group and child getter reads that visibleList, so rows change only after refresh(). Child rows
 * fetch portraits through XyImage and a Volley ImageLoader.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.AssortPinyinList;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.sort.LanguageComparator_EN;
import com.mivator.ui.util.sort.StarContactModelComparator;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EachOtherSearchAdapter extends BaseExpandableListAdapter {
    /**
     * Copy of the last list given to refresh(); sort() reads only from here.
     */
    private List<StarContactModel> mList = new ArrayList<StarContactModel>();
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * The grouped structure every getter reads; refresh() replaces it with a new instance, so a
     * reference taken from getAssortList() earlier keeps the old grouping.
     */
    private AssortPinyinList visibleList = new AssortPinyinList();
    private LanguageComparator_EN enSort = new LanguageComparator_EN();
    private StarContactModelComparator modelSort = new StarContactModelComparator();
    private ImageLoader mImageLoader;
    private static RequestQueue sQueue;

    public EachOtherSearchAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // All adapter instances share one Volley request queue; a new adapter still means a new
        // portrait cache.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue queue = sQueue;
        mImageLoader = new ImageLoader(queue, new BitmapCache());
    }

    /**
     * The list must not be null, because addAll is called on it; copying into mList means later
     * changes to the caller's list do not reach the adapter.
     */
    public void refresh(List<StarContactModel> list) {
        mList.clear();
        mList.addAll(list);

        // sort() only adds to the hash list, so without a new instance the previous refresh's
        // entries would stay alongside the new ones.
        visibleList = new AssortPinyinList();
        sort();
        notifyDataSetChanged();
    }

    /**
     * Which group a contact joins is decided by the hash list's add; the two comparators then fix
     * group order and then member order within each group.
     */
    private void sort() {
        int i;
        for (i = 0; i < mList.size(); i++) {
            StarContactModel contactModel = mList.get(i);
            visibleList.getHashList().add(contactModel);
        }
        visibleList.getHashList().sortKeyComparator(enSort);
        // Runs after the keys are sorted, so group index i here is the same groupPosition the
        // getters and views use.
        for (i = 0; i < visibleList.getHashList().size(); i++) {
            Collections.sort(visibleList.getHashList().getValueListIndex(i), modelSort);
        }
    }

    @Override
    public int getGroupCount() {
        return visibleList.getHashList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return visibleList.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return visibleList.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return visibleList.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are only unique within a group: the first child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        // A recycled header is reused as is; only a new one is inflated, without a parent.
        View groupView = (convertView == null) ? inflater.inflate(
                R.layout.expandablelistview_group_item_each_other, null)
                : convertView;
        return setGroupData2View(groupView, groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = (convertView == null) ? inflater.inflate(
                R.layout.listview_item_each_other, null) : convertView;
        return setChildData2View(childView, groupPosition, childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * 每组组头的字的显示
     */
    private View setGroupData2View(View v, int position) {
        // The header text comes from the group's first member (child index 0), passed through
        // getFirstChar on its pinyinname.
        String title = visibleList.getFirstChar(
                ((StarContactModel) visibleList.getHashList().getValueIndex(position, 0)).pinyinname);

        TextView tvTitle = (TextView) v.findViewById(R.id.name);
        tvTitle.setText(title);

        return v;
    }
    
    /**
     * 每个好友的数据的显示
     *
     * @param position
     *            好友列表index
     */
    private View setChildData2View(View v, int position, int childPosition) {
        CustomImageView ivPortrait = (CustomImageView) v.findViewById(R.id.each_other_contact_portrait_id);
        TextView tvTitle = (TextView) v.findViewById(R.id.timeline_name_id);
        ImageView tvVLogo = (ImageView) v.findViewById(R.id.timeline_v_image_id);
        ImageView sinaVerified = (ImageView) v.findViewById(R.id.sina_v_image_id);
        ImageView starBlue = (ImageView) v.findViewById(R.id.timeline_star_blue_image_id);
        ImageView starGreen = (ImageView) v.findViewById(R.id.timeline_star_green_image_id);
        ImageView dashangLevel = (ImageView) v.findViewById(R.id.dashang_level_image_id);

        final StarContactModel model = (StarContactModel) visibleList.getHashList().getValueIndex(position, childPosition);

        ImageLoader.ImageListener listener;
        // A network request through mImageLoader is made only when this returns a listener, using
        // the URL sized with the same "100" given to DownloadImage.
        listener = XyImage.getPortraitFromDiskOrNet(new DownloadImage(model.logourl, model.userid, "100"), ivPortrait, R.drawable.default_portrait);
        if (listener != null) {
            String portraitUrl = XyImage.getImageSizeUrl(model.logourl, "100");
            mImageLoader.get(portraitUrl, listener);
        }

        tvTitle.setText(model.nickname);
        // A contact without weibo data still gets its level shown, with a null verified reason.
        if (model.weibo != null) {
            XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, model.lid, model.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, tvVLogo, sinaVerified, model.lid, null);
        }
        StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, model, false);

        return v;
    }

    /**
     * Returns the live instance, which the next refresh() replaces.
     */
    public AssortPinyinList getAssortList() {
        return visibleList;
    }
}
