/*
 * Shares a song's promotion message on Twitter or Facebook, then reports the share to the backend
 * and hands the updated song back to the caller. onCreate reads the song and the "which" extra and
 * picks the network. The Twitter path first makes sure there is an active session, clicking the
 * login button from code when there is none. The base class's share callbacks either hide the
 * progress indicator or call apiHelper.promote, and its response handler zeroes the matching
 * promote points, sets the result and closes the activity. The song field is set in onCreate and
 * read by the share and promote steps.
 */
package com.lorvotix.joox.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BasePromoteActivity;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PromoteType;
import com.lorvotix.joox.models.PromoteResult;
import com.lorvotix.joox.models.Song;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.io.IOException;

import org.json.JSONException;

/**
 * This Activity controls the Promotion process of {@link Song}
 * It promotes a song via Facebook or Twitter
 */
public class SongPromoteActivity extends BasePromoteActivity implements ApiHelper.RequestListener<PromoteResult> {

	//region Attributes
	private Song song;
	//endregion

	//region Lifecycle Callbacks
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_song_promote);
		// A transparent window background lets the calling screen show through wherever the layout
		// draws nothing.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Intent intent = getIntent();
		// The caller must supply both "song_key" and "which"; any value of "which" other than
		// "twitter" routes to Facebook.
		song = (Song) intent.getSerializableExtra("song_key");

		if (intent.getStringExtra("which").equals("twitter")) {
			shareTwitter();
		} else {
			shareFacebook();
		}
	}
	//endregion

	//region Util Methods
	private void showProgress() {
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		findViewById(R.id.progress).setVisibility(View.GONE);
	}

	private void shareTwitter() {
		showProgress();

		TwitterLoginButton loginButton = (TwitterLoginButton) findViewById(R.id.twitter_login_button);
		twitterLoginButton = loginButton;

		// With an active session, posting starts at once; without one, posting waits for the login
		// callback set below.
		TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
		if (session == null) {
			loginButton.setCallback(new Callback<TwitterSession>() {

				@Override
				public void success(Result<TwitterSession> result) {
					twitterPost();
				}

				@Override
				public void failure(TwitterException exception) {
					// A failed login closes the activity without setting a result, so the caller
					// receives a cancelled result.
					Log.i("TwitterLogin", "TwitterLoginError", exception);
					hideProgress();
					finish();
				}
			});
			loginButton.performClick();
		} else {
			twitterPost();
		}
	}

	private void twitterPost() {
		try {
			// Twitter gets its own message text plus the artist avatar from the image store,
			// looked up by the song details id; an IOException from the store closes the activity.
			String message = song.getDetails().getPromotionMessage().getTwitterMessage();
			twitterShare(message, imageStore.getImage(ImageStore.Type.ARTIST_AVATAR, song.getDetails().getId()));
		} catch (IOException e) {
			e.printStackTrace();
			hideProgress();
			finish();
		}
	}

	private void shareFacebook() {
		showProgress();
		// Facebook gets the social message, the artist's avatar URL and the link built by
		// getContentUrl.
		String message = song.getDetails().getPromotionMessage().getSocialMessage();
		facebookShare(message, song.getArtistDetails().getAvatarUrl(), getContentUrl());
	}

	private String getContentUrl() {
		// Appends the song id to a fixed prefix, so id 42 gives the prefix followed by 42.
		return "http://songs.example/Songid/" + song.getId();
	}
	//endregion

	//region Facebook Callback
	@Override
	public void onFacebookShareSuccess(Sharer.Result result) {
		try {
			// This activity is the listener, so the outcome arrives in onPostRequest; a
			// JSONException here is only logged.
			apiHelper.promote(song.getBaseItemuid(), PromoteType.SONG_FACEBOOK, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFacebookShareCancel() {
		// Cancel and error only hide the progress indicator and leave the activity open.
		hideProgress();
	}

	@Override
	public void onFacebookShareError(FacebookException error) {
		error.printStackTrace();
		hideProgress();
	}

	// endregion

	//region Twitter Callbacks
	@Override
	public void onTwitterShareSuccess() {
		try {
			apiHelper.promote(song.getBaseItemuid(), PromoteType.SONG_TWITTER, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTwitterShareError(Intent intent) {
		hideProgress();
	}

	@Override
	public void onCancel() {
		hideProgress();
	}

	@Override
	public void onError(FacebookException error) {
		hideProgress();
	}
	//endregion

	//region API
	@Override
	public void onPreRequest() {
	}

	@Override
	public void onPostRequest(ApiHelper.Response<PromoteResult> response) {
		// Any response code other than success is reported to the user as the song having been
		// promoted already.
		if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
			if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_SONG_FACEBOOK) {
				Toast.makeText(this, getString(R.string.promote_fb_success), Toast.LENGTH_SHORT).show();
				// Zeroing the Facebook points in the song's artist details is how the caller sees
				// the promotion as used once the song returns under "song_key".
				song.getArtistDetails().setFacebookPromotePoints(0);
				Intent intent = new Intent();
				intent.putExtra("song_key", song);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_SONG_TWITTER) {
				Toast.makeText(this, getString(R.string.promote_twitter_success), Toast.LENGTH_SHORT).show();
				song.getArtistDetails().setTwitterPromotePoints(0);
			}
			// Both promote request codes set RESULT_OK with the updated song, which is how the
			// Twitter path returns its result.
			if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_SONG_FACEBOOK
					|| response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_SONG_TWITTER) {
				Intent intent = new Intent();
				intent.putExtra("song_key", song);
				setResult(Activity.RESULT_OK, intent);
			}
		} else {
			Toast.makeText(this, getString(R.string.already_promoted), Toast.LENGTH_SHORT).show();
		}
		// Every response path reaches this point, so the activity closes after any backend reply.
		hideProgress();
		finish();
	}
	//endregion
}
