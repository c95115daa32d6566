/*
 * Binds an Artist, a list position and an ArtistClickListener to the views of the artist card
 * layout. Each setter stores its value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes the flags and refreshes only the views whose inputs changed. The
 * artist is registered as an observed object in slot 0, so its own change notifications also mark
 * the artist bit. The static bind method accepts only a root view tagged for this layout.
 */
package com.lorvotix.joox.databinding;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.ArtistClickListener;
import com.lorvotix.joox.models.Artist;

public class ArtistBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The image view is found by its id and stored at index 4 of the bindings array; the other
     * views are found by their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_image, 4);
    }
    private Artist mArtist;
    private int mPosition;
    private ArtistClickListener mArtistClickListener;
    /**
     * Starts with every bit set and is then replaced by invalidateAll in the constructor; the bit
     * meanings are listed in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView artistImage;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ArtistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-object slot, which setArtist fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Locates five views in total: indexes 0 to 3 come from tags and index 4 comes from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.artistImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The lone 0x8 bit passes both the 0xf and 0x9 tests in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids match the ones each setter passes to notifyPropertyChanged, and any other id returns
     * false. A null position fails when the Integer is unboxed.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 5 :
                setArtist((Artist) variable);
                break;
            case 42 :
                setPosition((Integer) variable);
                break;
            case 6 :
                setArtistClickListener((ArtistClickListener) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(Artist Artist) {
        // Moves observation from the previous artist to this one, so that artist's change events
        // reach onFieldChange in slot 0.
        updateRegistration(0, Artist);
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setArtistClickListener(ArtistClickListener artistClickListener) {
        this.mArtistClickListener = artistClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeArtist((Artist) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtist(Artist ArtistObj, int fieldId) {
        // Only field id 0 marks the artist dirty; every other field id returns false.
        switch (fieldId) {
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
        // Reads and clears the flags under the lock, so a setter that runs during binding sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistNameGeneric = null;
        java.util.ArrayList<java.lang.String> artistGenres = null;
        com.lorvotix.joox.models.Artist artist = mArtist;
        int position = mPosition;
        com.lorvotix.joox.interfaces.ArtistClickListener artistClickListener = mArtistClickListener;
        java.lang.String artistGenresJoinedString = null;
        android.view.View.OnClickListener androidViewViewOnClickArtistClickListenerOnArtistTappedArtistPosition = null;

        if (((dirtyFlags & 0xfL) != 0)) {


                // 0x9 is the artist bit or the full refresh. TextUtils.join iterates the list, so
                // it is skipped when genres is null, including when artist is null.
                if (((dirtyFlags & 0x9L) != 0)) {

                        if (artist != null) {
                            // read artist.name
                            artistNameGeneric = artist.getName();
                            // read artist.genres
                            artistGenres = artist.getGenres();
                        }


                        if (artistGenres != null) {
                            // read TextUtils.join(", ", artist.genres)
                            artistGenresJoinedString = TextUtils.join(", ", artistGenres);
                        }
                }

                        // Rebuilt whenever any flag is set, because it depends on the artist, the
                        // position and the listener. For example, setPosition(3) sets 0x2, which
                        // passes 0xf, so onArtistTapped runs again with position 3. It fails 0x9,
                        // so the texts stay untouched. With a null listener, the layout's click
                        // listener is cleared.
                        if (artistClickListener != null) {
                            // read artistClickListener.onArtistTapped(artist, position)
                            androidViewViewOnClickArtistClickListenerOnArtistTappedArtistPosition = artistClickListener.onArtistTapped(artist, position);
                        }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnClickArtistClickListenerOnArtistTappedArtistPosition);
        }
        // With a null artist, both the name and the genres text are set to null.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistNameGeneric);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, artistGenresJoinedString);
        }
    }
    public static ArtistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries the tag "layout/artist_card_0".
        if (!"layout/artist_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): position
        flag 2 (0x4L): artistClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
