/*
 * Binds the redeemable-reward screen to four variables (a reward, artist details, a toolbar
 * handler and a screen handler) and pushes their values into text views, an image loader and click
 * listeners. Each setter stores its variable, ORs one bit into mDirtyFlags and asks for a rebind.
 * Observed models report their own changes through onFieldChange, which sets the same bits.
 * executeBindings takes and clears the flags under the object lock, then updates only the view
 * groups whose bits are set. The bits are 0x1 artist details, 0x2 reward, 0x4 profile, 0x8 toolbar
 * handler, 0x10 screen handler, and 0x20 to redraw everything. Three reusable listener stubs
 * forward clicks to the handler objects.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;

public class RewardDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10–15 of the bindings array hold views found by id only; the constructor casts
        // them but leaves their tags alone, unlike slots 0–9.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.reserve_count, 12);
        sViewsWithIds.put(R.id.artist_image, 13);
        sViewsWithIds.put(R.id.reward_redeemed, 14);
        sViewsWithIds.put(R.id.progress, 15);
    }
    // views
    private final RelativeLayout rootLayout;
    public final com.lorvotix.boilerplate.views.CircleImageView artistImage;
    public final ProgressBar progress;
    public final LinearLayout rewardRedeemed;
    public final TextView reserveCount;
    public final TextView title;
    public final Toolbar toolbar;
    public final android.widget.ImageButton backButton;
    private final com.lorvotix.boilerplate.views.CircleImageView rewardImage;
    private final TextView rewardName;
    private final LinearLayout artistRow;
    private final TextView artistName;
    private final TextView artistGenres;
    private final TextView rewardInfo;
    private final TextView rewardPrice;
    public final TextView redeemReward;
    // variables
    private OnClickListenerImpl1 mArtistClickListener;
    private com.lorvotix.joox.models.Artist.Details mArtistDetails;
    private OnClickListenerImpl2 mRedeemClickListener;
    private com.lorvotix.joox.activities.RedeemableRewardActivity mHandler;
    private com.lorvotix.joox.models.Reward mReward;
    private OnClickListenerImpl mToolbarBackListener;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;

    public RewardDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching local field ids 0–2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // The array has 16 entries, slots 0–15; every index cast below must stay inside that range
        // and match the layout's view kinds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.artistImage = (com.lorvotix.boilerplate.views.CircleImageView) bindings[13];
        this.backButton = (android.widget.ImageButton) bindings[1];
        // Views in slots 0–9 are located through their tags, and each tag is cleared once the view
        // is captured.
        this.backButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardImage = (com.lorvotix.boilerplate.views.CircleImageView) bindings[2];
        this.rewardImage.setTag(null);
        this.rewardName = (TextView) bindings[3];
        this.rewardName.setTag(null);
        this.artistRow = (LinearLayout) bindings[4];
        this.artistRow.setTag(null);
        this.artistName = (TextView) bindings[5];
        this.artistName.setTag(null);
        this.artistGenres = (TextView) bindings[6];
        this.artistGenres.setTag(null);
        this.rewardInfo = (TextView) bindings[7];
        this.rewardInfo.setTag(null);
        this.rewardPrice = (TextView) bindings[8];
        this.rewardPrice.setTag(null);
        this.progress = (ProgressBar) bindings[15];
        this.redeemReward = (TextView) bindings[9];
        this.redeemReward.setTag(null);
        this.reserveCount = (TextView) bindings[12];
        this.rewardRedeemed = (LinearLayout) bindings[14];
        this.title = (TextView) bindings[11];
        this.toolbar = (Toolbar) bindings[10];
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the redraw-all bit so the first executeBindings fills every view group.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x20 alone overlaps every mask used in
                // executeBindings (0x21, 0x22, 0x28, 0x30).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because mDirtyFlags starts as all ones, this reports pending work even before the
            // first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps numeric variable ids to the typed setters, for example 48 goes to setReward. Id 43 is
     * accepted and returns true but stores nothing, and any other unknown id returns false. A
     * wrong object type for a known id fails with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 48 :
                setReward((com.lorvotix.joox.models.Reward) variable);
                break;
            case 43 :
                break;
            case 7 :
                setArtistDetails((com.lorvotix.joox.models.Artist.Details) variable);
                break;
            case 63 :
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
                break;
            case 28 :
                setHandler((com.lorvotix.joox.activities.RedeemableRewardActivity) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * The toolbar handler is not registered with updateRegistration, so only a new call to this
     * setter (bit 0x8) rebinds the back button.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
        // Observes the details object under local slot 0, so its later changes come back through
        // onFieldChange as localFieldId 0 and set bit 0x1.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * The handler is not observed; bit 0x10 rebuilds both the artist-row and redeem listeners from
     * it.
     */
    public void setHandler(com.lorvotix.joox.activities.RedeemableRewardActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setReward(com.lorvotix.joox.models.Reward Reward) {
        // Slot 1 ties reward changes to onChangeReward and bit 0x2.
        updateRegistration(1, Reward);
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for artist details, 1 for
        // reward, 2 for profile. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
            case 1 :
                return onChangeReward((com.lorvotix.joox.models.Reward) object, fieldId);
            case 2 :
                return onChangeProfile((com.lorvotix.joox.models.Profile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtistDetail(com.lorvotix.joox.models.Artist.Details ArtistDetail, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks a change to the whole object; changes to single fields return false
            // and schedule nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReward(com.lorvotix.joox.models.Reward Reward, int fieldId) {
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
    private boolean onChangeProfile(com.lorvotix.joox.models.Profile Profile, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a setter that runs during the
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so one pass sees one consistent set. The defaults (0
        // and null) are what the views receive when a source object is null.
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        int rewardPrice = 0;
        java.util.ArrayList<java.lang.String> artistDetailsGenres = null;
        android.view.View.OnClickListener artistClickListenerAndroidViewViewOnClickListenerNullmArtistClickListenerValue = null;
        java.lang.String templateInfoRewardPrice = null;
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;
        android.view.View.OnClickListener redeemClickListenerAndroidViewViewOnClickListenerNullmRedeemClickListenerValue = null;
        android.view.View.OnClickListener genericToolbarBackListenerAndroidViewViewOnClickListenerNullmToolbarBackListenerValue = null;
        java.lang.String artistDetailsGenresJavaLangString = null;
        java.lang.String artistDetailsNameJavaLangString = null;
        com.lorvotix.joox.activities.RedeemableRewardActivity handler = mHandler;
        java.lang.String rewardName = null;
        java.lang.String rewardInfo = null;
        com.lorvotix.joox.models.Reward reward = mReward;
        long rewardId = 0;
        java.lang.String rewardImageUrl = null;

        // Runs for the toolbar-handler bit or redraw-all; with a null handler the listener value
        // stays null.
        if ((dirtyFlags & 0x28L) != 0) {
            if (toolbarHandler != null) {
                // read toolbarHandler::onBackButtonTapped
                mToolbarBackListener = (mToolbarBackListener == null) ? new OnClickListenerImpl() : mToolbarBackListener;
                genericToolbarBackListenerAndroidViewViewOnClickListenerNullmToolbarBackListenerValue = mToolbarBackListener.setValue(toolbarHandler);
            }
        }
        // Mask 0x21 means artist details changed or redraw-all.
        if ((dirtyFlags & 0x21L) != 0) {



                if (artistDetails != null) {
                    // read artistDetails.name
                    artistDetailsNameJavaLangString = artistDetails.getName();
                    // read artistDetails.genres
                    artistDetailsGenres = artistDetails.getGenres();
                }


                // read TextUtils.join(", ", artistDetailsGenres)
                if (artistDetailsGenres != null) {
                    // For example, genres ["Rock", "Jazz"] become "Rock, Jazz". A null list or
                    // null details leave the genres text null.
                    artistDetailsGenresJavaLangString = android.text.TextUtils.join(", ", artistDetailsGenres);
                }
        }
        // One handler feeds two listeners, so both are rebuilt together under bit 0x10.
        if ((dirtyFlags & 0x30L) != 0) {
            if (handler != null) {
                // read handler::onArtistTapped
                mArtistClickListener = (mArtistClickListener == null) ? new OnClickListenerImpl1() : mArtistClickListener;
                artistClickListenerAndroidViewViewOnClickListenerNullmArtistClickListenerValue = mArtistClickListener.setValue(handler);
                // read handler::onRedeemClicked
                mRedeemClickListener = (mRedeemClickListener == null) ? new OnClickListenerImpl2() : mRedeemClickListener;
                redeemClickListenerAndroidViewViewOnClickListenerNullmRedeemClickListenerValue = mRedeemClickListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {


                // A null reward leaves price at 0, so the price view shows "0" rather than being
                // blanked. A price of 250 shows as "250".
                if (reward != null) {
                    // read reward.price
                    rewardPrice = reward.getPrice();
                    // read reward.additionalInfo
                    rewardInfo = reward.getAdditionalInfo();
                    // read reward.imageUrl
                    rewardImageUrl = reward.getImageUrl();
                    // read reward.name
                    rewardName = reward.getName();
                    // read reward.id
                    rewardId = reward.getId();
                }


                // read String.valueOf(reward.price)
                templateInfoRewardPrice = java.lang.String.valueOf(rewardPrice);
        }
        // View writes happen only after every value is computed, and each group reuses the mask it
        // was computed under.
        if ((dirtyFlags & 0x28L) != 0) {

            this.backButton.setOnClickListener(genericToolbarBackListenerAndroidViewViewOnClickListenerNullmToolbarBackListenerValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The loader gets both the image URL and the reward id; with a null reward these are
            // null and 0.
            com.lorvotix.joox.models.BindingAdapters.getRedeemRewardImage(this.rewardImage, rewardImageUrl, rewardId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardName, rewardName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardInfo, rewardInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardPrice, templateInfoRewardPrice);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener value removes any earlier click listener from the artist row and the
            // redeem button.
            this.artistRow.setOnClickListener(artistClickListenerAndroidViewViewOnClickListenerNullmArtistClickListenerValue);
            this.redeemReward.setOnClickListener(redeemClickListenerAndroidViewViewOnClickListenerNullmRedeemClickListenerValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Name and genres are written together under bit 0x1, from the values read in the 0x21
            // block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, artistDetailsNameJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.artistGenres, artistDetailsGenresJavaLangString);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Target activity for artist-row clicks; onClick calls it directly, so it must be set
         * before a click arrives.
         */
        private com.lorvotix.joox.activities.RedeemableRewardActivity value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.activities.RedeemableRewardActivity value) {
            this.value = value;
            // Returning null for a null target makes the caller install no listener, rather than
            // one that would call through a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onArtistTapped(arg0); 
        }
    }
    /**
     * Same pattern as the artist stub, but it forwards clicks to the handler's redeem callback.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.RedeemableRewardActivity value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.activities.RedeemableRewardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRedeemClicked(arg0); 
        }
    }
    /**
     * Back-button stub that forwards clicks to the toolbar handler; it is reused across passes
     * like the other two.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Accepts only a root whose tag names the expected layout; anything else throws a
     * RuntimeException naming the tag it found.
     */
    public static RewardDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_redeemable_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardDetailsBinding(bindingComponent, view);
    }
}
