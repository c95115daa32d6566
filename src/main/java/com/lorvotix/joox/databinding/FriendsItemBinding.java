/*
 * Binds one friend row. It shows the friend's name and makes the whole item layout clickable
 * through a listener that the FriendClickListener builds from the friend and its list position.
 * Setting the friend, the click listener or the position each sets a dirty bit and requests a
 * rebind. executeBindings refreshes the name only when the friend changed, but it rebuilds the
 * click listener on any change. The Friend is observed in slot 0, so a whole-object change on it
 * also marks it dirty.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class FriendsItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // fanImage and badge are found by id into slots 3 and 4 and are public for callers to
        // fill. The root, item layout and name text are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fan_image, 3);
        sViewsWithIds.put(R.id.badge, 4);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;
    public final com.lorvotix.joox.views.BadgeView badge;
    public final android.widget.ImageView fanImage;
    private final android.widget.LinearLayout mItemLayout;
    private final android.widget.TextView mNameText;
    // variables
    private com.lorvotix.joox.interfaces.FriendClickListener mFriendClickListener;
    private com.lorvotix.joox.models.Friend mFriend;
    /**
     * The boxed position is passed to onFriendTapped as it is, so it is null if a bind runs before
     * setPosition is called.
     */
    private java.lang.Integer mPosition;

    public FriendsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.badge = (com.lorvotix.joox.views.BadgeView) bindings[4];
        this.fanImage = (android.widget.ImageView) bindings[3];
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mItemLayout = (android.widget.LinearLayout) bindings[1];
        this.mItemLayout.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[2];
        this.mNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 friend, 0x2 click listener, 0x4 position, 0x8 full invalidate.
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
            if (42 == variableId) {
                // A non-Integer value throws on this cast; null passes through.
                setPosition((java.lang.Integer) variable);
            }
            else if (26 == variableId) {
                setFriendClickListener((com.lorvotix.joox.interfaces.FriendClickListener) variable);
            }
            else if (25 == variableId) {
                setFriend((com.lorvotix.joox.models.Friend) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setFriendClickListener(com.lorvotix.joox.interfaces.FriendClickListener friendClickListener) {
        this.mFriendClickListener = friendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setFriend(com.lorvotix.joox.models.Friend friend) {
        // Registers the friend in observed slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, friend);
        this.mFriend = friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setPosition(java.lang.Integer position) {
        this.mPosition = position;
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
                return onChangeFriend((com.lorvotix.joox.models.Friend) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriend(com.lorvotix.joox.models.Friend Friend, int fieldId) {
        // Only fieldId 0 marks the friend dirty. Any other field id returns false and causes no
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
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener friendClickListenerOnFriendTapped = null;
        com.lorvotix.joox.interfaces.FriendClickListener friendClickListener = mFriendClickListener;
        java.lang.String friendName = null;
        com.lorvotix.joox.models.Friend friend = mFriend;
        java.lang.Integer position = mPosition;

        // 0xf covers every bit, so any setter call reaches this block. For example, setPosition(5)
        // sets only 0x4, which rebuilds the click listener with position 5 but skips the name
        // read.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0x9 is a friend change or invalidate. A null friend leaves the name null, which
                // clears the text.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (friend != null) {
                        // read friend.name
                        friendName = friend.getName();
                    }
                }
                // A null click listener leaves the result null, so the item layout loses any
                // earlier click handling.
                if (friendClickListener != null) {
                    // read friendClickListener.onFriendTapped(friend, position)
                    friendClickListenerOnFriendTapped = friendClickListener.onFriendTapped(friend, position);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mItemLayout.setOnClickListener(friendClickListenerOnFriendTapped);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, friendName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FriendsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/friends_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendsItemBinding(bindingComponent, view);
    }
}
