/*
 * Checks the navigation drawer after Fan One logs in: its header shows the name, photo and unread
 * count, each item opens its screen, and logout returns to the tour. tap clicks an item on
 * whichever screen is on top and waits for the expected activity. The screens are therefore
 * visited in a chain, each opened from the one before.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ArtistListActivity;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.MessagesActivity;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.activities.RewardsListActivity;
import com.lorvotix.joox.activities.SongListActivity;
import com.lorvotix.joox.activities.TourActivity;
import com.lorvotix.joox.activities.VenueListActivity;
import com.lorvotix.joox.enums.PreferenceKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        host.logIn("fan@joox.test", "secret1");
    }

    /**
     * Returns the activity once it has started. The item is looked up on the current top screen,
     * so the drawer's views must exist on every screen in the chain.
     */
    private <T extends Activity> T tap(int item, Class<T> screen) {
        host.top().findViewById(item).performClick();
        return host.await(screen);
    }

    @Test
    public void drawerShowsTheUserAndOpensEachScreen() {
        Activity events = host.top();
        host.await(() -> "2".equals(((TextView) events.findViewById(R.id.messages_count)).getText().toString()));
        assertEquals("Fan One", ((TextView) events.findViewById(R.id.profile_name)).getText().toString());
        // The photo loads asynchronously, and only its presence is checked.
        host.await(() -> ((ImageView) events.findViewById(R.id.profile_image)).getDrawable() != null);

        tap(R.id.venues, VenueListActivity.class);
        tap(R.id.artists, ArtistListActivity.class);
        tap(R.id.messages, MessagesActivity.class);
        tap(R.id.rewards, RewardsListActivity.class);
        tap(R.id.songs, SongListActivity.class);
        ProfileActivity profile = tap(R.id.my_profile, ProfileActivity.class);
        // The profile screen must receive the user's profile in its intent.
        assertNotNull(profile.getIntent().getSerializableExtra("profile_key"));
        tap(R.id.events, EventListActivity.class);
    }

    @Test
    public void logOutClearsTheUserAndShowsTheTourAgain() {
        tap(R.id.logout, TourActivity.class);
        // After logout, the stored user id reads as the default 0.
        assertEquals(0L, PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getLong(PreferenceKeys.USER_ID.getKey(), 0L));
        host.top().finish();
        host.settle();
        // The condition relaunches the app each time it is checked, until the first screen is the
        // tour again.
        host.await(() -> host.launch() instanceof TourActivity);
    }
}
