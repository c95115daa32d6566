/*
 * Binds one photo grid item: a square layout whose click listener comes from a PhotoClickListener
 * given the bound Photo. Setters record which input changed as bits in mDirtyFlags (0x1 photo, 0x2
 * handler, 0x4 full refresh) and request a rebind. executeBindings then takes and clears those
 * bits and reapplies the listener. The Photo is registered as an observable in slot 0, so its own
 * change notifications set the same bit as calling setPhoto.
 */
package com.lorvotix.joox.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorvotix.joox.R;

public class ArtistPhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is found by its id and stored at index 1 of the mapped bindings; index 0
        // holds the root layout.
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    private final com.lorvotix.boilerplate.views.SquareLinearLayout mboundView0;
    public final android.widget.ImageView image;
    // variables
    private com.lorvotix.joox.models.Photo mPhoto;
    private com.lorvotix.joox.interfaces.PhotoClickListener mHandler;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ArtistPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills a 2-slot array from the root. The root's tag is cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (com.lorvotix.boilerplate.views.SquareLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags instead of OR-ing them. 0x4 alone is enough because
            // executeBindings tests the mask 0x7, which includes it.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 40 or 28 returns false and leaves the state untouched.
        if (40 == variableId) {
            setPhoto((com.lorvotix.joox.models.Photo) variable);
        }
        else if (28 == variableId) {
            setHandler((com.lorvotix.joox.interfaces.PhotoClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhoto(com.lorvotix.joox.models.Photo Photo) {
        // The new photo is registered before it is stored, so later changes on it reach
        // onFieldChange with slot 0.
        updateRegistration(0, Photo);
        this.mPhoto = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setHandler(com.lorvotix.joox.interfaces.PhotoClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoto((com.lorvotix.joox.models.Photo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoto(com.lorvotix.joox.models.Photo Photo, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the photo dirty; any other field change returns false and
            // causes no rebind.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvotix.joox.interfaces.PhotoClickListener handler = mHandler;
        com.lorvotix.joox.models.Photo photo = mPhoto;
        android.view.View.OnClickListener handlerOnPhotoTapped = null;;

        // Any of the three bits recomputes the listener. For example, after setHandler alone the
        // flags are 0x2, and 0x2 & 0x7 is nonzero. A null handler leaves the listener null, so the
        // layout is set with a null click listener.
        if ((dirtyFlags & 0x7L) != 0) {


            if (handler != null) {
                // read handler::onPhotoTapped(photo)
                handlerOnPhotoTapped = handler.onPhotoTapped(photo);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setOnClickListener(handlerOnPhotoTapped);
        }
    }
    public static ArtistPhotoBinding bind(View view, android.databinding.DataBindingComponent component) {
        // The root must carry exactly this layout tag; any other tag, including none, throws.
        if (!"layout/artist_photo_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistPhotoBinding(component, view);
    }
}
