package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.MessageUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Binds recent conversations to list rows. The backing list is static, so every instance of this
 * adapter reads and clears the same list.
 */
public class RecentListViewAdapter extends BaseAdapter {

    private static final String TAG = "RecentListViewAdapter";

    private Context mContext;
    private XyImageLoader imageLoader;

    private static ArrayList<RecentContactModel> mData = new ArrayList<RecentContactModel>();

    public RecentListViewAdapter(Context context) {
        Logger.e(TAG, "RecentListViewAdapter()");
        mContext = context;
        imageLoader = XYApplication.getInstance().getImageLoader();
    }

    /**
     * Copies the items into the shared list instead of keeping the caller's list, so later changes
     * to the argument do not show here.
     */
    public void setData(ArrayList<RecentContactModel> data) {
        Logger.e(TAG, "setData");
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list as the shared list, so a later setData or remove also clears or
     * changes the caller's list.
     */
    public void update(ArrayList<RecentContactModel> data) {
        Logger.e(TAG, "update(ArrayList<RecentContactModel> dataList)");
        mData = data;
        notifyDataSetChanged();
    }

    public void update() {
        Logger.e(TAG, "update");
        notifyDataSetChanged();
    }

    public void remove(String toId) {
        Logger.e(TAG, "remove");
        // Removing inside the for-each is followed at once by break, so the iterator never
        // advances after the change. Only the first item with a matching id is removed, and an
        // item with a null id throws.
        for (RecentContactModel item : mData) {
            if (item.id.equals(toId)) {
                mData.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // A position equal to the size is moved to the last item. On an empty list this asks for
        // index -1 and throws.
        if (mData.size() == position) {
            position--;
        }

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Logger.d(TAG, "getView position:" + position);
        ViewHolder holder;

        RecentContactModel item = mData.get(position);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_item_recent, null);
            holder.ivAvatar = (CustomImageView)view.findViewById(R.id.recent_portrait_id);
            holder.tvName = (TextView)view.findViewById(R.id.timeline_name_id);
            holder.ivMsgStatus = (ImageView)view.findViewById(R.id.iv_msg_status);
            holder.tvLastMessage = (TextView)view.findViewById(R.id.last_message_id);
            holder.tvUnread = (TextView)view.findViewById(R.id.unread_text_id);
            holder.tvTime = (TextView)view.findViewById(R.id.timeline_time_id);
            holder.itemBase= (View)view.findViewById(R.id.front);
            holder.tvVLogo = (ImageView)view.findViewById(R.id.timeline_v_image_id);
            holder.sinaVerified = (ImageView)view.findViewById(R.id.sina_v_image_id);
            holder.starBlue = (ImageView)view.findViewById(R.id.timeline_star_blue_image_id);
            holder.starGreen = (ImageView)view.findViewById(R.id.timeline_star_green_image_id);
            holder.dashangLevel = (ImageView)view.findViewById(R.id.dashang_level_image_id);
            holder.userLevel  = (TextView)view.findViewById(R.id.tv_user_comment_level);
            holder.ivDashang = (ImageView)view.findViewById(R.id.iv_dashang_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rows are recycled, so each visible part is set again on every bind.
        holder.tvTime.setVisibility(View.VISIBLE);

        int topChat = item.getTopChat();
        setBackground(holder.itemBase, topChat, -1);

        // Chat type 2 uses the fixed group portrait and the conversation name. It skips the level
        // badges and the time text.
        if (item.getChatType() == 2) {
            holder.ivAvatar.setImageResource(R.drawable.default_group_portrait);
            holder.tvName.setText(item.getName());
        } else {
            String imagePath = XyImage.getImageSizeUrl(MessageUtil.getMessageReceiveLogo(item), "250");
            imageLoader.displayImage(holder.ivAvatar, imagePath, XyImageLoader.ImageUtilType.FinalBitmap);

            String curUserName = UserCacheUtil.getUserNickName();
            // Shows the other side of the chat: if the current user sent the last message, the row
            // shows the recipient's name.
            if (!curUserName.equals(item.getFromName())) {
                holder.tvName.setText(item.getFromName());
            } else {
                holder.tvName.setText(item.getToName());
            }

            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, (item.getFromLid() == null) ? 0 : item.getFromLid(), null);
            StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen,
            		(item.getFromPayUser() == null) ? 0 : item.getFromPayUser() , 
            		(item.getFromConsumeLevel() == null) ? 0 : item.getFromConsumeLevel());

            holder.tvTime.setText(XyDateUtil.getMsgTime(item.getLastTime()));
        }

        // 去掉点击的时候蓝色背景
        holder.tvName.setBackgroundDrawable(null);
        holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));

