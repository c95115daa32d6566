/*
 * Binds the friend-requests list screen. It exposes the toolbar, list, empty text and progress
 * views to callers and sends clicks on the back button to a ToolbarClickListener. Setting the
 * toolbar handler marks bit 0x1 dirty and requests a rebind. executeBindings then points one
 * reused OnClickListenerImpl at that handler and installs it on the back button. No object is
 * observed, so onFieldChange always returns false.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class FriendRequestsListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four public views are found by id through this table. The root layout and the back
     * button (slots 0 and 1) are found by binding tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;
    public final android.widget.TextView emptyText;
    private final android.widget.ImageView mBackButton;
    public final android.support.v7.widget.RecyclerView list;
    public final android.widget.RelativeLayout progress;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mOnClickListener;

    public FriendRequestsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observed-object slots, which matches the absence of any
        // updateRegistration call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[4];
        this.list = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackButton = (android.widget.ImageView) bindings[1];
        this.mBackButton.setTag(null);
        this.progress = (android.widget.RelativeLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidate and 0x1 means the toolbar handler changed. Both
                // fall inside the 0x3 mask, so either one rebinds the back button.
                mDirtyFlags = 0x2L;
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
            // Any id other than 63 returns false and leaves the handler unchanged.
            if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The single OnClickListenerImpl is created on first use and only retargeted after
                // that, so switching handlers allocates nothing. A null handler leaves the
                // listener null and clears the back button's click handling.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onBackButtonTapped
                    toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mBackButton.setOnClickListener(toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; setValue replaces it on each rebind.
         */
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no listener in that case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the handler's onBackButtonTapped.
            this.value.onBackButtonTapped(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FriendRequestsListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/friend_requests_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendRequestsListBinding(bindingComponent, view);
    }
}
