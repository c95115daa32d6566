/*
 * Shows a searchable list of venues, with a pager of trending venues above it, and loads both
 * through ApiHelper; each venue-list response arrives in onPostRequest. The first load starts when
 * the base class reports a location. Later loads come from search-text changes and from lifting a
 * finger while the last list item is visible. Two shared flags steer each result:
 * requestInProgress blocks overlapping page loads, and isScrolling decides whether a response
 * replaces the accumulated list or is merged into it. Tapping a venue fetches its details and
 * passes them to showArtistDetail.
 */
package com.lorvotix.joox.activities;

import android.app.SearchManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.VenueListBinding;
import com.lorvotix.joox.adapters.TrendingVenuePager;
import com.lorvotix.joox.adapters.VenueAdapter;
import com.lorvotix.joox.bases.BaseLocationNavigationDrawerActivity;
import com.lorvotix.joox.interfaces.VenueClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.TrendingVenue;
import com.lorvotix.joox.models.Venue;
import com.lorvotix.joox.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

public class VenueListActivity extends BaseLocationNavigationDrawerActivity implements ApiHelper.RequestListener<Venue>, VenueClickListener {

    private VenueListBinding binding;
    private VenueAdapter adapter;
    private TextView searchText;
    /**
     * Set just before a venue request is sent, and cleared in onPostRequest or when building the
     * request throws. The paging runnables skip their request while it is true, and onPreRequest
     * shows the paging spinner only when it is set.
     */
    private boolean requestInProgress;
    private TrendingVenuePager trendingVenuePager;
    /**
     * True for paging loads and false after any query-text change; onPostRequest uses it to choose
     * between merging into allVenues and starting over. It starts true, so the first
     * location-driven load is merged.
     */
    private boolean isScrolling = true;
    /**
     * Venues accumulated across responses, with duplicates skipped using Venue's equals;
     * SearchFiltering hands this list to the adapter last.
     */
    private ArrayList<Venue> allVenues = new ArrayList<>();
    private ArrayList<Venue> searchTextVenues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(activity, R.layout.content_venue_list);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        // Venue list
        adapter = new VenueAdapter(context, this);
        binding.venueList.setAdapter(adapter);
        binding.setVenueAdapter(adapter);
        binding.venueList.setNestedScrollingEnabled(true);

        binding.setToolbarHandler(this);

