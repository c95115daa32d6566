/*
 * Confirms a check-in to an event at the user's location. The event and a starting location arrive
 * in the arguments, and the layout shows the event and its venue. The confirm button sends the
 * event's artist and SongKick ids, together with the current location, to the API. Because this is
 * a location fragment, each fix delivered to onLocation overwrites the stored location, so the
 * request uses the latest one. onPreRequest shows a progress bar; onPostRequest shows a dialog for
 * success, for being outside the event radius or for a wrong check-in time, and then hides the
 * progress bar.
 */
package com.lorvotix.joox.fragments;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.DialogUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseLocationFragment;
import com.lorvotix.joox.databinding.CheckInBinding;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.CheckInResult;
import com.lorvotix.joox.models.Event;

import org.json.JSONException;

public class CheckInFragment extends BaseLocationFragment implements ApiHelper.RequestListener<CheckInResult>, ToolbarClickListener {

    private static final String TAG = CheckInFragment.class.getSimpleName();

    private Event event;
    private CheckInBinding binding;
    /**
     * Starts as the location from the arguments and is replaced by each onLocation update.
     */
    private Location location;

    public static CheckInFragment newInstance(Event event, Location location){
        CheckInFragment checkInFragment = new CheckInFragment();

        Bundle args = new Bundle();
        args.putSerializable("event_key", event);
        // Location is Parcelable and goes in with putParcelable, while the event goes in as a
        // Serializable.
        args.putParcelable("location_key", location);

        checkInFragment.setArguments(args);

        return checkInFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Arguments are read without a null check, so the fragment relies on having been built
        // through newInstance.
        event = (Event)args.getSerializable("event_key");
        location = args.getParcelable("location_key");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.event_check_in_fragment, container, false);

        binding.setHandler(this);
        binding.setToolbarHandler(this);
        binding.setEvent(event);

        // Joins the venue and the city and state with a comma and a space; for example, "Hall" and
        // "Town, ST" give "Hall, Town, ST".
        binding.eventVenue.setText(String.format("%s, %s", event.getVenue(), event.getEventCityAndState()));

        return binding.getRoot();
    }

    /**
     * The layout binds the listener returned here; the location field is read at click time, so a
     * fix that arrives after the view is built is still used.
     */
    public View.OnClickListener onConfirmButtonTapped() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The API result comes back through this fragment's onPostRequest; a
                    // JSONException while building the request is only printed.
                    apiHelper.checkInToEvent(event.getArtistId(), event.getSongKickId(), location, CheckInFragment.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onPreRequest() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostRequest(ApiHelper.Response<CheckInResult> response) {
        if(response != null) {
            // Response codes other than these three show no dialog, but the progress bar is still
            // hidden below.
            switch (response.getResponseCode()){
                case CODE_NOT_IN_EVENT_RADIUS:
                    // All three dialogs offer only an OK button with empty callbacks, so
                    // dismissing them triggers nothing further.
                    DialogUtil.showDialog(context, R.string.not_in_radius_title, R.string.not_in_radius_message,
                            R.string.ok, null, new DialogUtil.OnClickListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {

                                }
                            }
                    );
                    break;
                case CODE_INCORRECT_CHECKIN_TIME:
                    DialogUtil.showDialog(context, R.string.incorrect_checkin_time_title, R.string.incorrect_checkin_time_message,
                            R.string.ok, null, new DialogUtil.OnClickListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {

                                }
                            }
                    );
                    break;
                case CODE_SUCCESS:
                    DialogUtil.showDialog(context, R.string.successful_check_in_title, R.string.successful_check_in_message,
                            R.string.ok, null, new DialogUtil.OnClickListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {

                                }
                            }
                    );
                    break;
            }
        }

        // Also runs for a null response, so the progress bar shown by onPreRequest is hidden
        // whenever onPostRequest is called.
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onBackButtonTapped(View view) {
        activity.onBackPressed();
    }

    /**
     * Keeps only the newest fix; earlier ones are discarded.
     */
    @Override
    public void onLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onMenuButtonTapped(View view) {

    }

    /**
     * A denied location leaves the stored location as it is, so a check-in still uses the location
     * from the arguments or the last fix.
     */
    @Override
    public void onLocationDenied() {

    }
}
