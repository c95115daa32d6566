/*
 * Binds one String title into the single text view of a tab layout. The title has dirty bit 0x1
 * and a full refresh uses bit 0x2, and each rebind pass sets the text when either bit is set.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

public class EventsTabBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView title;
    private final android.widget.LinearLayout rootLayout;
    private String mTitle;

    public EventsTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No field is observed, so no object registers for change notifications, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // There are two tagged slots, the root layout and the title view, and both have their tags
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone marks a full refresh. It lies in the 0x3 mask used by
                // executeBindings, so the constructor's call fills the title on the first pass.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a String throws ClassCastException.
        if (62 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String title = null;

        synchronized(this) {
            // Snapshotting and clearing under the lock keeps a title set during a pass from being
            // lost, because its bit stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        title = mTitle;

        // For example, after setTitle the bits are 0x1, and since 0x1 & 0x3 is nonzero the text
        // view receives the current title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
    }

    public static EventsTabBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's tag is accepted. Any other tag throws before
        // a binding is built.
        if (!"layout/events_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventsTabBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
