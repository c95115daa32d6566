/*
 * Collects card details, formats the number and expiry as the user types, and submits the card.
 * Stripe turns the entered card into a token using the key from the intent, and the token id is
 * then sent to the server through ApiHelper.addCard. A Handler started in onStart polls the form
 * every 500 ms and enables the save button only while allFormsFilled passes; onStop removes the
 * callback. Local validation failures are shown as toasts, and the screen finishes only when the
 * add-card response reports success.
 */
package com.lorvotix.joox.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.NewCardBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.AddCardResult;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import org.json.JSONException;

public class NewCreditCardActivity extends BaseActivity implements ApiHelper.RequestListener<AddCardResult>, ToolbarClickListener {

    private NewCardBinding binding;
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_credit_card);

        binding.setHandler(this);
        binding.setToolbarHandler(this);

        // The same color filter is applied to the background of each of the five text fields.
        binding.cardNumber.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);
        binding.expirationDate.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);
        binding.cvn.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);
        binding.cardholderZip.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);
        binding.cardholderName.getBackground().setColorFilter(Color.parseColor("#1fffffff"), PorterDuff.Mode.SRC_IN);

        setCardTypeSpinner();
        setCardholderCountrySpinner();

        // Card number holds up to 16 digits shown in groups of four separated by spaces, 19
        // characters in all. Expiry holds four digits shown as MM/YY, 5 characters.
        binding.cardNumber.addTextChangedListener(new TextFormatter(19, 16, 5, ' '));
        binding.expirationDate.addTextChangedListener(new TextFormatter(5, 4, 3, '/'));
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler = new Handler();
        // The runnable reposts itself, so the check repeats every 500 ms until onStop removes it;
        // a new handler and runnable are made on each start.
        runnable = new Runnable() {
            @Override
            public void run() {
                binding.saveCard.setEnabled(allFormsFilled());
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(runnable, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    public void onSubmitCard(View view) {
        String expiration = binding.expirationDate.getText().toString();
        // Relies on the MM/YY shape the formatter produces. The first two characters give the
        // month, and the two after the slash are prefixed with "20", so text MM/YY gives month MM
        // and year 20YY.
        int expMonth = Integer.parseInt(expiration.substring(0, 2));
        int expYear = Integer.parseInt("20" + expiration.substring(3));


        // Create test card
        final Card testCard = new Card("4242424242424242", 12, 2017, "123");
        // Create real card
        final Card card = new Card(binding.cardNumber.getText().toString().replace(" ", ""),
                expMonth, expYear, binding.cvn.getText().toString());


        // The stored name is the chosen card type plus the last four digits, e.g. "Visa-1234".
        card.setName(binding.cardTypeSpinner.getSelectedItem() + "-" + card.getLast4());

        boolean validation = card.validateCard();

        // Only a fully valid card is tokenized. Otherwise the checks below run in order, and the
        // first failing one picks the message; a generic message is used if none of those three
        // fails.
        if (validation) {
            try {
                // The publishable key comes from the "key" intent extra. Tokenizing runs
                // asynchronously and reports through the callback.
                Stripe stripe = new Stripe(getIntent().getStringExtra("key"));
                stripe.createToken(
                        card,
                        new TokenCallback() {
                            public void onSuccess(Token token) {
                                try {
                                    // The server receives the card number, the Stripe token id and
                                    // the composed name; its reply goes to onPostRequest.
                                    apiHelper.addCard(card.getNumber(), token.getId(), card.getName(), NewCreditCardActivity.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onError(Exception error) {
                                // A tokenizing error is only printed to the log; nothing is shown
                                // on screen.
                                error.printStackTrace();
                            }
                        });
            } catch (AuthenticationException e) {
                e.printStackTrace();
            }
        } else if (!card.validateNumber()) {
            handleError("The card number that you entered is invalid");
        } else if (!card.validateExpiryDate()) {
            handleError("The expiration date that you entered is invalid");
        } else if (!card.validateCVC()) {
            handleError("The CVC code that you entered is invalid");
        } else {
            handleError("The card details that you entered are invalid");
        }
    }

    private void handleError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<AddCardResult> response) {

        // Any code other than success leaves the screen open with no message.
        switch (response.getResponseCode()) {
            case CODE_SUCCESS:
                finish();
                break;
        }

    }

    private boolean allFormsFilled() {
        boolean bool = false;
        try {
            // Position 0 of each spinner is the placeholder, so a real choice is required. The
            // lengths match the formatter's output: 19 for a full card number and 5 for MM/YY. The
            // CVC needs at least 3 characters, the ZIP at least 5, and the name one non-blank
            // character.
            if (binding.cardTypeSpinner.getSelectedItemPosition() != 0 &&
                    binding.cardNumber.getText().toString().length() == 19 &&
                    binding.expirationDate.getText().toString().length() == 5 &&
                    binding.cvn.getText().toString().length() >= 3 &&
                    binding.cardholderName.getText().toString().trim().length() >= 1 &&
                    binding.cardholderCountrySpinner.getSelectedItemPosition() != 0 &&
                    binding.cardholderZip.getText().toString().length() >= 5) {
                bool = true;
            }
        } catch (NullPointerException e) {
        }
        // A NullPointerException while reading the views leaves the result false, which keeps save
        // disabled.
        return bool;
    }

    /**
     * Rewrites a field whenever its text no longer matches the pattern of digits with a divider at
     * fixed positions, keeping at most totalDigits digits.
     */
    class TextFormatter implements TextWatcher {

        int totalSymbols;
        int totalDigits;
        int dividerModulo;
        int dividerPosition;
        char divider;

        public TextFormatter(int totalSymbols, int totalDigits, int dividerModule, char divider) {
            super();
            this.totalSymbols = totalSymbols;
            this.totalDigits = totalDigits;
            this.dividerModulo = dividerModule;
            // dividerModulo is the 1-based character position of each divider in the text, while
            // dividerPosition is the number of digits between dividers. For the card number these
            // are 5 and 4.
            this.dividerPosition = dividerModule - 1;
            this.divider = divider;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text that already fits is left alone. This matters because replace triggers this
            // method again; the rebuilt text passes the check, so the rewrite happens only once.
            if (!isInputCorrect(s, totalSymbols, dividerModulo, divider)) {
                s.replace(0, s.length(), buildCorrecntString(getDigitArray(s, totalDigits), dividerPosition, divider));
            }
        }

        private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
            // Each character whose 1-based position is a multiple of dividerModulo must be the
            // divider, and all others must be digits. For the card number, indexes 4, 9 and 14
            // must be spaces; for the expiry, with modulo 3, index 2 must be '/'.
            boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
            for (int i = 0; i < s.length(); i++) { // check that every element is right
                if (i > 0 && (i + 1) % dividerModulo == 0) {
                    isCorrect &= divider == s.charAt(i);
                } else {
                    isCorrect &= Character.isDigit(s.charAt(i));
                }
            }
            return isCorrect;
        }


        private String buildCorrecntString(char[] digits, int dividerPosition, char divider) {
            final StringBuilder formatted = new StringBuilder();

            for (int i = 0; i < digits.length; i++) {
                // Empty slots of the digit array hold the zero char and are skipped, so fewer
                // digits give shorter text.
                if (digits[i] != 0) {
                    formatted.append(digits[i]);
                    // A divider follows every dividerPosition-th digit except in the last slot, so
                    // no divider trails a full entry. Typing "12345" in the card field fails the
                    // check at index 4 and is rebuilt as "1234 5"; "123" in the expiry becomes
                    // "12/3".
                    if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                        formatted.append(divider);
                    }
                }
            }

            return formatted.toString();
        }

        private char[] getDigitArray(final Editable s, final int size) {
            char[] digits = new char[size];
            int index = 0;
            // Non-digit characters, including old dividers, are dropped, and digits beyond size
            // are ignored.
            for (int i = 0; i < s.length() && index < size; i++) {
                char current = s.charAt(i);
                if (Character.isDigit(current)) {
                    digits[index] = current;
                    index++;
                }
            }
            return digits;
        }
    }

    private void setCardTypeSpinner() {
        // The first entry is a placeholder that allFormsFilled rejects.
        String[] cardTypes = {"Card Type", "Visa", "MasterCard", "American Express", "Discover"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, android.R.id.text1, cardTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.cardTypeSpinner.setAdapter(dataAdapter);
        binding.cardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The child at index 0 is the view showing the selected entry. The placeholder
                // gets one text color and real choices another.
                if (position == 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#4dffffff"));
                } else {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#deffffff"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setCardholderCountrySpinner() {
        // Uses the same placeholder scheme as the card type spinner: position 0 must be changed
        // before save is enabled.
        String[] cardTypes = {"Country", "United States"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_text, android.R.id.text1, cardTypes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.cardholderCountrySpinner.setAdapter(dataAdapter);
        binding.cardholderCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#4dffffff"));
                } else {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#deffffff"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBackButtonTapped(View view) {
        onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }
}
