package com.mivator.main_message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.service.util.Logger;
import com.common.utils.SmileyHelper;
import com.mivator.service.util.XyDateUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.recentcontact.RecentContactAvatar;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * List of recent conversations; it keeps its own copy of the contacts, refreshed by setData and
 * removeContact.
 */
public class RecentListAdapter extends BaseAdapter {

	private ArrayList<RecentContactTable> contacts = new ArrayList<RecentContactTable>();
	private Context context;

	public RecentListAdapter(Context context) {
		Logger.d("RecentListViewAdapter", "RecentListViewAdapter()");
		this.context = context;
	}

	public void setItemBackground(View frontView, int topChat, int position) {
		if (topChat == 1) {
			frontView.setBackgroundResource(R.drawable.top_chat_item_selector);
		} else {
			frontView.setBackgroundResource(R.drawable.comment_item_selector);
		}
	}

	public void removeContact(String userId) {
		Logger.d("RecentListViewAdapter", "remove");

		// Leaving the loop right after remove keeps the for-each from reading the list once it has
		// been modified.
		for(RecentContactTable recentContact : contacts){
			// userId must be non-null on each stored contact, or equals throws.
			if(recentContact.userId.equals(userId)){
				contacts.remove(recentContact);
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void setData(List<RecentContactTable> results) {
		Logger.d("RecentListViewAdapter", "setData");		
		contacts.clear();
		// results must be non-null; the old contents are already cleared by then.
		contacts.addAll(results);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = contacts.size();
	
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A position equal to the size is moved back to the last item; with an empty list this
		// still gives -1 and throws.
		if (contacts.size() == position) {
			position = position - 1;

		}
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.d("RecentListViewAdapter", "getView position:" + position);
		RecentContactTable contact = contacts.get(position);		
		RecentViewHolder mHolder;
		if (convertView == null) {
			mHolder = new RecentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_recent, null);
			mHolder.portraitView = (CustomImageView) convertView.findViewById(R.id.recent_portrait_id);					
			mHolder.nameView = (TextView) convertView.findViewById(R.id.timeline_name_id);					
			mHolder.statusView = (ImageView)convertView.findViewById(R.id.iv_msg_status);  
			mHolder.lastMessageView = (TextView) convertView.findViewById(R.id.last_message_id);
			mHolder.unreadView = (TextView) convertView.findViewById(R.id.unread_text_id);				
			mHolder.timeView = (TextView) convertView.findViewById(R.id.timeline_time_id);
			mHolder.frontView = (View)convertView.findViewById(R.id.front);
			mHolder.vIconView = (ImageView)convertView.findViewById(R.id.timeline_v_image_id);
			mHolder.starBlueView  = (ImageView)convertView.findViewById(R.id.timeline_star_blue_image_id); 
			mHolder.starGreenView  = (ImageView)convertView.findViewById(R.id.timeline_star_green_image_id);
			mHolder.levelView = (ImageView)convertView.findViewById(R.id.dashang_level_image_id);
			mHolder.daShangIconView = (ImageView)convertView.findViewById(R.id.iv_dashang_icon);
			convertView.setTag(mHolder);
		}else{
			mHolder = (RecentViewHolder) convertView.getTag();
		}					
	
		mHolder.timeView.setVisibility(View.VISIBLE);	
		int topchat = contact.getTopChat();
		// Pinned chats (topChat 1) get their own selector; the position argument is not used.
		setItemBackground(mHolder.frontView, topchat, -1);

        //群聊
        if (contact.getChatType() == 2) {
            mHolder.nameView.setText(contact.getName());
            // 一对一聊天
        } else {
            // 获取正确的头像
            String imageUrl = RecentContactAvatar.getAvatarUrl(contact);
            imageUrl = ImageUrlUtils2.getSizedUrl(imageUrl,"250");
            ImageLoader.loadImage(ThreadUtils.getAppContext(),
                    mHolder.portraitView, imageUrl);
            // The login nickname is preferred, with UserManager as the fallback when it is empty.
            String username = LoginRepository.getInstance().getNickname();
            if (TextUtils.isEmpty(username)) {
                username = LoginRepository.getInstance().getUser().nickname;
            }
            // Shows the other party's name: fromName unless it is the current user, otherwise
            // toName.
            if (contact.getFromName() != null && !contact.getFromName().equals(username)) {
                mHolder.nameView.setText(contact.getFromName());
            } else {
                mHolder.nameView.setText(contact.getToName());
            }


			// Nullable boxed fields default to 0 so unboxing cannot throw.
			int payuser = contact.getFromPayUser() == null ? 0 : contact.getFromPayUser();
			if(payuser == 1){
                mHolder.starBlueView.setVisibility(View.VISIBLE); 
		}else{
			mHolder.starBlueView.setVisibility(View.GONE); 
		}
			mHolder.starGreenView.setVisibility(View.GONE);
			int fromConsumeLevel= contact.getFromConsumeLevel() == null ? 0 : contact.getFromConsumeLevel();
		if( fromConsumeLevel>0){
			mHolder.levelView.setVisibility(View.VISIBLE);
			ViewBindingAdapters.setIdentityLevelBackground(context,fromConsumeLevel,mHolder.levelView);
		}else{
			mHolder.levelView.setVisibility(View.GONE);
		}
            mHolder.timeView.setText(XyDateUtil.getInterval(contact.lastTime));
		}

        mHolder.nameView.setBackgroundDrawable(null);
        mHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));


        String lastMsg = "";
        // Category 7 never shows its content text.
        if(contact.getCategory() != 7){
        lastMsg = contact.getContent();
        }

		SmileyHelper smileyHelper = SmileyHelper.getInstance(ThreadUtils.getAppContext());
		if (contact.getCategory() == 2) {
            mHolder.lastMessageView.setText(R.string.private_msg_voice);
		}
        else if(contact.getCategory() == 1)   {
            mHolder.lastMessageView.setText(R.string.private_msg_pic);
		}
		else {
			if (!TextUtils.isEmpty(lastMsg)) {		
				mHolder.lastMessageView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
				mHolder.lastMessageView.setText(smileyHelper.applySmileys(lastMsg,(int)(mHolder.lastMessageView.getTextSize()*1.2), true));
			} else {
				mHolder.lastMessageView.setText(null);
			}
		}
		// Voice messages turn red while unread; the tipping check below sets the colour again, so
		// this setting does not last.
		if (contact.getCategory() == 2 ) {
			
			if(contact.isUnreadVoiceMsg()){
				mHolder.lastMessageView.setTextColor(context.getResources().getColor(R.color.red));
			}else{
                mHolder.lastMessageView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
            }
		}

		//打赏消息
        if ( contact.isHaveDaShang != null && System.currentTimeMillis() < contact.isHaveDaShang.getTime() && contact.messagesendtype == 2 ) {
			mHolder.daShangIconView.setVisibility(View.VISIBLE);
		} else {
			mHolder.daShangIconView.setVisibility(View.GONE);
		}

		//打赏消息
        if ( contact.getCategory() == 10  && contact.messagesendtype == 2 && contact.isHaveDaShang != null  && System.currentTimeMillis() < contact.isHaveDaShang.getTime()) {
			mHolder.lastMessageView.setTextColor(context.getResources().getColor(R.color.red_2));
		} else {
            mHolder.lastMessageView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }

		if(contact.getUnread()== 0){
			mHolder.unreadView.setText("");
			mHolder.unreadView.setVisibility(View.GONE);	
		}else{
			mHolder.unreadView.setText(String.valueOf(contact.getUnread()));	
			mHolder.unreadView.setVisibility(View.VISIBLE);	
		}
		// Send-failed state is the value 4; any other value hides the status icon.
		if (contact.getSendFailed() == 4 ) {
			mHolder.statusView.setVisibility(View.VISIBLE);
			mHolder.statusView.setImageResource(R.drawable.chat_navi_send_fail_state);
		} else {
			mHolder.statusView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class RecentViewHolder {
		View frontView;
		CustomImageView portraitView;
		TextView nameView, lastMessageView, unreadView, timeView;
		ImageView vIconView, starBlueView, levelView, starGreenView, daShangIconView,statusView;
	}
}
