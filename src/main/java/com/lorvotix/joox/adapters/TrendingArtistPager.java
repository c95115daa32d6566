/*
 * Supplies a ViewPager with trending artist cards. instantiateItem inflates and binds a card,
 * starts the avatar load through Fresco, records the holder in a SparseArray under its position
 * and adds the root view to the container. destroyItem uses that same position to find, detach and
 * forget the page. Because getItemPosition answers POSITION_NONE for every page, each
 * notifyDataSetChanged, such as the one from setArtists, makes the pager drop and rebuild all
 * pages.
 */
package com.lorvotix.joox.adapters;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.TrendingArtistBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.ArtistClickListener;
import com.lorvotix.joox.models.TrendingArtist;
import com.lorvotix.joox.utilities.UrlUtil;

import java.util.ArrayList;
import java.util.Map;

public class TrendingArtistPager extends PagerAdapter {

    private Context context;
    private ArrayList<TrendingArtist> trendingArtists = new ArrayList<>();
    private LayoutInflater inflater;
    private ArtistClickListener listener;
    private int screenWidth;
    private TrendingArtistBinding binding;
    /**
     * Holds the open pages keyed by position; an entry lives from instantiateItem until
     * destroyItem for that position.
     */
    private SparseArray<TrendingArtistViewHolder> holders;

    public TrendingArtistPager(Context context, ArtistClickListener listener) {

        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The context must be an Activity or this cast throws; the display width is read once,
        // here.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        holders = new SparseArray<TrendingArtistViewHolder>();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TrendingArtist trendingArtist = trendingArtists.get(position);

        // This field keeps only the latest inflated card; each page's own binding lives in its
        // holder.
        binding = DataBindingUtil.inflate(inflater, R.layout.trending_artist_card, container, false);
        binding.setArtist(trendingArtist);
        binding.setArtistClickListener(listener);
        binding.setPosition(position);
        binding.executePendingBindings();

        TrendingArtistViewHolder pvh = new TrendingArtistViewHolder(binding.getRoot());

        try {
            pvh.getBinding().artistAvatar.setImageBitmap(null);
            // The avatar URL gets width and height of 120dp in pixels, e.g. 360 at density 3.0. An
            // exception here is printed, and the page is still added without an image.
            Map<String, String> queryParams = UrlUtil.getQueryParams(trendingArtist.getAvatarUrl());
            queryParams.put("width", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));
            queryParams.put("height", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));

            Uri imageUri = Uri.parse(UrlUtil.getNewUrl(trendingArtist.getAvatarUrl(), queryParams));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(pvh.getBinding().artistAvatar.getController())
                    .build();
            pvh.getBinding().artistAvatar.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holders.put(position, pvh);

        container.addView(binding.getRoot());

        // The returned key is the page's root view itself, which is why isViewFromObject can
        // compare by identity.
        return holders.get(position).binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Expects the holder that instantiateItem stored for this position. A load task is
        // cancelled only while it is RUNNING.
        TrendingArtistViewHolder holder = holders.get(position);

        if (holder.imageLoad != null && holder.imageLoad.getStatus() == AsyncTask.Status.RUNNING)
            holder.imageLoad.cancel(true);

        container.removeView(holder.binding.getRoot());
        holders.remove(position);
    }

    @Override
    public int getCount() {
        return trendingArtists != null ? trendingArtists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setArtists(ArrayList<TrendingArtist> trendingArtists) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // don't reach the pager.
        this.trendingArtists.clear();
        this.trendingArtists.addAll(trendingArtists);

        notifyDataSetChanged();
    }

    public class TrendingArtistViewHolder extends RecyclerView.ViewHolder {
        private ImageStore imageStore;
        private AsyncTask<ImageView, Void, Bitmap> imageLoad;
        private TrendingArtistBinding binding;

        public TrendingArtistViewHolder(View v) {
            super(v);

            binding = DataBindingUtil.bind(v);

            imageStore = new ImageStore(context);

        }

        public TrendingArtistBinding getBinding() {
            return binding;
        }
    }
}
