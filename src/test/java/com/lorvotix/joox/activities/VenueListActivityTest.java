/*
 * Robolectric tests of the venue list on a phone-sized screen. setUp logs in and opens venues from
 * the event screen; fixInAustin grants location and simulates a GPS fix in Austin, after which
 * venues load. shown reads every venue held by the adapter, including rows off screen, and type
 * opens the search view and enters a query. The tests cover the first page of 100 venues, the next
 * page loaded by lifting a finger at the end of the list, searching with no extra page past the
 * matches, and opening a venue page from a list row or a trending card.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.VenueAdapter;
import com.lorvotix.joox.fragments.ArtistDetailFragment;
import com.lorvotix.joox.models.Venue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A phone's screen: the list below the trending carousel has room for a few venue cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VenueListActivityTest {
    /**
     * All three are set again in setUp for each test.
     */
    private Host host;
    private VenueListActivity venues;
    private RecyclerView list;

    @Before
    public void setUp() {
        host = new Host();
        host.logIn("fan@joox.test", "secret1").findViewById(R.id.venues).performClick();
        venues = host.await(VenueListActivity.class);
        list = venues.findViewById(R.id.venue_list);
    }

    /** Grants the location permission and gives the fix, in Austin. */
    private void fixInAustin() {
        // The permission is answered before the fix, so the screen can listen for location by the
        // time the fix is sent.
        host.answerPermissions(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2672);
        fix.setLongitude(-97.7431);
        // The shadow location manager hands the fix to the listeners registered with it.
        shadowOf((LocationManager) venues.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Venues load only after the fix, so the adapter stays empty until then.
        host.await(() -> list.getAdapter().getItemCount() > 0);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        // The adapter's data is used rather than views, because find sees only rows that are
        // shown.
        for (Venue venue : ((VenueAdapter) list.getAdapter()).getVenues()) names.add(venue.getName());
        return names;
    }

    private void type(String text) {
        SearchView search = (SearchView) ((Toolbar) venues.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Opening the search view first lets the typed query take effect.
        search.setIconified(false);
        ((TextView) search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null))).setText(text);
        host.settle();
    }

    @Test
    public void venuesNearTheFixThenTheNextPageThenSearch() {
        fixInAustin();
        ViewPager trending = venues.findViewById(R.id.trending_pager_list);
        assertEquals(5, trending.getAdapter().getCount());
        // The first page holds 100 venues; Lakeside Arena is not among them.
        assertEquals(100, list.getAdapter().getItemCount());
        assertNotNull(find(trending, "Riverside Hall"));
        assertNotNull(find(list, "Riverside Hall"));
        assertFalse(shown().contains("Lakeside Arena"));

        list.scrollToPosition(99);
        host.settle();
        // A finger lifted at the last row starts the next-page load after a one-second wait, which
        // idleFor runs through.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next page adds two venues to the 100 already shown instead of replacing them, and
        // Lakeside Arena comes last, at index 101.
        host.await(() -> list.getAdapter().getItemCount() == 102);
        assertEquals("Lakeside Arena", shown().get(101));

        type("lake");
        host.await(() -> shown().equals(Arrays.asList("Lakeside Arena")));
        // The trending carousel hides while a search is active.
        assertEquals(View.GONE, trending.getVisibility());
        // Lifting the finger at the end of the matches pages in nothing.
        type("stage 5");
        host.await(() -> shown().size() == 11);
        list.scrollToPosition(10);
        host.settle();
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // requestInProgress is read by reflection to know the paging attempt has finished before
        // the count is checked.
        host.await(() -> !ReflectionHelpers.<Boolean>getField(venues, "requestInProgress"));
        assertEquals(11, shown().size());
        type("");
        // Clearing the query brings back the 100 venues of the first page and the carousel.
        host.await(() -> shown().size() == 100);
        assertEquals(View.VISIBLE, trending.getVisibility());
    }

    @Test
    public void tappingAVenueOrATrendingVenueOpensItsPage() {
        fixInAustin();
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // A venue opens in the same ArtistDetailFragment that artists use.
        host.await(() -> venues.getFragmentManager().findFragmentById(R.id.container) instanceof ArtistDetailFragment);
        View page = venues.getFragmentManager().findFragmentById(R.id.container).getView();
        ((TabLayout) page.findViewById(R.id.data_tab_layout)).getTabAt(1).select();
        // The second tab of the venue page lists an event, Velvet Hours, and the type label Venue.
        host.await(() -> find(page, "Venue") != null && find(page, "Velvet Hours") != null);
        assertEquals("Riverside Hall", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // Back closes the venue page so the carousel can be used again.
        venues.onBackPressed();
        host.settle();
        ViewPager trending = venues.findViewById(R.id.trending_pager_list);
        trending.setCurrentItem(1);
        // Lakeside Arena's card is on the second trending page, which is brought into view first.
        host.settle();
        ((View) find(trending, "Lakeside Arena").getParent()).findViewById(R.id.artist_avatar).performClick();
        host.await(() -> venues.getFragmentManager().findFragmentById(R.id.container) instanceof ArtistDetailFragment);
        assertEquals("Lakeside Arena", ((TextView) venues.getFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.title)).getText().toString());
    }
}
