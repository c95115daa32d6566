/*
 * Binds a song list activity layout to a toolbar click handler and a song adapter, and keeps an
 * included music controller binding in step. The constructor maps sixteen views, including a
 * pager, tabs, a paged list and two progress views, into fixed slots. Only the menu view and the
 * empty text are driven by bindings. The setters mark bit 0x1 for the handler and 0x2 for the
 * adapter, and invalidateAll marks 0x4. executeBindings turns those bits into a click listener and
 * an empty-text visibility, then flushes the included binding.
 */
package com.lorvotix.joox;

import android.databinding.ViewDataBinding;
import android.view.View;

public class SongListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all. Slot 1, the wrapper, includes music_controller, whose binding
        // takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"music_controller"},
            new int[] {4},
            new int[] {com.lorvotix.joox.R.layout.music_controller});
        // Id-mapped views fill slots 5 through 15; all of them are exposed as fields and none is
        // touched by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.trending_layout, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.viewpager_layout, 10);
        sViewsWithIds.put(R.id.song_view_pager, 11);
        sViewsWithIds.put(R.id.song_list, 12);
        sViewsWithIds.put(R.id.paging_progress, 13);
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.drawer_container, 15);
    }
    // views
    public final android.widget.FrameLayout container;
    public final android.support.v4.widget.DrawerLayout drawer;
    public final android.widget.FrameLayout drawerContainer;
    private final android.widget.LinearLayout wrapper;
    private final com.lorvotix.joox.databinding.MediaControllerBinding musicController;
    private final android.widget.TextView emptyText;
    public final android.widget.ImageView menu;
    public final android.widget.ProgressBar pagingProgress;
    /**
     * This layout's progress view is a FrameLayout, which the cast at slot 7 must match.
     */
    public final android.widget.FrameLayout progress;
    public final android.support.v7.widget.RecyclerView songList;
    public final android.support.v4.view.ViewPager songViewPager;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout trendingLayout;
    public final android.widget.LinearLayout viewpagerLayout;
    // variables
    private com.lorvotix.joox.interfaces.ToolbarClickListener mToolbarHandler;
    /**
     * One shared listener instance, created on first use in executeBindings.
     */
    private OnClickListenerImpl mMenuClickListener;
    /**
     * Its item count is read only in a pass with bit 0x2 or 0x4 pending.
     */
    private com.lorvotix.joox.adapters.SongListAdapter mSongsAdapter;

    public SongListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 are tagged views, 4 is the include and 5 to 15 are id-mapped. A layout
        // change that shifts any slot breaks the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[14];
        this.drawer = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Tags on the tagged views are reset to null after mapping.
        this.drawer.setTag(null);
        this.drawerContainer = (android.widget.FrameLayout) bindings[15];
        this.wrapper = (android.widget.LinearLayout) bindings[1];
        this.wrapper.setTag(null);
        this.musicController = (com.lorvotix.joox.databinding.MediaControllerBinding) bindings[4];
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.pagingProgress = (android.widget.ProgressBar) bindings[13];
        this.progress = (android.widget.FrameLayout) bindings[7];
        this.songList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.songViewPager = (android.support.v4.view.ViewPager) bindings[11];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[9];
        this.title = (android.widget.TextView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.trendingLayout = (android.widget.LinearLayout) bindings[8];
        this.viewpagerLayout = (android.widget.LinearLayout) bindings[10];
        setRootTag(root);
        // Sets the first dirty state to 0x4 so that the first pass binds both the listener and the
        // empty text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending 0x1 or 0x2 is folded into the full-refresh
                // bit that both masks include.
                mDirtyFlags = 0x4L;
        }
        musicController.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included controller also counts, so a caller that waits on this sees
     * both bindings settle.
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
     * Returns false for ids other than 63 and 57. A mistyped value throws ClassCastException at
     * the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (63 == variableId) {
                setToolbarHandler((com.lorvotix.joox.interfaces.ToolbarClickListener) variable);
            }
            else if (57 == variableId) {
                setSongsAdapter((com.lorvotix.joox.adapters.SongListAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 falls only under mask 0x5, so a handler change alone does not re-read the adapter.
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
     * Bit 0x2 falls under mask 0x6, so the next pass recomputes the empty text from this adapter.
     */
    public void setSongsAdapter(com.lorvotix.joox.adapters.SongListAdapter songsAdapter) {
        this.mSongsAdapter = songsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there are no field changes to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; the rest of the pass works on the
            // local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int songsAdapterItemCount = 0;
        int songsAdapterItemsIsEmptyViewVISIBLEViewGONE = 0;
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        int songsAdapterItemsSize = 0;
        android.view.View.OnClickListener toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = null;
        com.lorvotix.joox.adapters.SongListAdapter songsAdapter = mSongsAdapter;
        boolean songsAdapterItemsIsEmpty = false;

        // Example: a handler set after construction gives flags 0x1; 0x1 & 0x5 is nonzero, so the
        // listener is rebuilt while the adapter block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped(view)
                    toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = (((mMenuClickListener == null) ? (mMenuClickListener = new OnClickListenerImpl()) : mMenuClickListener).setValue(toolbarHandler));
                }
        }
        // Example: with flags 0x2 and an adapter of 12 items, the size is 12, the list is not
        // empty and the empty text is GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no adapter, the count stays 0, so the list counts as empty.
                if (songsAdapter != null) {
                    // read songsAdapter.getItemCount()
                    songsAdapterItemCount = songsAdapter.getItemCount();
                }


                songsAdapterItemsSize = songsAdapterItemCount;
                songsAdapterItemsIsEmpty = (songsAdapterItemsSize) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(songsAdapterItemsIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read songsAdapterItemsIsEmpty ? View.VISIBLE : View.GONE
                songsAdapterItemsIsEmptyViewVISIBLEViewGONE = ((songsAdapterItemsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Shows the empty text only when the adapter has no items; a non-empty list hides it
            // completely.
            this.emptyText.setVisibility(songsAdapterItemsIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null handler passes a null listener here, clearing the menu's clicks.
            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener);
        }
        // The included controller's pending changes are applied at the end of the same pass.
        musicController.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        /**
         * Retargets the shared instance; it hands back null for a null handler so that no listener
         * is installed.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Value is non-null here, because a null handler never leaves this instance installed.
            this.value.onMenuButtonTapped(arg0); 
        }
    }
    /**
     * Every bit set initially; the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static SongListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the song list layout tag is accepted; any other tag throws before
        // the constructor casts the slots.
        if (!"layout/activity_song_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SongListBinding(bindingComponent, view);
    }
}
