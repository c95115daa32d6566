/*
 * Tests the event list's tabs (All, Today, This Month) and the near-me header that sits above each
 * tab's cards. tab finds a tab's fragment by its title through GenericViewPagerAdapter, and rows
 * renders each laid-out child through card. card turns a card into "artist @ venue" and the header
 * into the list of its own cards. fix feeds a location through Robolectric's shadow
 * LocationManager. The tall screen qualifier keeps every card laid out, because rows reads only
 * attached children.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.GenericViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import stub.backend.StubServer;

/** A tall screen, so every card of a tab is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EventListActivityTest {
    /**
     * These strings match the "artist @ venue" text that card builds.
     */
    static final String NORTHERN = "Northern Lights @ Riverside Hall, Austin, TX", VELVET = "Velvet Hours @ Riverside Hall, Austin, TX",
            NEON_DALLAS = "Neon Parade @ Lakeside Arena, Dallas, TX", NEON = "Neon Parade @ Riverside Hall, Austin, TX";
    private Host host;

    @Before
    public void setUp() {
        // Each test gets a fresh Host before it runs.
        host = new Host();
    }

    public static RecyclerView tab(EventListActivity events, int title) {
        // Each tab's fragment is looked up by its title string, and its root view is the
        // RecyclerView of cards.
        return (RecyclerView) ((GenericViewPagerAdapter<?>) events.binding.dataPager.getAdapter()).getFragment(events.getString(title)).getView();
    }

    /** Each row of a tab: an event card as "artist @ venue", the near-me header as its cards. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, which the tall screen makes all of
        // them.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(card(list.getChildAt(i)));
        return rows;
    }

    private static String card(View view) {
        // A child holding event_view_pager is the near-me header, and its pages are read as cards
        // recursively.
        if (view.findViewById(R.id.event_view_pager) != null) {
            ViewGroup pager = view.findViewById(R.id.event_view_pager);
            List<String> cards = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) cards.add(card(pager.getChildAt(i)));
            return "near me: " + cards;
        }
        // The artist's name is the first child of the view that holds the location text.
        TextView artist = (TextView) ((ViewGroup) view.findViewById(R.id.event_location).getParent()).getChildAt(0);
        return artist.getText() + " @ " + ((TextView) view.findViewById(R.id.event_location)).getText();
    }

    /** The device's location service reports a fix. */
    public static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix is stamped with the current time, so it reads as a recent location.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void tabsShowTheUpcomingEventsSoonestFirst() {
        // The server lists its events in reverse, the past one (Northern Lights in Dallas) among them.
        Collections.reverse(StubServer.state().events);
        EventListActivity events = host.logIn("fan@joox.test", "secret1");
        // With location refused, the All tab has no header and holds only event cards.
        host.answerPermissions(false); // so no near-me header
        host.await(() -> tab(events, R.string.all).getChildCount() > 0);
        // Despite the reversed server order, the cards come soonest first, and the past event is
        // absent.
        assertEquals(Arrays.asList(NORTHERN, VELVET, NEON_DALLAS, NEON), rows(tab(events, R.string.all)));
    }

    @Test
    public void nearMeHeaderShowsTheEventsWithinTheRadiusAboveTheList() {
        EventListActivity events = host.logIn("fan@joox.test", "secret1");
        host.answerPermissions(true);
        // With this fix, the header is expected to hold only the three Riverside Hall events.
        fix(30.2672, -97.7431);
        // 5 children are the header plus the four upcoming event cards.
        host.await(() -> tab(events, R.string.all).getChildCount() == 5);
        assertEquals(Arrays.asList("near me: " + Arrays.asList(NORTHERN, VELVET, NEON), NORTHERN, VELVET, NEON_DALLAS, NEON),
                rows(tab(events, R.string.all)));
    }

    /** The device's clock reads about noon: the show in an hour is today's, the one in 35 days another month's. */
    @Test
    public void todayAndThisMonthHoldOnlyTheEventsThatStartThen() {
        TimeZone zone = TimeZone.getDefault();
        // The new offset is 12 minus the current UTC hour, so local time is about noon. For
        // example, at 09:xx UTC the offset is +3 and local time is 12:xx. At 23:xx UTC it is -11,
        // still inside ZoneOffset's range.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            // Start times are in seconds here: 35 * 24 * 3600 moves event 35 thirty-five days
            // later.
            StubServer.state().events.stream().filter(e -> e.id == 35).findFirst().get().start += 35 * 24 * 3600;
            LocalDateTime now = LocalDateTime.now();
            // Whether Velvet Hours and Neon Parade in Dallas fall in this month depends on the
            // date, so the expected rows are computed. Velvet Hours counts if 50 hours on is still
            // this month, Dallas if 120 hours on is.
            boolean velvetThisMonth = now.plusHours(50).getMonth() == now.getMonth(), dallasThisMonth = now.plusHours(120).getMonth() == now.getMonth();
            EventListActivity events = host.logIn("fan@joox.test", "secret1");
            host.answerPermissions(true);
            fix(30.2672, -97.7431);
            host.await(() -> tab(events, R.string.all).getChildCount() == 5);
            // Today's tab holds 2 children: a header holding Northern Lights and its card.
            host.await(() -> tab(events, R.string.today).getChildCount() == 2);
            assertEquals(Arrays.asList("near me: " + Arrays.asList(NORTHERN), NORTHERN), rows(tab(events, R.string.today)));

            List<String> month = new ArrayList<>(Arrays.asList(NORTHERN));
            if (velvetThisMonth) month.add(VELVET);
            List<String> rows = new ArrayList<>(Arrays.asList("near me: " + month));
            // The header lists this month's nearby events, then the same events follow as cards.
            rows.addAll(month);
            // Dallas is added only to the cards, because it is outside the near-me radius.
            if (dallasThisMonth) rows.add(NEON_DALLAS);
            host.await(() -> tab(events, R.string.this_month).getChildCount() == rows.size());
            assertEquals(rows, rows(tab(events, R.string.this_month)));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
