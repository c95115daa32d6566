/*
 * Shows a song's description as HTML inside a scroll view. The binding watches two observables:
 * the Song in local field 0 and its Details object in local field 1. A change on either marks bit
 * 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings then shows fullDescription if it is
 * non-null, else shortDescription, else an empty string.
 */
package com.lorvotix.joox.databinding;

import android.text.Html;
import android.view.View;

public class SongInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final android.widget.TextView mDescriptionView;
    private final android.widget.ScrollView mScrollView;
    private com.lorvotix.joox.models.Song mSong;
    private long mDirtyFlags = -1L;
    
    public SongInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 here is the number of observed local fields, the song and its details, not the
        // view count.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mDescriptionView = (android.widget.TextView) bindings[1];
        this.mDescriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so a full invalidate re-reads the description even if
                // neither observable changed.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (52 == variableId) {
            setSong((com.lorvotix.joox.models.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSong(com.lorvotix.joox.models.Song Song) {
        // Moves the change listener from any previous song to this one; a null song just drops the
        // old registration.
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
        // Only a notification with field id 0 marks the binding dirty; other field ids are ignored
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSong((com.lorvotix.joox.models.Song) object, fieldId);
            case 1 :
                return onChangeDetailsSong((com.lorvotix.joox.models.Song.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSong(com.lorvotix.joox.models.Song Song, int fieldId) {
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
    private boolean onChangeDetailsSong(com.lorvotix.joox.models.Song.Details DetailsSong, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        // The song is read once into a local, so one pass works on a single value even if setSong
        // runs at the same time.
        com.lorvotix.joox.models.Song song = mSong;
        android.text.Spanned songDetailsFullDescriptionSongDetailsShortDescription = null;
        com.lorvotix.joox.models.Song.Details songDetails = null;
        java.lang.String songDetailsFullDescription = null;
        boolean fullDescriptionJavaLangString = false;
        java.lang.String songDetailsShortDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    // read song.details
                    songDetails = (song != null) ? song.getDetails() : null;
                    // Registered again on every pass, because a song may now return a different
                    // Details object and that new object must be the one watched.
                    updateRegistration(1, songDetails);

                    // read song.details.fullDescription
                    songDetailsFullDescription = (songDetails != null) ? songDetails.getFullDescription() : null;

                    // read song.details.fullDescription != null
                    fullDescriptionJavaLangString = (songDetailsFullDescription) != (null);
                // Bit 0x10 records that fullDescription is used and 0x8 that it is null; these
                // derived bits only live in the local copy for this pass.
                if((dirtyFlags & 0x7L) != 0) {
                    if(fullDescriptionJavaLangString) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // shortDescription is read only when the full text is missing, e.g. full null and
            // short "<b>Hi</b>" sets 0x8 and shows a bold "Hi"; with both null the text is an
            // empty Spanned from "".
            if((dirtyFlags & 0x8L) != 0) {

                        // read song.details.shortDescription
                        songDetailsShortDescription = (songDetails != null) ? songDetails.getShortDescription() : null;
            }
            // read song.details.fullDescription != null ? song.details.fullDescription : song.details.shortDescription
            songDetailsFullDescriptionSongDetailsShortDescription = Html.fromHtml((fullDescriptionJavaLangString) ? songDetailsFullDescription : ((songDetailsShortDescription != null) ? songDetailsShortDescription : ""));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionView, songDetailsFullDescriptionSongDetailsShortDescription);
        }
    }
    public static SongInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/song_info_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SongInfoBinding(bindingComponent, view);
    }
}
