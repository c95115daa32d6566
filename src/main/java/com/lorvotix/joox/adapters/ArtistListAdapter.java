/*
 * Shows a list of artists as data-bound cards. Each card gets an avatar loaded through Fresco at a
 * fixed 120 dp square, and all cards share one click listener. The adapter owns its list, which
 * grows through insert and is reordered by the inner AsyncTask. That task sorts a snapshot in the
 * background, then merges it back on the main thread and redraws every row.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvotix.boilerplate.utilities.DimensionUtil;
import com.lorvotix.joox.R;
import com.lorvotix.joox.databinding.ArtistBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.ArtistClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.utilities.UrlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class ArtistListAdapter extends RecyclerView.Adapter<ArtistListAdapter.ArtistViewHolder> {
    /**
     * The list is created empty and is only ever changed in place, never replaced, so the
     * reference handed out by getArtists stays the live one.
     */
    private ArrayList<Artist> artists;

    private Context context;
    private LayoutInflater inflater;
    private ArtistClickListener listener;

    public ArtistListAdapter(Context context, ArtistClickListener listener) {
        this.context = context;
        this.listener = listener;
        artists = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it must also call a notify
     * method for the rows to update.
     */
    public ArrayList<Artist> getArtists(){
        return artists;
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        Artist artist = artists.get(position);
        try {
            // Avatar image
            holder.getBinding().artistImage.setImageBitmap(null);


            // The avatar URL gets width and height set to 120 dp in pixels, so where a dp is 3 px
            // both are 360. Any failure in this block only prints a stack trace and leaves the
            // image empty, and the binding below still runs.
            Map<String, String> queryParams = UrlUtil.getQueryParams(artist.getAvatarUrl());
            queryParams.put("width", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120.f)));
            queryParams.put("height", String.valueOf((int) DimensionUtil.convertDpToPixel(context, 120.f)));
            Uri uri = Uri.parse(UrlUtil.getNewUrl(artist.getAvatarUrl(), queryParams));
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(holder.getBinding().artistImage.getController())
                    .build();
            holder.getBinding().artistImage.setController(controller);
        } catch (Exception x) {
            x.printStackTrace();
        }
        // Artist click listener and artist binding
        holder.getBinding().setArtistClickListener(listener);
        holder.getBinding().setVariable(5, artist);
    }

    /**
     * Skips the artist when an equal one is already listed. pos must lie between 0 and the current
     * size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void insert(int pos, Artist artist){
        if (!artists.contains(artist)) {
            artists.add(pos, artist);
            notifyItemInserted(pos);
        }
    }

    /**
     * A non-zero params[0] sorts by name, ascending. Zero sorts by fan count, highest first. The
     * sort runs off the main thread on a copy, whose order is then applied to the shared list.
     */
    public class sortArtistList extends AsyncTask<Integer, Void, Void> {
        private ArrayList<Artist> sorted;

        @Override
        protected void onPreExecute() {
            // The snapshot is taken on the main thread before the background work starts, so the
            // background sort never reads the shared list.
            sorted = new ArrayList<>(artists);
        }

        @Override
        protected Void doInBackground(Integer... params) {

            boolean isAsc = (params[0] != 0);

            if (isAsc) {
                Collections.sort(sorted, new Comparator<Artist>() {
                    @Override
                    public int compare(Artist c1, Artist c2) {
                        return c1.getName().compareTo(c2.getName());
                    }
                });
            } else {
                Collections.sort(sorted, Collections.reverseOrder(new Comparator<Artist>() {
                    @Override
                    public int compare(Artist c1, Artist c2) {
                        // Ascending by fan count, then reversed by the caller, so counts 10, 50,
                        // 30 come out as 50, 30, 10.
                        return Integer.valueOf(c1.getFansCount()).compareTo(c2.getFansCount());
                    }
                }));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Artists removed from the shared list during the sort are dropped, and ones added
            // meanwhile are appended at the end.
            sorted.retainAll(artists);
            for (Artist a : artists) {
                if (!sorted.contains(a)) {
                    sorted.add(a);
                }
            }
            // Refilling in place keeps the list reference held by getArtists callers valid.
            artists.clear();
            artists.addAll(sorted);
            notifyDataSetChanged();
        }
    }



    @Override
    public ArtistViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ArtistBinding binding = DataBindingUtil.inflate(inflater, R.layout.artist_card, parent, false);
        return new ArtistViewHolder(binding.getRoot());
    }

    @Override
    public void onViewRecycled(ArtistViewHolder holder){
        holder.cleanup();
        super.onViewRecycled(holder);
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        private ArtistBinding binding;
        private ImageStore imageStore;

        public ArtistViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            imageStore = new ImageStore(context);
        }

        public void cleanup(){
            binding.artistImage.setImageDrawable(null);
        }

        public ArtistBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return artists.size() > 0 ? artists.size() : 0;
    }


}
