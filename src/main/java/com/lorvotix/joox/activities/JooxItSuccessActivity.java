/*
 * Reads the song and the support result from the intent and binds the result to the layout. The
 * song is kept so the promote buttons can pass it on. Both promote handlers go through
 * startPromoteActivity and differ only in the "which" extra they send.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.JooxItSuccessBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.SupportSongResult;

/**
 * Thanks the user for supporting a song, with the amount and the points earned, and offers to
 * promote the song on Facebook or Twitter through SongPromoteActivity.
 */
public class JooxItSuccessActivity extends BaseActivity implements ToolbarClickListener {

    private Song song;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JooxItSuccessBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_joox_it_success);

        // The song is stored in a field because only the promote intents need it; the result is
        // just bound.
        song = (Song) getIntent().getSerializableExtra("song_key");
        binding.setSupportSongResult((SupportSongResult) getIntent().getSerializableExtra("support_song_result_key"));
        binding.setHandler(this);
        binding.setToolbarHandler(this);
    }

    public void onFacebookPromote(View view) {
        startPromoteActivity("facebook");
    }

    public void onTwitterPromote(View view) {
        startPromoteActivity("twitter");
    }

    private void startPromoteActivity(String which) {
        Intent intent = new Intent(this, SongPromoteActivity.class);
        // The extras reuse the song_key this screen was started with, plus "which", naming
        // facebook or twitter.
        intent.putExtra("which", which);
        intent.putExtra("song_key", song);
        startActivity(intent);
    }

    @Override
    public void onMenuButtonTapped(View v) {
    }

    @Override
    public void onBackButtonTapped(View v) {
        // The toolbar back button behaves like the system back button.
        onBackPressed();
    }
}
