/*
 * Robolectric runs the activity in the JVM. setup() drives it through creation to resume before
 * DataBindingUtil inflates the layouts, and the bottom bar's binding is checked first with nonzero
 * counts and then with zero counts.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityMainBinding;
import com.mivator.main.databinding.HomeBottomBarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The main screen's layout goes through DataBindingUtil and the mapper to its binding, and the
// bottom bar shows the user's badge (taskNew + counter.newFansCount), hidden at 0.
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void mainScreenBindsAndShowsTheBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewDataBinding main = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        // The mapper resolved activity_main to its generated binding class.
        assertTrue(main instanceof ActivityMainBinding);

        User user = new User();
        UserCounter counter = new UserCounter();
        user.setTaskNew(2);
        counter.setNewFansCount(3);
        user.setCounter(counter);
        HomeBottomBarBinding bar = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_home_bottom_bar, null, false);
        bar.setUser(user);
        // Forces the pending binding expressions to run now instead of on the next frame.
        bar.executePendingBindings();
        // taskNew 2 plus newFansCount 3 gives the text 5.
        assertEquals("5", bar.newCountText.getText().toString());
        assertEquals(View.VISIBLE, bar.newCountText.getVisibility());

        user.setTaskNew(0);
        counter.setNewFansCount(0);
        // Setting the user again marks the binding dirty, so the next executePendingBindings
        // applies the zero values.
        bar.setUser(user);
        bar.executePendingBindings();
        assertEquals(View.GONE, bar.newCountText.getVisibility());
    }
}
