/*
 * Fills an event card: day and month from the start time, a venue-and-city line, artist name, cost
 * and performers, plus a click listener on the inner layout. The click listener is obtained by
 * calling EventClickListener.onEventClicked(event, position). The dirty bits are 0x1 for the
 * event, 0x2 for the click listener, 0x4 for the position and 0x8 for a full refresh. The event is
 * watched in observable slot 0, so its change notifications set 0x1 again. Text views refresh
 * under mask 0x9, while the click listener refreshes when any bit is set.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

public class EventCardBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background image is found by ID (slot 8), and it gets no bound value.
        sViewsWithIds.put(com.lorvotix.joox.R.id.card_background_image, 8);
    }
    // views
    public final android.support.v7.widget.CardView card;
    public final android.widget.ImageView cardBackgroundImage;
    public final android.widget.TextView day;
    public final android.widget.TextView eventLocation;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView month;
    // variables
    private com.lorvotix.joox.models.Event mEvent;
    private com.lorvotix.joox.interfaces.EventClickListener mEventClickListener;
    private java.lang.Integer mPosition;
    // dirty flags
    private long mDirtyFlags = -1L;

    public EventCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setEvent.
        super(bindingComponent, root, 1);
        // Nine slots: tagged views 0 to 7 plus the background image.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.cardBackgroundImage = (android.widget.ImageView) bindings[8];
        this.day = (android.widget.TextView) bindings[7];
        this.day.setTag(null);
        this.eventLocation = (android.widget.TextView) bindings[5];
        this.eventLocation.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.month = (android.widget.TextView) bindings[6];
        this.month.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0x9 and 0xf, so a full refresh rebuilds both the texts and
                // the click listener.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 14, 15 and 42 set the event, the click listener and the position. Any other id
            // returns false.
            if (14 == variableId) {
                setEvent((com.lorvotix.joox.models.Event) variable);
            }
            else if (15 == variableId) {
                setEventClickListener((com.lorvotix.joox.interfaces.EventClickListener) variable);
            }
            else if (42 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEvent(com.lorvotix.joox.models.Event Event) {
        // Moves observer slot 0 onto the new event, so its notifications arrive in onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setEventClickListener(com.lorvotix.joox.interfaces.EventClickListener EventClickListener) {
        this.mEventClickListener = EventClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer Position) {
        // The position is only stored, not observed, so it takes effect only through this setter.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((com.lorvotix.joox.models.Event) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(com.lorvotix.joox.models.Event Event, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the event dirty and requests a rebind. Other field ids return
            // false.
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
        // The flags are read and cleared under the lock, so bits set during binding are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventPerformers = null;
        long eventNotesCostLong = 0;
        java.lang.String eventDisplayName = null;
        java.lang.String eventDisplayNameEventVe = null;
        java.lang.String eventDisplayNameEventVe1 = null;
        com.lorvotix.joox.models.Event event = mEvent;
        java.lang.String eventDayStr = null;
        java.lang.String eventArtistName = null;
        java.lang.String eventDisplayNameEventVe2 = null;
        com.lorvotix.joox.interfaces.EventClickListener eventClickListener = mEventClickListener;
        java.lang.String eventNotesCost = null;
        java.lang.Integer position = mPosition;
        android.view.View.OnClickListener eventClickListenerOnE = null;
        java.lang.String eventCity = null;
        long eventStartDateUnixTimeLong = 0;
        java.lang.String eventMonthStr = null;

        // 0x9 means the event bit 0x1 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null event the strings stay null and the numbers stay 0. Cost is then
                // shown as "0", and a start time of 0 is passed to DateUtil.
                if (event != null) {
                    // read event.performers
                    eventPerformers = event.getPerformers();
                    // read event.notesCost
                    eventNotesCostLong = event.getNotesCost();
                    // read event.displayName
                    eventDisplayName = event.getDisplayName();
                    // read event.startDateUnixTime
                    eventStartDateUnixTimeLong = event.getStartDateUnixTime();
                    // read event.artistName
                    eventArtistName = event.getArtistName();
                    // read event.city
                    eventCity = event.getCity();
                }


                // read String.valueOf(event.notesCost)
                eventNotesCost = java.lang.String.valueOf(eventNotesCostLong);
                // read com.lorvotix.joox.utilities.TextUtils.parseEventVenue(event.displayName)
                eventDisplayNameEventVe = com.lorvotix.joox.utilities.TextUtils.parseEventVenue(eventDisplayName);
                // read com.lorvotix.joox.utilities.DateUtil.getDay(event.startDateUnixTime)
                eventDayStr = com.lorvotix.joox.utilities.DateUtil.getDay(eventStartDateUnixTimeLong);
                // read com.lorvotix.joox.utilities.DateUtil.getMonth(event.startDateUnixTime)
                eventMonthStr = com.lorvotix.joox.utilities.DateUtil.getMonth(eventStartDateUnixTimeLong);
                // read com.lorvotix.joox.utilities.TextUtils.parseEventVenue(event.displayName) + ", "
                eventDisplayNameEventVe1 = (eventDisplayNameEventVe) + (", ");
                // read com.lorvotix.joox.utilities.TextUtils.parseEventVenue(event.displayName) + ", " + event.city
                eventDisplayNameEventVe2 = (eventDisplayNameEventVe1) + (eventCity);
        }
        // 0xf matches any bit, because the listener depends on the event, the listener and the
        // position. Changing any one of them asks onEventClicked again for a new listener, and a
        // null position Integer is passed as is.
        if ((dirtyFlags & 0xfL) != 0) {


                // Without a click listener the result stays null, and the layout's click listener
                // is cleared below.
                if (eventClickListener != null) {
                    // read eventClickListener.onEventClicked(event, position)
                    eventClickListenerOnE = eventClickListener.onEventClicked(event, position);
                }
        }
        // For example, notesCost 250 is shown as "250". Because of Java string concatenation, the
        // location line is the venue result, then ", ", then the city, so a null city shows as
        // "null" at the end.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.day, eventDayStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventLocation, eventDisplayNameEventVe2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventArtistName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventNotesCost);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventPerformers);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.month, eventMonthStr);
        }
        // The listener returned by onEventClicked is installed on the inner layout each time,
        // replacing the previous one.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setOnClickListener(eventClickListenerOnE);
        }
    }
    /**
     * The root must carry the event card layout's tag; any other tag throws before a binding is
     * created.
     */
    public static EventCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/event_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventCardBinding(bindingComponent, view);
    }
}
