/*
 * Binds a profile screen's views to five inputs: a toolbar click handler, a fragment handler, two
 * booleans for friendship and viewing one's own profile, and an observable Profile. From them it
 * sets texts, visibility, the activated state and click listeners. Each setter stores its input,
 * ORs one bit into the shared mDirtyFlags mask and requests a rebind. executeBindings later takes
 * and clears that mask under the object lock, and only updates views whose input bits are set.
 * invalidateAll sets bit 0x20, which every view-writing mask includes, so the first pass writes
 * all bound views.
 */
package com.lorvotix.joox.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.ProfileFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class ProfileBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because the layout has no included sub-layouts to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes 12 to 20 in the bindings array, so mapBindings can find these
     * views by id. Views in slots 0 to 11 are found by their layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.parent_scroller, 13);
        sViewsWithIds.put(R.id.stats, 14);
        sViewsWithIds.put(R.id.eventCount, 15);
        sViewsWithIds.put(R.id.friend_action_container, 16);
        sViewsWithIds.put(R.id.data_tab_layout, 17);
        sViewsWithIds.put(R.id.profile_data_pager, 18);
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.container, 20);
    }
    // views
    public final android.widget.ImageView back;
    public final android.widget.FrameLayout container;
    public final android.support.design.widget.TabLayout dataTabLayout;
    public final android.widget.TextView eventCount;
    public final android.widget.LinearLayout friendActionContainer;
    public final android.widget.TextView jooxedAmount;
    /**
     * Root layout of the bound view tree, held in slot 0.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final com.lorvotix.boilerplate.views.ToggleButton mboundView10;
    private final android.widget.ImageButton mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.ImageView mboundView9;
    public final android.widget.ImageView menu;
    public final com.lorvotix.boilerplate.views.CustomScrollview parentScroller;
    public final android.widget.TextView pointsCount;
    public final android.support.v4.view.ViewPager profileDataPager;
    public final android.widget.RelativeLayout progress;
    public final android.widget.TextView rank;
    public final android.widget.RelativeLayout stats;
    public final android.widget.TextView supporterDate;
    public final android.widget.TextView textView6;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.activities.ProfileFragment mHandler;
    private boolean mAreFriends;
    private boolean mIsMe;
    private com.lorvotix.joox.models.Profile mProfile;
    /**
     * Cached click-listener wrappers, created on first use and re-pointed at the current handler
     * by setValue on later passes, so no new listener object is made per rebind.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    private OnClickListenerImpl4 mAndroidViewViewOnCl4;
    // values
    private long mDirtyFlags = -1L;

    public ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-object slot, which setProfile uses as slot 0.
        super(bindingComponent, root, 1);
        // Collects 21 views, slots 0 to 20, from the root in one tree walk, using the tags of
        // bound views and the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        // Bound views get their tag cleared after lookup so the tag strings do not stay on the
        // views. Views found only by id keep their tags.
        this.back.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[20];
        this.dataTabLayout = (android.support.design.widget.TabLayout) bindings[17];
        this.eventCount = (android.widget.TextView) bindings[15];
        this.friendActionContainer = (android.widget.LinearLayout) bindings[16];
        this.jooxedAmount = (android.widget.TextView) bindings[8];
        this.jooxedAmount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.lorvotix.boilerplate.views.ToggleButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.menu = (android.widget.ImageView) bindings[1];
        this.menu.setTag(null);
        this.parentScroller = (com.lorvotix.boilerplate.views.CustomScrollview) bindings[13];
        this.pointsCount = (android.widget.TextView) bindings[6];
        this.pointsCount.setTag(null);
        this.profileDataPager = (android.support.v4.view.ViewPager) bindings[18];
        this.progress = (android.widget.RelativeLayout) bindings[19];
        this.rank = (android.widget.TextView) bindings[7];
        this.rank.setTag(null);
        this.stats = (android.widget.RelativeLayout) bindings[14];
        this.supporterDate = (android.widget.TextView) bindings[11];
        this.supporterDate.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[3];
        this.textView6.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[12];
        // Tags the root with this binding so later lookups on the same view can reuse it.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first binding pass, so every view gets
        // its values even if no setter is called.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the mask: 0x20 alone already matches every branch mask in
     * executeBindings, so pending single-input bits add nothing.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, from a setter, a profile change or invalidateAll, has not
     * yet been consumed by executeBindings.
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
     * Dispatches a variable by the same ids the setters pass to notifyPropertyChanged. It returns
     * false for an unknown id so the caller can tell the variable was not set. Passing a null
     * Boolean for id 4 or 32 would fail when the value is unboxed into the primitive parameter.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.activities.ProfileFragment) variable);
        }
        else if (4 == variableId) {
            setAreFriends((Boolean) variable);
        }
        else if (32 == variableId) {
            setIsMe((Boolean) variable);
        }
        else if (43 == variableId) {
            setProfile((com.lorvotix.joox.models.Profile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify property listeners, then request the rebind that will read the stored value.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setHandler(com.lorvotix.joox.activities.ProfileFragment handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setAreFriends(boolean areFriends) {
        this.mAreFriends = areFriends;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setIsMe(boolean isMe) {
        this.mIsMe = isMe;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Registers the profile in observed slot 0 before storing it, so its later change
     * notifications arrive in onFieldChange. Passing a new profile replaces the registration of
     * the old one.
     */
    public void setProfile(com.lorvotix.joox.models.Profile profile) {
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
    /**
     * Only field id 0 marks the profile dirty and returns true to trigger a rebind. Notifications
     * for any other field id are ignored, so the views are not updated for them.
     */
    private boolean onChangeProfile(com.lorvotix.joox.models.Profile Profile, int fieldId) {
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
        // Takes and clears the mask in one locked step. A setter that runs while this pass is
        // writing views sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileRankBadgeTitle = null;
        android.view.View.OnClickListener toolbarHandlerOnBackButtonTapped = null;
        double profileSupportMoneyCount = 0;
        long profileUserId = 0;
        int isMeGONEVISIBLE = 0;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        java.lang.String profileUsername = null;
        android.view.View.OnClickListener handlerOnNewMessageTapped = null;
        android.view.View.OnClickListener handlerRemoveFriend = null;
        java.lang.String jooxedAmountText = null;
        long profileCreateUnixDateTimestampInSeconds = 0;
        java.lang.String supporterSinceText = null;
        int isMeVISIBLEGONE = 0;
        java.lang.String areFriendsRemoveFriendAddFriend = null;
        java.lang.String profileAvatarUrl = null;
        android.view.View.OnClickListener handlerAddFriend = null;
        android.view.View.OnClickListener areFriendsHandlerRemoveFriendHandlerAddFriend = null;
        android.view.View.OnClickListener toolbarHandlerOnMenuButtonTapped = null;
        com.lorvotix.joox.activities.ProfileFragment handler = mHandler;
        int profilePointsCount = 0;
        boolean areFriends = mAreFriends;
        boolean isMe = mIsMe;
        com.lorvotix.joox.enums.Rank profileRank = null;
        com.lorvotix.joox.models.Profile profile = mProfile;
        java.lang.String stringValueOfPointsCount = null;

        // Mask 0x22 means the toolbar handler changed or everything was invalidated. With a null
        // handler both listeners stay null, and clearing the click listeners below removes them.
        if ((dirtyFlags & 0x22L) != 0) {

                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    toolbarHandlerOnBackButtonTapped = ((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler);
                    // read toolbarHandler::onMenuButtonTapped
                    toolbarHandlerOnMenuButtonTapped = ((mAndroidViewViewOnCl4 == null) ? (mAndroidViewViewOnCl4 = new OnClickListenerImpl4()) : mAndroidViewViewOnCl4).setValue(toolbarHandler);
                }
        }
        // Mask 0x24 reacts to a new fragment handler or full invalidation. Only the new-message
        // listener depends on it here; the friend listeners are rebuilt further down.
        if ((dirtyFlags & 0x24L) != 0) {

                if (handler != null) {
                    // read handler::onNewMessageTapped
                    handlerOnNewMessageTapped = ((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(handler);
                }
        }
        // Mask 0x2c covers areFriends, the handler and invalidation, the inputs that pick the
        // friend-toggle listener. Setting 0x2000 or 0x1000 tells the block further down which of
        // the two handler listeners to build.
        if ((dirtyFlags & 0x2cL) != 0) {
                if ((dirtyFlags & 0x28L) != 0) {
                    if (areFriends) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // areFriends decides which of the friend listeners is built below
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (areFriends) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Only an areFriends change or invalidation, mask 0x28, reloads the label. A
                // handler-only change leaves the toggle's text alone.
                if ((dirtyFlags & 0x28L) != 0) {
                    // read areFriends ? @string/remove_friend : @string/add_friend
                    areFriendsRemoveFriendAddFriend = ((areFriends) ? (mboundView10.getResources().getString(R.string.remove_friend)) : (mboundView10.getResources().getString(R.string.add_friend)));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // The visibility pair is always opposite: isMe true gives GONE for back and the
                // message button and VISIBLE for menu. isMe false gives the reverse.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (isMe) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                    }
                }

                // read isMe ? View.GONE : View.VISIBLE
                isMeGONEVISIBLE = ((isMe) ? (View.GONE) : (View.VISIBLE));
                // read isMe ? View.VISIBLE : View.GONE
                isMeVISIBLEGONE = ((isMe) ? (View.VISIBLE) : (View.GONE));
        }
        // When profile is null the defaults stand, so the amount reads "jooxd $0.0" and points
        // read "0". The rank title stays null, and the year is computed from a zero timestamp.
        if ((dirtyFlags & 0x21L) != 0) {

                if (profile != null) {
                    // read profile.supportMoneyCount
                    profileSupportMoneyCount = profile.getSupportMoneyCount();
                    // read profile.userId
                    profileUserId = profile.getUserId();
                    // read profile.username
                    profileUsername = profile.getUsername();
                    // read profile.createUnixDateTimestampInSeconds
                    profileCreateUnixDateTimestampInSeconds = profile.getCreateUnixDateTimestampInSeconds();
                    // read profile.avatarUrl
                    profileAvatarUrl = profile.getAvatarUrl();
                    // read profile.pointsCount
                    profilePointsCount = profile.getPointsCount();
                    // read profile.rank
                    profileRank = profile.getRank();
                }

                // read ("jooxd $") + (profileSupportMoneyCount)
                jooxedAmountText = ("jooxd $") + (profileSupportMoneyCount);
                // read DateUtil.getYear(profile.createUnixDateTimestampInSeconds)
                java.lang.String profileCreateYear = com.lorvotix.joox.utilities.DateUtil.getYear(profileCreateUnixDateTimestampInSeconds);
                // read String.valueOf(profile.pointsCount)
                stringValueOfPointsCount = java.lang.String.valueOf(profilePointsCount);
                // The badge title is read only when a rank exists; otherwise the rank text is set
                // to null.
                if (profileRank != null) {
                    // read profile.rank.badgeTitle
                    profileRankBadgeTitle = profileRank.getBadgeTitle();
                }
                // read ("Supporter since ") + (DateUtil.getYear(profile.createUnixDateTimestampInSeconds))
                supporterSinceText = ("Supporter since ") + (profileCreateYear);
        }
        // Bits 0x2000 and 0x1000 were set above from areFriends, so only the listener that will be
        // used is built. For example, setAreFriends(true) gives dirty 0x8 and then 0x2000, which
        // builds the removeFriend wrapper.
        if ((dirtyFlags & 0x3000L) != 0) {

                if ((dirtyFlags & 0x2000L) != 0 && handler != null) {
                    // read handler::removeFriend
                    handlerRemoveFriend = ((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(handler);
                }
                if ((dirtyFlags & 0x1000L) != 0 && handler != null) {
                    // read handler::addFriend
                    handlerAddFriend = ((mAndroidViewViewOnCl3 == null) ? (mAndroidViewViewOnCl3 = new OnClickListenerImpl3()) : mAndroidViewViewOnCl3).setValue(handler);
                }
        }
        // The selection runs under the same mask that set 0x2000/0x1000, so the chosen local has
        // just been built. It is null when the handler is null.
        if ((dirtyFlags & 0x2cL) != 0) {

                // read areFriends ? handler::removeFriend : handler::addFriend
                areFriendsHandlerRemoveFriendHandlerAddFriend = ((areFriends) ? (handlerRemoveFriend) : (handlerAddFriend));
        }
        // Visibility is written only when isMe changed or everything was invalidated, so a profile
        // update never changes which toolbar buttons are shown.
        if ((dirtyFlags & 0x30L) != 0) {

            this.back.setVisibility(isMeGONEVISIBLE);
            this.mboundView4.setVisibility(isMeGONEVISIBLE);
            this.menu.setVisibility(isMeVISIBLEGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.back.setOnClickListener(toolbarHandlerOnBackButtonTapped);
            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTapped);
        }
        // All profile-driven texts and images are written together, so a profile change refreshes
        // every one of them even when only one field differs.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.jooxedAmount, jooxedAmountText);
            // Rank badge and avatar go through shared binding adapters; the avatar call also gets
            // the user id along with the URL.
            com.lorvotix.joox.models.BindingAdapters.loadRank(this.mboundView5, profileRank);
            com.lorvotix.joox.models.BindingAdapters.loadFanAvatar(this.mboundView9, profileAvatarUrl, profileUserId);
            TextViewBindingAdapter.setText(this.pointsCount, stringValueOfPointsCount);
            TextViewBindingAdapter.setText(this.rank, profileRankBadgeTitle);
            TextViewBindingAdapter.setText(this.supporterDate, supporterSinceText);
            TextViewBindingAdapter.setText(this.textView6, profileUsername);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Re-set whenever areFriends or the handler changes, so the toggle never keeps a
            // listener bound to an old handler or the wrong action.
            this.mboundView10.setOnClickListener(areFriendsHandlerRemoveFriendHandlerAddFriend);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // setActivated only exists from API level 11, so older platforms get the label change
            // without the activated state.
            if(getBuildSdkInt() >= 11) {
                this.mboundView10.setActivated(areFriends);
            }
            TextViewBindingAdapter.setText(this.mboundView10, areFriendsRemoveFriendAddFriend);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Gets null when the handler is null, which leaves the message button without a click
            // listener.
            this.mboundView4.setOnClickListener(handlerOnNewMessageTapped);
        }
    }
    /**
     * Accepts only a root whose tag is the expected layout tag string and throws otherwise, so a
     * view inflated from another layout cannot be bound to this class.
     */
    public static ProfileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/profile_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileBinding(bindingComponent, view);
    }
    /**
     * Forwards back-button clicks to the toolbar handler. setValue returns null for a null
     * handler, so a view never holds a listener whose target is null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ToolbarClickListener value;
        public OnClickListenerImpl setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
              this.value.onBackButtonTapped(arg0); 
        }
    }
    /**
     * Forwards clicks on the message button to the fragment's onNewMessageTapped, passing the
     * clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ProfileFragment value;
        public OnClickListenerImpl1 setValue(ProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
              this.value.onNewMessageTapped(arg0); 
        }
    }
    /**
     * Forwards toggle clicks to the fragment's removeFriend; it is attached only while areFriends
     * is true.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ProfileFragment value;
        public OnClickListenerImpl2 setValue(ProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
              this.value.removeFriend(arg0); 
        }
    }
    /**
     * Forwards toggle clicks to the fragment's addFriend; it is attached only while areFriends is
     * false.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ProfileFragment value;
        public OnClickListenerImpl3 setValue(ProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
              this.value.addFriend(arg0); 
        }
    }
    /**
     * Forwards menu-button clicks to the toolbar handler; the menu is visible only when isMe is
     * true.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ToolbarClickListener value;
        public OnClickListenerImpl4 setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
              this.value.onMenuButtonTapped(arg0); 
        }
    }
}
