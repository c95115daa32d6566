/*
 * Feeds a ViewPager with one card per nearby event. Each card is inflated from a data-binding
 * layout, given the event and the click listener, and filled with a background image loaded
 * through ImageStore. instantiateItem creates a ViewHolder for each page, starts its image load
 * sized from the screen width, and stores the holder in a SparseArray keyed by position.
 * destroyItem looks the holder up by that same key to cancel a running load and detach the view.
 * setEvents replaces the list and notifies the pager.
 */
package com.lorvotix.joox.adapters;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.EventNearMeBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.EventClickListener;
import com.lorvotix.joox.models.Event;
import com.lorvotix.joox.utilities.EffectsUtil;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for a list of events that are near to the user.
 */
public class EventsNearMeAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private ArrayList<Event> events;
    private Context context;
    private EventClickListener listener;
    /**
     * Holders of the pages now instantiated, keyed by page position. instantiateItem adds the
     * entry that destroyItem later reads and removes for the same position.
     */
    private SparseArray<ViewHolder> holders;
    /**
     * Width of the default display in pixels, read once in the constructor; each card's width is
     * derived from it.
     */
    private int screenWidth;

    public EventsNearMeAdapter(Context context, EventClickListener eventClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = eventClickListener;
        events = new ArrayList<>();

        // The cast needs the context to be an Activity; any other Context makes this constructor
        // throw a ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        holders = new SparseArray<>();
    }

    /**
     * Inflates and binds the event_near_me_card layout for the position and starts loading its image.
     */
    @Override
    public View instantiateItem(ViewGroup collection, final int position) {
        Event event = this.events.get(position);
        EventNearMeBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.event_near_me_card, collection, false);
        binding.setEvent(event);
        binding.setEventClickListener(this.listener);
        collection.addView(binding.getRoot());
        ViewHolder viewH = new ViewHolder(binding.getRoot());
        // The card is the screen width minus 96dp wide and 172dp high. For example, if 96dp
        // converts to 288 px on a 1080 px screen, the card is 792 px wide.
        viewH.setImage(this.context, event, binding.cardBackgroundImage,
                screenWidth - DimensionUtil.convertDpToPixel(context, 96),
                DimensionUtil.convertDpToPixel(context, 172));
        holders.put(position, viewH);
        // The page's root view is returned as the page key, which is what lets isViewFromObject
        // match pages by identity.
        return holders.get(position).binding.getRoot();
    }

    /**Cancel a running image load and remove the view of the position from the parent*/
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ViewHolder holder = holders.get(position);

        // Only a load that is still RUNNING is cancelled; a pending or finished task is left as it
        // is.
        if(holder.imageLoad!=null && holder.imageLoad.getStatus() == AsyncTask.Status.RUNNING){
            holder.imageLoad.cancel(true);
        }

        collection.removeView(holder.binding.getRoot());
        holders.remove(position);
    }

    @Override
    public int getCount() {
        return events != null ? events.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so an identity comparison is enough.
        return view == object;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
        this.notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private EventNearMeBinding binding;
        private ImageStore imageStore;
        private ImageStore.ImageLoadTask imageLoad;

        public ViewHolder(View itemView) {
            super(itemView);
            imageStore = new ImageStore(itemView.getContext());
            binding = DataBindingUtil.bind(itemView);
        }

        public void setImage(final Context context, Event event, ImageView iv,
                             final float cardWidth, final float cardHeight) {
            try {
                // The listener writes the card size into the URL's width and height query
                // parameters. It then passes the downloaded bitmap through
                // EffectsUtil.eventCardBackground at the same size. Because the sizes are floats
                // here, the values carry a decimal part, for example "792.0". If loadImage throws
                // IOException, the exception is only printed and imageLoad keeps its earlier
                // value.
                imageLoad= imageStore.loadImage(ImageStore.Type.EVENT_CARD, event.getArtistId(),
                        iv, cardWidth, cardHeight, event.getImageUri(), new ImageStore.LoadListener() {
                            @Override
                            public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                                Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                queryParams.put("width", String.valueOf(cardWidth));
                                queryParams.put("height", String.valueOf(cardHeight));
                                return UrlUtil.getNewUrl(url, queryParams);
                            }

                            @Override
                            public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                                return EffectsUtil.eventCardBackground(context, bitmap, cardWidth, cardHeight);
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
