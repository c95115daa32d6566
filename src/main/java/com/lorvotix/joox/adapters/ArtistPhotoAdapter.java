/*
 * Shows an artist's photos as a grid of data-bound cells, each loaded through ImageStore as a
 * square one third of the screen width. The screen size is read once in the constructor. Each
 * holder keeps the load task it last started, so its next bind can cancel that task first.
 * setPhotos swaps in a new list and redraws every cell, and a null list shows no cells.
 */
package com.lorvotix.joox.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseActivity;
import com.lorvotix.joox.databinding.ArtistPhotoBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.PhotoClickListener;
import com.lorvotix.joox.models.Photo;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class ArtistPhotoAdapter extends RecyclerView.Adapter<ArtistPhotoAdapter.PhotoHolder>{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Photo> photos;
    public int screenWidth;
    public int screenHeight;
    private PhotoClickListener listener;



    /**
     * The context must be a BaseActivity, because the cast is what reaches its window manager. The
     * display size is in pixels, and the photo list is kept as passed, not copied.
     */
    public ArtistPhotoAdapter(Context context, ArrayList<Photo> photos, PhotoClickListener listener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        Display display = ((BaseActivity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        this.listener = listener;

    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArtistPhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.artist_photo_grid_item, parent, false);

        return new PhotoHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        Photo photo = photos.get(position);

            holder.binding.setPhoto(photo);
        holder.binding.setHandler(listener);
        // Both sizes come from the width, so on a 1080 px wide screen each cell asks for 360 by
        // 360.
        holder.setImage(context, photo, holder.binding.image, screenWidth /3, screenWidth/3);

    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public void setPhotos(ArrayList<Photo> photos){
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * Static, so each holder builds its own ImageStore from its item view's context rather than
     * from the adapter.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        private ArtistPhotoBinding binding;
        private ImageStore imageStore;
        private ImageStore.ImageLoadTask imageLoadTask;


        public PhotoHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imageStore = new ImageStore(itemView.getContext());
        }

        private void setImage(final Context ctx, final Photo photo, final ImageView imageView, final int gridItemWidth, final int gridItemHeight){
            try {
                // The load task is kept on the holder, and the one started for the holder's
                // previous photo is cancelled. An IOException is only logged, and the cell keeps
                // whatever it showed before.
                if (imageLoadTask != null)
                    imageLoadTask.cancel(true);
                // The image is keyed by the photo id and fetched from the photo's resize URL. The
                // listener rewrites that URL's width and height query values to the sizes
                // ImageStore hands it.
                imageLoadTask = imageStore.loadImage(ImageStore.Type.ARTIST_IMAGE, photo.getId(), imageView, gridItemWidth, gridItemHeight, photo.getResizeUrl(), new ImageStore.LoadListener() {
                    @Override
                    public String beforeImageLoadFromUrl(String url, float imageWidth, float imageHeight) {
                        // Adjust URL to match size
                        Map<String, String> queryParams = UrlUtil.getQueryParams(url);
                        // Here the sizes are already in pixels, and the float result is
                        // written with its decimal point.
                        queryParams.put("width", String.valueOf(imageWidth));
                        queryParams.put("height", String.valueOf(imageHeight));
                        return UrlUtil.getNewUrl(url, queryParams);
                    }

                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
}
