/*
 * Binds the music controller layout to a Song, a Timer, a MusicService and two flags, turning them
 * into the player's image, play/pause state, progress bar, remaining-time text and visibility.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. The Song and
 * Timer are also registered as observables, so changes to their fields set bits through
 * onFieldChange. executeBindings takes and clears the flags under a lock, computes only the values
 * whose bits are set, and writes them to the views. Taps reach the MusicService through three
 * reusable listener objects.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.boilerplate.utilities.Timer;
import com.lorvotix.boilerplate.views.CircleImageView;
import com.lorvotix.boilerplate.views.ToggleButton;
import com.lorvotix.joox.models.BindingAdapters;
import com.lorvotix.joox.models.Song;
import com.lorvotix.joox.services.MusicService;

public class MediaControllerBinding extends ViewDataBinding {

    /**
     * Both stay null: this layout includes no other layouts and maps no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ProgressBar loadingProgress;
    private final CircleImageView songImage;
    private final LinearLayout previousButton;
    private final ToggleButton playPauseButton;
    private final LinearLayout nextButton;
    public final RelativeLayout musicPlayerContainer;
    public final ProgressBar songProgress;
    public final TextView timer;
    // variables
    private boolean mLoading;
    private MusicService mActionHandler;
    private boolean mVisible;
    private Song mSong;
    private Timer mSongTimer;
    // listeners
    private OnClickListenerImpl mNextClickListener;
    private OnClickListenerImpl1 mPreviousClickListener;
    private OnClickListenerImpl2 mPlayPauseClickListener;

    /**
     * Pending work as bits: 0x1 new Timer, 0x2 new Song, 0x4 visible, 0x8 loading, 0x10 action
     * handler, 0x20 and 0x40 Timer field changes, 0x80 Song field change, 0x100 full rebind. It
     * starts at -1 (all bits set), but the constructor's invalidateAll replaces that with 0x100.
     */
    private long mDirtyFlags = -1;

    public MediaControllerBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 holds the Timer and slot 1 the Song,
        // matching the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the layout's 8 bound views into an array indexed by binding position, with the
        // root container at index 0; each cast below depends on that fixed order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.loadingProgress = (ProgressBar) bindings[4];
        // Clears the lookup marker once the view is held in a field.
        this.loadingProgress.setTag(null);
        this.songImage = (CircleImageView) bindings[1];
        this.songImage.setTag(null);
        this.previousButton = (LinearLayout) bindings[2];
        this.previousButton.setTag(null);
        this.playPauseButton = (ToggleButton) bindings[3];
        this.playPauseButton.setTag(null);
        this.nextButton = (LinearLayout) bindings[5];
        this.nextButton.setTag(null);
        this.musicPlayerContainer = (RelativeLayout) bindings[0];
        this.musicPlayerContainer.setTag(null);
        this.songProgress = (ProgressBar) bindings[7];
        this.songProgress.setTag(null);
        this.timer = (TextView) bindings[6];
        this.timer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view even if no
        // setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings uses to write a view contains 0x100. Assigning
                // it here, rather than OR-ing it in, therefore forces every view to update on the
                // next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the variables, including a bit from an
            // observed field change that has not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare, so the caller can tell the value was not taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 55 :
                setSongTimer((Timer) variable);
                break;
            case 70 :
                setVisible((Boolean) variable);
                break;
            case 52 :
                setSong((Song) variable);
                break;
            case 35 :
                setLoading((Boolean) variable);
                break;
            case 1 :
                setActionHandler((MusicService) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSongTimer(Timer SongTimer) {
        // Moves observer slot 0 from any earlier Timer to this one, so later property changes on
        // it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, SongTimer);
        this.mSongTimer = SongTimer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified at once; the views change only later, when
        // executeBindings runs.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Visible and loading have no observable slot, so their bits (0x4 and 0x8) are set only by
     * these setters or by a full rebind.
     */
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setSong(Song Song) {
        // Slot 1 observes the Song, so changes to its properties after this call still reach the
        // views.
        updateRegistration(1, Song);
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public Song getSong() {
        return mSong;
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * The handler is not observed; replacing it through this setter is the only thing besides a
     * full rebind that rewires the three buttons (bit 0x10).
     */
    public void setActionHandler(MusicService ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Dispatches an observable change by slot, where 0 is the Timer and 1 the Song. Returning true
     * asks the base class for a rebind; returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSongTimer((Timer) object, fieldId);
            case 1 :
                return onChangeSong((Song) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole Timer changed and sets the same bit as a new Timer. Ids 47 and 64
     * set separate bits so only their dependents refresh: 0x20 feeds the timer text and the
     * progress, and 0x40 feeds the bar's maximum and the progress.
     */
    private boolean onChangeSongTimer(Timer SongTimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Id 41 sets 0x80, which only the 0x182 mask reads, so such a change refreshes just the
     * play/pause activated state and not the image.
     */
    private boolean onChangeSong(Song Song, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the flags are copied and cleared inside the lock, a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int songTimerTotalSeconds = 0;
        Timer songTimer = mSongTimer;
        int songTimerRemainingSeconds = 0;
        boolean visible = mVisible;
        boolean songPlaying = false;
        long songId = 0;
        View.OnClickListener actionHandlerOnNextTappedAndroidViewViewOnClickListener = null;
        int loadingLoadingViewVisibleViewGone = 0;
        int songProgressProgress = 0;
        Song song = mSong;
        View.OnClickListener ActionHandlerOnPreviousTappedAndroidViewViewOnClickListener = null;
        String songImageUrl = null;
        String songTimerStringRemainingSeconds = null;
        boolean loading = mLoading;
        View.OnClickListener actionHandlerOnPlayPauseTappedAndroidViewViewOnClickListener = null;
        MusicService actionHandler = mActionHandler;
        int loadingViewVisibleLoadingViewGone = 0;
        int visibleLayoutVisibleViewGone = 0;
        // With a null Timer both counts stay 0, so the bar gets a maximum and progress of 0, and
        // the text is formatted from 0 seconds.
        if ((dirtyFlags & 0x161L) != 0) {
            if (songTimer != null) {
                songTimerRemainingSeconds = songTimer.getRemainingSeconds();
                songTimerTotalSeconds = songTimer.getTotalSeconds();
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // Formatting runs only when the text itself will be written (mask 0x121), not for
                // a change that affects only the maximum.
                songTimerStringRemainingSeconds = Song.parseSongLength(songTimerRemainingSeconds);
            }
            // Progress is the elapsed time: a total of 180 with 45 remaining gives 135, shown
            // against a maximum of 180.
            songProgressProgress = songTimerTotalSeconds - songTimerRemainingSeconds;
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            if ((dirtyFlags & 0x10cL) != 0) {
                if (visible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // A null Song leaves playing false, the id 0 and the URL null, and these defaults are
        // still written to the views.
        if ((dirtyFlags & 0x182L) != 0) {
            if (song != null) {
                songPlaying = song.isPlaying();
            }
            // The image depends only on a new Song or a full rebind (0x102), so a change that sets
            // 0x80 alone skips reading the id and URL.
            if ((dirtyFlags & 0x102L) != 0 && song != null) {
                songId = song.getId();
                songImageUrl = song.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // Loading shows the spinner and hides the play/pause button, and not loading does the
            // reverse, so this binding keeps exactly one of the two visible.
            run:
            {
                if (loading) {
                    loadingLoadingViewVisibleViewGone = View.VISIBLE;
                    break run;
                } else {
                    loadingLoadingViewVisibleViewGone = View.GONE;
                }
                break run;
            }
            run2:
            {
                if (loading) {
                    loadingViewVisibleLoadingViewGone = View.GONE;
                    break run2;
                } else {
                    loadingViewVisibleLoadingViewGone = View.VISIBLE;
                }
                break run2;
            }
        }
        // Without a handler all three listeners stay null, and the buttons' click listeners are
        // cleared below.
        if ((dirtyFlags & 0x110L) != 0) {
            if ((dirtyFlags & 0x110L) != 0) {
                if (actionHandler != null) {
                    // read actionHandler::onNextTapped(android.view.View)
                    // read actionHandler::onPreviousTapped(android.view.View)
                    // read actionHandler::onPlayPauseTapped(android.view.View)
                    OnClickListenerImpl nextClickListener;
                    // Each listener object is created once and kept; later passes only point it at
                    // the current handler instead of allocating a new one.
                    if (mNextClickListener == null) {
                        nextClickListener = new OnClickListenerImpl();
                        mNextClickListener = nextClickListener;
                    } else {
                        nextClickListener = mNextClickListener;
                    }
                    actionHandlerOnNextTappedAndroidViewViewOnClickListener = nextClickListener.setValue(actionHandler);
                    OnClickListenerImpl1 previousClickListener;
                    if (mPreviousClickListener == null) {
                        previousClickListener = new OnClickListenerImpl1();
                        mPreviousClickListener = previousClickListener;
                    } else {
                        previousClickListener = mPreviousClickListener;
                    }
                    ActionHandlerOnPreviousTappedAndroidViewViewOnClickListener = previousClickListener.setValue(actionHandler);
                    OnClickListenerImpl2 playPauseClickListener;
                    if (mPlayPauseClickListener == null) {
                        playPauseClickListener = new OnClickListenerImpl2();
                        mPlayPauseClickListener = playPauseClickListener;
                    } else {
                        playPauseClickListener = mPlayPauseClickListener;
                    }
                    actionHandlerOnPlayPauseTappedAndroidViewViewOnClickListener = playPauseClickListener.setValue(actionHandler);
                }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0x108L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // Worked cases: visible true gives VISIBLE whatever loading is, visible false with
            // loading true gives VISIBLE, and both false gives GONE.
            run4:
            {
                // the player stays shown while a song is loading
                boolean visibleViewVisibleViewGone = visible ? true : loading;
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (visibleViewVisibleViewGone) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                run5:
                {
                    if (visibleViewVisibleViewGone) {
                        visibleLayoutVisibleViewGone = View.VISIBLE;
                        break run5;
                    } else {
                        visibleLayoutVisibleViewGone = View.GONE;
                    }
                    break run5;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x108L) != 0) {
            // The loading bit (0x108) updates both views together from the pair of values computed
            // above.
            this.loadingProgress.setVisibility(loadingLoadingViewVisibleViewGone);
            this.playPauseButton.setVisibility(loadingViewVisibleLoadingViewGone);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Hands both the URL and the id to the project's adapter; with a null Song it receives
            // null and 0.
            com.lorvotix.joox.models.BindingAdapters.getSongImage(this.songImage, songImageUrl, songId);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.previousButton.setOnClickListener(ActionHandlerOnPreviousTappedAndroidViewViewOnClickListener);
            this.playPauseButton.setOnClickListener(actionHandlerOnPlayPauseTappedAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(actionHandlerOnNextTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // setActivated exists only from API level 11, so older platforms skip the play/pause
            // state.
            if(getBuildSdkInt() >= 11) {
                this.playPauseButton.setActivated(songPlaying);
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            this.musicPlayerContainer.setVisibility(visibleLayoutVisibleViewGone);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // The maximum is set before the progress, so the new progress is clamped against the
            // updated maximum rather than the old one.
            this.songProgress.setMax(songTimerTotalSeconds);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            this.songProgress.setProgress(songProgressProgress);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Runs only for bits in 0x121, which a new Timer, an id-47 Timer change or a full
            // rebind set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timer, songTimerStringRemainingSeconds);
        }
    }
    /**
     * Accepts only a root view that carries this layout's binding tag; any other view, including
     * an untagged one, throws instead of being bound wrongly.
     */
    public static MediaControllerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/music_controller_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaControllerBinding(bindingComponent, view);
    }
    /**
     * Forwards play/pause taps. setValue returns null for a null service, so the caller installs
     * no listener rather than one with nothing to forward to.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MusicService value;
        public OnClickListenerImpl2 setValue(MusicService value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayPauseTapped(arg0); 
        }
    }
    /**
     * Forwards taps on the previous button; setValue returns null when given a null service.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MusicService value;
        public OnClickListenerImpl1 setValue(MusicService value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPreviousTapped(arg0); 
        }
    }
    /**
     * Forwards taps on the next button; setValue returns null when given a null service.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MusicService value;
        public OnClickListenerImpl setValue(MusicService value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextTapped(arg0); 
        }
    }
}
