/*
 * Gathers the UI steps that the live-room and money tests repeat, driven through Host: launching
 * activities, following the intents the app starts, tapping views and reading data bindings. Each
 * screen change is found by waitForStarted, which pops intents from the shared started-activity
 * queue and drops those of other classes, so the steps must follow the app's own order. Another
 * account's actions go straight to the API through TestUser.call with that account's token. Rooms
 * are read back by walking view trees for bindings, texts and chat entries.
 */
package com.mivator.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.live.activity.broadcast.BroadcastLayout;
import com.mivator.live.activity.broadcast.PrepareLiveLayout;
import com.mivator.live_comment.entity.LiveStaticCommentEntity;
import com.mivator.login.LoginActivity;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.TestUser;
import com.mivator.login.fragment.LoginFramgent;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityHomeMeBinding;
import com.mivator.main.databinding.LiveBroadcastBinding;
import com.mivator.main.databinding.LoginFragmentBinding;
import com.mivator.main.databinding.PreparelivePageBinding;
import com.mivator.main.databinding.RecommendEntertainerBinding;
import com.mivator.main_message.adapter.ChatBottomViewPagerAdapter;
import com.mivator.play.LiveRouter;
import com.mivator.play.activity.XyLivePlayerActivity;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.recommend_entertainer.activity.RecommendEntertainerActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the live-room and money tests share: a user signs in from the app's start, goes live or
 * enters a room, another user's phone acts through the API, and what a room shows is read.
 */
public final class LiveSteps {

    private LiveSteps() {
    }

    /** A moment passes, as between a person's taps (taps within a second of each other count as one). */
    public static void pause() throws InterruptedException {
        // Real time passes first, then the main looper is idled so anything posted in the meantime
        // runs before the next tap.
        Thread.sleep(1000);
        Host.idle();
    }

