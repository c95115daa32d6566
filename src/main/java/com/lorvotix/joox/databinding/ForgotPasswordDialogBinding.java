/*
 * Wraps the forgot-password layout so the dialog code can reach the email field without looking it
 * up by id. bind() rejects a root without this layout's tag. The constructor maps the root and the
 * email field into fields, then requests a first rebind. mDirtyFlags starts at -1, with all bits
 * set, and is guarded by the binding's lock.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvotix.joox.R;

/**
 * Binds the forgot-password dialog, whose email field the caller reads. There are no variables, so
 * a rebind only clears the flags.
 */
public class ForgotPasswordDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The email field fills slot 1 of the mapBindings array; slot 0 is always the root
        // LinearLayout.
        sViewsWithIds.put(R.id.email, 1);
    }
    // views
    private final LinearLayout mboundView0;
    public final EditText email;

    /**
     * -1 sets every bit, so hasPendingBindings reports true from the start; invalidateAll narrows
     * it to bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ForgotPasswordDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.email = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll either lands
            // before this pass or leaves a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ForgotPasswordDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/forgot_password_email_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForgotPasswordDialogBinding(bindingComponent, view);
    }
}
