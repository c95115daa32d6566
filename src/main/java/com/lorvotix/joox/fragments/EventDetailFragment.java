/*
 * Shows one event with its artist, map location, attending friends and a blurred copy of the event
 * image as the background. The event and artist details come in through the arguments and are
 * bound to the layout. Click handlers returned to the binding open the artist, toggle following,
 * start promotion, open a maps app or add a check-in screen on top. Promotion returns new artist
 * details, which replace the field and are bound again. The map fills in later through onMapReady,
 * and the blur is computed off the main thread.
 */
package com.lorvotix.joox.fragments;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.EventPromoteActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.EventDetailArtistCardBinding;
import com.lorvotix.joox.databinding.EventDetailBinding;
import com.lorvotix.joox.databinding.FriendCardBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.FollowResult;
import com.lorvotix.joox.models.Friend;
import com.lorvotix.joox.models.UnfollowResult;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;

public class EventDetailFragment extends BaseFragment implements OnMapReadyCallback, ToolbarClickListener {
    private final static String TAG = EventDetailFragment.class.getSimpleName();
    private EventDetailBinding binding;
    private Event event;
    /**
     * Replaced when the promote screen returns a result, so handlers that read this field see the
     * latest details.
     */
    private Artist.Details artistDetails;

    public static EventDetailFragment newInstance(Event event, Artist.Details artistDetails, String sharedView) {
        EventDetailFragment eventDetailFragment = new EventDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("event_key", event);
        args.putSerializable("artist_details_key", artistDetails);
        args.putString("sharedViewKey", sharedView);
        eventDetailFragment.setArguments(args);

        return eventDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        event = (Event) args.getSerializable("event_key");
        artistDetails = (Artist.Details) args.getSerializable("artist_details_key");
        // The shared view name comes from the caller and becomes the image's transition name
        // below, so the image matches the view it animates from.
        sharedViewName = args.getString("sharedViewKey");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_detail, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transition names exist only from API 21, hence the version check.
            binding.eventImage.setTransitionName(sharedViewName);
        }

        binding.setHandler(this);
        binding.setToolbarHandler(this);
        binding.setArtistDetails(artistDetails);
        binding.setEvent(event);

        // The map fragment is nested in this layout; getMapAsync later calls onMapReady on this
        // fragment once the map can be used.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Friends and lineup are added only when the event carries details; otherwise both
        // containers stay empty.
        if (event.getDetails() != null) {
            // Adding the friends that are going
            for (Friend friend : event.getDetails().getFriendsAttending()) {
                Log.i(TAG, "Friend - " + friend);
                // Each card is inflated with attachToParent false and then added by hand, one card
                // per friend.
                FriendCardBinding friendBinding = DataBindingUtil.inflate(inflater, R.layout.friend_card, binding.friendList, false);
                friendBinding.setFriend(friend);
                friendBinding.badge.setRank(friend.getRank());
                binding.friendList.addView(friendBinding.getRoot());
            }

            // Adding the lineup
            EventDetailArtistCardBinding artistBinding = DataBindingUtil.inflate(inflater, R.layout.event_details_artist_card, binding.artistList, false);
            artistBinding.setArtistDetails(artistDetails);
            artistBinding.setHandler(this);
            binding.artistList.addView(artistBinding.getRoot());
        }

        // The image is loaded as a bitmap rather than into a view, because it is blurred before
        // being shown.
        imageLoader.loadImage(event.getImageUri(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
                // Blurring runs on a background thread; onPostExecute returns to the main thread
                // to set the background.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        return EffectsUtil.blur(context, loadedImage);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);

                        // The fragment may already be detached when the blur finishes, and
                        // touching views or resources then would fail.
                        if (isAttached()) {
                            // The platform fade transition resource exists from API 21 and fades in
                            // the new background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                TransitionManager.beginDelayedTransition((ViewGroup) binding.artistBlurBackground.getParent(), TransitionInflater.from(context).inflateTransition(android.R.transition.fade));
                            }
                            binding.artistBlurBackground.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                }.execute();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        return binding.getRoot();
    }

    /**
     * Builds a click listener for the binding; it wraps the details in a new Artist and opens the
     * artist screen, passing null for the other two arguments.
     */
    public View.OnClickListener onArtistTapped(final Artist.Details artistDetails) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Artist artist = new Artist();
                artist.setDetails(artistDetails);
                showArtistDetail(artist.getDetails(), null, null);
            }
        };
    }

    @Override
    public void onBackButtonTapped(View view) {
        activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {
        // this page has no menu button
    }

    /**
     * Chooses unfollow or follow from the current flag. On success the flag is set from the
     * server's result rather than flipped here; a null response or a failure code leaves it
     * unchanged.
     */
    public View.OnClickListener onFollowTapped(final Artist.Details artist) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (artist.isFollowing()) {
                        apiHelper.unfollow(artist.getUserId(), new ApiHelper.RequestListener<UnfollowResult>() {
                            @Override
                            public void onPreRequest() {

                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<UnfollowResult> response) {
                                if (response != null) {
                                    if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                                        artist.setFollowing(response.getReturnClass().isFollowing());
                                    }
                                }
                            }
                        });
                    } else {
                        apiHelper.follow(artist.getUserId(), new ApiHelper.RequestListener<FollowResult>() {
                            @Override
                            public void onPreRequest() {

                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<FollowResult> response) {
                                if (response != null) {
                                    if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                                        artist.setFollowing(response.getReturnClass().isFollowing());
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Sends the given event along with the current artist details field; the request code must
     * match the check in onActivityResult.
     */
    public View.OnClickListener onPromoteTapped(final Event event) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventPromoteActivity.class);
                intent.putExtra("event_key", event);
                intent.putExtra("artist_details_key", artistDetails);
                startActivityForResult(intent, 2129);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and canceled results leave the current details in place.
        if (requestCode == 2129) {
            if (resultCode == Activity.RESULT_OK) {
                artistDetails = (Artist.Details) data.getSerializableExtra("artist_details_key");

                // setting the artist again to let the UI know its changed
                binding.setArtistDetails(artistDetails);
            }
        }
    }

    public void onMapTapped(View view) {
        // Builds a geo URI, for example latitude 51.5 and longitude -0.12 give "geo:51.5,-0.12".
        Uri gmmIntentUri = Uri.parse("geo:" + event.getLat() + "," + event.getLng());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limits the intent to that one package instead of offering every app that handles geo
        // URIs.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    public View.OnClickListener onCheckinTapped() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInFragment checkInFragment = CheckInFragment.newInstance(event, null);
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // add rather than replace keeps this fragment under the check-in screen, and the
                // back-stack entry lets back return to it.
                transaction.add(R.id.container, checkInFragment);
                transaction.addToBackStack(null);

                // Fragment transitions and shared elements need API 21; below it the screen is
                // added without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Leaving Event Detail Fragment Configuration
                    setSharedElementReturnTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.slide_right));
                    setExitTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.slide_left));

                    // Entering CheckInFragment Configurations
                    checkInFragment.setSharedElementEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.trans_move));
                    checkInFragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.slide_left));

                    // The event image is the shared element, matched to the check-in screen by
                    // this transition name string.
                    transaction.addSharedElement(binding.eventImage, getResources().getString(R.string.check_in_button_transition));
                }

                transaction.commit();
            }
        };
    }

    /**
     * Puts a marker on the event, zooms to level 15 and then centers on it; with scrolling
     * disabled the view stays on the event.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng eventLocation = new LatLng(event.getLat(), event.getLng());
        googleMap.addMarker(new MarkerOptions().position(eventLocation));
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(eventLocation));
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
    }
}
