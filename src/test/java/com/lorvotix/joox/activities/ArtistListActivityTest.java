/*
 * Drives the artist list screen as a user would and exports helpers that other screen tests reuse.
 * openArtists logs in through Host, waits until ActiveAndroid's cache holds the fetched artists,
 * then opens Artists from the drawer. names reads the list adapter, and tap opens an
 * ArtistDetailFragment in the screen's container. The test checks the name and fans sort tabs and
 * the trending pager. It also checks that a quick run of search keystrokes settles on the last
 * query's results, and that opening a result shows its page.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ArtistListAdapter;
import com.lorvotix.joox.data.ArtistDataModel;
import com.lorvotix.joox.fragments.ArtistDetailFragment;
import com.lorvotix.joox.models.Artist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArtistListActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts from its own Host.
     */
    private final Host host = new Host();

    /** Logs in and opens Artists from the drawer once the app has cached the artist list it fetched at start. */
    public static ArtistListActivity openArtists(Host host) {
        host.logIn("fan@joox.test", "secret1");
        // Without this wait the drawer could open Artists before the start-up fetch is cached, and
        // the list would start empty.
        host.await(() -> !new Select().from(ArtistDataModel.class).execute().isEmpty());
        host.top().findViewById(R.id.artists).performClick();
        // Blocks until an ArtistListActivity is on top and returns that instance.
        return host.await(ArtistListActivity.class);
    }

    public static List<String> names(ArtistListActivity screen) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's artists rather than the drawn rows, so the order is the adapter's
        // and rows scrolled off screen still count.
        for (Artist artist : ((ArtistListAdapter) ((RecyclerView) screen.findViewById(R.id.artist_list)).getAdapter()).getArtists()) names.add(artist.getName());
        return names;
    }

    /** Opens the page of the artist at that place in the list. */
    public static ArtistDetailFragment tap(Host host, ArtistListActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.artist_list);
        // findViewHolderForAdapterPosition is null for a position that isn't laid out, so the row
        // is scrolled to and the layout settled before its first child is clicked.
        list.scrollToPosition(position);
        host.settle();
        ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
        host.await(() -> screen.getFragmentManager().findFragmentById(R.id.container) instanceof ArtistDetailFragment);
        return (ArtistDetailFragment) screen.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void cachedArtistsSortedByNameOrFansSearchedByNameAndOpened() {
        ArtistListActivity artists = openArtists(host);
        // The list fills asynchronously, so its contents are read only once all three artists are
        // present.
        host.await(() -> names(artists).size() == 3);
        // Tab 0 orders by name: Neon Parade, Northern Lights, Velvet Hours.
        assertEquals(Arrays.asList("Neon Parade", "Northern Lights", "Velvet Hours"), names(artists));
        ViewPager trending = artists.findViewById(R.id.trending_pager_list);
        assertEquals(3, trending.getAdapter().getCount());
        assertNotNull(find(trending, "Northern Lights"));
        TabLayout tabs = artists.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Tab 1 orders by fans and puts Northern Lights first.
        host.await(() -> names(artists).equals(Arrays.asList("Northern Lights", "Neon Parade", "Velvet Hours")));
        tabs.getTabAt(0).select();
        host.await(() -> names(artists).get(0).equals("Neon Parade"));

        // A quick typist: the search for "n" is still running when "no" is typed.
        SearchView search = (SearchView) ((Toolbar) artists.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // Expanding the search view puts its text field into the view tree.
        search.setIconified(false);
        // The platform's text field has no id in the app's R, so it is looked up by name.
        TextView query = search.findViewById(search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        query.setText("n");
        query.setText("no");
        // "no" occurs in Northern Lights but not in Neon Parade or Velvet Hours, so this list
        // shows that a late answer for "n" did not overwrite it.
        host.await(() -> names(artists).equals(Arrays.asList("Northern Lights")));
        assertTrue(artists.findViewById(R.id.artist_list).isShown());
        assertFalse(trending.isShown());

        // In the filtered list, position 0 is the only match, Northern Lights.
        tap(host, artists, 0);
        assertEquals("Northern Lights", ((TextView) artists.findViewById(R.id.container).findViewById(R.id.title)).getText().toString());
    }
}
