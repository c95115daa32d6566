/*
 * Binds a single observable profile to the reward-list header, filling the rank badge text, the
 * avatar image, the points text and the rank styling of rectangle1. setProfile and whole-object
 * profile changes set bit 0x1, and invalidateAll sets 0x4. executeBindings runs its one update
 * group when either bit is set. The reward list and the empty-state text are only exposed by id
 * for outside code to drive.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;

public class RewardListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are reached by id only; slots 0–4 are found by tag and have their tags
        // cleared below.
        sViewsWithIds.put(R.id.reward_list, 5);
        sViewsWithIds.put(R.id.empty_text, 6);
    }
    // views
    public final TextView emptyText;
    private final LinearLayout rootLayout;
    private final TextView rankTitle;
    private final ImageView avatarImage;
    public final TextView pointsToArtist;
    public final LinearLayout rectangle1;
    public final com.lorvotix.boilerplate.views.CustomRecyclerView rewardList;
    // variables
    private com.lorvotix.joox.models.Profile mProfile;

    public RewardListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by setProfile through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankTitle = (TextView) bindings[3];
        this.rankTitle.setTag(null);
        this.avatarImage = (ImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.pointsToArtist = (TextView) bindings[2];
        this.pointsToArtist.setTag(null);
        this.rectangle1 = (LinearLayout) bindings[1];
        this.rectangle1.setTag(null);
        this.rewardList = (com.lorvotix.boilerplate.views.CustomRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the redraw-all bit; it falls inside the 0x5 mask that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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

    /**
     * Id 43 goes to setProfile, id 2 is accepted but stores nothing, and any other id returns
     * false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 43 :
                setProfile((com.lorvotix.joox.models.Profile) variable);
                break;
            case 2 :
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setProfile(com.lorvotix.joox.models.Profile Profile) {
        // Observing the profile in slot 0 routes its changes to onChangeProfile.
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
                return onChangeProfile((com.lorvotix.joox.models.Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.lorvotix.joox.models.Profile Profile, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (field id 0) marks the profile dirty; other field ids
            // return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueProfilePointsToArtist = null;
        com.lorvotix.joox.enums.Rank profileRank = null;
        com.lorvotix.joox.models.Profile profile = mProfile;
        int profilePointsToArtist = 0;
        long profileUserId = 0;
        java.lang.String profileRankBadgeTitle = null;
        java.lang.String profileAvatarUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null profile, the user id stays 0, the avatar URL and rank stay null, and
                // the points text becomes "0".
                if (profile != null) {
                    // read profile.userId
                    profileUserId = profile.getUserId();
                    // read profile.avatarUrl
                    profileAvatarUrl = profile.getAvatarUrl();
                    // read profile.pointsToArtist
                    profilePointsToArtist = profile.getPointsToArtist();
                    // read profile.rank
                    profileRank = profile.getRank();
                }


                // read String.valueOf(profile.pointsToArtist)
                stringValueProfilePointsToArtist = java.lang.String.valueOf(profilePointsToArtist);


                // A rank is needed to read the badge title; without one, the rank text is set to
                // null.
                if (profileRank != null) {
                    // read profile.rank.badgeTitle
                    profileRankBadgeTitle = profileRank.getBadgeTitle();
                }
        }
        // loadRank and loadFanAvatar receive the same defaults when the profile or its rank is
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankTitle, profileRankBadgeTitle);
            com.lorvotix.joox.models.BindingAdapters.loadFanAvatar(this.avatarImage, profileAvatarUrl, profileUserId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsToArtist, stringValueProfilePointsToArtist);
            com.lorvotix.joox.models.BindingAdapters.loadRank(this.rectangle1, profileRank);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Rejects any root whose tag does not name the expected layout, throwing with the tag it
     * found.
     */
    public static RewardListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/artist_reward_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardListBinding(bindingComponent, view);
    }
}
