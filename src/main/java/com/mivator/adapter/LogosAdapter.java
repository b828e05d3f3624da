/*
 * Shows a user's logos in a grid and keeps at most one placeholder item, with id 404, at the end;
 * that item draws an add-photo image instead of a logo. updateData appends the placeholder when
 * there are fewer than 8 items and it is not already last. addData removes a trailing placeholder
 * before appending, so the new logo goes in front of it. delData removes the first logo whose id
 * matches. Each of these ends by refreshing the grid.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

public class LogosAdapter extends XyBaseAdapter {
	private ArrayList<UserLogo> logos;

	public LogosAdapter(Context context) {
		super();
	}

	public LogosAdapter(Context context, ArrayList<UserLogo> paramArrayList) {
		this.logos = paramArrayList;
	}

	/**
	 * Keeps the caller's list itself, so later adds and removes change that same list.
	 */
	public void updateData(ArrayList<UserLogo> mlogos) {
		logos = mlogos;

		// For example, 7 logos plus the placeholder make 8 items; addData drops the placeholder
		// and adds a logo, leaving 8 items, so no placeholder is added back.
		if (logos.size() < 8) {
			// append the "add logo" placeholder item if it is not already last
			if (logos.isEmpty() || logos.get(logos.size() - 1).getId() != 404) {
				UserLogo logo = new UserLogo();
				logo.setId(404);
				logos.add(logo);
			}
		}

		this.notifyDataSetChanged();
	}

	public void addData(UserLogo logo) {
		int last = logos.size() - 1;
		if (last >= 0 && logos.get(last).getId() != null && logos.get(last).getId() == 404) {
			logos.remove(last);
		}
		logos.add(logo);
		updateData(logos);
	}

	public void delData(int logoId) {

		for (UserLogo logo : logos) {
			if (logo.getId() == logoId) {
				logos.remove(logo);
				break;
			}
		}
		updateData(logos);
	}

	@Override
	public int getCount() {
		return logos != null ? logos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(
					R.layout.gridview_item_user_logos_image, null);
			holder.imageView = (CustomImageView) convertView
					.findViewById(R.id.iv_dynamic_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserLogo localUserLogo = logos.get(position);

		if (localUserLogo.getId() != null && localUserLogo.getId() == 404)// 加logo按钮
		{
			holder.imageView.setImageResource(R.drawable.add_photo);
		} else {
			String catchkey = XyImage.getImageSizeUrl(
					localUserLogo.getLogourl(), "150");

			this.imageLoader.getBitmapUtils().display(holder.imageView,
					catchkey);
		}
		return convertView;
	}

	private static class ViewHolder {
		private CustomImageView imageView;
	}
}
