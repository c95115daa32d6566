/*
 * Binds a layout holding a close button, a reset text view and a filter button, and routes each of
 * their clicks to one method of a FilterSongGenreFragment handler. setHandler stores the handler,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings
 * takes and clears those bits, then fills three reusable listener objects with the handler and
 * installs them. The toprow and list views are only exposed for outside code and are never bound
 * here.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;

public class SongGenreBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views found by resource id rather than by binding tag, mapped to binding slots 4 and 5
     * after the three tagged views and the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toprow, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    private final android.widget.RelativeLayout mContainer;
    private com.lorvotix.joox.fragments.FilterSongGenreFragment mHandler;
    /**
     * Listener objects are created on the first bind that has a handler and reused afterwards;
     * each bind only swaps the handler they point to.
     */
    private OnClickListenerImpl mOnCloseClickListener;
    private OnClickListenerImpl1 mOnResetClickListener;
    private OnClickListenerImpl2 mOnFilterClickListener;
    private final android.widget.ImageButton mCloseButton;
    private final android.widget.TextView mResetView;
    private final android.widget.Button mFilterButton;
    public final android.widget.ListView list;
    public final android.widget.RelativeLayout toprow;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind was asked for;
     * executeBindings checks both through mask 0x3.
     */
    private long mDirtyFlags = -1L;
    
    public SongGenreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root container, 1 to 3 are the tagged clickable views, and 4 to 5
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.list = (android.widget.ListView) bindings[5];
        this.mContainer = (android.widget.RelativeLayout) bindings[0];
        // Each tagged view's tag is cleared once it is in its slot, so the tag is free for other
        // uses; toprow and list, found by id, keep theirs.
        this.mContainer.setTag(null);
        this.mCloseButton = (android.widget.ImageButton) bindings[1];
        this.mCloseButton.setTag(null);
        this.mResetView = (android.widget.TextView) bindings[2];
        this.mResetView.setTag(null);
        this.mFilterButton = (android.widget.Button) bindings[3];
        this.mFilterButton.setTag(null);
        this.toprow = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // Schedules the first bind, so listeners are attached as soon as a handler is set or the
        // rebind runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2, which still
                // falls inside mask 0x3 and rewires all three buttons.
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

    /**
     * 28 is the only id accepted; any other id returns false, and a value of the wrong type makes
     * the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (28 == variableId) {
            setHandler((com.lorvotix.joox.fragments.FilterSongGenreFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is not registered for change notifications, so only another call here updates
     * the click targets.
     */
    public void setHandler(com.lorvotix.joox.fragments.FilterSongGenreFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the same lock means a setter that runs during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener androidViewViewOnClickListenerOnCloseCl = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnResetCl = null;
        com.lorvotix.joox.fragments.FilterSongGenreFragment handler = mHandler;

        // With a null handler all three listener locals stay null, so the next block removes the
        // buttons' click listeners.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
                if (mOnCloseClickListener == null) {
                    mOnCloseClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListenerOnCloseCl = mOnCloseClickListener.setValue(handler);
                if (mOnResetClickListener == null) {
                    mOnResetClickListener = new OnClickListenerImpl1();
                }
                androidViewViewOnClickListenerOnResetCl = mOnResetClickListener.setValue(handler);
                if (mOnFilterClickListener == null) {
                    mOnFilterClickListener = new OnClickListenerImpl2();
                }
                androidViewViewOnClickListener = mOnFilterClickListener.setValue(handler);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mCloseButton.setOnClickListener(androidViewViewOnClickListenerOnCloseCl);
            this.mResetView.setOnClickListener(androidViewViewOnClickListenerOnResetCl);
            this.mFilterButton.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    public static SongGenreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name the expected layout before any slot is cast.
        if (!"layout/fragment_song_genre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new SongGenreBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the handler's close method; setValue returns null for a null handler, so
     * a listener with no target is never installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.FilterSongGenreFragment value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.fragments.FilterSongGenreFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            value.onCloseClicked(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.FilterSongGenreFragment value;
        public OnClickListenerImpl2 setValue(com.lorvotix.joox.fragments.FilterSongGenreFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            value.filter(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.FilterSongGenreFragment value;
        public OnClickListenerImpl1 setValue(com.lorvotix.joox.fragments.FilterSongGenreFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            value.reset(view); 
        }
    }
}
