/*
 * Shows one song's detail screen: a header with a blurred cover image, play and pause controls,
 * follow, like and share actions, and a two-page pager with info and backers. The song travels in
 * the fragment arguments, is read in onCreate and is bound in onCreateView. onViewCreated then
 * builds the child pages, which report back through the FragmentListener callbacks. Scroll events
 * fade in the toolbar. Results from the promote screen replace the bound song.
 */
package com.lorvotix.joox.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lorvotix.boilerplate.interfaces.FragmentListener;
import com.lorvotix.boilerplate.utilities.DialogUtil;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.views.CustomScrollview;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.JooxItActivity;
import com.lorvotix.joox.activities.SongPromoteActivity;
import com.lorvotix.joox.adapters.ViewPagerAdapter;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.SongDetailBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.FollowResult;
import com.lorvotix.joox.models.LikeResult;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.UnfollowResult;
import com.lorvotix.joox.services.MusicService;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

/**
 * The binding doubles as click handler and toolbar handler for the layout, so the public on*Tapped
 * and on*Promote methods are entry points called from the bound views.
 */
public class SongDetailFragment extends BaseFragment implements FragmentListener, ToolbarClickListener {

    private static final String TAG = SongDetailFragment.class.getSimpleName();

    /**
     * Set in onCreateView; every later callback reaches its views through it, so none of them may
     * run before the view exists.
     */
    private SongDetailBinding binding;

    /**
     * Comes from the arguments, or from a promote result in onActivityResult; onCreateView
     * dereferences it, so it must be present by then.
     */
    private Song song;
    private SongInfoFragment songInfoFragment;
    private SongBackerFragment songBackersFragment;
    private ViewPagerAdapter songDataViewPagerAdapter;

    /**
     * Build instances through this so the song and the transition name survive fragment
     * re-creation; the same keys are read back in onCreate.
     */
    public static SongDetailFragment newInstance(Song song, String sharedViewName) {
        SongDetailFragment songDetailFragment = new SongDetailFragment();

        //Pass parameters through bundle
        Bundle bundle = new Bundle();
        bundle.putSerializable("song_key", song);
        bundle.putString("sharedViewKey", sharedViewName);
        songDetailFragment.setArguments(bundle);

        return songDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get bundle args
        Bundle bundle = getArguments();
        // With no arguments, or no song under the key, song stays null.
        if (bundle != null) {
            if (bundle.getSerializable("song_key") != null) {
                this.song = (Song) bundle.getSerializable("song_key");
            }
            this.sharedViewName = bundle.getString("sharedViewKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_detail, container, false);
        // Transition names exist only from Lollipop on; below that the shared-element name is
        // simply not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.binding.songImage.setTransitionName(this.sharedViewName);
        }

        this.binding.setSong(this.song);
        this.binding.setToolbarHandler(this);
        this.binding.setHandler(this);

        this.binding.scroller.setOnScrollListener(new CustomScrollview.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // The header may scroll until only the toolbar height of it is left. For example,
                // a 600px header under a 150px toolbar gives 450.
                int maxScroll = SongDetailFragment.this.binding.headerInfo.getHeight() - SongDetailFragment.this.binding.toolbar.getHeight();
                SongDetailFragment.this.binding.scroller.setMaxScoll(maxScroll);

                // Maps scroll progress onto 0 to 255. At scrollY 225 of 450, this gives 127.5,
                // which casts to alpha 127: a half-opaque dark toolbar. The elevation grows the
                // same way, up to 8dp.
                double alpha = (double) SongDetailFragment.this.binding.scroller.getScrollY() / (double) maxScroll * 255f;
                double elevation = (double) SongDetailFragment.this.binding.scroller.getScrollY() / (double) maxScroll * DimensionUtil.convertDpToPixel(SongDetailFragment.this.context, 8f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SongDetailFragment.this.binding.toolbar.setElevation((float) elevation);
                }
                SongDetailFragment.this.binding.toolbar.setBackgroundColor(Color.argb((int) alpha, 33, 33, 33));
                // Clamps the position so the view never scrolls past the point where the toolbar
                // covers the header.
                SongDetailFragment.this.binding.scroller.setScrollY(t >= maxScroll ? maxScroll : t);
            }
        });

