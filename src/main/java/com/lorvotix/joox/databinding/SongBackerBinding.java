/*
 * Holds the list and empty-text views of a fragment layout for a data binding that writes no
 * values to them. The constructor maps the views and then calls invalidateAll, which sets bit 0x2
 * and requests a rebind. executeBindings only takes and clears the flags. A change notice for
 * local slot 0, field 0 sets bit 0x1, so hasPendingBindings reports true until the next pass.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;

public class SongBackerBinding extends ViewDataBinding  {

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list and empty-text ids to slots 1 and 2 of the array from mapBindings; slot 0 is
     * the root layout, so three slots are asked for.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.empty_text, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TextView emptyText;
    public final RecyclerView list;
    private final RelativeLayout rootLayout;

    public SongBackerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.list = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once it is mapped; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
                requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the song variable is accepted but not bound to any view
        switch(variableId) {
            case 52 :
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSong((com.lorvotix.joox.models.Song) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSong(com.lorvotix.joox.models.Song song, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so bits set during the pass survive to
            // the next one; no view is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SongBackerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, including null, throws.
        if (!"layout/song_backer_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongBackerBinding(bindingComponent, view);
    }
}
