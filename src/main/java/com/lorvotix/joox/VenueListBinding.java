/*
 * Binds the venue list layout to its views and to a toolbar click handler. The constructor maps
 * the inflated view tree into fourteen slots, exposes them as typed fields and schedules a first
 * bind. Setting the toolbar handler marks a dirty bit and requests a rebind. executeBindings then
 * takes and clears the dirty bits under the lock, and when the handler bit or the full-invalidate
 * bit is set it puts a click listener on the menu image that forwards to the handler. One
 * OnClickListenerImpl instance is reused across rebinds.
 */
package com.lorvotix.joox;

import android.view.View;

public class VenueListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding slots. Slots 0 and 1 (drawer and menu) are not listed here,
     * and those two views have their tags reset to null after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.trending_layout, 4);
        sViewsWithIds.put(R.id.artist_layout, 5);
        sViewsWithIds.put(R.id.textview_trendingvenue, 6);
        sViewsWithIds.put(R.id.trending_pager_list, 7);
        sViewsWithIds.put(R.id.textview_venue, 8);
        sViewsWithIds.put(R.id.venue_list, 9);
        sViewsWithIds.put(R.id.paging_progress, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.drawer_container, 13);
    }
    public final android.widget.LinearLayout artistLayout;
    public final android.widget.FrameLayout container;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    public final android.widget.ImageView menu;
    public final android.widget.ProgressBar pagingProgress;
    public final android.widget.LinearLayout progress;
    public final android.widget.TextView textviewTrendingvenue;
    public final android.widget.TextView textviewVenue;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout trendingLayout;
    public final android.support.v4.view.ViewPager trendingPagerList;
    public final android.support.v7.widget.RecyclerView venueList;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bit 0x1 marks a changed toolbar handler and bit 0x4 a full invalidate. The all-ones start
     * value is replaced as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VenueListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root drawer. Each cast below must match the view type at that index, or
        // construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.artistLayout = (android.widget.LinearLayout) bindings[5];
        this.container = (android.widget.FrameLayout) bindings[12];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[13];
        this.menu = (android.widget.ImageView) bindings[1];
        this.menu.setTag(null);
        this.pagingProgress = (android.widget.ProgressBar) bindings[10];
        this.progress = (android.widget.LinearLayout) bindings[11];
        this.textviewTrendingvenue = (android.widget.TextView) bindings[6];
        this.textviewVenue = (android.widget.TextView) bindings[8];
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.trendingLayout = (android.widget.LinearLayout) bindings[4];
        this.trendingPagerList = (android.support.v4.view.ViewPager) bindings[7];
        this.venueList = (android.support.v7.widget.RecyclerView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending handler bit is replaced by 0x4. The
                // menu is still rebound because executeBindings tests the mask 0x5, which includes
                // 0x4.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 68 is the venue adapter and id 63 the toolbar handler. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (68 == variableId) {
            // the venue adapter variable is accepted but not bound to any view
        }
        else if (63 == variableId) {
            // A value that is not a ToolbarClickListener throws ClassCastException here.
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts the adapter without storing it, so no view depends on it.
     */
    public void setVenueAdapter(com.lorvotix.joox.adapters.VenueAdapter venueAdapter) {
    }
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 63, that setVariable routes to this setter.
        notifyPropertyChanged(63);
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
            // The flags are read and cleared under the lock. Changes made while binding then set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        android.view.View.OnClickListener androidViewViewOnCli = null;
        // 0x5 covers the handler bit (0x1) and the invalidate bit (0x4). For example, right after
        // construction the flags are 0x4, so the first bind sets the menu listener.
        if ((dirtyFlags & 0x5L) != 0) {
                if (toolbarHandler != null) {
            if (mAndroidViewViewOnCl == null) {
                mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            // setValue returns null for a null handler, so a null handler clears the menu listener
            // rather than leaving an old one in place.
            androidViewViewOnCli = mAndroidViewViewOnCl.setValue(toolbarHandler);
                }
            this.menu.setOnClickListener(androidViewViewOnCli);
        }
    }

    public static VenueListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views carrying this layout tag are accepted. Any other tag, or no tag, makes equals
        // return false, and the binding is refused.
        if (!"layout/content_venue_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VenueListBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the click listener in a single
            // step.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings
            // installs it only after a non-null setValue.
            this.value.onMenuButtonTapped(arg0);
        }
    }
}
