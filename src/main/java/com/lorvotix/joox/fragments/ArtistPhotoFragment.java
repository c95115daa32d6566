/*
 * Shows an artist's photos in a three-column grid and opens a tapped photo full size over the
 * grid. Each tap starts an ImageStore load into the fullPhoto view. The load listener rewrites the
 * photo's resize URL with the target size, shows the progress bar while fetching and reveals the
 * photo once it arrives. imageLoadTask links a tap to the back button: while a load is pending or
 * the full photo is visible, back dismisses the overlay rather than leaving the screen. The
 * fragment is its own photo-click listener and toolbar handler.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotix.joox.R;
import com.lorvotix.joox.adapters.ArtistPhotoAdapter;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.ArtistPhotoGridBinding;
import com.lorvotix.joox.enums.ImageStore;
import com.lorvotix.joox.interfaces.PhotoClickListener;
import com.lorvotix.joox.models.Artist;
import com.lorvotix.joox.models.Photo;
import com.lorvotix.joox.utilities.UrlUtil;

import java.io.IOException;
import java.util.Map;

public class ArtistPhotoFragment extends BaseFragment implements PhotoClickListener{

    public ArtistPhotoGridBinding binding;
    private ArtistPhotoAdapter adapter;
    /**
     * Set from the arguments in onCreate; it stays null if the fragment was created without
     * arguments.
     */
    public Artist.Details artistDetails;

    /**
     * Non-null while a full-size load is in flight. It is cleared in postLoadImageToView, or when
     * back cancels the load.
     */
    private ImageStore.ImageLoadTask imageLoadTask;

    public static ArtistPhotoFragment newInstance(Artist.Details artistDetails){
        ArtistPhotoFragment photoFragment = new ArtistPhotoFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        photoFragment.setArguments(args);

        return photoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null) {
            artistDetails = (Artist.Details) args.getSerializable("artist_details_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_photo_grid_fragment, container, false);

        // This fragment handles toolbar taps, including the back tap handled by
        // onBackButtonTapped.
        binding.setToolbarHandler(this);

        binding.setArtistDetails(artistDetails);

        // The fragment itself is passed as the PhotoClickListener, so click handlers for the grid
        // cells come from onPhotoTapped.
        adapter = new ArtistPhotoAdapter(context, null, this);
        adapter.setPhotos(artistDetails.getPhotos());

        binding.emptyText.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        binding.grid.setAdapter(adapter);
        // Lays the grid out three photos per row.
        binding.grid.setLayoutManager(new GridLayoutManager(context, 3));

        return binding.getRoot();
    }

    public void onBackButtonTapped(View view) {
        // Back leaves the screen only when no full photo is shown and no load is pending.
        // Otherwise it hides the overlay instead. A pending task is cancelled, so its listener
        // does not show the photo when it finishes.
        if(binding.fullPhoto.getVisibility() != View.VISIBLE && imageLoadTask == null) {
            activity.onBackPressed();
        } else {
            if (imageLoadTask != null) {
                imageLoadTask.cancel(true);
                imageLoadTask = null;
            }
            binding.progress.setVisibility(View.GONE);
            binding.fullPhoto.setImageBitmap(null);
            binding.fullPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a click listener bound to one photo; no load starts until that cell is
     * clicked.
     */
    @Override
    public View.OnClickListener onPhotoTapped(final Photo photo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The target size is the screen width by the root height minus the toolbar
                    // height; for example, a 1920-pixel root with a 168-pixel toolbar gives 1752
                    // pixels of height.
                    imageLoadTask = imageStore.loadImage(ImageStore.Type.ARTIST_IMAGE, photo.getId(), binding.fullPhoto,
                            screenWidth, binding.getRoot().getHeight() - binding.toolbar.getHeight(), photo.getResizeUrl(),
                            new ImageStore.LoadListener() {
                                @Override
                                public void postLoadImageToView(ImageView imageView, Bitmap bitmap) {
                                    binding.progress.setVisibility(View.GONE);
                                    binding.fullPhoto.setVisibility(View.VISIBLE);

                                    // With the task cleared, the next back tap sees only the
                                    // visible photo and hides it instead of cancelling a load.
                                    imageLoadTask = null;
                                }

                                @Override
                                public String beforeImageLoadFromUrl(String imageUrl, float imageViewWidth, float imageViewHeight) {
                                    binding.progress.setVisibility(View.VISIBLE);

                                    // Existing query parameters are kept, and width and height are
                                    // overwritten with the view size, already in pixels.
                                    Map<String, String> queryParams = UrlUtil.getQueryParams(imageUrl);
                                    // String.valueOf on a float keeps the decimal part, so a width
                                    // of 1080 is sent as "1080.0".
                                    queryParams.put("width", String.valueOf(imageViewWidth));
                                    queryParams.put("height", String.valueOf(imageViewHeight));

                                    return UrlUtil.getNewUrl(imageUrl, queryParams);
                                }
                            });
                } catch (IOException e) {
                    // A failure to start the load is only printed to the stack trace.
                    e.printStackTrace();
                }
            }
        };
    }
}
