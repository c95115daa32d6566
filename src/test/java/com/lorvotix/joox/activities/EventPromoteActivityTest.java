/*
 * Tests sharing an event on Facebook and Twitter and holds the Facebook helpers that
 * ArtistPromoteActivityTest reuses. The SDK's executor is the facebook list, so its work only runs
 * when facebookAnswers picks a waiting Graph request and feeds it a response body. facebookGrants
 * answers the login intent that the screen tried to start, which Host keeps in notStarted. The
 * first test shares on both networks, checks the stub's promotions, points and earned order, then
 * repeats and expects both refused. The second test cancels the login, then has the share fail.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.EventDetailFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.State;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EventPromoteActivityTest {
    /** Facebook's servers are not reachable here: the SDK's background work, its Graph requests among it, waits in this list. */
    static final List<Runnable> facebook = new ArrayList<>();
    /**
     * Assigned in setUp, so each test gets a new Host.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        facebook.clear();
        // From here on, the SDK's background tasks are held in facebook rather than run.
        FacebookSdk.setExecutor(facebook::add);
    }

    private EventPromoteActivity openPromote(EventListActivity events, int row) {
        // EventDetailFragmentTest.open returns the detail view for that row, and its "Promote"
        // text is clicked.
        find(EventDetailFragmentTest.open(host, events, row), "Promote").performClick();
        return host.await(EventPromoteActivity.class);
    }

    /** Taps a share button and waits for the toast the answer brings. */
    static void share(Host host, Activity screen, int button, String toast) {
        screen.findViewById(button).performClick();
        host.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The progress indicator must be hidden once the answer arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    /** The stub's promotions, as "item network". */
    static List<String> promotes() {
        List<String> promotes = new ArrayList<>();
        // Each stub promotion is turned into the "item network" form.
        for (State.Promote p : StubServer.state().promotes) promotes.add(p.item + " " + p.network);
        return promotes;
    }

    @Test
    public void promotingAnEventOnBothNetworksEarnsItsRewardAndARepeatIsRefused() throws Exception {
        EventListActivity events = host.logIn("fan@joox.test", "secret1");
        host.answerPermissions(false);
        EventPromoteActivity promote = openPromote(events, 1);
        promote.findViewById(R.id.facebook_promote).performClick();
        host.settle();
        // Answers the login intent queued by the click, granting publish_actions.
        facebookGrants(host, promote);
        // The shared link leads to the event.
        assertEquals("http://joox.example/eventid/32", facebookAnswers(host, "me/feed", "{id: '4242_1'}").getParameters().getString("link"));
        host.await(() -> "Shared on Facebook".equals(ShadowToast.getTextOfLatestToast()));
        share(host, promote, R.id.twitter_promote, "Shared on Twitter");
        assertFalse(promote.findViewById(R.id.facebook_promote).isEnabled());
        assertFalse(promote.findViewById(R.id.twitter_promote).isEnabled());
        assertEquals(Arrays.asList("event-32 1", "event-32 0"), promotes());
        // Both shares together raise the stub user's points from 150 to 150 + 20 + 12, which is
        // 182.
        assertEquals(150 + 20 + 12, StubServer.state().user(1).points);
        // The stub must also hold an Earned order for reward 44 for user 1.
        assertTrue(StubServer.state().orders.stream().anyMatch(o -> o.userId == 1 && o.rewardId == 44 && o.status.equals("Earned")));

        // Back on the event, the returned artist details show both networks used.
        promote.findViewById(R.id.back_button).performClick();
        host.await(() -> host.top() == events);
        View detail = events.findViewById(R.id.container);
        // The detail text is passed as the failure message, so a mismatch shows the whole text.
        assertTrue(EventDetailFragmentTest.text(detail), EventDetailFragmentTest.text(detail).contains("Twitter|0|Facebook|0|Promote"));

        // Opened again, the event has the server's points: the server refuses the repeat on Facebook, Twitter the repeated status.
        ((ViewGroup) detail.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        host.settle();
        promote = openPromote(events, 1);
        promote.findViewById(R.id.facebook_promote).performClick();
        // No facebookGrants step this time: the feed request is expected to be queued right after
        // the click.
        facebookAnswers(host, "me/feed", "{id: '4242_2'}");
        host.await(() -> "You have already promoted this".equals(ShadowToast.getTextOfLatestToast()));
        share(host, promote, R.id.twitter_promote, "Cannot post duplicate tweet");
        assertEquals(2, promotes().size());
        // 182 is the total from the first round, so neither refused repeat adds points.
        assertEquals(182, StubServer.state().user(1).points);
    }

    @Test
    public void facebookLoginCancelledOrShareFailedLeavesTheEventUnpromoted() throws Exception {
        EventListActivity events = host.logIn("fan@joox.test", "secret1");
        host.answerPermissions(false);
        EventPromoteActivity promote = openPromote(events, 0);
        promote.findViewById(R.id.facebook_promote).performClick();
        host.settle();
        // Cancels the Facebook login by returning RESULT_CANCELED for the last intent the screen
        // tried to start.
        shadowOf(promote).receiveResult(host.notStarted.get(host.notStarted.size() - 1), Activity.RESULT_CANCELED, null);
        host.settle();
        assertEquals(View.GONE, promote.findViewById(R.id.progress).getVisibility());

        promote.findViewById(R.id.facebook_promote).performClick();
        host.settle();
        facebookGrants(host, promote);
        // An error body makes the share fail: progress is hidden, the button stays enabled and no
        // promotion is recorded.
        facebookAnswers(host, "me/feed", "{error: {message: 'Duplicate status message', type: 'OAuthException', code: 506}}");
        assertEquals(View.GONE, promote.findViewById(R.id.progress).getVisibility());
        assertTrue(promote.findViewById(R.id.facebook_promote).isEnabled());
        assertTrue(promotes().isEmpty());
    }

    /** Facebook's login screen (not shown here) grants publish_actions: its result goes back to the screen that asked. */
    static void facebookGrants(Host host, Activity screen) throws Exception {
        // The login intent is the most recent one the screen asked to start.
        Intent login = host.notStarted.get(host.notStarted.size() - 1);
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token grants publish_actions, which sharing to the feed needs.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "4242", Arrays.asList("publish_actions"), null, null, null, null, null);
        // createTokenResult is private to the SDK, so it is reached by reflection. The resulting
        // Parcelable is placed under the key that the SDK's login result is read from.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));
        // Settling lets the screen act on the login result, and so queue its Graph request.
        host.settle();
    }

    /**
     * Facebook's Graph API answers the waiting request to path with body: the SDK reads it and runs the request's callback, as it would.
     * Returns the last request answered.
     */
    static GraphRequest facebookAnswers(Host host, String path, String body) throws Exception {
        GraphRequest answered = null;
        Method requests = GraphRequestAsyncTask.class.getDeclaredMethod("getRequests");
        Method read = GraphResponse.class.getDeclaredMethod("createResponsesFromString", String.class, HttpURLConnection.class, GraphRequestBatch.class);
        Method callbacks = GraphRequest.class.getDeclaredMethod("runCallbacks", GraphRequestBatch.class, List.class);
        // The three SDK methods are private, so they are opened for invoke.
        for (Method method : new Method[]{requests, read, callbacks}) method.setAccessible(true);
        // Iterates over a copy, because matched runnables are removed from facebook inside the
        // loop.
        for (Runnable held : new ArrayList<>(facebook)) {
            Object task = null;
            // The enclosing-instance field this$0 of the held runnable is the task that queued it.
            // A runnable without one leaves task null and is skipped.
            for (Field outer : held.getClass().getDeclaredFields()) {
                if (!outer.getName().equals("this$0")) continue;
                outer.setAccessible(true);
                task = outer.get(held);
            }
            if (!(task instanceof GraphRequestAsyncTask)) continue;
            GraphRequestBatch batch = (GraphRequestBatch) requests.invoke(task);
            // Only a batch whose first request targets path is answered, and other work stays
            // queued.
            if (!path.equals(batch.get(0).getGraphPath())) continue;
            facebook.remove(held);
            answered = batch.get(0);
            // Parses body as the batch's responses and runs the request callbacks, as the SDK
            // would after a network reply.
            callbacks.invoke(null, batch, read.invoke(null, body, null, batch));
        }
        host.settle();
        // Returns null when no waiting request matched path. If several matched, the last one is
        // returned.
        return answered;
    }
}
