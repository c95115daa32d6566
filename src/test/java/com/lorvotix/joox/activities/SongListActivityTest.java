/*
 * Robolectric tests of the song list screen, run on a tall screen so every row is laid out at
 * once. setUp gives each test a new Host and opens the songs screen through it. texts collects one
 * text view's string from each attached child of a group, and shows hands host.await a check that
 * the song names read exactly as given. The tests cover the first order and the two sort tabs,
 * prefix search including typing faster than the answers arrive, and the genre filter panel with
 * its reset.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tall screen, so the song list shows all five songs at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SongListActivityTest {
    /**
     * Both fields are set again in setUp, so no test sees another test's screen.
     */
    private Host host;
    private SongListActivity songs;

    @Before
    public void setUp() {
        host = new Host();
        songs = host.openSongs();
    }

    /** The texts of the views with this id under each child of the group, in order. */
    private static List<String> texts(ViewGroup group, int id) {
        // Only children attached to the group are read, so for a RecyclerView this is the laid-out
        // rows and not the whole adapter, which is why the screen is tall.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // A child with no view of this id gives null here, and getText then throws, so every
            // child must carry the id.
            texts.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void shows(String... names) {
        // With no names the expected list is empty, which is how the test waits for a search that
        // matches nothing.
        host.await(() -> texts(songs.findViewById(R.id.song_list), R.id.song_name_text).equals(Arrays.asList(names)));
    }

    @Test
    public void songsComeFromTheCacheAndTheTabsOrderThem() {
        // The first list keeps the order the songs arrive in, not name order.
        shows("First Light", "Night Drive", "Blue Smoke", "Late Set", "Glow Up");
        // The detail line joins the artist's name and the song's length, as in "Northern Lights -
        // 3:34".
        assertEquals("Northern Lights - 3:34", texts(songs.findViewById(R.id.song_list), R.id.song_detail_text).get(0));
        ViewPager trending = songs.findViewById(R.id.song_view_pager);
        assertEquals(5, trending.getAdapter().getCount());
        // The most liked first; the card's title is the second child of its column.
        assertEquals("Glow Up", ((TextView) ((ViewGroup) ((ViewGroup) trending.getChildAt(0)).getChildAt(0)).getChildAt(1)).getText().toString());

        TabLayout tabs = songs.findViewById(R.id.tab_layout);
        // Tab 1 puts Glow Up, the first trending card, at the top.
        tabs.getTabAt(1).select();
        shows("Glow Up", "First Light", "Night Drive", "Blue Smoke", "Late Set");
        // Tab 0 sorts by name: Blue Smoke, First Light, Glow Up, Late Set, Night Drive.
        tabs.getTabAt(0).select();
        shows("Blue Smoke", "First Light", "Glow Up", "Late Set", "Night Drive");
    }

    @Test
    public void searchNarrowsTheListByNamePrefix() {
        shows("First Light", "Night Drive", "Blue Smoke", "Late Set", "Glow Up");
        // The screen is settled first, so the hidden empty text is checked after any pending
        // layout work.
        host.settle();
        assertEquals(View.GONE, songs.findViewById(R.id.empty_text).getVisibility());
        SearchView search = (SearchView) ((Toolbar) songs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // SearchView's inner views carry framework ids, so they are looked up by name; tapping the
        // search button also hides the screen title.
        search.findViewById(songs.getResources().getIdentifier("android:id/search_button", null, null)).performClick();
        assertEquals(View.GONE, songs.findViewById(R.id.title).getVisibility());
        TextView query = search.findViewById(songs.getResources().getIdentifier("android:id/search_src_text", null, null));

        // Typed quickly: the search for "G" has not answered yet when "Gl" clears the list.
        query.setText("G");
        // shows waits for Glow Up alone, so a late answer for "G" that filled the list again would
        // fail here.
        query.setText("Gl");
        shows("Glow Up");
        assertEquals("Neon Parade - 3:18", texts(songs.findViewById(R.id.song_list), R.id.song_detail_text).get(0));
        // The trending carousel stays hidden while a query is typed.
        assertEquals(View.GONE, songs.findViewById(R.id.viewpager_layout).getVisibility());
        query.setText("Zz");
        shows();
        host.await(() -> songs.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // Clearing the query brings back all five songs in name order and shows the carousel
        // again.
        query.setText("");
        shows("Blue Smoke", "First Light", "Glow Up", "Late Set", "Night Drive");
        assertEquals(View.VISIBLE, songs.findViewById(R.id.viewpager_layout).getVisibility());
    }

    @Test
    public void genreFilterShowsOnlyTheChosenGenresAndResetShowsAll() {
        shows("First Light", "Night Drive", "Blue Smoke", "Late Set", "Glow Up");
        Toolbar toolbar = songs.findViewById(R.id.toolbar);
        // The filter item does nothing until the genres have come: tap until the panel shows.
        host.await(() -> songs.findViewById(R.id.m_filter_button) != null || !toolbar.getMenu().performIdentifierAction(R.id.filter, 0));
        ListView genres = songs.findViewById(R.id.list);
        host.await(() -> texts(genres, R.id.text1).equals(Arrays.asList("Rock", "Jazz", "Pop")));

        // Positions 0 and 2 choose Rock and Pop, leaving Jazz out.
        genres.performItemClick(null, 0, 0);
        genres.performItemClick(null, 2, 0);
        host.settle();
        assertEquals(View.VISIBLE, genres.getChildAt(2).findViewById(R.id.selected_genre).getVisibility());
        songs.findViewById(R.id.m_filter_button).performClick();
        // Three songs remain, in name order, and the apply button is gone because applying closes
        // the panel.
        shows("First Light", "Glow Up", "Night Drive");
        assertEquals("Northern Lights - 3:07", texts(songs.findViewById(R.id.song_list), R.id.song_detail_text).get(2));
        assertNull(songs.findViewById(R.id.m_filter_button));

        // The filter item opens the panel again so that reset can be tapped.
        toolbar.getMenu().performIdentifierAction(R.id.filter, 0);
        host.settle();
        songs.findViewById(R.id.m_reset_view).performClick();
        // Reset brings back the first, unsorted order of all five songs.
        shows("First Light", "Night Drive", "Blue Smoke", "Late Set", "Glow Up");
    }
}
