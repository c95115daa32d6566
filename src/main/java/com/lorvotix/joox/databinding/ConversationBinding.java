/*
 * Binds one conversation row: it copies a Conversation's user name, last message text and age
 * label into text views, colours the last message by whether it has unread messages, and sets a
 * row click listener obtained from a MessageListAdapter.MessageClickListener. Each setter stores
 * its value, sets its bit in mDirtyFlags (0x1 conversation, 0x2 listener, 0x4 position, 0x8 full
 * invalidation) and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The Conversation is also observed, so its own
 * change notifications set the same bit as replacing it.
 */
package com.lorvotix.joox.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.MessageListAdapter;
import com.lorvotix.joox.models.Conversation;

public class ConversationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the user_image id to slot 4 of the array mapBindings returns, because that view is
     * found by id rather than by a binding tag; the other views fill slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_image, 4);
    }

    // views
    private final android.widget.LinearLayout itemLayout;
    public final ImageView userImage;
    private final TextView userName;
    private final TextView messageAge;
    private final TextView lastMessage;
    // variables

    private Conversation mConversation;
    private MessageListAdapter.MessageClickListener mMessageClickListener;
    private int mPosition;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8, which every
     * mask in executeBindings includes, so the first pass binds all views.
     */
    private long mDirtyFlags = -1L;

    public ConversationBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 provides the single observable slot that setConversation fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.userName = (TextView) bindings[1];
        this.userName.setTag(null);
        this.messageAge = (TextView) bindings[2];
        this.messageAge.setTag(null);
        this.lastMessage = (TextView) bindings[3];
        this.lastMessage.setTag(null);
        this.userImage = (ImageView) bindings[4];
        // The root is tied to this binding before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
     * Routes a value by id: 38 goes to the listener, 42 to the position and 9 to the conversation,
     * and any other id returns false. A null value for id 42 throws NullPointerException when it
     * is unboxed to int.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setMessageClickListener((MessageListAdapter.MessageClickListener) variable);
        } else
        if (42 == variableId) {
            setPosition((Integer) variable);
        } else
        if (9 == variableId) {
            setConversation((Conversation) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessageClickListener(MessageListAdapter.MessageClickListener MessageClickListener) {
        this.mMessageClickListener = MessageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setConversation(Conversation Conversation) {
        // Registers the new object in observable slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Conversation);
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversation((Conversation) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is acted on: it marks the conversation bit and returns true so that a rebind
     * follows. Any other field id returns false and changes nothing.
     */
    private boolean onChangeConversation(Conversation Conversation, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
          java.lang.String ConversationLastMessageText = null;
        MessageListAdapter.MessageClickListener MessageClickListener = mMessageClickListener;
        android.view.View.OnClickListener MessageClickListenerOnMessageClickedPositionPositionConversationAndroidViewViewOnClickListenerNull = null;
        int ConversationUnreadMessagesCount = 0;
        boolean ConversationHasUnreadMessagesAndroidDatabindingDynamicUtilGetBooleanFromIntConversationUnreadMessagesCount = false;
        int position = mPosition;
        int ConversationHasUnreadMessagesViewOVERLAPINGANDROIDDatabindingDynamicUtilGetColorFromIntLastMessageLastMessageAndroidXMLColorRgbUnreadConversationColor = 0;
        com.lorvotix.joox.models.Conversation Conversation = mConversation;
        java.lang.String ConversationUserName = null;

        // Mask 0x9 covers a replaced or changed conversation and a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

                    // With a null conversation the texts stay null and the count stays 0, so the
                    // text views are cleared and the read colour is chosen.
                    if (Conversation != null) {
                        // read conversation.lastMessageText
                        ConversationLastMessageText = Conversation.getLastMessageText();
                        // read conversation.unreadMessagesCount
                        ConversationUnreadMessagesCount = Conversation.getUnreadMessagesCount();
                        // read conversation.userName
                        ConversationUserName = Conversation.getUserName();
                    }
                // For example, an unreadMessagesCount of 3 gives true and the unread colour, while
                // 0 or a negative count gives false and the read colour.
                ConversationHasUnreadMessagesAndroidDatabindingDynamicUtilGetBooleanFromIntConversationUnreadMessagesCount = ConversationUnreadMessagesCount > 0;
            if((dirtyFlags & 0x9L) != 0) {
                if(ConversationHasUnreadMessagesAndroidDatabindingDynamicUtilGetBooleanFromIntConversationUnreadMessagesCount) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // last message color depends on whether there are unread messages
                    ConversationHasUnreadMessagesViewOVERLAPINGANDROIDDatabindingDynamicUtilGetColorFromIntLastMessageLastMessageAndroidXMLColorRgbUnreadConversationColor = ConversationHasUnreadMessagesAndroidDatabindingDynamicUtilGetBooleanFromIntConversationUnreadMessagesCount
                     ? DynamicUtil.getColorFromResource(lastMessage, R.color.unread_conversation_color)
                     : DynamicUtil.getColorFromResource(lastMessage, R.color.read_conversation_color);
        }

        // Mask 0xf rebuilds the row listener on any input change, because onMessageClicked takes
        // both the conversation and the position. With no listener set, the local stays null and
        // the row's click listener is removed below.
        if ((dirtyFlags & 0xfL) != 0 && MessageClickListener != null) {
            // read messageClickListener::onMessageClicked(conversation,position)
            MessageClickListenerOnMessageClickedPositionPositionConversationAndroidViewViewOnClickListenerNull = MessageClickListener.onMessageClicked(Conversation, position);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            this.itemLayout.setOnClickListener(MessageClickListenerOnMessageClickedPositionPositionConversationAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, ConversationUserName);
            // setMessageAge receives the whole Conversation, which may be null here.
            com.lorvotix.joox.models.BindingAdapters.setMessageAge(this.messageAge, Conversation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessage, ConversationLastMessageText);
                this.lastMessage.setTextColor(ConversationHasUnreadMessagesViewOVERLAPINGANDROIDDatabindingDynamicUtilGetColorFromIntLastMessageLastMessageAndroidXMLColorRgbUnreadConversationColor);
        }
    }

    public static ConversationBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged for this layout is accepted. Any other tag, including none, throws a
        // RuntimeException that quotes the tag.
        if (!"layout/conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationBinding(component, view);
    }
}
