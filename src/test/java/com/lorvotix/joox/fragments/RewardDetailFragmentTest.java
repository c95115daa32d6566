/*
 * Tests the reward detail reached from the rewards list, using helpers from other tests:
 * openRewards opens the list, openDetail opens a named reward, find locates a view by its text and
 * tap clicks it. The local await waits until every given text appears in the detail. Each test
 * opens one or more details and checks the promotion progress, the share and promote actions, and
 * how the detail behaves when the stub server's state changes between openings.
 */
package com.lorvotix.joox.fragments;

import static com.lorvotix.joox.activities.RewardsListActivityTest.tap;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.activities.ArtistPromoteActivity;
import com.lorvotix.joox.activities.ArtistRewardActivityTest;
import com.lorvotix.joox.activities.EventPromoteActivity;
import com.lorvotix.joox.activities.RewardsListActivity;
import com.lorvotix.joox.activities.RewardsListActivityTest;
import com.lorvotix.joox.models.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RewardDetailFragmentTest {
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own host.
     */
    private final Host host = new Host();

    private RewardsListActivity rewards;

    /**
     * Returns the detail once find matches every text in it, so calls can be chained; with no
     * texts the condition holds at once.
     */
    private View await(View detail, String... texts) {
        host.await(() -> {
            for (String text : texts) if (find(detail, text) == null) return false;
            return true;
        });
        return detail;
    }

    @Test
    public void promotionShowsTheProgressSharesTheInviteAndLeadsToPromotingTheArtist() {
        rewards = RewardsListActivityTest.openRewards(host);
        View detail = await(ArtistRewardActivityTest.openDetail(host, rewards, "Acoustic session"), "Northern Lights", "1 promotion(s) left to earn this reward", "0 of 1 promotions",
                "Invite 3 friends", "0 of 3 friends invited");

        tap(detail, "Invite 3 friends");
        host.settle();
        // The share is not really started: the host records the intent, and the last one recorded
        // is the share.
        Intent share = host.notStarted.get(host.notStarted.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The invite link points at the stub server on a local port that varies between runs,
        // hence the pattern.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("https://127\\.0\\.0\\.1:\\d+/invite/1"));

        tap(detail, "Promote the Artist");
        ArtistPromoteActivity promote = host.await(ArtistPromoteActivity.class);
        assertNotNull(find(promote.findViewById(android.R.id.content), "Northern Lights"));
    }

    @Test
    public void aPromotionEndedSinceTheListLoadedLeavesTheDetailAsLaidOut() {
        rewards = RewardsListActivityTest.openRewards(host);
        // The server no longer knows the promotion, so the detail's status request fails.
        StubServer.state().reward(44).promotion = null;
        ArtistRewardActivityTest.openDetail(host, rewards, "Front row upgrade");
        // The failing detail is left before the other reward is opened.
        rewards.onBackPressed();
        // The reward opened next is asked for after that status, so it answers later.
        await(ArtistRewardActivityTest.openDetail(host, rewards, "Acoustic session"), "1 promotion(s) left to earn this reward");
    }

    @Test
    public void eventPromotionLeadsToPromotingTheEventAndAnEarnedRewardShowsComplete() {
        rewards = RewardsListActivityTest.openRewards(host);
        View detail = await(ArtistRewardActivityTest.openDetail(host, rewards, "Front row upgrade"), "2 promotion(s) left to earn this reward", "0 of 2 promotions");
        // An event promotion has no invite step, unlike the artist promotion above.
        assertNull(find(detail, "Invite Friends"));
        tap(detail, "Promote");
        EventPromoteActivity promote = host.await(EventPromoteActivity.class);
        assertNotNull(find(promote.findViewById(android.R.id.content), "Velvet Hours"));
        // The event handed to the promote screen is event 32, read from the intent extra.
        assertEquals(32, ((Event) promote.getIntent().getSerializableExtra("event_key")).getSongKickId());

        // Once the fan has promoted the show twice, the server counts the reward earned.
        promote.onBackPressed();
        rewards.onBackPressed();
        host.settle();
        // The order for user 1 and reward 44 is added only after both screens are closed, so the
        // reopened detail is the one that sees it.
        State.Order earned = new State.Order();
        earned.userId = 1;
        earned.rewardId = 44;
        StubServer.state().orders.add(earned);
        await(ArtistRewardActivityTest.openDetail(host, rewards, "Front row upgrade"), "Reward earned");
    }
}
