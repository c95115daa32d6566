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
import com.lorvotix.joox.databinding.EventCardBinding;
import com.lorvotix.joox.databinding.EventsListHeaderBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for an events list. This class handles displaying two types of list
 * item: header and card and updating particular views in the list.
 */
public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent's width and the event_card_height dimension. Both
     * stay 0 until the first holder is created.
     */
    private static final String TAG = EventListAdapter.class.getSimpleName();
    private ArrayList<Event> events;
    private ImageLoader imageLoader;
    private EventClickListener eventClickListener;
    private LayoutInflater inflater;
    private Context context;
    private int cardWidth;
    private int cardHeight;
    private EventsNearMeAdapter eventsNearMeAdapter;
    private ArrayList<Event> eventsNearMe;
    private boolean showEventsNearMe;

    /**
     * The header row is shown only when showEventsNearMe is true and the near-me list is
     * non-empty.
     */
    public EventListAdapter(Context context, EventClickListener eventClickListener, boolean showEventsNearMe) {
        this.context = context;
        this.events = new ArrayList<>();
        this.imageLoader = ImageUtil.getImageLoader(context);
        this.eventClickListener = eventClickListener;
        this.inflater = LayoutInflater.from(this.context);
        this.eventsNearMe = new ArrayList<>();
        this.showEventsNearMe = showEventsNearMe;
    }

    /**
     * The list is held by reference, not copied. A null list gives an item count of 0.
     */
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /**
     * Ordinals are used as view type ints on both sides, so reordering the constants keeps them
     * consistent.
     */
    public enum EventListItemType {
        HEADER, NORMAL
    }

    public class EventsNearMeHolder extends RecyclerView.ViewHolder {
        private EventsListHeaderBinding binding;
        private ImageStore imageStore;

        public EventsNearMeHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
        }
    }

    /**
     * View holder for the event card type item.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        private EventCardBinding binding;
        private ImageStore imageStore;
        private ImageStore.ImageLoadTask imageLoad;

        public EventViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(context);
        }

        public EventCardBinding getBinding() {
            return binding;
        }

        /**
         * The task is kept in imageLoad so onViewRecycled can cancel it. On IOException, imageLoad
         * keeps its previous value and the card keeps its placeholder background.
         */
        public void setImage(final Context context, Event event, final int cardWidth, final int cardHeight) {
            try {
                imageLoad = imageStore.loadImage(ImageStore.Type.EVENT_CARD, event.getArtistId(),
                        binding.cardBackgroundImage, cardWidth, cardHeight, event.getImageUri(), new ImageStore.LoadListener() {
                            @Override
                            public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                                // Overwrites any width and height query parameters with the card's
                                // pixel size. For example, a 1080x480 card requests
                                // width=1080&height=480.
                                Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                queryParams.put("width", String.valueOf(cardWidth));
                                queryParams.put("height", String.valueOf(cardHeight));
                                return UrlUtil.getNewUrl(url, queryParams);
                            }

                            @Override
                            public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                                return EffectsUtil.eventCardBackground(context, bitmap, cardWidth, cardHeight);
                            }

                            @Override
                            public void postLoadImageToView(ImageView view, Bitmap loadedBitmap) {
                                // Clears the placeholder background once the bitmap is shown.
                                // onBindViewHolder puts it back on rebind.
                                binding.getRoot().setBackground(null);
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header, and only when near-me events exist and the flag is on.
        if (position == 0 && eventsNearMe.size() > 0 && showEventsNearMe) {
            return EventListItemType.HEADER.ordinal();
        } else {
            return EventListItemType.NORMAL.ordinal();
        }
    }

    /**
     * Returns a new view holder based on the view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read on every holder creation. This is 0 if the parent has not been laid out yet.
        cardWidth = parent.getWidth();
        cardHeight = (int) context.getResources().getDimension(R.dimen.event_card_height);

        if (viewType == EventListItemType.HEADER.ordinal()) {
            return new EventsNearMeHolder(DataBindingUtil.inflate(
                    inflater, R.layout.events_list_header, parent, false).getRoot());
        } else {
            return new EventViewHolder(DataBindingUtil.inflate(
                    inflater, R.layout.event_card, parent, false).getRoot());
        }
    }

    /**
     * Binds the view holder by setting the correct data. The kind of view holder
     * determines which view type we are dealing with.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            //Allowing us to reset the view
            eventViewHolder.getBinding().getRoot().setBackground(context.getResources().getDrawable(R.drawable.event_card_background));
            eventViewHolder.getBinding().cardBackgroundImage.setImageBitmap(null);
            Event event = events.get(position - headerRows());
            eventViewHolder.getBinding().setEventClickListener(eventClickListener);
            eventViewHolder.getBinding().setEvent(event);
            eventViewHolder.getBinding().setPosition(position);
            eventViewHolder.setImage(context, event, this.cardWidth, this.cardHeight);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((EventViewHolder) holder).binding.card.setTransitionName(context.getResources().getString(R.string.event_detail_transition) + "_" + position);
            }
            eventViewHolder.getBinding().executePendingBindings();
        } else {
            EventsNearMeHolder eventsNearMeHolder = (EventsNearMeHolder) holder;
            // A new pager adapter is created on each header bind. It is kept in a field so
            // setEventsNearMe can push later updates to it.
            eventsNearMeAdapter = new EventsNearMeAdapter(context, eventClickListener);
            eventsNearMeAdapter.setEvents(getEventsNearMe());
            eventsNearMeHolder.binding.eventViewPager.setAdapter(eventsNearMeAdapter);
            eventsNearMeHolder.binding.eventViewPager.setClipToPadding(false);
            // Margin and padding are raw pixels, not dp. Clip-to-padding off lets neighbouring
            // pages peek into the 64 px side padding.
            eventsNearMeHolder.binding.eventViewPager.setPageMargin(24);
            eventsNearMeHolder.binding.eventViewPager.setPadding(64, 8, 64, 8);
            eventsNearMeHolder.binding.eventViewPager.setOffscreenPageLimit(3);
        }
    }

    /**
     * As we are using card views, the view that is displayed in one position of the list may not always be the view used
     * for different position. Hence we need to cancel the loading of the bitmap for this view in order to avoid
     * unnecessary load and correctly handle the image loading.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // imageLoad is null if no load has been started for this holder yet.
        if (holder instanceof EventViewHolder && ((EventViewHolder) holder).imageLoad != null) {
            ((EventViewHolder) holder).imageLoad.cancel(true);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Returns item count
     */
    @Override
    public int getItemCount() {
        return events != null ? events.size() + headerRows() : 0;
    }

    /**
     * The header row, when shown, comes before the events.
     */
    private int headerRows() {
        return getItemViewType(0) == EventListItemType.HEADER.ordinal() ? 1 : 0;
    }

    public ArrayList<Event> getEventsNearMe() {
        return eventsNearMe;
    }

    /**
     * Until a header has been bound there is no pager adapter, so the list is only stored; the
     * change is notified either way, so a first non-empty list brings the header in.
     */
    public void setEventsNearMe(ArrayList<Event> eventsNearMe) {
        this.eventsNearMe = eventsNearMe;
        if (eventsNearMeAdapter != null) {
            eventsNearMeAdapter.setEvents(eventsNearMe);
        }
        notifyDataSetChanged();
    }
}
