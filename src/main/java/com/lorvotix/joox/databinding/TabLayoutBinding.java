/*
 * Shows a tab's item count and title in two text views, driven by the count and title variables.
 * Each setter stores its value, sets its own dirty bit and requests a rebind; invalidateAll sets
 * the full-rebind bit instead. executeBindings takes the flags under the lock and writes only the
 * text views whose own bit, or the full bit, is set. The views are reached by layout tags, with no
 * ids mapped.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds a profile tab: the item count above the title. Dirty bits: 0x1 count, 0x2 title, 0x4 full
 * rebind.
 */
public class TabLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private Integer mCount;
    private String mTitle;

    public TabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the count text at 1 and the title text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 10 :
                // A value that is not an Integer throws ClassCastException here; an unknown id
                // returns false.
                setCount((Integer) variable);
                return true;
            case 62 :
                setTitle((String) variable);
                return true;
        }
        return false;
    }

    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // OR keeps bits already pending, so setting the count and then the title before the
            // next pass writes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.String stringValueOfCount = null;
        java.lang.String title = mTitle;

        // 0x5 is the count bit plus the full-rebind bit. Example: setTitle alone leaves the flags
        // at 0x2, and 0x2 & 0x5 is 0, so the count text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                // read String.valueOf(count)
                stringValueOfCount = java.lang.String.valueOf(count);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stringValueOfCount);
        }
        // 0x6 is the title bit plus the full-rebind bit; after invalidateAll (0x4) both views are
        // written.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    public static TabLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
