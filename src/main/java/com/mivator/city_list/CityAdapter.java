/*
 * Renders each CityEntity of the given list as a city_item row with background image, name and
 * English name. Position 0 is marked as the current city, since CityDataManager.getCityList puts
 * that city first. The click listener reaches rows through the view holders, and getCity maps a
 * clicked position back to its entity.
 */
package com.mivator.city_list;

import android.support.v7.widget.LinearLayoutManager;
import android.content.Context;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.main.R;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class CityAdapter extends RecyclerView.Adapter {

    private boolean enabledFlag = false;
    private boolean pendingFlag = false;
    private List<View> extraViews = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    public List<CityEntity> cities;
    public CityListMarker callback;
    private Context context;
    private int screenWidth;
    private View.OnClickListener itemClickListener;

    public CityAdapter(Context context, List<CityEntity> cities, CityListMarker listMarker, LinearLayoutManager layoutManager) {
        this.context = context;
        this.cities = cities;
        this.callback = listMarker;
        this.layoutManager = layoutManager;
        updateScreenWidth();
    }

    private void updateScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Gives null for position 0, for negative positions such as RecyclerView.NO_POSITION, and for
     * positions past the end; CityDataManager.setCurrentCity ignores null.
     */
    public CityEntity getCity(int pos) {
        return pos > 0 && cities != null && pos < cities.size() ? cities.get(pos) : null;
    }

    /**
     * Must be called before rows are created: each MyViewHolder copies the listener in its
     * constructor, so holders made earlier keep the old one.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final CityEntity city = cities.get(position);
        // With no URL the drawable id is used when non-zero; otherwise the remote image is loaded
        // through Glide with the drawable as placeholder, only on the main thread, caching on
        // disk.
        if (TextUtils.isEmpty(city.imageUrl)) {
            if (city.imgResId != 0) {
                viewHolder.imageBackground.setImageResource(city.imgResId);
            }
        } else if (Util.isOnMainThread()) {
            Glide.with(ThreadUtils.getAppContext()).load(city.imageUrl)
                    .centerCrop().placeholder(city.imgResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imageBackground);
        }
        // Empty names set "" so a recycled row does not keep the previous city's text.
        if (!TextUtils.isEmpty(city.cityName)) {
            viewHolder.cityName.setText(city.cityName);
        } else {
            viewHolder.cityName.setText("");
        }
        // Holders are recycled, so visibility is set both ways; only row 0 shows the indicator.
        if (position == 0) {
            viewHolder.currentIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.currentIndicator.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(city.cityEnName)) {
            viewHolder.cityPinyin.setText(city.cityEnName);
        } else {
            viewHolder.cityPinyin.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageBackground;
        public ImageView currentIndicator;
        public TextView cityName;
        public TextView cityPinyin;

        public MyViewHolder(View view) {
            super(view);
            imageBackground = (ImageView) view.findViewById(R.id.img_background);
            currentIndicator = (ImageView) view.findViewById(R.id.img_current);
            cityName = (TextView) view.findViewById(R.id.city_name);
            cityPinyin = (TextView) view.findViewById(R.id.city_py);
            // Row clicks go to the listener held at creation time; CityListActivity reads the row
            // position from the clicked view.
            view.setOnClickListener(itemClickListener);
        }
    }
}
