/*
 * Shows an artist's rewards for the signed-in user and opens either a reward detail view or a
 * redeem screen when a reward is tapped. onCreate reads the UserID, ArtistID and Name extras and
 * sets up the toolbar and reward list. It then starts three separate requests: the reward list,
 * the user's profile for this artist and the artist's details. Their responses fill the adapter,
 * profile and artistDetails asynchronously, in whatever order they arrive. Tapping a reward with a
 * promotion chains a promotion-status request and an event-details request before adding a
 * RewardDetailFragment. Tapping one without a promotion starts RedeemableRewardActivity.
 */
package com.lorvotix.joox.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ArtistRewardListAdapter;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.CurrentArtistRewardBinding;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.RewardDetailFragment;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.Reward;

import java.util.ArrayList;

import org.json.JSONException;

public class ArtistRewardActivity extends BaseNavigationDrawerActivity implements ApiHelper.RequestListener<Reward>, RewardClickListener {

    private static final String TAG = ArtistRewardActivity.class.getSimpleName();

    /**
     * ID comes from the UserID extra and is passed when fetching rewards. ArtistID keys the
     * profile and artist-detail requests.
     */
    private long ID;
    private long ArtistID;
    private String Name;
    ArtistRewardListAdapter adapter;
    CurrentArtistRewardBinding binding;

    private Artist.Details artistDetails;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() returns null when no extras were supplied, and these reads then throw. A
        // missing long extra reads as 0.
        ID = getIntent().getExtras().getLong("UserID");
        ArtistID = getIntent().getExtras().getLong("ArtistID");
        Name = getIntent().getExtras().getString("Name");

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_artist_rewards);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The title view is found by id rather than through the binding. It shows the Name extra
        // followed by " Rewards", for example "Nova Rewards".
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(Name + " Rewards");
        binding.setToolbarHandler(this);

        adapter = new ArtistRewardListAdapter(context, this);
        binding.rewardList.setAdapter(adapter);
        binding.rewardList.setLayoutManager(new LinearLayoutManager(context));
        binding.rewardList.setNestedScrollingEnabled(true);

        getRewards();
        getUserDetails();
        getArtistDetails();
    }

    @Override
    public View.OnClickListener onRewardClicked(final Reward reward, Integer position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(reward.getPromotion() != null) {

                    try {
                        // The status response is not examined. Its arrival only triggers the
                        // event-details request for the promotion's artist and event ids.
                        apiHelper.getPromotionStatus(reward.getId(), new ApiHelper.RequestListener<Reward.Promotion.Status>() {
                            @Override
                            public void onPreRequest() {

                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<Reward.Promotion.Status> response) {
                                if(reward.getPromotion() != null) {
                                    try {
                                        apiHelper.getEventDetails(reward.getPromotion().getArtistId(), reward.getPromotion().getEventId(), new ApiHelper.RequestListener<Event.Details>() {
                                            @Override
                                            public void onPreRequest() {

                                            }

                                            @Override
                                            public void onPostRequest(ApiHelper.Response<Event.Details> response) {
                                                // artistDetails is whatever getArtistDetails has
                                                // stored so far, and it is still null if that
                                                // response has not yet arrived.
                                                RewardDetailFragment rewardDetailFragment = RewardDetailFragment.newInstance(artistDetails, response.getReturnClass(), reward);
                                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                fragmentTransaction.add(R.id.container, rewardDetailFragment);
                                                // Adding the fragment to the back stack lets the
                                                // back button remove it and return to the list.
                                                fragmentTransaction.addToBackStack(rewardDetailFragment.getTag());
                                                fragmentTransaction.commit();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    startRedeemableRewardActivity(reward);
                }
            }
        };
    }

    private void startRedeemableRewardActivity(Reward reward) {
        // The reward, artist details and profile travel as extras. The last two are null until
        // their own requests return.
        Intent intent = new Intent(activity, RedeemableRewardActivity.class);
        intent.putExtra("reward_key", reward);
        intent.putExtra("artist_details_key", artistDetails);
        intent.putExtra("profile_key", profile);
        startActivityForResult(intent, 876);
    }

    private void getRewards() {

        try {
            // Passes the id read from the UserID extra, and onPostRequest fills the list.
            apiHelper.getRewardsForArtist(ID, 50, 0, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getArtistDetails() {

        try {
            apiHelper.getArtistDetails(ArtistID, null, new ApiHelper.RequestListener<Artist.Details>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<Artist.Details> response) {

                    // A null response leaves artistDetails unchanged.
                    if(response != null) {
                        artistDetails = response.getReturnClass();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getUserDetails() {

        try {
            // The signed-in user id comes from preferences, and is 0 when none was stored.
            long userId = PreferencesUtil.getInstance(context).getLong(PreferenceKeys.USER_ID.getKey(), 0L);

            apiHelper.getProfile(userId, ArtistID, new ApiHelper.RequestListener<Profile>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<Profile> response) {

                    if(response != null) {
                        profile = response.getReturnClass();

                        if(binding != null) {
                            // Pushing the profile into the binding updates the views bound to it,
                            // even if this response arrives after the layout was shown.
                            binding.setProfile(profile);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Fetching again on resume refreshes the list when returning from another screen. On first
        // launch, onCreate and onResume both request it.
        getRewards();
        super.onResume();
    }

    @Override
    public void onPreRequest() { }

    @Override
    public void onPostRequest(ApiHelper.Response<Reward> response) {
        if (response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS){
            // The list is taken from the "Rewards" entry of the response's named return arrays.
            ArrayList<Reward> rewards = (ArrayList<Reward>)response.getReturnArrays().get("Rewards");
            adapter.setRewards(rewards);
            // The empty message shows only when the adapter reports zero items, and a later fetch
            // that returns items hides it again.
            binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
