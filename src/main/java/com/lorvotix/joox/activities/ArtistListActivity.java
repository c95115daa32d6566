/*
 * Runs the artist list screen. onCreate wires the binding, tabs, list adapter and trending pager,
 * then starts loading the cache. Typing in the search view clears the list and starts a search.
 * Each tab change asks the adapter to re-sort. Tapping an artist fetches its details through
 * apiHelper and shows them in the container over the list. The result events reach this activity
 * only between onStart and onStop, while it is registered with EventBus.
 */
package com.lorvotix.joox.activities;

import android.app.SearchManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.ArtistListBinding;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ArtistListAdapter;
import com.lorvotix.joox.adapters.TrendingArtistPager;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.interfaces.ArtistClickListener;
import com.lorvotix.joox.messages.GetCachedArtistsEvent;
import com.lorvotix.joox.messages.GetSearchResultsEvent;
import com.lorvotix.joox.models.Artist;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Artists come from the local cache tasks on sqLiteDbUtil, and their results arrive as EventBus
 * events. The screen offers name and fans sort tabs, search and a trending pager above the list.
 */
public class ArtistListActivity extends BaseNavigationDrawerActivity implements ArtistClickListener {
    private ArtistListBinding binding;
    private ArtistListAdapter adapter;
    private TrendingArtistPager trendingArtistPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity, context, sqLiteDbUtil, apiHelper and fragmentManager are not declared here;
        // they are inherited from the base activity.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_artist_list);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        binding.setToolbarHandler(this);
        setTabs();

        adapter = new ArtistListAdapter(context, this);
        binding.artistList.setLayoutManager(new LinearLayoutManager(context));
        binding.artistList.setAdapter(adapter);
        // The layout's expressions read the adapter. It is set again after each change so those
        // expressions are evaluated anew.
        binding.setEventsAdapter(adapter);

        trendingArtistPager = new TrendingArtistPager(context, this);
        binding.trendingPagerList.setAdapter(trendingArtistPager);
        binding.trendingPagerList.setClipToPadding(false);
        // With clipToPadding off, the side padding lets the neighbouring pages show at the edges.
        // The margin of 72 and the padding of 125 and 25 are raw pixels, not dp.
        binding.trendingPagerList.setPageMargin(72);
        binding.trendingPagerList.setPadding(125, 25, 125, 25);

        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // The loading indicator stays visible until the cached-artists event hides it.
        sqLiteDbUtil.new CachedArtistsTask().execute();
    }

    /**
     * Unregistered while stopped, so task results posted then are not delivered to this activity.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetCachedArtistsEvent event) {
        trendingArtistPager.setArtists(event.trendingArtists);
        for (Artist artist : event.artists) {
            // Each artist is appended at the current end, so the cached order is kept after any
            // rows already in the adapter.
            adapter.insert(adapter.getItemCount(), artist);
        }
        binding.setEventsAdapter(adapter);
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Each search's results replace the list. Searches run one after another, so the results for
     * the last text typed arrive last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetSearchResultsEvent event) {
        // The adapter's own list is replaced in place, then the whole list is redrawn.
        adapter.getArtists().clear();
        adapter.getArtists().addAll(event.artists);
        adapter.notifyDataSetChanged();
        binding.setEventsAdapter(adapter);
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Typed text hides the trending pager; each change starts a new cache search.
                binding.viewpagerLayout.setVisibility(text.length() > 0 ? View.GONE : View.VISIBLE);
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                // The list is cleared right away so stale rows do not show while the search runs.
                adapter.getArtists().clear();
                adapter.notifyDataSetChanged();
                sqLiteDbUtil.new SearchArtistsTask().execute(text);
                return false;
            }
        });

        // Looks up the framework id of the SearchView's internal text field by name, so the typed
        // text can be coloured white.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        ((TextView) searchView.findViewById(id)).setTextColor(Color.WHITE);
        return true;
    }

    private void setTabs() {
        // Name sorts ascending (1), Fans by fan count, highest first (0).
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Name"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Fans"));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs only when the selected tab changes. Tapping the tab that is already
                // selected does nothing, because onTabReselected is empty.
                adapter.new sortArtistList().execute(tab.getPosition() == 0 ? 1 : 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public View.OnClickListener onArtistTapped(final Artist artist, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The indicator shows from the tap until the reply comes back.
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                    apiHelper.getArtistDetails(artist.getId(), null, new ApiHelper.RequestListener<Artist.Details>() {
                        @Override
                        public void onPreRequest() {
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Artist.Details> response) {
                            binding.loadingIndicator.setVisibility(View.GONE);
                            // A reply without details only hides the indicator and shows nothing.
                            if (response.getReturnClass() != null) {
                                binding.container.setVisibility(View.VISIBLE);
                                showArtistDetail(response.getReturnClass(), v, position);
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
    public void onBackPressed() {
        // While any transaction is on the fragment back stack, back pops the latest one instead of
        // closing the activity.
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
