/*
 * Binds each Fan to a fan_card layout in a RecyclerView. Binding sets the click listener, the
 * position and a rank badge, and starts loading a 64dp avatar through ImageStore. Each view holder
 * keeps its running load so that onViewRecycled can cancel it before the holder is reused for
 * another fan. setFans swaps the whole list and redraws every row.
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
import android.widget.ImageView;

import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.boilerplate.utilities.ImageUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.FanCardBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.enums.Rank;
import com.lorvotix.joox.interfaces.FanClickListener;
import com.lorvotix.joox.models.Fan;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for a list of fan cards.
 */
public class FanListAdapter extends RecyclerView.Adapter<FanListAdapter.FanViewHolder> {
    private ArrayList<Fan> fans;
    private LayoutInflater inflater;
    private Context context;
    private FanClickListener listener;
    /**
     * Holds only the binding inflated most recently in onCreateViewHolder. Each holder binds its
     * own root view, so work for a row goes through holder.getBinding().
     */
    private FanCardBinding binding;
    private boolean isSongDetail;

    public FanListAdapter(Context context, FanClickListener listener, boolean isSongDetail) {
        this.context = context;
        this.listener = listener;
        this.fans = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.isSongDetail = isSongDetail;
    }

    public void setFans(ArrayList<Fan> fans) {
        this.fans = fans;
        notifyDataSetChanged();
    }

    @Override
    public FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fan_card, parent, false);
        return new FanViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(FanViewHolder holder, int position) {
        Fan fan = fans.get(position);
        holder.getBinding().setFanClickListener(listener);
        holder.getBinding().setFan(fan);
        holder.getBinding().setPosition(position);

        // Clearing the old bitmap stops a recycled row from showing the previous fan's avatar
        // until the new one loads.
        holder.getBinding().fanImage.setImageBitmap(null);

        // A fan without a rank gets the FAN badge.
        if(fan.getRank() != null){
            holder.getBinding().badge.setRank(fan.getRank());
        }else {
            holder.getBinding().badge.setRank(Rank.FAN);
        }

        // Both sides of the avatar are 64dp in pixels, truncated to int. The URL rewrite in
        // setImage uses the value before truncation.
        holder.setImage(context, fan, (int)DimensionUtil.convertDpToPixel(context,64),(int)DimensionUtil.convertDpToPixel(context,64));
        holder.getBinding().executePendingBindings();

    }

    @Override
    public void onViewRecycled(FanViewHolder holder) {
        // Cancels the last image load this holder started, before the row is handed back for
        // reuse.
        if(holder.imageLoad!= null){
            holder.imageLoad.cancel(true);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return fans != null ? fans.size() : 0;
    }

    public class FanViewHolder extends RecyclerView.ViewHolder {
        private FanCardBinding binding;
        private ImageStore imageStore;
        /**
         * The load most recently started by setImage, or null if none has started; onViewRecycled
         * cancels it.
         */
        private AsyncTask<ImageView, Void, Bitmap> imageLoad;

        public FanViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Uses the adapter's context, which is why this holder is an inner class and not a
            // static one.
            imageStore = new ImageStore(context);
        }

        public void setImage(final Context context, Fan fan, int imageWidth, int imageHeight) {
            try {
                // The URL gets width and height query parameters of 64dp in pixels rather than the
                // imageWidth and imageHeight arguments. The downloaded bitmap is passed through
                // ImageUtil.getHexagonBitmap. If loadImage throws IOException, the exception is
                // printed and imageLoad keeps its earlier value.
                imageLoad= imageStore.loadImage(ImageStore.Type.FAN_AVATAR, fan.getUserId(),
                        binding.fanImage, imageWidth, imageHeight, fan.getAvatarUrl(), new ImageStore.LoadListener() {
                            @Override
                            public Bitmap postImageLoadFromUrl(Bitmap bitmap, float imageWidth, float imageHeight) {
                                return ImageUtil.getHexagonBitmap(context, bitmap);
                            }

                            @Override
                            public String beforeImageLoadFromUrl(String url,float imageViewWidth, float imageViewHeight) {
                                Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                                queryParams.put("width", String.valueOf(DimensionUtil.convertDpToPixel(context, 64)));
                                queryParams.put("height", String.valueOf(DimensionUtil.convertDpToPixel(context, 64)));
                                return UrlUtil.getNewUrl(url, queryParams);
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public FanCardBinding getBinding() {
            return binding;
        }
    }

}
