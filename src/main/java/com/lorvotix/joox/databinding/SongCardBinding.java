/*
 * Keeps one song card's views in step with a Song, two listener objects, a position and an
 * artist-detail flag. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. setSong also registers the song, so its field changes arrive through onFieldChange and
 * set further bits. executeBindings takes and clears the bits, computes only the values whose
 * inputs changed, and writes just the views each value feeds. Bit 0x80 from invalidateAll is in
 * every mask, which forces a full pass.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.joox.interfaces.SongActionListener;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.models.BindingAdapters;
import com.lorvotix.joox.models.Song;

public class SongCardBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view ids are used; the root and all seven views are found as indexed slots by
     * mapBindings, hence eight slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ProgressBar loadingProgress;
    private final RelativeLayout rootLayout;
    private final LinearLayout clickableLayout;
    private final RelativeLayout playButtonLayout;
    private final ImageView loadingIcon;
    private final TextView songNameText;
    private final TextView songDetailText;
    public final SimpleDraweeView songImage;
    // variables
    private SongClickListener mSongClickListener;
    private boolean mIsArtistDetail;
    private Song mSong;
    private SongActionListener mSongActionListener;
    private Integer mPosition;
    /**
     * Bits: 0x1 song or its field 0, 0x2 click listener, 0x4 artist flag, 0x8 action listener,
     * 0x10 position, 0x20 song field 41, 0x40 song field 35, 0x80 everything; -1 keeps it non-zero
     * until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SongCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.loadingProgress = (ProgressBar) bindings[5];
        this.loadingProgress.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.playButtonLayout = (RelativeLayout) bindings[2];
        this.playButtonLayout.setTag(null);
        this.loadingIcon = (ImageView) bindings[4];
        this.loadingIcon.setTag(null);
        this.songNameText = (TextView) bindings[6];
        this.songNameText.setTag(null);
        this.songDetailText = (TextView) bindings[7];
        this.songDetailText.setTag(null);
        this.songImage = (SimpleDraweeView) bindings[3];
        this.songImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone stands for all inputs, because each mask in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 54:
                setSongClickListener((SongClickListener) variable);
                return true;
            case 29:
                setIsArtistDetail((Boolean) variable);
                return true;
            case 52:
                setSong((Song) variable);
                return true;
            case 53:
                setSongActionListener((SongActionListener) variable);
                return true;
            case 42:
                setPosition((Integer) variable);
                return true;
        }
        return false;
    }

    public void setSongClickListener(SongClickListener songClickListener) {
        this.mSongClickListener = songClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are notified first and the pass is scheduled second, the same
        // order every setter uses.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setIsArtistDetail(boolean isArtistDetail) {
        this.mIsArtistDetail = isArtistDetail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setSong(Song song) {
        // Moves the observation in local slot 0 to the new song, so later changes on it come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, song);
        this.mSong = song;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setSongActionListener(SongActionListener songActionListener) {
        this.mSongActionListener = songActionListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSong((Song) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 counts as a change of the whole song, field 41 feeds only the play state and button,
     * and field 35 feeds only the loading views; other ids return false and set nothing.
     */
    private boolean onChangeSong(Song song, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 41: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 35: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock; bits that a setter sets during the pass wait for
            // the next pass.
            mDirtyFlags = 0;
        }

        boolean songPlaying = false;
        int loadingIconVisibility = 0;
        SongClickListener songClickListener = mSongClickListener;
        int songImageVisibility = 0;
        View.OnClickListener pauseClickListener = null;
        View.OnClickListener tapClickListener = null;
        boolean isArtistDetail = mIsArtistDetail;
        SongActionListener songActionListener = mSongActionListener;
        Song song = mSong;
        String songName = null;
        boolean songLoading = false;
        long songDurationInSecond = 0;
        Integer position = mPosition;
        int loadingProgressVisibility = 0;
        String artistName = null;
        View.OnClickListener playClickListener = null;
        View.OnClickListener playButtonClickListener = null;

        // 0x84 means only the artist flag or a full pass updates the image: an artist-detail card
        // gets GONE, others VISIBLE; 0x400 and 0x800 record which branch ran.
        if ((dirtyFlags & 0x84L) != 0) {
            if (isArtistDetail) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            songImageVisibility = isArtistDetail ? View.GONE : View.VISIBLE;
        }
        // 0xfb is every input bit except the artist flag, so the song-derived values below are
        // skipped when only that flag changed.
        if ((dirtyFlags & 0xfbL) != 0) {
            // 0xb9 (song, field 41, action listener, position, full pass) reads the play state,
            // false for a null song; 0x8000 or 0x4000 then picks the pause or the play listener
            // below.
            if ((dirtyFlags & 0xb9L) != 0) {
                if (song != null) {
                    songPlaying = song.isPlaying();
                }
                if (songPlaying) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // 0x93 (song, click listener, position, full pass): the tap listener comes from the
            // click listener and stays null if there is none.
            if ((dirtyFlags & 0x93L) != 0 && songClickListener != null) {
                tapClickListener = songClickListener.onSongTapped(song, position);
            }
            // 0x81: name, artist and duration refresh only when the song itself changes or on a
            // full pass, not on field 41 or 35; a null song leaves null texts and a duration of 0.
            if ((dirtyFlags & 0x81L) != 0 && song != null) {
                songName = song.getSongName();
                songDurationInSecond = song.getSongDurationInSeconds();
                artistName = song.getArtistName();
            }
            // 0xc1 (song, field 35, full pass): while loading, the progress bar shows and the icon
            // hides, otherwise the reverse; a null song counts as not loading.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (song != null) {
                    songLoading = song.isLoading();
                }
                if (songLoading) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                }
                loadingIconVisibility = songLoading ? View.GONE : View.VISIBLE;
                loadingProgressVisibility = songLoading ? View.VISIBLE : View.GONE;
            }
        }
        // The pause listener is built only when the play-state branch found the song playing and
        // an action listener is set; otherwise it stays null.
        if ((dirtyFlags & 0xc000L) != 0 && (dirtyFlags & 0x8000L) != 0 && songActionListener != null) {
            pauseClickListener = songActionListener.onPauseSong(song);
        }
        // Example: a full pass (0x80) for a song that is neither playing nor loading sets 0x4000,
        // so only onPlaySong is called and the play button gets that listener; the progress bar is
        // GONE and the icon VISIBLE.
        if ((dirtyFlags & 0x4000L) != 0 && songActionListener != null) {
            playClickListener = songActionListener.onPlaySong(song, position);
        }
        if ((dirtyFlags & 0xb9L) != 0) {
            // a playing song's button pauses it, otherwise it starts playback
            playButtonClickListener = songPlaying ? pauseClickListener : playClickListener;
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            this.loadingProgress.setVisibility(loadingProgressVisibility);
            this.loadingIcon.setVisibility(loadingIconVisibility);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            this.clickableLayout.setOnClickListener(tapClickListener);
        }
        // 0xa1 (song, field 41, full pass) marks the button activated while playing; setActivated
        // needs API 11, so older builds skip the call.
        if ((dirtyFlags & 0xa1L) != 0 && getBuildSdkInt() >= 11) {
            this.playButtonLayout.setActivated(songPlaying);
        }
        if ((dirtyFlags & 0xb9L) != 0) {
            // Uses the same mask as the listener choice, so the button always gets the listener
            // just chosen, which may be null.
            this.playButtonLayout.setOnClickListener(playButtonClickListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.songNameText, songName);
            BindingAdapters.getSongListLengthName(this.songDetailText, artistName, songDurationInSecond);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.songImage.setVisibility(songImageVisibility);
        }
    }

    public static SongCardBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws instead of binding a different layout.
        if (!"layout/song_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongCardBinding(bindingComponent, view);
    }
}
