/*
 * Checks the event detail screen opened from the events list. setUp logs Fan One in and answers
 * permission requests with false. open taps a row of the "all" tab and returns the detail view,
 * and text flattens a view tree into one "|"-joined string for the assertions to compare; both
 * helpers are public and static for use from other tests. Follow taps and map taps are checked on
 * the screen and on the stub server's state or on the last intent the host recorded as not
 * started.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.EventListActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EventDetailFragmentTest {
    private Host host;
    private EventListActivity events;

    @Before
    public void setUp() {
        host = new Host();
        events = host.logIn("fan@joox.test", "secret1");
        host.answerPermissions(false);
    }

    /** Taps a row of the "all" tab and returns the detail screen that opens over the list. */
    public static View open(Host host, EventListActivity events, int row) {
        // Waits until the tab has laid out more than row children, so getChildAt(row) is not null.
        host.await(() -> EventListActivityTest.tab(events, R.string.all).getChildCount() > row);
        View card = EventListActivityTest.tab(events, R.string.all).getChildAt(row);
        ((ViewGroup) card).getChildAt(1).performClick();
        // The detail is added over the list in the container, and the wait lasts until the
        // container holds an EventDetailFragment.
        host.await(() -> events.getFragmentManager().findFragmentById(R.id.container) instanceof EventDetailFragment);
        return events.getFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The texts a screen shows, in layout order. */
    public static String text(View view) {
        // A TextView gives its own text, even an empty one, and any other view that is not a group
        // gives "". A group joins the non-empty texts of its children in child order with "|",
        // recursing, so a row with TextViews "2", "" and "Rock" gives "2|Rock".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder b = new StringBuilder();
        // The instanceof test in the loop condition keeps the cast from running on a view that is
        // not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = text(((ViewGroup) view).getChildAt(i));
            if (!t.isEmpty()) b.append(b.length() > 0 ? "|" : "").append(t);
        }
        return b.toString();
    }

    private TextView followButton(View detail) {
        // The follow button is the third child of the first artist card.
        ViewGroup card = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.artistList)).getChildAt(0);
        return (TextView) card.getChildAt(2);
    }

    @Test
    public void tappingAnEventShowsItsDetailsWithFriendsGoing() {
        View detail = open(host, events, 0);
        assertEquals("Northern Lights", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The event's start is in seconds, hence the factor of 1000 for Date; the US locale fixes
        // the month abbreviation the screen is expected to show.
        String date = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(StubServer.state().event(31).start * 1000));
        // Venue and date must be adjacent in layout order; the full flattened text serves as the
        // failure message.
        assertTrue(text(detail), text(detail).contains("Riverside Hall, Austin, TX|" + date));
        assertEquals("2|Northern Lights|Rock|Unfollow", text(detail.findViewById(R.id.artistList)));
        assertEquals("Sam Rivers|1|Silver", text(detail.findViewById(R.id.friendList)));
        // Google's map has no services here: it shows its notice in its place and draws no marker.
        EventDetailFragment fragment = (EventDetailFragment) events.getFragmentManager().findFragmentById(R.id.container);
        assertNotNull(((MapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getView());

        ((ViewGroup) detail.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        host.settle();
        // The toolbar's first child closes the detail, leaving the container empty.
        assertNull(events.getFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void followButtonUnfollowsAndFollowsTheArtistAgain() {
        TextView follow = followButton(open(host, events, 0));
        follow.performClick();
        host.await(() -> "Follow".equals(follow.getText().toString()));
        // After each toggle, the follow state is checked on the stub for user 1 and artist 11.
        assertFalse(StubServer.state().follows(1, 11));
        follow.performClick();
        host.await(() -> "Unfollow".equals(follow.getText().toString()));
        assertTrue(StubServer.state().follows(1, 11));
    }

    @Test
    public void mapTapAsksGoogleMapsForTheEventsPlace() {
        View detail = open(host, events, 2);
        ((View) detail.findViewById(R.id.map).getParent()).performClick();
        host.settle();
        // The last intent the host recorded as not started is the map request, and its geo URI and
        // target package are checked.
        Intent map = host.notStarted.get(host.notStarted.size() - 1);
        assertEquals("geo:32.7767,-96.797", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }
}
