/*
 * Builds the side-drawer menu: it takes a profile and a logged-in flag from its arguments, binds
 * the profile to the drawer layout, and refreshes it from the server each time the view is
 * created. The refresh is a chain of two requests: the current user's profile is fetched first,
 * and only when that reply arrives is the unread-message count requested, so the count is written
 * onto the newly bound profile. One click listener serves every menu item. It either closes the
 * drawer when the host activity is already the chosen screen, or starts that screen and finishes
 * the current one. Logout goes back to the tour screen.
 */
package com.lorvotix.joox.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ArtistListActivity;
import com.lorvotix.joox.activities.EventListActivity;
import com.lorvotix.joox.activities.MessagesActivity;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.activities.RewardsListActivity;
import com.lorvotix.joox.activities.SongListActivity;
import com.lorvotix.joox.activities.TourActivity;
import com.lorvotix.joox.activities.VenueListActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.FragmentNavigationDrawerBinding;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.UnreadMessageCountResult;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDrawerFragment extends BaseFragment implements ApiHelper.RequestListener<UnreadMessageCountResult> {

    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    /**
     * Set in onCreateView and null before it, which is why the request callbacks check it before
     * binding anything.
     */
    private FragmentNavigationDrawerBinding binding;

    /**
     * Starts as the argument value and is later replaced by setProfile or by the server reply in
     * updateProfile.
     */
    private Profile profile;

    private boolean loggedIn;

    /**
     * The values travel in the arguments bundle so that the framework can hand them back when it
     * recreates the fragment; the keys must match the ones read in onCreate.
     */
    public static NavigationDrawerFragment newInstance(Profile profile, boolean loggedIn) {
        NavigationDrawerFragment navigationDrawerFragment = new NavigationDrawerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("profile_key", profile);
        bundle.putBoolean("logged_in_key", loggedIn);

        navigationDrawerFragment.setArguments(bundle);

        return navigationDrawerFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();

        // A fragment built without newInstance has no arguments, so profile stays null and
        // loggedIn stays false.
        if (bundle != null) {
            loggedIn = bundle.getBoolean("logged_in_key");
            profile = (Profile) bundle.getSerializable("profile_key");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_drawer, container, false);
        // Gives the layout this fragment, so its menu items can take their click handler from
        // onNavigationItemTapped.
        binding.setDrawer(this);
        binding.setProfile(profile);

        // Runs on every view creation, so the drawer shows fresh profile data and a fresh unread
        // count each time it is rebuilt.
        updateProfile();
        return binding.getRoot();
    }

    /**
     * Returns one listener for all menu items, which branches on the tapped view's id.
     */
    public View.OnClickListener onNavigationItemTapped() {
        return new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Stays null when the drawer only closes or on logout, and in those cases the
                // shared start-and-finish block at the end is skipped.
                Intent intent = null;

                switch (v.getId()) {
                    case R.id.events:
                        // If the host is already the event list, tapping Events only closes the
                        // drawer instead of stacking a second copy of the same screen.
                        if (activity instanceof EventListActivity) {
                            ((EventListActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, EventListActivity.class);
                            intent.putExtra("getLocationOnStart", true);
                        }
                        break;
                    case R.id.venues:
                        if (activity instanceof VenueListActivity) {
                            ((VenueListActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, VenueListActivity.class);
                        }
                        break;
                    case R.id.artists:
                        if (activity instanceof ArtistListActivity) {
                            ((ArtistListActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, ArtistListActivity.class);
                        }
                        break;
                    case R.id.messages:
                        if (activity instanceof MessagesActivity) {
                            ((MessagesActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, MessagesActivity.class);
                        }
                        break;
                    case R.id.rewards:
                        if (activity instanceof RewardsListActivity) {
                            ((RewardsListActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, RewardsListActivity.class);
                        }
                        break;
                    case R.id.songs:
                        if (activity instanceof SongListActivity) {
                            ((SongListActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, SongListActivity.class);
                        }
                        break;
                    case R.id.my_profile:
                        if (activity instanceof ProfileActivity) {
                            ((ProfileActivity) activity).closeDrawer();
                        } else {
                            intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("profile_key", profile);
                        }

                        break;
                    // Logout starts and finishes its own activities and leaves intent null, so it
                    // never reaches the shared block below.
                    case R.id.logout:
                        preferencesUtil.clear();
                        final Intent logoutIntent = new Intent(context, TourActivity.class);
                        activity.startActivity(logoutIntent);
                        activity.finish();

                        break;
                }

                // Every navigation carries the current profile, and the current activity is
                // finished so that drawer moves replace screens rather than stack them.
                if (intent != null) {
                    intent.putExtra("profile_key", profile);
                    activity.startActivity(intent);

                    activity.finish();
                }
            }
        };
    }

    /**
     * Can only be called after onCreateView, because binding is used without a check here.
     */
    public void setProfile(final Profile profile) {
        this.profile = profile;
        binding.setProfile(this.profile);
    }

    /**
     * The user id comes from preferences under USER_ID and falls back to 0 when nothing is stored.
     */
    public void updateProfile() {
        try {
            apiHelper.getProfile(preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0), -1,
                    new ApiHelper.RequestListener<Profile>() {
                        @Override
                        public void onPreRequest() {

                        }

                        @Override
                        public void onPostRequest(final ApiHelper.Response<Profile> response) {
                            // A null reply leaves the old profile in place and skips the
                            // unread-count request.
                            if (response != null) {
                                profile = response.getReturnClass();
                                if (binding != null) {
                                    binding.setProfile(profile);
                                }

                                // The count is requested only after the profile has arrived, so
                                // that onPostRequest has a bound profile to write it onto.
                                getUnreadMessages();
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSONException while the request is being built is only printed, so neither the
            // profile nor the count is refreshed.
            e.printStackTrace();
        }
    }

    private void getUnreadMessages() {
        // Passes this fragment as the listener, so the reply comes back to onPostRequest below.
        apiHelper.getUnreadMessageCount(this);
    }

    @Override
    public void onPreRequest() {

    }

    @Override
    public void onPostRequest(ApiHelper.Response<UnreadMessageCountResult> response) {
        if (response != null) {
            Log.i(TAG, response.getRawData());

            JSONObject jsonObject = null;
            int newMessages = 0;
            try {
                // Reads the raw reply rather than the parsed class. For a body of {"Data":3},
                // newMessages becomes 3. A body that is malformed or has no "Data" field lands in
                // the catch and leaves the count unchanged.
                jsonObject = new JSONObject(response.getRawData());
                newMessages = jsonObject.getInt("Data");
                // When there is no view or no bound profile yet, the count is dropped, because it
                // isn't kept anywhere else.
                if (binding != null && binding.getProfile() != null) {
                    binding.getProfile().setUnreadMessageCount(newMessages);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
