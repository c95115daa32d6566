/*
 * Binds the new-credit-card screen layout to two click handlers: taps on the back button go to a
 * ToolbarClickListener's onBackButtonTapped, and taps on the save-card text go to the activity's
 * onSubmitCard. Each setter stores its handler, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock, then reattaches only
 * the listeners whose bits are set. Each handler is wrapped in one reusable listener object per
 * binding, so a rebind changes the listener's target instead of creating a new one. The other
 * views are public fields that the activity reads and configures directly.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.activities.NewCreditCardActivity;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class NewCardBinding extends ViewDataBinding {

    /**
     * No included layouts exist; only the id-to-slot map below is used to locate views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 3 to 11 of the bindings array, for views that have an id but no
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText cardNumber;
    @NonNull
    public final Spinner cardTypeSpinner;
    @NonNull
    public final Spinner cardholderCountrySpinner;
    @NonNull
    public final EditText cardholderName;
    @NonNull
    public final EditText cardholderZip;
    @NonNull
    public final EditText cvn;
    @NonNull
    public final EditText expirationDate;
    @NonNull
    public final TextView saveCard;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll at once replaces it with 4,
     * the full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    private ToolbarClickListener mToolbarHandler;
    private NewCreditCardActivity mHandler;
    /**
     * Listener wrappers cached here are created the first time executeBindings needs them and
     * reused after that.
     */
    private NewCardBinding.OnClickListenerImpl mAndroidViewViewOnCl;
    private NewCardBinding.OnClickListenerImpl1 mAndroidViewViewOnCl1;


    public NewCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 (the root, back button and save card) come from the layout's binding tags,
        // and slots 3 to 11 come through sViewsWithIds, for 12 slots in all.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backButton = (ImageButton) bindings[1];
        // The tag is cleared once the view has been located.
        this.backButton.setTag(null);
        this.cardNumber = (EditText) bindings[6];
        this.cardTypeSpinner = (Spinner) bindings[5];
        this.cardholderCountrySpinner = (Spinner) bindings[10];
        this.cardholderName = (EditText) bindings[9];
        this.cardholderZip = (EditText) bindings[11];
        this.cvn = (EditText) bindings[8];
        this.expirationDate = (EditText) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveCard = (TextView) bindings[2];
        this.saveCard.setTag(null);
        this.title = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // Makes the first executeBindings pass handle both listeners, even if no handler is ever
        // set.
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

    /**
     * Id 63 selects the toolbar handler and id 28 the activity handler, and any other id returns
     * false. A value of the wrong type fails at the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 63:
                this.setToolbarHandler((ToolbarClickListener) variable);
                break;
            case 28:
                this.setHandler((NewCreditCardActivity) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setToolbarHandler(@Nullable ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized (this) {
            // Only bit 1 is set, so the next pass reattaches the back-button listener and leaves
            // the save-card listener alone.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setHandler(@Nullable NewCreditCardActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and cleared together under the lock, so a setter that runs during
        // this pass sets a fresh bit and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Dirty bits: 1 = toolbar handler, 2 = handler, 4 = full rebind
        View.OnClickListener androidViewViewOnCl1 = null;
        NewCardBinding.OnClickListenerImpl androidViewViewOnCl = null;
        ToolbarClickListener ToolbarHandler = this.mToolbarHandler;
        NewCreditCardActivity Handler = this.mHandler;
        // Mask 5 means the toolbar handler changed or a full rebind is due. If the handler is null
        // the local stays null, and the back button's listener is removed.
        if ((dirtyFlags & 5L) != 0L && ToolbarHandler != null) {
            if (this.mAndroidViewViewOnCl == null) {
                this.mAndroidViewViewOnCl = new NewCardBinding.OnClickListenerImpl();
            }

            this.mAndroidViewViewOnCl.setValue(ToolbarHandler);
            androidViewViewOnCl = this.mAndroidViewViewOnCl;
        }

        // Mask 6 means the handler changed or a full rebind is due. Example: after setHandler
        // alone the flags are 2, so 2 & 5 is 0 and the back button is left as it is, while 2 & 6
        // is 2 and the save-card listener is reset.
        if ((dirtyFlags & 6L) != 0L && Handler != null) {
            if (this.mAndroidViewViewOnCl1 == null) {
                this.mAndroidViewViewOnCl1 = new NewCardBinding.OnClickListenerImpl1();
            }

            this.mAndroidViewViewOnCl1.setValue(Handler);
            androidViewViewOnCl1 = this.mAndroidViewViewOnCl1;
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.backButton.setOnClickListener(androidViewViewOnCl);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.saveCard.setOnClickListener(androidViewViewOnCl1);
        }

    }

    @NonNull
    public static NewCardBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag matches this layout's binding tag is accepted; any other view
        // throws before a binding is built.
        if (!"layout/activity_new_credit_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new NewCardBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.card_type_spinner, 5);
        sViewsWithIds.put(R.id.card_number, 6);
        sViewsWithIds.put(R.id.expiration_date, 7);
        sViewsWithIds.put(R.id.cvn, 8);
        sViewsWithIds.put(R.id.cardholderName, 9);
        sViewsWithIds.put(R.id.cardholderCountrySpinner, 10);
        sViewsWithIds.put(R.id.cardholderZip, 11);
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private NewCreditCardActivity value;

        public OnClickListenerImpl1() {
        }

        /**
         * Returns this when a handler is given and null otherwise, so the result can be used
         * directly as the listener.
         */
        public NewCardBinding.OnClickListenerImpl1 setValue(NewCreditCardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Passes the tapped view on to the activity's onSubmitCard.
            this.value.onSubmitCard(arg0);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ToolbarClickListener value;

        public OnClickListenerImpl() {
        }

        public NewCardBinding.OnClickListenerImpl setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Passes the tapped view on to the toolbar listener's onBackButtonTapped.
            this.value.onBackButtonTapped(arg0);
        }
    }
}
