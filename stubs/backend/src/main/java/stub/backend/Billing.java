// Part of the stand-in for the app's own server: the card and payment side, which answers unpaid.
package stub.backend;

import java.util.Map;

/**
 * Decides card tokens and charges. {@link #DECLINE}, the default, turns every card and charge down.
 */
public interface Billing {
    Billing DECLINE = new Billing() {
        @Override
        public boolean approveToken(Map<String, String> card) {
            return false;
        }

        @Override
        public boolean charge(long userId, String cardUid, double amount) {
            return false;
        }
    };

    /** card holds the token request's fields without the "card[...]" wrapping: number, exp_month, exp_year, cvc, name... */
    boolean approveToken(Map<String, String> card);

    boolean charge(long userId, String cardUid, double amount);
}
