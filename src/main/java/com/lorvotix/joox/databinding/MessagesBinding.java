/*
 * Binds the messages screen layout, which nests the music controller layout, and wires the toolbar
 * menu icon to a ToolbarClickListener. setToolbarHandler stores the handler, sets a dirty bit and
 * requests a rebind. executeBindings installs a reusable listener on the menu view and then
 * flushes the nested controller binding in the same pass. invalidateAll and hasPendingBindings
 * also reach into the nested binding, so the two stay in step. Views that carry only an id are
 * exposed as fields with no bound values.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.MessagesActivity;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class MessagesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1, the content layout, includes the music_controller layout, whose binding lands
        // at index 3 of the bindings array; 11 is the total number of slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"music_controller"},
            new int[] {3},
            new int[] {R.layout.music_controller});
        // Views that have an id but no bound expression are looked up by id and placed at indices
        // 4 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.empty_text, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.drawer_container, 10);
    }
    // views
    public final FrameLayout container;
    public final DrawerLayout drawer;
    public final FrameLayout drawerContainer;
    public final TextView emptyText;
    public final RecyclerView list;
    private final LinearLayout contentLayout;
    private final MediaControllerBinding mediaController;
    public final ImageView menu;
    public final LinearLayout progress;
    public final TextView title;
    public final Toolbar toolbar;
    // variables
    private ToolbarClickListener mToolbarHandler;
    // listeners
    private OnClickListenerImpl mMenuClickListener;

    /**
     * 0x1 marks a new toolbar handler and 0x4 a full rebind; executeBindings tests both through
     * the 0x5 mask.
     */
    private long mDirtyFlags = -1;

    public MessagesBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: no variable here is watched for field changes, so onFieldChange
        // has no cases and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[9];
        this.drawer = (DrawerLayout) bindings[0];
        // Only views with bound values (drawer, content layout, menu) have their lookup tags
        // cleared; the id-only views keep theirs.
        this.drawer.setTag(null);
        this.drawerContainer = (FrameLayout) bindings[10];
        this.emptyText = (TextView) bindings[7];
        this.list = (RecyclerView) bindings[6];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The included layout's binding object comes back at index 3, as set up in sIncludes.
        this.mediaController = (MediaControllerBinding) bindings[3];
        this.menu = (ImageView) bindings[2];
        this.menu.setTag(null);
        this.progress = (LinearLayout) bindings[8];
        this.title = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well makes the first pass fill the controller's views
        // too.
        mediaController.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the nested controller has changes not yet
        // bound.
        if (mediaController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 28 is accepted but changes nothing, id 63 installs the toolbar handler, and any other id
     * returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 28 :
                break;
            case 63 :
                setToolbarHandler((ToolbarClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(MessagesActivity Handler) {
    }
    public void setToolbarHandler(ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        View.OnClickListener toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = null;

        // A null handler leaves the listener null, which clears the menu's click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (toolbarHandler != null) {
                    // read toolbarHandler::onMenuButtonTapped(android.view.View)
                    OnClickListenerImpl menuClickListener;
                    // The listener object is created once and re-pointed at each new handler.
                    if (mMenuClickListener == null) {
                        menuClickListener = new OnClickListenerImpl();
                        mMenuClickListener = menuClickListener;
                    } else {
                        menuClickListener = mMenuClickListener;
                    }
                    toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener = menuClickListener.setValue(toolbarHandler);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.menu.setOnClickListener(toolbarHandlerOnMenuButtonTappedAndroidViewViewOnClickListener);
        }
        // Runs the nested controller's pending bindings in this same pass, so its views update
        // together with this layout's.
        mediaController.executePendingBindings();
    }
    /**
     * Throws for any view that does not carry the messages layout's binding tag, including an
     * untagged one.
     */
    public static MessagesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/messages_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessagesBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null handler, so no menu listener is installed in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.interfaces.ToolbarClickListener value;
        public OnClickListenerImpl setValue(com.lorvotix.joox.interfaces.ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuButtonTapped(arg0); 
        }
    }
}
