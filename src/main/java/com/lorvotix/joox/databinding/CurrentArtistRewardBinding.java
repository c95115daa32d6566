/*
 * Binds a drawer screen that shows a profile's rank title, avatar, point count and rank
 * background, hides or shows an empty-state label from a rewards adapter's item count, and routes
 * menu taps to a toolbar handler. Each setter stores its variable, sets one bit in mDirtyFlags
 * (profile 0x1, adapter 0x2, toolbar handler 0x4) and requests a rebind. executeBindings takes and
 * clears those bits, then recomputes and applies only the groups whose bits are set. The profile
 * is watched in observable slot 0, so a change reported by it sets 0x1 again through
 * onFieldChange. An included media controller binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

public class CurrentArtistRewardBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 slots match the 14 bound views; setIncludes(1, ...) says the view at slot 1
        // (mboundView1) contains the music_controller layout, whose binding is stored in slot 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
            new String[] {"music_controller"},
            new int[] {8},
            new int[] { com.lorvotix.joox.R.layout.music_controller});
        // Views that have an ID but no binding expression take slots 9 to 13, after the tagged
        // views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvotix.joox.R.id.toolbar, 9);
        sViewsWithIds.put(com.lorvotix.joox.R.id.title, 10);
        sViewsWithIds.put(com.lorvotix.joox.R.id.reward_list, 11);
        sViewsWithIds.put(com.lorvotix.joox.R.id.container, 12);
        sViewsWithIds.put(com.lorvotix.joox.R.id.drawer_container, 13);
    }
    // views
    public final android.widget.TextView RankName;
    public final android.widget.ImageView avatarUrl;
    public final android.widget.FrameLayout container;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    public final android.widget.TextView emptyText;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included music_controller layout, read from slot 8; it is driven from this
     * class's invalidateAll, hasPendingBindings and executeBindings.
     */
    private final com.lorvotix.joox.databinding.MediaControllerBinding mboundView11;
    public final android.widget.ImageView menu;
    public final android.widget.TextView pointsToArtist;
    public final android.widget.LinearLayout rectangle1;
    public final android.support.v7.widget.RecyclerView rewardList;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.adapters.RewardsListAdapter mArtistrewardsAdapter;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.models.Profile mProfile;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flags
    private long mDirtyFlags = -1L;

    public CurrentArtistRewardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, which setProfile uses for the profile.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree under root and fills a 14-entry array by tag and by the
        // ID table above; the casts below rely on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.RankName = (android.widget.TextView) bindings[5];
        // Tags are cleared only on views that carry expressions; views reached only by ID, such as
        // container, rewardList and toolbar, are left as they are.
        this.RankName.setTag(null);
        this.avatarUrl = (android.widget.ImageView) bindings[6];
        this.avatarUrl.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[12];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[13];
        this.emptyText = (android.widget.TextView) bindings[7];
        this.emptyText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lorvotix.joox.databinding.MediaControllerBinding) bindings[8];
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.pointsToArtist = (android.widget.TextView) bindings[4];
        this.pointsToArtist.setTag(null);
        this.rectangle1 = (android.widget.LinearLayout) bindings[3];
        this.rectangle1.setTag(null);
        this.rewardList = (android.support.v7.widget.RecyclerView) bindings[11];
        this.title = (android.widget.TextView) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[9];
        setRootTag(root);
        // The first executeBindings must fill every view, so the constructor marks everything
        // dirty.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set by no setter, but the masks 0xa, 0xc and 0x9 each contain it, so this
                // single bit makes every group refresh. Plain assignment is enough because it
                // covers all groups.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too; otherwise its own bindings would not rerun on a full
        // refresh.
        mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for pending
        // bindings waits for the media controller as well.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 8, 63 and 43 go to the typed setters. A value of the wrong type fails at the
            // cast with ClassCastException, and any other id returns false without changing state.
            if (8 == variableId) {
                setArtistrewardsAdapter((com.lorvotix.joox.adapters.RewardsListAdapter) variable);
            }
            else if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else if (43 == variableId) {
                setProfile((com.lorvotix.joox.models.Profile) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setArtistrewardsAdapter(com.lorvotix.joox.adapters.RewardsListAdapter ArtistrewardsAdapter) {
        this.mArtistrewardsAdapter = ArtistrewardsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The adapter is not observed; a change in its item count shows only after this setter or
        // invalidateAll runs again.
        notifyPropertyChanged(8);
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
    public void setProfile(com.lorvotix.joox.models.Profile Profile) {
        // Moves observer slot 0 from the previous profile to the new one, so later notifications
        // from it reach onFieldChange with localFieldId 0.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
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
                // Slot 0 is the only observed slot, so every other localFieldId falls through to
                // false.
                return onChangeProfile((com.lorvotix.joox.models.Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.lorvotix.joox.models.Profile Profile, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the profile dirty and returns true, which lets the base class
            // schedule a rebind; any other field id returns false and triggers nothing.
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
        // Flags are read and cleared under the lock, so bits set by a setter during this pass stay
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int artistrewardsAdapterItemCount = 0;
        java.lang.String profileAvatarUrl = null;
        java.lang.String profilePointsToArtistStr = null;
        java.lang.String profileRankBadgeTitle = null;
        com.lorvotix.joox.adapters.RewardsListAdapter artistrewardsAdapter = mArtistrewardsAdapter;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        long profileUserIdLong = 0;
        int profilePointsToArtistInt = 0;
        boolean artistrewardsAdapterItemCountInt0 = false;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        com.lorvotix.joox.models.Profile profile = mProfile;
        com.lorvotix.joox.enums.Rank profileRank = null;
        int artistrewardsAdapterItemCountInt0ViewVISIBLEViewGONE = 0;
        java.lang.String profilePointsToArtistStr1 = null;

        // 0xa means the adapter bit 0x2 or the full-refresh bit 0x8. A null adapter keeps the
        // count at 0, so for example a null or empty adapter gives VISIBLE and an adapter with 3
        // items gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                if (artistrewardsAdapter != null) {
                    // read artistrewardsAdapter.itemCount
                    artistrewardsAdapterItemCount = artistrewardsAdapter.getItemCount();
                }


                // read artistrewardsAdapter.itemCount == 0
                artistrewardsAdapterItemCountInt0 = (artistrewardsAdapterItemCount == 0);
            if((dirtyFlags & 0xaL) != 0) {
                if(artistrewardsAdapterItemCountInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read artistrewardsAdapter.itemCount == 0 ? View.VISIBLE : View.GONE
                artistrewardsAdapterItemCountInt0ViewVISIBLEViewGONE = (artistrewardsAdapterItemCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0xc means the toolbar handler bit 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                // One listener object is created the first time and reused after that. With a null
                // handler the local stays null, and the menu's click listener is cleared further
                // down.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler));
                }
        }
        // 0x9 means the profile bit 0x1 or 0x8.
        if ((dirtyFlags & 0x9L) != 0) {


                // With a null profile the defaults remain: user id 0, null avatar URL, 0 points
                // and null rank. The point text then becomes "0".
                if (profile != null) {
                    // read profile.userId
                    profileUserIdLong = profile.getUserId();
                    // read profile.avatarUrl
                    profileAvatarUrl = profile.getAvatarUrl();
                    // read profile.pointsToArtist
                    profilePointsToArtistInt = profile.getPointsToArtist();
                    // read profile.rank
                    profileRank = profile.getRank();
                }


                // read String.valueOf(profile.pointsToArtist)
                profilePointsToArtistStr1 = java.lang.String.valueOf(profilePointsToArtistInt);


                // A null rank leaves the badge title null, and the rank name text is set to null.
                if (profileRank != null) {
                    // read profile.rank.badgeTitle
                    profileRankBadgeTitle = profileRank.getBadgeTitle();
                }


                // read String.valueOf(profile.pointsToArtist) != null ? String.valueOf(profile.pointsToArtist) : ""
                profilePointsToArtistStr = ((profilePointsToArtistStr1) != (null)) ? (profilePointsToArtistStr1) : ("");
        }
        // Values are all computed before any view is touched, and the same masks decide which
        // views are written.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.RankName, profileRankBadgeTitle);
            // loadFanAvatar is given both the avatar URL and the user id, and loadRank is given
            // the rank object itself rather than its title.
            com.lorvotix.joox.models.BindingAdapters.loadFanAvatar(this.avatarUrl, profileAvatarUrl, profileUserIdLong);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsToArtist, profilePointsToArtistStr);
            com.lorvotix.joox.models.BindingAdapters.loadRank(this.rectangle1, profileRank);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // emptyText is VISIBLE when the count is 0 and GONE for any positive count.
            this.emptyText.setVisibility(artistrewardsAdapterItemCountInt0ViewVISIBLEViewGONE);
        }
        // This passes null when no toolbar handler is set, which removes any earlier listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.menu.setOnClickListener(androidViewViewOnCl);
        }
        // The include's bindings run after this binding's own bindings on every pass, whether or
        // not it has pending work.
        mboundView11.executePendingBindings();
    }
    /**
     * The root view must carry the layout's tag; any other tag, null included, throws before a
     * binding is built.
     */
    public static CurrentArtistRewardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_artist_rewards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CurrentArtistRewardBinding(bindingComponent, view);
    }
    /**
     * Click adapter that holds a toolbar handler and forwards each menu tap to onMenuButtonTapped.
     * setValue returns null for a null handler so the caller installs no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuButtonTapped(arg0);
        }
    }
}
