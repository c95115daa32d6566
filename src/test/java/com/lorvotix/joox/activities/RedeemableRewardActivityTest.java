/*
 * Robolectric tests of redeeming artist rewards. openArtistsRewards opens Northern Lights' REWARDS
 * tab, open taps a reward and waits for its RedeemableRewardActivity, and shipTo takes the tote
 * bag through EnterShippingInfo. HostGeocoder replaces the platform geocoder with a static table
 * and a down flag, and setUp resets both before each test because static state would otherwise
 * carry over between tests. After each path the tests check orders, reserves and points in the
 * stub State, and that failures leave the screen open with nothing ordered.
 */
package com.lorvotix.joox.activities;

import static com.lorvotix.joox.activities.RewardsListActivityTest.tap;
import static com.lorvotix.joox.fragments.ArtistDetailFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.joox.Host;
import com.lorvotix.joox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.backend.State;
import stub.backend.StubServer;

/** A tall screen, so every card of the artist's REWARDS tab is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp", shadows = RedeemableRewardActivityTest.HostGeocoder.class)
public class RedeemableRewardActivityTest {
    private final Host host = new Host();
    /**
     * The shared stub state, which the tests both read and change directly.
     */
    private final State state = StubServer.state();
    private View page;

    /**
     * The device's geocoder, the host's part: it finds the places a run gives it (by the text asked, with their
     * country) and fails while down. Robolectric's own ShadowGeocoder is given answers per instance and leaves out
     * the lookup by name within bounds, on which the app's synchronous lookup, on a Geocoder of its own, waits.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Keys must equal the exact text the app asks for, and values are the country names to
         * report.
         */
        static final Map<String, String> countries = new HashMap<>();
        static boolean down;

        @Implementation
        protected void getFromLocationName(String name, int max, double south, double west, double north, double east, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            // Text that is not in the table gives an empty list, not an error.
            if (countries.containsKey(name)) {
                found.add(new Address(Locale.US));
                found.get(0).setCountryName(countries.get(name));
            }
            // While down, the error is reported even when the text is in the table.
            if (down) listener.onError("Service not available");
            else listener.onGeocode(found);
        }
    }

    @Before
    public void setUp() {
        HostGeocoder.countries.clear();
        HostGeocoder.down = false;
        // shipTo("1 Main St") with the other form values produces this query; "1 Mian St" does
        // not, so its lookup finds nothing.
        HostGeocoder.countries.put("1 Main St Apt 2 Austin TX 78701", "United States");
    }

    /** Opens the REWARDS tab of Northern Lights, with whom the fan has 80 points. */
    private void openArtistsRewards() {
        ArtistListActivity artists = ArtistListActivityTest.openArtists(host);
        // Wait for all three artists before tapping index 1, Northern Lights.
        host.await(() -> ArtistListActivityTest.names(artists).size() == 3);
        page = ArtistListActivityTest.tap(host, artists, 1).getView();
        ((TabLayout) page.findViewById(R.id.data_tab_layout)).getTabAt(2).select();
        // Both the tote bag card and the 80 points must be shown before rewards are tapped.
        host.await(() -> find(page, "Tote bag") != null && find(page, "80") != null);
    }

    private RedeemableRewardActivity open(String reward) {
        tap(page, reward);
        return host.await(RedeemableRewardActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Redeems the tote bag: the shipping form opens, the address is typed, and submit is enabled within half a second. */
    private EnterShippingInfo shipTo(String address1) {
        open("Tote bag").findViewById(R.id.redeem_reward).performClick();
        EnterShippingInfo shipping = host.await(EnterShippingInfo.class);
        int[] fields = {R.id.shipping_name, R.id.shipping_address1, R.id.shipping_address2, R.id.shipping_city, R.id.shipping_state, R.id.shipping_zip};
        String[] values = {"Fan One", address1, "Apt 2", "Austin", "TX", "78701"};
        // Field ids and values are paired by index.
        for (int i = 0; i < fields.length; i++) ((TextView) shipping.findViewById(fields[i])).setText(values[i]);
        // Advances the main looper clock by 500 ms so the submit button's delayed enabling has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shipping.findViewById(R.id.submit_shipping).isEnabled());
        shipping.findViewById(R.id.submit_shipping).performClick();
        host.settle();
        return shipping;
    }

    @Test
    public void aRewardIsRedeemedAtOnceOrOnceItsShippingAddressIsFound() {
        openArtistsRewards();
        RedeemableRewardActivity sticker = open("Sticker pack");
        assertEquals("45 LEFT", text(sticker, R.id.reserve_count));
        sticker.findViewById(R.id.redeem_reward).performClick();
        host.await(() -> sticker.findViewById(R.id.reward_redeemed).isShown());
        // The sticker goes from 45 to 44 left and is redeemed with no address.
        assertEquals("44 LEFT", text(sticker, R.id.reserve_count));
        State.Order order = state.orders.get(state.orders.size() - 1);
        assertEquals(Arrays.asList(1L, 47L, 20), Arrays.asList(order.userId, order.rewardId, order.points));
        assertNull(order.address);
        assertEquals(6, state.reward(47).reserved);
        // The sticker costs 20: artist points drop from 80 to 60, and total points read 130.
        assertEquals(Arrays.asList(130, 60), Arrays.asList(state.user(1).points, state.user(1).artistPoints.get(11L)));
        sticker.onBackPressed();
        host.settle();

        shipTo("1 Main St");
        RedeemableRewardActivity tote = host.await(RedeemableRewardActivity.class);
        host.await(() -> tote.findViewById(R.id.reward_redeemed).isShown());
        order = state.orders.get(state.orders.size() - 1);
        assertEquals(48L, order.rewardId);
        // The address goes into the order with the name as Address1, both street lines joined in
        // Address2, RegionId 0, and the country taken from the geocoder.
        assertEquals("{Address1=Fan One, Address2=1 Main St, Apt 2, City=Austin, State=TX, ZIP=78701, RegionId=0, CountryAsText=United States}",
                order.address.toString());
        assertEquals(3, state.reward(48).reserved);
        // The tote costs 50: total points go from 130 to 80 and artist points from 60 to 10.
        assertEquals(Arrays.asList(80, 10), Arrays.asList(state.user(1).points, state.user(1).artistPoints.get(11L)));
    }

    @Test
    public void soldOutHidesRedeemAndAnAddressNotFoundKeepsTheFormOpen() {
        // Setting reserved beforehand makes the pass show 0 LEFT, and then Redeem is hidden.
        state.reward(42).reserved = 5;
        openArtistsRewards();
        RedeemableRewardActivity pass = open("Backstage pass");
        assertEquals("0 LEFT", text(pass, R.id.reserve_count));
        assertFalse(pass.findViewById(R.id.redeem_reward).isShown());
        pass.onBackPressed();
        host.settle();

        // Sold out on the server after the screen opened: the server refuses and nothing is redeemed.
        RedeemableRewardActivity sticker = open("Sticker pack");
        // The reserve is used up after the screen opened, so the screen still shows 45 while the
        // server refuses.
        state.reward(47).reserved = state.reward(47).available;
        sticker.findViewById(R.id.redeem_reward).performClick();
        // Hiding the spinner marks the end of the refused request.
        host.await(() -> sticker.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertFalse(sticker.findViewById(R.id.reward_redeemed).isShown());
        assertEquals("45 LEFT", text(sticker, R.id.reserve_count));
        // The refused redeem does not set RESULT_OK.
        assertFalse(shadowOf(sticker).getResultCode() == Activity.RESULT_OK);
        sticker.onBackPressed();
        host.settle();

        // The misspelt street is not in the table, so the lookup returns nothing and the form
        // stays open.
        EnterShippingInfo shipping = shipTo("1 Mian St");
        assertEquals("Invalid address", ShadowToast.getTextOfLatestToast());
        assertSame(shipping, host.top());
        // With the geocoder down, even the known address ends in the error toast.
        HostGeocoder.down = true;
        ((TextView) shipping.findViewById(R.id.shipping_address1)).setText("1 Main St");
        shipping.findViewById(R.id.submit_shipping).performClick();
        host.settle();
        assertEquals("Error looking up address. Try again.", ShadowToast.getTextOfLatestToast());
        assertSame(shipping, host.top());
        // The order count is still 1 after the refused sticker and the two failed address
        // attempts.
        assertEquals(1, state.orders.size());

        // Leaving the form without an address stops the redeem spinner.
        shipping.onBackPressed();
        RedeemableRewardActivity tote = host.await(RedeemableRewardActivity.class);
        host.settle();
        // Backing out of the form returns to the tote screen with its spinner hidden.
        assertEquals(View.GONE, tote.findViewById(R.id.progress).getVisibility());
    }
}
