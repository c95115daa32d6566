/*
 * Binds the navigation drawer to a Profile and to the NavigationDrawerFragment that hosts it. The
 * profile supplies the avatar, user name and unread message count. The fragment supplies one click
 * listener shared by the entries and, through its activity's local class name, which entry is
 * shown as selected. Setters and profile change notifications set bits in mDirtyFlags;
 * executeBindings reads and clears them under the lock and updates only the views tied to the
 * changed bits. A change of profile field 66 alone refreshes only the unread counter, not the
 * avatar or name.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.NavigationDrawerFragment;
import com.lorvotix.joox.models.Profile;

public class FragmentNavigationDrawerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // blurred_profile_image is found by id and lands in slot 12; every other bound view comes
        // from a binding tag.
        sViewsWithIds.put(R.id.blurred_profile_image, 12);
    }
    // views
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout artists;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView blurredProfileImage;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout events;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout messages;
    public final android.widget.TextView messagesCount;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout songs;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout venues;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout myProfile;
    public final android.widget.ImageView profileImage;
    public final android.widget.TextView profileName;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout rewards;
    public final com.lorvotix.boilerplate.views.SelectableLinearLayout logout;

    // variables
    private Profile mProfile;
    private NavigationDrawerFragment mDrawer;

    public FragmentNavigationDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, which setProfile fills as slot 0.
        super(bindingComponent, root, 1);
        // Thirteen slots: 0 to 11 are tagged views whose tags are cleared after assignment, and 12
        // is the id-mapped image.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.artists = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[3];
        this.artists.setTag(null);
        this.blurredProfileImage = (android.widget.ImageView) bindings[12];
        this.events = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[4];
        this.events.setTag(null);
        this.logout = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[11];
        this.logout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.messages = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[6];
        this.messages.setTag(null);
        this.messagesCount = (android.widget.TextView) bindings[7];
        this.messagesCount.setTag(null);
        this.myProfile = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[9];
        this.myProfile.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.profileName = (android.widget.TextView) bindings[2];
        this.profileName.setTag(null);
        this.rewards = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[8];
        this.rewards.setTag(null);
        this.songs = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[5];
        this.songs.setTag(null);
        this.venues = (com.lorvotix.boilerplate.views.SelectableLinearLayout) bindings[10];
        this.venues.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with the full-refresh bit 0x10, which every input
        // mask in executeBindings contains.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Returns false only for ids this layout does not know; id 36 is taken without storing
        // anything.
        if (43 == variableId) {
            setProfile((Profile) variable);
        }
        else if (36 == variableId) {
            // accepted, but not bound in this layout
        }
        else if (12 == variableId) {
            setDrawer((NavigationDrawerFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(Profile Profile) {
        // Observing the profile lets onFieldChange react to its change notifications in slot 0.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setDrawer(NavigationDrawerFragment Drawer) {
        // The drawer is not observed, so its listener and selection state refresh only when
        // setDrawer is called again or everything is invalidated.
        this.mDrawer = Drawer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Returns whatever was last passed to setProfile, which may be null.
     */
    public Profile getProfile() {
        return mProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(Profile Profile, int fieldId) {
        // Field id 0 marks the whole profile dirty. Id 66 sets only 0x8, which refreshes just the
        // unread counter. Other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
            case 66: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long profileUserId = 0;
        boolean localClassNameActivitiesEventListActivity = false;
        java.lang.String profileUsername = null;
        boolean localClassNameActivitiesArtistListActivity = false;
        java.lang.String profileAvatarUrl = null;
        boolean profileUnreadMessageCount = false;
        java.lang.String profileUnreadMessageCountJavaLangString = null;
        boolean localClassNameActivitiesRewardsListActivity = false;
        boolean localClassNameActivitiesVenueListActivity = false;
        boolean localClassNameActivitiesMessagesActivity = false;
        android.app.Activity drawerActivity = null;
        boolean localClassNameActivitiesProfileActivity = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass queue a new pass rather
            // than vanish.
            mDirtyFlags = 0;
        }
        java.lang.String localClassName = null;
        boolean localClassNameActivitiesSongListActivity = false;
        com.lorvotix.joox.models.Profile profile = mProfile;
        View.OnClickListener navigationClickListenerDrawerOnNavigationItemTapped = null;
        int profileUnreadMessageCountInt0 = 0;
        int profileUnreadMessageCountInt0ITEMLayoutGONEViewV = 0;
        com.lorvotix.joox.fragments.NavigationDrawerFragment drawer = mDrawer;

        // 0x12 is drawer or full refresh; the profile plays no part in the listeners or the
        // selection state.
        if ((dirtyFlags & 0x12L) != 0) {

                if (drawer != null) {
                    drawerActivity = drawer.getActivity();
                    navigationClickListenerDrawerOnNavigationItemTapped = drawer.onNavigationItemTapped();
                }

                if (drawerActivity != null) {
                    // getLocalClassName gives the activity class name without the app package
                    // prefix, which is why the comparisons below begin at "activities.".
                    localClassName = drawerActivity.getLocalClassName();
                }

                // the entry of the current screen is shown as selected
                if(localClassName != null) {
                    // At most one of these flags can be true, since each compares the same name
                    // with a different string. With no fragment or activity they all stay false
                    // and no entry is selected.
                    localClassNameActivitiesProfileActivity = localClassName.equals("activities.ProfileActivity");
                    localClassNameActivitiesArtistListActivity = localClassName.equals("activities.ArtistListActivity");
                    localClassNameActivitiesMessagesActivity = localClassName.equals("activities.MessagesActivity");
                    localClassNameActivitiesRewardsListActivity = localClassName.equals("activities.RewardsListActivity");
                    localClassNameActivitiesSongListActivity = localClassName.equals("activities.SongListActivity");
                    localClassNameActivitiesVenueListActivity = localClassName.equals("activities.VenueListActivity");
                    localClassNameActivitiesEventListActivity = localClassName.equals("activities.EventListActivity");
                }
        }
        // 0x19 is profile, profile field 66 or full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

                // User id, name and avatar are re-read only when the whole profile changed or
                // everything is refreshed, not on a field-66 change alone.
                if ((dirtyFlags & 0x11L) != 0 && profile != null) {
                    profileUserId = profile.getUserId();
                    profileUsername = profile.getUsername();
                    profileAvatarUrl = profile.getAvatarUrl();
                }
                if (profile != null) {
                    profileUnreadMessageCountInt0 = profile.getUnreadMessageCount();
                }
                // A null profile counts as zero unread messages, so the text becomes "0" and the
                // counter is hidden.
                profileUnreadMessageCountJavaLangString = java.lang.String.valueOf(profileUnreadMessageCountInt0);

                profileUnreadMessageCount = (profileUnreadMessageCountInt0 > 0);
            if((dirtyFlags & 0x19L) != 0) {
                if(profileUnreadMessageCount) {
                        // Bits 0x20 and 0x40 record which visibility branch was taken; they live
                        // only in the local copy and are not written back to mDirtyFlags.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // the counter is only shown while there are unread messages
                profileUnreadMessageCountInt0ITEMLayoutGONEViewV = (profileUnreadMessageCount) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Every entry shares the one listener from onNavigationItemTapped. logout gets the
            // listener but never a selected state.
            this.artists.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.artists.setSelected(localClassNameActivitiesArtistListActivity);
            this.events.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.events.setSelected(localClassNameActivitiesEventListActivity);
            this.logout.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.messages.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.messages.setSelected(localClassNameActivitiesMessagesActivity);
            this.myProfile.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.myProfile.setSelected(localClassNameActivitiesProfileActivity);
            this.rewards.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.rewards.setSelected(localClassNameActivitiesRewardsListActivity);
            this.songs.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.songs.setSelected(localClassNameActivitiesSongListActivity);
            this.venues.setOnClickListener(navigationClickListenerDrawerOnNavigationItemTapped);
            this.venues.setSelected(localClassNameActivitiesVenueListActivity);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: three unread messages show "3" and VISIBLE; zero shows "0", but the view is
            // GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messagesCount, profileUnreadMessageCountJavaLangString);
            this.messagesCount.setVisibility(profileUnreadMessageCountInt0ITEMLayoutGONEViewV);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Receives a null URL and user id 0 when the profile is null; what appears then is up
            // to loadFanAvatar.
            com.lorvotix.joox.models.BindingAdapters.loadFanAvatar(this.profileImage, profileAvatarUrl, profileUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, profileUsername);
        }
    }

    public static FragmentNavigationDrawerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout. Any other tag, or none, throws with the tag
        // actually found.
        if (!"layout/fragment_navigation_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNavigationDrawerBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: profile
        0x2L: drawer
        0x8L: profile field 66
        0x10L: rebind all
    flag mapping end*/
}
