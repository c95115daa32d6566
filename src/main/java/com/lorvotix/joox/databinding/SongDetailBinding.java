/*
 * Binds a song-detail layout by holding its views and three variables: a toolbar handler, a
 * SongDetailFragment handler and a Song. It pushes their values into those views. Setters and
 * change callbacks from the observed Song, its artist details and its song details only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads
 * only the values whose bits are set and updates only the matching views. Bit 0x1 is the song, 0x2
 * its artist details, 0x4 its details, 0x8 the toolbar handler, 0x10 the fragment handler,
 * 0x20/0x40/0x80 single observed fields, and 0x100 a full refresh.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.SongDetailFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Song;

public class SongDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null because this layout pulls in no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; these views
        // take slots 14 to 23, while slots 0 to 13 are views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroller, 14);
        sViewsWithIds.put(R.id.header_info, 15);
        sViewsWithIds.put(R.id.blur_background, 16);
        sViewsWithIds.put(R.id.twitter_login_button, 17);
        sViewsWithIds.put(R.id.data_tab_layout, 18);
        sViewsWithIds.put(R.id.song_data_pager, 19);
        sViewsWithIds.put(R.id.checkInButton, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.progress, 23);
    }
    // views
    public final android.widget.ImageView blurBackground;
    public final android.widget.RelativeLayout checkInButton;
    public final android.support.design.widget.TabLayout dataTabLayout;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.widget.TextView facebookPromote;
    public final android.widget.RelativeLayout headerInfo;
    /**
     * Slot 0 is the layout root, which also receives the root tag in the constructor.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView artistName;
    private final com.lorvotix.boilerplate.views.ToggleButton followButton;
    private final android.widget.TextView jooxItButton;
    private final android.widget.ImageView backButton;
    private final android.widget.TextView songLength;
    private final android.widget.TextView songName;
    private final android.widget.TextView likeButton;
    private final android.widget.LinearLayout artistLayout;
    private final com.lorvotix.boilerplate.views.CircleImageView artistAvatar;
    public final android.widget.ProgressBar progress;
    public final com.lorvotix.boilerplate.views.CustomScrollview scroller;
    public final android.support.v4.view.ViewPager songDataPager;
    public final android.widget.ImageView songImage;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.twitter.sdk.android.core.identity.TwitterLoginButton twitterLoginButton;
    public final android.widget.TextView twitterPromote;
    // variables
    private ToolbarClickListener mToolbarHandler;
    private SongDetailFragment mHandler;
    private Song mSong;
    // listeners
    private OnClickListenerImpl mBackClickListener;
    private OnClickListenerImpl1 mPlayClickListener;
    private OnClickListenerImpl2 mPauseClickListener;
    private OnClickListenerImpl3 mTwitterClickListener;
    private OnClickListenerImpl4 mFacebookClickListener;
    private OnClickListenerImpl5 mArtistClickListener;
    private OnClickListenerImpl6 mJooxItClickListener;
    private OnClickListenerImpl7 mLikeClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public SongDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots (0 song, 1 artist details, 2 song details) that
        // onFieldChange routes by localFieldId.
        super(bindingComponent, root, 3);
        // 24 slots cover indices 0 to 23, matching the highest index 23 used for the progress bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.blurBackground = (android.widget.ImageView) bindings[16];
        this.checkInButton = (android.widget.RelativeLayout) bindings[20];
        this.dataTabLayout = (android.support.design.widget.TabLayout) bindings[18];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[7];
        // Views found by their binding tag have that tag cleared once captured; views reached
        // through sViewsWithIds keep their tags untouched.
        this.fab.setTag(null);
        this.facebookPromote = (android.widget.TextView) bindings[6];
        this.facebookPromote.setTag(null);
        this.headerInfo = (android.widget.RelativeLayout) bindings[15];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artistName = (android.widget.TextView) bindings[10];
        this.artistName.setTag(null);
        this.followButton = (com.lorvotix.boilerplate.views.ToggleButton) bindings[11];
        this.followButton.setTag(null);
        this.jooxItButton = (android.widget.TextView) bindings[12];
        this.jooxItButton.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[13];
        this.backButton.setTag(null);
        this.songLength = (android.widget.TextView) bindings[2];
        this.songLength.setTag(null);
        this.songName = (android.widget.TextView) bindings[3];
        this.songName.setTag(null);
        this.likeButton = (android.widget.TextView) bindings[4];
        this.likeButton.setTag(null);
        this.artistLayout = (android.widget.LinearLayout) bindings[8];
        this.artistLayout.setTag(null);
        this.artistAvatar = (com.lorvotix.boilerplate.views.CircleImageView) bindings[9];
        this.artistAvatar.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[23];
        this.scroller = (com.lorvotix.boilerplate.views.CustomScrollview) bindings[14];
        this.songDataPager = (android.support.v4.view.ViewPager) bindings[19];
        this.songImage = (android.widget.ImageView) bindings[1];
        this.songImage.setTag(null);
        this.title = (android.widget.TextView) bindings[22];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[21];
        this.twitterLoginButton = (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[17];
        this.twitterPromote = (android.widget.TextView) bindings[5];
        this.twitterPromote.setTag(null);
        // Tags the root so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is in every mask that executeBindings tests, so
                // this single bit is enough to refresh all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the lone 0x100 from invalidateAll, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the variable ids this layout declares; any other id leaves variableSet false so
        // the caller learns the variable does not belong here.
        if (63 == variableId) {
            setToolbarHandler((ToolbarClickListener) variable);
        }
        else if (28 == variableId) {
            setHandler((SongDetailFragment) variable);
        }
        else if (52 == variableId) {
            setSong((Song) variable);
        }
        else {
            variableSet = false;
        }
            // True only when one of the three ids matched.
            return variableSet;
    }

    /**
     * Each setter stores the value, marks its own dirty bit under the lock, notifies observers of
     * this binding, then schedules a pass; the view is not touched until executeBindings runs.
     */
    public void setToolbarHandler(ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setHandler(SongDetailFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setSong(Song Song) {
        // Moves the observer in slot 0 onto the new Song before it is stored, so later changes
        // inside it reach onChangeSong.
        updateRegistration(0, Song);
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSong((Song) object, fieldId);
            case 1 :
                return onChangeArtistDetail((Artist.Details) object, fieldId);
            case 2 :
                return onChangeDetailsSong((Song.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSong(Song Song, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's code for a change to the whole object, so every
            // song-driven view is marked dirty.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change to field 41 sets only 0x20, which appears in masks 0x121 and 0x131 and so
            // refreshes just the play/pause button.
            case 41: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArtistDetail(Artist.Details ArtistDetailsSong, int fieldId) {
        switch (fieldId) {
            // Any whole-object change in the artist details marks 0x2, which drives the avatar
            // mask 0x103 and the follow listener mask 0x117.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailsSong(Song.Details DetailsSong, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field 24 sets 0x80, found only in masks 0x185 and 0x1d7, so just the follow button
            // text and state are redone.
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Field 34 sets 0x40, found in masks 0x145 and 0x1d7, so just the like button text and
            // icon are redone.
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock; a change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener toolbarHandlerOnBackButtonTapped = null;
        android.view.View.OnClickListener handlerOnPlaySong = null;
        java.lang.String songSongName = null;
        ToolbarClickListener toolbarHandler = mToolbarHandler;
        boolean songPlaying = false;
        java.lang.String artistDetailsSongAvatarUrl = null;
        long artistDetailsSongId = 0;
        android.view.View.OnClickListener handlerOnPauseSong = null;
        long songId = 0;
        java.lang.String detailsSongIsFollowingArtistFollowingFollow = null;
        android.view.View.OnClickListener handlerOnTwitterPromote = null;
        SongDetailFragment handler = mHandler;
        android.view.View.OnClickListener songPlayingOnPauseSongOnPlaySong = null;
        Song song = mSong;
        java.lang.String detailsSongIsLikedLikedLike = null;
        Artist.Details artistDetailsSong = null;
        java.lang.String songImageUrl = null;
        android.view.View.OnClickListener handlerOnFacebookPromote = null;
        android.graphics.drawable.Drawable songPlayingAccentPauseWhitePlay = null;
        android.view.View.OnClickListener handlerOnArtistImageTapped = null;
        boolean detailsSongIsFollowingArtist = false;
        long songDurationInSeconds = 0;
        android.view.View.OnClickListener handlerOnFollowTapped = null;
        android.view.View.OnClickListener handlerOnJooxItClicked = null;
        android.graphics.drawable.Drawable detailsSongIsLikedLikeFilledLikeEmpty = null;
        android.view.View.OnClickListener handlerOnLikeSongTapped = null;
        Song.Details detailsSong = null;
        java.lang.String songParseSongLength = null;
        java.lang.String songArtistName = null;
        boolean detailsSongIsFollowingArtistTrueFalse = false;
        boolean detailsSongIsLiked = false;

        // Mask 0x108 is the toolbar handler bit plus full refresh; with a null handler the local
        // stays null and the back button loses its listener.
        if ((dirtyFlags & 0x108L) != 0 && toolbarHandler != null) {
            // read toolbarHandler::onBackButtonTapped
            if (mBackClickListener == null) {
                mBackClickListener = new OnClickListenerImpl();
            }
            toolbarHandlerOnBackButtonTapped = mBackClickListener.setValue(toolbarHandler);
        }
        // The 0x110 test is the one that matters, because 0x110 lies inside 0x117; these five
        // listeners change only when the handler is set or on a full refresh, not when song data
        // changes.
        if ((dirtyFlags & 0x117L) != 0 && (dirtyFlags & 0x110L) != 0 && handler != null) {
            // read handler::onTwitterPromote
            if (mTwitterClickListener == null) {
                mTwitterClickListener = new OnClickListenerImpl3();
            }
            handlerOnTwitterPromote = mTwitterClickListener.setValue(handler);
            // read handler::onFacebookPromote
            if (mFacebookClickListener == null) {
                mFacebookClickListener = new OnClickListenerImpl4();
            }
            handlerOnFacebookPromote = mFacebookClickListener.setValue(handler);
            // read handler::onArtistImageTapped
            if (mArtistClickListener == null) {
                mArtistClickListener = new OnClickListenerImpl5();
            }
            handlerOnArtistImageTapped = mArtistClickListener.setValue(handler);
            // read handler::onJooxItClicked
            if (mJooxItClickListener == null) {
                mJooxItClickListener = new OnClickListenerImpl6();
            }
            handlerOnJooxItClicked = mJooxItClickListener.setValue(handler);
            // read handler::onLikeSongTapped
            if (mLikeClickListener == null) {
                mLikeClickListener = new OnClickListenerImpl7();
            }
            handlerOnLikeSongTapped = mLikeClickListener.setValue(handler);
        }
        // 0x1f7 is every variable bit except the toolbar handler's 0x8, so this block runs
        // whenever any song-related value may have changed.
        if ((dirtyFlags & 0x1f7L) != 0) {
            // 0x131 = 0x100 | 0x20 | 0x10 | 0x1, so a new handler also re-reads the playing state
            // to pick the right fab listener.
            if ((dirtyFlags & 0x131L) != 0) {
                if (song != null) {
                    // read song.playing
                    songPlaying = song.isPlaying();
                }
                if ((dirtyFlags & 0x131L) != 0) {
                    // These bits live only in the local copy: 0x1000 (playing) and 0x800 (not
                    // playing) later pick which handler listener to build.
                    if (songPlaying) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (songPlaying) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Example: with bits 0x21 set and the song playing, the fab gets the accent pause
                // drawable; a null song counts as not playing and shows the white play drawable.
                if ((dirtyFlags & 0x121L) != 0) {
                    // read song.playing ? @drawable/accent_pause : @drawable/white_play
                    songPlayingAccentPauseWhitePlay = songPlaying ? android.databinding.DynamicUtil.getDrawableFromResource(fab, R.drawable.accent_pause) : android.databinding.DynamicUtil.getDrawableFromResource(fab, R.drawable.white_play);
                }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                if (song != null) {
                    // read song.id
                    songId = song.getId();
                    // read song.imageUrl
                    songImageUrl = song.getImageUrl();
                    // read song.songDurationInSeconds
                    songDurationInSeconds = song.getSongDurationInSeconds();
                    // read song.getArtistName()
                    songArtistName = song.getArtistName();
                }
                // Runs even with a null song, in which case it formats a duration of 0.
                songParseSongLength = Song.parseSongLength(songDurationInSeconds);
            }
            if ((dirtyFlags & 0x117L) != 0) {
                if (song != null) {
                    // read song.artistDetails
                    artistDetailsSong = song.getArtistDetails();
                }
                // Moves the slot 1 observer to the current artist details on each pass, because
                // the song may now hold a different object or none.
                updateRegistration(1, artistDetailsSong);
                if ((dirtyFlags & 0x103L) != 0 && artistDetailsSong != null) {
                    // read song.artistDetails.avatarUrl
                    artistDetailsSongAvatarUrl = artistDetailsSong.getAvatarUrl();
                    // read song.artistDetails.id
                    artistDetailsSongId = artistDetailsSong.getId();
                }
            }
            // 0x1d7 omits 0x8 and 0x20, so neither a toolbar handler change nor field 41 re-reads
            // the details object.
            if ((dirtyFlags & 0x1d7L) != 0) {
                if (song != null) {
                    // read song.details
                    detailsSong = song.getDetails();
                }
                // Same re-registration as slot 1, for the song details in slot 2.
                updateRegistration(2, detailsSong);
                if ((dirtyFlags & 0x105L) != 0 && detailsSong != null) {
                    // read song.details.songName
                    songSongName = detailsSong.getSongName();
                }
                // 0x185 covers the song, its details, details field 24 and full refresh; a null
                // details object reads as not following and shows the follow string.
                if ((dirtyFlags & 0x185L) != 0) {
                    if (detailsSong != null) {
                        // read song.details.isFollowingArtist
                        detailsSongIsFollowingArtist = detailsSong.isFollowingArtist();
                    }
                    if ((dirtyFlags & 0x185L) != 0) {
                        if (detailsSongIsFollowingArtist) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    // read song.details.isFollowingArtist ? @string/following : @string/follow
                    detailsSongIsFollowingArtistFollowingFollow = detailsSongIsFollowingArtist ? followButton.getResources().getString(R.string.following) : followButton.getResources().getString(R.string.follow);
                    // read song.details.isFollowingArtist ? true : false
                    detailsSongIsFollowingArtistTrueFalse = detailsSongIsFollowingArtist ? true : false;
                }
                // Unlike the other handler listeners, this asks the fragment for a listener built
                // from the current details and artist details, so it is refetched whenever any of
                // those three change.
                if ((dirtyFlags & 0x117L) != 0 && handler != null) {
                    // read handler.onFollowTapped(song.details, song.artistDetails)
                    handlerOnFollowTapped = handler.onFollowTapped(detailsSong, artistDetailsSong);
                }
                // Example: with details set and isLiked true, the like button gets the liked
                // string and the filled drawable; null details fall back to like and like_empty.
                if ((dirtyFlags & 0x145L) != 0) {
                    if (detailsSong != null) {
                        // read song.details.isLiked
                        detailsSongIsLiked = detailsSong.isLiked();
                    }
                    if ((dirtyFlags & 0x145L) != 0) {
                        if (detailsSongIsLiked) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // read song.details.isLiked ? @string/liked : @string/like
                    detailsSongIsLikedLikedLike = detailsSongIsLiked ? likeButton.getResources().getString(R.string.liked) : likeButton.getResources().getString(R.string.like);
                    // read song.details.isLiked ? @drawable/like_filled : @drawable/like_empty
                    detailsSongIsLikedLikeFilledLikeEmpty = detailsSongIsLiked ? android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.like_filled) : android.databinding.DynamicUtil.getDrawableFromResource(likeButton, R.drawable.like_empty);
                }
            }
        }
        // Only one of 0x800 and 0x1000 is set on a pass, so only the listener for the current
        // playing state is built.
        if ((dirtyFlags & 0x1800L) != 0) {
            if ((dirtyFlags & 0x800L) != 0 && handler != null) {
                // read handler::onPlaySong
                if (mPlayClickListener == null) {
                    mPlayClickListener = new OnClickListenerImpl1();
                }
                handlerOnPlaySong = mPlayClickListener.setValue(handler);
            }
            if ((dirtyFlags & 0x1000L) != 0 && handler != null) {
                // read handler::onPauseSong
                if (mPauseClickListener == null) {
                    mPauseClickListener = new OnClickListenerImpl2();
                }
                handlerOnPauseSong = mPauseClickListener.setValue(handler);
            }
        }
        // Example: playing is true, so 0x1000 was set above and the fab gets the pause listener;
        // with a null handler both candidates are null and the fab ends up with no listener.
        if ((dirtyFlags & 0x131L) != 0) {
            // read song.playing ? handler::onPauseSong : handler::onPlaySong
            songPlayingOnPauseSongOnPlaySong = songPlaying ? handlerOnPauseSong : handlerOnPlaySong;
        }
        // batch finished
        if ((dirtyFlags & 0x131L) != 0) {
            // Starts the view-update phase; each block repeats the mask of the reads that fed it
            // so untouched views are left alone.
            this.fab.setOnClickListener(songPlayingOnPauseSongOnPlaySong);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fab, songPlayingAccentPauseWhitePlay);
            // Applies both the drawable and the app adapter's playing-state handling whenever the
            // playing value may have changed.
            com.lorvotix.joox.models.BindingAdapters.setPlayingFab(this.fab, songPlaying);
        }
        // Uses the same 0x110 condition that built these listeners, so a cleared handler also
        // clears them.
        if ((dirtyFlags & 0x110L) != 0) {
            this.facebookPromote.setOnClickListener(handlerOnFacebookPromote);
            this.jooxItButton.setOnClickListener(handlerOnJooxItClicked);
            this.likeButton.setOnClickListener(handlerOnLikeSongTapped);
            this.artistLayout.setOnClickListener(handlerOnArtistImageTapped);
            this.twitterPromote.setOnClickListener(handlerOnTwitterPromote);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, songArtistName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songLength, songParseSongLength);
            // The image adapter gets both the URL and the song id; with a null song these are null
            // and 0.
            com.lorvotix.joox.models.BindingAdapters.getSongImage(this.songImage, songImageUrl, songId);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, detailsSongIsFollowingArtistFollowingFollow);
            // setActivated is only available from API level 11, so older builds skip the visual
            // state and keep only the text.
            if (getBuildSdkInt() >= 11) {
                this.followButton.setActivated(detailsSongIsFollowingArtistTrueFalse);
            }
        }
        if ((dirtyFlags & 0x117L) != 0) {
            this.followButton.setOnClickListener(handlerOnFollowTapped);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.backButton.setOnClickListener(toolbarHandlerOnBackButtonTapped);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songName, songSongName);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeButton, detailsSongIsLikedLikedLike);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.likeButton, detailsSongIsLikedLikeFilledLikeEmpty);
        }
        // 0x103 covers a new song, new artist details or full refresh; with no artist details the
        // adapter gets a null URL and id 0.
        if ((dirtyFlags & 0x103L) != 0) {
            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.artistAvatar, artistDetailsSongAvatarUrl, artistDetailsSongId);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the click; replaced on every binding pass that reuses this instance.
         */
        private ToolbarClickListener value;
        /**
         * Returns null for a null target so the view is given no listener rather than one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click view unchanged to the toolbar handler.
            this.value.onBackButtonTapped(arg0);
        }
    }
    /**
     * Forwards fab clicks to the fragment's onPlaySong; chosen only while the song is not playing.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl1 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlaySong(arg0);
        }
    }
    /**
     * Forwards fab clicks to the fragment's onPauseSong; chosen only while the song is playing.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl2 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPauseSong(arg0);
        }
    }
    /**
     * Each of the remaining listeners follows the same pattern, forwarding a click to one fragment
     * method and returning null from setValue for a null fragment.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl3 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTwitterPromote(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl4 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookPromote(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl5 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onArtistImageTapped(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl6 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onJooxItClicked(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private SongDetailFragment value;
        public OnClickListenerImpl7 setValue(SongDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLikeSongTapped(arg0);
        }
    }
    /**
     * Wraps an already-inflated view; the root must carry this layout's tag, which ties the view
     * to the slot layout the constructor expects.
     */
    public static SongDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of casting views from a different layout.
        if (!"layout/fragment_song_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongDetailBinding(bindingComponent, view);
    }
}
