/*
 * Shows events as full-width data-bound cards. Each card's background image is loaded through
 * ImageStore and turned into the card background by EffectsUtil. A placeholder drawable sits
 * behind it until postLoadImageToView clears it. Card width and height are taken when a holder is
 * created and shared by every bind. Each card gets a transition name built from its position, and
 * recycling cancels the holder's pending load.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.EventFragmentCardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class EventFragmentAdapter extends RecyclerView.Adapter<EventFragmentAdapter.EventViewHolder> {
    private static final String TAG = EventListAdapter.class.getSimpleName();


    private ArrayList<Event> events;
    private EventClickListener eventClickListener;
    private ImageLoader imageLoader;
    /**
     * Card size in pixels: the width is the RecyclerView's width and the height a dimension
     * resource. Both are set in onCreateViewHolder, so they stay zero until the first holder
     * exists and then hold the values from the latest holder creation.
     */
    private int cardWidth, cardHeight;

    private Context context;
    private LayoutInflater inflater;



    public EventFragmentAdapter(Context context, EventClickListener eventClickListener) {
        this.context = context;
        this.events = new ArrayList<>();
        this.imageLoader = ImageUtil.getImageLoader(context);
        this.eventClickListener = eventClickListener;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Null is accepted and shows no cards, and the list is kept as passed, not copied.
     */
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        cardWidth = parent.getWidth();
        cardHeight = (int) context.getResources().getDimension(R.dimen.event_card_height);
        EventFragmentCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.event_fragment_card, parent, false);

        return new EventViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        // The placeholder is set again on every bind because a finished load removes it. The old
        // bitmap is cleared so a reused card does not show the previous event.
        Event event = events.get(position);
        // Placeholder card background until the image has loaded
        holder.getBinding().getRoot().setBackground(context.getResources().getDrawable(R.drawable.event_card_background));
        // Background Image
        holder.getBinding().cardBackgroundImage.setImageBitmap(null);
        holder.getBinding().setEventClickListener(eventClickListener);
        holder.getBinding().setEvent(event);
        holder.getBinding().setPosition(position);

        // Try and load the image into the ImageView
        holder.setImage(context, event, cardWidth, cardHeight);

        // Set transition name for shared element transition animations for this view,
        // using the position in the list as part of the name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // At position 3 the name ends in _3, keeping names distinct between cards. This runs
            // only on Lollipop and later, where views have transition names.
            holder.binding.card.setTransitionName(context.getResources().getString(R.string.event_detail_transition)+"_"+position);
        }

        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onViewRecycled(EventViewHolder holder) {
        // Cancels the load for the event the card no longer shows, before handing the holder to
        // the superclass.
        if(holder.imageLoad != null){
            holder.imageLoad.cancel(true);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return this.events != null ? this.events.size() : 0;
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        private EventFragmentCardBinding binding;
        private ImageStore.ImageLoadTask imageLoad;
        private ImageStore imageStore;

        public EventViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
        }

        public EventFragmentCardBinding getBinding() {
            return binding;
        }

        public void setImage(final Context ctx, final Event event, final int cardWidth, final int cardHeight){
            try {
                // The image is keyed by the event's artist id and loaded from the event's image
                // URI. An IOException is only logged.
                imageLoad = imageStore.loadImage(ImageStore.Type.EVENT_CARD, event.getArtistId(), binding.cardBackgroundImage, cardWidth, cardHeight, event.getImageUri(), new ImageStore.LoadListener() {
                    @Override
                    public String beforeImageLoadFromUrl(String url, float imageWidth, float imageHeight) {
                        // Adjust URL to match size
                        Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                        // The URL gets the card's integer pixel sizes rather than the float sizes
                        // ImageStore passes in, so they are written without a decimal point.
                        queryParams.put("width", String.valueOf(cardWidth));
                        queryParams.put("height", String.valueOf(cardHeight));
                        return UrlUtil.getNewUrl(url, queryParams);
                    }
                    @Override
                    public Bitmap postImageLoadFromUrl(Bitmap loadedBitmap, float imageWidth, float imageHeight) {
                        // Generate the card background from the loaded image
                        return EffectsUtil.eventCardBackground(ctx, loadedBitmap, cardWidth, cardHeight);
                    }
                    @Override
                    public void postLoadImageToView(ImageView imageView, Bitmap loadedBitmap) {
                        binding.getRoot().setBackground(null);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
