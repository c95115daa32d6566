/*
 * Binds the friends header of a profile. It shows the profile's pending friend-request count as
 * text. It shows the request actions container only when that count is above zero and isMe is
 * true. It also routes the requests button to the ProfileFragment's viewFriendRequests. Each
 * setter sets one dirty bit and requests a rebind; executeBindings takes those bits and refreshes
 * only the dependent views. The Profile is observed in slot 0, so a whole-object change marks it
 * dirty just as setProfile does.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

public class FriendsHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, all three views are found by binding tag, and the constructor clears
        // each of those tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mRequestCountText;
    private final android.widget.Button mRequestsButton;
    public final android.widget.LinearLayout requestActionContainer;
    // variables
    private boolean mIsMe;
    private com.lorvotix.joox.activities.ProfileFragment mHandler;
    private com.lorvotix.joox.models.Profile mProfile;
    // listeners
    private OnClickListenerImpl mOnClickListener;

    public FriendsHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRequestCountText = (android.widget.TextView) bindings[1];
        this.mRequestCountText.setTag(null);
        this.mRequestsButton = (android.widget.Button) bindings[2];
        this.mRequestsButton.setTag(null);
        this.requestActionContainer = (android.widget.LinearLayout) bindings[0];
        this.requestActionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 profile, 0x2 handler, 0x4 isMe, 0x8 full invalidate. Writing 0x8 alone
                // satisfies the 0xa, 0xd and 0x9 masks in executeBindings.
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
            // Any unknown id returns false. The unboxing cast for isMe throws on a null or
            // non-Boolean value.
            if (28 == variableId) {
                setHandler((com.lorvotix.joox.activities.ProfileFragment) variable);
            }
            else if (32 == variableId) {
                setIsMe((boolean) variable);
            }
            else if (43 == variableId) {
                setProfile((com.lorvotix.joox.models.Profile) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(com.lorvotix.joox.activities.ProfileFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsMe(boolean isMe) {
        this.mIsMe = isMe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setProfile(com.lorvotix.joox.models.Profile profile) {
        // Registers the profile in observed slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.lorvotix.joox.models.Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.lorvotix.joox.models.Profile Profile, int fieldId) {
        // Only fieldId 0 marks the profile dirty. Any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so setter calls made during this pass
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileFriendsRequestCount = 0;
        java.lang.String profileFriendsRequestCountFriendsRequests = null;
        android.view.View.OnClickListener handlerViewFriendRequestsAndroidViewViewOnClickListener = null;
        boolean isMe = mIsMe;
        com.lorvotix.joox.activities.ProfileFragment handler = mHandler;
        boolean profileFriendsRequestCountGt0 = false;
        boolean profileFriendsRequestCountGt0IsMe = false;
        int isMeViewGONEViewVISIBLE = 0;
        com.lorvotix.joox.models.Profile profile = mProfile;

        // 0xa is the handler (0x2) plus invalidate (0x8). A null handler leaves the listener null,
        // which clears the requests button's click handling. The one OnClickListenerImpl is reused
        // across handlers.
        if ((dirtyFlags & 0xaL) != 0) {


                if (handler != null) {
                    // read handler::viewFriendRequests
                    handlerViewFriendRequestsAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(handler));
                }
        }

        // 0xd is profile, isMe or invalidate. The count is read here even when only isMe changed,
        // because the visibility needs it. A null profile counts as 0.
        if ((dirtyFlags & 0xdL) != 0) {


                // read Profile.friendsRequestCount
                profileFriendsRequestCount = ((profile != null) ? (profile.getFriendsRequestCount()) : (0));


                // The text is rebuilt only for a profile change or invalidate (0x9), not for an
                // isMe change. For example, a count of 3 gives "3 Friend Requests", and a null
                // profile gives "0 Friend Requests".
                if((dirtyFlags & 0x9L) != 0) {
                    // read Profile.friendsRequestCount + " Friend Requests"
                    profileFriendsRequestCountFriendsRequests = profileFriendsRequestCount + " Friend Requests";
                }


                // read Profile.friendsRequestCount > 0
                profileFriendsRequestCountGt0 = profileFriendsRequestCount > 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(profileFriendsRequestCountGt0) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // The container is visible only when the count is above zero and isMe is true. Count 2
        // with isMe false, or count 0 with isMe true, both give View.GONE.
        if ((dirtyFlags & 0xdL) != 0) {


                // read Profile.friendsRequestCount > 0 ? isMe : false
                profileFriendsRequestCountGt0IsMe = ((profileFriendsRequestCountGt0) ? (isMe) : (false));
                if((dirtyFlags & 0xdL) != 0) {
                    if(profileFriendsRequestCountGt0IsMe) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (Profile.friendsRequestCount > 0 ? isMe : false) ? View.VISIBLE : View.GONE
                isMeViewGONEViewVISIBLE = ((profileFriendsRequestCountGt0IsMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.requestActionContainer.setVisibility(isMeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mRequestCountText, profileFriendsRequestCountFriendsRequests);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mRequestsButton.setOnClickListener(handlerViewFriendRequestsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.ProfileFragment value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.activities.ProfileFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the requests button gets no listener in that
            // case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to viewFriendRequests on the fragment that was last set.
            this.value.viewFriendRequests(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FriendsHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/friends_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendsHeaderBinding(bindingComponent, view);
    }
}
