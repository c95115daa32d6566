/*
 * Robolectric tests of the artist detail page opened from the artist list, with a shared find
 * helper that other tests import. find searches shown views depth-first for a text view with exact
 * text, and await hands host.await a check that every given text is found under a root. One test
 * walks the header, bio, tabs, website link and photo gallery; the other two tap a fan on the FANS
 * tab, once leaving before the profile opens and once reaching the profile of a friend.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ArtistListActivity;
import com.lorvotix.joox.activities.ArtistListActivityTest;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.activities.RewardsListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistDetailFragmentTest {
    private final Host host = new Host();

    /** The shown view under root that reads text, or null. */
    public static View find(View root, String text) {
        // A hidden view and its whole subtree are skipped, so text on unselected tabs or gone
        // views never matches.
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        // The instanceof check in the loop condition makes a plain view end the search at once;
        // children are searched in order, so the first match in depth-first order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void await(View root, String... texts) {
        host.await(() -> {
            // One missing text fails the whole check, so the page must show every text at the same
            // time.
            for (String text : texts) if (find(root, text) == null) return false;
            return true;
        });
    }

    @Test
    public void artistPageShowsHeaderBioTabsAndPhotos() {
        ArtistListActivity artists = ArtistListActivityTest.openArtists(host);
        host.await(() -> ArtistListActivityTest.names(artists).size() == 3);
        // The artist at list position 1 is tapped, and its page is the returned fragment's view.
        View page = ArtistListActivityTest.tap(host, artists, 1).getView();
        await(page, "Northern Lights", "Artist", "2", "SONGS", "EVENTS", "REWARDS", "FANS", "First Light", "Night Drive");

        TabLayout tabs = page.findViewById(R.id.data_tab_layout);
        tabs.getTabAt(1).select();
        await(page, "Riverside Hall, Austin, TX");
        tabs.getTabAt(2).select();
        await(page, "Signed poster", "Backstage pass", "80");
        tabs.getTabAt(3).select();
        await(page, "Sam Rivers", "Fan One");

        ((ViewPager) page.findViewById(R.id.header_pager)).setCurrentItem(1);
        // The second header page holds the bio, genre and home town.
        await(page, "Rock band from Austin.", "Rock", "Austin, TX");
        find(page, "Visit website").performClick();
        host.settle();
        // The website tap starts no activity; the intent is the newest one recorded in
        // host.notStarted.
        Intent site = host.notStarted.get(host.notStarted.size() - 1);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://northern-lights.example", site.getDataString());

        ((ViewPager) page.findViewById(R.id.header_pager)).setCurrentItem(0);
        ((View) page.findViewById(R.id.circle_img).getParent()).performClick();
        // Tapping the avatar's parent replaces the page with the photo grid in the same container.
        host.settle();
        ArtistPhotoFragment photos = (ArtistPhotoFragment) artists.getFragmentManager().findFragmentById(R.id.container);
        RecyclerView grid = photos.getView().findViewById(R.id.grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The full-size photo counts as open only once it is visible and has a drawable.
        host.await(() -> photos.binding.fullPhoto.getVisibility() == View.VISIBLE && photos.binding.fullPhoto.getDrawable() != null);

        // Back closes the full-size photo first, then the grid.
        View back = photos.binding.toolbar.getChildAt(0);
        back.performClick();
        host.settle();
        assertEquals(View.GONE, photos.binding.fullPhoto.getVisibility());
        // The second back press leaves the grid and brings the artist page back.
        back.performClick();
        host.settle();
        assertTrue(artists.getFragmentManager().findFragmentById(R.id.container) instanceof ArtistDetailFragment);
    }

    /** Taps the fan Sam Rivers on the FANS tab of Northern Lights and returns the artist list. */
    private ArtistListActivity tapSamRivers() {
        ArtistListActivity artists = ArtistListActivityTest.openArtists(host);
        host.await(() -> ArtistListActivityTest.names(artists).size() == 3);
        View page = ArtistListActivityTest.tap(host, artists, 1).getView();
        ((TabLayout) page.findViewById(R.id.data_tab_layout)).getTabAt(3).select();
        await(page, "Sam Rivers");
        // The fan's name is not tappable itself, so RewardsListActivityTest.tap climbs to the
        // nearest parent that is.
        RewardsListActivityTest.tap(page, "Sam Rivers");
        return artists;
    }

    @Test
    public void aFanTappedJustBeforeLeavingTheArtistOpensNoProfile() {
        ArtistListActivity artists = tapSamRivers();
        // Back is pressed right after the fan tap, before the profile has opened.
        artists.onBackPressed();
        // The artist opened next is asked for after the fan's profile, so it answers later.
        await(ArtistListActivityTest.tap(host, artists, 0).getView(), "SONGS");
        // The artist list is still on top, so the fan's profile never opened even though its
        // answer came first.
        assertSame(artists, host.top());
    }

    @Test
    public void aFanWhoIsMyFriendOpensAsMyFriend() {
        tapSamRivers();
        ProfileActivity profile = host.await(ProfileActivity.class);
        // The profile is settled before its fragment's view is read.
        host.settle();
        View theirs = profile.getFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("Sam Rivers", ((TextView) theirs.findViewById(R.id.textView6)).getText().toString());
        TextView button = (TextView) ((ViewGroup) theirs.findViewById(R.id.friend_action_container)).getChildAt(0);
        // The first button in the friend actions reads Remove friend, which marks Sam Rivers as
        // the user's friend.
        assertEquals("Remove friend", button.getText().toString());
    }
}
