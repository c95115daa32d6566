/*
 * Binds an Event, a click listener and an int position onto a nearby-event card, whose root view
 * is the card itself. The views are mapped once, each changed input sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings recomputes only what those bits affect. The bits are set
 * by setters and observable callbacks and are snapshotted and cleared under one lock, so a change
 * made during a pass is kept for the next one. The texts are the event's artist, performers, venue
 * with city, day and month, with no cost shown. The click handler comes from the listener for the
 * current event and position.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.utilities.DateUtil;
import com.lorvotix.joox.utilities.TextUtils;

public class EventNearMeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the background image is found by id. Its value is its slot, placed after the tagged
        // slots 0 to 6.
        sViewsWithIds.put(R.id.card_background_image, 7);
    }
    public final android.support.v7.widget.CardView card;
    public final android.widget.ImageView cardBackgroundImage;
    public final android.widget.TextView day;
    public final android.widget.TextView eventLocation;
    public final android.widget.TextView month;
    private final android.widget.LinearLayout clickableLayout;
    private final android.widget.TextView artistName;
    private final android.widget.TextView performers;
    private EventClickListener mEventClickListener;
    private Event mEvent;
    private int mPosition;

    public EventNearMeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are eight slots. Slots 0 to 6 are tagged views whose tags are cleared below, with
        // slot 0 being the card at the root; slot 7 is the image found by id, which keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.cardBackgroundImage = (android.widget.ImageView) bindings[7];
        this.day = (android.widget.TextView) bindings[6];
        this.day.setTag(null);
        this.eventLocation = (android.widget.TextView) bindings[4];
        this.eventLocation.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.artistName = (android.widget.TextView) bindings[2];
        this.artistName.setTag(null);
        this.performers = (android.widget.TextView) bindings[3];
        this.performers.setTag(null);
        this.month = (android.widget.TextView) bindings[5];
        this.month.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 means a full refresh, since it lies in both the 0x9 and 0xf
                // masks of executeBindings, so the constructor's call fills every bound view on
                // the first pass.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setEventClickListener((EventClickListener) variable);
        }
        else if (14 == variableId) {
            setEvent((Event) variable);
        }
        else if (42 == variableId) {
            // The boxed value is unboxed into the int setter, so a null value for this id throws
            // NullPointerException. A value that is not an Integer throws ClassCastException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventClickListener(EventClickListener EventClickListener) {
        this.mEventClickListener = EventClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setEvent(Event Event) {
        // Observes the new event as local field 0, so its change notifications set the event bit
        // through onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the registered event, at local field 0, is observed, and only its field id 0 marks
        // it dirty. Any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((Event) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(Event Event, int fieldId) {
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
        java.lang.String performersJavaLangObjectNullPerformers = null;
        java.lang.String eventDisplayName = null;
        long eventStartDateUnixTime = 0;
        com.lorvotix.joox.models.Event event = mEvent;
        com.lorvotix.joox.interfaces.EventClickListener eventClickListener = mEventClickListener;
        java.lang.String eventCity = null;
        android.view.View.OnClickListener eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull = null;
        // The position is a primitive and is read on every pass, so before any setPosition call it
        // passes 0 to the listener.
        int position = mPosition;
        java.lang.String eventArtistName = null;
        java.lang.String eventDay = null;
        java.lang.String eventMonth = null;
        java.lang.String eventLocationText = null;

        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs afterwards leaves its
            // bit set for a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, after only setEventClickListener the bits are 0x2. Then 0x2 & 0x9 is 0, so
        // the texts are left alone, but the handler is rebuilt from the current event and
        // position.
        if ((dirtyFlags & 0xfL) != 0) {
                // texts depend only on the event and the full invalidation flag
                if ((dirtyFlags & 0x9L) != 0) {
                        // With no event the getters are skipped, and the formatting below receives
                        // null strings and a start time of zero.
                        if (event != null) {
                            // read event.performers
                            performersJavaLangObjectNullPerformers = event.getPerformers();
                            // read event.displayName
                            eventDisplayName = event.getDisplayName();
                            // read event.startDateUnixTime
                            eventStartDateUnixTime = event.getStartDateUnixTime();
                            // read event.artistName
                            eventArtistName = event.getArtistName();
                            // read event.city
                            eventCity = event.getCity();
                        }

                        java.lang.String eventVenue = TextUtils.parseEventVenue(eventDisplayName);
                        eventDay = DateUtil.getDay(eventStartDateUnixTime);
                        eventMonth = DateUtil.getMonth(eventStartDateUnixTime);
                        // The location text joins the venue parsed from the display name and the
                        // city with a comma and a space.
                        eventLocationText = eventVenue + ", " + eventCity;
                }
                // When there is no listener a null handler is applied below, which clears any
                // handler set on an earlier pass.
                if (eventClickListener != null) {
                        // read eventClickListener.onEventClicked(event, position)
                        eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull = eventClickListener.onEventClicked(event, position);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.day, eventDay);
            TextViewBindingAdapter.setText(this.eventLocation, eventLocationText);
            TextViewBindingAdapter.setText(this.artistName, eventArtistName);
            TextViewBindingAdapter.setText(this.performers, performersJavaLangObjectNullPerformers);
            TextViewBindingAdapter.setText(this.month, eventMonth);
        }
        // The handler is reassigned on every pass that has any dirty bit set.
        if ((dirtyFlags & 0xfL) != 0) {
            this.clickableLayout.setOnClickListener(eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull);
        }
    }

    public static EventNearMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding requires the root view to carry this layout's tag. Any other tag, or none,
        // throws.
        if (!"layout/event_near_me_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventNearMeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event_click_listener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
