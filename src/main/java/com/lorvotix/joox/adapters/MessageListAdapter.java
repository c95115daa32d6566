/*
 * Shows a list of conversations in a RecyclerView, one row per entry, with each row's sender
 * avatar loaded through ImageStore and cut into a hexagon. The caller supplies the list with
 * setConversations and a MessageClickListener at construction, and binding passes both to the
 * row's generated binding. Each holder owns an ImageStore and keeps its last load task, so
 * onViewRecycled can cancel it before the holder shows another conversation.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.ConversationBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.models.Conversation;

import java.io.IOException;
import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ConversationViewHolder> {

    private Context context;
    private ArrayList<Conversation> conversations;
    private MessageClickListener messageClickListener;
    private LayoutInflater inflater;

    public MessageListAdapter(Context context, MessageClickListener messageClickListener) {
        this.context = context;
        this.messageClickListener = messageClickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(DataBindingUtil.inflate(inflater, R.layout.conversation, parent, false).getRoot());
    }

    @Override
    public void onViewRecycled(ConversationViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the pending avatar task with interruption allowed, so a load started for the old
        // conversation stops once the view is handed to another row.
        if(holder.imageLoad != null)
            holder.imageLoad.cancel(true);
    }

    @Override
    public int getItemCount() {
        // The list is null until the first setConversations call, so until then the adapter
        // reports no rows instead of failing.
        return conversations != null ? conversations.size() : 0;
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        holder.getBinding().setMessageClickListener(messageClickListener);
        holder.getBinding().setConversation(conversation);
        // These values give the row what MessageClickListener.onMessageClicked takes, a
        // conversation and a position, plus the listener that supplies the click handler.
        holder.getBinding().setPosition(position);
        try {
            // Requests a 48 dp square avatar, converted to pixels. An IOException from starting
            // the load is only logged, and the rest of the row is still bound.
            holder.setImage(context, conversation, DimensionUtil.convertDpToPixel(context, 48), DimensionUtil.convertDpToPixel(context, 48));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Applies the bindings now instead of on the next frame, so the row has its content when
        // RecyclerView measures it.
        holder.getBinding().executePendingBindings();
    }

    public ArrayList<Conversation> getConversations() {
        // Returns the list the adapter reads, not a copy, so changes made through it show only
        // after the adapter is notified.
        return conversations;
    }

    public void setConversations(ArrayList<Conversation> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {

        private ConversationBinding binding;
        private ImageStore imageStore;
        private AsyncTask imageLoad;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
        }

        public ConversationBinding getBinding() {
            return binding;
        }

        public void setImage(final Context context, Conversation conversation, float cardWidth, float cardHeight) throws IOException {
            imageLoad = imageStore.loadImage(ImageStore.Type.USER_AVATAR, conversation.getUserId(),
                    binding.userImage, cardWidth, cardHeight, conversation.getAvatarUrl(),
                    new ImageStore.LoadListener() {
                        @Override
                        public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                            return ImageUtil.getHexagonBitmap(context, bitmap);
                        }
                    });
        }
    }

    public interface MessageClickListener {
        View.OnClickListener onMessageClicked(Conversation conversation, Integer position);
    }
}
