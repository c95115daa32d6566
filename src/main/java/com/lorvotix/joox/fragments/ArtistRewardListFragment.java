/*
 * Lists the rewards an artist offers, fetched from the API by the artist's user id and shown
 * together with the viewer's Profile in the layout. Rewards are requested both in onCreateView and
 * in onResume. onPostRequest fills the adapter from the "Rewards" array of a successful response
 * and updates the empty-state text. setProfile may be called before or after the view exists: it
 * stores the profile and either binds it at once or leaves it for onCreateView to bind.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ArtistRewardListAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.RewardListBinding;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.Reward;

import java.util.ArrayList;

import org.json.JSONException;

public class ArtistRewardListFragment extends BaseFragment implements ApiHelper.RequestListener<Reward> {

    private static final String TAG = ArtistRewardListFragment.class.getSimpleName();

    public RewardListBinding binding;
    private ArtistRewardListAdapter adapter;
    private Artist.Details artistDetails;
    private RewardClickListener listener;
    private Profile profile;

    public static ArtistRewardListFragment newInstance(Artist.Details artistDetails){
        ArtistRewardListFragment rewardFragment = new ArtistRewardListFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        rewardFragment.setArguments(args);

        return rewardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        artistDetails = (Artist.Details) getArguments().getSerializable("artist_details_key");
    }

    /**
     * Binds at once only when the view exists; otherwise onCreateView binds the stored profile.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        if(binding != null) {
            binding.setProfile(profile);
        }
    }

    @Override
    public void onResume() {
        // The rewards are fetched again each time the fragment returns to the foreground.
        getRewards();

        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_reward_list_fragment, container, false);

        adapter = new ArtistRewardListAdapter(context, listener);

        if(profile != null) {
            binding.setProfile(profile);
        }

        binding.rewardList.setAdapter(adapter);
        binding.rewardList.setLayoutManager(new LinearLayoutManager(context));

        // Set from the adapter's initial count; onPostRequest updates it once rewards arrive.
        binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        getRewards();

        return binding.getRoot();
    }

    private void getRewards() {
        try {
            // Results come back through this fragment's onPostRequest; a JSONException while
            // building the request is only printed.
            apiHelper.getRewardsForArtist(artistDetails.getUserId(), 50, 0, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setListener(RewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<Reward> response) {
        // A null response, or any code other than CODE_SUCCESS, leaves the current list and empty
        // text unchanged.
        if(response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
            adapter.setRewards((ArrayList<Reward>)response.getReturnArrays().get("Rewards"));
            binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
