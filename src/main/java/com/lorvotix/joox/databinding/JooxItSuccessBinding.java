/*
 * Connects the joox-it success screen's views to a SupportSongResult, a ToolbarClickListener and
 * the JooxItSuccessActivity handler. Each setter stores its variable, sets that variable's dirty
 * bit and requests a rebind. executeBindings snapshots and clears the flags, turns the result's
 * counts and amount into strings, and pushes those strings and the back, Twitter and Facebook
 * click listeners into the views whose bits are set. The result object is observed, so its change
 * notices mark it dirty through onFieldChange. The root must carry this layout's tag, and a new
 * binding starts with everything marked dirty.
 */
package com.lorvotix.joox.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.JooxItSuccessActivity;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class JooxItSuccessBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because mapBindings is given no included child layouts for this screen.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached only by id land at slots 8 to 12; slots 0 to 7 hold the root and the views
     * this binding writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blur_background, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.twitter_login_button, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    // views
    @NonNull
    public final android.widget.TextView amountEarned;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageView blurBackground;
    @NonNull
    public final android.widget.TextView contributedText;
    @NonNull
    public final android.widget.RelativeLayout facebookPromote;
    @NonNull
    public final android.widget.TextView facebookRewardsText;
    /**
     * The root layout at slot 0 is kept private, because no expression uses it beyond clearing its
     * tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * progress, toolbar, title, blurBackground and twitterLoginButton are exposed for the
     * activity; no expression in executeBindings writes to them.
     */
    @NonNull
    public final android.widget.LinearLayout progress;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.twitter.sdk.android.core.identity.TwitterLoginButton twitterLoginButton;
    @NonNull
    public final android.widget.RelativeLayout twitterPromote;
    @NonNull
    public final android.widget.TextView twitterRewardsText;
    // variables
    @Nullable
    private com.lorvotix.joox.models.SupportSongResult mSupportSongResult;
    @Nullable
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    /**
     * Listener objects are cached per target and created only on the first bind that has a
     * non-null handler.
     */
    @Nullable
    private JooxItSuccessBinding.OnClickListenerImpl mBackButtonListener;
    @Nullable
    private com.lorvotix.joox.activities.JooxItSuccessActivity mHandler;
    @Nullable
    private JooxItSuccessBinding.OnClickListenerImpl2 mFacebookPromoteListener;
    @Nullable
    private JooxItSuccessBinding.OnClickListenerImpl1 mTwitterPromoteListener;

    /**
     * The base class is told there is 1 observed local field, which matches the SupportSongResult
     * registration at local id 0.
     */
    public JooxItSuccessBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 12 are filled from the root; a view of an unexpected type at a slot throws
        // ClassCastException at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.amountEarned = (android.widget.TextView) bindings[3];
        this.amountEarned.setTag(null);
        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.blurBackground = (android.widget.ImageView) bindings[8];
        this.contributedText = (android.widget.TextView) bindings[2];
        this.contributedText.setTag(null);
        this.facebookPromote = (android.widget.RelativeLayout) bindings[6];
        this.facebookPromote.setTag(null);
        this.facebookRewardsText = (android.widget.TextView) bindings[7];
        this.facebookRewardsText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[12];
        this.title = (android.widget.TextView) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[9];
        this.twitterLoginButton = (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[11];
        this.twitterPromote = (android.widget.RelativeLayout) bindings[4];
        this.twitterPromote.setTag(null);
        this.twitterRewardsText = (android.widget.TextView) bindings[5];
        this.twitterRewardsText.setTag(null);
        setRootTag(root);
        // Invalidating last makes the first pass write every text and listener, even while all
        // variables are still null.
        invalidateAll();
    }

    /**
     * Setting only bit 0x8 is enough, because every mask in executeBindings includes it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; there are no included child bindings to check.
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
     * Routes a variable by id: 61 goes to the result, 63 to the toolbar handler and 28 to the
     * handler. Any other id returns false and changes nothing, and a wrongly typed value throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setSupportSongResult((com.lorvotix.joox.models.SupportSongResult) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.activities.JooxItSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering at local id 0 before storing the field moves observation to the new result, and
     * null stops it. Bit 0x1 refreshes the four text views on the next pass.
     */
    public void setSupportSongResult(@Nullable com.lorvotix.joox.models.SupportSongResult SupportSongResult) {
        updateRegistration(0, SupportSongResult);
        this.mSupportSongResult = SupportSongResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Bit 0x2 rebuilds only the back button listener on the next pass.
     */
    public void setToolbarHandler(@Nullable com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x4 re-points the Twitter and Facebook promote listeners on the next pass.
     */
    public void setHandler(@Nullable com.lorvotix.joox.activities.JooxItSuccessActivity handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSupportSongR((com.lorvotix.joox.models.SupportSongResult) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the result dirty; any other field id returns false and no rebind
     * follows.
     */
    private boolean onChangeSupportSongR(com.lorvotix.joox.models.SupportSongResult SupportSongResult, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int supportSongResultPointCount = 0;
        int supportSongResultFbPointCount = 0;
        java.lang.String integerAmountEarned = null;
        java.lang.String interpolate1 = null;
        com.lorvotix.joox.models.SupportSongResult supportSongResult = mSupportSongResult;
        int supportSongResultTwitterPointCount = 0;
        java.lang.String integerFbPointCount = null;
        double supportSongResultAmount = 0;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        java.lang.String integerTwitterPointCount = null;
        android.view.View.OnClickListener toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.activities.JooxItSuccessActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnTwitterPromoteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnFacebookPromoteAndroidViewViewOnClickListener = null;

        // The strings are built even when the result is null. The counts then stay 0 and show as
        // "0", and an amount of 0.0 is passed to the format.
        if ((dirtyFlags & 0x9L) != 0) {





                // Unlike the song screen, a null object here leaves int and double defaults of 0
                // rather than nulls; a pointCount of 25, for example, becomes the text "25".
                if (supportSongResult != null) {
                    // read supportSongResult.pointCount
                    supportSongResultPointCount = supportSongResult.getPointCount();
                    // read supportSongResult.fbPointCount
                    supportSongResultFbPointCount = supportSongResult.getFbPointCount();
                    // read supportSongResult.twitterPointCount
                    supportSongResultTwitterPointCount = supportSongResult.getTwitterPointCount();
                    // read supportSongResult.amount
                    supportSongResultAmount = supportSongResult.getAmount();
                }
                // read String.valueOf(supportSongResult.pointCount)
                integerAmountEarned = java.lang.String.valueOf(supportSongResultPointCount);
                // read String.valueOf(supportSongResult.fbPointCount)
                integerFbPointCount = java.lang.String.valueOf(supportSongResultFbPointCount);
                // read String.valueOf(supportSongResult.twitterPointCount)
                integerTwitterPointCount = java.lang.String.valueOf(supportSongResultTwitterPointCount);
                // format R.string.joox_it_success with supportSongResult.amount
                interpolate1 = java.lang.String.format(this.contributedText.getResources().getString(R.string.joox_it_success), java.lang.Double.valueOf(supportSongResultAmount));
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null toolbar handler leaves the listener null, which removes the back button's
                // click listener below.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = (((mBackButtonListener == null) ? (mBackButtonListener = new JooxItSuccessBinding.OnClickListenerImpl()) : mBackButtonListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // Both promote listeners share the same handler; with a null handler both stay
                // null and the clicks are removed.
                if (handler != null) {
                    // read handler::onTwitterPromote
                    handlerOnTwitterPromoteAndroidViewViewOnClickListener = (((mTwitterPromoteListener == null) ? (mTwitterPromoteListener = new JooxItSuccessBinding.OnClickListenerImpl1()) : mTwitterPromoteListener).setValue(handler));
                    // read handler::onFacebookPromote
                    handlerOnFacebookPromoteAndroidViewViewOnClickListener = (((mFacebookPromoteListener == null) ? (mFacebookPromoteListener = new JooxItSuccessBinding.OnClickListenerImpl2()) : mFacebookPromoteListener).setValue(handler));
                }
        }
        // Text is written only after every value has been computed, using the same mask as the
        // computation above.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEarned, integerAmountEarned);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contributedText, interpolate1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.facebookRewardsText, integerFbPointCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twitterRewardsText, integerTwitterPointCount);
        }
        // Back button writes use the same 0xa mask as the listener computation, so an unchanged
        // handler is not rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            this.backButton.setOnClickListener(toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener);
        }
        // The Facebook and Twitter promote views are written together, because both depend only on
        // the handler bit or the invalidate bit.
        if ((dirtyFlags & 0xcL) != 0) {

            this.facebookPromote.setOnClickListener(handlerOnFacebookPromoteAndroidViewViewOnClickListener);
            this.twitterPromote.setOnClickListener(handlerOnTwitterPromoteAndroidViewViewOnClickListener);
        }
    }

    /**
     * Builds a binding only over a root whose tag names this layout; any other tag, including
     * null, throws RuntimeException.
     */
    public static JooxItSuccessBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_joox_it_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JooxItSuccessBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null target so no listener is installed, and otherwise
         * returns itself so the cached object is reused.
         */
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
     * Forwards clicks on twitterPromote, with the clicked view, to
     * JooxItSuccessActivity.onTwitterPromote.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private JooxItSuccessActivity value;
        public OnClickListenerImpl1 setValue(JooxItSuccessActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTwitterPromote(arg0);
        }
    }
    /**
     * Forwards clicks on facebookPromote, with the clicked view, to
     * JooxItSuccessActivity.onFacebookPromote.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private JooxItSuccessActivity value;
        public OnClickListenerImpl2 setValue(JooxItSuccessActivity value) {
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
    /* flag mapping
        flag 0 (0x1L): supportSongResult
        flag 1 (0x2L): toolbarHandler
        flag 2 (0x4L): handler
        flag 3 (0x8L): all (invalidateAll)
    flag mapping end*/
}