        // Starting limit used until the first scroll event computes one from the measured header
        // and toolbar heights.
        this.binding.scroller.setMaxScoll((int) DimensionUtil.convertDpToPixel(this.context, 184));

        // Each promote button is enabled only when its network has non-zero points. Without artist
        // details, both keep their layout state.
        if (this.song.getArtistDetails() != null) {
            this.binding.facebookPromote.setEnabled(this.song.getArtistDetails().getFacebookPromotePoints() != 0);
            this.binding.twitterPromote.setEnabled(this.song.getArtistDetails().getTwitterPromotePoints() != 0);
        }

        // Waits for layout so the background has real width and height for the request size.
        this.binding.blurBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the image loads only once, not on every
                // later layout pass.
                SongDetailFragment.this.binding.blurBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                try {
                    SongDetailFragment.this.imageStore.loadImage(ImageStore.Type.SONG_DETAIL_BLUR_IMAGE, SongDetailFragment.this.song.getId(), SongDetailFragment.this.binding.blurBackground,
                            SongDetailFragment.this.binding.blurBackground.getWidth(), SongDetailFragment.this.binding.blurBackground.getHeight(), SongDetailFragment.this.song.getImageUrl(), new ImageStore.LoadListener() {
                                @Override
                                public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                                    // Rewrites the image URL so the server is asked for the view's
                                    // exact size. String.valueOf(float) yields values such as
                                    // "1080.0".
                                    Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                    queryParams.put("width", String.valueOf(imageViewWidth));
                                    queryParams.put("height", String.valueOf(imageViewHeight));
                                    return UrlUtil.getNewUrl(url, queryParams);
                                }

                                @Override
                                public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                                    // Blurs the downloaded bitmap before it is shown and stored.
                                    return EffectsUtil.blur(SongDetailFragment.this.context, bitmap);
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        return this.binding.getRoot();
    }

    public void onArtistImageTapped(View viewGroup) {
        showArtistDetail(this.song.getArtistDetails(), null, null);
    }

    /**
     * Returns a listener instead of acting directly, so the binding can capture the song details
     * and the artist for each view.
     */
    public View.OnClickListener onFollowTapped(final Song.Details songDetails, final Artist.Details artist) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The current follow flag picks the call: unfollow when already following,
                    // follow otherwise.
                    if (songDetails.isFollowingArtist()) {
                        SongDetailFragment.this.apiHelper.unfollow(artist.getUserId(), new ApiHelper.RequestListener<UnfollowResult>() {
                            @Override
                            public void onPreRequest() {

                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<UnfollowResult> response) {
                                if (response != null) {
                                    if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                                        // Stores the following state the server reports, not the
                                        // one that was requested. Non-success or null responses
                                        // leave the flag unchanged.
                                        songDetails.setFollowForArtist(response.getReturnClass().isFollowing());
                                    }
                                }
                            }
                        });
                    } else {
                        SongDetailFragment.this.apiHelper.follow(artist.getUserId(), new ApiHelper.RequestListener<FollowResult>() {
                            @Override
                            public void onPreRequest() {

                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<FollowResult> response) {
                                if (response != null) {
                                    if (response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                                        songDetails.setFollowForArtist(response.getReturnClass().isFollowing());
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

    public void onLikeSongTapped(final View view) {
        try {
            // The new liked state comes back from the server. The tapped view's activated state
            // and the song model are both set from it.
            apiHelper.likeSomething(this.song.getDetails().getUid(), new ApiHelper.RequestListener<LikeResult>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<LikeResult> response) {
                    if (response != null && response.getReturnClass() != null) {
                        view.setActivated(response.getReturnClass().isLiked());
                        SongDetailFragment.this.song.getDetails().setLiked(response.getReturnClass().isLiked());
                    } else {
                        DialogUtil.showDialog(context, "Error", "We're sorry, something went wrong liking this song. Please try again.", "OK", null, null);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onPlaySong(final View v) {
        Log.i(TAG, "Play Song - " + song.getId() + " - " + song.getSongUri());
        // Playback goes through the host's music service; any other host type ignores the tap.
        if (this.activity instanceof BaseActivity) {
            this.activity.musicService.playSong(this.song, new MusicService.MusicListener() {
                @Override
                public void onSongPlaying(Song song) {
                    // Callbacks can arrive after the fragment detaches. getResources then throws,
                    // hence the guard. The button turns white while playing and the accent colour
                    // when paused.
                    if (SongDetailFragment.this.isAttached()) {
                        SongDetailFragment.this.binding.fab.getBackground().setColorFilter(SongDetailFragment.this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                    }
                }

                @Override
                public void onSongPaused(Song song) {
                    if (SongDetailFragment.this.isAttached()) {
                        SongDetailFragment.this.binding.fab.getBackground().setColorFilter(SongDetailFragment.this.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    }
                }
            });
        }
    }

    public void onPauseSong(final View v) {
        Log.i(TAG, "Play Song - " + song.getId() + " - " + song.getSongUri());
        // Pausing needs no callback; the fab colour changes through the listener registered in
        // onPlaySong.
        if (this.activity instanceof BaseActivity) {
            this.activity.musicService.pause();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both pages get the same song, and this fragment as listener, so their onRunning calls
        // can resize the pager.
        this.songInfoFragment = SongInfoFragment.newInstance(this.song);
        this.songInfoFragment.setFragmentListener(this);
        this.songBackersFragment = SongBackerFragment.newInstance(this.song);
        this.songBackersFragment.setFragmentListener(this);

        // The pages belong to this fragment, so they go into its own pager even when another song's
        // details lie below it.
        this.songDataViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // Page order here is tab order: INFO first, BACKERS second, titled from the pair strings.
        this.songDataViewPagerAdapter.addFragments(
                new Pair<Fragment, String>(this.songInfoFragment, "INFO"),
                new Pair<Fragment, String>(this.songBackersFragment, "BACKERS")
        );

        this.binding.songDataPager.setAdapter(this.songDataViewPagerAdapter);
        // Links the tabs to the pager so tapping a tab and swiping pages stay in step.
        this.binding.dataTabLayout.setupWithViewPager(this.binding.songDataPager);
    }

    @Override
    public void onBackButtonTapped(View view) {
        this.activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View view) {
    }

    public void onJooxItClicked(final View view) {
        Intent i = new Intent(this.getActivity(), JooxItActivity.class);
        i.putExtra("song_key", this.song);
        startActivity(i);
    }

    public void onFacebookPromote(View view) {
        startFacebookPromoteActivity();
    }

    public void onTwitterPromote(View view) {
        startTwitterPromoteActivity();
    }

    private void startFacebookPromoteActivity() {
        Intent i = new Intent(this.getActivity(), SongPromoteActivity.class);
        i.putExtra("which", "facebook");
        i.putExtra("song_key", this.song);
        // Both promote screens use the same request code, so one branch in onActivityResult
        // handles either network.
        startActivityForResult(i, 7384);
    }

    private void startTwitterPromoteActivity() {
        Intent i = new Intent(this.getActivity(), SongPromoteActivity.class);
        i.putExtra("which", "twitter");
        i.putExtra("song_key", this.song);
        startActivityForResult(i, 7384);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7384 && resultCode == Activity.RESULT_OK) {
            // A successful promote returns an updated song, which replaces the held one and is
            // rebound so the views refresh.
            this.song = (Song) data.getSerializableExtra("song_key");
            this.binding.setSong(this.song);
        }
    }

    @Override
    public void onAttached(Fragment fragment) {

    }

    @Override
    public void onRunning(Fragment fragment) {
        if (fragment instanceof SongInfoFragment) {
            // Defers sizing to the next layout pass, when the root height is known, and runs once
            // by removing itself.
            this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SongDetailFragment.this.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SongDetailFragment.this.binding.songDataPager.getLayoutParams();
                    // The pager is made as tall as the whole fragment view, for example 1920px for
                    // a 1920px root, so a page can fill the screen inside the scroller.
                    layoutParams.height = SongDetailFragment.this.binding.getRoot().getHeight();
                    SongDetailFragment.this.binding.songDataPager.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Other child pages get the same one-time sizing to the root height.
            this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SongDetailFragment.this.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SongDetailFragment.this.binding.songDataPager.getLayoutParams();
                    layoutParams.height = SongDetailFragment.this.binding.getRoot().getHeight();
                    SongDetailFragment.this.binding.songDataPager.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onFinished() {

    }

}
