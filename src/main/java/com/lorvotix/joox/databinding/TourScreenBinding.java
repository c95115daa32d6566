/*
 * Binds a layout whose only mapped view is a root LinearLayout and which has no variables, so the
 * class holds nothing but dirty-flag bookkeeping. The constructor maps one slot, clears the root's
 * tag and asks for a first rebind. executeBindings only reads and clears the flags because no view
 * value depends on them. bind checks the root view's tag before it builds an instance.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class TourScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout screenLayout;
    // values
    private long mDirtyFlags = -1;

    public TourScreenBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Asks for a single slot, which holds the root at index 0; there are no id-only views, so
        // sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.screenLayout = (android.widget.LinearLayout) bindings[0];
        this.screenLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and no state changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // No views are updated, so clearing the flags just makes hasPendingBindings return false
        // after the pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TourScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException.
        if (!"layout/tour_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TourScreenBinding(bindingComponent, view);
    }
}
