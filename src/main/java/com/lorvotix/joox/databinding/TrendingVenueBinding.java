/*
 * Binds a trending-venue card to a TrendingVenue, a VenueClickListener and a list position. The
 * setters record change bits and request a rebind. executeBindings copies and clears those bits,
 * then refreshes the two texts and the avatar click handler only when their inputs changed. The
 * venue is observed as local field 0, so its own change notices dirty the same bit as setVenue.
 * bind accepts only a view tagged for the trending_venue_card layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.joox.interfaces.VenueClickListener;
import com.lorvotix.joox.models.TrendingVenue;

public class TrendingVenueBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView artistAvatar;
    private final CardView mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private VenueClickListener mVenueClickListener;
    private TrendingVenue mVenue;
    private int mPosition;
    /**
     * Bits: 0x1 venue, 0x2 click listener, 0x4 position, 0x8 full refresh. The constructor's
     * invalidateAll turns the initial -1L into 0x8.
     */
    private long mDirtyFlags = -1L;
    
    public TrendingVenueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four tagged views are collected by index, and each tag is cleared after its view is
        // cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
                this.artistAvatar = (ImageView) bindings[1];
                this.artistAvatar.setTag(null);
            this.mboundView0 = (CardView) bindings[0];
            this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks used by executeBindings (0x9 and 0xf), so this one bit
                // refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            case 69 :
                setVenueClickListener((VenueClickListener) variable);
                return true;
            case 67 :
                setVenue((TrendingVenue) variable);
                return true;
            case 42 :
                setPosition((int) variable);
                return true;
            default:
                variableSet = false;
                break;
        } 
        return variableSet;
    }

    public void setVenueClickListener(VenueClickListener VenueClickListener) {
        this.mVenueClickListener = VenueClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setVenue(TrendingVenue Venue) {
        // Observation is registered under local id 0, matching the case handled in onFieldChange.
        updateRegistration(0, Venue);
        this.mVenue = Venue;
        synchronized(this) {
            // 0x1 lies in both 0x9 and 0xf, so a new venue updates the texts and the avatar
            // handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x4 lies only in 0xf, so a new position rebuilds only the click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVenue((TrendingVenue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVenue(TrendingVenue Venue, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from the venue schedules a rebind. Other field ids return false.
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
        // Copying and clearing under the lock keeps bits that setters set during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.VenueClickListener venueClickListener = mVenueClickListener;
        java.lang.String venueGenre = null;
        com.lorvotix.joox.models.TrendingVenue venue = mVenue;
        android.view.View.OnClickListener venueListener = null;
        java.lang.String venueArtistName = null;
        int position = mPosition;

        // 0x9 is 0x8 | 0x1: a full refresh or a venue change.
        if ((dirtyFlags & 0x9L) != 0) {



                if (venue != null) {
                    // read venue.genre
                    venueGenre = venue.getGenre();
                    // read venue.artistName
                    venueArtistName = venue.getArtistName();
                }


                // read String.valueOf(venue.genre)
                venueGenre = java.lang.String.valueOf(venueGenre);
        }
        // 0xf covers every input bit, because the handler depends on venue, listener and position.
        // A null listener leaves venueListener null, which clears the avatar's click handler.
        if ((dirtyFlags & 0xfL) != 0) {

                if (venueClickListener != null) {
                    // read venueClickListener::onVenueTapped
                    venueListener = venueClickListener.onVenueTapped(venue, position);
                }
        }

            if ((dirtyFlags & 0xfL) != 0) {

                        this.artistAvatar.setOnClickListener(venueListener);
            }

            if ((dirtyFlags & 0x9L) != 0) {

                        TextViewBindingAdapter.setText(this.mboundView2, venueArtistName);

                        TextViewBindingAdapter.setText(this.mboundView3, venueGenre);

            }
    }
    public static TrendingVenueBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if("layout/trending_venue_card_0".equals(view.getTag())) {
            return new TrendingVenueBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
