/*
 * Robolectric test of promoting a song from its detail view on Facebook and Twitter. setUp empties
 * the static facebook task list shared with EventPromoteActivityTest and makes the Facebook SDK
 * add each task to that list instead of running it. The test opens the first song, shares it on
 * Facebook and then on Twitter, and checks the toasts, the song handed back to the song list, the
 * stub server's promote records and the user's points. A second Facebook share is then accepted by
 * Facebook but turned down by the server.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebook;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebookAnswers;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebookGrants;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.promotes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.FacebookSdk;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.SongDetailFragment;
import com.lorvotix.joox.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SongPromoteActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        // The list is static, so tasks left over from an earlier test would still be queued
        // without this.
        facebook.clear();
        // facebook::add works as an Executor, so SDK work waits in the list until the shared
        // helpers deal with it.
        FacebookSdk.setExecutor(facebook::add);
    }

    @Test
    public void promotingASongOnBothNetworksAndAgainOnFacebook() throws Exception {
        SongListActivity songs = host.openSongs();
        RecyclerView list = songs.findViewById(R.id.song_list);
        host.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The first song row is tapped through its clickable layout, which opens the song detail
        // in the container.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickable_layout).performClick();
        host.await(() -> songs.getFragmentManager().findFragmentById(R.id.container) instanceof SongDetailFragment);
        View detail = songs.findViewById(R.id.container);

        // The promote screen shares at once and closes with the answer.
        detail.findViewById(R.id.facebook_promote).performClick();
        SongPromoteActivity promote = host.await(SongPromoteActivity.class);
        facebookGrants(host, promote);
        facebookAnswers(host, "me/feed", "{id: '4242_1'}");
        host.await(() -> host.top() == songs);
        assertEquals("Shared on Facebook", ShadowToast.getTextOfLatestToast());
        // The song sent back in the result intent has no Facebook promote points left once the
        // share has gone through.
        assertEquals(0, ((Song) shadowOf(promote).getResultIntent().getSerializableExtra("song_key")).getArtistDetails().getFacebookPromotePoints());
        detail.findViewById(R.id.twitter_promote).performClick();
        // The Twitter share shows no promote screen to wait for, so the test waits for its toast
        // on the song list.
        host.await(() -> host.top() == songs && "Shared on Twitter".equals(ShadowToast.getTextOfLatestToast()));
        // One record for each network, in the order the shares were made.
        assertEquals(Arrays.asList("song-21 1", "song-21 0"), promotes());
        // User 1's points are expected to total 175.
        assertEquals(150 + 15 + 10, StubServer.state().user(1).points);

        // Facebook takes the same post again; the server does not.
        detail.findViewById(R.id.facebook_promote).performClick();
        host.await(SongPromoteActivity.class);
        facebookAnswers(host, "me/feed", "{id: '4242_2'}");
        host.await(() -> host.top() == songs && "You have already promoted this".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second share adds no record, so the count stays at two.
        assertEquals(2, promotes().size());
    }
}
