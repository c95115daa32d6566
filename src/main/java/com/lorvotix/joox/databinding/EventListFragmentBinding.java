/*
 * Exposes event_list_layout's root RecyclerView as list, its only view. mapBindings returns it in
 * slot 0 of a one-slot array, and its layout tag is cleared once mapped. setVariable and
 * onFieldChange always return false. invalidateAll sets 0x1, and executeBindings swaps it back to
 * 0 under the lock. bind throws for a view tagged with another layout.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the event list, whose root is the list itself. There are no variables, so a rebind only
 * clears the flags.
 */
public class EventListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView list;

    /**
     * -1 sets all bits; field initializers run right after super(), so the constructor's
     * invalidateAll then leaves the flag at 0x1.
     */
    private long mDirtyFlags = -1;

    public EventListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[0];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EventListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/event_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventListFragmentBinding(bindingComponent, view);
    }
}
