/*
 * Wires a login screen's two buttons, back image and forgot-password text to a login handler
 * through click listeners. setHandler stores the handler, marks it dirty and requests a rebind.
 * executeBindings then clears the flags under the lock and either points all four reused listeners
 * at the handler or, for a null handler, clears all four. Nothing is observed, so only setHandler
 * and invalidateAll cause a rebind. The email, password, error-text and other views are located
 * once and exposed for other code.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.LoginFragment;

/**
 * @noinspection ALL
 */
public class LoginBinding extends android.databinding.ViewDataBinding {

    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private  static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id'd views fill slots 5 to 11; slots 0 to 4 are the views found by binding tag,
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar2, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.textInputLayout2, 8);
        sViewsWithIds.put(R.id.error_text, 9);
        sViewsWithIds.put(R.id.password, 10);
        sViewsWithIds.put(R.id.textView3, 11);
    }
    // views
    public final android.widget.Button button2;
    public final android.widget.Button button3;
    public final android.support.constraint.ConstraintLayout constraintLayout;
    public final android.widget.EditText email;
    public final android.widget.TextView errorText;
    public final android.widget.ImageView imageView2;
    public final android.widget.EditText password;
    public final android.support.design.widget.TextInputLayout textInputLayout;
    public final android.support.design.widget.TextInputLayout textInputLayout2;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.support.v7.widget.Toolbar toolbar2;
    // variables
    private LoginFragment mHandler;
    /**
     * Each listener is created on the first bind with a non-null handler and reused afterwards,
     * re-pointed at the current handler.
     */
    private com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl1 mForgotPasswordListener;
    private com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl2 mFacebookLoginListener;
    private com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl mBackButtonListener;
    private com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl3 mLoginListener;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0);
        // 12 is the total slot count, covering tagged and id'd views together.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.button2 = (android.widget.Button) bindings[2];
        this.button2.setTag(null);
        this.button3 = (android.widget.Button) bindings[3];
        this.button3.setTag(null);
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.email = (android.widget.EditText) bindings[7];
        this.errorText = (android.widget.TextView) bindings[9];
        this.imageView2 = (android.widget.ImageView) bindings[4];
        this.imageView2.setTag(null);
        this.password = (android.widget.EditText) bindings[10];
        this.textInputLayout = (android.support.design.widget.TextInputLayout) bindings[6];
        this.textInputLayout2 = (android.support.design.widget.TextInputLayout) bindings[8];
        this.textView2 = (android.widget.TextView) bindings[1];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[11];
        this.toolbar2 = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        // Sets 0x2 over the all-ones initializer so the first bind reaches the listener
        // assignments.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 for the handler and 0x2 for everything; executeBindings tests both at
     * once with 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 28 is known, routed to setHandler; a value that is not a LoginFragment throws
        // ClassCastException.
        switch(variableId) {
            case 28 :
                setHandler((LoginFragment) variable);
                return true;
        }
        return false;
    }

    public void setHandler(LoginFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a concurrent setHandler for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl1 handlerOnForgotPasswordTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl2 handlerOnFacebookLoginAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.fragments.LoginFragment handler = mHandler;
        com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl handlerOnBackButtonTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.databinding.LoginBinding.OnClickListenerImpl3 handlerOnLoginAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves all four locals null, which removes click handling from
                // all four views together.
                if (handler != null) {
                    // read handler::onForgotPasswordTapped
                    handlerOnForgotPasswordTappedAndroidViewViewOnClickListener = ((mForgotPasswordListener == null) ? (mForgotPasswordListener = new OnClickListenerImpl1()) : mForgotPasswordListener).setValue(handler);
                    // read handler::onFacebookLogin
                    handlerOnFacebookLoginAndroidViewViewOnClickListener = ((mFacebookLoginListener == null) ? (mFacebookLoginListener = new OnClickListenerImpl2()) : mFacebookLoginListener).setValue(handler);
                    // read handler::onBackButtonTapped
                    handlerOnBackButtonTappedAndroidViewViewOnClickListener = ((mBackButtonListener == null) ? (mBackButtonListener = new OnClickListenerImpl()) : mBackButtonListener).setValue(handler);
                    // read handler::onLogin
                    handlerOnLoginAndroidViewViewOnClickListener = ((mLoginListener == null) ? (mLoginListener = new OnClickListenerImpl3()) : mLoginListener).setValue(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are reassigned whenever either bit is set, so swapping the handler
            // retargets every click at once: button2 to onLogin, button3 to onFacebookLogin,
            // imageView2 to onBackButtonTapped and textView2 to onForgotPasswordTapped.
            this.button2.setOnClickListener(handlerOnLoginAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(handlerOnFacebookLoginAndroidViewViewOnClickListener);
            this.imageView2.setOnClickListener(handlerOnBackButtonTappedAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(handlerOnForgotPasswordTappedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.LoginFragment value;
        /**
         * Returns null for a null handler, so the caller sets no listener rather than one with no
         * target.
         */
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForgotPasswordTapped(arg0); 
        }
    }
    /**
     * Same pattern as the other listeners: it holds the current handler and passes each click on
     * to onFacebookLogin.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.LoginFragment value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookLogin(arg0); 
        }
    }
    /**
     * Same pattern: it holds the current handler and passes each click on to onBackButtonTapped.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.LoginFragment value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0); 
        }
    }
    /**
     * Same pattern: it holds the current handler and passes each click on to onLogin.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.LoginFragment value;
        public OnClickListenerImpl3 setValue(com.lorvotix.joox.fragments.LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogin(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static LoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; any other tag, or none, throws before
        // binding.
        if (!"layout/login_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
