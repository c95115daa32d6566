package com.lorvotix.joox.activities;

import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsListActivityTest {
    private final Host host = new Host();

    /** Logs in and opens Rewards from the drawer once the drawer has the user's profile, which the screen is handed. */
    public static RewardsListActivity openRewards(Host host) {
        EventListActivity events = host.logIn("fan@joox.test", "secret1");
        host.await(() -> ((TextView) events.findViewById(R.id.profile_name)).getText().length() > 0);
        events.findViewById(R.id.rewards).performClick();
        RewardsListActivity rewards = host.await(RewardsListActivity.class);
        host.await(() -> grid(rewards).size() > 0);
        return rewards;
    }

    /** Taps the shown view that reads text, or the nearest of its parents that answers taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The names on the grid's reward cards, below the trending header. */
    static List<String> grid(RewardsListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rewards_list);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup card = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(0);
            names.add(((TextView) card.getChildAt(2)).getText().toString());
        }
        return names;
    }

    @Test
    public void trendingAndGridShowTheRewardsAndTheEndOfTheGridLoadsTheNextPage() {
        RewardsListActivity rewards = openRewards(host);
        List<String> all = new ArrayList<>();
        for (State.Reward reward : StubServer.state().rewards) all.add(reward.name);
        assertEquals(all.subList(0, 50), grid(rewards));
        ViewPager trending = rewards.findViewById(R.id.reward_view_pager);
        assertEquals(3, trending.getAdapter().getCount());
        for (String name : new String[]{"Digital album", "Sticker pack", "Backstage pass"}) assertNotNull(find(trending, name));

        // The user scrolls to the end and lifts the finger: a second later the next page replaces the grid.
        RecyclerView list = rewards.findViewById(R.id.rewards_list);
        ((View) list.getParent()).scrollTo(0, list.getHeight());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.await(() -> grid(rewards).equals(all.subList(50, 52)));
        assertEquals(3, trending.getAdapter().getCount());

        // A trending card opens its reward; the drawer's profile holds no points for an artist.
        tap(trending, "Digital album");
        RedeemableRewardActivity redeem = host.await(RedeemableRewardActivity.class);
        assertEquals("88 LEFT", ((TextView) redeem.findViewById(R.id.reserve_count)).getText().toString());
        assertEquals("Not Enough Points", ((TextView) redeem.findViewById(R.id.redeem_reward)).getText().toString());
    }
}
