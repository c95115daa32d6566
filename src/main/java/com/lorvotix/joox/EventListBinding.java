/*
 * Binds an activity layout to a toolbar click handler and keeps an included music controller
 * binding in step with it. The static tables and the constructor place the inflated views into
 * fixed slots. The setter records a handler, marks a dirty bit and requests a rebind.
 * executeBindings later consumes the dirty bits, pushes values onto the views and then flushes the
 * included binding. Bit 0x2 means a new handler and 0x4 means a full refresh.
 */
package com.lorvotix.joox;

import android.databinding.ViewDataBinding;
import android.view.View;

public class EventListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the wrapper, holds one include of music_controller, and that include's binding
        // lands in slot 3 of the 11-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"music_controller"},
            new int[] {3},
            new int[] {com.lorvotix.joox.R.layout.music_controller});
        // Views located by resource id rather than by tag; each id maps to its slot, 4 through 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.data_pager, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.drawer_container, 10);
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.support.v4.view.ViewPager dataPager;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    private final android.widget.LinearLayout wrapper;
    private final com.lorvotix.joox.databinding.MediaControllerBinding musicController;
    public final android.widget.ImageView menu;
    public final android.widget.LinearLayout progress;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    /**
     * Created on first use in executeBindings and reused after that, so a new handler only
     * retargets this one listener.
     */
    private OnClickListenerImpl mMenuClickListener;

    public EventListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are the tagged views, 3 is the included binding and 4 to 10 are the
        // id-mapped views; each cast below relies on this numbering matching the static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[9];
        this.dataPager = (android.support.v4.view.ViewPager) bindings[7];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[10];
        this.wrapper = (android.widget.LinearLayout) bindings[1];
        this.wrapper.setTag(null);
        this.musicController = (com.lorvotix.joox.databinding.MediaControllerBinding) bindings[3];
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[8];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
        this.title = (android.widget.TextView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        setRootTag(root);
        // Without this first invalidation, nothing would reach the views until a setter ran.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4 instead of OR-ing them in, and also invalidates the
     * included controller so both refresh on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        musicController.invalidateAll();
        requestRebind();
    }

    /**
     * The lock covers only the read of this binding's own flags; the included controller is asked
     * separately.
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
     * Returns false for any id other than 63 or 17, so callers can tell that the variable belongs
     * elsewhere. For id 63, a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else if (17 == variableId) {
                // accepted without being stored
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * A null handler is accepted; the next pass then removes the menu listener.
     */
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;

        // Example: right after construction the flags are 0x4, so this block runs and binds the
        // menu listener even when no handler was ever set; the listener is then null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped(view)
                    toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = (((mMenuClickListener == null) ? (mMenuClickListener = new OnClickListenerImpl()) : mMenuClickListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears any earlier one from the menu view.
            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener);
        }
        // Flushes the included controller last in the same pass, so its views are current when
        // this method returns.
        musicController.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Returns this only for a non-null handler, so the caller can use the result directly as
         * the listener or as a clearing null.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuButtonTapped(arg0); 
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static EventListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the event list layout. Any other tag, null included,
        // throws instead of casting the slots wrongly.
        if (!"layout/activity_event_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EventListBinding(bindingComponent, view);
    }
}
