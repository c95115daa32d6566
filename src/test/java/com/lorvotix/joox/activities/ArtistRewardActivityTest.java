/*
 * Tests the route from a reward's detail to the list of all that artist's rewards, and the redeem
 * screen reached from that list. openDetail taps a reward on the Rewards grid by its text and
 * waits for RewardDetailFragment in the container. It is also the way in for both tests. The first
 * test follows the artist link, waits for the list and the fan's 20 points, and opens a reward the
 * fan cannot afford. The second test opens a reward that has no event and follows the link twice,
 * from the grid's detail and from the artist list's own detail.
 */
package com.lorvotix.joox.activities;

import static com.lorvotix.joox.activities.RewardsListActivityTest.tap;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.RewardDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ArtistRewardActivityTest {
    private final Host host = new Host();

    /** Taps the reward on the Rewards grid and returns its detail once shown. */
    public static View openDetail(Host host, RewardsListActivity rewards, String name) {
        // RewardsListActivityTest.tap finds the view showing that text and clicks it.
        tap(rewards.findViewById(R.id.rewards_list), name);
        host.await(() -> rewards.getFragmentManager().findFragmentById(R.id.container) instanceof RewardDetailFragment);
        // Only reached once the await above holds, so the fragment is a RewardDetailFragment with
        // a view.
        return rewards.getFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void aRewardsDetailOpensAllTheArtistsRewards() {
        RewardsListActivity rewards = RewardsListActivityTest.openRewards(host);
        View detail = openDetail(host, rewards, "Front row upgrade");
        // The link's text names the artist and appears only once the detail has loaded.
        host.await(() -> find(detail, "View All Rewards for Velvet Hours") != null);
        tap(detail, "View All Rewards for Velvet Hours");

        ArtistRewardActivity artist = host.await(ArtistRewardActivity.class);
        View list = artist.findViewById(R.id.reward_list);
        // The private artistDetails field is not visible on screen, so it is read through
        // ReflectionHelpers. All four conditions must hold before the next tap.
        host.await(() -> find(list, "Tour T-shirt") != null && find(list, "Front row upgrade") != null
                && find(artist.findViewById(R.id.points_to_artist), "20") != null && ReflectionHelpers.getField(artist, "artistDetails") != null);
        // The title is the artist's name followed by "Rewards".
        assertEquals("Velvet Hours Rewards", ((TextView) artist.findViewById(R.id.title)).getText().toString());

        // The fan's 20 points with the artist are too few for the shirt.
        tap(list, "Tour T-shirt");
        // Tapping a reward in the artist's list starts RedeemableRewardActivity.
        RedeemableRewardActivity redeem = host.await(RedeemableRewardActivity.class);
        TextView button = redeem.findViewById(R.id.redeem_reward);
        // The fan's 20 points are too few for the shirt, so the button reads "Not Enough Points"
        // and is disabled.
        assertEquals("Not Enough Points", button.getText().toString());
        assertFalse(button.isEnabled());
        // The reserve count shows the reward's remaining stock as "10 LEFT".
        assertEquals("10 LEFT", ((TextView) redeem.findViewById(R.id.reserve_count)).getText().toString());
    }

    /** A reward for promoting the artist has no event: its detail still opens the artist's rewards, from either list. */
    @Test
    public void anArtistPromotionsDetailOpensTheArtistsRewards() {
        RewardsListActivity rewards = RewardsListActivityTest.openRewards(host);
        View detail = openDetail(host, rewards, "Acoustic session");
        host.await(() -> find(detail, "View All Rewards for Northern Lights") != null);
        tap(detail, "View All Rewards for Northern Lights");
        ArtistRewardActivity artist = host.await(ArtistRewardActivity.class);
        host.await(() -> find(artist.findViewById(R.id.reward_list), "Acoustic session") != null);
        assertEquals("Northern Lights Rewards", ((TextView) artist.findViewById(R.id.title)).getText().toString());

        tap(artist.findViewById(R.id.reward_list), "Acoustic session");
        // Inside ArtistRewardActivity, a tapped reward opens its detail in that activity's own
        // container.
        host.await(() -> artist.getFragmentManager().findFragmentById(R.id.container) instanceof RewardDetailFragment);
        View again = artist.getFragmentManager().findFragmentById(R.id.container).getView();
        host.await(() -> find(again, "View All Rewards for Northern Lights") != null);
        tap(again, "View All Rewards for Northern Lights");
        // Following the link again starts a second ArtistRewardActivity on top of the first rather
        // than reusing it.
        host.await(() -> host.top() != artist && host.top() instanceof ArtistRewardActivity);
    }
}
