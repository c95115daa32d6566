/*
 * Exercises the email login form of the tour screen. setUp launches the app, expects the tour and
 * opens the non-Facebook form, and logIn fills the email and password fields and taps submit.
 * Results are read from the next activity, the error text, toasts and dialogs, and the stub
 * server's sessions and password resets.
 */
package com.lorvotix.joox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.TourActivity;
import stub.backend.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private Host host;
    private TourActivity tour;

    @Before
    public void setUp() {
        host = new Host();
        // launch returns the app's first activity, which with no session is expected to be the
        // tour.
        tour = (TourActivity) host.launch();
        tour.findViewById(R.id.non_facebook_login_text).performClick();
        host.settle();
    }

    private TextView view(int id) {
        return (TextView) tour.findViewById(id);
    }

    private void logIn(String email, String password) {
        view(R.id.email).setText(email);
        view(R.id.password).setText(password);
        // button2 is the form's submit button.
        view(R.id.button2).performClick();
    }

    @Test
    public void rightPasswordOpensTheEventsWithTheProfile() {
        logIn("fan@joox.test", "secret1");
        EventListActivity events = host.await(EventListActivity.class);
        // The events screen carries the logged-in profile, read back here by its username.
        assertEquals("Fan One", events.profile.getUsername());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        logIn("fan@joox.test", "wrong");
        // The server rejects the wrong password, so the error text is awaited; the tour must still
        // be the top screen.
        host.await(() -> view(R.id.error_text).getVisibility() == View.VISIBLE);
        assertEquals(tour.getString(R.string.standard_login_error), view(R.id.error_text).getText().toString());
        assertTrue(host.top() == tour);
    }

    @Test
    public void emptyFieldAndMalformedEmailAreRefusedWithoutARequest() {
        logIn("fan@joox.test", "");
        // These checks run straight after each tap, with no settling, so both refusals come from
        // checks made before any request.
        assertEquals(tour.getString(R.string.standard_login_error), view(R.id.error_text).getText().toString());
        logIn("not-an-email", "secret1");
        assertEquals(tour.getString(R.string.invalid_email_error), view(R.id.error_text).getText().toString());
        host.settle();
        // settle lets any pending work run; no session on the stub shows that neither attempt
        // logged in.
        assertTrue(StubServer.state().sessions.isEmpty());
    }

    @Test
    public void forgottenPasswordSendsTheTypedEmailOrAsksForOne() {
        // Of two requests sent in turn, only the known address's is told it was sent.
        view(R.id.email).setText("nobody@joox.test");
        // textView2 is the forgotten-password link, which uses whatever the email field holds.
        view(R.id.textView2).performClick();
        view(R.id.email).setText("fan@joox.test");
        view(R.id.textView2).performClick();
        host.await(() -> StubServer.state().passwordResets.contains("fan@joox.test"));
        host.await(() -> "A reset password link has been sent to fan@joox.test".equals(ShadowToast.getTextOfLatestToast()));
        // There is one toast in total, so the unknown address's request produced none.
        assertEquals(1, ShadowToast.shownToastCount());

        view(R.id.email).setText("");
        view(R.id.textView2).performClick();
        // With the email field empty, the link opens a dialog that asks for an address. Its
        // positive button sends the reset, and the dialog closes once that is done.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.email)).setText("sam@joox.test");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> StubServer.state().passwordResets.contains("sam@joox.test"));
        host.await(() -> !dialog.isShowing());
    }
}
