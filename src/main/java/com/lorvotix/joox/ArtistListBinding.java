/*
 * Binds the activity_artist_list layout. The layout's views are resolved once into final fields,
 * and two variables, an ArtistListAdapter and a ToolbarClickListener, are pushed into them. Each
 * setter stores its variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags and updates only the views tied to the changed bits: the
 * adapter's item count sets the visibility of mboundView3, and the toolbar handler becomes the
 * menu view's click listener. The included music_controller layout has its own binding, which is
 * invalidated, checked and flushed together with this one.
 */
package com.lorvotix.joox;

import android.view.View;

public class ArtistListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Layout tables used by mapBindings. Slot 1 holds an include of music_controller whose binding
     * goes to slot 4, and slots 5 to 17 are views found by id. Slots 0 to 3 are the views whose
     * tags the constructor clears.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count, matching the array size passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[] {"music_controller"},
                new int[] {4},
                new int[] {com.lorvotix.joox.R.layout.music_controller});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorvotix.joox.R.id.toolbar, 5);
        sViewsWithIds.put(com.lorvotix.joox.R.id.title, 6);
        sViewsWithIds.put(com.lorvotix.joox.R.id.loading_indicator, 7);
        sViewsWithIds.put(com.lorvotix.joox.R.id.trending_layout, 8);
        sViewsWithIds.put(com.lorvotix.joox.R.id.tab_layout, 9);
        sViewsWithIds.put(com.lorvotix.joox.R.id.artist_layout, 10);
        sViewsWithIds.put(com.lorvotix.joox.R.id.viewpager_layout, 11);
        sViewsWithIds.put(com.lorvotix.joox.R.id.TextView_TrendingArtist, 12);
        sViewsWithIds.put(com.lorvotix.joox.R.id.trending_pager_list, 13);
        sViewsWithIds.put(com.lorvotix.joox.R.id.TextView_Artist, 14);
        sViewsWithIds.put(com.lorvotix.joox.R.id.artist_list, 15);
        sViewsWithIds.put(com.lorvotix.joox.R.id.container, 16);
        sViewsWithIds.put(com.lorvotix.joox.R.id.drawer_container, 17);
    }
    // views
    public final android.widget.TextView TextViewArtist;
    public final android.widget.TextView TextViewTrendingArtist;
    public final android.widget.LinearLayout artistLayout;
    public final android.support.v7.widget.RecyclerView artistList;
    public final android.widget.FrameLayout container;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    public final android.widget.FrameLayout loadingIndicator;
    private final android.widget.LinearLayout mboundView1;
    private final com.lorvotix.joox.databinding.MediaControllerBinding mboundView11;
    private final android.widget.TextView mboundView3;
    public final android.widget.ImageView menu;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout trendingLayout;
    public final android.support.v4.view.ViewPager trendingPagerList;
    public final android.widget.LinearLayout viewpagerLayout;
    // variables
    private com.lorvotix.joox.adapters.ArtistListAdapter mEventsAdapter;
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    private OnClickListenerImpl mClickListener;
    /**
     * Bit 0x1 marks the adapter, 0x2 the toolbar handler and 0x4 a full rebind. Starting at -1
     * sets every bit until invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ArtistListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns the views in an 18-slot array, indexed as in
        // sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.TextViewArtist = (android.widget.TextView) bindings[14];
        this.TextViewTrendingArtist = (android.widget.TextView) bindings[12];
        this.artistLayout = (android.widget.LinearLayout) bindings[10];
        this.artistList = (android.support.v7.widget.RecyclerView) bindings[15];
        this.container = (android.widget.FrameLayout) bindings[16];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        // The view's tag is cleared once the view has been located.
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[17];
        this.loadingIndicator = (android.widget.FrameLayout) bindings[7];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lorvotix.joox.databinding.MediaControllerBinding) bindings[4];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[9];
        this.title = (android.widget.TextView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.trendingLayout = (android.widget.LinearLayout) bindings[8];
        this.trendingPagerList = (android.support.v4.view.ViewPager) bindings[13];
        this.viewpagerLayout = (android.widget.LinearLayout) bindings[11];
        setRootTag(root);
        // Schedules a first full pass so the views reflect the initial null variables.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes both masks in executeBindings match, since 0x5 and 0x6 each
                // contain that bit.
                mDirtyFlags = 0x4L;
        }
        // The include tracks its own dirty state, so it has to be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An unflushed include counts as pending even when this binding is clean.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 17 and 63 are the same ids the two setters pass to notifyPropertyChanged. Any other id
     * stores nothing and returns false. A variable of the wrong type fails the cast with a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setEventsAdapter((com.lorvotix.joox.adapters.ArtistListAdapter) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventsAdapter(com.lorvotix.joox.adapters.ArtistListAdapter EventsAdapter) {
        this.mEventsAdapter = EventsAdapter;
        synchronized(this) {
            // The lock guards mDirtyFlags against executeBindings, which reads and clears the
            // flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setToolbarHandler(com.lorvotix.joox.interfaces.ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field changes are tracked, so only the setters mark
        // bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // pass sets its bit again and queues another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.adapters.ArtistListAdapter eventsAdapter = mEventsAdapter;
        int mEventsAdapterItemCountInt0 = 0;
        boolean eventsAdapterItemCountZero = false;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        int mboundView3Visibility = 0;
        android.view.View.OnClickListener toolbarHandlerOnMenuTappedAndroidViewViewMenuMenuAndroidViewView = null;

        // Runs on an adapter change or a full rebind. A null adapter counts as 0 items, so
        // mboundView3 is shown. The count is read only here, so later changes in the adapter's
        // contents do not update visibility.
        if ((dirtyFlags & 0x5L) != 0) {



                if (eventsAdapter != null) {
                    // read eventsAdapter.itemCount
                    mEventsAdapterItemCountInt0 = eventsAdapter.getItemCount();
                }


                // read eventsAdapter.itemCount == 0
                eventsAdapterItemCountZero = (mEventsAdapterItemCountInt0) == (0);
            // Records which side of the count test was taken, 0x10 for zero items and 0x8
            // otherwise, in the local copy only.
            if((dirtyFlags & 0x5L) != 0) {
                if(eventsAdapterItemCountZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read eventsAdapter.itemCount == 0 ? View.VISIBLE : View.GONE
                mboundView3Visibility = ((eventsAdapterItemCountZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {





                // One listener object is created on first use and then reused, with only its
                // handler replaced. A null handler leaves the local listener null, so the menu's
                // click listener is cleared.
                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped
                    toolbarHandlerOnMenuTappedAndroidViewViewMenuMenuAndroidViewView = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(toolbarHandler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: an adapter with 5 items gives GONE; an adapter with 0 items, or no adapter
            // at all, gives VISIBLE.
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.menu.setOnClickListener(toolbarHandlerOnMenuTappedAndroidViewViewMenuMenuAndroidViewView);
        }
        // Flushed last so that the include binds within the same pass.
        mboundView11.executePendingBindings();
    }

    public static ArtistListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view inflated from another layout; a view with no tag fails the same check.
        if (!"layout/activity_artist_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistListBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all, rather
            // than one with no handler to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this instance is installed only after setValue has
            // received a handler.
            this.value.onMenuButtonTapped(arg0); 
        }
    }
}
