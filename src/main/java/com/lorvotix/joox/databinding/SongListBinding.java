/*
 * Wraps the artist song list layout so the fragment gets typed references to its list and empty
 * text. bind() checks the root's layout tag, the constructor maps three slots into fields, and
 * invalidateAll schedules the first rebind. mDirtyFlags, guarded by the binding's lock, is the
 * only state, and with no variables a rebind merely clears it.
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
 * Binds an artist's song list: the list and its empty text, both found by id. The layout has no
 * variables.
 */
public class SongListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots: song_list to 1 and empty_text to 2, with the root at 0. Changing
        // one here means changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.song_list, 1);
        sViewsWithIds.put(R.id.empty_text, 2);
    }
    // views
    public final TextView emptyText;
    public final com.lorvotix.boilerplate.views.CustomRecyclerView songList;
    private final FrameLayout mboundView0;

    public SongListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[2];
        this.songList = (com.lorvotix.boilerplate.views.CustomRecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped views keep theirs.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // Any set bit, including the initial all-ones value, means a rebind is still owed.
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

    public static SongListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout throws here at once instead of failing on a cast in the
        // constructor.
        if (!"layout/artist_song_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongListBinding(bindingComponent, view);
    }
}
