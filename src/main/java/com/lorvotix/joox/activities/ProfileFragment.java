/*
 * Shows a user's profile: a header bound from a Profile, plus a tab pager of lists for followed
 * artists and friends, and also reward orders and supported songs when the profile is the user's
 * own. onCreate picks the profile from the arguments or from the hosting activity and works out
 * isMe and areFriends. onCreateView binds those values, builds the list fragments through
 * ListViewPagerAdapter, and hands the selected list's RecyclerView to the outer scroller.
 * updateProfile refetches the logged-in user's profile and, when that profile is the one on
 * screen, pushes fresh items and tab counts into the lists. Row and toolbar callbacks route taps
 * to API requests, the music service, or new fragments and activities.
 */
package com.lorvotix.joox.activities;

import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.lorvotix.boilerplate.interfaces.FragmentListener;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.boilerplate.views.CustomScrollview;
import com.lorvotix.boilerplate.views.ToggleButton;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ListAdapter;
import com.lorvotix.joox.adapters.ListViewPagerAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.bases.BaseNavigationDrawerActivity;
import com.lorvotix.joox.databinding.ArtistFollowingItemBinding;
import com.lorvotix.joox.databinding.FriendsItemBinding;
import com.lorvotix.joox.databinding.OrderCardBinding;
import com.lorvotix.joox.databinding.ProfileBinding;
import com.lorvotix.joox.databinding.SongCardBinding;
import com.lorvotix.joox.databinding.SupportItemBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.fragments.ConversationFragment;
import com.lorvotix.joox.fragments.FriendRequestsFragment;
import com.lorvotix.joox.fragments.ListFragment;
import com.lorvotix.joox.interfaces.FollowClickListener;
import com.lorvotix.joox.interfaces.FriendClickListener;
import com.lorvotix.joox.interfaces.RewardClickListener;
import com.lorvotix.joox.interfaces.SupportActionListener;
import com.lorvotix.joox.interfaces.SupportClickListener;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.AddFriendResult;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Follow;
import com.lorvotix.joox.models.Friend;
import com.lorvotix.joox.models.Order;
import com.lorvotix.joox.models.Profile;
import com.lorvotix.joox.models.RemoveFromFriendsResult;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.models.Support;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

/**
 * One instance serves several roles. It is the fragment listener passed as `this` to every addList
 * call, the click handler for follow, friend, reward and support rows, and the toolbar handler set
 * on the binding.
 */
public class ProfileFragment extends BaseFragment implements FragmentListener, FollowClickListener, FriendClickListener, RewardClickListener, SupportActionListener, SupportClickListener, ToolbarClickListener {

    /**
     * Prefixes the log lines written when a song is played or paused.
     */
    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * isMe is true only when the shown profile's id equals the stored USER_ID preference.
     * areFriends is true when the shown profile's friend list holds the logged-in user. Both are
     * set in onCreate and bound in onCreateView; removeFriend clears areFriends.
     */
    private boolean isMe, areFriends;
    private ProfileBinding binding;
    /**
     * There is one list fragment per tab. Only the own-profile branch creates the reward and
     * support lists, so those two stay null for another user's profile.
     */
    private ListFragment<Follow, ArtistFollowingItemBinding> artistListFragment;
    private ListFragment<Support, SupportItemBinding> supportListFragment;
    private ListFragment<Order, OrderCardBinding> rewardListFragment;
    private ListFragment<Friend, FriendsItemBinding> friendListFragment;
    /**
     * The profile being shown. updateProfile replaces it with the fetched profile when the user
     * ids match.
     */
    private Profile localProfile;
    /**
     * Tab indices follow the order in which addList is called: 0 following, 1 friends, 2 rewards,
     * 3 supports. onPageSelected and updateProfile both rely on that order.
     */
    private ListViewPagerAdapter listViewPagerAdapter;

    public ProfileFragment() {
	}

