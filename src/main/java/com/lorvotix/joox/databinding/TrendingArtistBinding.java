/*
 * Binds a trending-artist card. The name and genre texts come from a TrendingArtist, and the
 * avatar's click listener comes from an ArtistClickListener that is given the artist and its
 * position. Each setter stores its value, sets one dirty bit (artist 0x1, position 0x2, listener
 * 0x4, with 0x8 for a full refresh) and asks for a rebind. executeBindings copies and clears these
 * bits and updates only the views they affect. The artist is watched as observed object 0, so when
 * it reports a change with field id 0, onFieldChange sets the artist bit again.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.interfaces.ArtistClickListener;
import com.lorvotix.joox.models.TrendingArtist;

public class TrendingArtistBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.support.v7.widget.CardView artistCard;
    public final com.facebook.drawee.view.SimpleDraweeView artistAvatar;
    private final android.widget.TextView artistNameText;
    private final android.widget.TextView genreText;
    // variables
    private ArtistClickListener mArtistClickListener;
    private TrendingArtist mArtist;
    /**
     * Stays 0 until setPosition is called, and that 0 is what onArtistTapped receives.
     */
    private int mPosition;
    // values
    private long mDirtyFlags = -1;

    public TrendingArtistBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // The four tagged views fill slots 0 to 3: card, avatar, name text and genre text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.artistAvatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.artistAvatar.setTag(null);
        this.artistCard = (android.support.v7.widget.CardView) bindings[0];
        this.artistCard.setTag(null);
        this.artistNameText = (android.widget.TextView) bindings[2];
        this.artistNameText.setTag(null);
        this.genreText = (android.widget.TextView) bindings[3];
        this.genreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit, and it is included in both masks that executeBindings
            // tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 5 :
                setArtist((com.lorvotix.joox.models.TrendingArtist) variable);
                break;
            case 42 :
                // The cast unboxes an Integer, so a null or non-Integer value throws.
                setPosition((int) variable);
                break;
            case 6 : {
                setArtistClickListener((ArtistClickListener) variable);
                variableSet = true;
                break;
            }
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setArtist(TrendingArtist Artist) {
        // Puts the new artist in observed slot 0 in place of the old one, so that its later change
        // reports reach onFieldChange with localFieldId 0.
        updateRegistration(0, Artist);
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setArtistClickListener(ArtistClickListener ArtistClickListener) {
        this.mArtistClickListener = ArtistClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered; reports from any other slot are ignored.
                return onChangeArtist((com.lorvotix.joox.models.TrendingArtist) object, fieldId);
        }
        return false;
    }

    private boolean onChangeArtist(com.lorvotix.joox.models.TrendingArtist Artist, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the artist dirty and returns true. Reports with any other
            // field id are ignored.
            case 0: {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener artistTappedListener = null;
        java.lang.String artistArtistName = null;
        com.lorvotix.joox.models.TrendingArtist artist = mArtist;
        int position = mPosition;
        ArtistClickListener artistClickListener = mArtistClickListener;
        java.lang.String artistGenre = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0x9 is the artist bit or the full-refresh bit. A change to only the position or
                // only the listener does not read the texts again.
                if ((dirtyFlags & 0x9L) != 0 && artist != null) {
                    artistArtistName = artist.getArtistName();
                    artistGenre = artist.getGenre();
                }
                // The listener is asked again on any dirty bit, and the artist may be null here.
                // For example, setPosition(3) alone gives 0x2: the texts are skipped and
                // onArtistTapped(artist, 3) builds the new click listener.
                if (artistClickListener != null) {
                    artistTappedListener = artistClickListener.onArtistTapped(artist, position);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // If there is no ArtistClickListener, this passes null and clears the avatar's click
            // handling.
            this.artistAvatar.setOnClickListener(artistTappedListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null artist leaves both strings null, and those nulls are written to the texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.artistNameText, artistArtistName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, artistGenre);
        }
    }

    public static TrendingArtistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/trending_artist_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrendingArtistBinding(bindingComponent, view);
    }
}
