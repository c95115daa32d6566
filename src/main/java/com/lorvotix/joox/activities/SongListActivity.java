/*
 * Lists cached songs below a trending-song pager and lets the user search, sort by tab, filter by
 * genre, open song details, and play or pause songs. Loading, searching and filtering run as
 * background tasks on sqLiteDbUtil. Cached and search results return as EventBus messages, handled
 * on the main thread while the activity is started; the handlers insert the songs into the adapter
 * and hide the progress view. The search field's text view, which the scroll listener reads, is
 * captured when the options menu is built. Genre selections accumulate as a quoted,
 * comma-separated string until a filter is applied.
 */
package com.lorvotix.joox.activities;

import android.app.SearchManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.SongListBinding;
import com.lorvotix.joox.adapters.SongListAdapter;
import com.lorvotix.joox.adapters.TrendingSongPager;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.fragments.FilterSongGenreFragment;
import com.lorvotix.joox.interfaces.SongActionListener;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.interfaces.SongFilterListener;
import com.lorvotix.joox.interfaces.SongTrendingActionListener;
import com.lorvotix.joox.messages.GetCachedSongsEvents;
import com.lorvotix.joox.messages.GetSearchResultsSongsEvent;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Genre;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.TrendingSong;
import com.lorvotix.joox.utilities.SQLiteDbUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SongListActivity extends BaseNavigationDrawerActivity implements SongActionListener, SongClickListener, SongFilterListener {
    private static final String TAG = SongListActivity.class.getSimpleName();
    private SongListBinding binding;
    private SongListAdapter adapter;
    private TrendingSongPager trendingSongPager;
    private ArrayList<String> my_genres = new ArrayList<>();
    private SongTrendingActionListener songTrendingActionListener;
    /**
     * The search task now running, kept so the next text change can cancel it before starting
     * another.
     */
    private SQLiteDbUtil.SearchSongsTask searchTask;

    private SongTab songTab = SongTab.Alphabetical;

    private enum SongTab {
        Alphabetical,
        Popularity
    }

    /**
     * Genre names from the genres request. The field stays null until that request answers, and
     * while it is null the filter menu item does nothing.
     */
    private ArrayList<String> genres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_song_list);

        setSupportActionBar(binding.toolbar);

        setTabs();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);

        adapter = new SongListAdapter(context, this, this, false, null);

        binding.setToolbarHandler(this);

        binding.songList.setLayoutManager(new LinearLayoutManager(context));
        binding.songList.setAdapter(adapter);
        binding.setSongsAdapter(adapter);
        binding.songList.setNestedScrollingEnabled(false);
        binding.songList.setHasFixedSize(true);
        binding.songList.setItemViewCacheSize(20);
        binding.songList.setDrawingCacheEnabled(true);
        binding.songList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Show the trending pager at the top of the list, hide it once scrolled away
        binding.songList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Uses the first completely visible row. The pager fades in once row 0 is fully
                // shown and fades out once that index reaches 5. For rows 1 to 4 the pager keeps
                // its current state. Both branches are skipped while the search field holds text.
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                if (firstVisibleItemPosition == 0) {
                    if (binding.viewpagerLayout.getVisibility() == View.GONE && searchText.length() <= 0) {
                        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
                        animFadeIn.setDuration(1000);
                        binding.viewpagerLayout.startAnimation(animFadeIn);
                        binding.viewpagerLayout.setVisibility(View.VISIBLE);
                    }
                } else if (firstVisibleItemPosition >= 5 && binding.viewpagerLayout.getVisibility() == View.VISIBLE && searchText.length() <= 0) {
                    Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
                    animFadeOut.setDuration(1000);
                    binding.viewpagerLayout.startAnimation(animFadeOut);
                    binding.viewpagerLayout.setVisibility(View.GONE);
                }
            }
        });



        // The pager starts empty and gets its songs from the cached-songs event.
        trendingSongPager = new TrendingSongPager(context, this, songTrendingActionListener, new ArrayList<TrendingSong>());
        binding.songViewPager.setAdapter(trendingSongPager);


        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });

        // With clipToPadding off and 125 px of side padding, neighbouring pages show at the
        // pager's edges, separated by a 72 px page margin.
        binding.songViewPager.setClipToPadding(false);
        binding.songViewPager.setPageMargin(72);
        binding.songViewPager.setPadding(125, 25, 125, 25);
        binding.songViewPager.setOffscreenPageLimit(0);


        // Both loads start without waiting for each other: cached songs arrive through EventBus,
        // genres through their own callback.
        getSongs();
        getGenres();

    }

    private void getGenres() {
        try {
            apiHelper.getGenres(new ApiHelper.RequestListener<Genre>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<Genre> response) {
                    if (response != null) {
                        // Each response replaces the list, while a null response keeps the
                        // previous value.
                        genres = response.getReturnClass().getGenres();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the song handlers below receive
        // events only while the activity is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread so it can update the adapter and views. Each song is inserted at its
     * index in the event list; a song that equals an earlier entry gets that earlier entry's index
     * from indexOf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetSearchResultsSongsEvent event) {
        for (Song song : event.songs) {
            adapter.insert(event.songs.indexOf(song), song);
        }
        binding.setSongsAdapter(adapter);
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * The search view's text field, found by resource id in onCreateOptionsMenu. The scroll
     * listener reads its length to decide whether to toggle the pager.
     */
    private TextView searchText;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final GetCachedSongsEvents event) {
        // Cached results fill both the trending pager and the main list, then hide the progress
        // view shown by getSongs.
        trendingSongPager.setSongs(event.trendingSong);
        for (Song song : event.songs) {
            adapter.insert(event.songs.indexOf(song), song);
        }
        binding.setSongsAdapter(adapter);
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        // Links the search view to this activity's searchable configuration through the system
        // SearchManager.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.toolbar.findViewById(R.id.title).setVisibility(View.GONE);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                                          @Override
                                          public boolean onClose() {
                                              // The toolbar title is hidden while the search field
                                              // is open and shown again on close. Returning false
                                              // lets the search view run its default close
                                              // handling.
                                              binding.toolbar.findViewById(R.id.title).setVisibility(View.VISIBLE);
                                              return false;
                                          }
                                      }
        );

        SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String cs) {
                // The pager is hidden while there is query text and shown for null or empty text.
                if (cs == null) {
                    binding.viewpagerLayout.setVisibility(View.VISIBLE);
                }
                if (cs != null) {

                    if (cs.length() > 0) {
                        binding.viewpagerLayout.setVisibility(View.GONE);
                    } else {
                        binding.viewpagerLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Every change clears the list and starts a new search task, whose results come
                // back as GetSearchResultsSongsEvent. The task for the earlier text is cancelled, so
                // its results never reach the cleared list.
                binding.progress.setVisibility(View.VISIBLE);
                adapter.getSongs().clear();
                adapter.notifyDataSetChanged();
                if (searchTask != null) searchTask.cancel(false);
                searchTask = sqLiteDbUtil.new SearchSongsTask();
                searchTask.execute(cs);
                return false;
            }
        };

        searchView.setOnQueryTextListener(textChangeListener);

        // Looks up the framework's internal search text id at runtime so the text inside the
        // search view can be colored white.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        searchText = (TextView) searchView.findViewById(id);
        searchText.setTextColor(Color.WHITE);
        // The song_list menu, which holds the filter item, is inflated into the same menu after
        // the search menu, so both appear in the toolbar.
        inflater.inflate(R.menu.song_list, menu);
        menu.findItem(R.id.filter).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (genres != null) {
                    // The filter fragment replaces whatever is in the container and is not added
                    // to the back stack. Returning true marks the click as handled.
                    FilterSongGenreFragment fragment = FilterSongGenreFragment.newInstance(genres);
                    getFragmentManager().beginTransaction().replace(binding.container.getId(), fragment)
                            .commit();
                }
                return true;
            }
        });

        return true;
    }



    /**
     * Tab 0 is Alphabetical and tab 1 is Popularity, added in the order the switch expects.
     * Selecting tab 0 starts the adapter's sortSongList task with 1, and tab 1 starts it with 0.
     * Reselecting a tab does nothing.
     */
    private void setTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(SongTab.Alphabetical.toString()));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(SongTab.Popularity.toString()));
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        songTab = SongTab.Alphabetical;
                        adapter.new sortSongList().execute(1);
                        break;
                    case 1:
                        songTab = SongTab.Popularity;
                        adapter.new sortSongList().execute(0);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Accumulated genre filter: onGenreSelected appends each escaped genre with a trailing comma,
     * and onApplyFilter trims the comma, consumes the string and resets it.
     */
    private String my_genre = "";

    private void getSongs() {
        // execute returns at once. The cached songs arrive later as GetCachedSongsEvents, whose
        // handler hides the progress shown here.
        sqLiteDbUtil.new CachedSongTask().execute();
        binding.progress.setVisibility(View.VISIBLE);

    }

    @Override
    public View.OnClickListener onSongTapped(final Song song, final Integer position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    apiHelper.getSongDetails(song.getId(), new ApiHelper.RequestListener<Song.Details>() {
                        @Override
                        public void onPreRequest() {
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Song.Details> response) {
                            song.setDetails(response.getReturnClass());
                            try {
                                apiHelper.getArtistDetails(song.getArtistId(), null, new ApiHelper.RequestListener<Artist.Details>() {
                                    @Override
                                    public void onPreRequest() {
                                    }

                                    @Override
                                    public void onPostRequest(ApiHelper.Response<Artist.Details> response) {
                                        binding.progress.setVisibility(View.GONE);
                                        song.setArtistDetails(response.getReturnClass());
                                        binding.container.setVisibility(View.VISIBLE);
                                        showSongDetail(song, v, position);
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

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public View.OnClickListener onPlaySong(final Song song, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Play Song - " + song.getId() + " - " + song.getSongUri());
                if (musicService != null) {
                    musicService.setPlaylist(adapter, position);
                }
            }
        };
    }

    @Override
    public View.OnClickListener onPauseSong(final Song song) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Pause Song - " + song.getId() + " - " + song.getSongUri());
                if (musicService != null) {
                    musicService.pause();
                }
            }
        };
    }

    @Override
    public void onGenreSelected(String genre) {
        if(genre.equals("Hip Hop / Rap"))
            genre = "Hip Hop";
        if (genre.equals("R&B / Soul"))
            genre = "R&amp;B / Soul";

        adapter.setGenres(genre);

        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it.
        // Selecting "Rock" then "Hip Hop / Rap" builds 'Rock','Hip Hop', here. A genre selected
        // twice is appended twice.
        my_genre = my_genre + DatabaseUtils.sqlEscapeString(genre) + ",";
    }

    @Override
    public void onApplyFilter() {
        adapter.getSongs().clear();
        adapter.notifyDataSetChanged();
        // Drops the trailing comma, so 'Rock','Hip Hop', becomes 'Rock','Hip Hop'. With nothing
        // selected, the empty string is passed unchanged.
        if (my_genre != null && my_genre.length() > 0 && my_genre.charAt(my_genre.length() - 1) == ',') {
            my_genre = my_genre.substring(0, my_genre.length() - 1);
        }

        sqLiteDbUtil.new FilterGenreTask().execute(my_genre);
        // Cleared after the task starts, so the next selections build a fresh string.
        my_genre = "";

    }

    @Override
    public void onResetFilters() {
        // Clears the list and reloads the cached songs, which arrive as GetCachedSongsEvents like
        // the initial load. my_genre is left as it is.
        adapter.getSongs().clear();
        adapter.notifyDataSetChanged();

                sqLiteDbUtil.new CachedSongTask().execute();

    }
}
