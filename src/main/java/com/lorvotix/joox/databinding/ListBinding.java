/*
 * Binds a list screen's layout to a profile and a handler. The constructor locates six views and
 * invalidates everything; each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the object's lock and updates only the
 * views whose inputs changed. The profile is the only observed input, so changes it reports also
 * mark it dirty. Three bindings are kept up to date: the request-count text, the view-requests
 * button's click listener and the request action area's visibility; the list and empty-text views
 * are only exposed for other code to use.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ProfileFragment;
import com.lorvotix.joox.models.Profile;

/**
 * @noinspection ALL
 */
public class ListBinding extends android.databinding.ViewDataBinding {

    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the list and empty-text view ids in slots 4 and 5 of the array that mapBindings fills;
     * slots 0 to 3 hold the views found by binding tag, whose tags the constructor clears.
     */
    private  static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
    }
    // views
    public final android.widget.TextView emptyText;
    private final android.widget.LinearLayout containerLayout;
    public final com.lorvotix.boilerplate.views.CustomRecyclerView list;
    /**
     * Shows the request count as text, for example "3 Friend Requests".
     */
    private final android.widget.TextView requestCountView;
    private final android.widget.Button viewRequestsButton;
    /**
     * Visible only when the profile has more than zero requests and isMe and isFriendsList are
     * both true; otherwise GONE.
     */
    public final android.widget.LinearLayout requestActionContainer;
    // variables
    private ProfileFragment mHandler;
    private boolean mIsMe;
    private Profile mProfile;
    private boolean mIsFriendsList;
    /**
     * Created on the first bind that has a non-null handler and then reused, re-pointed at the
     * current handler on each later bind.
     */
    private com.lorvotix.joox.databinding.ListBinding.OnClickListenerImpl mViewRequestsListener;

    public ListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setProfile fills with the profile under
        // local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[5];
        this.list = (com.lorvotix.boilerplate.views.CustomRecyclerView) bindings[4];
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.requestCountView = (android.widget.TextView) bindings[2];
        this.requestCountView.setTag(null);
        this.viewRequestsButton = (android.widget.Button) bindings[3];
        this.viewRequestsButton.setTag(null);
        this.requestActionContainer = (android.widget.LinearLayout) bindings[1];
        this.requestActionContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x10, so the first executeBindings takes
        // every branch.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 profile, 0x2 handler, 0x4 isMe, 0x8 isFriendsList and 0x10 everything.
     * 0x10 is part of every mask executeBindings tests, so setting it alone forces a full bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Ids 28, 32, 43 and 30 route to the handler, isMe, profile and isFriendsList setters; any
        // other id returns false. A value of the wrong type throws ClassCastException, and a null
        // Boolean throws NullPointerException on unboxing.
        switch(variableId) {
            case 28 :
                setHandler((ProfileFragment) variable);
                return true;
            case 32 :
                setIsMe((Boolean) variable);
                return true;
            case 43 :
                setProfile((Profile) variable);
                return true;
            case 30 :
                setIsFriendsList((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setHandler(ProfileFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setProfile(Profile Profile) {
        // Observes the new profile in slot 0 in place of any earlier one, so the profile's later
        // change notifications reach onFieldChange.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setIsFriendsList(boolean IsFriendsList) {
        this.mIsFriendsList = IsFriendsList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the profile registered in setProfile, is handled; anything else returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(Profile Profile, int fieldId) {
        // Only fieldId 0 marks the profile dirty. Returning true lets the base class schedule the
        // rebind, which is why there is no requestRebind call here.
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
        // Copying and clearing under the lock means a setter that runs during this bind sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileGetFriendsRequestCountFriendRequests = null;
        android.view.View.OnClickListener handlerViewFriendRequestsAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.activities.ProfileFragment handler = mHandler;
        boolean isMe = mIsMe;
        int isFriendsListViewsVISIBLEViewGONE = 0;
        com.lorvotix.joox.models.Profile profile = mProfile;
        boolean androidDatabindingViewVisibleProfileGetFriendsRequestCount0 = false;
        int profileGetFriendsRequestCount = 0;
        boolean isFriendsList = mIsFriendsList;
        boolean profileGetFriendsRequestCount0IsMe = false;
        boolean profileGetFriendsRequestCount0IsMeIsFriendsList = false;

        // 0x12 is the handler bit or full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null handler the listener stays null, and the button ends up with no
                // click listener.
                if (handler != null) {
                    // read handler::viewFriendRequests
                    handlerViewFriendRequestsAndroidViewViewOnClickListener = ((mViewRequestsListener == null) ? (mViewRequestsListener = new OnClickListenerImpl()) : mViewRequestsListener).setValue(handler);
            }
        }
        // 0x1d covers profile, isMe, isFriendsList and full invalidation, which are all the
        // visibility inputs; the handler bit is excluded. A null profile counts as 0 requests.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read profile.getFriendsRequestCount()
                profileGetFriendsRequestCount = ((profile) != (null)) ? (profile.getFriendsRequestCount()) : (0);


                // The text is rebuilt only on a profile change or full invalidation. A count of 3
                // gives "3 Friend Requests"; a null profile gives "0 Friend Requests".
                if((dirtyFlags & 0x11L) != 0) {
                    // read profile.getFriendsRequestCount() + " Friend Requests"
                    profileGetFriendsRequestCountFriendRequests = (profileGetFriendsRequestCount) + (" Friend Requests");
                }


                // read profile.getFriendsRequestCount() > 0
                androidDatabindingViewVisibleProfileGetFriendsRequestCount0 = (profileGetFriendsRequestCount) > (0);
            if((dirtyFlags & 0x1dL) != 0) {
                if(androidDatabindingViewVisibleProfileGetFriendsRequestCount0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read profile.getFriendsRequestCount() > 0 && isMe
                profileGetFriendsRequestCount0IsMe = (androidDatabindingViewVisibleProfileGetFriendsRequestCount0) && (isMe);
            if((dirtyFlags & 0x1dL) != 0) {
                if(profileGetFriendsRequestCount0IsMe) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read profile.getFriendsRequestCount() > 0 && isMe && isFriendsList
                profileGetFriendsRequestCount0IsMeIsFriendsList = (profileGetFriendsRequestCount0IsMe) && (isFriendsList);
            // With count 3, isMe true and isFriendsList true the result is VISIBLE. A count of 0,
            // or either flag false, gives GONE.
            if((dirtyFlags & 0x1dL) != 0) {
                if(profileGetFriendsRequestCount0IsMeIsFriendsList) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read profile.getFriendsRequestCount() > 0 && isMe && isFriendsList ? View.VISIBLE : View.GONE
                isFriendsListViewsVISIBLEViewGONE = (profileGetFriendsRequestCount0IsMeIsFriendsList) ? ((android.view.View.VISIBLE)) : ((android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.requestCountView, profileGetFriendsRequestCountFriendRequests);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.viewRequestsButton.setOnClickListener(handlerViewFriendRequestsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.requestActionContainer.setVisibility(isFriendsListViewsVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.ProfileFragment value;
        /**
         * Points the shared listener at a handler and returns it, or returns null for a null
         * handler so the view gets no listener. onClick passes the clicked view to the handler's
         * viewFriendRequests.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.activities.ProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.viewFriendRequests(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including none,
        // throws before any binding is built.
        if (!"layout/list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListBinding(bindingComponent, view);
    }
}
