/*
 * Binds the artist image card to an Artist.Details model and an ArtistDetailFragment handler.
 * Setters mark bits (0x1 details, 0x2 handler, 0x4 full refresh) and request a rebind, and changes
 * reported by the observed details object mark 0x1. executeBindings reads the avatar URL, id,
 * venue flag and fan count to load the avatar, label the card "Venue" or "Artist" and show the fan
 * count through BindingAdapters. It also sends taps on the image layout to the handler's
 * onArtistImageTapped.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.fragments.ArtistDetailFragment;
import com.lorvotix.joox.models.Artist;

public class ArtistImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id alone, so mapBindings gets a null map and the five bound
        // views fill slots 0 to 4.
        sViewsWithIds = null;
    }

    // views
    public final com.lorvotix.boilerplate.views.CircleImageView circleImg;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView4;
    // variables
    private ArtistDetailFragment mHandler;
    private Artist.Details mArtistDetails;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public ArtistImageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed field, slot 0, which holds the details object registered in
        // setArtistDetails.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circleImg = (com.lorvotix.boilerplate.views.CircleImageView) bindings[3];
        this.circleImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks tested later (0x5 and 0x6), so the first pass sets the
            // avatar, texts and click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than handler and details, so a caller can tell the value was
     * not taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 28: // handler
                setHandler((ArtistDetailFragment) variable);
                break;
            case 7: // artistDetails
                setArtistDetails((Artist.Details) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ArtistDetailFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setArtistDetails(Artist.Details ArtistDetails) {
        // Observation moves from the previous details object to this one, so its later changes
        // reach onFieldChange.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeArtistDetail((Artist.Details) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-fields id is handled, marking every details-derived view dirty. Other ids
     * return false and cause no rebind.
     */
    private boolean onChangeArtistDetail(Artist.Details ArtistDetail, int fieldId) {
        switch (fieldId) {
            case 0: // all fields
                {
                    synchronized (this) {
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
        boolean artistDetailsIsVenue = false;
        int artistDetailsAllFansCount = 0;
        long artistDetailsId = 0;
        java.lang.String artistDetailsIsVenueBoolean$VenueArtist = null;
        com.lorvotix.joox.models.Artist.Details artistDetails = null;
        android.view.View.OnClickListener handlerOnArtistImageTappedAndroidViewViewOnClickListener = null;
        java.lang.String artistDetailsAvatarUrl = null;
        com.lorvotix.joox.fragments.ArtistDetailFragment handler = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        artistDetails = mArtistDetails;
        handler = mHandler;

        if ((dirtyFlags & 0x5L) != 0) {
            // With null details the defaults pass through: fan count 0, id 0, a null URL and venue
            // false, so the label reads "Artist".
            if (artistDetails != null) {
                {
                    // read artistDetails.allFansCount
                    artistDetailsAllFansCount = artistDetails.getAllFansCount();
                    // read artistDetails.isVenue
                    artistDetailsIsVenue = artistDetails.getIsVenue();
                    // read artistDetails.id
                    artistDetailsId = artistDetails.getId();
                    // read artistDetails.avatarUrl
                    artistDetailsAvatarUrl = artistDetails.getAvatarUrl();
                }
            }
            // read artistDetails.isVenue ? "Venue" : "Artist"
            artistDetailsIsVenueBoolean$VenueArtist = ((artistDetailsIsVenue) ? ("Venue") : ("Artist"));
            if ((dirtyFlags & 0x5L) != 0) {
                if (artistDetailsIsVenue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // A handler-only change (0x2) reaches just this branch and the click listener. A null
        // handler leaves the local null and clears the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (handler != null) {
                {
                    // The wrapper is created once and retargeted on later passes instead of being
                    // reallocated.
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    mAndroidViewViewOnCl.setValue(handler);
                    handlerOnArtistImageTappedAndroidViewViewOnClickListener = mAndroidViewViewOnCl;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(handlerOnArtistImageTappedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Avatar, label and fan count are refreshed together whenever the details bit or the
            // refresh bit is set (mask 0x5).
            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.circleImg, artistDetailsAvatarUrl, artistDetailsId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, artistDetailsIsVenueBoolean$VenueArtist);
            com.lorvotix.joox.models.BindingAdapters.setPoints(this.mboundView4, artistDetailsAllFansCount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ArtistDetailFragment value;
        public OnClickListenerImpl setValue(ArtistDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onArtistImageTapped(arg0);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Accepts only a root tagged with this layout's marker and throws RuntimeException for any
     * other view, including one with no tag.
     */
    public static ArtistImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/artist_image_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistImageBinding(bindingComponent, view);
    }
}
