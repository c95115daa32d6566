/*
 * Robolectric tests of the first screen shown to a user who has not logged in, and of what follows
 * logging in from it. A new user sees a three-page tour whose step view follows the pager and, on
 * the last page, both login choices. facebookLogIn stops the Facebook SDK from running anything
 * and calls the activity's login and profile callbacks directly with a made-up token and a given
 * profile. One test goes on to the event list and checks the new stub user, another shows that a
 * profile without a birthday leaves the tour up with no session, and a stored user id skips the
 * tour.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.boilerplate.views.StepView;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.enums.PreferenceKeys;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @Test
    public void newUserSeesTheTourAndBothLogins() {
        // With no stored user, launch shows the tour, so the cast holds.
        TourActivity tour = (TourActivity) host.launch();
        ViewPager pages = tour.findViewById(R.id.tour);
        StepView steps = tour.findViewById(R.id.stepView);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, (int) steps.getActiveStep());

        pages.setCurrentItem(2);
        host.settle();
        // The step view only catches up with the pager once the main thread has settled.
        assertEquals(2, (int) steps.getActiveStep());
        assertTrue(steps.getChildAt(2).isActivated());
        assertTrue(tour.findViewById(R.id.facebook_login_button).getVisibility() == View.VISIBLE);
        assertTrue(tour.findViewById(R.id.non_facebook_login_text).getVisibility() == View.VISIBLE);
    }

    /**
     * Facebook's servers are not reachable here: its login screen is not shown, and requests to
     * its Graph API wait. Their answers, the login result and the /me object, are handed to the
     * callbacks the app registered with the SDK.
     */
    private TourActivity facebookLogIn(String me) throws Exception {
        // Each command the SDK hands over is dropped, so its requests never finish by themselves.
        FacebookSdk.setExecutor(command -> { });
        TourActivity tour = (TourActivity) host.launch();
        tour.findViewById(R.id.facebook_login_button).performClick();
        host.settle();
        List<String> permissions = Arrays.asList(tour.getResources().getStringArray(R.array.fb_permissions));
        // The token's user id, 4242, matches the id in the profile JSON, and it carries every
        // permission the app asks for.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "4242", permissions, null, null, null, null, null);
        // All asked-for permissions are granted and none are declined.
        tour.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<String>()));
        // The profile goes in with a null response, so the callback has only the JSON object to
        // work from.
        tour.onCompleted(new JSONObject(me), null);
        return tour;
    }

    @Test
    public void facebookLogInGoesOnToTheEvents() throws Exception {
        TourActivity tour = facebookLogIn("{id: '4242', name: 'Dana Lee', email: 'dana@joox.test', gender: 'female', birthday: '04/05/1990'}");
        // After login the app asks for a runtime permission; the test turns it down and the events
        // screen still opens.
        host.await(() -> shadowOf(tour).getLastRequestedPermission() != null);
        host.answerPermissions(false);
        EventListActivity events = host.await(EventListActivity.class);
        assertEquals("Dana Lee", events.profile.getUsername());
        // The newest stub user is the one the login created, and it keeps the Facebook id.
        State.User user = StubServer.state().users.get(StubServer.state().users.size() - 1);
        assertEquals("4242", user.facebookId);
    }

    @Test
    public void facebookProfileWithoutABirthdayStaysOnTheTour() throws Exception {
        TourActivity tour = facebookLogIn("{id: '4242', name: 'Dana Lee', email: 'dana@joox.test', gender: 'female'}");
        host.settle();
        assertTrue(host.top() == tour);
        assertTrue(StubServer.state().sessions.isEmpty());
    }

    @Test
    public void storedUserGoesStraightToTheEvents() {
        // A user id in the preferences before launch makes the app skip the tour and log straight
        // in.
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putLong(PreferenceKeys.USER_ID.getKey(), 1L);
        host.launch();
        host.await(EventListActivity.class);
    }
}
