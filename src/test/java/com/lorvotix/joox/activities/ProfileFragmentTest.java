/*
 * Robolectric tests of the profile screen. profileOf logs in and opens the user's own profile from
 * the drawer. top waits for the ProfileActivity and returns its container fragment's view. tabs
 * and list read the tab strip and the list behind a given tab. openFriend taps the single friend
 * and returns that friend's profile view. The tests check stats and tab counts, a friend's
 * profile, leaving before a tapped friend opens, and removing then re-adding a friend against the
 * stub state.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ListViewPagerAdapter;
import com.lorvotix.joox.fragments.ListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private Host host;

    @Before
    public void setUp() {
        // A fresh Host is made before each test.
        host = new Host();
    }

    private View profileOf(String email, String password) {
        host.logIn(email, password).findViewById(R.id.my_profile).performClick();
        return top();
    }

    private View top() {
        ProfileActivity activity = host.await(ProfileActivity.class);
        // Settling first means the container fragment is in place when it is read.
        host.settle();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tabs as "title count". */
    private static String tabs(View profile) {
        TabLayout tabs = profile.findViewById(R.id.data_tab_layout);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each custom tab view holds the count at child 0 and the title at child 1, and they
            // are written title first, for example "Following 2".
            ViewGroup tab = (ViewGroup) tabs.getTabAt(i).getCustomView();
            b.append(i > 0 ? ", " : "").append(((TextView) tab.getChildAt(1)).getText()).append(' ').append(((TextView) tab.getChildAt(0)).getText());
        }
        return b.toString();
    }

    private static RecyclerView list(View profile, int tab) {
        ViewPager pager = profile.findViewById(R.id.profile_data_pager);
        // The list is reached through the pager adapter's fragment for that page and its binding;
        // pages here are 1 for friends and 3 for jooxed songs.
        return ((ListFragment) ((ListViewPagerAdapter) pager.getAdapter()).getItem(tab)).binding.list;
    }

    /** Taps the only friend on a profile's friends tab and returns their profile. */
    private View openFriend(View profile) {
        RecyclerView friends = list(profile, 1);
        host.await(() -> friends.getChildCount() == 1);
        assertEquals("Fan One", text(friends.getChildAt(0), R.id.m_name_text));
        friends.getChildAt(0).findViewById(R.id.m_item_layout).performClick();
        // Wait until the top activity was started with profile_other_key, the extra that marks
        // someone else's profile.
        host.await(() -> host.top().getIntent().hasExtra("profile_other_key"));
        return top();
    }

    @Test
    public void myProfileShowsStatsAndTabsAndAFriendOpensTheirs() {
        View mine = profileOf("sam@joox.test", "secret2");
        // The rank arrives asynchronously, so waiting for "Silver" means the stats are loaded
        // before the plain asserts that follow.
        host.await(() -> "Silver".equals(text(mine, R.id.rank)));
        assertEquals("Sam Rivers", text(mine, R.id.textView6));
        assertEquals("620", text(mine, R.id.points_count));
        assertEquals("jooxd $5.0", text(mine, R.id.jooxed_amount));
        assertEquals("Following 2, Friends 1, Rewards 1, Jooxed 1", tabs(mine));
        ((TabLayout) mine.findViewById(R.id.data_tab_layout)).getTabAt(3).select();
        // The jooxed tab was selected first so its list gets laid out; afterwards tab 1 is
        // selected again so openFriend can read the friends list.
        RecyclerView jooxed = list(mine, 3);
        host.await(() -> jooxed.getChildCount() == 1);
        assertEquals("Blue Smoke", text(jooxed.getChildAt(0), R.id.mSongNameView));
        ((TabLayout) mine.findViewById(R.id.data_tab_layout)).getTabAt(1).select();

        View theirs = openFriend(mine);
        assertEquals("Fan One", text(theirs, R.id.textView6));
        // The friend's profile has only two tabs, and it shows the friend action container.
        assertEquals("Following 1, Friends 1", tabs(theirs));
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.friend_action_container).getVisibility());
    }

    @Test
    public void aFriendTappedJustBeforeLeavingTheProfileOpensNoProfile() {
        View mine = profileOf("sam@joox.test", "secret2");
        ((TabLayout) mine.findViewById(R.id.data_tab_layout)).getTabAt(1).select();
        RecyclerView friends = list(mine, 1);
        host.await(() -> friends.getChildCount() == 1);
        friends.getChildAt(0).findViewById(R.id.m_item_layout).performClick();
        // Back closes the profile, the last screen left since the drawer opened it.
        host.top().onBackPressed();
        // Lets the request started by the tap finish; top is then null because closing the profile
        // left no screen and no friend profile opened.
        host.awaitRequests();
        assertNull(host.top());
    }

    @Test
    public void removingAFriendThenAddingThemAgainSendsARequest() {
        View theirs = openFriend(profileOf("sam@joox.test", "secret2"));
        TextView button = (TextView) ((ViewGroup) theirs.findViewById(R.id.friend_action_container)).getChildAt(0);
        assertEquals("Remove friend", button.getText().toString());

        button.performClick();
        // The button turns into "Add friend" once the removal has gone through, and the stub no
        // longer records users 1 and 2 as friends.
        host.await(() -> "Add friend".equals(button.getText().toString()));
        assertFalse(StubServer.state().friends(1, 2));
        button.performClick();
        host.await(() -> button.getContext().getString(R.string.friendship_requested_text).equals(button.getText().toString()));
        // A second tap does not restore the friendship: it records a request for users 2 and 1 and
        // changes the label to the requested text.
        assertTrue(StubServer.state().has(StubServer.state().friendRequests, 2, 1));
    }
}
