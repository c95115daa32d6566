/*
 * Shows one artist's detail screen: a collapsing header pager with image and bio pages sits above
 * a tabbed pager of song, event, reward and fan lists. onCreate reads the serialized artist
 * details and starts a profile request. onViewCreated builds the child list fragments and both
 * adapters, so the reward list gets the profile from whichever of those two steps runs second. A
 * scroll listener ties the toolbar's colour and elevation to how far the header has collapsed, and
 * tab changes tell the custom scroller which list to drive. Taps on songs, events, fans and
 * rewards fetch details through apiHelper behind the shared progress view, then open detail
 * screens or activities; follow, promote and reward results update artistDetails and profile in
 * place.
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
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lorvotix.boilerplate.interfaces.FragmentListener;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.PreferencesUtil;
import com.lorvotix.boilerplate.views.CustomScrollview;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ArtistPromoteActivity;
import com.lorvotix.joox.activities.ProfileActivity;
import com.lorvotix.joox.activities.RedeemableRewardActivity;
import com.lorvotix.joox.adapters.ViewPagerAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.bases.BaseLocationNavigationDrawerActivity;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.ArtistDetailBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.interfaces.FanClickListener;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Fan;
import com.lorvotix.joox.models.FollowResult;
import com.lorvotix.joox.models.Photo;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.UnfollowResult;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves as the click and lifecycle listener for its four child list fragments and as the handler
 * and toolbar handler bound into the layout, so the layout and the children call back into this
 * instance.
 */
