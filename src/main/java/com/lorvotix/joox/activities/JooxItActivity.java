/*
 * Handles supporting a song in steps. onResume fetches the support info, onCardClicked lets the
 * user pick one of its cards, and onSubmit checks the amount and the card, then sends the payment.
 * On success it opens JooxItSuccessActivity. supportInfo and selectedCard are shared between these
 * handlers. Picking a card or adding one does nothing useful until the info has arrived.
 */
package com.lorvotix.joox.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.JooxItBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Card;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.SupportInfoResult;
import com.lorvotix.joox.models.SupportSongResult;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Supports the song passed under "song_key" with money from one of the user's saved cards. The
 * cards and the card service key come from the support info, reloaded each time the screen shows,
 * so a card added meanwhile is offered.
 */
public class JooxItActivity extends BaseActivity implements ToolbarClickListener {

    private JooxItBinding binding;
    private Song song;
    private SupportInfoResult supportInfo;
    private Card selectedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_joox_it);

        // onResume and onSubmit both use this song's id.
        song = (Song) getIntent().getSerializableExtra("song_key");
        binding.setSong(song);
        binding.setHandler(this);
        binding.setToolbarHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            apiHelper.getSupportInfo(song.getId(), new ApiHelper.RequestListener<SupportInfoResult>() {
                @Override
                public void onPreRequest() {
                }

                @Override
                public void onPostRequest(ApiHelper.Response<SupportInfoResult> response) {
                    // A failed reply keeps the previous supportInfo, so cards from an earlier load
                    // are still offered.
                    if (response.getReturnClass() != null) {
                        supportInfo = response.getReturnClass();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onCardClicked(View view) {
        // This covers both the info not yet loaded and a user with no saved cards.
        if (supportInfo == null || supportInfo.getCards() == null || supportInfo.getCards().isEmpty()) {
            Toast.makeText(this, "Add a card first", Toast.LENGTH_SHORT).show();
            return;
        }
        final ArrayList<Card> cards = supportInfo.getCards();
        // The dialog rows are the card names in list order, so the tapped index picks the card at
        // the same index.
        String[] names = new String[cards.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cards.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCard = cards.get(which);
                binding.cardText.setText(selectedCard.getName());
                // The checkbox is ticked to show that a card is chosen.
                binding.checkbox.setChecked(true);
            }
        }).show();
    }

    public void addCard(View view) {
        // The card key comes from the support info, so nothing happens until the info has loaded.
        if (supportInfo != null) {
            Intent intent = new Intent(this, NewCreditCardActivity.class);
            intent.putExtra("key", supportInfo.getKey());
            startActivity(intent);
        }
    }

    public void onSubmit(View view) {
        // The trimmed text is sent as the amount; this check rejects only an empty field.
        String amount = binding.jooxAmountEdittext.getText().toString().trim();
        if (amount.isEmpty()) {
            binding.jooxAmountInputLayout.setError("Enter an amount");
            return;
        }
        // Clears any error left from an earlier attempt.
        binding.jooxAmountInputLayout.setError(null);
        if (selectedCard == null) {
            Toast.makeText(this, "Choose a card", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The card id is sent as a string.
            apiHelper.supportSong(song.getId(), String.valueOf(selectedCard.getId()), amount, new ApiHelper.RequestListener<SupportSongResult>() {
                @Override
                public void onPreRequest() {
                }

                @Override
                public void onPostRequest(ApiHelper.Response<SupportSongResult> response) {
                    // Any response code other than CODE_SUCCESS is reported as a declined payment.
                    if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                        Intent intent = new Intent(JooxItActivity.this, JooxItSuccessActivity.class);
                        intent.putExtra("song_key", song);
                        intent.putExtra("support_song_result_key", response.getReturnClass());
                        startActivity(intent);
                        // finish removes this form, so going back from the success screen does not
                        // return to it.
                        finish();
                    } else {
                        Toast.makeText(JooxItActivity.this, "The payment was declined", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMenuButtonTapped(View v) {
    }

    @Override
    public void onBackButtonTapped(View v) {
        onBackPressed();
    }
}
