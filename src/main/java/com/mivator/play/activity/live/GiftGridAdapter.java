/*
 * Fills each cell of a gift grid from a list of LiveGiftEntity, showing the icon, fee and name, a
 * marker for gifts with multiFlag 1, and the selected state. The list reference passed in is kept
 * rather than copied, so the owner can flip each entity's isSelect and then call
 * notifyDataSetChanged to redraw. When hosted in DaShangActivity, unselected cells are dimmed
 * while that activity reports a selection.
 */
package com.mivator.play.activity.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class GiftGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<LiveGiftEntity> gifts = new ArrayList<>();

    public GiftGridAdapter(Context context, ArrayList<LiveGiftEntity> gifts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setGifts(gifts);
    }

    /**
     * Stores the caller's list itself, so later changes to its entities show up on the next
     * redraw.
     */
    private void setGifts(ArrayList<LiveGiftEntity> gifts) {
        this.gifts = gifts;
    }

    /**
     * Only swaps the list and does not redraw the grid, so the caller must call
     * notifyDataSetChanged or set the adapter again.
     */
    public void updateGifts(ArrayList<LiveGiftEntity> newGifts){
        setGifts(newGifts);
    }
    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return gifts.get(i);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveGiftEntity gift = gifts.get(position);
        GiftViewHolder holder;
        // A cell is built once and its child views are cached in a holder kept as the view's tag.
        // Recycled views reuse that holder, so the fields below are written again on every call.
        if (null == convertView) {
            holder = new GiftViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_live_reward_grid, null);
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.gift_icon);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.gift_select);
            holder.feeText = (TextView) convertView.findViewById(R.id.gift_rewardfee);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.gift_seleted);
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_name);
            holder.parentLayout = (FrameLayout)convertView.findViewById(R.id.lay_parent);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(ThreadUtils.getAppContext(), holder.giftIcon, gift.thumbPic);
        // Integer division drops the remainder, so a fee of 25 shows as "2".
        holder.feeText.setText(gift.fee / 10 + "");
        if (gift.multiFlag == 1)
            holder.selectIcon.setVisibility(View.VISIBLE);
        else
            holder.selectIcon.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(gift.giftName))
            holder.nameText.setText(gift.giftName);

        // Every branch sets the foreground, so a recycled cell never keeps the dim from its
        // previous gift; ColorDrawable(0) is fully transparent.
        if(context instanceof DaShangActivity){
            if(((DaShangActivity)context).hasGiftSelected()){
                if (gift.isSelect) {
                    holder.parentLayout.setForeground(new ColorDrawable(0));
                } else {
                    holder.parentLayout.setForeground(new ColorDrawable(context.getResources().getColor(R.color.translucent_2)));
                }
            }else{
                holder.parentLayout.setForeground(new ColorDrawable(0));
            }
        }else{
            holder.parentLayout.setForeground(new ColorDrawable(0));
            holder.parentLayout.setBackground(new ColorDrawable(0));
        }

        // The check-mark view and the marker's background both follow isSelect, which
        // GiftPopupWindow toggles before notifying.
        if (gift.isSelect) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setBackgroundResource(R.drawable.regift_selected);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.selectIcon.setBackgroundResource(R.drawable.regift);
        }

        return convertView;

    }

    public class GiftViewHolder {
        public ImageView giftIcon;
        public ImageView selectIcon;
        public TextView feeText;
        public TextView nameText;
        public ImageView selectedIcon;
        public FrameLayout parentLayout;
    }

}
