/*
 * Runs the user detail screens against the backend, with a fresh start before each test. The first
 * test opens my follow list, follows its row into the user detail screen and from there into the
 * personal detail screen. It then toggles the follow button twice and confirms each change through
 * the home endpoint. The second test loads a user's five posts, calls /bl/add.api with that user's
 * token so that the next page fails with a toast, then calls /bl/release.api and expects paging to
 * resume. Private fields of the screens are read by name through ReflectionHelpers, so renaming
 * those fields breaks these tests.
 */
package com.mivator.userdetail;

import android.view.View;

import com.mivator.friend.FollowActivity;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.databinding.FollowBinding;
import com.mivator.main.databinding.HeadUserDetailBinding;
import com.mivator.main.databinding.UserDetailHeaderBinding;
import com.mivator.person_setup.PersonalDetailActivity;
import com.mivator.userdetail.view.UserDetailHeadView;
import com.mivator.userdetail.profile.UserDetailPresenter;
import com.mivator.userdetail.view.UserDetailHeaderView;
import com.mivator.userdetail.viewmodel.UserDetailState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** A user's profile and details, opened from my follow list, and unfollowing and following again there. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    @Before
    public void freshStart() {
        TestUser.freshStart();
    }

    private static boolean following(TestUser me, TestUser other) {
        return TestUser.call("/user/home.api", "{\"userid\":\"" + other.userid() + "\"}", me.token()).getAsJsonObject()
                .getAsJsonObject("user").get("isFollower").getAsInt() == 1;
    }

    @Test
    public void profileFollowAndUnfollow() {
        final TestUser me = TestUser.register("secret1").signIn();
        final TestUser other = TestUser.register("secret1");
        // The nickname lets the list row and both detail screens be found by that text.
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"主页乙\"}", other.token());
        TestUser.call("/user/follow.api", "{\"userid\":\"" + other.userid() + "\"}", me.token());
        android.os.Bundle id = new android.os.Bundle();
        id.putString("ID", me.userid());
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FollowActivity.class).putExtras(id);
        FollowActivity follows = Host.start(FollowActivity.class, intent);
        final FollowBinding list = TestUser.binding(follows);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(list.followList).contains("主页乙");
            }
        }));
        // Only one user is followed, so child 0 is that user's row, and performItemClick at
        // position 0 opens it.
        View row = list.followList.getChildAt(0);
        list.followList.performItemClick(row, 0, 0);
        final UserDetailActivity detail = (UserDetailActivity) Host.follow();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(detail.getWindow().getDecorView()).contains("主页乙");
            }
        }));
        // listHeaderView holds the info part with the personal data entry; headerView, read below,
        // holds the follow button.
        UserDetailHeaderView info = ReflectionHelpers.getField(detail, "listHeaderView");
        TestUser.tap(ReflectionHelpers.<UserDetailHeaderBinding>getField(info, "binding").personalDataLayout);
        final PersonalDetailActivity profile = (PersonalDetailActivity) Host.follow();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(profile.getWindow().getDecorView()).contains("主页乙");
            }
        }));
        UserDetailHeadView head = ReflectionHelpers.getField(detail, "headerView");
        HeadUserDetailBinding b = head.getmBinding();
        // The first tap unfollows, since the follow was made through the API above. Each change is
        // confirmed at the backend, not on screen.
        TestUser.tap(b.followButton);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !following(me, other);
            }
        }));
        // A second tap on the same binding must follow again, so the button keeps working after
        // its state flips.
        TestUser.tap(b.followButton);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return following(me, other);
            }
        }));
    }

    @Test
    public void pagingGoesOnAfterAFailedPage() {
        final TestUser me = TestUser.register("secret1").signIn();
        final TestUser other = TestUser.register("secret1");
        // Five posts make the size of the first load a known number.
        for (int i = 0; i < 5; i++) {
            TestUser.call("/saying/new.api", "{\"content\":\"第" + i + "条\"}", other.token());
        }
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("userid", other.userid());
        UserDetailActivity detail = Host.start(UserDetailActivity.class, intent);
        final UserDetailState model = ReflectionHelpers.getField(detail, "model");
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return model.detail.timeline.size() == 5;
            }
        }));
        UserDetailPresenter presenter = ReflectionHelpers.getField(detail, "presenter");
        TestUser.call("/bl/add.api", "{\"userid\":\"" + me.userid() + "\"}", other.token());
        // The scroll listener is called directly, as a scroll to the bottom would call it, to
        // request the next page.
        presenter.scrollListener.onScrollToBottom();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // String.valueOf turns a missing toast into the text null, so the wait keeps
                // polling instead of throwing.
                return String.valueOf(TestUser.latestToast()).contains("拉黑");
            }
        }));
        TestUser.call("/bl/release.api", "{\"userid\":\"" + me.userid() + "\"}", other.token());
        presenter.scrollListener.onScrollToBottom();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than five items means the failed page did not stop paging and the next
                // request appended to the list.
                return model.detail.timeline.size() > 5;
            }
        }));
    }
}
