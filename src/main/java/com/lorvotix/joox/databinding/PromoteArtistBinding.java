/*
 * Binds the artist promote screen's views to three variables: an artist details object, a toolbar
 * click handler and the screen's promote handler. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * instance lock, then reapplies only the view groups whose mask matches. The artist details are
 * also observed through local field slot 0, so a change inside that object raises the same bit as
 * replacing it. Clicks reach the handlers through three cached listener objects that forward to
 * whichever handler is current.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class PromoteArtistBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slots in the array mapBindings
     * fills; slots 6 to 9 follow the six tagged views in slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.twitter_login_button, 8);
        sViewsWithIds.put(R.id.progress, 9);
    }
    // views
    public final com.lorvotix.boilerplate.views.CircleImageView artistImage;
    public final android.widget.ImageButton backButton;
    public final android.widget.RelativeLayout facebookPromote;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout progress;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.twitter.sdk.android.core.identity.TwitterLoginButton twitterLoginButton;
    public final android.widget.RelativeLayout twitterPromote;
    // variables
    private com.lorvotix.joox.activities.ArtistPromoteActivity mHandler;
    private com.lorvotix.joox.models.Artist.Details mArtistDetails;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first use in executeBindings and then retargeted through
     * setValue, so every rebind reuses one object per view rather than allocating a new one.
     */
    private OnClickListenerImpl1 mTwitterPromoteToTwitterPromo;
    private OnClickListenerImpl2 mFacebookPromoteToFacebookPr;

    public PromoteArtistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local field slots; slot 0 holds the artist
        // details.
        super(bindingComponent, root, 1);
        // Returns 10 views indexed by slot: the views found by layout tag fill slots 0 to 5, and
        // the views matched by id fill 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.artistImage = (com.lorvotix.boilerplate.views.CircleImageView) bindings[3];
        // Each tagged view has its binding tag cleared once it is found; the id-matched views
        // (progress, title, toolbar, twitterLoginButton) keep theirs.
        this.artistImage.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.facebookPromote = (android.widget.RelativeLayout) bindings[5];
        this.facebookPromote.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[9];
        this.title = (android.widget.TextView) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.twitterLoginButton = (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[8];
        this.twitterPromote = (android.widget.RelativeLayout) bindings[4];
        this.twitterPromote.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the texts and click listeners even
        // while every variable is still null.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x8 alone instead of ORing them in; every mask in
     * executeBindings contains 0x8, so the next pass rewrites every bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings, the only method that clears the bits to
     * zero.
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
     * Dispatches by the same id each setter passes to notifyPropertyChanged. An unknown id returns
     * false and changes nothing; a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 28 :
                setHandler((com.lorvotix.joox.activities.ArtistPromoteActivity) variable);
                break;
            case 7 :
                setArtistDetails((com.lorvotix.joox.models.Artist.Details) variable);
                break;
            case 63 :
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 selects only the twitterPromote and facebookPromote listeners in executeBindings.
     */
    public void setHandler(com.lorvotix.joox.activities.ArtistPromoteActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
        // Moves observation slot 0 onto the new object, so that object's change notifications
        // arrive in onFieldChange from now on.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x2 selects only the back button listener in executeBindings.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Runs when an observed local field reports a change. Only slot 0 exists here, and returning
     * true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled; it sets the details bit 0x1. Any other field id returns false
     * and triggers no rebind.
     */
    private boolean onChangeArtistDetail(com.lorvotix.joox.models.Artist.Details ArtistDetail, int fieldId) {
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
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or 0, so a null variable binds empty values.
        java.lang.String artistDetailsName = null;
        long artistDetailsId = 0;
        com.lorvotix.joox.activities.ArtistPromoteActivity handler = mHandler;
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;
        java.lang.String artistDetailsAvatarUrl = null;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        OnClickListenerImpl1 twitterPromoteToTwitterPromo = null;
        OnClickListenerImpl2 facebookPromoteToFacebookPr = null;
        OnClickListenerImpl backButtonToBackButtonTapp = null;

        // Mask 0x9 is the details bit plus the all bit. Example: after only setHandler, dirtyFlags
        // is 0x4; 0x4 & 0x9 and 0x4 & 0xa are both 0, so only the 0xc block runs.
        if ((dirtyFlags & 0x9L) != 0) {



                // With null details the name, id and avatar URL stay null, 0 and null, and they
                // are still pushed to the views below.
                if (artistDetails != null) {
                    // read artistDetails.name
                    artistDetailsName = artistDetails.getName();
                    // read artistDetails.id
                    artistDetailsId = artistDetails.getId();
                    // read artistDetails.avatarUrl
                    artistDetailsAvatarUrl = artistDetails.getAvatarUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null handler leaves both listener locals null, so the promote rows lose their
                // click listeners below.
                if (handler != null) {
                    // read handler::onTwitterPromote
                    twitterPromoteToTwitterPromo = (((mTwitterPromoteToTwitterPromo == null) ? (mTwitterPromoteToTwitterPromo = new OnClickListenerImpl1()) : mTwitterPromoteToTwitterPromo).setValue(handler));
                    // read handler::onFacebookPromote
                    facebookPromoteToFacebookPr = (((mFacebookPromoteToFacebookPr == null) ? (mFacebookPromoteToFacebookPr = new OnClickListenerImpl2()) : mFacebookPromoteToFacebookPr).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null toolbarHandler leaves the back button with no click listener below.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    backButtonToBackButtonTapp = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(toolbarHandler));
                }
        }
        // Views are written only after every value has been read, in the same mask groups as the
        // reads above.
        if ((dirtyFlags & 0x9L) != 0) {

            com.lorvotix.joox.models.BindingAdapters.loadArtistAvatar(this.artistImage, artistDetailsAvatarUrl, artistDetailsId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistDetailsName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passing null here removes any listener set in an earlier pass.
            this.backButton.setOnClickListener(backButtonToBackButtonTapp);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.facebookPromote.setOnClickListener(facebookPromoteToFacebookPr);
            this.twitterPromote.setOnClickListener(twitterPromoteToTwitterPromo);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick calls directly; setValue hands out this listener only while
         * this field is non-null.
         */
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            // Returning null for a null target makes the caller pass null to setOnClickListener,
            // instead of a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0);
        }
    }
    /**
     * Forwards clicks to onTwitterPromote on the current activity, with the same null contract as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.ArtistPromoteActivity value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.activities.ArtistPromoteActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTwitterPromote(arg0);
        }
    }
    /**
     * Forwards clicks to onFacebookPromote on the current activity, with the same null contract.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.activities.ArtistPromoteActivity value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.activities.ArtistPromoteActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookPromote(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Checks the root view's tag against this layout's tag before wrapping it. A view with another
     * tag, or with none, throws RuntimeException with the tag in the message.
     */
    public static PromoteArtistBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if(!"layout/fragment_promote_artist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromoteArtistBinding(bindingComponent, view);
    }
}
