/*
 * Checks promoting an artist from its page on both Facebook and Twitter. It reuses
 * ArtistListActivityTest to reach the page and EventPromoteActivityTest's helpers to answer
 * Facebook's login and Graph request. The Facebook SDK's background work is held in the shared
 * facebook list until those helpers run it. After both shares, the test reads the stub server's
 * promotions and user points. It then reopens promotion from the same page and expects both
 * buttons disabled and drawn in another colour.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebook;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebookAnswers;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.facebookGrants;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.promotes;
import static com.lorvotix.joox.activities.EventPromoteActivityTest.share;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.facebook.FacebookSdk;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArtistPromoteActivityTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        // The facebook list is static and shared with EventPromoteActivityTest, so it is emptied
        // before each test and then becomes the SDK's executor.
        facebook.clear();
        FacebookSdk.setExecutor(facebook::add);
    }

    @Test
    public void promotingAnArtistOnBothNetworksReturnsItsUsedPoints() throws Exception {
        ArtistListActivity artists = ArtistListActivityTest.openArtists(host);
        host.await(() -> ArtistListActivityTest.names(artists).size() == 3);
        // With the default name order, position 1 is Northern Lights.
        View page = ArtistListActivityTest.tap(host, artists, 1).getView();
        // Waits until the artist's details are on the page before promoting from it.
        host.await(() -> find(page, "First Light") != null);
        page.findViewById(R.id.artist_promote).performClick();
        ArtistPromoteActivity promote = host.await(ArtistPromoteActivity.class);
        // Records the enabled button's colour, which is compared with the used-up button at the
        // end.
        int enabled = ((ColorDrawable) promote.findViewById(R.id.facebook_promote).getBackground().getCurrent()).getColor();
        promote.findViewById(R.id.facebook_promote).performClick();
        // Settling lets the click queue Facebook's login intent, which facebookGrants answers.
        host.settle();
        facebookGrants(host, promote);
        facebookAnswers(host, "me/feed", "{id: '4242_1'}");
        host.await(() -> "Shared on Facebook".equals(ShadowToast.getTextOfLatestToast()));
        share(host, promote, R.id.twitter_promote, "Shared on Twitter");
        assertEquals(Arrays.asList("artist-11 1", "artist-11 0"), promotes());
        // The stub user's points are expected to be 150 plus 15 plus 10 after both shares.
        assertEquals(150 + 15 + 10, StubServer.state().user(1).points);

        // The artist's page keeps the returned details: promoting again offers neither network.
        promote.findViewById(R.id.back_button).performClick();
        host.await(() -> host.top() == artists);
        // The same page view is reused, so the promote screen opens with the details it kept from
        // the first round.
        page.findViewById(R.id.artist_promote).performClick();
        ArtistPromoteActivity again = host.await(ArtistPromoteActivity.class);
        assertFalse(again.findViewById(R.id.facebook_promote).isEnabled());
        assertFalse(again.findViewById(R.id.twitter_promote).isEnabled());
        // and the used-up buttons look it.
        assertNotEquals(enabled, ((ColorDrawable) again.findViewById(R.id.facebook_promote).getBackground().getCurrent()).getColor());
    }
}
