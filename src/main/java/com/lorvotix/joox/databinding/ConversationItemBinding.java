/*
 * Binds one chat message row: the same message text goes into both a "my message" and a "their
 * message" layout, and the isMe flag shows one and hides the other. setMessage observes the
 * Conversation.Message and marks bit 0x1, setIsMe marks 0x2, and invalidateAll marks 0x4.
 * executeBindings snapshots and clears the bits, then updates the text when 0x1 or 0x4 is set and
 * the visibility when 0x2 or 0x4 is set. The two image views are located by id but not bound.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.models.Conversation;

public class ConversationItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // my_image and their_image take slots 5 and 6, while slots 0 to 4 are tagged views whose
        // tags are cleared in the constructor.
        sViewsWithIds.put(R.id.my_image, 5);
        sViewsWithIds.put(R.id.their_image, 6);
    }

    // views
    private final LinearLayout rootLayout;
    private final LinearLayout theirMessageLayout;
    private final TextView theirMessageText;
    private final LinearLayout myMessageLayout;
    private final TextView myMessageText;
    public final ImageView myImage;
    public final ImageView theirImage;

    // variables

    private Conversation.Message mMessage;
    private boolean mIsMe;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4, which both
     * masks in executeBindings include.
     */
    private long mDirtyFlags = -1L;

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myMessageLayout = (LinearLayout) bindings[1];
        this.myMessageLayout.setTag(null);
        this.myMessageText = (TextView) bindings[2];
        this.myMessageText.setTag(null);
        this.theirMessageLayout = (LinearLayout) bindings[3];
        this.theirMessageLayout.setTag(null);
        this.theirMessageText = (TextView) bindings[4];
        this.theirMessageText.setTag(null);
        this.myImage = (ImageView) bindings[5];
        this.theirImage = (ImageView) bindings[6];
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
     * Id 37 sets the message and id 32 the isMe flag, and any other id returns false. A null value
     * for id 32 throws NullPointerException when it is unboxed to boolean.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            setMessage((Conversation.Message) variable);
        } else
        if (32 == variableId) {
            setIsMe((Boolean) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(Conversation.Message Message) {
        // Observing slot 0 sends the message's own change notifications to onChangeMessage.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((Conversation.Message) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the message bit and returns true so that the text is rebound. Other field
     * ids return false and cause no rebind.
     */
    private boolean onChangeMessage(Conversation.Message Message, int fieldId) {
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
        // Copying and clearing under the lock means a setter called during this pass sets bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int IsMeViewVISIBLEViewGONE = 0;
          java.lang.String MessageText = null;
        int IsMeViewGONEViewVISIBLE = 0;
        com.lorvotix.joox.models.Conversation.Message Message = mMessage;
        boolean IsMe = mIsMe;

        // A null message leaves the text null, which clears both text views.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Message != null) {
                    // read message.text
                    MessageText = Message.getText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if(IsMe) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            // For example, isMe true gives myMessageLayout VISIBLE and theirMessageLayout GONE,
            // and false gives the reverse, so exactly one layout is shown and the hidden one takes
            // no space.
            if (IsMe) {
                    IsMeViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                    IsMeViewVISIBLEViewGONE = android.view.View.GONE;
            }
            if (IsMe) {
                    IsMeViewGONEViewVISIBLE = android.view.View.GONE;
            } else {
                    IsMeViewGONEViewVISIBLE = android.view.View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.theirMessageLayout.setVisibility(IsMeViewGONEViewVISIBLE);
            this.myMessageLayout.setVisibility(IsMeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both text views receive the text. A later isMe change sets only bit 0x2 and skips
            // this block, so the newly shown layout must already hold the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.theirMessageText, MessageText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.myMessageText, MessageText);
        }
    }

    public static ConversationItemBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged for this layout is accepted. Any other tag, including none, throws a
        // RuntimeException that quotes the tag.
        if (!"layout/conversation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationItemBinding(component, view);
    }
}
