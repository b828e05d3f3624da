/*
 * Static helpers for Robolectric UI tests. Users are kept as the backend's JSON replies, and the
 * other helpers read their token and userid fields. View lookups walk the view tree by exact text.
 * Taps go to the nearest clickable ancestor, or to the list that holds a row, and are followed by
 * Host.idle. Waits go through Host.waitFor, with each poll advancing the main looper's clock by
 * 100 ms, so delayed UI work gets time to run.
 */
package com.mivator.home;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the browsing jobs: a signed-in user of the backend, the program's start up to the
 * main page, its tabs, content made through the API, and waiting for a text to show.
 */
public final class Browse {

    private Browse() {
    }

    /** A new user of the backend, registered by phone; the reply holds its token. */
    public static JsonObject register(String nickname) {
        // Registers with a fixed password. The reply's token is then used to set the nickname
        // through the profile API.
        JsonObject user = TestUser.register("secret1").json;
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"" + nickname + "\"}", token(user));
        return user;
    }

    /** A new user, signed in as the login screen leaves it: the user stored with its token. */
    public static JsonObject signIn(String nickname) {
        JsonObject user = register(nickname);
        // Storing the user in the login repository signs it in without the login screen.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(user.toString(), User.class));
        return user;
    }

    /**
     * Reads the token field of a user reply. Every API helper here sends it as the acting user.
     */
    public static String token(JsonObject user) {
        return user.get("token").getAsString();
    }

    /** The program's start: the launcher, then the main page it opens for a signed-in user. */
    public static MainActivity openMain() {
        // The launcher is started first. The intent it starts is then waited for and started, and
        // is expected to be the main page.
        Host.start(LaunchActivity.class);
        return (MainActivity) Host.start(Host.waitForStarted());
    }

    /** Taps a bottom-bar entry of the main page and returns the tab's activity. */
    public static Activity tab(MainActivity main, int barId) {
        main.findViewById(barId).performClick();
        Host.idle();
        // Tabs are activities of the main page's LocalActivityManager; its current activity after
        // the tap is the tab just opened.
        return main.getLocalActivityManager().getCurrentActivity();
    }

    public static String id(JsonObject user) {
        return user.get("userid").getAsString();
    }

    /** This user follows the other one. */
    public static void follow(JsonObject user, JsonObject other) {
        TestUser.call("/user/follow.api", "{\"userid\":\"" + id(other) + "\"}", token(user));
    }

    /** Taps the innermost view under the root that shows exactly this text (or its clickable parent). */
    public static void click(View root, String text) {
        // find returns the innermost visible view showing exactly the text.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + ": " + Host.texts(root));
        }
        // Climbs to the nearest clickable ancestor, but stops before a list, so that a row is
        // tapped as a row and not as the list.
        while (!v.isClickable() && v.getParent() instanceof View
                && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        TestUser.apart();
        // A row that is not clickable gets an item click on its list, with the row's own position
        // and item id.
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            // a row of a list: the list hears the tap
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            // The position comes from the list, so headers and scrolling are counted in it.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        Host.idle();
    }

    /** Taps the row of a list that shows this text (beside its text, where the row hears the tap). */
    public static void clickRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + ": " + Host.texts(root));
        }
        // Climbs unconditionally to the list's direct child. If the text is not under a list, the
        // climb fails when a parent is not a View.
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        TestUser.apart();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        Host.idle();
    }

    /** The first view of this class under the root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        // Checks the root before its children, so the outermost match in depth-first order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = first(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the row at this position of the list. */
    public static void clickRow(android.widget.AdapterView<?> list, int position) {
        TestUser.apart();
        // Child indices count only the rows laid out. For example, position 7 with first visible
        // position 5 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            // scrolled to the row first
            list.setSelection(position);
            Host.idle();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        if (row == null) {
            // The message gives the list's size and dimensions, which shows whether the list was
            // ever laid out.
            throw new AssertionError("row " + position + " of " + list.getCount() + " not shown ("
                    + list.getChildCount() + " shown, list " + list.getWidth() + "x" + list.getHeight() + ")");
        }
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.idle();
    }

    /** Lets the main looper and its clock run until a toast has shown this text. */
    public static boolean toast(final String text) {
        return Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper's clock 100 ms, so delayed toasts get shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return org.robolectric.shadows.ShadowToast.showedToast(text);
            }
        });
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        Host.idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and it must still be showing.
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return d.getWindow().getDecorView();
    }

    /** Taps the view of this id under the root. */
    public static void clickId(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + id);
        }
        TestUser.apart();
        v.performClick();
        Host.idle();
    }

    /** Types the text into the field and presses the keyboard's search key. */
    public static void search(android.widget.EditText field, String text) {
        // Focus, then text, then the search editor action, as a keyboard would deliver them.
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Host.idle();
    }

    /** The view under the root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        // Skips invisible or gone subtrees entirely, so hidden copies of a text are never
        // returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // Children are searched before the root itself, so the deepest matching view is
            // returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        if (root instanceof android.widget.TextView
                && text.equals(String.valueOf(((android.widget.TextView) root).getText()))) {
            return root;
        }
        return null;
    }

    /** The device's position (its location permissions granted), as the location service answers it. */
    public static void locate(double lat, double lon) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the manager is set up, so code that checks
        // them finds them granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager =
                (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Location must be enabled and the GPS provider on, or a last known location may not be
        // reported.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current time so that it reads as fresh.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, location);
    }

    /** The view of the activity's fragment of this class (the page of its pager shown, if several). */
    public static View page(final Activity activity, final Class<? extends android.support.v4.app.Fragment> type) {
        // A one-element array lets the callable hand the found view back out.
        final View[] found = new View[1];
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The looper's clock moves between polls so fragments can attach and lay out their
                // views.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                found[0] = shownPage(activity, type);
                return found[0] != null;
            }
        });
        if (found[0] == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
        }
        return found[0];
    }

    /**
     * The activity must be a support FragmentActivity; the search starts at its support fragment
     * manager.
     */
    private static View shownPage(Activity activity, Class<? extends android.support.v4.app.Fragment> type) {
        return shownPage(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /** Looks among the manager's fragments and the pages they hold in their own (child) managers. */
    private static View shownPage(android.support.v4.app.FragmentManager manager,
                                  Class<? extends android.support.v4.app.Fragment> type) {
        View any = null;
        for (android.support.v4.app.Fragment f : manager.getFragments()) {
            // Prefers a matching fragment with a view whose user-visible hint is true. Otherwise
            // it keeps the last matching view seen.
            if (type.isInstance(f) && f.getView() != null) {
                if (f.getUserVisibleHint()) {
                    return f.getView();
                }
                any = f.getView();
            }
        }
        for (android.support.v4.app.Fragment f : manager.getFragments()) {
            // Only added fragments have their child managers searched.
            View nested = f.isAdded() ? shownPage(f.getChildFragmentManager(), type) : null;
            // A nested match replaces the earlier pick if nothing was found yet, or if its holding
            // fragment is the visible one. For example, the shown page of a visible pager wins
            // over a hidden direct match.
            if (nested != null && (any == null || f.getUserVisibleHint())) {
                any = nested;
            }
        }
        return any;
    }

    /** On the home tab: picks the city of the review and ranking pages from the city list. */
    public static void city(Activity home, String name) {
        View root = home.getWindow().getDecorView();
        // The action bar's left layout opens the city list as the next started activity.
        clickId(root, com.mivator.main.R.id.actionbar_left_layout_id);
        Activity cities = next();
        View list = cities.getWindow().getDecorView();
        if (!shows(list, name)) {
            throw new AssertionError("no city " + name);
        }
        click(list, name);
        // Picking a city must finish the list; an open list means the tap did not take.
        if (!cities.isFinishing()) {
            throw new AssertionError("the city list stays open");
        }
        // Waits for the city name to show on the home screen; the result is not checked here.
        shows(root, name);
    }

    /** The next activity the program starts, started. */
    public static Activity next() {
        // Waits for the intent the program started and starts it, because started intents do not
        // run by themselves in these tests.
        return Host.start(Host.waitForStarted());
    }

    /** This user goes live with a room of this title (the room's reply). */
    public static JsonObject goLive(JsonObject user, String title) {
        // Live creation takes two calls. The first reply's roomId is sent with the title to the
        // second call, whose reply is returned.
        JsonObject room = TestUser.call("/vb/live/create.api", "{}", token(user)).getAsJsonObject();
        return TestUser.call("/vb/live/created.api", "{\"roomId\":" + room.get("roomId").getAsInt() + ",\"liveTitle\":\""
                + title + "\"}", token(user)).getAsJsonObject();
    }

    /** A post by this user (the payload the backend answers with). */
    public static JsonObject post(JsonObject user, String content) {
        return TestUser.call("/saying/new.api", "{\"content\":\"" + content + "\"}", token(user)).getAsJsonObject();
    }

    /** A post's detail, opened by its link. */
    public static Activity openPost(JsonObject post, JsonObject author) {
        // A VIEW intent of type 3 carries the post's id and its author's id and is addressed to
        // IntentAcitivity; that activity must start the detail screen.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("mivator://app.example/openwith?type=3&timlineId=" + post.get("id").getAsInt()
                        + "&authorId=" + id(author)))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.mivator.main.IntentAcitivity.class);
        Host.start(com.mivator.main.IntentAcitivity.class, intent);
        Activity detail = next();
        // The started activity must be the timeline detail and must show the post's title within
        // the wait.
        if (!(detail instanceof com.mivator.timelinedetail.activity.TimelineDetailActivity)
                || !shows(detail.getWindow().getDecorView(), post.get("title").getAsString())) {
            throw new AssertionError("the post's link opened " + detail);
        }
        return detail;
    }

    /**
     * Looks down the list under the view, as a person scrolls, until the text shows: other rows
     * (the backend's other rooms or people) may come first.
     */
    public static boolean showsInList(final View root, final String text) {
        boolean shown = Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Host.texts(root).contains(text)) {
                    return true;
                }
                // RecyclerViews are tried first; each poll that misses scrolls by half the list's
                // height, so rows are not skipped.
                View list = first(root, android.support.v7.widget.RecyclerView.class);
                if (list != null) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else if ((list = first(root, android.widget.AbsListView.class)) != null) {
                    ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
                }
                return false;
            }
        });
        if (!shown) {
            // Prints every text seen, so a failing test shows what was there instead.
            System.out.println("not shown: " + text + " down the list:\n" + Host.texts(root));
        }
        return shown;
    }

    /** Lets the main looper and its clock run until the text shows under the view. */
    public static boolean shows(final View root, final String text) {
        // Each poll lets the main looper run 100 ms, then checks the root's texts for this text
        // among them.
        boolean shown = Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return Host.texts(root).contains(text);
            }
        });
        if (!shown) {
            System.out.println("not shown: " + text + " among:\n" + Host.texts(root));
        }
        return shown;
    }
}
