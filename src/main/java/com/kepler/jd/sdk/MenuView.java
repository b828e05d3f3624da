/*
 * Builds a vertical menu list from a fixed table of five entries, which the tag list from
 * ConfigManager filters and orders. The constructor fills itemMap, copies the configured entries
 * into items, then wraps items in a ListView through MenuAdapter, so the adapter and the click
 * listener both read that same list. Clicks go to the registered FaceCommonCallBack. The logout
 * entry depends on login state: it is left out at construction when logged out, and
 * updateLogoutItem can add or remove it later, calling refresh so the list redraws.
 */
package com.kepler.jd.sdk;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kepler.jd.Listener.FaceCommonCallBack;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.core.ConfigManager;
import com.mivator.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuView extends LinearLayout {

	private ListView listView;

	/**
	 * Count, item lookup and row binding all index into the outer items list, so any change to
	 * items needs refresh() afterwards for the ListView to pick it up.
	 */
	private class MenuAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public MenuAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the id passed to onItemClick carries nothing; the click
			// listener relies on position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("MyListViewBase", "getView " + position + " " + convertView);
			int layoutId = R.layout.more_select_item;
			int textId = R.id.more_select_item_text;
			int iconId = R.id.more_select_item_image;
			ItemHolder holder;
			// A new row is inflated and its child views cached in an ItemHolder tag only when
			// ListView offers no old row to reuse; otherwise the cached views come from the tag,
			// avoiding findViewById on each bind.
			if (convertView == null) {
				// With a null parent, the root element's layout attributes are dropped and
				// ListView supplies default row params.
				convertView = inflater.inflate(layoutId, null);

				holder = new ItemHolder();
				holder.titleView = (TextView) convertView.findViewById(textId);
				holder.iconView = (ImageView) convertView.findViewById(iconId);

				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// Binds on every call, since a recycled row still shows the previous item's title and
			// icon.
			MenuItem item = items.get(position);
			holder.titleView.setText(item.title);
			holder.iconView.setImageResource(item.iconRes);
			return convertView;
		}
	};

	private MenuAdapter adapter;

	public final class ItemHolder {
		public TextView titleView;
		public ImageView iconView;
	}

	/**
	 * id matches the entry's key in itemMap, tag is the config value passed on to the click
	 * callback, and selected records whether the entry is currently in items.
	 */
	public final class MenuItem {
		public MenuItem(int id, String title, int iconRes, String tag) {
			this.title = title;
			this.id = id;
			this.iconRes = iconRes;
			this.tag = tag;
		}

		public String title;
		public int id;
		public int iconRes;
		public boolean selected;
		public String tag;
	}

	/**
	 * items is the visible, ordered menu; itemMap holds all five entries keyed "1" to "5", the
	 * values the config tags use.
	 */
	private List<MenuItem> items = new ArrayList<MenuView.MenuItem>();
	private Map<String, MenuItem> itemMap = new HashMap<String, MenuItem>();
	private Context context;
	private MenuItem logoutItem;
	/**
	 * Set only when the config lists logout but it was skipped for a logged-out user;
	 * updateLogoutItem acts on login state only while this is true.
	 */
	private boolean logoutPending;

	/**
	 * loadItems must fill items before initView builds the adapter over them; a missing tag list
	 * makes construction throw.
	 */
	public MenuView(Context context) throws Exception {
		super(context);
		this.context = context;
		loadItems();
		initView();
	}

	private void loadItems() throws Exception {
		// The menu follows config order, e.g. tags {"3","1","5"} while logged in give search,
		// order list, logout; unknown tags are skipped, an empty array gives an empty menu, and a
		// tag listed twice adds the same MenuItem twice.
		String[] menuTags = ConfigManager.getInstance().getMenuTags();
		if (menuTags == null) {
			throw new Exception("");
		}
		 
		// itemMap and logoutItem must exist before the loop looks tags up.
		buildItems();
		
		for (String s : menuTags) {
			if (itemMap.containsKey(s)) {
				MenuItem item = itemMap.get(s);
				if (item != null) {
					if (item == logoutItem) {
						// 登出按钮只有登录状态才显示
						if (!KeplerApiManager.getWebViewService()
								.isKeplerLogined()) {
							// Lets updateLogoutItem add logout after a later login; it is then
							// appended at the end, not at its configured position.
							logoutPending = true;
							continue;
						}
					}
					items.add(item);
					item.selected = true;
				}
			}
		}
	}
    
	private void buildItems() {
      	int moreOrder = R.drawable.seclect_item_orderlist;
    	int moreVisited = R.drawable.seclect_item_history;
    	int moreSearch = R.drawable.seclect_item_serch;
    	int moreNonnotification = R.drawable.seclect_item_no_has_message;
    	int moreLoginorout = R.drawable.seclect_item_logout;
	 
		// Titles are empty, so only the icon identifies each row.
		itemMap.put("1", new MenuItem(1, "", moreOrder, ConfigManager.getInstance().getOrderListTag()));
		itemMap.put("2", new MenuItem(2, "", moreVisited, ConfigManager.getInstance().historyTag));
		itemMap.put("3", new MenuItem(3, "", moreSearch, ConfigManager.getInstance().searchTag));
		itemMap.put("4", new MenuItem(4, "", moreNonnotification, ConfigManager.getInstance().noMessageTag));

		// Logout has no tag and is kept in its own field so loadItems and updateLogoutItem can
		// compare by identity.
		logoutItem = new MenuItem(5, "", moreLoginorout, null);
		itemMap.put("5", logoutItem);
	}

	private void initView() {
		listView = new ListView(context);
		adapter = new MenuAdapter(context);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes items directly, as getItem does; the callback receives a
				// one-element array.
				MenuItem menuItem = items.get(position);
				if (callBack != null && menuItem != null) {
					callBack.callBack(new MenuItem[] { menuItem });
				}
			}
		});

		addView(listView);
	}

	public void refresh() {
		// A no-op before initView has created the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private FaceCommonCallBack<MenuItem> callBack;

	public void setCallBack(FaceCommonCallBack<MenuItem> callBack) {
		this.callBack = callBack;
	}

	/**
	 * When logout was shown at construction, logoutPending stays false and this leaves it in place
	 * whatever the login state. The selected flag stops repeated calls from adding or removing it
	 * twice; a page start forces a redraw even when nothing changed.
	 */
	public void updateLogoutItem(String url, boolean isPageStart) {
		if (logoutPending) {
			if (KeplerApiManager.getWebViewService().isKeplerLogined()) {
				if (!logoutItem.selected) {
					items.add(logoutItem);
					logoutItem.selected = true;
					refresh();
				}
			} else {
				if (logoutItem.selected) {
					items.remove(logoutItem);
					logoutItem.selected = false;
					refresh();
				}
			}
		}
		if (isPageStart) {
			refresh();
		}
	}
}
