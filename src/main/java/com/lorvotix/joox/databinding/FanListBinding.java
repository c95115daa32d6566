/*
 * Wraps the inflated fan list layout so callers get typed references to its list and empty text.
 * bind() checks the root's layout tag, then builds the binding. The constructor maps the views
 * into fields and marks everything dirty, which schedules a first rebind. The only dirty state is
 * mDirtyFlags, read and written under the binding's own lock so that hasPendingBindings,
 * invalidateAll and executeBindings agree.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;

/**
 * Binds an artist's fan list: the list and its empty text, both found by id. The adapter variable
 * (id 2) is only kept; no view reads it.
 */
public class FanListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array mapBindings returns, and slot 0 is the root, so
        // fan_list lands in bindings[1] and empty_text in bindings[2].
        sViewsWithIds.put(R.id.fan_list, 1);
        sViewsWithIds.put(R.id.empty_text, 2);
    }
    // views
    public final TextView emptyText;
    public final com.lorvotix.boilerplate.views.CustomRecyclerView fanList;
    private final FrameLayout mboundView0;
    // variables
    private com.lorvotix.joox.adapters.FanListAdapter mAdapter;

    public FanListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[2];
        this.fanList = (com.lorvotix.boilerplate.views.CustomRecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the single dirty bit, so exactly one first rebind
        // is owed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch(variableId) {
            case 2 :
                // A value of another type throws ClassCastException here; any other id returns
                // false, so the caller can tell it was not taken.
                setAdapter((com.lorvotix.joox.adapters.FanListAdapter) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(com.lorvotix.joox.adapters.FanListAdapter Adapter) {
        this.mAdapter = Adapter;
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

    public static FanListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted, so a view from another layout fails
        // here rather than on a cast in the constructor.
        if (!"layout/artist_fan_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FanListBinding(bindingComponent, view);
    }
}
