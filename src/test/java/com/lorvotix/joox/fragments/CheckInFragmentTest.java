/*
 * Robolectric tests of checking in at an event from its detail page, on a tall phone screen. setUp
 * logs in, grants location and gives a fix in Austin. checkIn opens the event on a given list row,
 * taps its check-in button, gives the fix again once the check-in screen is up, taps the Check In
 * bar and returns the title of the dialog that follows. One test checks that a check-in at the
 * near, soon event is stored, and the other that the far event and the later event are both
 * refused with nothing stored.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.EventListActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.StubServer;

/** The user is in Austin, by Riverside Hall, where events 31 (in an hour) and 32 (in two days) are; 33 is in Dallas. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CheckInFragmentTest {
    private Host host;
    private EventListActivity events;

    @Before
    public void setUp() {
        host = new Host();
        events = host.logIn("fan@joox.test", "secret1");
        host.answerPermissions(true);
        EventListActivityTest.fix(30.2672, -97.7431);
    }

    /** Opens the event on a row of the list (row 0 is the near-me header), checks in there and returns the dialog's title. */
    private String checkIn(int row) {
        // The All tab must have five child views before a row is opened, so row numbers point at
        // the expected events.
        host.await(() -> EventListActivityTest.tab(events, R.string.all).getChildCount() == 5);
        View detail = EventDetailFragmentTest.open(host, events, row);
        detail.findViewById(R.id.checkInButton).performClick();
        host.await(() -> events.getFragmentManager().findFragmentById(R.id.container) instanceof CheckInFragment);
        // The fix is sent again while the check-in screen is shown, so a location arrives for that
        // screen.
        EventListActivityTest.fix(30.2672, -97.7431);
        host.settle();
        ViewGroup checkIn = (ViewGroup) events.getFragmentManager().findFragmentById(R.id.container).getView();
        // The dialog record is cleared first, so the dialog returned is the one this tap opened
        // and not one from an earlier check-in.
        ShadowAlertDialog.reset();
        checkIn.getChildAt(2).performClick(); // the "Check In" bar
        host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void checkingInAtTheVenueAroundShowTimeIsRecorded() {
        // Row 1 is event 31, near and within the hour, so the check-in is stored for user 1.
        assertEquals("Checked in", checkIn(1));
        assertTrue(StubServer.state().checkins.stream().anyMatch(c -> c.userId == 1 && c.eventId == 31));
    }

    @Test
    public void farFromTheVenueOrAtTheWrongTimeTheCheckInIsRefused() {
        // Row 3 is event 33 in Dallas, refused for distance.
        assertEquals("Too far away", checkIn(3));
        events.onBackPressed();
        // Two back presses return to the event list before the next row is opened.
        events.onBackPressed();
        host.settle();
        // Row 2 is event 32 at the same venue, two days away, refused for timing.
        assertEquals("Wrong time", checkIn(2));
        assertTrue(StubServer.state().checkins.stream().noneMatch(c -> c.userId == 1));
    }
}
