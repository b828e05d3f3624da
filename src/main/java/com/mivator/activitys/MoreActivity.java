/*
 * Shows the "more" menu screen and sends taps on its four rows to other screens. findViewById sets
 * the title and makes this activity the click listener for each row. onClick matches the tapped
 * view against the stored fields and starts the matching screen; the help row instead opens a web
 * page through ActivityUtil.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivator.main.R;
import com.mivator.ui.util.ActivityUtil;

/** 
 * @description 更多 
 *  
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener
{
	private View mViewMayKnow;//可能认识的人

	private View mViewInvaFri;//邀请朋友

	private View mViewHelper;//帮助

	private View mViewContact;//联系我们

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_more_layout;
	}

	@Override
	protected void findViewById()
	{
		setActionBarTitle("更多");
		mViewMayKnow = findViewById(R.id.more_item_mayknow);
		mViewMayKnow.setOnClickListener(this);

		mViewInvaFri = findViewById(R.id.more_item_invatitionfriend);
		mViewInvaFri.setOnClickListener(this);

		mViewHelper = findViewById(R.id.more_item_helper);
		mViewHelper.setOnClickListener(this);

		mViewContact = findViewById(R.id.more_item_contactus);
		mViewContact.setOnClickListener(this);
	}

	@Override
	protected void init()
	{
	}

	@Override
	protected boolean isRegisterBroadcast()
	{
		return false;
	}

	@Override
	public void onClick(View v)
	{
		// Views are matched by reference, so each field must hold the exact view registered in
		// findViewById; a tap on any other view does nothing.
		if (v == mViewMayKnow)
		{
			Intent intent = new Intent(MoreActivity.this, MayBeKnowContactActivity.class);
			startActivity(intent);
		}
		else if (v == mViewInvaFri)
		{
			Intent i = new Intent(MoreActivity.this, InviteActivity.class);
			startActivity(i);
		}
		else if (v == mViewHelper)
		{
			String url = "http://mp.weixin.qq.com/s?__biz=MjM5OTE3MTcwMA==&mid=402056094&idx=1&sn=581021cf96ecd296b134364db69a75ad#rd";
			// The help page address goes under "VALUE" and the label "help" under "TAG" in the
			// bundle passed to ActivityUtil.toBrowser.
			Bundle b = new Bundle();
			b.putString("VALUE", url);
			b.putString("TAG", "help");
			ActivityUtil.toBrowser(context, b);
		}
		else if (v == mViewContact)
		{
			Intent intent = new Intent(MoreActivity.this, MyselfHelpActivity.class);
			startActivity(intent);
		}
	}

}
