/*
 * Robolectric tests that drive the support ("Joox it") payment flow against the stub backend.
 * openJooxIt walks from the song list to the payment screen, chooseCard picks a saved card from
 * the chooser dialog, and submit types an amount and presses pay. The first test installs PAID on
 * the shared Host.server so tokens and charges succeed. The second test leaves the server's
 * billing as it is and expects the charge to be declined. The helpers are public static so the
 * card form tests can reuse the same path.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.SongDetailFragment;
import com.lorvotix.joox.models.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.Billing;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JooxItActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a host of its own.
     */
    private final Host host = new Host();

    /** Card tokens and charges go through, as a real card would. */
    public static final Billing PAID = new Billing() {
        @Override
        public boolean approveToken(Map<String, String> card) {
            return true;
        }

        @Override
        public boolean charge(long userId, String cardUid, double amount) {
            return true;
        }
    };

    /** Logs in, opens Songs from the drawer, taps the first song and "Joox it" on its page. */
    public static JooxItActivity openJooxIt(Host host) {
        SongListActivity songs = host.openSongs();
        RecyclerView list = songs.findViewById(R.id.song_list);
        // The list fills asynchronously, so wait until position 0 has a bound view holder; reading
        // it earlier would give null.
        host.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickable_layout).performClick();
        // Tapping a row puts the song detail fragment into the container, and the Joox it button
        // exists only inside that fragment's view.
        host.await(() -> songs.getFragmentManager().findFragmentById(R.id.container) instanceof SongDetailFragment);
        songs.findViewById(R.id.container).findViewById(R.id.joox_it_button).performClick();
        return host.await(JooxItActivity.class);
    }

    /** Taps the card text until the chooser offers the saved card of that name (the cards come after the screen shows), and picks it. */
    public static void chooseCard(Host host, JooxItActivity screen, String name) {
        // Each attempt taps, settles so the dialog is shown, then scans the latest dialog's rows
        // for the exact name. Returning false makes await try again.
        host.await(() -> {
            screen.findViewById(R.id.card_text).performClick();
            host.settle();
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            for (int i = 0; chooser != null && i < chooser.getListView().getCount(); i++) {
                if (name.equals(chooser.getListView().getItemAtPosition(i))) {
                    shadowOf(chooser).clickOnItem(i);
                    return true;
                }
            }
            // A chooser without the card is dismissed so that the next attempt's dialog becomes
            // the latest one.
            if (chooser != null) chooser.dismiss();
            return false;
        });
        // Settling lets the pick reach card_text before callers assert on it.
        host.settle();
    }

    private void submit(JooxItActivity screen, String amount) {
        ((TextView) screen.findViewById(R.id.joox_amount_edittext)).setText(amount);
        screen.findViewById(R.id.submit_payment).performClick();
    }

    @Test
    public void paidSupportShowsAmountAndPointsAndOffersShares() {
        Host.server.setBilling(PAID);
        JooxItActivity screen = openJooxIt(host);
        assertNotNull(find(screen.findViewById(R.id.song_details_layout), "First Light - Northern Lights"));
        chooseCard(host, screen, "Visa-4242");
        assertEquals("Visa-4242", ((TextView) screen.findViewById(R.id.card_text)).getText().toString());
        submit(screen, "5");
        JooxItSuccessActivity success = host.await(JooxItSuccessActivity.class);
        assertEquals("You jooxed $5.00", ((TextView) success.findViewById(R.id.contributed_text)).getText().toString());
        assertEquals("50", ((TextView) success.findViewById(R.id.amount_earned)).getText().toString());
        assertEquals("10", ((TextView) success.findViewById(R.id.twitter_rewards_text)).getText().toString());
        assertEquals("15", ((TextView) success.findViewById(R.id.facebook_rewards_text)).getText().toString());
        // The stub starts with one support (the declined test still sees 1), so the new support
        // sits at index 1 and is for song 21, the first row tapped.
        assertEquals(2, StubServer.state().supports.size());
        assertEquals(21, StubServer.state().supports.get(1).songId);

        // Each share starts the song's promote screen (J30, which shares at once) for this song.
        for (String which : new String[]{"twitter", "facebook"}) {
            success.findViewById(which.equals("twitter") ? R.id.twitter_promote : R.id.facebook_promote).performClick();
            // getNextStartedActivity takes the next recorded intent, so each click's intent is
            // read once and in order.
            Intent promote = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SongPromoteActivity.class.getName(), promote.getComponent().getClassName());
            assertEquals(which, promote.getStringExtra("which"));
            assertEquals(21, ((Song) promote.getSerializableExtra("song_key")).getId());
        }
    }

    @Test
    public void supportNeedsAnAmountAndACardAndStaysWhenDeclined() {
        JooxItActivity screen = openJooxIt(host);
        // An empty amount is caught on the field itself, before any card check.
        submit(screen, "");
        assertEquals("Enter an amount", ((TextInputLayout) screen.findViewById(R.id.joox_amount_input_layout)).getError());
        submit(screen, "5");
        // With an amount but no card, a toast appears and the field error from the previous submit
        // is cleared.
        assertEquals("Choose a card", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((TextInputLayout) screen.findViewById(R.id.joox_amount_input_layout)).getError());
        chooseCard(host, screen, "Visa-4242");
        screen.findViewById(R.id.submit_payment).performClick();
        // The charge answer comes back asynchronously, so wait for the decline toast rather than
        // asserting at once.
        host.await(() -> "The payment was declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen, host.top());
        // Still one support: the declined charge added nothing.
        assertEquals(1, StubServer.state().supports.size());
    }
}
