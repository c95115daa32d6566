/*
 * Exposes the badge layout's TextView, which mapBindings returns as the root in slot 0 of a
 * one-slot array. setVariable and onFieldChange always return false, and executeBindings only
 * resets mDirtyFlags. invalidateAll and hasPendingBindings set and test that flag under this
 * object's lock. bind refuses any view whose tag is not the badge layout's.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the rank badge, a single TextView root with no variables. BadgeView inflates the layout
 * without binding and finds the text by its id.
 */
public class BadgeLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView badgeText;

    public BadgeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.badgeText = (android.widget.TextView) bindings[0];
        // The layout tag is cleared once the view is mapped; setRootTag then records this binding
        // on the root.
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means everything needs a rebind; requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        return false;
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
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static BadgeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/badge_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BadgeLayoutBinding(bindingComponent, view);
    }
}
