/*
 * Keeps a fan card's views in step with four inputs: a Fan, its list position, a song-detail
 * switch and a click listener. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind. A change inside the registered Fan reaches the same path through onFieldChange.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values to the views. Bit 0x10 means a full refresh and is part of every input mask, so
 * invalidateAll redraws everything.
 */
package com.lorvotix.joox.databinding;

import android.view.View;

import com.lorvotix.joox.R;
import com.lorvotix.joox.models.Fan;

public class FanCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag land at fixed slots in the
        // mapBindings array: fan_image at 4 and badge at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fan_image, 4);
        sViewsWithIds.put(R.id.badge, 5);
    }
    // views
    private final android.widget.LinearLayout cardLayout;
    public final com.lorvotix.joox.views.BadgeView badge;
    private final android.widget.TextView positionView;
    public final android.widget.ImageView fanImage;
    private final android.widget.TextView nameView;
    private final android.widget.TextView pointsView;
    // variables
    private boolean mIsSongDetail;
    private Fan mFan;
    private Integer mPosition;
    private com.lorvotix.joox.interfaces.FanClickListener mFanClickListener;

    public FanCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot, which setFan fills as slot 0.
        super(bindingComponent, root, 1);
        // Returns six views. Slots 0 to 3 are tagged views whose binding tags are cleared after
        // assignment below, while the id-mapped views at 4 and 5 are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.badge = (com.lorvotix.joox.views.BadgeView) bindings[5];
        this.fanImage = (android.widget.ImageView) bindings[4];
        this.cardLayout = (android.widget.LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.positionView = (android.widget.TextView) bindings[1];
        this.positionView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.pointsView = (android.widget.TextView) bindings[3];
        this.pointsView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit, so the
        // first pass binds every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits; this loses nothing
                // because 0x10 is in every mask tested on the stored flags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id leaves the binding untouched and returns false, so a caller can tell the
        // variable is not part of this layout. A null passed for id 33 fails when it is unboxed
        // into setIsSongDetail's boolean.
        if (33 == variableId) {
            setIsSongDetail((Boolean) variable);
        }
        else if (19 == variableId) {
            setFan((Fan) variable);
        }
        else if (42 == variableId) {
            setPosition((Integer) variable);
        }
        else if (20 == variableId) {
            setFanClickListener((com.lorvotix.joox.interfaces.FanClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSongDetail(boolean IsSongDetail) {
        this.mIsSongDetail = IsSongDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setFan(Fan Fan) {
        // Registers the fan in observed slot 0, so its own change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Fan);
        this.mFan = Fan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setFanClickListener(com.lorvotix.joox.interfaces.FanClickListener FanClickListener) {
        this.mFanClickListener = FanClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFan((Fan) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFan(Fan Fan, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the fan dirty; notifications for other property ids return
            // false and leave the views as they are.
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
            // Taking and clearing the flags under the lock means a setter called while this pass
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notSongDetail = false;
        java.lang.String fanPointsToArtist = null;
        java.lang.String positionIPositionInt10 = null;
        boolean isSongDetail = mIsSongDetail;
        com.lorvotix.joox.models.Fan fan = mFan;
        java.lang.Integer position = mPosition;
        java.lang.String fanName = null;
        int fanPoints = 0;
        boolean positionInt4 = false;
        com.lorvotix.joox.interfaces.FanClickListener fanClickListener = mFanClickListener;
        View.OnClickListener fanTappedListener = null;
        int positionITEMLayoutGONEViewV = 0;

        // Mask 0x1f covers every input bit plus full refresh, 0x16 is position, song detail or
        // refresh, and 0x14 is position or refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x16L) != 0) {
                // only the first five positions may show their rank
                positionInt4 = ((position) != null) && ((position) <= (4));
                if((dirtyFlags & 0x16L) != 0) {
                    if(positionInt4) {
                            // Bits 0x80 and 0x100 exist only in the local copy and record which
                            // branch of the position test was taken, so notSongDetail below is
                            // computed only for positions 0 to 4.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // Displays the zero-based position as a one-based rank, so position 0 shows "1"; a
                // null position clears the text.
                positionIPositionInt10 = ((position) != null) ? java.lang.String.valueOf((position) + (1)) : null;
            }
        }
        // 0x1d is fan, position, click listener or refresh. The tap listener depends on all three
        // inputs, so a change to any of them rebuilds it.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (fan != null) {
                    fanPoints = fan.getPointsToArtist();
                    fanName = fan.getName();
                }
                // With no fan the points read "0" and the name is null.
                fanPointsToArtist = java.lang.String.valueOf(fanPoints);
            }
            if (fanClickListener != null) {
                // The listener object comes from onFanTapped with the current fan and position.
                // When no FanClickListener is set, the card's click listener is set to null.
                fanTappedListener = fanClickListener.onFanTapped(fan, position);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            notSongDetail = !isSongDetail;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Example: position 2 with isSongDetail false gives VISIBLE and the text "3". Position
            // 7, or any position while isSongDetail is true, gives GONE.
            boolean positionVisible = (positionInt4) ? (notSongDetail) : (false);
            if((dirtyFlags & 0x16L) != 0) {
                if(positionVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                positionITEMLayoutGONEViewV = (positionVisible) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x1dL) != 0) {
                this.cardLayout.setOnClickListener(fanTappedListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionView, positionIPositionInt10);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                this.positionView.setVisibility(positionITEMLayoutGONEViewV);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, fanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsView, fanPointsToArtist);
        }
    }

    public static FanCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fan_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FanCardBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: fan
        0x2L: isSongDetail
        0x4L: position
        0x8L: fanClickListener
        0x10L: rebind all
    flag mapping end*/
}
