/*
 * Ties a toolbar click handler to the menu button of the profile drawer layout. setToolbarHandler,
 * or setVariable with id 63, stores the handler, raises dirty bit 0x1 and asks for a rebind.
 * executeBindings then wraps the handler in a reused OnClickListenerImpl and installs it on the
 * menu view. Flags are read and cleared under the binding's lock, so a handler set during a pass
 * schedules another pass.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorvotix.joox.interfaces.ToolbarClickListener;

/**
 * Binds the profile screen's drawer frame. Dirty bit 0x1 is the toolbar handler and 0x2 a full
 * rebind.
 */
public class ProfileActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final DrawerLayout drawer;
    public final ImageView menu;
    // variables
    private ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mMenuClickListener;

    private long mDirtyFlags = -1;

    public ProfileActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the drawer root at 0 and the menu image at 1. Both come from tags in the
        // layout, since sViewsWithIds is null, and the next lines clear those tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.menu = (ImageView) bindings[1];
        this.menu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; executeBindings tests it together with the handler
                // bit.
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
        switch (variableId) {
            case 63 :
                setToolbarHandler((ToolbarClickListener) variable);
                break;
            // Any other id is refused with false and leaves the handler unchanged.
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarHandler(ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 63 is the same id setVariable accepts, so observers of that property hear of the change.
        notifyPropertyChanged(63);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarClickListener toolbarHandler = mToolbarHandler;
        View.OnClickListener toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the handler bit and the full-rebind bit, so either one re-installs the
        // listener. Example: setToolbarHandler alone leaves the flags at 0x1, and 0x1 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no handler the listener stays null, so the menu's click listener is cleared
                // below.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped(android.view.View)
                    toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = ((mMenuClickListener == null) ? (mMenuClickListener = new OnClickListenerImpl()) : mMenuClickListener).setValue(toolbarHandler);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener);
        }
    }

    public static ProfileActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/profile_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileActivityBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Returns null for a null handler, so the caller installs no listener; otherwise it
         * returns this same instance.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is installed only after setValue received a non-null handler.
            this.value.onMenuButtonTapped(arg0); 
        }
    }
}
