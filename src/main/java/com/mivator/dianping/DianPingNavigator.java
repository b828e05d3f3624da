/*
 * Static helpers that open the point-review detail and user-list screens. openDetail rebuilds the
 * parent back stack, while startDetail and openUserList launch a single activity from the caller's
 * context.
 */
package com.mivator.dianping;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.activity.DianPingUserListActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DianPingNavigator
{
	public static void openDetail(Context context, int bizid)
	{
		Intent intent = DianPingDetailActivity.newIntent(context, bizid);
		// The builder uses the application context, so the passed context only builds the intent;
		// addParentStack runs before addNextIntent so the parents sit below the detail screen.
		TaskStackBuilder builder = TaskStackBuilder.create(ThreadUtils.getAppContext());
		builder.addParentStack(DianPingDetailActivity.class);
		builder.addNextIntent(intent);
		builder.startActivities();
	}

	public static void openUserList(Context context, int bizid,int type)
	{
		Intent intent =new Intent();
		// The list screen must read bizid under VALUE and type under COUNT.
		intent.putExtra("VALUE" ,bizid);
		intent.putExtra("COUNT" ,type);
		intent.setClass(context ,DianPingUserListActivity.class);
		context.startActivity(intent);
	}

	public static void startDetail(Context context, int bizid) {
		Intent intent = DianPingDetailActivity.newIntent(context, bizid);
		context.startActivity(intent);
	}
}
