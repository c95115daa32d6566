/*
 * Tests the friend requests list opened from the friends tab of Fan One's own profile. setUp walks
 * from the drawer to the profile, selects the second tab, waits for the pending-request banner,
 * opens the requests list and checks its single row. Each test then taps accept or reject on that
 * row and checks the stub state and the emptied list.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.adapters.ListViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestsFragmentTest {
    private Host host;
    /**
     * The stub's state object, captured once so the tests can query friends and requests directly.
     */
    private State state;
    private RecyclerView requests;
    private View page;

    /** Fan One's profile, friends tab: the pending request from Alex, opened from the tab's header. */
    @Before
    public void setUp() {
        host = new Host();
        state = StubServer.state();
        host.logIn("fan@joox.test", "secret1").findViewById(R.id.my_profile).performClick();
        Activity profile = host.await(ProfileActivity.class);
        View mine = profile.getFragmentManager().findFragmentById(R.id.container).getView();
        ((TabLayout) mine.findViewById(R.id.data_tab_layout)).getTabAt(1).select();
        ViewPager pager = mine.findViewById(R.id.profile_data_pager);
        // The friends page is the pager adapter's second fragment, and its view is read from the
        // fragment rather than through the pager's children.
        View friends = ((ListViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The banner shows only once the requests are loaded, so it is awaited before the count is
        // read.
        host.await(() -> friends.findViewById(R.id.request_action_container).getVisibility() == View.VISIBLE);
        assertEquals("1 Friend Requests", ((TextView) friends.findViewById(R.id.request_count_view)).getText().toString());
        friends.findViewById(R.id.view_requests_button).performClick();
        host.settle();
        // Tapping view requests replaces the profile fragment in the same container; settle lets
        // that happen first.
        page = profile.getFragmentManager().findFragmentById(R.id.container).getView();
        requests = page.findViewById(R.id.list);
        host.await(() -> requests.getChildCount() == 1);
        assertEquals("Alex Moreno", ((TextView) requests.getChildAt(0).findViewById(R.id.m_name_text)).getText().toString());
    }

    @Test
    public void acceptingMakesThemFriends() {
        // The row's separator is hidden only on a row marked last.
        assertEquals(View.VISIBLE, requests.getChildAt(0).findViewById(R.id.m_actions_layout).getVisibility());
        requests.getChildAt(0).findViewById(R.id.m_accept_button).performClick();
        // Acceptance is confirmed by the stub recording users 1 and 3 as friends; the request is
        // then gone and the list shows its empty text.
        host.await(() -> state.friends(1, 3));
        assertTrue(state.friendRequests.isEmpty());
        assertEquals(0, requests.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void rejectingDropsTheRequest() {
        requests.getChildAt(0).findViewById(R.id.m_reject_button).performClick();
        host.await(() -> state.friendRequests.isEmpty());
        // Rejecting removes the request without creating the friendship.
        assertFalse(state.friends(1, 3));
        assertEquals(0, requests.getAdapter().getItemCount());
    }
}
