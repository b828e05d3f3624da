package com.mivator.service.cache;

import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide static cache of recent conversations and fans; nothing here synchronizes, so
 * callers must keep access on one thread.
 */
public class ContactCache {
	private static final String TAG = "ContactCache";
	public static String Name = ContactCache.class.getName();
	public static ArrayList<RecentContactModel> RecentList = new ArrayList<RecentContactModel>();
	public static HashMap<String, StarContactModel> mFansContactMap = new HashMap<String, StarContactModel>();
	public static List<StarContactModel> mFansList = new ArrayList<StarContactModel>();
	public static int UnreadTotal = 0;
	
	/**
	 * 添加新增加的粉丝列表
	 * @param list
	 */
	public static void add(ArrayList<StarContactModel> list){
		// Replaces rather than appends: clean() also empties RecentList and resets UnreadTotal,
		// not just the fan collections.
		clean();
		for(StarContactModel model:list){
			mFansList.add(model);
			// A later model with the same userid overwrites the map entry, while mFansList keeps
			// both, so the two can differ in size.
			mFansContactMap.put(model.userid, model);
		}
	}
	
	/**
	 * 更新最近邻信息
	 * @param model
	 */
	public static void update(RecentContactModel model) {
		for(RecentContactModel rc:RecentList){
			if(rc.getId().equals(model.getId())){
				rc.setUnread(model.getUnread());
				break;
			}
		}
	}
	
	/**
	 * Entries in recentList replace any cached entry with the same id, then the whole batch goes
	 * to the front in its given order. E.g. cached [A,B,C] plus [C,D] gives [C,D,A,B].
	 */
	public static void update(ArrayList<RecentContactModel> recentList){
		for(RecentContactModel rcmlist:recentList){
			for(int i=0;i<RecentList.size();i++){
				RecentContactModel rc=RecentList.get(i);	
				if (rcmlist.getId().equals(rc.getId())) {
					// Removing inside the index loop is fine only because of the break right after
					// it.
					RecentList.remove(i);
					break;
				}
			}
		}
		RecentList.addAll(0, recentList);
		Logger.d( TAG, "RecentList size "+RecentList.size());
	}
	
	/**
	 * totalUnread is unboxed here, so a null value throws after the list has already been merged.
	 */
	public static void update(ArrayList<RecentContactModel> recentList,Integer totalUnread){
		update(recentList);
		UnreadTotal=totalUnread;
	}
	
	/**
	 * 删除指定的最近邻信息
	 */
	public static void removeRecent(String id){
		for(int i=0;i<RecentList.size();i++){
			RecentContactModel rc=RecentList.get(i);	
			if (rc.getId().equals(id)) {
				RecentList.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Matches on the message's target id; a hit is updated and moved to index 0, a miss creates a
	 * new entry from contact at index 0. Either way the list stays most-recent-first.
	 */
	public static void updateRecent(MessageModel message,StarContactModel contact) {
		Logger.d(TAG, "更新私信会话列表 updateRecent(MessageModel message, StarContactModel contact)");
		int i = 0;
		RecentContactModel recentModel = null;
		for(int inm=RecentList.size();i<inm;i++) {
			RecentContactModel rc=RecentList.get(i);	
			if (rc.getId().equals(message.getToId())) {
				recentModel = rc;
				rc.setContent(message.getMessageTxt());
				rc.setContentCategory(message.getMessageCategory());
				rc.setLastDate(message.getMessageDate());
				rc.setChatType(message.getChatType());
				rc.setMessageSendType(message.getMessageSendType());
				// The remove and add happen right before break, so the fixed bound inm is never
				// reused after the list changes.
				RecentList.remove(i);
				RecentList.add(0, rc);
				break;
			}
		}
		if(recentModel == null) {
			recentModel = new RecentContactModel(contact,message);
			RecentList.add(0, recentModel);	
		}
	}
	
	/**
	 * Same as the private-chat overload, but a new entry is built from a group.
	 */
	public static void updateRecent(MessageModel message,GroupModel contact) {
		int i = 0;
		RecentContactModel recentModel = null;
		for(int inm=RecentList.size();i<inm;i++) {
			RecentContactModel rc=RecentList.get(i);	
			if (rc.getId().equals(message.getToId())) {
				recentModel = rc;
				rc.setContent(message.getMessageTxt());
				rc.setContentCategory(message.getMessageCategory());
				rc.setLastDate(message.getMessageDate());
				rc.setChatType(message.getChatType());
				rc.setMessageSendType(message.getMessageSendType());
				RecentList.remove(i);
				RecentList.add(0, rc);
				break;
			}
		}
		if(recentModel == null) {
			recentModel = new RecentContactModel(contact,message);
			RecentList.add(0, recentModel);	
		}
	}
	
	/**
	 * Only moves and updates an existing conversation; an unknown target id leaves the list
	 * unchanged.
	 */
	public static void updateRecent(MessageModel message) {
		Logger.d(TAG, "更新私信会话列表 updateRecent(MessageModel message)");
		int i = 0;
		for(int inm=RecentList.size();i<inm;i++) {
			RecentContactModel rc=RecentList.get(i);	
			if (rc.getId().equals(message.getToId())) {
				rc.setContent(message.getMessageTxt());
				rc.setContentCategory(message.getMessageCategory());
				rc.setLastDate(message.getMessageDate());
				rc.setChatType(message.getChatType());
				rc.setMessageSendType(message.getMessageSendType());
				RecentList.remove(i);
				RecentList.add(0, rc);
				break;
			}
		}
	}
	

	/**
	 * Swaps in the given model as a new object at the front; an id not already cached is ignored.
	 */
	public static void updateRecent(RecentContactModel model){
		int i=0;
		for(int inm=RecentList.size();i<inm;i++){
			RecentContactModel rc=RecentList.get(i);	
			if (rc.getId().equals(model.getId())) {
				RecentList.remove(i);
				RecentList.add(0, model);
				break;
			}
		}
	}

	public static void deleteRecent(){
		
	}
	
	public static void clean(){
		RecentList.clear();
		mFansContactMap.clear();
		mFansList.clear();
		UnreadTotal=0;
	}
}