    /** Starts the app, signs the user in with phone and password and returns the main page. */
    public static MainActivity signIn(TestUser user) throws InterruptedException {
        // a fresh start: no session kept in memory by an earlier test of this JVM
        LoginRepository.getInstance().logout();
        // LaunchActivity hands over to the login screen. Any intents it starts for other screens
        // are dropped by waitForStarted.
        Host.start(LaunchActivity.class);
        LoginActivity login = (LoginActivity) Host.start(waitForStarted(LoginActivity.class));
        pause();
        login.findViewById(R.id.btn_default_login).performClick();
        FragmentActivity form = (FragmentActivity) Host.start(waitForStarted(LoginRegisterActivity.class));
        Fragment fragment = null;
        // The form may hold several fragments. The last LoginFramgent in the manager's list is the
        // one filled in.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFramgent) {
                fragment = f;
            }
        }
        // findBinding walks up from the fragment's root view to the binding that owns it.
        LoginFragmentBinding binding = DataBindingUtil.findBinding(fragment.getView());
        binding.accountEdit.setText(user.mobile);
        binding.passwordEdit.setText(user.password);
        binding.loginButton.performClick();
        // a first sign-in shows the recommended people first; going on leads to the main page
        Activity recommend = Host.start(waitForStarted(RecommendEntertainerActivity.class));
        // The page's binding sits on the first child of the content frame, which is the root the
        // layout was inflated as.
        RecommendEntertainerBinding page = DataBindingUtil.getBinding(((ViewGroup) recommend.findViewById(android.R.id.content)).getChildAt(0));
        pause();
        // The tap on selectAllButton is what moves on. The next start waited for is the main page.
        page.selectAllButton.performClick();
        return (MainActivity) Host.start(waitForStarted(MainActivity.class));
    }

    /** Waits for the app to start an activity of that class, skipping the others it starts. */
    public static Intent waitForStarted(final Class<? extends Activity> c) {
        final Intent[] found = new Intent[1];
        // Each poll pops one started intent, and an intent of another class is dropped for good,
        // so no later wait can find it. After ten seconds without a match the assertion fails and
        // names the class.
        assertTrue("started " + c.getSimpleName(), Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = Host.nextStarted();
                // The intent must be explicit, because its component's class name is compared with
                // the wanted class's full name.
                if (next != null && next.getComponent().getClassName().equals(c.getName())) {
                    found[0] = next;
                }
                return found[0] != null;
            }
        }));
        return found[0];
    }

    /** The host's phone opens a live room with a title (create, then created); returns its id. */
    public static int openRoom(TestUser host, String title) {
        // The create call's answer carries the new room's id, which the second call needs to set
        // the title.
        JsonObject room = TestUser.call("/vb/live/create.api", "{}", host.token()).getAsJsonObject();
        int roomId = room.get("roomId").getAsInt();
        // The title is pasted into the JSON text as it is, so a title given here must hold no
        // quote or backslash.
        TestUser.call("/vb/live/created.api", "{\"roomId\":" + roomId + ",\"liveTitle\":\"" + title + "\"}", host.token());
        return roomId;
    }

    /** From the main page: the publish menu's "live" item, a title, start; returns the live room screen. */
    public static XyLiveActivity goLive(MainActivity main, String title) throws InterruptedException {
        // Camera and microphone are granted before the live screen opens, so the app's permission
        // checks find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        pause();
        main.findViewById(R.id.main_discover_RL).performClick();
        // The publish menu is a PopupWindow, read as the latest one the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_recommand_livedone).performClick();
        Host.idle();
        // After the first item is clicked and the looper idled, the menu's touchable views are
        // searched for the one labelled 直播. Every match is clicked.
        for (View v : menu.getContentView().getTouchables()) {
            if (v instanceof TextView && "直播".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        final XyLiveActivity live = (XyLiveActivity) Host.start(waitForStarted(XyLiveActivity.class));
        // The prepare page's binding is on the first child of the PrepareLiveLayout.
        PreparelivePageBinding prepare = DataBindingUtil.getBinding(Browse.first(live.getWindow().getDecorView(), PrepareLiveLayout.class).getChildAt(0));
        prepare.etxtInputTitle.setText(title);
        pause();
        prepare.tvShareLater.performClick();
        // Going live counts as done once a BroadcastLayout is in the window. The poll lasts up to
        // ten seconds, and the assertion fails otherwise.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Browse.first(live.getWindow().getDecorView(), BroadcastLayout.class) != null;
            }
        }));
        return live;
    }

    /** The broadcast page of a live room screen. */
    public static LiveBroadcastBinding broadcast(Activity live) {
        return DataBindingUtil.getBinding(Browse.first(live.getWindow().getDecorView(), BroadcastLayout.class).getChildAt(0));
    }

    /** The main page's Me tab (its binding), opened by tapping the tab. */
    public static ActivityHomeMeBinding meTab(MainActivity main) throws InterruptedException {
        pause();
        main.findViewById(R.id.main_my_RL).performClick();
        Host.idle();
        // The main page hosts its tabs as child activities, so the Me tab's views live in the
        // local activity manager's current activity, not in the main window.
        return binding(main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), ActivityHomeMeBinding.class);
    }

    /** Taps the view under root that shows exactly this text (a labelled button, a dialog's button). */
    public static void clickText(View root, String text) {
        // Matching is exact, using contentEquals on the shown text. A TextView that matches is
        // tapped, and its own children are not searched.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The loop goes on after a match, so every view under root that shows the text is
                // tapped, in tree order, whether visible or not.
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Picks the item with this text in a dialog's list. */
    public static void pickItem(android.app.Dialog dialog, String text) {
        ListView list = Browse.first(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their String.valueOf form. This works for plain strings and
            // for items whose toString gives the label.
            if (text.contentEquals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A fresh item view from the adapter is passed, with position and id both set to
                // i. Only the first match is picked.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // If no item has the text, the test fails.
        throw new AssertionError("no item " + text);
    }

    /** The first binding of that class among the views under root. */
    public static <T extends ViewDataBinding> T binding(View root, Class<T> c) {
        // The root's own binding is tried before its children, depth first, so the outermost match
        // wins. The result is null when nothing matches.
        ViewDataBinding b = DataBindingUtil.getBinding(root);
        if (c.isInstance(b)) {
            return c.cast(b);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = binding(((ViewGroup) root).getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the gift of that name in a pager of gift grids. */
    public static void pickGift(ViewPager pager, String name) {
        // Only the pager's first page is searched, so the gift must be on it.
        GridView grid = (GridView) ((ChatBottomViewPagerAdapter) pager.getAdapter()).getPage(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((LiveGiftEntity) grid.getAdapter().getItem(i)).giftName)) {
                // No view is passed, only the position and id. Every gift with the name is
                // clicked.
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** From the main page, enters a live room the way a room's tile does; returns the room screen. */
    public static XyLivePlayerActivity watch(MainActivity main, TestUser host, int roomId, String cover) {
        // The room is entered through the same router a room tile uses, with the host's user id,
        // the room id and the cover.
        LiveRouter.enterLiveRoom(main, host.userid(), roomId, cover);
        return (XyLivePlayerActivity) Host.start(waitForStarted(XyLivePlayerActivity.class));
    }

    /** Waits until the room's chat shows the text, which the host's phone says once a second until then. */
    public static boolean waitForChat(final View page, final String text, final TestUser host, final int roomId) {
        // The chat line is JSON inside a JSON string. For roomId 7 and text hi the body is
        // {"roomId":7,"content":"{\"type\":0,\"liveRoomId\":7,\"username\":\"host\",\"message\":\"hi\"}"},
        // with the text inserted as it is.
        final String say = "{\"roomId\":" + roomId + ",\"content\":\"{\\\"type\\\":0,\\\"liveRoomId\\\":" + roomId
                + ",\\\"username\\\":\\\"host\\\",\\\"message\\\":\\\"" + text + "\\\"}\"}";
        final long[] said = {0};
        return Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // said starts at 0, so the first poll sends at once. After that, a message goes
                // out only when more than 1000 ms have passed since the last one. With a null host
                // nothing is sent and the call just waits for the text.
                if (host != null && System.currentTimeMillis() - said[0] > 1000) {
                    TestUser.call("/vb/msg/send.api", say, host.token());
                    said[0] = System.currentTimeMillis();
                }
                return chat(page).contains(text);
            }
        });
    }

    /** The chat lines a room's comment list shows, one a line. */
    public static String chat(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Only ListViews attached to a parent are read, and only adapter items that are
        // LiveStaticCommentEntity. Each one's laid-out text gives one line.
        if (view instanceof ListView && view.getParent() != null) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof LiveStaticCommentEntity) {
                    sb.append(((LiveStaticCommentEntity) adapter.getItem(i)).getStaticLayout().getText()).append('\n');
                }
            }
        }
        // The recursion covers every child, visible or not, so nested lists are found too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
