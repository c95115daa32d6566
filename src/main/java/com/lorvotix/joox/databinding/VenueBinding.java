/*
 * Binds a venue row to a Venue, a VenueClickListener and a list position. It shows the venue name
 * and its genres joined with commas, and puts the tap handler on the inner LinearLayout rather
 * than on the image. The setters record change bits, and executeBindings copies and clears them
 * before writing only the affected views. The venue is observed as local field 0, so its change
 * notices dirty the same bit as setVenue. bind accepts only a view tagged for the venue_card
 * layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.VenueClickListener;
import com.lorvotix.joox.models.Venue;

import java.util.ArrayList;

public class VenueBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps the artist_image id to binding index 4, so mapBindings also finds that view by id, in
     * addition to the tagged views at indexes 0–3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.artist_image, 4);
    }
    public final ImageView artistImage;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private int mPosition;
    private VenueClickListener mVenueClickListener;
    private Venue mVenue;
    /**
     * Bits: 0x1 venue, 0x2 click listener, 0x4 position, 0x8 full refresh. The constructor's
     * invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;
    
    public VenueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
                // Unlike the other views, artistImage gets no setTag(null), and no binding
                // expression ever writes to it.
                this.artistImage = (ImageView) bindings[4];
            this.mboundView0 = (RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView1 = (LinearLayout) bindings[1];
            this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0x9 and 0xf, so this one bit redraws every bound view.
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
        // Unknown ids fall through and return false. Passing null for id 42 fails when it is
        // unboxed.
        boolean variableSet = true;
        switch(variableId) {
            case 42 :
                setPosition((int) variable);
                return true;
            case 69 :
                setVenueClickListener((VenueClickListener) variable);
                return true;
            case 67 :
                setVenue((Venue) variable);
                return true;
            default:
                variableSet = false;
                break;
        } 
        return variableSet;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x4 lies only in 0xf, so a position change rebuilds only the row's click handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setVenueClickListener(VenueClickListener VenueClickListener) {
        this.mVenueClickListener = VenueClickListener;
        synchronized(this) {
            // 0x2 lies only in 0xf as well, so only the click handler is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setVenue(Venue Venue) {
        // Observation is registered under local id 0, the id onFieldChange maps to onChangeVenue.
        updateRegistration(0, Venue);
        this.mVenue = Venue;
        synchronized(this) {
            // 0x1 lies in both 0x9 and 0xf, so a new venue refreshes the name, the genres and the
            // click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVenue((Venue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVenue(Venue Venue, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the venue dirty. Any other field id is ignored.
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
        // Copying and clearing under the lock leaves any bit set by a setter during this pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String venueGenresJoined = null;
        int position = mPosition;
        com.lorvotix.joox.interfaces.VenueClickListener venueClickListener = mVenueClickListener;
        java.lang.String venueName = null;
        com.lorvotix.joox.models.Venue venue = mVenue;
        android.view.View.OnClickListener venueListener = null;
        ArrayList<java.lang.String> venueGenres = null;

        // 0x9 is 0x8 | 0x1: a full refresh or a venue change.
        if ((dirtyFlags & 0x9L) != 0) {

                if (venue != null) {
                    // read venue.genres
                    venueGenres = venue.getGenres();
                    // read venue.name
                    venueName = venue.getName();
                }
                // read TextUtils.join(", ", venue.genres)
                venueGenresJoined = TextUtils.join(", ", venueGenres);
        }
        // 0xf covers all four bits, since the handler depends on venue, listener and position. A
        // null listener leaves venueListener null, which clears the handler.
        if ((dirtyFlags & 0xfL) != 0) {

                if (venueClickListener != null) {
                    // read venueClickListener::onVenueTapped
                    venueListener = venueClickListener.onVenueTapped(venue, position);
                }
        }

            if ((dirtyFlags & 0xfL) != 0) {

                    // Taps are handled on the inner LinearLayout, so the whole text area responds,
                    // not only the image.
                    this.mboundView1.setOnClickListener(venueListener);
            }

            if ((dirtyFlags & 0x9L) != 0) {

                        TextViewBindingAdapter.setText(this.mboundView2, venueName);

                        TextViewBindingAdapter.setText(this.mboundView3, venueGenresJoined);

            }
    }
    public static VenueBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if("layout/venue_card_0".equals(view.getTag())) {
            return new VenueBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
