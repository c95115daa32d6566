/*
 * Binds one trending-song card to a TrendingSong, a SongClickListener, an artist-detail flag and a
 * list position. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes a copy of those bits, clears them, and updates only the views
 * whose inputs changed. The song is also observed as local field 0, so a change it reports through
 * onFieldChange sets the same bit as setSong. bind accepts only a view tagged for the
 * trending_song_card layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.models.TrendingSong;

public class TrendingSongBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    public final ProgressBar loadingProgress;
    public final SimpleDraweeView trendingImage;
    private final CardView mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private TrendingSong mSong;
    private SongClickListener mSongClickListener;
    private boolean mIsArtistDetail;
    private int mPosition;
    /**
     * Pending-change bits: 0x1 song, 0x2 click listener, 0x4 artist-detail flag, 0x8 position,
     * 0x20 full refresh. The field starts as -1L, but the constructor's invalidateAll replaces
     * that with 0x20 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    
    public TrendingSongBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings collects the layout's five views into an array by index, and the casts below
        // depend on each index holding the view type the layout declares. Each view's tag is
        // cleared once it has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
                this.loadingProgress = (ProgressBar) bindings[2];
                this.loadingProgress.setTag(null);
            this.mboundView0 = (CardView) bindings[0];
            this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
                this.trendingImage = (SimpleDraweeView) bindings[1];
                this.trendingImage.setTag(null);
        setRootTag(root);
        // This call comes after every view field is assigned, so the first executeBindings can
        // safely touch all of them.
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask in executeBindings (0x21,
                // 0x2b, 0x24) contains 0x20, so this one bit refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 left by the constructor until the
            // first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 52 :
                setSong((TrendingSong) variable);
                return true;
            case 54 :
                setSongClickListener((SongClickListener) variable);
                return true;
            case 29 :
                setIsArtistDetail((boolean) variable);
                return true;
            case 42 :
                setPosition((int) variable);
                return true;
            case 56 :
                // accepted without being bound to any view
                return true;
            default:
                variableSet = false;
                break;
        } 
        return variableSet;
    }

    public void setSong(TrendingSong Song) {
        // Observation is registered under local id 0, which is the id onFieldChange checks for the
        // song.
        updateRegistration(0, Song);
        this.mSong = Song;
        synchronized(this) {
            // Bit 0x1 lies in both 0x21 and 0x2b, so a new song refreshes the progress bar, both
            // texts and the image click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setSongClickListener(SongClickListener SongClickListener) {
        this.mSongClickListener = SongClickListener;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x2b, so only the image click handler is rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setIsArtistDetail(boolean IsArtistDetail) {
        this.mIsArtistDetail = IsArtistDetail;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x24, so only the image visibility is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 lies only in 0x2b: position feeds the click handler but not any text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSong((TrendingSong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSong(TrendingSong Song, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the song dirty. Any other fieldId returns false and schedules
            // no rebind.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songTitle = null;
        android.view.View.OnClickListener songListener = null;
        com.lorvotix.joox.interfaces.SongClickListener songClickListener = mSongClickListener;
        int isLoadingInt1FloatInt8 = 0;
        boolean isLoading = false;
        int isArtistDetailInt4IsArtistDe = 0;
        int position = mPosition;
        boolean isArtistDetail = mIsArtistDetail;
        com.lorvotix.joox.models.TrendingSong song = mSong;
        java.lang.String songArtistName = null;

        // 0x21 is 0x20 | 0x1, so this block runs on a full refresh or a song change.
        if ((dirtyFlags & 0x21L) != 0) {



                // When the song is null, title and artist stay null and isLoading stays false, so
                // both texts are cleared and the progress bar is set to GONE.
                if (song != null) {
                    // read song.title
                    songTitle = song.getTitle();
                    // read song.loading
                    isLoading = song.isLoading();
                    // read song.artistName
                    songArtistName = song.getArtistName();
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read song.loading ? View.VISIBLE : View.GONE
                isLoadingInt1FloatInt8 = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x2b is 0x20 | 0x8 | 0x2 | 0x1, the inputs of the click handler. onSongTapped may
        // receive a null song. A null listener leaves songListener null, and the image's click
        // handler is then set to null.
        if ((dirtyFlags & 0x2bL) != 0) {

                if (songClickListener != null) {
                    // read songClickListener::onSongTapped
                    songListener = songClickListener.onSongTapped(song, position);
                }
        }
        // 0x24 is 0x20 | 0x4, so only a full refresh or a flag change recomputes visibility.
        if ((dirtyFlags & 0x24L) != 0) {
                if((dirtyFlags & 0x24L) != 0) {
                    if(isArtistDetail) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }



                // read isArtistDetail ? View.GONE : View.VISIBLE
                isArtistDetailInt4IsArtistDe = ((isArtistDetail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

            // Views are written only after every value has been computed. Each group reuses its
            // computation's mask, so a view is touched only when one of its inputs changed.
            if ((dirtyFlags & 0x21L) != 0) {

                        this.loadingProgress.setVisibility(isLoadingInt1FloatInt8);

                        TextViewBindingAdapter.setText(this.mboundView3, songTitle);

                        TextViewBindingAdapter.setText(this.mboundView4, songArtistName);

            }

            if ((dirtyFlags & 0x2bL) != 0) {

                        this.trendingImage.setOnClickListener(songListener);
            }

            if ((dirtyFlags & 0x24L) != 0) {

                        // The image is hidden on the artist-detail screen and shown otherwise,
                        // whatever the loading state.
                        this.trendingImage.setVisibility(isArtistDetailInt4IsArtistDe);
            }
    }
    public static TrendingSongBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException instead of binding a layout of
        // the wrong shape.
        if("layout/trending_song_card_0".equals(view.getTag())) {
            return new TrendingSongBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
