/*
 * Lets a user share an artist to Facebook or Twitter and, after a successful share, reports the
 * promotion to the server. Artist details arrive as an intent extra. They drive the layout and
 * decide which share buttons are enabled: a button is enabled only when its promote points are
 * non-zero. A share runs through the base class's facebookShare or twitterShare, and the success
 * callback calls apiHelper.promote. onPostRequest then disables the used button, zeroes its points
 * and returns the updated details as the activity result. The progress overlay is shown when a
 * share starts and hidden on cancel, error and server response.
 */
package com.lorvotix.joox.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BasePromoteActivity;
import com.lorvotix.joox.databinding.PromoteArtistBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PromoteType;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.PromoteResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.IOException;

import org.json.JSONException;

public class ArtistPromoteActivity extends BasePromoteActivity implements ApiHelper.RequestListener<PromoteResult>, ToolbarClickListener {

    public static final String TAG = ArtistPromoteActivity.class.getSimpleName();

    private Artist.Details artistDetails;
    private PromoteArtistBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is required. If it is missing, artistDetails is null and the calls below
        // throw.
        artistDetails = (Artist.Details)getIntent().getSerializableExtra("artist_details_key");
        binding = DataBindingUtil.setContentView(activity, R.layout.fragment_promote_artist);
        binding.setArtistDetails(artistDetails);
        binding.setHandler(this);
        binding.setToolbarHandler(this);

        // Zero points disables a button. After a successful promote, onPostRequest sets the points
        // to 0, so details passed back in reopen with that button disabled.
        binding.facebookPromote.setEnabled(artistDetails.getFacebookPromotePoints() != 0);
        binding.twitterPromote.setEnabled(artistDetails.getTwitterPromotePoints() != 0);
    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    private String getContentUrl() {
        // Appends the artist id to a fixed promotion address, which the Facebook share links to.
        return "http://promo.example/Artistid/" + artistDetails.getId();
    }

    public void onFacebookPromote(View view) {
        showProgress();

        String text = artistDetails.getPromotionMessage().getSocialMessage();
        facebookShare(text, artistDetails.getAvatarUrl(), getContentUrl());
    }

    public void onTwitterPromote(View view) {
        showProgress();

        // Gives the base class the login button from this layout before any Twitter work starts.
        twitterLoginButton = binding.twitterLoginButton;
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        // With no active session, a login is started by clicking the login button from code. The
        // share runs only in the login success callback, and a failure just hides the progress
        // overlay.
        if(session == null) {
            binding.twitterLoginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    shareTwitter();
                }

                @Override
                public void failure(TwitterException exception) {
                    hideProgress();
                    Log.i("TwitterLogin", "TwitterLoginError", exception);
                }
            });
            binding.twitterLoginButton.performClick();
        }
        else {
            shareTwitter();
        }
    }

    private void shareTwitter() {
        try {
            String twitterText = artistDetails.getPromotionMessage().getTwitterMessage();
            // The avatar is read from the local image store. An IOException there ends the attempt
            // and hides the progress overlay.
            twitterShare(twitterText, imageStore.getImage(ImageStore.Type.ARTIST_AVATAR, artistDetails.getId()));
        } catch (IOException e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Twitter login flow comes back through onActivityResult, so the result must reach the
        // login button for its callback to fire.
        binding.twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPreRequest() {}

    @Override
    public void onPostRequest(ApiHelper.Response<PromoteResult> response) {

        // Any code other than success is reported to the user as an already-promoted response.
        if(response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {

            if(response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_ARTIST_FACEBOOK) {
                binding.facebookPromote.setEnabled(false);
                Toast.makeText(this, getString(R.string.promote_fb_success), Toast.LENGTH_SHORT).show();

                artistDetails.setFacebookPromotePoints(0);
            }
            else if(response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_ARTIST_TWITTER) {
                binding.twitterPromote.setEnabled(false);
                Toast.makeText(this, getString(R.string.promote_twitter_success), Toast.LENGTH_SHORT).show();

                artistDetails.setTwitterPromotePoints(0);
            }

            // The result is set only for the two promote request codes. It carries the details
            // with the zeroed points back to the caller.
            if(response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_ARTIST_TWITTER ||
                    response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_ARTIST_FACEBOOK){

                Intent intent = new Intent();
                intent.putExtra("artist_details_key", artistDetails);
                setResult(RESULT_OK, intent);
            }
        }
        else {
            Toast.makeText(this, getString(R.string.already_promoted), Toast.LENGTH_SHORT).show();
        }

        hideProgress();
    }

    @Override
    public void onFacebookShareSuccess(Sharer.Result result) {

        try {
            // The server call is made only after the share itself succeeded, and its response
            // arrives in onPostRequest.
            apiHelper.promote(artistDetails.getBaseItemUid(), PromoteType.ARTIST_FACEBOOK, this);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFacebookShareCancel() {
        hideProgress();
    }

    @Override
    public void onFacebookShareError(FacebookException error) {
        hideProgress();
    }

    @Override
    public void onTwitterShareSuccess() {

        try {
            // Same step as the Facebook path, with the Twitter promote type.
            apiHelper.promote(artistDetails.getBaseItemUid(), PromoteType.ARTIST_TWITTER, this);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTwitterShareError(Intent image) {
        hideProgress();
    }

    @Override
    public void onBackButtonTapped(View view) {
        onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }

    @Override
    public void onCancel() {
        hideProgress();
    }

    @Override
    public void onError(FacebookException error) {
        hideProgress();
    }
}
