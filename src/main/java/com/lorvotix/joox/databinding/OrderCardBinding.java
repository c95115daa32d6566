/*
 * Binds an order card layout to an observable Order, filling four text views with the artist name,
 * points, id and status. setOrder registers a change listener on the order in slot 0, sets the
 * dirty bit and requests a rebind. Later, a change notification from the order with field id 0
 * sets the bit again through onFieldChange. executeBindings reads and clears the dirty bits, calls
 * the order's getters once, and formats the id and points before writing all four texts. The
 * artist image is located but never bound here, so callers fill it themselves.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.models.Order;

public class OrderCardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView artistImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * Bit 1 means the order changed and bit 4 means a full rebind; starting with all bits set
     * ensures a pending pass.
     */
    private long mDirtyFlags = -1L;
    private Order mOrder;

    public OrderCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which updateRegistration uses for the order.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.artistImage = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                break;
            case 39:
                this.setOrder((Order) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setIsLast(boolean IsLast) {
    }

    public void setOrder(@Nullable Order Order) {
        // Moves the change listener from any previous order to this one, or simply drops it when
        // the argument is null.
        this.updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so every other slot reports no change.
                changed = this.onChangeOrder((Order) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeOrder(Order Order, int fieldId) {
        boolean changed;
        switch (fieldId) {
            // Only field id 0 marks the card dirty; a notification for any other id returns false
            // and causes no redraw.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int orderPointsCount = 0;
        String orderArtistName = null;
        String orderStatus = null;
        long orderId = 0L;
        Order Order = this.mOrder;
        String orderPointsCountText = null;
        String orderIdText = null;
        // Mask 5 means the order changed or a full rebind is due.
        if ((dirtyFlags & 5L) != 0L) {
            // With a null order the strings stay null and the numbers stay 0, so the id and points
            // show as #0 and -0 while the name and status are set to null.
            if (Order != null) {
                orderArtistName = Order.getArtistName();
                orderStatus = Order.getStatus();
                orderId = Order.getId();
                orderPointsCount = Order.getPointsCount();
            }

            // Example: an id of 42 and 150 points give #42 and -150.
            orderIdText = "#" + orderId;
            orderPointsCountText = "-" + orderPointsCount;
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, orderArtistName);
            TextViewBindingAdapter.setText(this.mboundView2, orderPointsCountText);
            TextViewBindingAdapter.setText(this.mboundView3, orderIdText);
            TextViewBindingAdapter.setText(this.mboundView4, orderStatus);
        }

    }

    @NonNull
    public static OrderCardBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other view throws.
        if (!"layout/order_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new OrderCardBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The artist image has an id but no expression, so it takes slot 5 only so that it can be
        // exposed as a field.
        sViewsWithIds.put(R.id.artist_image, 5);
    }
}