    /**
     * Stores the profile under "profile_other_key", the same key onCreate reads back.
     * putSerializable requires Profile to be Serializable.
     */
    public static ProfileFragment newInstance(Profile profile) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("profile_other_key", profile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, as with the bare constructor, localProfile stays null and the
        // activity's own profile is used instead.
        Bundle extras = getArguments();
        if (extras != null) {
            localProfile = (Profile) extras.getSerializable("profile_other_key");
        }
        // The casts to BaseNavigationDrawerActivity throw ClassCastException if the host is any
        // other activity type.
        if (localProfile != null) {
            // Looks for the logged-in user in the shown profile's friends. For example, a
            // logged-in id of 42 and friend ids 7 and 42 set areFriends on the second entry and
            // stop the loop. A null activity profile leaves it false.
            for (Friend f : localProfile.getFriends()) {
                if (((BaseNavigationDrawerActivity) activity).profile != null && f.getUserId() == ((BaseNavigationDrawerActivity) activity).profile.getUserId()) {
                    areFriends = true;
                    break;
                }
            }
        } else
            localProfile = ((BaseNavigationDrawerActivity) activity).profile;
        // The preference defaults to 0 when unset. A stored id of 42 and a profile id of 42 give
        // true, and a null profile gives false. In the fallback case the activity's own profile is
        // compared with the stored id.
        isMe = localProfile != null && preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0) == localProfile.getUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment framework adds the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false);
        binding.setProfile(localProfile);
        binding.setIsMe(isMe);
        binding.setAreFriends(areFriends);
        binding.setToolbarHandler(this);
        binding.setHandler(this);
        // Runs before any list fragment exists. Its callback checks each list fragment and adapter
        // for null, so lists that have not been created yet, or were never added, are skipped.
        updateProfile();

        binding.parentScroller.setOnScrollListener(new CustomScrollview.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Clamps the outer scroll to a 176 dp header. If max works out to 352 px, a scroll
                // to t = 400 is pinned back to 352, while t = 100 is left as is.
                int max = (int) DimensionUtil.convertDpToPixel(context, 176);
                binding.parentScroller.setMaxScoll(max);
                binding.parentScroller.setScrollY(t > max ? max : t);
            }
        });

        // Uses the child fragment manager so the list fragments are nested in this fragment.
        listViewPagerAdapter = new ListViewPagerAdapter(context, getChildFragmentManager());

        if(localProfile != null) {
            // The own profile gets four tabs; another user's profile gets only following and
            // friends.
            if (isMe) {
                // addList takes the items, tab title, tab layout, row layout and empty-list
                // message, then this fragment as lifecycle listener and a row binder. It returns
                // the typed list fragment stored in the field.
                artistListFragment = listViewPagerAdapter.addList(localProfile.getFollowing(), R.string.following, R.layout.tab_layout,
                        R.layout.artist_following_item, R.string.no_follows, this, new ListAdapter.AdapterListener<Follow, ArtistFollowingItemBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, ArtistFollowingItemBinding binding, int position) {
                                Follow follow = (Follow) items.get(position);
                                binding.setFollow(follow);
                                binding.setFollowClickListener(ProfileFragment.this);
                                // Clears the bitmap so a reused row does not show the previous
                                // artist's avatar while the new one loads.
                                binding.artistImage.setImageBitmap(null);
                                // The image is keyed by type and artist id, cropped to a circle
                                // after loading, and sized to 56 by 56 dp.
                                holder.setImage(context, ImageStore.Type.ARTIST_AVATAR, follow.getArtistId(), binding.artistImage, follow.getAvatarUrl(), new ImageStore.LoadListener() {
                                    @Override
                                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float aspectRatio, float targetAspectRatio) {
                                        return ImageUtil.getCircularBitmap(bitmap);
                                    }
                                }, DimensionUtil.convertDpToPixel(context, 56), DimensionUtil.convertDpToPixel(context, 56));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                // Cancels the holder's pending image load when its row is
                                // recycled, so a late result for the old item is not drawn into
                                // the reused view.
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });
                friendListFragment = listViewPagerAdapter.addList(localProfile.getFriends(), R.string.friends, R.layout.tab_layout,
                        R.layout.friends_item, R.string.no_friends, this, new ListAdapter.AdapterListener<Friend, FriendsItemBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, FriendsItemBinding binding, int position) {
                                Friend friend = (Friend) items.get(position);
                                binding.setFriend(friend);
                                binding.setPosition(position);
                                // On the own friends list each row shows a rank badge, and avatars
                                // are cut into hexagons instead of circles.
                                binding.badge.setRank(friend.getRank());
                                binding.setFriendClickListener(ProfileFragment.this);
                                holder.setImage(context, ImageStore.Type.FAN_AVATAR, friend.getUserId(), binding.fanImage, friend.getAvatarUrl(), new ImageStore.LoadListener() {
                                    @Override
                                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float aspectRatio, float targetAspectRatio) {
                                        return ImageUtil.getHexagonBitmap(context, bitmap);
                                    }
                                }, DimensionUtil.convertDpToPixel(context, 64), DimensionUtil.convertDpToPixel(context, 64));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });
                // Gives the friends list fragment the own profile, the isMe flag and this handler,
                // and marks it as the friends list.
                friendListFragment.setIsMe(isMe);
                friendListFragment.setProfile(localProfile);
                friendListFragment.setHandler(this);
                friendListFragment.setIsFriendsList(true);

                rewardListFragment = listViewPagerAdapter.addList(localProfile.getOrders(), R.string.rewards, R.layout.tab_layout,
                        R.layout.order_card, R.string.no_rewards, this, new ListAdapter.AdapterListener<Order, OrderCardBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, OrderCardBinding binding, int position) {
                                Order order = (Order) items.get(position);
                                binding.setOrder(order);
                                // Only the final row is flagged. With 3 orders, position 2 gives
                                // true and positions 0 and 1 give false.
                                binding.setIsLast(position == items.size() - 1);
                                binding.artistImage.setImageBitmap(null);
                                // Keyed by the order id, not an artist id, so each order caches
                                // its own 88 dp circular image.
                                holder.setImage(context, ImageStore.Type.ARTIST_AVATAR, order.getId(), binding.artistImage, order.getArtistAvatarUrl(), new ImageStore.LoadListener() {
                                    @Override
                                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float aspectRatio, float targetAspectRatio) {
                                        return ImageUtil.getCircularBitmap(bitmap);
                                    }
                                }, DimensionUtil.convertDpToPixel(context, 88), DimensionUtil.convertDpToPixel(context, 88));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });

                supportListFragment = listViewPagerAdapter.addList(localProfile.getSupports(), R.string.joox_button_jooxed, R.layout.tab_layout,
                        R.layout.support_item, R.string.no_jooxed, this, new ListAdapter.AdapterListener<Support, SupportItemBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, SupportItemBinding binding, int position) {
                                Support support = (Support) items.get(position);
                                binding.setSupport(support);
                                binding.setSupportClickListener(ProfileFragment.this);
                                binding.setSupportActionListener(ProfileFragment.this);
                                // A null load listener means the song image is used without
                                // cropping. It is keyed by the support uid at 72 dp.
                                holder.setImage(context, ImageStore.Type.SONG_IMAGE, support.getUid(), binding.songImage, support.getAvatarURL(), null, DimensionUtil.convertDpToPixel(context, 72), DimensionUtil.convertDpToPixel(context, 72));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });
            } else {
                // Another user's followed artists use the same binding as the own tab, but the
                // image is not cleared before loading.
                artistListFragment = listViewPagerAdapter.addList(localProfile.getFollowing(), R.string.following, R.layout.tab_layout,
                        R.layout.artist_following_item, R.string.no_follows, this, new ListAdapter.AdapterListener<Follow, ArtistFollowingItemBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, ArtistFollowingItemBinding binding, int position) {
                                Follow follow = (Follow) items.get(position);
                                binding.setFollow(follow);
                                binding.setFollowClickListener(ProfileFragment.this);
                                holder.setImage(context, ImageStore.Type.ARTIST_AVATAR, follow.getArtistId(), binding.artistImage, follow.getAvatarUrl(), new ImageStore.LoadListener() {
                                    @Override
                                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float aspectRatio, float targetAspectRatio) {
                                        return ImageUtil.getCircularBitmap(bitmap);
                                    }
                                }, DimensionUtil.convertDpToPixel(context, 56), DimensionUtil.convertDpToPixel(context, 56));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });
                friendListFragment = listViewPagerAdapter.addList(localProfile.getFriends(), R.string.friends, R.layout.tab_layout,
                        R.layout.friends_item, R.string.no_friends, this, new ListAdapter.AdapterListener<Friend, FriendsItemBinding>() {
                            @Override
                            public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder holder, ListAdapter adapter, FriendsItemBinding binding, int position) {
                                Friend friend = (Friend) items.get(position);
                                binding.setFriend(friend);
                                binding.setPosition(position);
                                binding.setFriendClickListener(ProfileFragment.this);
                                // Another user's friends get circular avatars and no rank badge.
                                holder.setImage(context, ImageStore.Type.FAN_AVATAR, friend.getUserId(), binding.fanImage, friend.getAvatarUrl(), new ImageStore.LoadListener() {
                                    @Override
                                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float aspectRatio, float targetAspectRatio) {
                                        return ImageUtil.getCircularBitmap(bitmap);
                                    }
                                }, DimensionUtil.convertDpToPixel(context, 64), DimensionUtil.convertDpToPixel(context, 64));
                                binding.executePendingBindings();
                            }

                            @Override
                            public void onViewRecycled(ListAdapter.ViewHolder holder) {
                                if (holder.imageLoad != null)
                                    holder.imageLoad.cancel(true);
                            }
                        });
                // For another user's profile the supporter date is hidden and the friend action
                // controls are shown.
                binding.supporterDate.setVisibility(View.GONE);
                binding.friendActionContainer.setVisibility(View.VISIBLE);
                if (areFriends) {
                }
            }
        }
        // The pager is attached only after every list is added. Tabs are set up after the
        // TabLayout is linked, so the custom tab views apply to existing tabs.
        binding.profileDataPager.setAdapter(listViewPagerAdapter);
        binding.dataTabLayout.setupWithViewPager(binding.profileDataPager);
        listViewPagerAdapter.setupTabs(binding.dataTabLayout);

        // This one-shot layout pass removes its own listener first, so it runs once. The pager
        // height becomes the root height minus 104 dp; a 1800 px root with 104 dp equal to 312 px
        // gives a 1488 px pager.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.profileDataPager.getLayoutParams();
                layoutParams.height = (int) (binding.getRoot().getHeight() - DimensionUtil.convertDpToPixel(context, 104));
                binding.profileDataPager.setLayoutParams(layoutParams);
        }
        });

        binding.profileDataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to the list fragment added at that index, so the outer
                // scroller works with the visible list's RecyclerView.
                switch (position) {
                    case 0: binding.parentScroller.setRecyclerView(artistListFragment.binding.list);
                        break;
                    case 1: binding.parentScroller.setRecyclerView(friendListFragment.binding.list);
                        break;
                    case 2: binding.parentScroller.setRecyclerView(rewardListFragment.binding.list);
                        break;
                    case 3: binding.parentScroller.setRecyclerView(supportListFragment.binding.list);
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
     * Opens a conversation between the activity's profile and the shown user, identified by
     * username and id. It is added over R.id.container on the back stack, so back returns here.
     */
    public void onNewMessageTapped(View view){
        ConversationFragment conversatonFragment = ConversationFragment.newInstance(((BaseNavigationDrawerActivity) activity).profile, localProfile.getUsername(),
                localProfile.getUserId());
        fragmentManager.beginTransaction().add(R.id.container, conversatonFragment).addToBackStack(conversatonFragment.getTag()).commit();
    }

	@Override
	public void onAttached(Fragment fragment) {

	}

    @Override
    public void onRunning(Fragment fragment) {
        // Page 0 is shown first without a page-change event, so the artist list's RecyclerView is
        // handed to the scroller here once that fragment is running. Other list fragments are
        // handled by onPageSelected.
        if (fragment == artistListFragment)
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this run only on the first layout pass
                    // after the artist list starts.
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.parentScroller.setRecyclerView(artistListFragment.binding.list);
                }
            });
    }

    @Override
    public void onFinished() {

    }

    @Override
    public View.OnClickListener onFollowTapped(final Follow follow, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    apiHelper.getArtistDetails(follow.getArtistId(), null, new ApiHelper.RequestListener<Artist.Details>() {
                        @Override
                        public void onPreRequest() {
                            // The progress view is shown when the request starts and hidden again
                            // in onPostRequest.
                            binding.progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Artist.Details> response) {
                            binding.progress.setVisibility(View.GONE);
                            // Only the fetched details are passed on to showArtistDetail; the
                            // other fields copied from the Follow are set on testArtist alone.
                            Artist testArtist = new Artist();
                            testArtist.setName(follow.getName());
                            testArtist.setId(follow.getArtistId());
                            testArtist.setUserId(follow.getUserId());
                            testArtist.setFollowing(follow.isFollowing());
                            testArtist.setAvatarUrl(follow.getAvatarUrl());
                            testArtist.setGenres(follow.getGenres());
                            testArtist.setDetails(response.getReturnClass());
                            showArtistDetail(testArtist.getDetails(), null, null);
                        }

                    });
                } catch (JSONException e) {
                    // A JSONException from building the request is only printed, and the tap then
                    // does nothing.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View.OnClickListener onFriendTapped(final Friend f, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    apiHelper.getProfile(f.getUserId(), -1, new ApiHelper.RequestListener<Profile>() {
                        @Override
                        public void onPreRequest() {

                        }

                        @Override
                        public void onPostRequest(ApiHelper.Response<Profile> response) {
                            Intent i = new Intent(context, ProfileActivity.class);
                            i.putExtra("profile_other_key", response.getReturnClass());
                            i.putExtra("profile_key", (((BaseNavigationDrawerActivity) activity).profile));
                            // startActivity runs only when isAttached() returns true at the time
                            // the result comes back.
                            if (isAttached())
                                startActivity(i);
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

	@Override
	public View.OnClickListener onRewardClicked(final Reward r, final Integer position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		};
	}

    @Override
    public View.OnClickListener onSupportTapped(Support support, int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    @Override
    public View.OnClickListener onPlaySong(final Support support, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListAdapter<Song, SongCardBinding> songPlaylist = new ListAdapter<>(context, R.layout.song_card);
                ArrayList<Song> songs = new ArrayList<>();
                // Walks the adapter in display order, so indices line up with row positions. With
                // 3 supports and a tap at position 1, the playlist holds 3 songs and starts at
                // index 1.
                for (int i = 0; i < supportListFragment.getAdapter().getItemCount(); i++) {
                    Support s = supportListFragment.getAdapter().get(i);
                    songs.add(new Song(s.getUid(), s.getArtistName(), s.getAvatarURL(), s.getSongName()));
                }
                songPlaylist.setItems(songs);
                Log.i(TAG, "Play Song - " + support.getUid() + " - " + support.getSongName());
                // Without a music service the tap only logs and plays nothing.
                if (activity.musicService != null) {
                    activity.musicService.setPlaylist(songPlaylist, position);
                }
            }
        };
    }

    @Override
    public View.OnClickListener onPauseSong(final Support support) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Pause Song - " + support.getUid() + " - " + support.getSongName());
                if (activity.musicService != null) {
                    activity.musicService.pause();
                }
            }
        };
    }

    /**
     * Opens the friend-requests screen for the shown profile, added over R.id.container on the
     * back stack.
     */
    public void viewFriendRequests(View view){
        FriendRequestsFragment friendRequestsFragment = FriendRequestsFragment.newInstance(localProfile);
        fragmentManager.beginTransaction().add(R.id.container, friendRequestsFragment).addToBackStack(friendRequestsFragment.getTag()).commit();
    }

    @Override
    public void onBackButtonTapped(View v) {
        ((BaseNavigationDrawerActivity) activity).onBackButtonTapped(v);
        // After the activity handles back, the logged-in user's profile is fetched again so the
        // shown data and activity profile are current.
        updateProfile();
    }

    @Override
    public void onMenuButtonTapped(View v) {
        ((BaseNavigationDrawerActivity) activity).onMenuButtonTapped(v);
    }

    /**
     * Fetches the profile of the stored USER_ID, defaulting to 0, and always stores the result on
     * the activity. The header and lists refresh only when the shown profile is that same user, so
     * another user's profile is not refreshed here.
     */
    private void updateProfile() {
        try {
            apiHelper.getProfile(preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0), -1, new ApiHelper.RequestListener<Profile>() {
                @Override
                public void onPreRequest() {
                }

                @Override
                public void onPostRequest(ApiHelper.Response<Profile> response) {
                    if (response != null) {
                        ((BaseNavigationDrawerActivity) activity).profile = response.getReturnClass();
                    // The result replaces both the binding's profile and localProfile, so later
                    // handlers read the fetched data.
                    if (localProfile != null && localProfile.getUserId() == response.getReturnClass().getUserId()) {
                        binding.setProfile(response.getReturnClass());
                        localProfile = response.getReturnClass();

                        // Variable id 10 is the tab's item count binding variable
                        if(artistListFragment != null && artistListFragment.getAdapter() != null) {
                            // After each list's items are replaced, its tab label is rebound with
                            // the new adapter count. The tab indices 0 to 3 match the order in
                            // which the lists were added.
                            artistListFragment.setItems(response.getReturnClass().getFollowing());
                            listViewPagerAdapter.getTabs().get(0).setVariable(10, artistListFragment.getAdapter().getItemCount());
                        }
                        if(friendListFragment != null && friendListFragment.getAdapter() != null) {
                            friendListFragment.setItems(response.getReturnClass().getFriends());
                            listViewPagerAdapter.getTabs().get(1).setVariable(10, friendListFragment.getAdapter().getItemCount());
                        }
                        if(rewardListFragment != null && rewardListFragment.getAdapter() != null) {
                            rewardListFragment.setItems(response.getReturnClass().getOrders());
                            listViewPagerAdapter.getTabs().get(2).setVariable(10, rewardListFragment.getAdapter().getItemCount());
                        }
                        if(supportListFragment != null && supportListFragment.getAdapter() != null) {
                            supportListFragment.setItems(response.getReturnClass().getSupports());
                            listViewPagerAdapter.getTabs().get(3).setVariable(10, supportListFragment.getAdapter().getItemCount());
                        }
                    }
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException from building the request is only printed, and nothing is refreshed.
            e.printStackTrace();
        }
    }

    /**
     * Sends a friend request to the shown user. The view passed in must be a ToggleButton, or the
     * cast in the callback throws.
     */
    public void addFriend(final View view) {
        try {
            apiHelper.sendFriendRequest(localProfile.getUserId(), new ApiHelper.RequestListener<AddFriendResult>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<AddFriendResult> response) {
                    // Only a response with CODE_SUCCESS changes the button text; areFriends is
                    // left unchanged because the request is still pending.
                    if (response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                        ((ToggleButton) view).setText(R.string.friendship_requested_text);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the shown user from friends. On success it updates local state before refetching.
     */
    public void removeFriend(final View view) {
        try {
            apiHelper.removeFromFriends(localProfile.getUserId(), new ApiHelper.RequestListener<RemoveFromFriendsResult>() {
                @Override
                public void onPreRequest() {

                }

                @Override
                public void onPostRequest(ApiHelper.Response<RemoveFromFriendsResult> response) {
                    if (response != null && response.getResponseCode() == ApiHelper.ResponseCode.CODE_SUCCESS) {
                        // Clears the flag, the bound value and the view's activated state first,
                        // so the UI changes at once. updateProfile then reloads the lists.
                        areFriends = false;
                        binding.setAreFriends(false);
                        view.setActivated(false);
                        updateProfile();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
