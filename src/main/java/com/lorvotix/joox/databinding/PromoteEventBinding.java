/*
 * Binds the event promote screen's views to an event, a toolbar click handler and the screen's
 * promote handler, using the same pattern of setting a bit, requesting a rebind and flushing the
 * bits. Three observable slots are declared: the event at slot 0, artist details at slot 1 and the
 * event's details object at slot 2. executeBindings re-registers slot 2 each time it reads
 * event.getDetails(). mDirtyFlags uses 0x1 for the event, 0x2 for the slot 1 object, 0x4 for event
 * details, 0x8 for the toolbar handler, 0x10 for the promote handler and 0x20 for a full rebind.
 * The name and date texts depend only on the event bit, while the avatar also follows changes to
 * the details object.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class PromoteEventBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views fill slots 7 to 11, after the seven tagged views in slots 0 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.event_venue, 9);
        sViewsWithIds.put(R.id.twitter_login_button, 10);
        sViewsWithIds.put(R.id.progress, 11);
    }
    // views
    public final com.lorvotix.boilerplate.views.CircleImageView artistImage;
    public final android.widget.ImageButton backButton;
    public final com.lorvotix.joox.views.AutoResizeTextView eventVenue;
    public final android.widget.RelativeLayout facebookPromote;
    private final android.widget.RelativeLayout mboundView0;
    private final com.lorvotix.joox.views.AutoResizeTextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.LinearLayout progress;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.twitter.sdk.android.core.identity.TwitterLoginButton twitterLoginButton;
    public final android.widget.RelativeLayout twitterPromote;
    // variables
    private com.lorvotix.joox.activities.EventPromoteActivity mHandler;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.models.Event mEvent;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mTwitterPromoteToTwitterPromo;
    private OnClickListenerImpl2 mFacebookPromoteToFacebookPr;

    public PromoteEventBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 for the event, 1 for artist details and 2 for the event's
        // details object.
        super(bindingComponent, root, 3);
        // Fills 12 slots: 0 to 6 from layout tags and 7 to 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.artistImage = (com.lorvotix.boilerplate.views.CircleImageView) bindings[2];
        this.artistImage.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        // eventVenue is found by id only, keeps its tag and is not written by executeBindings.
        this.eventVenue = (com.lorvotix.joox.views.AutoResizeTextView) bindings[9];
        this.facebookPromote = (android.widget.RelativeLayout) bindings[6];
        this.facebookPromote.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.lorvotix.joox.views.AutoResizeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[11];
        this.title = (android.widget.TextView) bindings[8];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        this.twitterLoginButton = (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[10];
        this.twitterPromote = (android.widget.RelativeLayout) bindings[5];
        this.twitterPromote.setTag(null);
        setRootTag(root);
        // Sets the all bit 0x20, which every mask contains, so the first pass fills every bound
        // view.
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x20 alone; no other bits are needed because each mask
     * includes 0x20.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings to clear it.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes each variable by the id its setter passes to notifyPropertyChanged; an unknown id
     * returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                break;
            case 14 :
                setEvent((com.lorvotix.joox.models.Event) variable);
                break;
            case 28 :
                setHandler((com.lorvotix.joox.activities.EventPromoteActivity) variable);
                break;
            case 63 :
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    // artistDetails is accepted but not bound in this layout
    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
    }
    public void setEvent(com.lorvotix.joox.models.Event Event) {
        // Moves slot 0 observation onto the new event, so its change notifications reach
        // onChangeEvent.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x8 selects only the back button listener.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x10 selects only the two promote row listeners.
     */
    public void setHandler(com.lorvotix.joox.activities.EventPromoteActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Dispatches by observation slot. Each helper sets its slot's bit and returns true, so the
     * base class rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((com.lorvotix.joox.models.Event) object, fieldId);
            case 1 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
            case 2 :
                return onChangeDetailsEvent((com.lorvotix.joox.models.Event.Details) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the event bit 0x1 and refreshes every event view; field 11 marks only 0x4.
     * Example: a field 11 change leaves dirtyFlags at 0x4, which passes the 0x25 avatar mask but
     * not 0x21, so the avatar reloads while the name and date texts stay as they are.
     */
    private boolean onChangeEvent(com.lorvotix.joox.models.Event Event, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
     * Marks 0x2 when the object in slot 1 reports field id 0.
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
    /**
     * Field 0 on the observed details object marks 0x4, the same bit as event field 11, so both
     * reload only the avatar.
     */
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
        // Reading and clearing under the lock keeps bits set by concurrent setters for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or 0, so a missing event binds empty values.
        java.lang.String detailsEventArtistAvatarUrl = null;
        long detailsEventArtistId = 0;
        com.lorvotix.joox.models.Event event = mEvent;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        com.lorvotix.joox.models.Event.Details detailsEvent = null;
        OnClickListenerImpl1 twitterPromoteToTwitterPromo = null;
        com.lorvotix.joox.activities.EventPromoteActivity handler = mHandler;
        OnClickListenerImpl2 facebookPromoteToFacebookPr = null;
        OnClickListenerImpl backButtonToBackButtonTapp = null;
        long eventStartDateUnixTime = 0;
        java.lang.String eventArtistName = null;
        java.lang.String eventDetailsEventInfoFormattedDate = null;
        // Mask 0x25 covers the event, details and full-rebind bits; the avatar needs both the
        // details object and the event's artist id.
        if ((dirtyFlags & 0x25L) != 0) {



                // With a null event, detailsEvent stays null and the artist id stays 0.
                if (event != null) {
                    // read event.details
                    detailsEvent = event.getDetails();
                    // read event.artistId
                    detailsEventArtistId = event.getArtistId();
                }
            // Points slot 2 at the details object the event holds now, so later changes inside it
            // reach onChangeDetailsEvent; with a null event the slot is given null.
            updateRegistration(2, detailsEvent);
            // The avatar URL comes from the details object, while the artist id comes from the
            // event itself.
            if (detailsEvent != null) {
                // read details.artistAvatarUrl
                detailsEventArtistAvatarUrl = detailsEvent.getArtistAvatarUrl();
            }
            // The texts need only the event or full bit, so a change to the details alone (0x4)
            // skips this block.
            if((dirtyFlags & 0x21L) != 0) {
                // With a null event the start time stays 0 and is still formatted by DateUtil
                // below.
                if(event != null) {
                    // read event.startDateUnixTime
                    eventStartDateUnixTime = event.getStartDateUnixTime();
                    // read event.artistName
                    eventArtistName = event.getArtistName();
                }


                // format event.startDateUnixTime
                eventDetailsEventInfoFormattedDate = com.lorvotix.joox.utilities.DateUtil.getEventFormattedDate(eventStartDateUnixTime);

            }
        }
        // A null toolbarHandler leaves the back button without a listener below.
        if ((dirtyFlags & 0x28L) != 0) {



                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    backButtonToBackButtonTapp = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // A null handler leaves both promote rows without listeners below.
                if (handler != null) {
                    // read handler::onTwitterPromote
                    twitterPromoteToTwitterPromo = (((mTwitterPromoteToTwitterPromo == null) ? (mTwitterPromoteToTwitterPromo = new OnClickListenerImpl1()) : mTwitterPromoteToTwitterPromo).setValue(handler));
                    // read handler::onFacebookPromote
                    facebookPromoteToFacebookPr = (((mFacebookPromoteToFacebookPr == null) ? (mFacebookPromoteToFacebookPr = new OnClickListenerImpl2()) : mFacebookPromoteToFacebookPr).setValue(handler));
                }
        }
        // Views are written after all reads, grouped by the same masks.
        if ((dirtyFlags & 0x25L) != 0) {

            // Called with a null URL and id 0 when the event or its details are missing.
            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.artistImage, detailsEventArtistAvatarUrl, detailsEventArtistId);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Passing null here removes any listener set in an earlier pass.
            this.backButton.setOnClickListener(backButtonToBackButtonTapp);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.facebookPromote.setOnClickListener(facebookPromoteToFacebookPr);
            this.twitterPromote.setOnClickListener(twitterPromoteToTwitterPromo);
        }
        // mboundView3 shows the artist name and mboundView4 the formatted start date.
        if ((dirtyFlags & 0x21L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, eventArtistName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, eventDetailsEventInfoFormattedDate);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick calls directly; setValue returns this listener only while this
         * field is non-null.
         */
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            // A null target yields null, so the view gets no listener rather than one with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0);
        }
    }
    /**
     * Forwards clicks to onTwitterPromote on the current activity, with the same null contract as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.EventPromoteActivity value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.activities.EventPromoteActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTwitterPromote(arg0);
        }
    }
    /**
     * Forwards clicks to onFacebookPromote on the current activity, with the same null contract.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.EventPromoteActivity value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.activities.EventPromoteActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookPromote(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Checks the root view's tag against this layout's tag before wrapping it; a mismatched or
     * missing tag throws RuntimeException.
     */
    public static PromoteEventBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if(!"layout/fragment_promote_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromoteEventBinding(bindingComponent, view);
    }
}
