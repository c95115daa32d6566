/*
 * Supplies a ViewPager with trending song cards. instantiateItem inflates a card and binds the
 * song, click listener, position and artist-detail flag. It then starts a Fresco image request
 * sized by query parameters, stores the holder in a SparseArray under its position and adds the
 * page. destroyItem uses that position to cancel a running load and detach the page, and
 * POSITION_NONE from getItemPosition makes each notifyDataSetChanged rebuild every page.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import com.lorvotix.joox.databinding.TrendingSongBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.SongClickListener;
import com.lorvotix.joox.interfaces.SongTrendingActionListener;
import com.lorvotix.joox.models.TrendingSong;
import com.lorvotix.joox.utilities.UrlUtil;

import java.util.ArrayList;
import java.util.Map;

public class TrendingSongPager extends PagerAdapter {
    private Context context;
    private ArrayList<TrendingSong> trendingSongs;
    private LayoutInflater inflater;
    private TrendingSongBinding binding;
    private SongClickListener songClickListener;
    private SongTrendingActionListener songTrendingActionListener;
    private boolean isArtistDetailFragment;
    private int songImageWidth;
    private int songImageHeight;
    /**
     * Holds the open pages keyed by position; it is created with the object, so it is not null
     * when pages are added or removed.
     */
    private SparseArray<TrendingSongViewHolder> holders = new SparseArray<TrendingSongViewHolder>();

    /**
     * The list is stored by reference and may be null, in which case getCount reports zero pages.
     */
    public TrendingSongPager(Context context, SongClickListener songClickListener, SongTrendingActionListener songTrendingActionListener, ArrayList<TrendingSong> trendingSongs) {
        this.context = context;
        this.songTrendingActionListener = songTrendingActionListener;
        this.songClickListener = songClickListener;
        this.trendingSongs = trendingSongs;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<TrendingSong> getTrendingSongs() {
        return trendingSongs;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TrendingSong trendingSong = trendingSongs.get(position);

        // This field keeps only the latest inflated card; each page's own binding lives in its
        // holder.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.trending_song_card, container, false);

        songImageWidth = (int) DimensionUtil.convertDpToPixel(context, 125);
        songImageHeight = (int) DimensionUtil.convertDpToPixel(context, 125);

        binding.setSong(trendingSong);
        binding.setSongClickListener(this.songClickListener);
        binding.setPosition(position);
        binding.setIsArtistDetail(isArtistDetailFragment);
        // Pushes the bound values onto the views before the page is added.
        binding.executePendingBindings();

        TrendingSongViewHolder tsvh = new TrendingSongViewHolder(binding.getRoot());

        try {
            tsvh.getBinding().trendingImage.setImageBitmap(null);

            // Width and height become 120dp in pixels, e.g. 240 at density 2.0, added to the song
            // image URL's existing query parameters. Failures are printed, and the page is added
            // without artwork.
            Map<String, String> queryParams = UrlUtil.getQueryParams(trendingSong.getImageUrl());
            queryParams.put("width", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));
            queryParams.put("height", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120)));

            Uri imageUri = Uri.parse(UrlUtil.getNewUrl(trendingSong.getImageUrl(), queryParams));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Reusing the view's existing controller saves building a fresh one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(tsvh.getBinding().trendingImage.getController())
                    .build();
            tsvh.getBinding().trendingImage.setController(controller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holders.put(position, tsvh);

        container.addView(binding.getRoot());

        // The root view is the page key, matched by identity in isViewFromObject.
        return holders.get(position).binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        TrendingSongViewHolder holder = holders.get(position);

        // Expects the holder that instantiateItem stored for this position. Only a RUNNING task is
        // cancelled.
        if (holder.imageLoad != null && holder.imageLoad.getStatus() == AsyncTask.Status.RUNNING)
            holder.imageLoad.cancel(true);

        container.removeView(holder.binding.getRoot());
        holders.remove(position);
    }

    @Override
    public int getCount() {
        return trendingSongs != null ? trendingSongs.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setSongs(ArrayList<TrendingSong> trendingSongs) {
        // Swaps the list reference and rebuilds every page.
        this.trendingSongs = trendingSongs;
        notifyDataSetChanged();
    }

    public class TrendingSongViewHolder extends RecyclerView.ViewHolder {
        private ImageStore imageStore;
        private AsyncTask<ImageView, Void, Bitmap> imageLoad;


        private TrendingSongBinding binding;

        public TrendingSongViewHolder(View v) {
            super(v);

            binding = DataBindingUtil.bind(v);

            imageStore = new ImageStore(context);

        }

        public TrendingSongBinding getBinding() {
            return binding;
        }
    }
}
