/*
 * Shows the detail of one reward, using the reward, artist details and event details passed in its
 * arguments. After binding them, getRewardDetail requests the promotion status. The reply picks
 * either the "complete" panel or the redemption panel with its invite and promote progress, and
 * fills shareUrl. In the same call it also sets the promote label, depending on whether the
 * reward's promotion is tied to an event. The promote taps open the artist or event promote screen
 * for a result. A successful return runs getRewardDetail again, so the progress shown stays
 * current.
 */
package com.lorvotix.joox.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ArtistPromoteActivity;
import com.lorvotix.joox.activities.ArtistRewardActivity;
import com.lorvotix.joox.activities.EventPromoteActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.RewardDetailBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.TrendingReward;

import org.json.JSONException;

public class RewardDetailFragment extends BaseFragment implements ToolbarClickListener {
    /**
     * artistDetails supplies the artist id for requests and for the promote screens. eventDetails
     * supplies the artist user id and the fields copied into the Event passed to event promotion.
     */
    public Artist.Details artistDetails;
    public Event.Details eventDetails;
    public Reward reward;
    private RewardDetailBinding binding;
    /**
     * Null until a status reply reaches the not-complete branch; a share tap before that sends
     * null as the text.
     */
    private String shareUrl;

    /**
     * The keys must match the ones read in onCreate, including the differently styled
     * "eventDetailKey".
     */
    public static RewardDetailFragment newInstance(Artist.Details artistDetails, Event.Details eventDetail, Reward reward) {
        final RewardDetailFragment fragmentRewardDetail = new RewardDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("reward_key", reward);
        bundle.putSerializable("artist_details_key", artistDetails);
        bundle.putSerializable("eventDetailKey", eventDetail);
        fragmentRewardDetail.setArguments(bundle);
        return fragmentRewardDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageUtil.getImageLoader(getActivity());
        // The bundle is read directly, so this fragment has to be created through newInstance.
        final Bundle bundle = getArguments();

        reward = (Reward) bundle.getSerializable("reward_key");
        artistDetails = (Artist.Details) bundle.getSerializable("artist_details_key");
        eventDetails = (Event.Details) bundle.getSerializable("eventDetailKey");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_detail, container, false);


        binding.setToolbarHandler(this);
        binding.setArtistDetails(artistDetails);
        binding.setEventDetails(eventDetails);

        // A trending reward keeps the real reward id in a separate field. Copying it into id makes
        // reward.getId(), used by the status request, point at the reward itself.
        if (reward instanceof TrendingReward) {
            reward.setId(((TrendingReward) reward).getRewardId());
        }
        binding.setReward(reward);
        binding.setHandler(this);

        // Called only after binding exists, because getRewardDetail writes to the views both right
        // away and in its callback.
        getRewardDetail();

