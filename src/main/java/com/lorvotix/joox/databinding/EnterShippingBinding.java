/*
 * Wires the two clickable views of a shipping-address form: the back button goes to a toolbar
 * handler's onBackButtonTapped, and the submit text goes to an EnterShippingInfo's onSubmit.
 * setToolbarHandler sets dirty bit 0x1, setHandler sets 0x2 and invalidateAll sets 0x4.
 * executeBindings uses mask 0x5 for the back button and 0x6 for submit, so a full refresh updates
 * both. Nothing is observed (zero observable slots, and onFieldChange always returns false), so
 * views change only after a setter or invalidateAll. The name, address, city, state and zip fields
 * are exposed as public views with no bound values.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

public class EnterShippingBinding extends android.databinding.ViewDataBinding  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // The six edit texts, the toolbar and the title have IDs but no expressions, and they take
        // slots 3 to 10 after the tagged views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvotix.joox.R.id.toolbar, 3);
        sViewsWithIds.put(com.lorvotix.joox.R.id.title, 4);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_name, 5);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_address1, 6);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_address2, 7);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_city, 8);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_state, 9);
        sViewsWithIds.put(com.lorvotix.joox.R.id.shipping_zip, 10);
    }
    // views
    public final android.widget.ImageButton backButton;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.EditText shippingAddress1;
    public final android.widget.EditText shippingAddress2;
    public final android.widget.EditText shippingCity;
    public final android.widget.EditText shippingName;
    public final android.widget.EditText shippingState;
    public final android.widget.EditText shippingZip;
    public final android.widget.TextView submitShipping;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private com.lorvotix.joox.activities.EnterShippingInfo mHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public EnterShippingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because no variable here is watched for field changes.
        super(bindingComponent, root, 0);
        // The 11 slots are 3 tagged views plus 8 views found by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageButton) bindings[1];
        // Only backButton, the root and submitShipping carry expressions, so only their tags are
        // cleared.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shippingAddress1 = (android.widget.EditText) bindings[6];
        this.shippingAddress2 = (android.widget.EditText) bindings[7];
        this.shippingCity = (android.widget.EditText) bindings[8];
        this.shippingName = (android.widget.EditText) bindings[5];
        this.shippingState = (android.widget.EditText) bindings[9];
        this.shippingZip = (android.widget.EditText) bindings[10];
        this.submitShipping = (android.widget.TextView) bindings[2];
        this.submitShipping.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no setter but is in both masks, so it forces both listeners to be
                // rebuilt.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 63 sets the toolbar handler and 28 sets the screen handler. Any other id returns
            // false, and a value of the wrong type fails at the cast.
            if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else if (28 == variableId) {
                setHandler((com.lorvotix.joox.activities.EnterShippingInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setHandler(com.lorvotix.joox.activities.EnterShippingInfo Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was registered and no field change can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        com.lorvotix.joox.activities.EnterShippingInfo handler = mHandler;
        android.view.View.OnClickListener androidViewViewOnCl1 = null;

        // 0x5 means the toolbar handler bit 0x1 or the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // The listener object is created once and reused. A null handler leaves the local
                // null, which clears the back button's listener.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler));
                }
        }
        // 0x6 means the screen handler bit 0x2 or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                // As with the back button, a null handler leaves submitShipping with no click
                // listener.
                if (handler != null) {
                    // read handler::onSubmit
                    androidViewViewOnCl1 = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.backButton.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.submitShipping.setOnClickListener(androidViewViewOnCl1);
        }
    }
    /**
     * The view's tag must match this layout's root tag, otherwise it throws before any binding is
     * built.
     */
    public static EnterShippingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_enter_shipping_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnterShippingBinding(bindingComponent, view);
    }
    /**
     * Forwards submit taps to the screen handler's onSubmit. setValue gives null for a null
     * handler so no listener is installed.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.lorvotix.joox.activities.EnterShippingInfo value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.activities.EnterShippingInfo value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmit(arg0);
        }
    }
    /**
     * Forwards back button taps to the toolbar handler's onBackButtonTapped, with the same null
     * rule in setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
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
}
