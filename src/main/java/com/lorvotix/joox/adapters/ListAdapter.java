package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.joox.bases.BaseModel;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The type List adapter.
 */
public class ListAdapter<C extends BaseModel, B extends ViewDataBinding> extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    /**
     * Raw list handed to the listener on every bind. get() casts its elements to BaseModel, so it
     * must hold only BaseModel instances.
     */
    private ArrayList items;
    private int layoutId;
    private Context context;
    private AdapterListener adapterListener;

    /**
     * Instantiates a new List adapter.
     *
     * @param context  the context
     * @param layoutId the layout id
     */
    public ListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = new ArrayList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is only told about creation. The holder is always inflated from layoutId,
        // whatever the listener does or whatever viewType is.
        if(adapterListener != null)
            adapterListener.onCreateViewHolder(parent, viewType);
        // Inflating through DataBindingUtil lets the ViewHolder get the same binding back from the
        // root view with bind().
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), this.layoutId, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(ListAdapter.ViewHolder holder, int position) {
        // With no listener nothing is bound, and rows keep the layout's defaults.
        if(adapterListener != null)
            adapterListener.onBindViewHolder(items, holder, this, holder.getBinding(), position);
    }

    /**
     * Removes only the first element equal to item, if there is one, then redraws every row.
     */
    public void removeItem(BaseModel item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside the list, and for an element that is not a BaseModel.
     */
    public C get(int position) {
        return (C) items.get(position);
    }

    @Override
    public void onViewRecycled(ListAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(adapterListener != null)
            adapterListener.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // items can be null after setItems(null), and then counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Sets adapter listener.
     *
     * @param adapterListener the adapter listener
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        // Rebinds the rows already shown so that they go through the new listener.
        notifyDataSetChanged();
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private ImageStore imageStore;
        /**
         * The Image load.
         */
        public ImageStore.ImageLoadTask
                imageLoad;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Each holder has its own ImageStore, built from the adapter's context.
            imageStore = new ImageStore(context);
        }

        /**
         * Gets binding.
         *
         * @return the binding
         */
        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Sets image.
         *
         * @param context         the context
         * @param imageType       the image type
         * @param id              the id
         * @param imageView       the image view
         * @param url             the url
         * @param loadListener    the load listener
         * @param imageViewWidth  the image view width
         * @param imageViewHeight the image view height
         */
        public void setImage(final Context context, final ImageStore.Type imageType, long id, ImageView imageView, String url, final ImageStore.LoadListener loadListener, final float imageViewWidth, final float imageViewHeight) {
            // A failed load is only logged, and imageLoad keeps the previous task.
            try {
                imageLoad = imageStore.loadImage(imageType, id, imageView, imageViewWidth, imageViewHeight, url, new ImageStore.LoadListener() {
                    @Override
                    public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                        // The caller's bitmap step runs first, and its result then goes through
                        // the default step.
                        if (loadListener != null)
                            bitmap = loadListener.postImageLoadFromUrl(bitmap, imageWidth, imageHeight);
                        return super.postImageLoadFromUrl(bitmap, imageWidth, imageHeight);
                    }

                    @Override
                    public String beforeImageLoadFromUrl(String url, float imageViewWidth, float imageViewHeight) {
                        // The caller's URL rewrite runs first. Width and height are then replaced
                        // with the sizes, already in pixels, overriding any values of those names.
                        // A size of 96f gives width=96.0 in the query.
                        if (loadListener != null)
                            url = loadListener.beforeImageLoadFromUrl(url, imageViewWidth, imageViewHeight);
                        Map<String, String> query_pairs = UrlUtil.getQueryParams(url);
                        query_pairs.put("width", String.valueOf(imageViewWidth));
                        query_pairs.put("height", String.valueOf(imageViewHeight));
                        return UrlUtil.getNewUrl(url, query_pairs);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The type Adapter listener.
     *
     * @param <C> the type parameter
     * @param <B> the type parameter
     */
    public static abstract class AdapterListener<C extends BaseModel, B extends ViewDataBinding> {
        public void onCreateViewHolder(ViewGroup parent, int viewType) {
        }

        public void onBindViewHolder(ArrayList items, ListAdapter.ViewHolder viewHolder, ListAdapter adapter, B holderBinding, int position) {
        }

        public void onViewRecycled(ListAdapter.ViewHolder viewHolder) {
        }
    }
}
