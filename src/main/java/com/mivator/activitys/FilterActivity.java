/*
 * Lists the channel names passed in the VALUE extra and marks the row whose index equals
 * typePosition of the XingXingPosition passed as xx. Tapping a row returns that row's index under
 * VALUE with RESULT_OK and closes the screen.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.HomeChannelModel;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity{
    public static final String FILTER_TAG = "FILTER_TAG";
    private ListView mList;
    private MAdapter mAdapter;
    private ArrayList<HomeChannelModel> channels;
    /**
     * Read in getView for the check mark, so the xx extra must be present before any row is drawn.
     */
    private XingXingPosition xx;

    @Override
    protected void findViewById() {
        mList = (ListView) findViewById(R.id.lv_filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void init() {
    	 mAdapter = new MAdapter();
    	 channels=this.getIntent().getParcelableArrayListExtra("VALUE");
    	 xx = (XingXingPosition) getIntent().getSerializableExtra("xx");
    	 mList.setAdapter(mAdapter);
    }

    @Override
	protected void initTitle() {
		super.initTitle();
		 setActionBarTitle(getString(R.string.filter));
	}
    /**
     * Caches a row's two views in the view tag so recycled rows skip findViewById.
     */
    private class Holder {
        private TextView filterName;
        private ImageView filterImage;
    }

    private class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
          
            // A missing VALUE extra leaves channels null, which shows an empty list instead of
            // failing.
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Object getItem(int position) {
        
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
        
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HomeChannelModel channelModel = channels.get(position);
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_filter, null);
                holder.filterName = (TextView) convertView.findViewById(R.id.filter_text);
                holder.filterImage = (ImageView) convertView.findViewById(R.id.filter_choose);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // A new listener is set on each bind because recycled views move to other positions;
            // the listener captures the position being drawn.
            convertView.setOnClickListener(new MOnClickListener(position));
            holder.filterName.setText(channelModel.name);
            // Only the row whose index equals typePosition shows the check image; every other row
            // hides it, so recycled rows do not keep a stale mark.
            if(position==xx.typePosition){
            	holder.filterImage.setVisibility(View.VISIBLE);
            }else {
            	holder.filterImage.setVisibility(View.GONE);
			}
            return convertView;
        }

    }

    class MOnClickListener implements View.OnClickListener {
        private int position;

        public MOnClickListener(int p) {
            position = p;
        }

        @Override
        public void onClick(View v) {
        	mAdapter.notifyDataSetChanged();
            Intent i = new Intent();
            // The caller gets the tapped index under VALUE, matching the key the channel list came
            // in under.
            i.putExtra("VALUE", position);
            setResult(RESULT_OK, i);
            finish();

        }

    }
}
