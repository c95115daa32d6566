/*
 * Binds the event check-in screen. The artist avatar, artist name and formatted start date come
 * from an observed Event and its nested Details. The toolbar image gets a back handler, and a
 * layout gets a confirm listener built by the CheckInFragment. mDirtyFlags uses 0x1 for the event,
 * 0x2 for its details, 0x4 for the toolbar handler, 0x8 for the fragment and 0x10 for a full
 * refresh. Setters and change callbacks from the event (slot 0) and details (slot 1) set these
 * bits and request a rebind. executeBindings clears them and touches each view only when a bit in
 * that view's mask is set.
 */
package com.lorvotix.joox.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.utilities.DateUtil;

public class CheckInBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id into slots 6 to 8. Slots 0 to 5 are the root and the
        // bound views, whose tags are cleared after mapping.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.event_venue, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    // views
    public final com.lorvotix.joox.views.AutoResizeTextView eventVenue;
    public final android.widget.LinearLayout progress;
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final com.lorvotix.boilerplate.views.CircleImageView mboundView2;
    private final com.lorvotix.joox.views.AutoResizeTextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.RelativeLayout mboundView5;
    // variables
    private com.lorvotix.joox.fragments.CheckInFragment mHandler;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.models.Event mEvent;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CheckInBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two observable slots used below: 0 for the event and 1 for the details
        // read from it during binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.eventVenue = (com.lorvotix.joox.views.AutoResizeTextView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lorvotix.boilerplate.views.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.lorvotix.joox.views.AutoResizeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[8];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x13, 0x11, 0x14, 0x18), so a full
            // refresh rebinds every bound view.
            mDirtyFlags = 0x10L;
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
     * Ids 28, 63 and 14 select the fragment, toolbar handler and event; any other id returns false
     * with no change.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setHandler((com.lorvotix.joox.fragments.CheckInFragment) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else if (14 == variableId) {
            setEvent((com.lorvotix.joox.models.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(com.lorvotix.joox.fragments.CheckInFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setEvent(com.lorvotix.joox.models.Event Event) {
        // The event takes slot 0 so that its property changes are routed to onChangeEvent.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((com.lorvotix.joox.models.Event) object, fieldId);
            case 1 :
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
            // Field id 11 on the event sets only the details bit. Because 0x2 & 0x13 is nonzero
            // but 0x2 & 0x11 is zero, such a change reloads the avatar but leaves the name and
            // date alone.
            case 11: {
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
            // Field id 0 on the nested details also maps to bit 0x2; other fields are ignored.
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
        OnClickListenerImpl androidViewViewOnCl = null;
        com.lorvotix.joox.models.Event event = mEvent;
        com.lorvotix.joox.fragments.CheckInFragment handler = mHandler;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        java.lang.String detailsEventArtistAvatarUrl = null;
        long detailsEventArtistId = 0;
        java.lang.String eventFormattedDateStartDateUnixTime = null;
        long eventStartDateUnixTime = 0;
        com.lorvotix.joox.models.Event.Details detailsEvent = null;
        java.lang.String eventArtistName = null;
        android.view.View.OnClickListener handlerOnConfirmButt = null;

        // Mask 0x13 means the event, its details or a full refresh. The details object is re-read
        // from the current event and re-registered in slot 1 on every such pass, so a replaced
        // Details instance becomes the one observed.
        if ((dirtyFlags & 0x13L) != 0) {


            if (event != null) {
                // read event::details
                detailsEvent = event.getDetails();
            }
            updateRegistration(1, detailsEvent);


            // Without details, the avatar URL stays null and the artist id stays 0, and
            // loadArtistAvatar is still called with those values.
            if (detailsEvent != null) {
                // read details.getArtistAvatarUrl()
                detailsEventArtistAvatarUrl = detailsEvent.getArtistAvatarUrl();
                // read details.getArtistId()
                detailsEventArtistId = detailsEvent.getArtistId();
            }
            // 0x11 is a subset of 0x13, which is why this block is nested. With a null event the
            // start time stays 0, and DateUtil still formats that 0 while the artist name stays
            // null.
            if ((dirtyFlags & 0x11L) != 0) {

                if (event != null) {
                    // read event.getStartDateUnixTime()
                    eventStartDateUnixTime = event.getStartDateUnixTime();
                    // read event.getArtistName()
                    eventArtistName = event.getArtistName();
                }
                // read DateUtil.getEventFormattedDate(event.getStartDateUnixTime())
                eventFormattedDateStartDateUnixTime = DateUtil.getEventFormattedDate(eventStartDateUnixTime);
            }
        }
        // Mask 0x14 means the toolbar handler or a full refresh. A non-null handler retargets the
        // cached listener; null leaves the back image without a listener.
        if ((dirtyFlags & 0x14L) != 0) {



            if (toolbarHandler != null) {
                // read toolbarHandler::onBackButtonTapped
                androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler));
            }
        }
        // Mask 0x18 means the fragment or a full refresh. The fragment builds the confirm
        // listener, and a null fragment leaves it null.
        if ((dirtyFlags & 0x18L) != 0) {

            if (handler != null) {
                // read handler::onConfirmButtonTapped
                handlerOnConfirmButt = handler.onConfirmButtonTapped();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setOnClickListener(androidViewViewOnCl);
        }
        // Example: setHandler alone leaves the flags at 0x8. 0x8 & 0x18 applies the confirm
        // listener, while 0x8 against 0x13, 0x11 and 0x14 is zero, so the avatar, the texts and
        // the back click stay untouched.
        if ((dirtyFlags & 0x13L) != 0) {
            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.mboundView2, detailsEventArtistAvatarUrl, detailsEventArtistId);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventArtistName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventFormattedDateStartDateUnixTime);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView5.setOnClickListener(handlerOnConfirmButt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Returns null for a null handler, so the back image's listener is cleared rather than set
         * to this stub.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0); 
        }
    }
    public static CheckInBinding bind(View view, android.databinding.DataBindingComponent component) {
        // The root must carry exactly this layout tag; any other tag throws before a binding is
        // built.
        if (!"layout/event_check_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckInBinding(component, view);
    }
}
