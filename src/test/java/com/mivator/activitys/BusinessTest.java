package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.host.Host;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.TimeLineWarrantyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    /** Older screens: the cooperation list shows the newest service and its filters, and a tap opens one with its provider;
     *  its page on the app's server gets the user's token, a page on another site does not. */
    @Test
    public void cooperationListOpensAService() {
        Older.signedIn("找合作");
        CooperationActivity list = Host.start(CooperationActivity.class);
        Older.waitForText(list, "婚礼庆典主持");
        Older.waitForText(list, "品牌代言");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.cooperater_listview_id)).getRefreshableView();
        // the pull-to-refresh header is the first row
        rows.performItemClick(null, 1, 1);
        CooperationDetailActivity detail = (CooperationDetailActivity) Older.follow();
        Older.waitForText(detail, "珠江主持人");
        WebView web = (WebView) detail.findViewById(R.id.webview_cooperator);
        assertEquals(Host.backend() + "/h5/service_603.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        // the core's reply for the same service with its page on another site
        TimeLineWarrantyModel service = ReflectionHelpers.getField(detail, "model");
        service.wapurl = "http://www.partner.example/service.html";
        Bundle reply = new Bundle();
        reply.putParcelable("VALUE", service);
        detail.onReceive("XINGY_SERVE_ACTION", 0, reply);
        assertEquals(service.wapurl, shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
    }

    /** Older screens: an opportunity's page on another site opens without the user's token; one on the app's server gets it. */
    @Test
    public void opportunityPageGetsTheTokenOnlyFromTheApp() {
        Older.signedIn("看机会");
        for (String link : new String[] {"http://www.partner.example/offer.html", Host.backend() + "/h5/event.html"}) {
            AdModel ad = new AdModel();
            ad.link = link;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), XyOpportunityIntroActivity.class).putExtra("VALUE", ad);
            XyOpportunityIntroActivity page = Host.start(XyOpportunityIntroActivity.class, intent);
            WebView web = (WebView) page.findViewById(R.id.wv_mivator_opportunity_id);
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
            assertEquals(link.startsWith(Host.backend()), shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        }
    }
}
