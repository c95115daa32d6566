/*
 * Binds an Event, a click listener and a position onto an event card layout. The layout's views
 * are mapped once, and each input that changes sets a bit in mDirtyFlags and requests a rebind. On
 * each pass executeBindings recomputes only the texts or the click handler that those bits affect.
 * Setters and observable callbacks set bits under the same lock that executeBindings uses to
 * snapshot and clear them, so a change that arrives during a pass stays set for the next one. The
 * texts come from the event's getters, formatted with DateUtil and TextUtils, and the click
 * handler is obtained from the listener for the current event and position.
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

public class EventFragmentCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are found by resource id rather than by binding tag. The values are their slots
     * in the array returned by mapBindings, placed after the tagged slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card, 8);
        sViewsWithIds.put(R.id.card_background_image, 9);
    }
    public final android.support.v7.widget.CardView card;
    public final android.widget.ImageView cardBackgroundImage;
    public final android.widget.TextView day;
    public final android.widget.TextView eventLocation;
    public final android.widget.TextView month;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout clickableLayout;
    private final android.widget.TextView artistName;
    private final android.widget.TextView notesCost;
    private final android.widget.TextView performers;
    private EventClickListener mEventClickListener;
    private Event mEvent;
    private Integer mPosition;

    public EventFragmentCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are ten slots in all. Slots 0 to 7 hold views tagged for binding, and their tags
        // are cleared below once captured; slots 8 and 9 hold the two views found by id, which
        // keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.card = (android.support.v7.widget.CardView) bindings[8];
        this.cardBackgroundImage = (android.widget.ImageView) bindings[9];
        this.day = (android.widget.TextView) bindings[7];
        this.day.setTag(null);
        this.eventLocation = (android.widget.TextView) bindings[5];
        this.eventLocation.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.artistName = (android.widget.TextView) bindings[2];
        this.artistName.setTag(null);
        this.notesCost = (android.widget.TextView) bindings[3];
        this.notesCost.setTag(null);
        this.performers = (android.widget.TextView) bindings[4];
        this.performers.setTag(null);
        this.month = (android.widget.TextView) bindings[6];
        this.month.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind fills every bound view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone stands for a full refresh: both
                // update masks in executeBindings, 0x9 and 0xf, include it.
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
     * Routes a variable by its generated id to the matching setter and returns false for any other
     * id. A value of the wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setEventClickListener((EventClickListener) variable);
        }
        else if (14 == variableId) {
            setEvent((Event) variable);
        }
        else if (42 == variableId) {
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
        // Registers the new event as observed field 0, so its own change notifications reach
        // onFieldChange and mark it dirty again without another call to this setter.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the event registered in setEvent, is observed, and within it only
        // field id 0 sets the event bit. Every other id returns false, which means no rebind is
        // needed.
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
        Integer position = mPosition;
        long eventNotesCost = 0;
        java.lang.String eventCity = null;
        android.view.View.OnClickListener eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull = null;
        java.lang.String eventArtistName = null;
        java.lang.String notesCostEventNotesCost = null;
        java.lang.String eventDay = null;
        java.lang.String eventMonth = null;
        java.lang.String eventLocationText = null;

        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a setter that runs
            // after this point sets its bit afresh and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, after only setPosition the bits are 0x4. Then 0x4 & 0x9 is 0, so the texts
        // are skipped, while 0x4 & 0xf is nonzero, so the click handler is rebuilt with the
        // current event, which is read from mEvent whatever its bit.
        if ((dirtyFlags & 0xfL) != 0) {
                // texts depend only on the event and the full invalidation flag
                if ((dirtyFlags & 0x9L) != 0) {
                        // With no event the getters are skipped, so the formatting below runs on
                        // the defaults: null strings, and zero for the start time and the cost.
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
                            // read event.notesCost
                            eventNotesCost = event.getNotesCost();
                        }

                        // The cost is shown as its decimal string, so a cost of 25 becomes "25".
                        notesCostEventNotesCost = java.lang.String.valueOf(eventNotesCost);
                        java.lang.String eventVenue = TextUtils.parseEventVenue(eventDisplayName);
                        eventDay = DateUtil.getDay(eventStartDateUnixTime);
                        eventMonth = DateUtil.getMonth(eventStartDateUnixTime);
                        // The location text is the venue parsed from the display name, then a
                        // comma and a space, then the city.
                        eventLocationText = eventVenue + ", " + eventCity;
                }
                // With no listener the handler stays null and is still applied below, which
                // removes any handler set on an earlier pass.
                if (eventClickListener != null) {
                        // read eventClickListener.onEventClicked(event, position)
                        eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull = eventClickListener.onEventClicked(event, position);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.day, eventDay);
            TextViewBindingAdapter.setText(this.eventLocation, eventLocationText);
            TextViewBindingAdapter.setText(this.artistName, eventArtistName);
            TextViewBindingAdapter.setText(this.notesCost, notesCostEventNotesCost);
            TextViewBindingAdapter.setText(this.performers, performersJavaLangObjectNullPerformers);
            TextViewBindingAdapter.setText(this.month, eventMonth);
        }
        // This uses the same mask as the outer check, so the handler is reassigned on every pass
        // that has any bit set.
        if ((dirtyFlags & 0xfL) != 0) {
            this.clickableLayout.setOnClickListener(eventClickListenerOnEventClickedEventPositionAndroidViewViewOnClickListenerNull);
        }
    }

    public static EventFragmentCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag can be bound. Any other tag, including no
        // tag at all, throws before a binding is built.
        if (!"layout/event_fragment_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventFragmentCardBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): eventClickListener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
