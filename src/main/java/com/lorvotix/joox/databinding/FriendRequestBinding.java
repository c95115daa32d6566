/*
 * Binds one friend-request row. It fills the name and location text from a FriendRequest, and it
 * wires the accept and reject buttons to click listeners that the FriendRequestsFragment builds
 * for that request. It also hides the actions layout when isLast is true. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and updates only the views they touch. The FriendRequest is observed too, so a
 * whole-object change on it marks bit 0x1 dirty, just as setFriendRequest does.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class FriendRequestBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view's id to slot 6 of the bindings array, so mapBindings finds that view by
     * id rather than by a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    private final android.widget.LinearLayout mItemLayout;
    private final android.widget.TextView mNameText;
    private final android.widget.TextView mLocationText;
    private final android.widget.ImageButton mRejectButton;
    private final android.widget.ImageButton mAcceptButton;
    private final android.widget.LinearLayout mActionsLayout;
    public final android.widget.ImageView image;
    // variables
    private com.lorvotix.joox.fragments.FriendRequestsFragment mHandler;
    private com.lorvotix.joox.models.FriendRequest mFriendRequest;
    private boolean mIsLast;

    public FriendRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed-object slots; setFriendRequest uses slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[6];
        this.mItemLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 5 are found by binding tags in the layout, and each tag is cleared once its
        // view is found.
        this.mItemLayout.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[1];
        this.mNameText.setTag(null);
        this.mLocationText = (android.widget.TextView) bindings[2];
        this.mLocationText.setTag(null);
        this.mRejectButton = (android.widget.ImageButton) bindings[3];
        this.mRejectButton.setTag(null);
        this.mAcceptButton = (android.widget.ImageButton) bindings[4];
        this.mAcceptButton.setTag(null);
        this.mActionsLayout = (android.widget.LinearLayout) bindings[5];
        this.mActionsLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even if no setter
        // is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x8 alone satisfies every mask in
                // executeBindings (0xb, 0x9 and 0xc), so every view refreshes.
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
            // These ids match the ones each setter passes to notifyPropertyChanged. Any other id
            // returns false and changes nothing.
            if (28 == variableId) {
                setHandler((com.lorvotix.joox.fragments.FriendRequestsFragment) variable);
            }
            else if (31 == variableId) {
                // Unboxing cast: a null or non-Boolean value throws here instead of returning
                // false.
                setIsLast((boolean) variable);
            }
            else if (27 == variableId) {
                setFriendRequest((com.lorvotix.joox.models.FriendRequest) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(com.lorvotix.joox.fragments.FriendRequestsFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setFriendRequest(com.lorvotix.joox.models.FriendRequest friendRequest) {
        // Registers the request in observed slot 0, replacing any earlier registration, so its
        // change notifications reach onFieldChange.
        updateRegistration(0, friendRequest);
        this.mFriendRequest = friendRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriendReques((com.lorvotix.joox.models.FriendRequest) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendReques(com.lorvotix.joox.models.FriendRequest FriendRequest, int fieldId) {
        // Only fieldId 0 is handled. Notifications for any other field id return false and cause
        // no rebind.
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
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerAccept = null;
        com.lorvotix.joox.models.FriendRequest friendRequest = mFriendRequest;
        java.lang.String friendRequestLocation = null;
        android.view.View.OnClickListener handlerReject = null;
        com.lorvotix.joox.fragments.FriendRequestsFragment handler = mHandler;
        java.lang.String friendRequestName = null;
        boolean isLast = mIsLast;
        int isLastViewGONEViewVISIBLE = 0;

        // 0xb covers the request (0x1), the handler (0x2) and invalidate (0x8). The listeners
        // depend on both objects, so a change to either rebuilds them. For example, a lone
        // setIsLast call leaves only 0x4 set, which skips this block.
        if ((dirtyFlags & 0xbL) != 0) {


                if ((dirtyFlags & 0x9L) != 0) {
                    // A null request leaves the name and location null, which clears both text
                    // views below.
                    if (friendRequest != null) {
                        // read friendRequest.location
                        friendRequestLocation = friendRequest.getLocation();
                        // read friendRequest.name
                        friendRequestName = friendRequest.getName();
                    }
                }
            // A null handler leaves both listeners null, which removes any earlier click handling
            // from the accept and reject buttons.
            if (handler != null) {
                // read handler.accept(friendRequest)
                handlerAccept = handler.accept(friendRequest);
                // read handler.reject(friendRequest)
                handlerReject = handler.reject(friendRequest);
            }
        }
        // 0xc is isLast (0x4) plus invalidate (0x8). For example, isLast true gives View.GONE, so
        // the row shows no accept or reject actions; false gives View.VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {


                if((dirtyFlags & 0xcL) != 0) {
                    if(isLast) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read isLast ? View.GONE : View.VISIBLE
                isLastViewGONEViewVISIBLE = ((isLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mLocationText, friendRequestLocation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, friendRequestName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mAcceptButton.setOnClickListener(handlerAccept);
            this.mRejectButton.setOnClickListener(handlerReject);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mActionsLayout.setVisibility(isLastViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FriendRequestBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or no tag at all, throws
        // instead of binding the view.
        if (!"layout/friend_request_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendRequestBinding(bindingComponent, view);
    }
}