        // Category 7 keeps content empty, so unless it is category 1 or 2 the preview is cleared.
        String content = "";
        if (item.getCategory() != 7) {
        	content = item.getContent();
        }
        Emoticon emo = Emoticon.getInstance(mContext);
        if (item.getCategory() == 2) {
            holder.tvLastMessage.setText(R.string.private_msg_voice);
        } else if (item.getCategory() == 1) {
            holder.tvLastMessage.setText(R.string.private_msg_pic);
        } else if (!TextUtils.isEmpty(content)) {
        	if (content.equals("图片")) {
        		Logger.d("", "");
        	}
            holder.tvLastMessage.setTextColor(mContext.getResources().getColor(R.color.xy_gray_m));
            // Emoticons are drawn 1.2 times the text size, for example 36 px for 30 px text.
            holder.tvLastMessage.setText(emo.getSmileyCharSequence(content,
                    (int)(holder.tvLastMessage.getTextSize()*1.2), true));
        } else {
            holder.tvLastMessage.setText(null);
        }

        if (item.getCategory() == 2) {
            if (item.isUnreadVoiceMsg()) {
                holder.tvLastMessage.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.tvLastMessage.setTextColor(mContext.getResources().getColor(R.color.xy_gray_m));
            }
        }

      //打赏显示打赏图标
        if (item.isHaveDaShang != null && 
        		System.currentTimeMillis() < item.isHaveDaShang.getTime() && 
        		item.getMessageSendType() == 2) {
        	holder.ivDashang.setVisibility(View.VISIBLE);
		} else {
			holder.ivDashang.setVisibility(View.GONE);
		}
        
        //打赏消息文字标红
        if (item.getCategory() == 10 && 
        		item.getMessageSendType() == 2 &&
        		item.isHaveDaShang != null &&
        		System.currentTimeMillis() < item.isHaveDaShang.getTime()) {
			holder.tvLastMessage.setTextColor(mContext.getResources().getColor(R.color.red_3));
		} else {
			holder.tvLastMessage.setTextColor(mContext.getResources().getColor(R.color.xy_gray_m));
		}

        int unread = item.getUnread();
        // A count of 0 hides the badge and clears its text, so a recycled row does not show an old
        // number.
        if (unread == 0) {
            holder.tvUnread.setText("");
            holder.tvUnread.setVisibility(View.GONE);
        } else {
            holder.tvUnread.setText(String.valueOf(item.getUnread()));
            holder.tvUnread.setVisibility(View.VISIBLE);
        }

        // Only send-failed value 4 shows the failure icon. Any other value hides it.
        if (item.getSendFailed() == 4) {
        	holder.ivMsgStatus.setVisibility(View.VISIBLE);
        	holder.ivMsgStatus.setImageResource(R.drawable.chat_navi_send_fail_state);
        } else {
        	holder.ivMsgStatus.setVisibility(View.GONE);
        }

        return view;
    }

    public void setBackground(View itemView, int TopMsg, int category){
    	// Only TopMsg 1 gets the pinned-chat selector. Every other value gets the normal one.
    	if(TopMsg == 1){
    		itemView.setBackgroundResource(R.drawable.top_chat_item_selector);
    	} else {
    		itemView.setBackgroundResource(R.drawable.comment_item_selector);
    	}
    }
    
    /**
     * Holds the row's child views so findViewById runs once for each inflated row.
     */
    private static class ViewHolder {
        CustomImageView ivAvatar;
        TextView tvName;
        ImageView ivMsgStatus;
        TextView tvLastMessage;
        TextView tvUnread;
        TextView tvTime;
        View itemBase;
        ImageView tvVLogo;
        ImageView sinaVerified;
        ImageView starBlue;
        ImageView starGreen;
        ImageView dashangLevel;
        TextView userLevel;
        //打赏图标
        ImageView ivDashang;
    }

}