public class ArtistDetailFragment extends BaseFragment implements
        FragmentListener,
        EventClickListener,
        FanClickListener,
        RewardClickListener,
        SongClickListener,
        ToolbarClickListener {
    private static final String TAG = ArtistDetailFragment.class.getSimpleName();
    /**
     * Set in onCreateView, and every view access goes through it, so the callbacks below assume
     * the view has already been created.
     */
    private ArtistDetailBinding binding;

    /**
     * Read from the arguments in onCreate and replaced by the promote result. Its photo list gets
     * the avatar prepended once.
     */
    private Artist.Details artistDetails;

    /**
     * Holds the image and bio pages shown in the collapsing header.
     */
    private ViewPagerAdapter artistDetailsHeaderAdapter;
    /**
     * Holds the four tabs in a fixed order: songs 0, events 1, rewards 2, fans 3. The getItem(2)
     * casts and the page-change switch depend on this order.
     */
    private ViewPagerAdapter artistDataViewPagerAdapter;

    private ArtistImageFragment artistImageFragment;
    private ArtistBioFragment artistBioFragment;

    private ArtistSongListFragment artistSongListFragment;
    private ArtistEventListFragment artistEventListFragment;
    private ArtistRewardListFragment artistRewardListFragment;
    private ArtistFanListFragment artistFansListFragment;

    /**
     * Fetched for the stored user id together with this artist's id, and stays null until that
     * request returns. It is handed to the reward list and put into the extras of the activities
     * started from here.
     */
    private Profile profile;

    /**
     * Guards the avatar insertion, so a second onCreateView on the same instance, such as after
     * returning from the back stack, does not prepend the avatar again.
     */
    private boolean avatarAdded;

    public ArtistDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys must match the ones onCreate reads back; the shared view name is restored
     * into sharedViewName there.
     */
    public static ArtistDetailFragment newInstance(Artist.Details details, String sharedViewName) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", details);
        args.putString("sharedViewKey", sharedViewName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before getProfile because that request needs the artist id from
        // artistDetails.
        Bundle args = getArguments();
        if (args != null) {
            artistDetails = (Artist.Details) args.getSerializable("artist_details_key");
            sharedViewName = args.getString("sharedViewKey");
        }

        getProfile();
    }

    /**
     * The user id comes from preferences and defaults to 0 when none is stored. The request is
     * asynchronous, so its result may arrive before or after onViewCreated has built the pager.
     */
    private void getProfile() {
        long userId = PreferencesUtil.getInstance(context).getLong(PreferenceKeys.USER_ID.getKey(), 0L);
        long artistId = artistDetails.getId();

        try {
            apiHelper.getProfile(userId, artistId, new ApiHelper.RequestListener<Profile>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<Profile> profileResponse) {
                    if (profileResponse != null) {
                        profile = profileResponse.getReturnClass();

                        // If the pager already exists, the reward tab is adapter item 2 and gets
                        // the profile now; otherwise onViewCreated passes it when it creates that
                        // fragment.
                        if(artistDataViewPagerAdapter!=null)
                            ((ArtistRewardListFragment)artistDataViewPagerAdapter.getItem(2)).setProfile(profile);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artist_detail, container, false);
        binding.setHandler(this);
        binding.setArtistDetails(artistDetails);
        binding.setToolbarHandler(this);

        // The scroll offset drives the header collapse. The collapse distance is header height
        // minus toolbar height; for example a 600 px header and 150 px toolbar give 450, and a
        // scrollY of 225 gives alpha 127 (half-opaque dark grey) and half of 8 dp elevation.
        binding.parentScroller.setOnScrollListener(new CustomScrollview.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Recomputed on every scroll because the heights are only known after layout.
                int scrolledScall = binding.headerPager.getHeight() - binding.toolbar.getHeight();
                binding.parentScroller.setMaxScoll(scrolledScall);
                double elevation;
                double alpha = ((double)binding.parentScroller.getScrollY() / scrolledScall)*255d;
                // setElevation exists only from API 21, so older devices get the colour fade
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    elevation = ((double)binding.parentScroller.getScrollY() / scrolledScall) * DimensionUtil.convertDpToPixel(context, 8f);
                    binding.toolbar.setElevation((float)elevation);
                }
                binding.toolbar.setBackgroundColor(Color.argb((int) alpha, 33, 33, 33));
                // Clamps the scroll to the collapse distance, so with 450 a request to scroll to
                // 600 stays at 450 and the header never scrolls further than fully collapsed.
                binding.parentScroller.setScrollY(t < scrolledScall ? t : scrolledScall);
            }
        });

        // The first avatar photo added into the photos
        Photo avatar = new Photo();
        avatar.setResizeUrl(artistDetails.getAvatarUrl());
        avatar.setId(artistDetails.getAvatarId());

        if (!avatarAdded) {
            artistDetails.getPhotos().add(0, avatar);
            avatarAdded = true;
        }

        // On each tab change, hands the custom scroller the RecyclerView of the selected list.
        // Positions follow the adapter order, and each child fragment's binding must already exist
        // by then.
        binding.artistDataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch(position) {
                    case 0:
                        binding.parentScroller.setRecyclerView(artistSongListFragment.binding.songList);
                        break;
                    case 1:
                        binding.parentScroller.setRecyclerView(artistEventListFragment.binding.eventList);
                        break;
                    case 2:
                        binding.parentScroller.setRecyclerView(artistRewardListFragment.binding.rewardList);
                        break;
                    case 3:
                        binding.parentScroller.setRecyclerView(artistFansListFragment.binding.fanList);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return binding.getRoot();
    }

    /**
     * Chooses unfollow or follow from the current state. On a successful response with the
     * fragment attached, the state is taken from the server result and the FAB is tinted white
     * when following, accent otherwise. The profile is then re-fetched with artist id -1 and
     * stored both here and on the host activity; this refresh runs even when the fragment is
     * detached.
     */
    public void onFollowTapped(View source) {
        try {
            if (artistDetails.isFollowing()) {
                apiHelper.unfollow(artistDetails.getUserId(), new ApiHelper.RequestListener<UnfollowResult>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<UnfollowResult> response) {
                        if (response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                            if(isAttached()) {
                                artistDetails.setFollowing(response.getReturnClass().isFollowing());

                                // set FAB background color
                                binding.fab.getBackground().setColorFilter(artistDetails.isFollowing() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            }

                            // update profile
                            try {
                                // With no profile loaded yet there is no user id to refresh with,
                                // so the callback ends here.
                                if (profile == null) return;
                                apiHelper.getProfile(profile.getUserId(), -1l, new ApiHelper.RequestListener<Profile>() {
                                    @Override
                                    public void onPreRequest() {

                                    }

                                    @Override
                                    public void onPostRequest(ApiHelper.Response<Profile> profileResponse) {
                                        if (profileResponse == null) return;
                                        profile = profileResponse.getReturnClass();
                                        // Venue pages are hosted by the location drawer activity
                                        // and others by the plain drawer activity, so the cast
                                        // follows getIsVenue.
                                        if(artistDetails.getIsVenue())
                                            ((BaseLocationNavigationDrawerActivity)activity).profile = profileResponse.getReturnClass();
                                        else
                                            ((BaseNavigationDrawerActivity)activity).profile = profileResponse.getReturnClass();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Mirrors the unfollow branch, with the same FAB tint and profile refresh on
                // success.
                apiHelper.follow(artistDetails.getUserId(), new ApiHelper.RequestListener<FollowResult>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<FollowResult> response) {
                        if (response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                            if(isAttached()) {
                                artistDetails.setFollowing(response.getReturnClass().isFollowing());

                                // set FAB background color
                                binding.fab.getBackground().setColorFilter(artistDetails.isFollowing() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                            }

                            // update profile
                            try {
                                // Same guard as in the unfollow path: without a loaded profile the
                                // refresh is skipped.
                                if (profile == null) return;
                                apiHelper.getProfile(profile.getUserId(), -1l, new ApiHelper.RequestListener<Profile>() {
                                    @Override
                                    public void onPreRequest() {

                                    }

                                    @Override
                                    public void onPostRequest(ApiHelper.Response<Profile> profileResponse) {
                                        if (profileResponse == null) return;
                                        profile = profileResponse.getReturnClass();
                                        if(artistDetails.getIsVenue())
                                            ((BaseLocationNavigationDrawerActivity)activity).profile = profileResponse.getReturnClass();
                                        else
                                            ((BaseNavigationDrawerActivity)activity).profile = profileResponse.getReturnClass();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView, so the binding exists here. This builds the child fragments and
     * adapters and sets up the layout-dependent work.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // PAGER CONTENT 01
        artistSongListFragment = ArtistSongListFragment.newInstance(artistDetails);
        artistSongListFragment.setListener(this);

        artistEventListFragment = ArtistEventListFragment.newInstance(artistDetails);
        artistEventListFragment.setListener(this);

        artistRewardListFragment = ArtistRewardListFragment.newInstance(artistDetails);
        artistRewardListFragment.setListener(this);
        // Covers the case where the profile request finished before this point; the later case is
        // handled in getProfile's callback.
        if (profile != null)
            artistRewardListFragment.setProfile(profile);

        artistFansListFragment = ArtistFanListFragment.newInstance(artistDetails);
        artistFansListFragment.setListener(this);

        // The order of addFragments fixes the tab indices used by getItem(2) and by the
        // page-change switch.
        artistDataViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        artistDataViewPagerAdapter.addFragments(
                new Pair<Fragment, String>(artistSongListFragment, "SONGS"),
                new Pair<Fragment, String>(artistEventListFragment, "EVENTS"),
                new Pair<Fragment, String>(artistRewardListFragment, "REWARDS"),
                new Pair<Fragment, String>(artistFansListFragment, "FANS")
        );

        // PAGER CONTENT 02
        artistImageFragment = ArtistImageFragment.newInstance(artistDetails);
        artistImageFragment.setParentFragment(this);

        artistBioFragment = ArtistBioFragment.newInstance(artistDetails);

        // PAGER ADAPTER
        artistDetailsHeaderAdapter = new ViewPagerAdapter(getChildFragmentManager());
        artistDetailsHeaderAdapter.addFragments(
                artistImageFragment,
                artistBioFragment
        );

        binding.headerPager.setAdapter(artistDetailsHeaderAdapter);
        // The step view listens for header page changes, which keeps its indicator in step with
        // the visible header page.
        binding.headerPager.addOnPageChangeListener(binding.headerPagerStepView);

        // LISTENERS
        artistSongListFragment.setFragmentListener(this);
        artistEventListFragment.setFragmentListener(this);
        artistRewardListFragment.setFragmentListener(this);
        artistFansListFragment.setFragmentListener(this);

        // attach slave pagers into master pager
        binding.artistDataPager.setAdapter(artistDataViewPagerAdapter);
        // Tabs take their titles from the Pair strings given to the data adapter.
        binding.dataTabLayout.setupWithViewPager(binding.artistDataPager);

        // Sizes the data pager after the first layout, when the root height is known. The listener
        // removes itself first so it runs once. Example: a 1920 px root at density 3 gives 1920 -
        // 432 = 1488 px.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.artistDataPager.getLayoutParams();
                params.height = (int)(binding.getRoot().getHeight() - DimensionUtil.convertDpToPixel(context, 144f));
                binding.artistDataPager.setLayoutParams(params);
            }
        });

        // Waits for layout so the blur view has a real width and height before the image is
        // requested at that size.
        binding.artistBlurBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    binding.artistBlurBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    imageStore.loadImage(ImageStore.Type.ARTIST_DETAIL_BLUR_AVATAR, artistDetails.getId(), binding.artistBlurBackground, binding.artistBlurBackground.getWidth(), binding.artistBlurBackground.getHeight(), artistDetails.getAvatarUrl(), new ImageStore.LoadListener() {
                        @Override
                        public String beforeImageLoadFromUrl(String url, float width, float height) {
                            // Adds or overwrites width and height query parameters with the view
                            // size; float concatenation gives values such as "1080.0".
                            Map<String, String> map = UrlUtil.getQueryParams(url);
                            map.put("width", width + "");
                            map.put("height", height + "");

                            return UrlUtil.getNewUrl(url, map);
                        }

                        @Override
                        public Bitmap postImageLoadFromUrl(Bitmap img, float actualWidth, float actualHeight) {
                            // The downloaded bitmap is blurred before it is shown as the
                            // background.
                            return EffectsUtil.blur(context, img);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAttached(Fragment fragment) {

    }

    /**
     * Each branch registers a one-shot global layout listener that only removes itself, so any
     * child type has the same effect here.
     */
    @Override
    public void onRunning(Fragment fragment) {
        if(fragment instanceof ArtistSongListFragment) {
            binding.getRoot().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else if(fragment instanceof ArtistEventListFragment) {
            binding.getRoot().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else if(fragment instanceof ArtistRewardListFragment) {
            binding.getRoot().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else if(fragment instanceof ArtistFanListFragment) {
            binding.getRoot().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }

    @Override
    public void onFinished() {

    }

    /**
     * Delegates to the activity's back handling, so the fragment back stack decides what is shown
     * next.
     */
    @Override
    public void onBackButtonTapped(View source) {
        activity.onBackPressed();
    }

    @Override
    public void onMenuButtonTapped(View source) {

    }

    /**
     * Returns a listener rather than acting directly. Request code 1357 is matched in
     * onActivityResult to take back edited artist details.
     */
    public View.OnClickListener onPromoteButtonTapped() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ArtistPromoteActivity.class);
                intent.putExtra("artist_details_key", artistDetails);
                startActivityForResult(intent, 1357);
            }
        };
    }

    /**
     * On 1357 the returned artist details replace the field and are rebound. On 556 the returned
     * profile replaces the field and is pushed to the reward tab at index 2. Other codes, or any
     * result other than OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1357 && resultCode == Activity.RESULT_OK) {
            artistDetails = (Artist.Details) data.getSerializableExtra("artist_details_key");
            binding.setArtistDetails(artistDetails);
        } else if(requestCode == 556 && resultCode == Activity.RESULT_OK) {
            profile = (Profile) data.getSerializableExtra("profile_key");
            ((ArtistRewardListFragment)artistDataViewPagerAdapter.getItem(2)).setProfile(profile);
        }
    }

    /**
     * Adds the photo viewer over R.id.container and puts it on the back stack, so back returns to
     * this screen.
     */
    public void onArtistImageTapped(View source) {
        ArtistPhotoFragment artistPhotoFragment = ArtistPhotoFragment.newInstance(artistDetails);
        fragmentManager.beginTransaction().add(R.id.container, artistPhotoFragment).addToBackStack(artistPhotoFragment.getTag()).commit();
    }

    @Override
    public View.OnClickListener onEventClicked(final Event event, final Integer index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    apiHelper.getEventDetails(artistDetails.getId(), event.getSongKickId(), new ApiHelper.RequestListener<Event.Details>() {

                        @Override
                        public void onPreRequest() {
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Event.Details> response) {
                            binding.progress.setVisibility(View.GONE);

                            if (response == null || response.getReturnClass() == null)
                                return;
                            event.setDetails(response.getReturnClass());

                            showEventDetail(event, artistDetails, null, index);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View.OnClickListener onFanTapped(final Fan fan, final Integer index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    apiHelper.getProfile(fan.getUserId(), -1l, new ApiHelper.RequestListener<Profile>() {

                        @Override
                        public void onPreRequest() {
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Profile> response) {
                            binding.progress.setVisibility(View.GONE);

                            if (response == null || response.getReturnClass() == null)
                                return;
                            Intent intent = new Intent(context, ProfileActivity.class);
                            intent.putExtra("profile_key", profile);
                            intent.putExtra("profile_other_key", response.getReturnClass());
                            if (isAttached())
                                startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View.OnClickListener onSongTapped(final Song song, final Integer index) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    apiHelper.getSongDetails(song.getId(), new ApiHelper.RequestListener<Song.Details>() {
                        @Override
                        public void onPreRequest() {
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Song.Details> response) {
                            binding.progress.setVisibility(View.GONE);

                            song.setDetails(response.getReturnClass());
                            song.setArtistDetails(artistDetails);

                            showSongDetail(song, null, index);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View.OnClickListener onRewardClicked(final Reward reward, final Integer index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(reward.getPromotion()!=null) {
                    try {
                        apiHelper.getPromotionStatus(reward.getId(), new ApiHelper.RequestListener<Reward.Promotion.Status>() {

                            @Override
                            public void onPreRequest() {
                                binding.progress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPostRequest(ApiHelper.Response<Reward.Promotion.Status> response) {
                                binding.progress.setVisibility(View.GONE);

                                // Checks the promotion again inside the callback before reading
                                // its artist and event ids.
                                if (reward.getPromotion() != null) {
                                    try {
                                        apiHelper.getEventDetails(reward.getPromotion().getArtistId(), reward.getPromotion().getEventId(), new ApiHelper.RequestListener<Event.Details>() {
                                            @Override
                                            public void onPreRequest() {

                                            }

                                            @Override
                                            public void onPostRequest(ApiHelper.Response<Event.Details> response) {
                                                showRewardDetail(artistDetails, response.getReturnClass(), reward);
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
                }else{
                    startRedeemableRewardActivity(reward);
                }
            }
        };
    }

    /**
     * Uses request code 556 so onActivityResult can take the updated profile back from the reward
     * activity.
     */
    private void startRedeemableRewardActivity(Reward reward) {
        Intent intent = new Intent(activity, RedeemableRewardActivity.class);
        intent.putExtra("reward_key", reward);
        intent.putExtra("artist_details_key", artistDetails);
        intent.putExtra("profile_key", profile);
        startActivityForResult(intent, 556);
    }
}
