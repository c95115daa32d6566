/*
 * Binds a list activity layout to a toolbar click handler and to a rewards adapter, and keeps an
 * included music controller binding in step. Views are placed into fixed slots at construction.
 * Each setter records its value, ORs in a dirty bit and requests a rebind: 0x1 for the handler,
 * 0x2 for the adapter, and 0x4 for a full refresh. executeBindings consumes those bits in one
 * pass. It sets the menu listener from the handler and shows the empty text only when the adapter
 * has no items. It ends by flushing the included binding.
 */
package com.lorvotix.joox;

import android.databinding.ViewDataBinding;
import android.view.View;

public class RewardsListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the wrapper, includes music_controller, and its binding takes slot 4; slot 3 is
        // the empty text.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"music_controller"},
            new int[] {4},
            new int[] {com.lorvotix.joox.R.layout.music_controller});
        // Id-mapped views fill slots 5 through 10 of the 11-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.rewards_list, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.drawer_container, 10);
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    private final android.widget.LinearLayout wrapper;
    private final com.lorvotix.joox.databinding.MediaControllerBinding musicController;
    private final android.widget.TextView emptyText;
    public final android.widget.ImageView menu;
    public final android.widget.LinearLayout progress;
    public final android.support.v7.widget.RecyclerView rewardsList;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    /**
     * Created lazily in executeBindings and reused, so a new handler only changes its target.
     */
    private OnClickListenerImpl mMenuClickListener;
    /**
     * Read only when bit 0x2 or 0x4 is pending, so the empty text reflects the item count as of
     * the last setRewardsAdapter or invalidateAll.
     */
    private com.lorvotix.joox.adapters.RewardsListAdapter mRewardsAdapter;

    public RewardsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below assumes the slot numbers set in the static tables: 0 to 3 tagged views,
        // 4 the include, 5 to 10 id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[9];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Tags on the tagged views are cleared once they have been mapped.
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[10];
        this.wrapper = (android.widget.LinearLayout) bindings[1];
        this.wrapper.setTag(null);
        this.musicController = (com.lorvotix.joox.databinding.MediaControllerBinding) bindings[4];
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[8];
        this.rewardsList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.title = (android.widget.TextView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces both setter bits with 0x4, which the executeBindings masks 0x5 and 0x6
                // both include, so a full refresh updates the menu listener and the empty text
                // together.
                mDirtyFlags = 0x4L;
        }
        musicController.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding or the included controller has pending work; only this binding's
     * flags are read under its lock.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (musicController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only ids 63 and 51 are accepted; any other id returns false. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else if (51 == variableId) {
                setRewardsAdapter((com.lorvotix.joox.adapters.RewardsListAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Uses bit 0x1 here, so a handler change alone rebinds the menu listener and leaves the empty
     * text untouched.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass re-read the item count. A null adapter counts as zero items, so
     * the empty text is then shown.
     */
    public void setRewardsAdapter(com.lorvotix.joox.adapters.RewardsListAdapter rewardsAdapter) {
        this.mRewardsAdapter = rewardsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind; only the setters
        // and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rewardsAdapterItemCount = 0;
        int rewardsAdapterItemsIsEmptyViewVISIBLEViewGONE = 0;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = null;
        int rewardsAdapterItemsSize = 0;
        boolean rewardsAdapterItemsIsEmpty = false;
        com.lorvotix.joox.adapters.RewardsListAdapter rewardsAdapter = mRewardsAdapter;

        // Mask 0x5 means a handler change or a full refresh. A null handler leaves the listener
        // null, which clears the menu's click listener below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped(view)
                    toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = (((mMenuClickListener == null) ? (mMenuClickListener = new OnClickListenerImpl()) : mMenuClickListener).setValue(toolbarHandler));
                }
        }
        // Mask 0x6 means an adapter change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                if (rewardsAdapter != null) {
                    // read rewardsAdapter.getItemCount()
                    rewardsAdapterItemCount = rewardsAdapter.getItemCount();
                }


                rewardsAdapterItemsSize = rewardsAdapterItemCount;
                // Example: an adapter reporting 0 items, or no adapter at all, gives true and the
                // empty text becomes VISIBLE; an adapter with 5 items gives false and GONE.
                rewardsAdapterItemsIsEmpty = (rewardsAdapterItemsSize) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(rewardsAdapterItemsIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read rewardsAdapterItemsIsEmpty ? View.VISIBLE : View.GONE
                rewardsAdapterItemsIsEmptyViewVISIBLEViewGONE = ((rewardsAdapterItemsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE rather than INVISIBLE, so the hidden empty text takes up no layout space.
            this.emptyText.setVisibility(rewardsAdapterItemsIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener);
        }
        // Flushed after this binding's own updates so the included controller is current when the
        // pass returns.
        musicController.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Returns null for a null handler so that the menu view receives no listener rather than
         * one that would fail on a tap.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through an instance that setValue returned, so the value is non-null
            // here.
            this.value.onMenuButtonTapped(arg0); 
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static RewardsListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the rewards list layout tag, a null tag included, by
        // throwing RuntimeException before any slot is cast.
        if (!"layout/activity_rewards_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardsListBinding(bindingComponent, view);
    }
}
