/*
 * Shows the messages of one conversation and marks each row as the user's own or the other side's,
 * by comparing its sender id with the user id in the activity's preferences. The context must be a
 * BaseActivity, because binding reads its preferencesUtil and apiHelper. Avatars come from
 * ImageStore as hexagon bitmaps. The first loaded bitmap for each side is kept in myImage or
 * theirImage and reused for later rows of that side. Binding a row from another sender also sends
 * a mark-read request for that message.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.API.ApiHelper;
import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.ConversationItemBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.PreferenceKeys;
import com.lorvotix.joox.models.Conversation;
import com.lorvotix.joox.models.MarkMessageReadResult;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ConversationItemViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Conversation.Message> messages;
    public MessagesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ConversationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.conversation_item, parent, false).getRoot());
    }

    /**
     * Holds one cached avatar per side, not per sender, written by the holder's load listener when
     * a load completes. A null value means no load has finished yet, so every row of that side
     * bound before then starts its own load.
     */
    private Bitmap myImage;
    private Bitmap theirImage;

    @Override
    public void onBindViewHolder(ConversationItemViewHolder holder, int position) {
        final Conversation.Message message = getMessages().get(position);
        // A user id missing from preferences reads as 0, so then only a sender id of 0 counts as
        // the user's own.
        final boolean isMe = message.getSenderId() == ((BaseActivity) context).preferencesUtil.getLong(PreferenceKeys.USER_ID.getKey(), 0L);
        holder.getBinding().setIsMe(isMe);
        holder.getBinding().setMessage(message);
        holder.getBinding().executePendingBindings();

        // Each side's avatar is loaded until it is cached. After that, rows take the cached
        // bitmap for their side.
        if(isMe ? myImage == null : theirImage == null)
            holder.setImage(context, isMe, MessagesAdapter.this, message, isMe ? holder.binding.myImage : holder.binding.theirImage, DimensionUtil.convertDpToPixel(context, 32), DimensionUtil.convertDpToPixel(context, 32));
        else if(isMe)
            holder.binding.myImage.setImageBitmap(myImage);
        else
            holder.binding.theirImage.setImageBitmap(theirImage);

        // Every bind of another sender's message calls markMessageRead, including rebinds after
        // scrolling or a full refresh. Both request callbacks are empty, so the result is unused,
        // and a JSONException is only logged.
        if(!isMe)
            try {
                ((BaseActivity) context).apiHelper.markMessageRead(message.getId(), new ApiHelper.RequestListener<MarkMessageReadResult>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onPostRequest(ApiHelper.Response<MarkMessageReadResult> response) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onViewRecycled(ConversationItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the holder's pending avatar task with interruption allowed, so a load begun for
        // an earlier row stops once the view is reused.
        if(holder.imageLoad != null)
            holder.imageLoad.cancel(true);
    }

    /**
     * The class is static and has no outer instance, so setImage receives the adapter explicitly
     * in order to write the shared avatar cache.
     */
    public static class ConversationItemViewHolder extends RecyclerView.ViewHolder{

        private ImageStore.ImageLoadTask imageLoad;
        private ConversationItemBinding binding;
        private ImageStore imageStore;

        public ConversationItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(itemView.getContext());
        }

        /**
         * Width and height arrive already in pixels and are used both for ImageStore and in the
         * avatar URL.
         */
        public void setImage(final Context context, final boolean isMe, final MessagesAdapter adapter, Conversation.Message message, ImageView imageView, final float imageViewWidth, final float imageViewHeight) {
            try {
                imageLoad = imageStore.loadImage(ImageStore.Type.USER_AVATAR, message.getSenderId(),
                        imageView, imageViewWidth, imageViewHeight, message.getSenderAvatarUrl(), new ImageStore.LoadListener() {
                            @Override
                            public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                                // Replaces or adds the width and height query values with the view
                                // size. A 64-pixel size becomes width=64.0 and height=64.0,
                                // because String.valueOf prints a float with a decimal part.
                                Map<String, String> query_pairs = UrlUtil.getQueryParams(url);
                                query_pairs.put("width", String.valueOf(imageViewWidth));
                                query_pairs.put("height", String.valueOf(imageViewHeight));
                                return UrlUtil.getNewUrl(url, query_pairs);
                            }

                            @Override
                            public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                                return ImageUtil.getHexagonBitmap(context, bitmap);
                            }

                            @Override
                            public void postImageLoaded(Bitmap bitmap) {
                                // Fills the cache for the side this row belongs to. A later
                                // completed load for the same side overwrites it.
                                if(isMe)
                                    adapter.myImage = bitmap;
                                else
                                    adapter.theirImage = bitmap;
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public ConversationItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public ArrayList<Conversation.Message> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<Conversation.Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while no list has been set. Otherwise it appends to the list passed to
     * setMessages, so the caller's list grows too, and redraws all rows.
     */
    public void addMessage(Conversation.Message message) {
        if(messages != null) {
            messages.add(message);
            notifyDataSetChanged();
        }
    }
}
