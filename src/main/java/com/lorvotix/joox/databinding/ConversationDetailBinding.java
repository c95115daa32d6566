/*
 * Binds a conversation detail screen: it locates the toolbar, title, message list, text entry,
 * send button and progress bar, and wires two clicks, back on backButton and send on
 * sendContainer. Setting the ToolbarClickListener or the ConversationFragment stores it, marks bit
 * 0x1 or 0x2 and requests a rebind, and invalidateAll sets 0x4. executeBindings then attaches only
 * the listeners whose bit, or 0x4, is set. Each handler is wrapped in a reusable OnClickListener
 * stub that forwards the clicked view to it. Nothing is observed for field changes, so only the
 * setters and invalidation cause rebinding.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.fragments.ConversationFragment;
import com.lorvotix.joox.interfaces.ToolbarClickListener;

public class ConversationDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.conversation, 5);
        sViewsWithIds.put(R.id.new_message_text, 6);
        sViewsWithIds.put(R.id.send_button, 7);
        sViewsWithIds.put(R.id.sending_progress, 8);
    }

    // views
    public final RecyclerView conversation;
    private final LinearLayout rootLayout;
    private final ImageView backButton;
    private final RelativeLayout sendContainer;
    public final EditText newMessageText;
    public final ImageView sendButton;
    public final ProgressBar sendingProgress;
    public final TextView title;
    public final Toolbar toolbar;
    // variables

    private ToolbarClickListener mToolbarHandler;
    private ConversationFragment mHandler;
    private long mDirtyFlags = -1L;

    public ConversationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // An observable count of 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.conversation = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.sendContainer = (RelativeLayout) bindings[2];
        this.sendContainer.setTag(null);
        this.newMessageText = (EditText) bindings[6];
        this.sendButton = (ImageView) bindings[7];
        this.sendingProgress = (ProgressBar) bindings[8];
        this.title = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 63 and 28 select the toolbar handler and the fragment, and any other id returns false. A
     * value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            setToolbarHandler((ToolbarClickListener) variable);
        } else if (28 == variableId) {
            setHandler((ConversationFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarHandler(ToolbarClickListener ToolbarHandler) {
        this.mToolbarHandler = ToolbarHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setHandler(ConversationFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is registered for observation here, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets a setter called during this pass
        // schedule another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListenerToolbarHandler = (null);
        OnClickListenerImpl1 handlerOnSendMessageAndroidViewViewOnClickListenerHandler = (null);
        com.lorvotix.joox.interfaces.ToolbarClickListener toolbarHandler = mToolbarHandler;
        com.lorvotix.joox.fragments.ConversationFragment handler = mHandler;

        // Runs when the toolbar handler changed or everything was invalidated. With a null handler
        // the local stays null, and the back button's listener is removed below.
        if ((dirtyFlags & 0x5L) != 0) {

            if (toolbarHandler != null) {
                // read toolbarHandler::onBackButtonTapped
                toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListenerToolbarHandler = (mBackClickListener == null) ? (mBackClickListener = new OnClickListenerImpl()) : mBackClickListener;
                toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListenerToolbarHandler = toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListenerToolbarHandler.setValue(toolbarHandler);
            }
        }
        // Follows the same pattern for the fragment. Its onSendMessage is reached by a click
        // anywhere on sendContainer.
        if ((dirtyFlags & 0x6L) != 0) {

            if (handler != null) {
                // read handler::onSendMessage
                handlerOnSendMessageAndroidViewViewOnClickListenerHandler = (mSendClickListener == null) ? (mSendClickListener = new OnClickListenerImpl1()) : mSendClickListener;
                handlerOnSendMessageAndroidViewViewOnClickListenerHandler = handlerOnSendMessageAndroidViewViewOnClickListenerHandler.setValue(handler);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.backButton.setOnClickListener(toolbarHandlerOnBackButtonTappedAndroidViewViewOnClickListenerToolbarHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.sendContainer.setOnClickListener(handlerOnSendMessageAndroidViewViewOnClickListenerHandler);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ToolbarClickListener value;
        /**
         * Returns null for a null handler so that the caller attaches no listener; otherwise it
         * returns this same stub.
         */
        public OnClickListenerImpl setValue(ToolbarClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonTapped(arg0);
        }
    }
    /**
     * Has the same shape as OnClickListenerImpl, but forwards the clicked view to
     * ConversationFragment.onSendMessage.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ConversationFragment value;
        public OnClickListenerImpl1 setValue(ConversationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendMessage(arg0);
        }
    }
    /**
     * Created lazily in executeBindings and kept afterwards, so rebinds reuse one stub per button
     * instead of allocating new listeners.
     */
    private OnClickListenerImpl mBackClickListener;
    private OnClickListenerImpl1 mSendClickListener;

    public static ConversationDetailBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged for this layout is accepted. Any other tag, including none, throws a
        // RuntimeException that quotes the tag.
        if (!"layout/conversation_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationDetailBinding(component, view);
    }
}
