/*
 * Shows a user's avatars as pager pages. Each page gets a fresh center-cropped image view with its
 * logo URL loaded into it, and updateList swaps in a new list and refreshes the pager.
 */
package com.mivator.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivator.main.R;
import com.mivator.service.cache.model.UserLogoModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

/**
 * The avatar pages at the top of a profile.
 */
public class PersonalHeaderAdapter extends PagerAdapter {

    private List<UserLogoModel> logos;
    private Context context;

    public PersonalHeaderAdapter(List<UserLogoModel> logos, Context context) {
        this.logos = logos;
        this.context = context;
    }

    public void updateList(List<UserLogoModel> logos) {
        this.logos = logos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never called while the list is
        // null.
        return logos == null ? 0 : logos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default portrait is set before the load call, so the page has a picture even before
        // any logo image is set.
        view.setImageResource(R.drawable.default_portrait);
        XyImageLoader.getInstance().displayImage(view, logos.get(position).getLogourl());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes updateList redraw all pages from the new
        // list.
        return POSITION_NONE;
    }
}
