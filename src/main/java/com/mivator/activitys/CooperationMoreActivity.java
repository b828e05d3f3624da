/*
 * Gives a menu of two rows for cooperation: one opens CooperationSearchActivity to search entries,
 * and the other opens CooperationApplyActivity to apply for publishing a project.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.R;

/**
 * 合作发现
 */
public class CooperationMoreActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout mSearchLayout;
	private RelativeLayout mApplyLayout;

	@Override
	protected void findViewById() {
		mSearchLayout = (RelativeLayout) findViewById(R.id.cooperation_search_layout_id);
		mApplyLayout = (RelativeLayout) findViewById(R.id.cooperation_apply_layout_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cooperation_more;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.cooperation_more_title);
		// Both rows share this activity's onClick, which tells them apart by view id.
		mSearchLayout.setOnClickListener(this);
		mApplyLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.cooperation_search_layout_id:
			startActivity(new Intent(this, CooperationSearchActivity.class));// 寻找员工搜索
			break;
		case R.id.cooperation_apply_layout_id:
			startActivity(new Intent(this, CooperationApplyActivity.class));// 申请发布合作项目
			break;
		}

	}
}
