/*
 * Tests the song detail screen reached from the song list and from an artist's page. open finds a
 * song's card under a given root, taps it, and waits for a new fragment of the wanted type to take
 * the container and get its view; card and text read views by id. The tests check the detail's
 * info and backers tab, that a backer tapped just before leaving opens no profile, and that liking
 * updates both the button and the stub server.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.RewardsListActivityTest;
import com.lorvotix.joox.activities.SongListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.StubServer;

/** A tall screen, so the song list shows all five songs at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SongDetailFragmentTest {
    private Host host;
    private SongListActivity songs;

    @Before
    public void setUp() {
        host = new Host();
        songs = host.openSongs();
    }

    /** The card of this song in the first song list under root, or null. */
    private static View card(View root, String name) {
        // Only laid-out children are scanned, so a song scrolled off screen is not found; the tall
        // screen keeps all five in view.
        RecyclerView list = root.findViewById(R.id.song_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.song_name_text)).getText().toString())) return card;
        }
        return null;
    }

    private Fragment top() {
        return songs.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the song's card under root once it shows and returns the screen that opens. */
    private <T extends Fragment> T open(View root, String name, Class<T> screen) {
        // Without the earlier fragment to compare against, a fragment of the expected class
        // already on top would satisfy the wait before the tap took effect.
        Fragment before = top();
        host.await(() -> card(root, name) != null);
        card(root, name).findViewById(R.id.clickable_layout).performClick();
        // The view is awaited too, because a newly added fragment has none until it is created.
        host.await(() -> top() != before && screen.isInstance(top()) && top().getView() != null);
        return screen.cast(top());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowInfoAndBackersFromTheListAndFromTheArtistPage() {
        // The decor view covers the whole activity, so the first song_list found there is the list
        // screen's.
        View details = open(songs.getWindow().getDecorView(), "Blue Smoke", SongDetailFragment.class).getView();
        assertEquals("Blue Smoke", text(details, R.id.song_name));
        assertEquals("Velvet Hours", text(details, R.id.artist_name));
        assertEquals("Recorded live.", text(details, R.id.mDescriptionView));
        ((TabLayout) details.findViewById(R.id.data_tab_layout)).getTabAt(1).select();
        RecyclerView backers = details.findViewById(R.id.list);
        // The backers load when the second tab is selected.
        host.await(() -> backers.getChildCount() == 1);
        assertEquals("Sam Rivers", text(backers, R.id.name_view));

        // The artist row opens the artist's page over the song, and that page has its own song
        // list.
        details.findViewById(R.id.artist_layout).performClick();
        host.await(() -> top() instanceof ArtistDetailFragment && top().getView() != null);
        details = open(top().getView(), "Late Set", SongDetailFragment.class).getView();
        assertEquals("Late Set", text(details, R.id.song_name));
        assertEquals("The last song.", text(details, R.id.mDescriptionView));
        assertEquals(View.VISIBLE, details.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void aBackerTappedJustBeforeLeavingTheSongOpensNoProfile() {
        View details = open(songs.getWindow().getDecorView(), "Blue Smoke", SongDetailFragment.class).getView();
        ((TabLayout) details.findViewById(R.id.data_tab_layout)).getTabAt(1).select();
        host.await(() -> ArtistDetailFragmentTest.find(details, "Sam Rivers") != null);
        RewardsListActivityTest.tap(details, "Sam Rivers");
        // Back is pressed before the answer for the backer's profile arrives.
        songs.onBackPressed();
        // The song opened next is asked for after the backer's profile, so it answers later.
        open(songs.getWindow().getDecorView(), "First Light", SongDetailFragment.class);
        host.settle();
        // The songs screen stays on top, showing that the late answer for the left song's backer
        // starts no profile screen.
        assertSame(songs, host.top());
    }

    @Test
    public void likingASongShowsItLikedAndTheServerCountsIt() {
        TextView like = open(songs.getWindow().getDecorView(), "First Light", SongDetailFragment.class).getView().findViewById(R.id.like_button);
        assertEquals("Like", like.getText().toString());
        like.performClick();
        host.await(() -> "Liked".equals(like.getText().toString()));
        assertTrue(like.isActivated());
        assertTrue(StubServer.state().liked(1, "song-21"));
        // The stub then counts two likes for song-21, this user's among them.
        assertEquals(2, StubServer.state().likes.stream().filter(l -> l.item.equals("song-21")).count());
    }
}
