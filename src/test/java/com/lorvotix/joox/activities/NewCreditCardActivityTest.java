/*
 * Robolectric tests for adding a card from the Joox it screen. openNewCard taps ADD CARD until the
 * card form is on top. fill types every field and checks that save becomes enabled. The tests then
 * check number and date formatting, local validation before any token request, tokenizing through
 * the stub Billing, and that the saved card becomes choosable. They reuse openJooxIt, chooseCard
 * and PAID from JooxItActivityTest.
 */
package com.lorvotix.joox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Billing;
import stub.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewCreditCardActivityTest {
    private final Host host = new Host();

    /** From the Joox it screen, taps "ADD CARD" once the support info (and its key) has come. */
    private NewCreditCardActivity openNewCard(JooxItActivity screen) {
        // Each attempt taps and settles, and the attempts repeat until the form is the top
        // activity; taps made before the support info arrives open nothing.
        host.await(() -> {
            find(screen.findViewById(R.id.card_layout), "ADD CARD").performClick();
            host.settle();
            return host.top() instanceof NewCreditCardActivity;
        });
        return (NewCreditCardActivity) host.top();
    }

    /** Fills the form as a user types it, and waits for the save button to enable. */
    private void fill(NewCreditCardActivity form, String number, String expiry, String cvc) {
        ((Spinner) form.findViewById(R.id.card_type_spinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.card_number)).setText(number);
        ((TextView) form.findViewById(R.id.expiration_date)).setText(expiry);
        ((TextView) form.findViewById(R.id.cvn)).setText(cvc);
        ((TextView) form.findViewById(R.id.cardholderName)).setText("Fan One");
        ((Spinner) form.findViewById(R.id.cardholderCountrySpinner)).setSelection(1);
        ((TextView) form.findViewById(R.id.cardholderZip)).setText("78701");
        // Advancing the main looper clock by 500 ms runs work posted with a delay of up to that
        // long, so the save button's state is final before the assert.
        host.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Save is enabled even for the invalid entries in the second test, so the number, date and
        // CVC checks happen on click, not while typing.
        assertTrue(form.findViewById(R.id.save_card).isEnabled());
    }

    @Test
    public void validCardIsTokenizedSavedAndOffered() {
        Host.server.setBilling(JooxItActivityTest.PAID);
        JooxItActivity screen = JooxItActivityTest.openJooxIt(host);
        NewCreditCardActivity form = openNewCard(screen);
        // The form receives the key of the support info as an extra.
        assertEquals("pk_test_stub", form.getIntent().getStringExtra("key"));
        fill(form, "4012888888881881", "1230", "123");
        // The number is grouped in fours as typed, and "1230" becomes "12/30" (month, then year).
        assertEquals("4012 8888 8888 1881", ((TextView) form.findViewById(R.id.card_number)).getText().toString());
        assertEquals("12/30", ((TextView) form.findViewById(R.id.expiration_date)).getText().toString());
        form.findViewById(R.id.save_card).performClick();
        host.await(() -> host.top() == screen);
        // The new card is the last one in the stub state, named by brand and last four digits, for
        // example Visa-1881 from ...1881.
        assertEquals("Visa-1881", StubServer.state().cards.get(StubServer.state().cards.size() - 1).name);
        JooxItActivityTest.chooseCard(host, screen, "Visa-1881");
        assertEquals("Visa-1881", ((TextView) screen.findViewById(R.id.card_text)).getText().toString());
    }

    @Test
    public void invalidCardShowsWhyAndSendsNothingAndDeclinedCardStays() {
        // Every card map sent to the billing stub is recorded, so the test can prove that invalid
        // cards never reach it.
        List<Map<String, String>> tokenRequests = new ArrayList<>();
        Host.server.setBilling(new Billing() {
            @Override
            public boolean approveToken(Map<String, String> card) {
                tokenRequests.add(card);
                return false;
            }

            @Override
            public boolean charge(long userId, String cardUid, double amount) {
                return false;
            }
        });
        NewCreditCardActivity form = openNewCard(JooxItActivityTest.openJooxIt(host));
        int cards = StubServer.state().cards.size();
        // This number differs from the valid one used later only in its last digit, and it is
        // rejected before any request.
        fill(form, "4242424242424241", "1230", "123");
        form.findViewById(R.id.save_card).performClick();
        assertEquals("The card number that you entered is invalid", ShadowToast.getTextOfLatestToast());
        // 0115 is January 2015 in the MMYY form seen above, a past date, so it is rejected.
        fill(form, "4242424242424242", "0115", "123");
        form.findViewById(R.id.save_card).performClick();
        assertEquals("The expiration date that you entered is invalid", ShadowToast.getTextOfLatestToast());
        // A four-digit CVC is rejected for this card.
        fill(form, "4242424242424242", "1230", "1234");
        form.findViewById(R.id.save_card).performClick();
        assertEquals("The CVC code that you entered is invalid", ShadowToast.getTextOfLatestToast());
        host.settle();
        // None of the three invalid submissions reached approveToken.
        assertEquals(0, tokenRequests.size());

        // A valid card the card service declines: the form stays, nothing is saved.
        ((TextView) form.findViewById(R.id.cvn)).setText("123");
        form.findViewById(R.id.save_card).performClick();
        // Tokenizing is asynchronous, so wait for the one request before checking its number.
        host.await(() -> tokenRequests.size() == 1);
        assertEquals("4242424242424242", tokenRequests.get(0).get("number"));
        host.settle();
        assertEquals(form, host.top());
        // The card count taken before any attempt is unchanged, and the form stays on top.
        assertEquals(cards, StubServer.state().cards.size());
    }
}
