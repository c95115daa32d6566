/*
 * Binds the artist photo grid screen: the artist name goes into the title, and a back handler goes
 * onto the toolbar's image view. The toolbar, grid, empty text, progress and full-photo views are
 * exposed as public fields for outside code to drive directly. Dirty bits are 0x1 for the artist
 * details, 0x2 for the toolbar handler and 0x4 for a full refresh. Setters and the observed
 * details' change callback set these bits; executeBindings clears them and updates only the views
 * whose inputs changed. The back click goes through a reusable OnClickListenerImpl that forwards
 * to the fragment.
 */
package com.lorvotix.joox.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;

public class ArtistPhotoGridBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are looked up by id into slots 3 to 7. Slots 0 to 2 hold the root, the
        // back image and the title, whose tags are cleared once they are mapped.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.grid, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.full_photo, 7);
    }
    // views
    public final android.widget.TextView emptyText;
    public final android.widget.ImageView fullPhoto;
    public final android.support.v7.widget.RecyclerView grid;
    public final android.widget.LinearLayout progress;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // variables
    private com.lorvotix.joox.models.Artist.Details mArtistDetails;
    private com.lorvotix.joox.fragments.ArtistPhotoFragment mToolbarHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ArtistPhotoGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[5];
        this.fullPhoto = (android.widget.ImageView) bindings[7];
        this.grid = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progress = (android.widget.LinearLayout) bindings[6];
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks used later, 0x6 and 0x5, so a full refresh updates both the
            // back click and the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ids 7 and 63 are accepted; for any other id the method returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setArtistDetails((com.lorvotix.joox.models.Artist.Details) variable);
        }
        else if (63 == variableId) {
            setToolbarHandler((com.lorvotix.joox.fragments.ArtistPhotoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtistDetails(com.lorvotix.joox.models.Artist.Details ArtistDetails) {
        // The details object is registered in slot 0 before it is stored, so its field-0 changes
        // come back through onChangeArtistDetail as bit 0x1.
        updateRegistration(0, ArtistDetails);
        this.mArtistDetails = ArtistDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setToolbarHandler(com.lorvotix.joox.fragments.ArtistPhotoFragment ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArtistDetail((com.lorvotix.joox.models.Artist.Details) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArtistDetail(com.lorvotix.joox.models.Artist.Details ArtistDetail, int fieldId) {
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
            // The flags are snapshotted and zeroed under the lock, so a setter that races with
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnCl = null;
        com.lorvotix.joox.fragments.ArtistPhotoFragment toolbarHandler = mToolbarHandler;
        java.lang.String artistDetailsName = null;
        com.lorvotix.joox.models.Artist.Details artistDetails = mArtistDetails;

        // Mask 0x6 means the handler bit or a full refresh. A non-null fragment gets the cached
        // listener pointed at it. With null, the listener stays null and the back image is left
        // without one.
        if ((dirtyFlags & 0x6L) != 0) {



            if (toolbarHandler != null) {
                // read toolbarHandler::onBackButtonTapped
                androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(toolbarHandler));
            }
        }
        // Mask 0x5 means the details bit or a full refresh. For example, a field-0 change on the
        // details sets 0x1: 0x1 & 0x5 is nonzero but 0x1 & 0x6 is zero, so only the title is
        // reset. Null details give a null title.
        if ((dirtyFlags & 0x5L) != 0) {


            if (artistDetails != null) {
                // read artistDetails.getName()
                artistDetailsName = artistDetails.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, artistDetailsName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lorvotix.joox.fragments.ArtistPhotoFragment value;
        /**
         * Returns null for a null fragment, so the image ends up with no click listener instead of
         * this stub.
         */
        public OnClickListenerImpl setValue(com.lorvotix.joox.fragments.ArtistPhotoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever fragment the latest setValue stored.
            this.value.onBackButtonTapped(arg0); 
        }
    }
    public static ArtistPhotoGridBinding bind(View view, android.databinding.DataBindingComponent component) {
        // The root must carry exactly this layout tag, or a RuntimeException names the tag it
        // found.
        if (!"layout/artist_photo_grid_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistPhotoGridBinding(component, view);
    }
}
