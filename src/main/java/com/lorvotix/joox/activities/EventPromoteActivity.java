/*
 * Lets the user share an event to Facebook or Twitter and then reports that share to the server as
 * a promotion. onCreate reads the event and artist details from the intent, and enables each
 * network's button only while its promote points are nonzero. Each button shows the progress view
 * and shares through BasePromoteActivity helpers. A share callback either hides progress or calls
 * apiHelper.promoteEvent, whose response reaches onPostRequest; there the used points are zeroed,
 * the button is disabled and the updated artist details become the activity result. For Twitter, a
 * login runs first through the layout's login button when no session is active.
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
import com.lorvotix.joox.databinding.PromoteEventBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PromoteType;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.PromoteEventResult;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.IOException;

import org.json.JSONException;

public class EventPromoteActivity
        extends BasePromoteActivity
        implements ApiHelper.RequestListener<PromoteEventResult>, ToolbarClickListener {

    public static final String TAG = EventPromoteActivity.class.getSimpleName();
    private PromoteEventBinding binding;
    /**
     * Both this and artistDetails come from intent extras and must be present, because onCreate
     * dereferences them without null checks.
     */
    private Event event;
    private Artist.Details artistDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // These keys must match the extras used by whoever starts this activity;
        // "artist_details_key" is also used for the returned result.
        event = (Event) intent.getSerializableExtra("event_key");
        artistDetails = (Artist.Details) intent.getSerializableExtra("artist_details_key");

        binding = DataBindingUtil.setContentView(activity, R.layout.fragment_promote_event);

        binding.setEvent(event);
        binding.setArtistDetails(artistDetails);
        binding.setHandler(this);
        binding.setToolbarHandler(this);


        // A network's button stays enabled only while its points are nonzero; onPostRequest sets
        // them to 0 after a successful promotion.
        binding.facebookPromote.setEnabled(artistDetails.getFacebookPromotePoints() != 0);
        binding.twitterPromote.setEnabled(artistDetails.getTwitterPromotePoints() != 0);

        // For example, venue "Hall" with city and state "Springfield, IL" gives "Hall,
        // Springfield, IL".
        binding.eventVenue.setText(String.format("%s, %s", event.getVenue(), event.getEventCityAndState()));
    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    public void onFacebookPromote(View view) {
        showProgress();
        // The event's details must already be set, because the promotion message is read from
        // them.
        String text = event.getDetails().getPromotionMessage().getSocialMessage();
        // The outcome returns through onFacebookShareSuccess, onFacebookShareCancel or
        // onFacebookShareError.
        facebookShare(text, event.getImageUri(), getContentUri());
    }

    private String getContentUri() {
        // The link is built from the event's Songkick id, the id the app and server know it by.
        return "http://joox.example/eventid/" + event.getSongKickId();
    }

    public void onTwitterPromote(View view) {
        showProgress();
        twitterLoginButton = binding.twitterLoginButton;
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        // With no active session, a programmatic click on the login button starts a login; success
        // continues to shareTwitter, and failure hides progress.
        if (session == null) {
            binding.twitterLoginButton.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    shareTwitter();
                }

                @Override
                public void failure(TwitterException
                        exception) {
                    hideProgress();
                    Log.i("TwitterLogin", "TwitterLoginError", exception);
                }
            });
            binding.twitterLoginButton.performClick();
        } else {
            shareTwitter();
        }
    }

    private void shareTwitter() {
        try {
            String twitterText = event.getDetails().getPromotionMessage().getTwitterMessage();
            // The tweet uses the artist's avatar from the image store; if loading it throws
            // IOException, progress is hidden and nothing is shared.
            twitterShare(twitterText, imageStore.getImage(ImageStore.Type.ARTIST_AVATAR, event.getArtistId()));
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    @Override
    public void onCancel() {
        hideProgress();
    }

    @Override
    public void onError(FacebookException error) {
        hideProgress();
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<PromoteEventResult> response) {
        // Any code other than success is reported as already promoted.
        if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
            if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_EVENT_FACEBOOK) {
                binding.facebookPromote.setEnabled(false);
                Toast.makeText(this, getString(R.string.promote_fb_success), Toast.LENGTH_SHORT).show();
                artistDetails.setFacebookPromotePoints(0);
            } else if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_EVENT_TWITTER) {
                binding.twitterPromote.setEnabled(false);
                Toast.makeText(this, getString(R.string.promote_twitter_success), Toast.LENGTH_SHORT).show();
                artistDetails.setTwitterPromotePoints(0);
            }
            // The result is set only for the two promote request codes. It carries artistDetails
            // with the used points zeroed, so the caller can refresh; it is delivered when the
            // user leaves.
            if (response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_EVENT_TWITTER || response.getRequestCode() == ApiHelper.RequestCode.PROMOTE_EVENT_FACEBOOK) {
                Intent intent = new Intent();
                intent.putExtra("artist_details_key", artistDetails);
                setResult(RESULT_OK, intent);
            }
        } else {
            Toast.makeText(this, getString(R.string.already_promoted), Toast.LENGTH_SHORT).show();
        }
        // Progress is hidden for every response, success or not.
        hideProgress();
    }

    @Override
    public void onBackButtonTapped(View v) {
        onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View v) {

    }

    @Override
    public void onFacebookShareSuccess(Sharer.Result result) {
        try {
            // Only after the share succeeds is the server told; onPostRequest tells the two
            // networks apart by request code.
            apiHelper.promoteEvent(event.getArtistId(), event.getSongKickId(), PromoteType.EVENT_FACEBOOK, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFacebookShareCancel() {
        hideProgress();
    }

    @Override
    public void onFacebookShareError(FacebookException e) {
        hideProgress();
    }

    @Override
    public void onTwitterShareSuccess() {
        try {
            // Same reporting step for Twitter, answered in onPostRequest under
            // PROMOTE_EVENT_TWITTER.
            apiHelper.promoteEvent(event.getArtistId(), event.getSongKickId(), PromoteType.EVENT_TWITTER, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTwitterShareError(Intent intent) {
        // A failed tweet only hides progress; the points and button stay as they were.
        hideProgress();
    }
}
