/*
 * Shows upcoming events in three tabs (all, today, this month), each an EventListFragment held in
 * a GenericViewPagerAdapter and looked up by its tab title. onCreate builds the pager, then
 * requests the user's profile for the navigation drawer and the main event list. The activity is
 * itself the listener for that list: onPreRequest shows the progress view, and onPostRequest drops
 * past events, sorts by start time and splits the result across the tabs with startingThis. A
 * location fix triggers a near-me request that fills each tab's near-me list the same way, and an
 * event click chains an event-details request into an artist-details request before showing the
 * detail view.
 */
package com.lorvotix.joox.activities;

import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.EventListBinding;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.GenericViewPagerAdapter;
import com.lorvotix.joox.bases.BaseLocationNavigationDrawerActivity;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.EventListFragment;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Profile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;

public class EventListActivity extends BaseLocationNavigationDrawerActivity
        implements ApiHelper.RequestListener<Event>, EventClickListener {

   private static final String TAG = EventListActivity.class.getSimpleName();
   public EventListBinding binding;
   /**
    * Holds the three tab fragments; the titles given to addFragment are reused as keys in every
    * getFragment call, so both places must use the same string resources.
    */
   private GenericViewPagerAdapter<EventListFragment> viewPagerAdapter;
   private boolean requestInProgress;

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = DataBindingUtil.setContentView(activity, R.layout.activity_event_list);
      setSupportActionBar(binding.toolbar);
      ActionBar supportActionBar = getSupportActionBar();
      if (supportActionBar != null) {
         supportActionBar.setDisplayShowTitleEnabled(false);
      }

      // Routes the layout's toolbar handlers back into this activity.
      binding.setToolbarHandler(this);

      viewPagerAdapter = new GenericViewPagerAdapter<>(fragmentManager);
      viewPagerAdapter.addFragment(getResources().getString(R.string.all),
            EventListFragment.newInstance());
      viewPagerAdapter.addFragment(getResources().getString(R.string.today),
            EventListFragment.newInstance());
      viewPagerAdapter.addFragment(getResources().getString(R.string.this_month),
            EventListFragment.newInstance());

      // With three pages, a limit of 3 keeps every tab's fragment alive, so no tab is destroyed
      // when another is selected.
      binding.dataPager.setOffscreenPageLimit(3);
      binding.dataPager.setAdapter(viewPagerAdapter);
      // Links the tab strip to the pager, so selecting a tab switches the page and swiping updates
      // the selected tab.
      binding.tabLayout.setupWithViewPager(binding.dataPager);

      // Both requests are asynchronous, so their responses may arrive in either order; one updates
      // the drawer, the other the tabs.
      getProfile();
      getEvents();
   }

   private void getEvents() {
      try {
         // This activity is the listener, so the response reaches onPostRequest below; on
         // JSONException only a log line is written and the tabs stay empty.
         apiHelper.getEvents(200, null, null, location, null, null, this);
      } catch (JSONException e) {
         Log.i(TAG, "Error on getEvents");
      }
   }

   private void getEventsNearMe() {
      try {
         // The near-me list is pushed to all three tabs, filtered like their events.
         apiHelper.getEventsNearMe(location, new ApiHelper.RequestListener<Event>() {
            @Override public void onPreRequest() {

            }

            // Unlike the main list, these near-me events are neither stripped of past entries nor
            // sorted before being handed to the tabs.
            @Override public void onPostRequest(ApiHelper.Response<Event> response) {
               Log.i(TAG, response.getRawData());

               // The All tab gets the response list itself, while startingThis builds new lists
               // for the other two tabs, so filtering never changes the All tab's list.
               viewPagerAdapter.getFragment(
                     getResources().getString(R.string.all)).setEventsNearMe(
                     (ArrayList<Event>) response.getReturnArrays().get("Events"));

               viewPagerAdapter.getFragment(
                     getResources().getString(R.string.today)).setEventsNearMe(startingThis(
                     (ArrayList<Event>) response.getReturnArrays().get("Events"), Calendar.DAY_OF_YEAR));

               viewPagerAdapter.getFragment(
                     getResources().getString(R.string.this_month)).setEventsNearMe(startingThis(
                     (ArrayList<Event>) response.getReturnArrays().get("Events"), Calendar.MONTH));

            }
         });
      } catch (JSONException e) {
         Log.i(TAG, "Error on getEventsNearMe");
      }

   }

   private void getProfile() {
      // profile is a shared base-class field; once it is loaded, no request is made and the stored
      // profile goes straight to the drawer.
      if (profile == null) {
         try {
            // The user id comes from preferences and defaults to 0 when none is stored.
            apiHelper.getProfile(preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0L), -1L,
                  new ApiHelper.RequestListener<Profile>() {
                     @Override public void onPreRequest() {

                     }

                     @Override public void onPostRequest(final ApiHelper.Response<Profile> response) {
                        // Keeping the profile in the shared field lets later getProfile calls skip
                        // the request.
                        profile = response.getReturnClass();
                        // The drawer fragment may not exist yet when the response arrives; the
                        // profile is still stored in the field.
                        if (profile != null && navigationDrawerFragment != null) {
                           navigationDrawerFragment.setProfile(profile);
                        }
                     }
                  });
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else if (navigationDrawerFragment != null) {
         navigationDrawerFragment.setProfile(profile);
      }
   }

   @Override public void onPreRequest() {
      binding.progress.setVisibility(View.VISIBLE);
   }

   /**
    * A null response skips all list work, but the progress view is still hidden at the end.
    */
   @Override public void onPostRequest(ApiHelper.Response<Event> response) {
      if (response != null) {
         if (response.getRawData() != null) {
            Log.i(TAG, response.getRawData());
         }

         ArrayList<Event> events =
               (ArrayList<Event>) response.getReturnArrays().get("Events");
         // Without an "Events" array, every tab keeps its previous contents.
         if (events != null) {
            // Drop events whose start time (unix seconds) is already in the past
            for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
               Event event = iterator.next();
               long eventTime = event.getStartDateUnixTime();
               // Both sides are in seconds, and the current time is re-read for each event; an
               // event starting at 1,700,000,000 is removed once the clock reads 1,700,000,500,000
               // ms, which is 1,700,000,500 s.
               long currentTime = System.currentTimeMillis() / 1000L;
               if (eventTime < currentTime) {
                  // Removing through the iterator avoids the ConcurrentModificationException that
                  // list.remove inside the loop would throw.
                  iterator.remove();
               }
            }

            // Ascending by start time: an earlier start compares as -1 and a tie as 0. Comparing
            // with > and == rather than subtracting keeps the long values from overflowing an int
            // result. Collections.sort is stable, so tied events keep their server order.
            Collections.sort(events, new Comparator<Event>() {
               @Override public int compare(Event lhs, Event rhs) {
                  return lhs.getStartDateUnixTime() > rhs.getStartDateUnixTime() ? 1
                        : (lhs.getStartDateUnixTime() == rhs.getStartDateUnixTime() ? 0 : -1);
               }
            });
            // "All" receives the whole filtered, sorted list, the other tabs the part of it that
            // starts today or this month.
            viewPagerAdapter.getFragment(getResources().getString(R.string.all)).setEvents(events);

            viewPagerAdapter.getFragment(getResources().getString(R.string.today))
                  .setEvents(startingThis(events, Calendar.DAY_OF_YEAR));

            viewPagerAdapter.getFragment(getResources().getString(R.string.this_month))
                  .setEvents(startingThis(events, Calendar.MONTH));
         }
      }
     // Runs on every path, including a null response, so the spinner shown in onPreRequest is
     // always hidden.
     binding.progress.setVisibility(View.GONE);
      requestInProgress = false;
   }

   /**
    * The events that start in the same day (Calendar.DAY_OF_YEAR) or month (Calendar.MONTH) of
    * this year as now, in the device's time zone.
    */
   private static ArrayList<Event> startingThis(ArrayList<Event> events, int field) {
      // A null list passes through as null, so callers can hand the result straight to a fragment.
      if (events == null) {
         return null;
      }
      // Example with now on 15 March: for MONTH, an event on 2 March of the same year is kept and
      // one on 2 March of next year fails the YEAR check; for DAY_OF_YEAR, only 15 March of this
      // year matches. Past events are already removed, so the Today tab shows what is left of
      // today.
      Calendar now = Calendar.getInstance();
      Calendar start = Calendar.getInstance();
      ArrayList<Event> result = new ArrayList<>();
      for (Event event : events) {
         // Multiplying as a long turns the seconds into milliseconds without int overflow.
         start.setTimeInMillis(event.getStartDateUnixTime() * 1000L);
         if (start.get(Calendar.YEAR) == now.get(Calendar.YEAR) && start.get(field) == now.get(field)) {
            result.add(event);
         }
      }
      return result;
   }

   /**
    * Returns a listener instead of acting at once; the event and position are captured for the
    * click.
    */
   @Override public View.OnClickListener onEventClicked(final Event event, final Integer position) {
      return new View.OnClickListener() {
         @Override public void onClick(View v) {
            try {
               // The progress view is shown by this request's onPreRequest and hidden only when
               // the nested artist request completes.
               apiHelper.getEventDetails(event.getArtistId(), event.getSongKickId(),
                     new ApiHelper.RequestListener<Event.Details>() {
                        @Override public void onPreRequest() {
                           binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override public void onPostRequest(final ApiHelper.Response<Event.Details> response) {
                           // The details are stored on the Event object itself, so every list
                           // holding that same event sees them.
                           event.setDetails(response.getReturnClass());

                           try {
                              apiHelper.getArtistDetails(event.getArtistId(), null,
                                    new ApiHelper.RequestListener<Artist.Details>() {

                                       @Override public void onPreRequest() {

                                       }

                                       @Override public void onPostRequest(ApiHelper.Response<Artist.Details> artistResponse) {
                                          binding.progress.setVisibility(View.GONE);
                                          // The container is made visible before showEventDetail
                                          // fills it with the event, the artist details and the
                                          // clicked position.
                                          binding.container.setVisibility(View.VISIBLE);
                                          showEventDetail(event, artistResponse.getReturnClass(),
                                                null,
                                                position);
                                       }
                                    });
                           } catch (JSONException e) {
                              e.printStackTrace();
                           }

                        }
                     });
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      };
   }

   @Override public void onBackPressed() {
      // Back first unwinds fragment transactions one at a time; the activity only finishes once
      // the back stack is empty.
      if (fragmentManager.getBackStackEntryCount() >= 1) {
         fragmentManager.popBackStack();
      } else {
         super.onBackPressed();
      }
   }

   @Override public void onLocation(Location location) {
      // The Location argument is not used here; getEventsNearMe reads the location field instead.
      getEventsNearMe();
   }

   /**
    * Denial does nothing, so the tabs keep only the main event list.
    */
   @Override public void onLocationDenied() {

   }
}
