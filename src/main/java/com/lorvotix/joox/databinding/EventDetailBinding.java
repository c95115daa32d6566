/*
 * Binds the event detail screen to an Event, the selected Artist.Details, an EventDetailFragment
 * and a ToolbarClickListener, updating only the views whose inputs changed. Setters and change
 * callbacks OR bits into mDirtyFlags: 0x1 for the event, 0x2 for the artist details, 0x4 for the
 * event's details or its field 11, 0x8 for the toolbar handler, 0x10 for the fragment handler and
 * 0x20 for a full refresh. executeBindings snapshots the bits, derives strings, visibility and
 * listeners, then writes each view group whose mask matches. The event's nested details are
 * observed in slot 2 and re-registered whenever the event part is rebound.
 */
package com.lorvotix.joox.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvotix.boilerplate.utilities.NumberUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.EventDetailFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.BindingAdapters;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Friend;
import com.lorvotix.joox.utilities.DateUtil;
import com.lorvotix.joox.utilities.TextUtils;

import java.util.ArrayList;

public class EventDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Views that have ids but no bound expressions get fixed binding indexes 14 to 18, after the
     * tagged views 0 to 13, so they can be exposed as public fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.artist_blur_background, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.artistList, 16);
        sViewsWithIds.put(R.id.friendList, 17);
        sViewsWithIds.put(R.id.container, 18);
    }
    // views
    public final android.widget.ImageView artistBlurBackground;
    /**
     * Public view fields are for callers; among them only checkInButton, eventImage and title
     * receive values here.
     */
    public final android.widget.LinearLayout artistList;
    private final android.widget.ImageView mboundView1;
    /**
     * Shown only while at least one friend is attending.
     */
    private final android.widget.TextView mboundView12;
    /**
     * Receives the promote listener.
     */
    private final android.widget.Button mboundView10;
    /**
     * Receives the map listener.
     */
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views 4 to 9 receive the artist name, the performers, the venue and location, the date, and
     * the Twitter and Facebook promote points.
     */
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    public final android.widget.RelativeLayout checkInButton;
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout friendList;
    public final android.widget.TextView title;
    public final Toolbar toolbar;
    public final com.lorvotix.boilerplate.views.CircleImageView eventImage;
    // variables
    private com.lorvotix.joox.models.Event mEvent;
    private com.lorvotix.joox.models.Artist.Details mArtistDetails;
    private com.lorvotix.joox.fragments.EventDetailFragment mHandler;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Listener stubs are created lazily on first use and reused across passes; only their target
     * is swapped.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;

    public EventDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: the event, the artist details and the event's details.
        super(bindingComponent, root, 3);
        // 19 binding indexes: 0 to 13 come from layout tags and 14 to 18 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.artistBlurBackground = (android.widget.ImageView) bindings[14];
        this.artistList = (android.widget.LinearLayout) bindings[16];
        this.checkInButton = (android.widget.RelativeLayout) bindings[13];
        this.checkInButton.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[18];
        this.eventImage = (com.lorvotix.boilerplate.views.CircleImageView) bindings[3];
        this.eventImage.setTag(null);
        this.friendList = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.toolbar = (Toolbar) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask tested in executeBindings (0x35, 0x21, 0x25, 0x28,
                // 0x22, 0x31, 0x30), so one pass refreshes every view.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ids 14, 7, 28 and 63; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (14 == variableId) {
            setEvent((com.lorvotix.joox.models.Event) variable);
        }
        else if (7 == variableId) {
            setArtistDetails((com.lorvotix.joox.models.Artist.Details) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.fragments.EventDetailFragment) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(com.lorvotix.joox.models.Event Event) {
        // Slot 0 routes the event's later property changes to onChangeEvent.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
        // Slot 1 routes the artist details' later property changes to onChangeArtistDetail.
        updateRegistration(1, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setHandler(com.lorvotix.joox.fragments.EventDetailFragment Handler) {
        // Not registered; the check-in, map and promote listeners are rebuilt only when this
        // setter runs again.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        // Not registered; only a new call rebuilds the back button listener.
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((com.lorvotix.joox.models.Event) object, fieldId);
            case 1 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
            case 2 :
                // Slot 2 is registered inside executeBindings, not by any setter.
                return onChangeDetailsEvent((com.lorvotix.joox.models.Event.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(com.lorvotix.joox.models.Event Event, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 11 of the event sets 0x4, the same bit as a change in its nested details, so
            // either one re-reads the details-derived views without touching the performers, whose
            // mask is 0x21.
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only whole-object changes of the artist details (field 0) are acted on; other field ids
     * return false and leave the views as they are.
     */
    private boolean onChangeArtistDetail(com.lorvotix.joox.models.Artist.Details ArtistDetail, int fieldId) {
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
    private boolean onChangeDetailsEvent(com.lorvotix.joox.models.Event.Details DetailsEvent, int fieldId) {
        switch (fieldId) {
            case 0: {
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
            // Snapshot and clear under the lock so that changes made during the view writes
            // schedule a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener toolbarHandlerOnBackButtonTapped = null;
        String eventPerformers = null;
        Event event = mEvent;
        ToolbarClickListener toolbarHandler = mToolbarHandler;
        View.OnClickListener handlerOnCheckinTapped = null;
        Artist.Details artistDetails = mArtistDetails;
        Event.Details eventDetails = null;
        View.OnClickListener handlerOnPromoteTapped = null;
        long eventDetailsStartDateUnixTimestamp = 0;
        String eventDetailsLocationName = null;
        ArrayList<Friend> eventDetailsFriendsAttending = null;
        int friendsAttendingVisibility = 0;
        String eventDisplayName = null;
        EventDetailFragment handler = mHandler;
        String artistDetailsName = null;
        int artistDetailsFacebookPromotePoints = 0;
        String eventVenueAndLocation = null;
        long artistDetailsId = 0;
        int artistDetailsTwitterPromotePoints = 0;
        String artistDetailsAvatarUrl = null;
        String eventFormattedDate = null;
        int eventDetailsFriendsAttendingCount = 0;
        String artistDetailsTwitterPromotePointsFormatted = null;
        String artistDetailsFacebookPromotePointsFormatted = null;
        View.OnClickListener mapLocationOnMapTapped = null;

        // Example: setToolbarHandler alone gives 0x8, which misses this block and every mask
        // except 0x28, so only the back button listener is rebuilt.
        if ((dirtyFlags & 0x35L) != 0) {
            // Performers depend only on the event bit and a full refresh, not on 0x4.
            if ((dirtyFlags & 0x21L) != 0 && event != null) {
                // read event.performers
                eventPerformers = event.getPerformers();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (event != null) {
                    // read event.details
                    eventDetails = event.getDetails();
                    // read event.displayName
                    eventDisplayName = event.getDisplayName();
                }

                // Re-registering here keeps slot 2 on the current event's details, so a replaced
                // event or details object is the one observed; the call also runs when
                // eventDetails is null.
                updateRegistration(2, eventDetails);
                if (eventDetails != null) {
                    eventDetailsStartDateUnixTimestamp = eventDetails.getStartDateUnixTimestamp();
                    eventDetailsLocationName = eventDetails.getLocationName();
                    eventDetailsFriendsAttending = eventDetails.getFriendsAttending();
                }

                // The venue comes from the event's display name, not from its details.
                String eventVenue = TextUtils.parseEventVenue(eventDisplayName);
                // Without details the timestamp stays 0 and is still formatted.
                eventFormattedDate = DateUtil.getEventFormattedDate(eventDetailsStartDateUnixTimestamp);
                // Example: if parseEventVenue returns Arena and the location name is Oslo, the
                // final text is "Arena, Oslo".
                String eventVenuePrefix = new StringBuilder().append(eventVenue).append(", ").toString();
                if (eventDetailsFriendsAttending != null) {
                    eventDetailsFriendsAttendingCount = eventDetailsFriendsAttending.size();
                }
                // venue followed by the location name
                eventVenueAndLocation = new StringBuilder().append(eventVenuePrefix).append(eventDetailsLocationName)
                        .toString();
                // Example: a list of three friends gives VISIBLE for view 12; a null or empty list
                // gives GONE.
                boolean hasFriendsAttending = eventDetailsFriendsAttendingCount > 0;
                // Bits 0x40 and 0x80 exist only in this local copy and record which branch was
                // taken.
                if((dirtyFlags & 0x25L) != 0) {
                    if(hasFriendsAttending) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                friendsAttendingVisibility = hasFriendsAttending ? View.VISIBLE : View.GONE;
            }
        }

        // Skipped for a null toolbar handler, which leaves the listener null so view 1 loses its
        // click listener.
        if ((dirtyFlags & 0x28L) != 0 && toolbarHandler != null) {
                // read toolbarHandler::onBackButtonTapped
                toolbarHandlerOnBackButtonTapped =(((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler));
        }
        // Null artist details leave the name and avatar URL null and the id and both point counts
        // at 0; the zero counts are still formatted.
        if ((dirtyFlags & 0x22L) != 0) {

                        if (artistDetails != null) {
                            // read artistDetails.name
                            artistDetailsName = artistDetails.getName();
                            // read artistDetails.facebookPromotePoints
                            artistDetailsFacebookPromotePoints = artistDetails.getFacebookPromotePoints();
                            // read artistDetails.id
                            artistDetailsId = artistDetails.getId();
                            // read artistDetails.twitterPromotePoints
                            artistDetailsTwitterPromotePoints = artistDetails.getTwitterPromotePoints();
                            // read artistDetails.avatarUrl
                            artistDetailsAvatarUrl = artistDetails.getAvatarUrl();
                        }

                        artistDetailsFacebookPromotePointsFormatted = NumberUtil.format(artistDetailsFacebookPromotePoints);
                        artistDetailsTwitterPromotePointsFormatted = NumberUtil.format(artistDetailsTwitterPromotePoints);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Check-in and map listeners depend only on the handler and a full refresh.
            if ((dirtyFlags & 0x30L) != 0 && handler != null) {
                // read handler::onCheckinTapped
                handlerOnCheckinTapped = handler.onCheckinTapped();
                // read handler::onMapTapped
                mapLocationOnMapTapped =(((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(handler));
            }
            // The promote listener is also rebuilt on an event change, because onPromoteTapped
            // receives the current event, which may be null.
            if (handler != null) {
                // read handler::onPromoteTapped
                handlerOnPromoteTapped = handler.onPromoteTapped(event);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
                // A null handler clears both listeners.
                this.checkInButton.setOnClickListener(handlerOnCheckinTapped);
                this.mboundView11.setOnClickListener(mapLocationOnMapTapped);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                BindingAdapters.loadArtistAvatar(this.eventImage, artistDetailsAvatarUrl, artistDetailsId);
                TextViewBindingAdapter.setText(this.mboundView4, artistDetailsName);
                TextViewBindingAdapter.setText(this.mboundView8, artistDetailsTwitterPromotePointsFormatted);
                TextViewBindingAdapter.setText(this.mboundView9, artistDetailsFacebookPromotePointsFormatted);
                // The artist name is written to both view 4 and the title.
                TextViewBindingAdapter.setText(this.title, artistDetailsName);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // Image view 1 forwards its clicks to the toolbar handler's back callback.
                this.mboundView1.setOnClickListener(toolbarHandlerOnBackButtonTapped);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Applied whenever the event, the handler or everything changed, matching the 0x31
                // mask under which the listener was built.
                this.mboundView10.setOnClickListener(handlerOnPromoteTapped);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                this.mboundView12.setVisibility(friendsAttendingVisibility);
                TextViewBindingAdapter.setText(this.mboundView6, eventVenueAndLocation);
                TextViewBindingAdapter.setText(this.mboundView7, eventFormattedDate);
        }
        // Performers are written only for an event change or a full refresh.
        if ((dirtyFlags & 0x21L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView5, eventPerformers);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Returns null for a null target, so the view gets no listener instead of a stub; the
         * single instance is reused, so the last target set wins.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the toolbar handler's back callback.
            this.value.onBackButtonTapped(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.EventDetailFragment value;
        /**
         * Same reuse rule as OnClickListenerImpl, with the fragment as the target.
         */
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.fragments.EventDetailFragment value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the fragment's map callback.
            this.value.onMapTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static EventDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other tag, including null, throws
        // instead of binding.
        if (!"layout/fragment_event_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventDetailBinding(bindingComponent, view);
    }
}
