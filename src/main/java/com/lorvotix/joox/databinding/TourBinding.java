/*
 * Binds the tour screen's views to fields and connects two click targets to a TourActivity
 * handler. The constructor collects the views into an array, keeps each one in a field, and calls
 * invalidateAll so that a first executeBindings pass runs. setHandler, or setVariable with id 28,
 * stores the handler, sets a dirty bit and asks for a rebind. executeBindings then reads and
 * clears the dirty bits under the object lock and sets or clears both listeners. The dirty flags
 * are shared between the setters and executeBindings, and this code reads or changes them only
 * inside synchronized(this).
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.TourActivity;

public class TourBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id-only view its slot in the array that mapBindings returns. The constructor
     * reads slots 3 to 8 by these same numbers, so any change here must match the casts below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tour, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.stepView, 5);
        sViewsWithIds.put(R.id.terms_of_use_privacy_policy, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private OnClickListenerImpl mFacebookLoginListener;
    /**
     * Both listener objects are created on the first bind that has a handler and are reused after
     * that; setValue only swaps the activity they call.
     */
    private OnClickListenerImpl1 mNonFacebookLoginListener;
    /**
     * Stays null until setHandler is called, and while it is null executeBindings clears both
     * click listeners.
     */
    private TourActivity mHandler;
    // values
    private long mDirtyFlags = -1;

    public TourBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Asks for 9 slots: 0 to 2 hold the tagged views that the code below clears, and 3 to 8
        // hold the ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[8];
        this.logo = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookLoginButton = (android.widget.Button) bindings[1];
        this.facebookLoginButton.setTag(null);
        this.nonFacebookLoginText = (android.widget.TextView) bindings[2];
        this.nonFacebookLoginText.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[7];
        this.stepView = (com.lorvotix.boilerplate.views.StepView) bindings[5];
        this.termsOfUsePrivacyPolicy = (android.widget.TextView) bindings[6];
        this.tour = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so both listeners get an explicit
        // value even if no handler is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. executeBindings tests the mask 0x3, which covers this
            // bit and the handler bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter or invalidateAll until the next executeBindings sets
            // the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 28 is the handler's variable id. Any other id changes nothing and returns false, and
            // a value that is not a TourActivity throws ClassCastException.
            case 28 :
                setHandler((com.lorvotix.joox.activities.TourActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(TourActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed; the OR keeps any other bits that are still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a setter that runs during
        // this pass sets bits in the cleared word and schedules another pass instead of losing its
        // change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.activities.TourActivity handler = mHandler;
        android.view.View.OnClickListener handlerOnFacebookLogin = null;
        android.view.View.OnClickListener handlerOnNonFacebookLogin = null;

        // without a handler both click listeners stay cleared
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {

            if (mFacebookLoginListener == null) {
                mFacebookLoginListener = new OnClickListenerImpl();
            }
            // The handler is non-null here, so setValue returns the listener itself.
            handlerOnFacebookLogin = mFacebookLoginListener.setValue(handler);

            if (mNonFacebookLoginListener == null) {
                mNonFacebookLoginListener = new OnClickListenerImpl1();
            }
            handlerOnNonFacebookLogin = mNonFacebookLoginListener.setValue(handler);
        }
        // For example, after setHandler(null) dirtyFlags is 0x1 and the handler is null, so the
        // block above is skipped and both views get a null listener, which removes their click
        // handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.facebookLoginButton.setOnClickListener(handlerOnFacebookLogin);
            this.nonFacebookLoginText.setOnClickListener(handlerOnNonFacebookLogin);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TourActivity value;
        public OnClickListenerImpl setValue(TourActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the activity's facebook-login handler.
            this.value.onFacebookLogin(arg0);
        }
    }
    /**
     * Works the same way as OnClickListenerImpl but calls onNonFacebookLogin.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TourActivity value;
        public OnClickListenerImpl1 setValue(TourActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNonFacebookLogin(arg0);
        }
    }

    public static TourBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag is exactly this layout key. Because equals is called
        // on the constant, a null tag also fails here and throws RuntimeException before any views
        // are mapped.
        if (!"layout/activity_tour_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TourBinding(bindingComponent, view);
    }

    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.ImageView logo;
    /**
     * The two click targets are private, so their listeners can be changed only through
     * setHandler.
     */
    private final android.widget.Button facebookLoginButton;
    private final android.widget.TextView nonFacebookLoginText;
    public final android.widget.LinearLayout progress;
    public final com.lorvotix.boilerplate.views.StepView stepView;
    public final android.widget.TextView termsOfUsePrivacyPolicy;
    public final android.support.v4.view.ViewPager tour;
}
