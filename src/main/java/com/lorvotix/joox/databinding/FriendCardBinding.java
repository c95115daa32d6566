/*
 * Shows one Friend's avatar, name and backed-song count on a card. setFriend stores and observes
 * the friend and sets bit 0x1. A field-0 change notification from that friend sets the same bit,
 * and invalidateAll sets the full-refresh bit 0x2. Either bit makes executeBindings re-read every
 * value and push it to all three bound views together, so there is no partial update.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.models.Friend;

public class FriendCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // badge is located by id into slot 4 and keeps its tag; slots 0 to 3 are tagged views
        // whose tags are cleared below.
        sViewsWithIds.put(R.id.badge, 4);
    }
    // views
    public final com.lorvotix.joox.views.BadgeView badge;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final android.widget.TextView nameView;
    private final android.widget.TextView backedSongsView;
    // variables
    private Friend mFriend;

    public FriendCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, used by setFriend as slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.badge = (com.lorvotix.joox.views.BadgeView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.backedSongsView = (android.widget.TextView) bindings[3];
        this.backedSongsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value; 0x2 lies inside the 0x3 mask, so the
                // first pass binds everything.
                mDirtyFlags = 0x2L;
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
        // Any id other than 25 is rejected with false and changes nothing.
        if (25 == variableId) {
            setFriend((Friend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFriend(Friend Friend) {
        // Registering in slot 0 routes the friend's own change notifications to onChangeFriend.
        updateRegistration(0, Friend);
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriend((Friend) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriend(Friend Friend, int fieldId) {
        switch (fieldId) {
            // Only field id 0 triggers a rebind; other property notifications return false.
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
        long androidxDatabindingViewDataBindingSafeUnboxFriendUserId = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFriendName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFriendBackedSongsCountJavaLangString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFriendAvatarUrl = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps a concurrent setFriend from being
            // lost, because it sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.models.Friend friend = mFriend;
        int friendBackedSongsCountInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no friend, the id stays 0, the avatar URL and name stay null, and the count
                // text becomes "0".
                if (friend != null) {
                    friendBackedSongsCountInt0 = friend.getBackedSongsCount();
                    androidxDatabindingViewDataBindingSafeUnboxFriendUserId = friend.getUserId();
                    androidxDatabindingViewDataBindingSafeUnboxFriendAvatarUrl = friend.getAvatarUrl();
                    androidxDatabindingViewDataBindingSafeUnboxFriendName = friend.getName();
                }
                // Example: a friend with 12 backed songs shows "12".
                androidxDatabindingViewDataBindingSafeUnboxFriendBackedSongsCountJavaLangString = java.lang.String.valueOf(friendBackedSongsCountInt0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL and user id both come from the same friend in the same pass, so the loader
            // always gets a matching pair.
            com.lorvotix.joox.models.BindingAdapters.loadFanAvatar(this.avatarImage, androidxDatabindingViewDataBindingSafeUnboxFriendAvatarUrl, androidxDatabindingViewDataBindingSafeUnboxFriendUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, androidxDatabindingViewDataBindingSafeUnboxFriendName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.backedSongsView, androidxDatabindingViewDataBindingSafeUnboxFriendBackedSongsCountJavaLangString);
        }
    }

    public static FriendCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise this throws and reports the tag that
        // was found.
        if (!"layout/friend_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendCardBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: friend
        0x2L: rebind all
    flag mapping end*/
}
