/*
 * One Robolectric test of the cooperation list: a signed-in user waits for a service and a filter
 * to appear, taps the first real row, and checks that the detail screen names the provider.
 */
package com.mivator.activitys;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.host.Host;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    /** Older screens: the cooperation list shows the newest service and its filters, and a tap opens one with its provider. */
    @Test
    public void cooperationListOpensAService() {
        Older.signedIn("找合作");
        CooperationActivity list = Host.start(CooperationActivity.class);
        // Both the newest service and a filter label must appear before the list is tapped.
        Older.waitForText(list, "婚礼庆典主持");
        Older.waitForText(list, "品牌代言");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.cooperater_listview_id)).getRefreshableView();
        // the pull-to-refresh header is the first row
        rows.performItemClick(null, 1, 1);
        // The detail screen is the activity that the row tap started, picked up with Older.follow.
        CooperationDetailActivity detail = (CooperationDetailActivity) Older.follow();
        Older.waitForText(detail, "珠江主持人");
    }
}
