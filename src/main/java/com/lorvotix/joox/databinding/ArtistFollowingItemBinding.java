/*
 * Binds one row of a followed-artists list to a Follow model, its list position and a
 * FollowClickListener. Setters record dirty bits (0x1 follow, 0x2 listener, 0x4 position, 0x8 full
 * refresh) and request a rebind. Changes reported by the observed Follow set 0x1 through
 * onFieldChange. executeBindings shows the name and the genres joined with commas, and puts on the
 * inner layout the click listener that the FollowClickListener builds for this follow and
 * position.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.interfaces.FollowClickListener;
import com.lorvotix.joox.models.Follow;

public class ArtistFollowingItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_image, 4);
        sViewsWithIds.put(R.id.textView5, 5);
    }

    // views
    public final android.widget.ImageView artistImage;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.TextView textView5;
    // variables
    private Follow mFollow;
    private FollowClickListener mFollowClickListener;
    /**
     * Used only as an argument to onFollowTapped, so a change rebuilds the row's click listener
     * but leaves its text alone.
     */
    private int mPosition;

    public ArtistFollowingItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.artistImage = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks executeBindings tests (0xf and 0x9), so every view is
            // rebound.
            mDirtyFlags = 0x8L;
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
        switch (variableId) {
            case 22: // followClickListener
                setFollowClickListener((FollowClickListener) variable);
                break;
            case 42: // position
                // The cast unboxes an Integer, so a null value throws NullPointerException.
                setPosition((int) variable);
                break;
            case 21: // follow
                setFollow((Follow) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.mFollowClickListener = followClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setFollow(Follow Follow) {
        updateRegistration(0, Follow);
        this.mFollow = Follow;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFollow((Follow) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-fields id is handled, and it marks the whole follow dirty. Other field ids
     * return false and trigger no rebind.
     */
    private boolean onChangeFollow(Follow Follow, int fieldId) {
        switch (fieldId) {
            case 0: // all fields
                {
                    synchronized (this) {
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
        boolean followGenresNotNull = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String followJava = null;
        com.lorvotix.joox.interfaces.FollowClickListener followClickListener = mFollowClickListener;
        com.lorvotix.joox.models.Follow follow = mFollow;
        android.view.View.OnClickListener followClickListenerOnFollowTappedFollowBinderAndroidViewViewOnClickListener = null;
        int position = mPosition;
        java.lang.String followName = null;
        java.util.ArrayList<java.lang.String> followGenres = null;
        java.lang.String followGenresJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (follow != null) {
                    // read follow.genres
                    followGenres = follow.getGenres();
                    // read follow.name
                    followName = follow.getName();
                }
                // read follow.genres != null
                followGenresNotNull = (followGenres) != (null);
                // Example: with flag 0x1 and genres ["Rock", "Jazz"], 0x20 is set and the text
                // becomes "Rock, Jazz". With null genres, 0x10 is set and the genre text is an
                // empty string rather than null.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (followGenresNotNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // Rebuilt whenever any of the follow, listener, position or refresh bits is set (mask
            // 0xf), since onFollowTapped takes both follow and position. The follow may be null
            // here. A null listener clears the row's click listener.
            if (followClickListener != null) {
                {
                    followClickListenerOnFollowTappedFollowBinderAndroidViewViewOnClickListener = followClickListener.onFollowTapped(follow, position);
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            followJava = TextUtils.join(", ", followGenres);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read follow.genres != null ? joined genres : ""
            followGenresJavaLangObjectNull = (followGenresNotNull) ? (followJava) : ("");
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView1.setOnClickListener(followClickListenerOnFollowTappedFollowBinderAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null follow leaves the name null, which clears the name view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, followName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, followGenresJavaLangObjectNull);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Accepts only a root tagged with this row layout's marker. Any other or missing tag throws
     * RuntimeException.
     */
    public static ArtistFollowingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/artist_following_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArtistFollowingItemBinding(bindingComponent, view);
    }
}
