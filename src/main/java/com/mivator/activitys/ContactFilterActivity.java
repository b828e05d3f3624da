/*
 * A sort-choice list: it receives a list of PostRecommendModel under "VALUE" and the current order
 * under "VALUE_1" and shows them through ContactFilterAdapter. A tap returns the chosen item's id
 * as "TYPE" and its position as "POSITION" with RESULT_OK, then closes with a slide-down
 * animation.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivator.adapter.ContactFilterAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;

import java.util.ArrayList;

public class ContactFilterActivity extends BaseActivity{
    private ListView filterListView;
    private ArrayList<PostRecommendModel> filterList;
    private ContactFilterAdapter mAdapter;
    private int mOrder = 0;

    @Override
    protected void findViewById() {
        filterListView = (ListView) findViewById(R.id.lv_filter);       
    }

    @Override
    protected int getLayoutId() {
       return R.layout.activity_filter;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.common_sort);
        filterList = (ArrayList<PostRecommendModel>) getIntent().getExtras().getSerializable("VALUE");
        // The current order is read as a serialized Integer and handed to the adapter along with
        // the list.
        mOrder = (Integer) getIntent().getExtras().getSerializable("VALUE_1");
        mAdapter = new ContactFilterAdapter(this, mOrder);
        filterListView.setAdapter(mAdapter);
        mAdapter.addData(filterList);        
        filterListView.setOnItemClickListener(onItemClick);        
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PostRecommendModel model = (PostRecommendModel) mAdapter.getItem(position);
            // The launching intent is reused for the result, so its original extras go back along
            // with the new ones.
            Intent intent = getIntent();
            
                intent.putExtra("TYPE", model.id);
            
            intent.putExtra("POSITION", position);
            setResult(RESULT_OK, intent);
            finish();
        }

    };
    
    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(0, R.anim.score_activity_down);
    }
}
