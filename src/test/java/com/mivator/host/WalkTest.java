/*
 * Walks the app by synthetic touches in a Robolectric test: it registers a user, signs in through
 * the login form, confirms the recommendation screen, taps each main tab and every entry of that
 * tab's page strip, then opens the publish menu and taps an item. Every tap goes through touch,
 * which settles the host and runs check over the current window tree before dispatching a down and
 * up pair. Faults from all screens gather in one shared set, and the single assertion at the end
 * reports them all together.
 */
package com.mivator.host;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivator.home.Browse;
import com.mivator.live.LiveSteps;
import com.mivator.login.LoginActivity;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.TestUser;
import com.mivator.login.fragment.LoginFramgent;
import com.mivator.main.LaunchActivity;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.LoginFragmentBinding;
import com.mivator.recommend_entertainer.activity.RecommendEntertainerActivity;
import com.mivator.widget.XyTitleTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone of 360 by 740 dp, walked by touch from the start: sign-in, the main page's tabs and their
 * pages, and the publish menu. On each screen every text has a size, and every control that the
 * code listens to has a size,
 * lies on the screen (or in a list, pager or scroller that can bring it there)
 * and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    /**
     * Insertion-ordered so the report follows the walk; being a set, a fault seen again on later
     * checks of the same screen is kept once.
     */
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void signInAndTabsByTouch() throws Exception {
        Host.backend();
        TestUser user = TestUser.register("walk123");
        TestUser.freshStart();
        Host.start(LaunchActivity.class);
        Activity login = Host.start(LiveSteps.waitForStarted(LoginActivity.class));
        LiveSteps.pause();
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.btn_default_login));
        FragmentActivity form = (FragmentActivity) Host.start(LiveSteps.waitForStarted(LoginRegisterActivity.class));
        // Stays null if no LoginFramgent is attached, so the setText below throws and fails the
        // test; with several, the last one's binding wins.
        LoginFragmentBinding fields = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFramgent) {
                fields = DataBindingUtil.findBinding(f.getView());
            }
        }
        fields.accountEdit.setText(user.mobile);
        fields.passwordEdit.setText(user.password);
        touch(form.getWindow().getDecorView(), fields.loginButton);
        Activity recommend = Host.start(LiveSteps.waitForStarted(RecommendEntertainerActivity.class));
        LiveSteps.pause();
        touch(recommend.getWindow().getDecorView(), recommend.findViewById(R.id.rec_confirm));
        MainActivity main = (MainActivity) Host.start(LiveSteps.waitForStarted(MainActivity.class));
        View window = main.getWindow().getDecorView();
        for (int tab : new int[] {R.id.main_yanzhi_RL, R.id.tv_message, R.id.main_my_RL, R.id.main_meiyan_RL}) {
            LiveSteps.pause();
            touch(window, main.findViewById(tab));
            LiveSteps.pause();
            // Searches the activity now hosted by the local activity manager; a tab without a
            // strip leaves pages null and skips the inner loop.
            XyTitleTabStrip pages = Browse.first(main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), XyTitleTabStrip.class);
            // The strip's first child is taken as the row of page tabs, and each of its children
            // is tapped in turn.
            for (int i = 0; pages != null && i < ((ViewGroup) pages.getChildAt(0)).getChildCount(); i++) {
                touch(window, ((ViewGroup) pages.getChildAt(0)).getChildAt(i));
                LiveSteps.pause();
            }
        }
        touch(window, main.findViewById(R.id.main_discover_RL));
        // The discover tap is expected to have shown a popup; the latest one is the menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(menu.getContentView().getRootView(), menu.getContentView().findViewById(R.id.btn_recommand_livedone));
        // Checks the popup after its own tap, since touch only checks before tapping.
        check(menu.getContentView().getRootView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Checks the screen under root, then taps the control as a finger does: down and up at its centre. */
    private void touch(View root, View control) {
        // Idling first lets pending layout and posted work finish so sizes and positions are
        // current; idling after lets the tap's handlers run.
        Host.idle();
        check(root);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Float centre: a control at 100,200 sized 61 by 40 is tapped at 130.5,220.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching to the root lets the hierarchy's own hit testing pick the receiver, so a
        // covering view would take the tap instead of the control.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
    }

    /** Notes each fault of the screen under root (a set: once each). */
    private void check(View root) {
        collect(root, root, false);
    }

    /**
     * scrolled is true once any ancestor is a scroll container; non-visible views skip their whole
     * subtree.
     */
    private void collect(View root, View v, boolean scrolled) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0 && (v.getWidth() == 0 || v.getHeight() == 0)) {
            faults.add(name(v) + " is 0 px");
        }
        if (v.hasOnClickListeners() && !emptied(v)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Integer centre: a width of 61 gives an offset of 30.
            int x = at[0] + v.getWidth() / 2;
            int y = at[1] + v.getHeight() / 2;
            boolean onScreen = x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
            // Hit test starts at the top of v's own window, so popup content is tested against the
            // popup.
            View reached = onScreen ? reached(v.getRootView(), x, y) : null;
            // Zero size wins over the other checks; a text control with listeners yields the same
            // message as above, which the set keeps once.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!onScreen && !scrolled) {
                faults.add(name(v) + " is off the screen at " + x + "," + y);
            } else if (onScreen && !within(reached, v)) {
                faults.add(name(v) + " is covered by " + (reached == null ? "nothing that takes a touch" : name(reached)));
            }
        }
        if (v instanceof ViewGroup) {
            // v itself was judged with its parent's flag; only its children see whether v scrolls.
            boolean scrolls = scrolled || scrolls(v);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(root, ((ViewGroup) v).getChildAt(i), scrolls);
            }
        }
    }

    /** A layout whose views the code has all hidden (it takes no room until the code shows one). */
    private static boolean emptied(View v) {
        // A childless group is not emptied, so a listened-to empty layout of zero size is still
        // reported.
        if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static boolean scrolls(View v) {
        return v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager
                || v instanceof ScrollView || v instanceof HorizontalScrollView;
    }

    /** The view that a touch at x,y (window coordinates) goes to: the topmost one there that takes touches. */
    private static View reached(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open: x must lie in [left, left + width).
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried last first because later children draw on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = reached(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the touch, v takes it only if clickable, long-clickable or a scroll
        // container; otherwise null lets the parent decide.
        return v.isClickable() || v.isLongClickable() || scrolls(v) ? v : null;
    }

    private static boolean within(View reached, View control) {
        // Climbs parents until one is not a View, so a touch reaching a descendant of the control
        // counts as reaching it; a null reached gives false.
        for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        // Ids whose top byte is zero carry no package and have no resource entry name, so they are
        // left out; the result reads as context class, view class, optional #entry and quoted
        // text.
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        return v.getContext().getClass().getSimpleName() + ": " + v.getClass().getSimpleName() + id
                + (text.length() > 0 ? " \"" + text + "\"" : "");
    }
}
