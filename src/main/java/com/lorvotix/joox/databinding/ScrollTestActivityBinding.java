/*
 * Holds references to a pair of nested custom scroll views and their containers, with no data
 * variables. Only the dirty-flag bookkeeping runs: invalidateAll sets bit 0x1 and executeBindings
 * clears it.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvotix.joox.R;

public class ScrollTestActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // All four named views are found by id in slots 1–4; only the root in slot 0 is found by
        // tag.
        sViewsWithIds.put(R.id.parent_scroller, 1);
        sViewsWithIds.put(R.id.parent_container, 2);
        sViewsWithIds.put(R.id.child_scroller, 3);
        sViewsWithIds.put(R.id.child_container, 4);
    }
    // views
    public final LinearLayout childContainer;
    public final com.lorvotix.boilerplate.views.CustomScrollview childScroller;
    private final LinearLayout rootLayout;
    public final LinearLayout parentContainer;
    public final com.lorvotix.boilerplate.views.CustomScrollview parentScroller;

    public ScrollTestActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.childContainer = (LinearLayout) bindings[4];
        this.childScroller = (com.lorvotix.boilerplate.views.CustomScrollview) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.parentContainer = (LinearLayout) bindings[2];
        this.parentScroller = (com.lorvotix.boilerplate.views.CustomScrollview) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; setting it just schedules a pass that clears it.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Fails with a RuntimeException unless the root carries the expected layout tag.
     */
    public static ScrollTestActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/scroll_test_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScrollTestActivityBinding(bindingComponent, view);
    }
}
