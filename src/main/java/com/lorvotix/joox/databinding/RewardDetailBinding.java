/*
 * Binds a reward-detail screen to its models, click handlers and visibility rules. Each setter
 * stores a value, sets a bit in a shared dirty mask under the object lock and asks for a rebind.
 * Observed models report changes through onFieldChange, which sets the same bits. When the
 * framework runs executeBindings, it takes and clears the mask, then refreshes only the views
 * whose bits were set. The promotion's event type and counts decide which containers are shown,
 * and four small listener classes forward clicks to whichever handler is currently set.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.models.Reward;
import com.lorvotix.joox.utilities.DateUtil;

/**
 * The dirty mask is read and written only inside synchronized(this) blocks, so setters called from
 * other threads never lose bits that executeBindings is about to clear.
 */
@SuppressWarnings("unchecked")
public class RewardDetailBinding extends ViewDataBinding {
    
    /**
     * A null value means the layout maps no included sub-layouts into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array, for views that have an id but no
     * bound expression.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 31 are filled by id lookup, while slots 0 to 14 are the views that carry
        // expressions and are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reward_redemption, 15);
        sViewsWithIds.put(R.id.contest_status, 16);
        sViewsWithIds.put(R.id.redemption_method, 17);
        sViewsWithIds.put(R.id.reward_event_button, 18);
        sViewsWithIds.put(R.id.reward_progress, 19);
        sViewsWithIds.put(R.id.reward_invite_friends, 20);
        sViewsWithIds.put(R.id.reward_button_textt, 21);
        sViewsWithIds.put(R.id.reward_progresss, 22);
        sViewsWithIds.put(R.id.promote_event_button, 23);
        sViewsWithIds.put(R.id.promote_button_text, 24);
        sViewsWithIds.put(R.id.promote_progress, 25);
        sViewsWithIds.put(R.id.invite_friends, 26);
        sViewsWithIds.put(R.id.invite_button_text, 27);
        sViewsWithIds.put(R.id.invite_progress, 28);
        sViewsWithIds.put(R.id.check_in_button, 29);
        sViewsWithIds.put(R.id.reward_complete, 30);
        sViewsWithIds.put(R.id.status, 31);
    }
    // views
    public final android.widget.LinearLayout allRewardsContainer;
    public final android.widget.Button checkInButton;
    public final android.widget.TextView contestStatus;
    public final android.widget.TextView eventDate;
    public final android.widget.TextView eventLocation;
    public final android.widget.LinearLayout eventTypePromoteContainer;
    public final android.widget.TextView inviteButtonText;
    public final android.widget.RelativeLayout inviteFriends;
    public final android.widget.LinearLayout inviteFriendsContainer;
    public final android.widget.TextView inviteProgress;
    /**
     * The mboundView fields are bound views that have no id in the layout, so they stay private
     * and are reached only through these references.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.LinearLayout mboundView14;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView promoteButtonText;
    public final android.widget.RelativeLayout promoteEventButton;
    public final android.widget.LinearLayout promoteEventContainer;
    public final android.widget.TextView promoteProgress;
    public final android.widget.TextView redemptionMethod;
    public final android.widget.TextView rewardButtonText;
    public final android.widget.TextView rewardButtonTextt;
    public final android.widget.LinearLayout rewardComplete;
    public final android.widget.RelativeLayout rewardEventButton;
    public final android.widget.LinearLayout rewardFriendsContainer;
    public final android.widget.RelativeLayout rewardInviteFriends;
    public final android.widget.TextView rewardProgress;
    public final android.widget.TextView rewardProgresss;
    public final android.widget.ScrollView rewardRedemption;
    public final android.widget.LinearLayout rewardsContainer;
    public final android.widget.TextView status;
    // variables
    private Artist.Details mArtistDetails;
    private Event.Details mEventDetails;
    private Reward mReward;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.fragments.RewardDetailFragment mHandler;
    // listeners
    private RewardDetailBinding.OnClickListenerImpl mToolbarBackClickListener;
    /**
     * Each listener is created on first need and then reused across rebinds, with only its target
     * replaced through setValue.
     */
    private RewardDetailBinding.OnClickListenerImpl2 mPromoteClickListener;
    private RewardDetailBinding.OnClickListenerImpl3 mShareClickListener;
    private RewardDetailBinding.OnClickListenerImpl1 mArtistRewardsClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passing 4 to the superclass reserves observer slots 0 to 3, which match the local ids used
     * in updateRegistration and onFieldChange: artist details, event details, promotion and
     * reward.
     */
    public RewardDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        // Collects 32 views into one array indexed by slot, so each later cast depends on the
        // layout placing the right view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.allRewardsContainer = (android.widget.LinearLayout) bindings[7];
        // Clearing the tag removes the binding marker once the view is captured, and is done only
        // for views filled from tagged slots 0 to 14.
        this.allRewardsContainer.setTag(null);
        this.checkInButton = (android.widget.Button) bindings[29];
        this.contestStatus = (android.widget.TextView) bindings[16];
        this.eventDate = (android.widget.TextView) bindings[5];
        this.eventDate.setTag(null);
        this.eventLocation = (android.widget.TextView) bindings[6];
        this.eventLocation.setTag(null);
        this.eventTypePromoteContainer = (android.widget.LinearLayout) bindings[11];
        this.eventTypePromoteContainer.setTag(null);
        this.inviteButtonText = (android.widget.TextView) bindings[27];
        this.inviteFriends = (android.widget.RelativeLayout) bindings[26];
        this.inviteFriendsContainer = (android.widget.LinearLayout) bindings[13];
        this.inviteFriendsContainer.setTag(null);
        this.inviteProgress = (android.widget.TextView) bindings[28];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.promoteButtonText = (android.widget.TextView) bindings[24];
        this.promoteEventButton = (android.widget.RelativeLayout) bindings[23];
        this.promoteEventContainer = (android.widget.LinearLayout) bindings[12];
        this.promoteEventContainer.setTag(null);
        this.promoteProgress = (android.widget.TextView) bindings[25];
        this.redemptionMethod = (android.widget.TextView) bindings[17];
        this.rewardButtonText = (android.widget.TextView) bindings[9];
        this.rewardButtonText.setTag(null);
        this.rewardButtonTextt = (android.widget.TextView) bindings[21];
        this.rewardComplete = (android.widget.LinearLayout) bindings[30];
        this.rewardEventButton = (android.widget.RelativeLayout) bindings[18];
        this.rewardFriendsContainer = (android.widget.LinearLayout) bindings[10];
        this.rewardFriendsContainer.setTag(null);
        this.rewardInviteFriends = (android.widget.RelativeLayout) bindings[20];
        this.rewardProgress = (android.widget.TextView) bindings[19];
        this.rewardProgresss = (android.widget.TextView) bindings[22];
        this.rewardRedemption = (android.widget.ScrollView) bindings[15];
        this.rewardsContainer = (android.widget.LinearLayout) bindings[8];
        this.rewardsContainer.setTag(null);
        this.status = (android.widget.TextView) bindings[31];
        // Tags the root so that a later bind call on the same view can find this binding instead
        // of building a new one.
        setRootTag(root);
        // Schedules a first full pass, so every view is filled even before any variable is set.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 artist details, 0x2 event details, 0x4 promotion, 0x8 reward,
     * 0x10 toolbar handler, 0x40 fragment handler and 0x80 everything. Each block in
     * executeBindings tests its own bit together with 0x80.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x80 already selects every block
                // in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting to be applied, including right after
     * construction or after any setter call.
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
     * Dispatches by numeric variable id and returns false for ids this layout does not use, so a
     * caller can tell whether the value was taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 3 is accepted and reported as set, but nothing is stored and no rebind is
            // requested.
            case 3 :
                break;
            case 7 :
                setArtistDetails((Artist.Details) variable);
                break;
            case 16 :
                setEventDetails((Event.Details) variable);
                break;
            case 28 :
                setHandler((com.lorvotix.joox.fragments.RewardDetailFragment) variable);
                break;
            case 48 :
                setReward((Reward) variable);
                break;
            case 63 :
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is not observed, so only the assignment triggers a refresh, and that refresh
     * happens through the 0x90 block that rebuilds the back-button listener.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 63 changed, separate from the internal
        // rebind.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setArtistDetails(Artist.Details ArtistDetails) {
        // Registers an observer in slot 0 before storing the value, so later property changes on
        // the details arrive in onFieldChange. Passing null drops the old registration.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEventDetails(Event.Details EventDetails) {
        updateRegistration(1, EventDetails);
        this.mEventDetails = EventDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Like the toolbar handler, the fragment is not observed and only sets bit 0x40, which
     * rebuilds the three fragment click listeners.
     */
    public void setHandler(com.lorvotix.joox.fragments.RewardDetailFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setReward(Reward Reward) {
        // Slot 3 watches the reward itself, while its nested promotion is registered separately in
        // slot 2 during executeBindings.
        updateRegistration(3, Reward);
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Called when an observed model fires a change. The local id picks the model and the field id
     * picks what changed, and a true result means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((Artist.Details) object, fieldId);
            case 1 :
                return onChangeEventDetails((Event.Details) object, fieldId);
            case 2 :
                return onChangePromotionRew((Reward.Promotion) object, fieldId);
            case 3 :
                return onChangeReward((Reward) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the notification for the whole object, marks the artist bit, so individual
     * property ids on the details are ignored here.
     */
    private boolean onChangeArtistDetail(Artist.Details artistDetails, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeEventDetails(Event.Details eventDetails, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * A whole-object change on the promotion sets 0x4, which reruns the visibility block without
     * touching the reward name.
     */
    private boolean onChangePromotionRew(Reward.Promotion promotionRew, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Field id 0 means the whole reward changed, so bit 0x8 refreshes both the name and the
     * promotion.
     */
    private boolean onChangeReward(Reward reward, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            // Property 44 of the reward sets only the promotion bit 0x4, so the visibility block
            // reads the promotion again without rebinding the reward name.
            case 44 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Runs on the framework's rebind pass. Each block first reads values into locals, and the view
     * updates at the end use those locals under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask together means a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models and handlers are read once into locals, so one pass works from a single
        // consistent set of values. Every derived local defaults to null, 0 or false, and these
        // defaults are what the views receive when a model is null.
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;
        long artistDetailsId = 0;
        java.lang.String artistDetailsName = null;
        boolean promotionRewNewUserCount = false;
        boolean promotionRewPromoteCountZero = false;
        java.lang.String eventDetailsFormattedDate = null;
        java.lang.String artistDetailsAvatarUrl = null;
        java.lang.String eventDetailsLocationName = null;
        com.lorvotix.joox.models.Event.Details eventDetails = mEventDetails;
        int androidVisibilityPromotionRewNewUserCountInt0Visible0Gone = 0;
        android.view.View.OnClickListener mToolbarHandlerOnBackButtonTapped = null;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener mHandlerPromoteTappedAndroidViewView = null;
        int androidVisibilityPromotionRewPromoteCountInt0Visible0Gone = 0;
        android.view.View.OnClickListener mHandlerOnShareWithFriendsTappedAndroidViewView = null;
        android.view.View.OnClickListener mHandlerArtistRewardsAndroidViewView = null;
        com.lorvotix.joox.fragments.RewardDetailFragment handler = mHandler;
        boolean promotionRewEventTypeIdVisible0 = false;
        int androidVisibilityPromotionRewEventTypeIdInt0Visible8Gone = 0;
        com.lorvotix.joox.models.Reward.Promotion promotionRew = null;
        java.lang.String artistDetailsNameStringFormatted = null;
        int androidVisibilityPromotionRewEventTypeIdInt8Visible0Gone = 0;
        java.lang.String rewardName = null;
        com.lorvotix.joox.models.Reward reward = mReward;
        int promotionRewEventTypeId = 0;
        int promotionRewPromoteCount = 0;
        int promotionRewNewUserCount0 = 0;
        long eventDetailsStartDateUnixTimestamp0 = 0;

        // 0x90 means either a full refresh or a new toolbar handler.
        if ((dirtyFlags & 0x90L) != 0) {



                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    if (mToolbarBackClickListener == null) {
                        mToolbarBackClickListener = new OnClickListenerImpl();
                    }
                    // With no toolbar handler this line is skipped, the local stays null, and the
                    // back view's listener is cleared.
                    mToolbarHandlerOnBackButtonTapped = mToolbarBackClickListener.setValue(toolbarHandler);
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {



                // With null details the name and URL stay null and the id stays 0. The button text
                // is then built as "View All Rewards for " plus the name, e.g. "View All Rewards
                // for Ava", and a null name shows as the word null.
                if (artistDetails != null) {
                    // read artistDetails.name
                    artistDetailsName = artistDetails.getName();
                    // read artistDetails.id
                    artistDetailsId = artistDetails.getId();
                    // read artistDetails.avatarUrl
                    artistDetailsAvatarUrl = artistDetails.getAvatarUrl();
                }


                // read String.format("View All Rewards for " + artistDetails.name, "")
                artistDetailsNameStringFormatted = String.format("View All Rewards for " + artistDetailsName, "");
        }
        if ((dirtyFlags & 0x82L) != 0) {



                // With null event details the timestamp stays 0, and that 0 is still passed to
                // DateUtil for formatting.
                if (eventDetails != null) {
                    // read eventDetails.locationName
                    eventDetailsLocationName = eventDetails.getLocationName();
                    // read eventDetails.startDateUnixTimestamp
                    eventDetailsStartDateUnixTimestamp0 = eventDetails.getStartDateUnixTimestamp();
                }


                // read DateUtil.getEventFormattedDate(eventDetails.startDateUnixTimestamp)
                eventDetailsFormattedDate = DateUtil.getEventFormattedDate(eventDetailsStartDateUnixTimestamp0);
        }
        // All three fragment listeners are rebuilt together under 0xc0, each pointing at the same
        // handler object.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (handler != null) {
                    // read handler::ArtistRewards
                    if (mArtistRewardsClickListener == null) {
                        mArtistRewardsClickListener = new OnClickListenerImpl1();
                    }
                    mHandlerArtistRewardsAndroidViewView = mArtistRewardsClickListener.setValue(handler);
                    // read handler::onPromoteTapped
                    if (mPromoteClickListener == null) {
                        mPromoteClickListener = new OnClickListenerImpl2();
                    }
                    mHandlerPromoteTappedAndroidViewView = mPromoteClickListener.setValue(handler);
                    // read handler::onShareWithFriendsTapped
                    if (mShareClickListener == null) {
                        mShareClickListener = new OnClickListenerImpl3();
                    }
                    mHandlerOnShareWithFriendsTappedAndroidViewView = mShareClickListener.setValue(handler);
            }
        }
        // 0x8c covers a full refresh, a reward change or a promotion change, since the promotion
        // is read through the reward.
        if ((dirtyFlags & 0x8cL) != 0) {



                if (reward != null) {
                    // read reward.promotion
                    promotionRew = reward.getPromotion();
                }
                // Runs even when the promotion is null, so moving to a reward without a promotion
                // removes the old promotion's observer.
                updateRegistration(2, promotionRew);


                // A missing promotion leaves all three numbers at 0, which counts as event type 0
                // and zero counts below.
                if (promotionRew != null) {
                    // read promotionRew.eventTypeId
                    promotionRewEventTypeId = promotionRew.getEventTypeId();
                    // read promotionRew.promoteCount
                    promotionRewPromoteCount = promotionRew.getPromoteCount();
                    // read promotionRew.newUserCount
                    promotionRewNewUserCount0 = promotionRew.getNewUserCount();
                }
                // read (promotionRew.eventTypeId) == (0)
                promotionRewEventTypeIdVisible0 = (promotionRewEventTypeId) == (0);
                // read (promotionRew.promoteCount) == (0)
                promotionRewPromoteCountZero = (promotionRewPromoteCount) == (0);
                // read (promotionRew.newUserCount) == (0)
                promotionRewNewUserCount = (promotionRewNewUserCount0) == (0);
            // These higher bits are set only in the local copy and record which branch of each
            // condition was taken. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0x8cL) != 0) {
                if(promotionRewEventTypeIdVisible0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x8cL) != 0) {
                if(promotionRewPromoteCountZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // The branch bits 0x200 and 0x100 follow the same pattern for the new-user count.
            if((dirtyFlags & 0x8cL) != 0) {
                if(promotionRewNewUserCount) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read promotionRew.eventTypeId == 0 ? View.GONE : View.VISIBLE
            androidVisibilityPromotionRewEventTypeIdInt8Visible0Gone = ((promotionRewEventTypeIdVisible0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read promotionRew.eventTypeId == 0 ? View.VISIBLE : View.GONE
            androidVisibilityPromotionRewEventTypeIdInt0Visible8Gone = ((promotionRewEventTypeIdVisible0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read promotionRew.promoteCount == 0 ? View.GONE : View.VISIBLE
            androidVisibilityPromotionRewPromoteCountInt0Visible0Gone = ((promotionRewPromoteCountZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read promotionRew.newUserCount == 0 ? View.GONE : View.VISIBLE
            androidVisibilityPromotionRewNewUserCountInt0Visible0Gone = ((promotionRewNewUserCount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only the reward bit or a full refresh reloads the name, so a promotion-only change
        // leaves the name view as it is.
        if ((dirtyFlags & 0x88L) != 0) {



                if (reward != null) {
                    // read reward.name
                    rewardName = reward.getName();
                }
        }
        // Example: event type 3, promote count 0 and new-user count 5 hide allRewardsContainer,
        // eventTypePromoteContainer, promoteEventContainer and rewardsContainer, and show
        // mboundView14, inviteFriendsContainer and rewardFriendsContainer. A null promotion
        // instead shows the first two and mboundView14 is the one hidden.
        if ((dirtyFlags & 0x8cL) != 0) {

            this.allRewardsContainer.setVisibility(androidVisibilityPromotionRewEventTypeIdInt0Visible8Gone);
            this.eventTypePromoteContainer.setVisibility(androidVisibilityPromotionRewEventTypeIdInt0Visible8Gone);
            this.inviteFriendsContainer.setVisibility(androidVisibilityPromotionRewNewUserCountInt0Visible0Gone);
            // mboundView14 always takes the opposite visibility of allRewardsContainer and
            // eventTypePromoteContainer, so only one of the two groups shows.
            this.mboundView14.setVisibility(androidVisibilityPromotionRewEventTypeIdInt8Visible0Gone);
            this.promoteEventContainer.setVisibility(androidVisibilityPromotionRewPromoteCountInt0Visible0Gone);
            this.rewardFriendsContainer.setVisibility(androidVisibilityPromotionRewNewUserCountInt0Visible0Gone);
            this.rewardsContainer.setVisibility(androidVisibilityPromotionRewPromoteCountInt0Visible0Gone);
        }
        // The event texts update only under 0x82, so changes to other models never overwrite them.
        if ((dirtyFlags & 0x82L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventDate, eventDetailsFormattedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eventLocation, eventDetailsLocationName);
        }
        // A null handler gives null listeners here, which removes click handling from the three
        // containers.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.inviteFriendsContainer.setOnClickListener(mHandlerOnShareWithFriendsTappedAndroidViewView);
            this.promoteEventContainer.setOnClickListener(mHandlerPromoteTappedAndroidViewView);
            this.rewardsContainer.setOnClickListener(mHandlerArtistRewardsAndroidViewView);
        }
        // The back action sits on mboundView1 and follows the toolbar handler's bit only.
        if ((dirtyFlags & 0x90L) != 0) {

            this.mboundView1.setOnClickListener(mToolbarHandlerOnBackButtonTapped);
        }
        // The reward name on mboundView2 is null whenever the reward is null.
        if ((dirtyFlags & 0x88L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rewardName);
        }
        // Avatar, artist name and button text all come from the artist details and refresh
        // together under 0x81.
        if ((dirtyFlags & 0x81L) != 0) {

            // Receives the avatar URL together with the artist id, and with null details the id
            // passed is 0.
            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.mboundView3, artistDetailsAvatarUrl, artistDetailsId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, artistDetailsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardButtonText, artistDetailsNameStringFormatted);
        }
    }
    // Listener stubs forwarding clicks to the bound handlers
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that receives promote clicks and is replaced in place by setValue on
         * each rebind.
         */
        private com.lorvotix.joox.fragments.RewardDetailFragment value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.fragments.RewardDetailFragment value) {
            this.value = value;
            // Returning null for a null target makes the caller install no listener, so onClick
            // only runs while the stored target is set.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the fragment's promote method.
            this.value.onPromoteTapped(arg0); 
        }
    }

    /**
     * Same pattern for the back button, but targeting the toolbar listener interface instead of
     * the fragment.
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

    /**
     * Forwards clicks on the invite container to the fragment's share method.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.RewardDetailFragment value;
        public OnClickListenerImpl3 setValue(com.lorvotix.joox.fragments.RewardDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareWithFriendsTapped(arg0); 
        }
    }

    /**
     * Bound to rewardsContainer, and forwards clicks to the fragment's ArtistRewards method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.RewardDetailFragment value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.fragments.RewardDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ArtistRewards(arg0); 
        }
    }
    /**
     * Builds a binding for an already inflated view, and needs the view's tag to name this layout.
     */
    public static RewardDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag means the view came from another layout, so this throws
        // rather than casting the wrong views from the bindings array.
        if (!"layout/fragment_reward_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardDetailBinding(bindingComponent, view);
    }
}
