/*
 * Binds an artist card layout to an Artist.Details object and an EventDetailFragment handler.
 * Setters and property-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * six views. Bit 0x1 marks a new or wholly changed details object, 0x2 a new handler, 0x4 a change
 * to the details' field 23, and 0x8 a full refresh. The details object is observed through
 * registration slot 0, while the handler is only stored, so changes inside the handler never
 * trigger a rebind.
 */
package com.lorvotix.joox.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.view.View;

import com.lorvotix.boilerplate.utilities.NumberUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.EventDetailFragment;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.BindingAdapters;

import java.util.ArrayList;

public class EventDetailArtistCardBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds all six views through their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            null;

    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.lorvotix.boilerplate.views.CircleImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    /**
     * Toggle button whose text and activated state follow the details' following flag, and which
     * receives the follow click listener.
     */
    private final com.lorvotix.boilerplate.views.ToggleButton mboundView5;
    // variables
    private com.lorvotix.joox.models.Artist.Details mArtistDetails;
    /**
     * Supplies both click listeners; it is kept as a plain reference and not registered for
     * changes.
     */
    private com.lorvotix.joox.fragments.EventDetailFragment mHandler;

    public EventDetailArtistCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; only slot 0, the artist details, is used.
        super(bindingComponent, root, 1);
        // Index 0 is the root LinearLayout and 1 to 5 are its bound children; each cast throws
        // ClassCastException if the layout holds a different view type there.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lorvotix.boilerplate.views.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.lorvotix.boilerplate.views.ToggleButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is contained in every mask tested in
                // executeBindings (0xf, 0xd, 0x9, 0xb), so any pending partial bits would be
                // redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7 and 28 are the only variables this layout accepts; any other id returns false so
        // the caller knows nothing was applied, and a value of the wrong type throws
        // ClassCastException.
        if (7 == variableId) {
            setArtistDetails((com.lorvotix.joox.models.Artist.Details) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.fragments.EventDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
        // Registering slot 0 makes later property changes on this object arrive in onFieldChange
        // with localFieldId 0; a new object replaces the previous registration.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding are notified under the variable id, then executeBindings is
        // scheduled rather than run immediately.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHandler(com.lorvotix.joox.fragments.EventDetailFragment Handler) {
        // Not registered, so only calling this setter again rebuilds the click listeners.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtistDetail(com.lorvotix.joox.models.Artist.Details ArtistDetail, int fieldId) {
        switch (fieldId) {
            // Field 0 means the whole object changed, so every value covered by bit 0x1 is
            // re-read.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 23 sets only 0x4, which falls inside the 0xd follow-button mask but not 0x9 or
            // 0xb, so only the button text and activated state are refreshed.
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock so that changes arriving during the view updates
            // set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handlerOnFollowTapped = null;
        String artistDetailsAllFansFormatted = null;
        String artistDetailsGenresJoined = null;
        boolean artistDetailsFollowing = false;
        // Fields are copied into locals once so every branch of this pass sees the same objects.
        Artist.Details artistDetails = mArtistDetails;
        int artistDetailsAllFansCount = 0;
        String artistDetailsGenresText = null;
        EventDetailFragment handler = mHandler;
        int artistDetailsVisibility = 0;
        View.OnClickListener handlerOnArtistTapped = null;
        String artistDetailsName = null;
        boolean artistDetailsGenresNotNull = false;
        String followButtonText = null;
        ArrayList<String> artistDetailsGenres = null;
        long artistDetailsId = 0;
        String artistDetailsAvatarUrl = null;

        // Example: after setHandler alone the flags are 0x2, which enters this block but matches
        // neither 0xd nor 0x9, so no details are read and only the listener branch below runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With null details following stays false, so the button shows the follow string
                // and is not activated.
                if (artistDetails != null) {
                    // read artistDetails.following
                    artistDetailsFollowing = artistDetails.isFollowing();
                }

                // Bits 0x10 and above exist only in this local copy and record which side of a
                // condition was taken.
                if((dirtyFlags & 0xdL) != 0) {
                    if(artistDetailsFollowing) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read artistDetails.following ? R.string.unfollow : R.string.follow
                if(artistDetailsFollowing) {
                    // The string is resolved through the toggle button's own resources.
                    followButtonText = this.mboundView5.getResources().getString(R.string.unfollow);
                }
                else {
                    followButtonText = this.mboundView5.getResources().getString(R.string.follow);
                }
            }
            // Bit 0x9 covers a new or wholly changed details object plus a full refresh; the
            // avatar and all text views other than the button depend on it.
            if ((dirtyFlags & 0x9L) != 0) {
                if (artistDetails != null) {
                    artistDetailsAllFansCount = artistDetails.getAllFansCount();
                    // read artistDetails.name
                    artistDetailsName = artistDetails.getName();
                    // read artistDetails.genres
                    artistDetailsGenres = artistDetails.getGenres();
                    // read artistDetails.id
                    artistDetailsId = artistDetails.getId();
                    // read artistDetails.avatarUrl
                    artistDetailsAvatarUrl = artistDetails.getAvatarUrl();
                }

                // Null details leave the count and id at 0 and name, genres and avatar URL null,
                // so the fan text is NumberUtil.format(0) and the genre text is empty.
                boolean artistDetailsNull = artistDetails == null;
                if((dirtyFlags & 0x9L) != 0) {
                    if(artistDetailsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                artistDetailsAllFansFormatted = NumberUtil.format(artistDetailsAllFansCount);
                artistDetailsGenresNotNull = artistDetailsGenres != null;
                // the card is hidden while no artist is bound
                artistDetailsVisibility = artistDetailsNull ? View.GONE : View.VISIBLE;

                // 0x20 is set only when genres were read and are non-null, and it gates the join
                // below.
                if((dirtyFlags & 0x9L) != 0) {
                    if(artistDetailsGenresNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // Listeners are rebuilt for a new handler, new details or a full refresh, passing the
        // current details to the handler; a field 23 change alone keeps the old listeners. With a
        // null handler both stay null and the views lose their click listeners.
        if ((dirtyFlags & 0xbL) != 0 && handler != null) {
            handlerOnFollowTapped = handler.onFollowTapped(artistDetails);
            handlerOnArtistTapped = handler.onArtistTapped(artistDetails);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read TextUtils.join(", ", artistDetails.genres)
            artistDetailsGenresJoined = TextUtils.join(", ", artistDetailsGenres);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Null genres produce an empty string instead of calling join.
            artistDetailsGenresText = artistDetailsGenresNotNull ? artistDetailsGenresJoined : "";
        }
        // batch finished

        if ((dirtyFlags & 0x9L) != 0) {
                this.mboundView0.setVisibility(artistDetailsVisibility);
                // Avatar loading receives both the URL and the artist id.
                BindingAdapters.loadArtistAvatar(this.mboundView1, artistDetailsAvatarUrl, artistDetailsId);
                TextViewBindingAdapter.setText(this.mboundView2, artistDetailsAllFansFormatted);
                TextViewBindingAdapter.setText(this.mboundView3, artistDetailsName);
                TextViewBindingAdapter.setText(this.mboundView4, artistDetailsGenresText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                this.mboundView0.setOnClickListener(handlerOnArtistTapped);
                this.mboundView5.setOnClickListener(handlerOnFollowTapped);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, followButtonText);
                // setActivated exists only from API level 11, so older builds get the button text
                // without the activated state.
                if (getBuildSdkInt() >= 11) {
                    this.mboundView5.setActivated(artistDetailsFollowing);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static EventDetailArtistCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, including null, throws
        // rather than binding to the wrong layout.
        if (!"layout/event_details_artist_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventDetailArtistCardBinding(bindingComponent, view);
    }
}