        // With clipping off and 125 px side padding, the neighbouring trending pages stay partly
        // visible beside the centred one, separated by a 72 px margin.
        binding.trendingPagerList.setClipToPadding(false);
        binding.trendingPagerList.setPageMargin(72);
        binding.trendingPagerList.setPadding(125, 25, 125, 25);
        binding.trendingPagerList.setOffscreenPageLimit(0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0 && trendingVenuePager.getTrendingVenues() !=null && trendingVenuePager.getTrendingVenues().size() > 0){
                    return 2;
                } else
                    return 2;
            }
        });

        // Pages in more venues after a half-second delay when a touch ends on the last item with
        // an empty search field, but the setOnTouchListener call further down replaces it.
        binding.venueList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (isLastItemDisplaying(binding.venueList) && searchText.length() == 0) {
                            binding.venueList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!requestInProgress) {
                                            isScrolling = true;
                                            apiHelper.getVenues(100, adapter.getVenues().get(0).getId(), adapter.getVenues().get(adapter.getItemCount() - 1).getId(), location,null, VenueListActivity.this);
                                            requestInProgress = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 500);
                        }
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return false;
            }
        });

        // Replaces the listener installed above, so paging runs through listTouchListener with its
        // one-second delay.
        binding.venueList.setOnTouchListener(listTouchListener);
        binding.venueList.setNestedScrollingEnabled(true);
        allVenues = new ArrayList<Venue>();
    }

    /**
     * Active paging listener. On ACTION_UP, with the last item visible and an empty search field,
     * it waits one second. Then, unless a request is already running, it asks for more venues,
     * passing the ids of the first and last venue in the adapter and the current location.
     * ACTION_UP falls through to the shared break, and returning false lets the list still scroll
     * from the same touch.
     */
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (isLastItemDisplaying(binding.venueList) && searchText.length() == 0) {
                        binding.venueList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Several quick taps can queue several runnables. Each runs on
                                    // the UI thread, after the previous one has set the flag, so
                                    // only the first sends a request.
                                    if (!requestInProgress) {
                                        apiHelper.getVenues(100, adapter.getVenues().get(0).getId(), adapter.getVenues().get(adapter.getItemCount() - 1).getId(), location,null, VenueListActivity.this);
                                        requestInProgress = true;
                                        // Marks the coming response as a page to merge into
                                        // allVenues rather than a fresh result set.
                                        isScrolling = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                case MotionEvent.ACTION_DOWN:
                    break;
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Ties the SearchView to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the toolbar title while the search field is open; closing the search
                // restores it.
                View title = binding.toolbar.findViewById(com.lorvotix.joox.R.id.title);
                title.setVisibility(View.GONE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                // Closing the search reloads the unfiltered list with the trending sections shown
                // again.
                getVenues(null);

                View title = binding.toolbar.findViewById(com.lorvotix.joox.R.id.title);
                title.setVisibility(View.VISIBLE);
                return false;
            }
        });

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to SearchView's default handling; the results
                // are already driven by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Every change, including clearing the field, makes the next response replace the
                // list instead of merging into it.
                isScrolling = false;

                if (TextUtils.isEmpty(s)) {
                    getVenues(null);
                } else {
                    getVenues(s);
                }
                return false;
            }
        };
        searchView.setOnQueryTextListener(textChangeListener);

        // Looks up the framework's internal query field by name to colour its text white. The same
        // view is read elsewhere to test whether a search is active, and it stays null until this
        // menu is created.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        searchText = (TextView) searchView.findViewById(id);
        searchText.setTextColor(Color.WHITE);
        return true;
    }

    /**
     * Sends a venue request for the given search text, or with no filter when null, and sets the
     * trending header visibility to match. With non-null text the sections are hidden only if the
     * search field holds characters. requestInProgress is raised before the call so onPreRequest
     * shows the spinner, and it is lowered again if building the request throws.
     */
    private void getVenues(String searchedText) {
        try {
            if (searchedText == null) {
                binding.trendingPagerList.setVisibility(View.VISIBLE);
                binding.textviewTrendingvenue.setVisibility(View.VISIBLE);
                binding.textviewVenue.setVisibility(View.VISIBLE);
            }

            if (searchedText != null) {
                if (searchText.length() > 0) {
                    binding.trendingPagerList.setVisibility(View.GONE);
                    binding.textviewTrendingvenue.setVisibility(View.GONE);
                    binding.textviewVenue.setVisibility(View.GONE);
                } else {
                    binding.trendingPagerList.setVisibility(View.VISIBLE);
                    binding.textviewTrendingvenue.setVisibility(View.VISIBLE);
                    binding.textviewVenue.setVisibility(View.VISIBLE);
                }
            }
            requestInProgress = true;
            apiHelper.getVenues(100, null, null, location,searchedText, this);
        } catch (JSONException e) {
            requestInProgress = false;
            e.printStackTrace();
        }
    }

    /**
     * Location-driven load: the same request as getVenues(String) but with an empty-string search.
     * It checks searchText for null because it can run before the options menu exists. The
     * trending sections stay visible unless the search field already has text.
     */
    private void getVenues() {
        try {

            if (searchText == null || searchText.length() < 1) {
                binding.trendingPagerList.setVisibility(View.VISIBLE);
                binding.textviewTrendingvenue.setVisibility(View.VISIBLE);
                binding.textviewVenue.setVisibility(View.VISIBLE);
            }

            if (searchText != null) {
                if (searchText.length() > 0) {
                    binding.trendingPagerList.setVisibility(View.GONE);
                    binding.textviewTrendingvenue.setVisibility(View.GONE);
                    binding.textviewVenue.setVisibility(View.GONE);
                } else {
                    binding.trendingPagerList.setVisibility(View.VISIBLE);
                    binding.textviewTrendingvenue.setVisibility(View.VISIBLE);
                    binding.textviewVenue.setVisibility(View.VISIBLE);
                }
            }
            requestInProgress = true;
            apiHelper.getVenues(100, null, null, location,"", this);
        } catch (JSONException e) {
            requestInProgress = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onPreRequest() {
        if (requestInProgress)
            binding.pagingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostRequest(ApiHelper.Response<Venue> response) {
        // A null response skips every list update but still reaches the code that hides the
        // spinners and clears requestInProgress.
        if (response != null) {
            if (response.getRawData() != null)
                Log.i(TAG, response.getRawData());
            if (adapter != null) {

                ArrayList<Venue> venues = (ArrayList<Venue>) response.getReturnArrays().get("Venues");
                // A missing Venues array is reported as a connection problem when the device is
                // offline, and as a generic error otherwise; the list is left unchanged.
                if (venues == null) {
                    if (!NetworkUtils.hasInternetConnection()) {
                        Toast.makeText(this, "Please check your internet connection and try again", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!isScrolling) {
                        // Search results: the accumulated venues are dropped first, so
                        // SearchFiltering below rebuilds allVenues from this response alone.
                        if (allVenues.size() > 0) {
                            allVenues.clear();
                            adapter.getVenues().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setVenues(venues);
                    } else {

                        // Paging with an empty field: new venues are appended to allVenues,
                        // skipping any already present by equals.
                        if (isScrolling && searchText.length() == 0) {
                            if (searchTextVenues.size() > 0) {
                                searchTextVenues.clear();
                                adapter.getVenues().clear();
                                adapter.notifyDataSetChanged();
                            }
                            for (Venue venue : venues) {
                                if (!allVenues.contains(venue))
                                    allVenues.add(venue);
                            }
                            adapter.setVenues(allVenues);
                        }
                    }
                    // The adapter first gets this response's list, then SearchFiltering gives it
                    // allVenues, so the list ends up showing the accumulated venues. Example:
                    // holding A,B and receiving B,C while paging leaves allVenues as A,B,C.
                    adapter.setVenues(venues);
                    SearchFiltering(venues);
                }
            }

            // The trending pager is rebuilt on every response. A missing "TrendingVenues" array
            // is treated like an empty one below.
            ArrayList<TrendingVenue> trendingVenues = (ArrayList<TrendingVenue>) response.getReturnArrays().get("TrendingVenues");
            // The pager is built with the response list. Its list is then reset to an empty one
            // and refilled by addTrendingVenues only when the array exists.
            trendingVenuePager = new TrendingVenuePager(context, trendingVenues, this);
            binding.trendingPagerList.setAdapter(trendingVenuePager);
            trendingVenuePager.setTrendingVenues(new ArrayList<TrendingVenue>());
            if (trendingVenues != null)
                trendingVenuePager.addTrendingVenues(trendingVenues);
            // Both the pager and its heading are hidden here; a later getVenues call with no
            // search text shows them again.
            if (trendingVenues == null || trendingVenues.size() == 0) {
                binding.trendingPagerList.setVisibility(View.GONE);
                binding.textviewTrendingvenue.setVisibility(View.GONE);
            }
        }
        // The list gets a vertical LinearLayoutManager the first time any response arrives,
        // whether or not the response succeeded.
        if (binding.venueList.getLayoutManager() == null)
            binding.venueList.setLayoutManager(new LinearLayoutManager(context));
        binding.pagingProgress.setVisibility(View.GONE);
        binding.progress.setVisibility(View.GONE);
        requestInProgress = false;
    }

    /**
     * Sorts the list in place by trimmed name using String.compareTo, which is case-sensitive. For
     * example, "  Zed" and "apple" compare as "Zed" and "apple", and 'Z' (90) sorts before 'a'
     * (97). It then appends any venues not yet in allVenues and gives allVenues to the adapter; a
     * null list changes nothing.
     */
    private void SearchFiltering(ArrayList<Venue> filterVenue) {
        if (filterVenue != null) {
            Collections.sort(filterVenue, new Comparator<Venue>() {
                @Override
                public int compare(Venue v1, Venue v2) {
                    String name = v1.getName().trim();
                    String name1 = v2.getName().trim();
                    return name.compareTo(name1);
                }
            });
            for (Venue venue : filterVenue) {
                if (!allVenues.contains(venue))
                    allVenues.add(venue);
            }
            adapter.setVenues(allVenues);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one back-stack fragment per press, and leaves the activity only once none remain.
        if (fragmentManager.getBackStackEntryCount() >= 1)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    public View.OnClickListener onVenueTapped(final Venue venue, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {

                    apiHelper.getArtistDetails(venue.getId(), null, new ApiHelper.RequestListener<Artist.Details>() {
                        @Override
                        public void onPreRequest() {
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Artist.Details> response) {
                            binding.progress.setVisibility(View.GONE);
                            if (response != null && response.getReturnClass() != null) {
                                venue.setDetails(response.getReturnClass());
                               binding.container.setVisibility(View.VISIBLE);
                                venue.getDetails().setVenue(venue.getIsVenue());
                                showArtistDetail(venue.getDetails(),v,position);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onLocation(Location location) {
        // The first list load waits for a location fix, and each later fix reloads the list the
        // same way.
        getVenues();
    }

    @Override
    public void onLocationDenied() {

    }
}
