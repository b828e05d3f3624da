/*
 * Opens the search screen from the face-value tab's action bar and runs several searches through
 * one field, checking the results container each time. An empty keyword must leave the container
 * hidden. A name prefix lists the registered user, and a suggested key lists a business. An
 * unmatched business name offers a report, and the test polls for its confirmation dialog.
 */
package com.mivator.findpeople;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Search people by name, businesses by a suggested key; an empty keyword searches nothing; a business not found can be reported. */
    @Test
    public void searchPeopleAndBusinesses() {
        Browse.register("搜索目标甲");
        Browse.signIn("我");
        Browse.locate(39.90, 116.41);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        Browse.clickId(yanzhi.getWindow().getDecorView(), R.id.actionbar_right_image_layout);
        Activity search = Browse.next();
        assertTrue(search instanceof SearchActivity);
        View root = search.getWindow().getDecorView();
        // The suggestion is checked before any search, so suggested keys show on an empty screen.
        assertTrue(Browse.shows(root, "KTV"));
        EditText field = (EditText) root.findViewById(R.id.et_search);
        Browse.search(field, "");
        assertEquals(View.GONE, root.findViewById(R.id.fragment_container).getVisibility());
        Browse.search(field, "搜索目标");
        assertTrue(Browse.shows(root.findViewById(R.id.fragment_container), "搜索目标甲"));
        // Cleared so the suggestion click starts from an empty field, not the previous keyword.
        field.setText("");
        Browse.click(root, "KTV");
        assertTrue(Browse.shows(root.findViewById(R.id.fragment_container), "星光KTV"));
        // a business the search does not find: the empty list offers to report it, and the report is confirmed
        Browse.search(field, "不存在的小店");
        View results = root.findViewById(R.id.fragment_container);
        assertTrue(Browse.shows(results, "没有找到这家店？告诉我们添加"));
        Browse.click(results, "没有找到这家店？告诉我们添加");
        // Only the latest dialog is checked and it must still be showing, so a confirmation that
        // had already closed would not count.
        assertTrue(Host.waitFor(() -> {
            android.app.Dialog sent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return sent != null && sent.isShowing() && Host.texts(sent.getWindow().getDecorView()).contains("已提交，我们会尽快添加");
        }));
    }
}