        return binding.getRoot();
    }

    /**
     * Works in two parts. The status request runs asynchronously. Meanwhile, the promote label and
     * event rows are set synchronously, before any reply arrives.
     */
    public void getRewardDetail() {
        try {
            apiHelper.getPromotionStatus(reward.getId(), new ApiHelper.RequestListener<Reward.Promotion.Status>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<Reward.Promotion.Status> response) {
                    Reward.Promotion.Status status = response.getReturnClass();
                    // A failed request returns no status, and the screen stays as it was laid out.
                    if (status == null)
                        return;
                    // Only the value 1 counts as allowed to earn; any other value shows the
                    // complete panel with the server's status text.
                    if (status.getAllowedToEarn() == 1) {
                        // Complete needs both remaining counts at zero and the event-type promote
                        // container visible; if either fails, the progress panel is shown.
                        if (status.getRemainingUsersToInvite() == 0 && status.getRemainingPromotes() == 0 && binding.eventTypePromoteContainer.getVisibility() == View.VISIBLE) {
                            toggleComplete(true);
                            binding.status.setText(status.getStatusText());
                        } else {
                            toggleComplete(false);

                            shareUrl = status.getInviteURL();

                            // Done equals required minus remaining. For example, 3 required with 1
                            // remaining fills the format with 2 and 3.
                            binding.promoteProgress.setText(String.format(getString(R.string.reward_promote_progress), status.getRequiredPromotes() - status.getRemainingPromotes(), status.getRequiredPromotes()));
                            binding.inviteProgress.setText(String.format(getString(R.string.reward_invite_progress), status.getRequiredUsersToInvite() - status.getRemainingUsersToInvite(), status.getRequiredUsersToInvite()));
                            binding.inviteButtonText.setText(String.format(getString(R.string.reward_invite_button_text), status.getRequiredUsersToInvite()));
                            binding.contestStatus.setText(status.getStatusText());

                            // There are three cases. The invite row is active when inviting is
                            // allowed, the promotion grants new users, and invites remain. It is
                            // hidden when no invites are required. Otherwise it shows but is
                            // disabled; for example, 2 required with 0 remaining lands here.
                            if (status.getAllowedToInvite() == 1 && reward.getPromotion().getNewUserCount() > 0 && status.getRemainingUsersToInvite() > 0) {
                                binding.inviteFriendsContainer.setVisibility(View.VISIBLE);
                                binding.inviteButtonText.setEnabled(true);
                                binding.inviteFriendsContainer.setClickable(true);
                            } else if (status.getRequiredUsersToInvite() == 0) {
                                binding.inviteFriendsContainer.setVisibility(View.GONE);
                            } else {
                                binding.inviteFriendsContainer.setVisibility(View.VISIBLE);
                                binding.inviteButtonText.setEnabled(false);
                                binding.inviteFriendsContainer.setClickable(false);
                            }

                            // The promote row follows the same three cases, based on the promote
                            // counts and the promotion's promote count.
                            if (status.getAllowedToPromote() == 1 && reward.getPromotion().getPromoteCount() > 0 && status.getRemainingPromotes() > 0) {
                                binding.promoteEventContainer.setVisibility(View.VISIBLE);
                                binding.promoteEventButton.setEnabled(true);
                                binding.promoteEventContainer.setClickable(true);
                            } else if (status.getRequiredPromotes() == 0) {
                                binding.promoteEventContainer.setVisibility(View.GONE);
                            } else {
                                binding.promoteEventContainer.setVisibility(View.VISIBLE);
                                binding.promoteEventButton.setEnabled(false);
                                binding.promoteEventButton.setClickable(false);
                                binding.promoteEventContainer.setClickable(false);
                            }
                        }
                    } else {
                        toggleComplete(true);
                        binding.status.setText(status.getStatusText());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing promotion or an event id of 0 is treated as artist-only promotion, so the
        // event date and location rows are hidden.
        if (reward.getPromotion() == null || reward.getPromotion().getEventId() == 0) {
            binding.promoteButtonText.setText("Promote the Artist");
            populateData();
        } else {
            try {
                apiHelper.getEventDetails(artistDetails.getId(), reward.getPromotion().getEventId(), new ApiHelper.RequestListener<Event.Details>() {
                    @Override
                    public void onPreRequest() {
                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<Event.Details> response) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Hides the event-specific date and location rows, which don't apply when only the artist is
     * being promoted.
     */
    private void populateData() {
        binding.eventDate.setVisibility(View.GONE);
        binding.eventLocation.setVisibility(View.GONE);
    }

    /**
     * Requires eventDetails, because the artist's user id is read from it. Request code 1200 isn't
     * matched in onActivityResult, so returning from that screen doesn't refresh anything.
     */
    public void ArtistRewards(View view) {
        final Intent intent = new Intent(context, ArtistRewardActivity.class);
        intent.putExtra("UserID", eventDetails.getArtistUserId());
        intent.putExtra("Name", artistDetails.getName());
        intent.putExtra("ArtistID", artistDetails.getId());
        startActivityForResult(intent, 1200);
    }

    public void onPromoteTapped(final View view) {
        // Uses the same artist-or-event test as getRewardDetail. Codes 40 and 41 are the ones
        // onActivityResult refreshes on.
        if (reward.getPromotion() == null || reward.getPromotion().getEventId() == 0) {
            Intent intent = new Intent(context, ArtistPromoteActivity.class);
            intent.putExtra("artist_details_key", artistDetails);
            startActivityForResult(intent, 40);
        } else {
            final Intent intent = new Intent(context, EventPromoteActivity.class);
            // The event promote screen takes an Event under "event_key", so one is assembled from
            // eventDetails, which must be non-null here.
            final Event event = new Event();
            event.setDetails(eventDetails);
            event.setArtistId(eventDetails.getArtistId());
            event.setArtistName(eventDetails.getArtistName());
            event.setStartDateUnixTime(eventDetails.getStartDateUnixTimestamp());
            event.setImageUri(eventDetails.getImageUrl());
            event.setUri(eventDetails.getEventUri());
            event.setSongKickId(eventDetails.getSongKickId());
            event.setCity(eventDetails.getLocationName());
            event.setDisplayName(eventDetails.getDisplayName());
            intent.putExtra("event_key", event);
            intent.putExtra("artist_details_key", artistDetails);
            startActivityForResult(intent, 41);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful return from one of the two promote screens reloads the status.
        // Sharing, code 1000, and artist rewards, code 1200, don't.
        if ((requestCode == 40 || requestCode == 41) && resultCode == Activity.RESULT_OK) {
            getRewardDetail();
        }
    }

    public void onShareWithFriendsTapped(final View view) {

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivityForResult(shareIntent, 1000);

    }

    /**
     * Keeps the two panels mutually exclusive: exactly one of redemption and complete is visible.
     */
    public void toggleComplete(boolean complete) {
        binding.rewardRedemption.setVisibility(complete ? View.GONE : View.VISIBLE);
        binding.rewardComplete.setVisibility(complete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackButtonTapped(final View view) {
        // Delegates to the host activity's own back handling.
        activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(final View view) {

    }
}
