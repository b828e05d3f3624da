/*
 * Feeds a pinned-section list from a flat list of ShowListModel rows, each carrying a type and a
 * payload whose class depends on that type: 0 is a user profile header (UserModel), 1 is a pinned
 * group title (String), and 2 is a grid of posts (List<PostModel>). getView picks a layout and a
 * binder by type. The grid row builds a nested ShowListItemGridAdapter and opens
 * ShowDetailFragmentActivity for the tapped post. The row list is held by reference, so the caller
 * has to call notifyDataSetChanged after changing it.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.ShowListModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.model.entity.PostCounter;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Rows in display order, assigned from the constructor argument without copying.
	 */
	private List<ShowListModel> list;
	private LayoutInflater inflater;
	private Context context;
	private XyImageLoader imageLoader;
	
	public ShowListAdapter(Context context, List<ShowListModel> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		// The image loader comes from the application singleton, not from the context.
		imageLoader = XYApplication.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row model, so getItem(3) yields 3 rather than the
		// fourth ShowListModel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public int getViewTypeCount() {
		// There is one view type per entry of ShowListModel.TYPE_ARR, so every row's type must lie
		// between 0 and length-1, because ListView uses the type to index its recycled views.
		return ShowListModel.TYPE_ARR.length;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The row's type field decides both the layout in getView and whether the row is pinned.
		return list.get(position).type;
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// group headers (type 1) stay pinned
		return viewType == 1;
	}
	
    protected void prepareSections(int sectionsNumber) {}

    protected void onSectionAdded(ShowListModel section, int sectionPosition) {}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ShowListModel data = list.get(position);
		
		switch (type) {
			case 0:
				// Profile and grid rows reuse the recycled view when one is given, since each type
				// keeps a single layout.
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.listview_item_dynamic_profile, null);
				}
				initInfo(convertView, data);
				break;
			case 1:
				// Group headers are inflated fresh on every call and ignore convertView.
				convertView = inflater.inflate(R.layout.listview_item_selection_text, null);
				initGroup(convertView, data);
				break;
			case 2:
				if (null == convertView) {
					convertView = inflater.inflate(R.layout.listview_item_show_list_gridview, null);
				}
				initItem(convertView, data);
				break;

		}
		
		return convertView;
	}
	
	
	private void initItem(View view, ShowListModel data) {
		InnerGridView gridView = (InnerGridView) view.findViewById(R.id.gridview);
		// The payload of a type-2 row is cast to a post list; a payload of another class fails
		// here with ClassCastException.
		final List<PostModel> modelList = (List<PostModel>) data.getData();
		
		// Each grid cell gets a string map keyed PATH, TITLE, COUNT and TYPE, which are the keys
		// ShowListItemGridAdapter reads back.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		final List<PostModel> shownList = new ArrayList<PostModel>();
		
		for (PostModel model : modelList) {
			String path = model.coverpath;
			Integer type = model.posttype;
			String title = model.title;
			PostCounter counter = model.counter;
			// Posts without a counter are left out of the grid; shownList keeps the posts in grid
			// order.
			if (null != counter) {
				int visitCount = counter.getViewcount();
				Map<String,String> map = new HashMap<String, String>();
				map.put("PATH", path);
				map.put("TITLE", title);
				// Numbers are stored as text, and the grid adapter parses TYPE back with
				// Integer.parseInt.
				map.put("COUNT", visitCount + "");
				map.put("TYPE",  type + "");
				list.add(map);
				shownList.add(model);
			}
		
		}
		
		// A new grid adapter and click listener are built on every bind, so a recycled grid row
		// always shows and opens this row's posts.
		final ShowListItemGridAdapter adapter = new ShowListItemGridAdapter(context, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexes shownList by grid position.
				PostModel postModel = shownList.get(position);
				// If posts A, B and C arrive and A has no counter, the grid shows B then C, so
				// tapping position 0 opens B's id.
				int showId = postModel.id;
				Intent intent = new Intent(context, ShowDetailFragmentActivity.class);
				Bundle bundle = new Bundle();
				// The post id travels in a Bundle under ID, which is wrapped in the extra VALUE,
				// and TAG names this adapter as the caller.
				bundle.putInt("ID", showId);
				intent.putExtra("VALUE", bundle);
				intent.putExtra("TAG", ShowListAdapter.class.getSimpleName());
				context.startActivity(intent);
			}
		});

	}

	private void initGroup(View view, ShowListModel data) {
		
		TextView tvGroupName = (TextView) view.findViewById(R.id.tv_selection);
		
		// The type-1 payload is the group title string itself.
		String groupName = (String) data.getData();
		
		tvGroupName.setText(groupName);
		
	}
	
	private void initInfo(View view, ShowListModel data) {
		CustomImageView ivAvatar = (CustomImageView) view.findViewById(R.id.iv_avatar);
		
		View tvAlbumTab = view.findViewById(R.id.tv_verified);
		View layoutAuth = view.findViewById(R.id.verify_layout);
		View weiboAuth = view.findViewById(R.id.weibo_verify_layout);
		View privateMsg = view.findViewById(R.id.private_msg_button);
		View followSupport = view.findViewById(R.id.follow_support_layout);
		View thickDivider = view.findViewById(R.id.thick_divider);

		// This header hides the shared profile layout's verification tab, auth badges, message
		// button, follow/support area and thick divider.
		tvAlbumTab.setVisibility(View.GONE);
		
		layoutAuth.setVisibility(View.GONE);
		weiboAuth.setVisibility(View.GONE);
		privateMsg.setVisibility(View.GONE);
		followSupport.setVisibility(View.GONE);
		thickDivider.setVisibility(View.GONE);
		

		ImageView tvUserFlag = (ImageView) view.findViewById(R.id.timeline_v_image_id);
		TextView tvName = (TextView) view.findViewById(R.id.timeline_name_id);
		
		ImageView sinaVerified = (ImageView) view.findViewById(R.id.sina_v_image_id);
		ImageView starBlue = (ImageView) view.findViewById(R.id.timeline_star_blue_image_id);
		ImageView starGreen = (ImageView) view.findViewById(R.id.timeline_star_green_image_id);
		
		// The type-0 payload is the UserModel shown in the header.
		UserModel userModel = (UserModel) data.getData();
		
		// The avatar is requested at size "150", the same size the grid cells use.
		imageLoader.displayImage(ivAvatar, userModel.logourl, "150");
		
		// 等级
		if (userModel.weibo != null) {
			// The Weibo verified reason is passed only when a weibo object exists; otherwise null
			// is passed.
			XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, userModel.lid, userModel.weibo.getVerifiedReason());
		} else {
			XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, userModel.lid, null);
		}
		
		// The star badges are set from the whole user model.
		StartShowUtil.setUserType(starBlue, starGreen, userModel);
		tvName.setText(userModel.nickname);
		
	}

}
