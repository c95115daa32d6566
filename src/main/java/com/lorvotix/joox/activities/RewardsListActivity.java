/*
 * Shows discoverable rewards in a two-column grid. When trending rewards exist, the first entry
 * spans the full width. onCreate wires the adapter and layout, then getRewards issues the first
 * discover request. Each response reaches onPostRequest, which refills the adapter, resizes the
 * list and clears the in-flight flag. Lifting a finger while the last item is shown requests
 * rewards again one second later, bounded by the first and last loaded reward ids. Tapping a
 * reward either chains two requests and opens a detail fragment on the back stack, or starts a
 * redeem activity.
 */
package com.lorvotix.joox.activities;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.RewardsListBinding;
import com.lorvotix.joox.adapters.RewardsListAdapter;
import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.RewardDetailFragment;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.TrendingReward;
import com.lorvotix.joox.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class RewardsListActivity extends BaseNavigationDrawerActivity implements ApiHelper.RequestListener<Reward>, RewardClickListener {

    RewardsListBinding binding;
    RewardsListAdapter adapter;
    /**
     * Set right after a discover request is issued and cleared at the end of onPostRequest, so the
     * delayed touch handler skips further requests while one is pending. If the request call
     * throws, the flag is never set.
     */
    private boolean requestInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_rewards_list);

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        binding.setToolbarHandler(this);

        adapter = new RewardsListAdapter(context, this);
        binding.rewardsList.setAdapter(adapter);
        binding.setRewardsAdapter(adapter);

        // Two spans per row. With the lookup below, position 0 takes both columns only when the
        // adapter holds at least one trending reward. Otherwise every item takes one span.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0 && adapter.getTrendingRewards() != null && adapter.getTrendingRewards().size() > 0) ? 2 : 1;
            }
        });
        binding.rewardsList.setLayoutManager(layoutManager);

        // Load the next page once the user lifts the finger with the last item on screen
        binding.rewardsList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int touchAction = event.getAction();
                switch (touchAction) {
                    case MotionEvent.ACTION_UP:
                        if (isLastItemDisplaying(binding.rewardsList)) {
                            // The flag is read inside the delayed runnable rather than at touch
                            // time, so several quick lifts before a response produce only one
                            // request.
                            binding.rewardsList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!requestInProgress) {
                                            long userId = PreferencesUtil.getInstance(RewardsListActivity.this).getLong(PreferenceKeys.USER_ID.getKey(), 0);
                                            // Repeats the initial request's arguments but passes
                                            // the ids of the first and last rewards now in the
                                            // adapter. The user id comes from preferences and
                                            // defaults to 0 when none is stored.
                                            apiHelper.getDiscoverRewards(50, adapter.getRewards().get(0).getId(), adapter.getRewards().get(adapter.getRewards().size() - 1).getId(), null, userId, 0, RewardsListActivity.this);
                                            requestInProgress = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                        }
                        break;
                }


                // Returning false leaves the touch to the RecyclerView, so scrolling is unaffected
                // by this listener.
                return false;
            }
        });

        getRewards();
    }

    private void getRewards() {
        try {
            long userId = PreferencesUtil.getInstance(this).getLong(PreferenceKeys.USER_ID.getKey(), 0);
            apiHelper.getDiscoverRewards(50, null, null, null, userId, 0, this);
            requestInProgress = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Detail fragments opened from a reward tap sit on the back stack, so Back closes the top
        // one before it can leave the activity.
        if (fragmentManager.getBackStackEntryCount() >= 1)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public View.OnClickListener onRewardClicked(final Reward reward, Integer position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Artist.Details artistDetails = new Artist.Details();
                artistDetails.setId(reward.getRewardArtist().getId());
                artistDetails.setName(reward.getRewardArtist().getArtistName());
                artistDetails.setAvatarUrl(reward.getRewardArtist().getAvatarUrl());
                artistDetails.setGenres(reward.getRewardArtist().getGenres());

                // Promoted rewards go through two chained requests. The promotion status callback
                // starts the event details request for the promotion's artist and event ids, and
                // that callback opens the detail fragment. The progress view shows only during the
                // status call.
                if (reward.getPromotion() != null) {
                    try {
                        apiHelper.getPromotionStatus(reward.getId(), new ApiHelper.RequestListener<Reward.Promotion.Status>() {
                            @Override
                            public void onPreRequest() {
                                binding.progress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<Reward.Promotion.Status> response) {
                                binding.progress.setVisibility(View.GONE);

                                if (reward.getPromotion() != null) {
                                    try {
                                        apiHelper.getEventDetails(reward.getPromotion().getArtistId(), reward.getPromotion().getEventId(), new ApiHelper.RequestListener<Event.Details>() {
                                            @Override
                                            public void onPreRequest() {
                                            }

                                            @Override
                                            public void onPostRequest(ApiHelper.Response<Event.Details> response) {
                                                RewardDetailFragment rewardDetailFragment = RewardDetailFragment.newInstance(artistDetails, response.getReturnClass(), reward);
                                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                // Added over R.id.container rather than replacing
                                                // it, and recorded on the back stack so
                                                // onBackPressed pops it.
                                                fragmentTransaction.add(R.id.container, rewardDetailFragment);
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
                } else {
                    // Rewards without a promotion open RedeemableRewardActivity, passing the
                    // reward, artist details and profile as extras; its result returns under
                    // request code 266.
                    Intent intent = new Intent(activity, RedeemableRewardActivity.class);
                    intent.putExtra("reward_key", reward);
                    intent.putExtra("artist_details_key", artistDetails);
                    intent.putExtra("profile_key", profile);
                    startActivityForResult(intent, 266);
                }
            }
        };
    }

    @Override
    public void onPreRequest() {
    }

    @Override
    public void onPostRequest(ApiHelper.Response<Reward> response) {
        // A null response skips the adapter update but still reaches the lines that hide progress
        // and clear requestInProgress, so paging stays possible afterwards.
        if (response != null) {
            if (response.getRawData() != null)
                Log.i(TAG, response.getRawData());

            LinkedHashMap<String, ArrayList<? extends BaseModel>> rewardsResponse = response.getReturnArrays();
            if (adapter != null) {
                ArrayList<Reward> rewards = (ArrayList<Reward>) rewardsResponse.get("AllRewards");
                if (rewards != null) {
                    // The adapter list is replaced with an empty one before adding, so after each
                    // response it holds only that response's rewards.
                    adapter.setRewards(new ArrayList<Reward>());
                    adapter.addRewards(rewards);
                    binding.setRewardsAdapter(adapter);

                    // One fixed row height per two items: 10 items at 224dp with density 2.0 give 5 *
                    // 448 = 2240 px.
                    int height = ((adapter.getItemCount() + 1) / 2) * (int) DimensionUtil.convertDpToPixel(this, 224);
                    // The item count is rounded up to whole rows: 9 items give (9 + 1) / 2 = 5
                    // rows. The value is written straight into the list's existing layout params.
                    binding.rewardsList.getLayoutParams().height = height;
                } else {
                    // When the response has no rewards list and there is no connection, a toast is
                    // shown. Otherwise the current list stays.
                    if (!NetworkUtils.hasInternetConnection()) {
                        Toast.makeText(RewardsListActivity.this, "Please check your internet connection and try again", Toast.LENGTH_LONG).show();
                    }
                }


                ArrayList<TrendingReward> trendingRewards = (ArrayList<TrendingReward>) rewardsResponse.get("TrendingRewards");
                // Trending rewards are replaced only when the response has at least one. An empty
                // or missing list keeps the previous ones, and with them the full-width first row.
                if (trendingRewards != null && trendingRewards.size() > 0) {
                    adapter.setTrendingRewards(new ArrayList<TrendingReward>());
                    adapter.addTrendingRewards(trendingRewards);
                }


            }
        }
        binding.progress.setVisibility(View.GONE);

        requestInProgress = false;
    }
}
