/*
 * Hosts a FaceScoreRankFragment in the shared fragment container layout, shown without a title
 * bar, and hands activity results on to that fragment.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.Window;

import com.mivator.fragment.FaceScoreRankFragment;
import com.mivator.main.R;

/**
 * 颜值排行
 */
public class FaceScoreRankActivity extends BaseFragmentActivity {

    public static final String TAG = FaceScoreRankActivity.class.getSimpleName();

    private FaceScoreRankFragment mFragment;

    @Override
    protected int getLayoutId() {
        // Android only honours window feature requests made before content is set, so the no-title
        // request is made inside the layout lookup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void init() {
        mFragment = new FaceScoreRankFragment();
        addFragment(R.id.realtabcontent, mFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the fragment and super is not called, so the fragment handles
        // results for requests made through this activity.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
