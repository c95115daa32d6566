/*
 * Shows an artist's image screen by binding the Artist.Details from the arguments to the layout,
 * with the owning ArtistDetailFragment as the layout's handler. The handler is bound only once,
 * when the view is inflated, so setParentFragment has to be called before onCreateView.
 */
package com.lorvotix.joox.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.joox.R;
import com.lorvotix.joox.bases.BaseFragment;
import com.lorvotix.joox.databinding.ArtistImageBinding;
import com.lorvotix.joox.models.Artist;

public class ArtistImageFragment extends BaseFragment {

    public ArtistImageBinding binding;
    private Artist.Details artistDetails;
    private ArtistDetailFragment parentFragment;

    public static ArtistImageFragment newInstance(Artist.Details artistDetails){
        ArtistImageFragment imageFragment = new ArtistImageFragment();

        Bundle args = new Bundle();
        args.putSerializable("artist_details_key", artistDetails);

        imageFragment.setArguments(args);

        return imageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null-checked here, so a fragment built without newInstance inflates with
        // null details instead of throwing.
        Bundle args = getArguments();
        if(args != null) {
            artistDetails = (Artist.Details) args.getSerializable("artist_details_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.artist_image_fragment, container, false);

        binding.setArtistDetails(artistDetails);
        // If setParentFragment has not been called yet, the handler bound here is null.
        binding.setHandler(parentFragment);

        return binding.getRoot();
    }

    /**
     * Stores the handler for the layout; it takes effect only if called before the view is
     * created.
     */
    public void setParentFragment(ArtistDetailFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
}
